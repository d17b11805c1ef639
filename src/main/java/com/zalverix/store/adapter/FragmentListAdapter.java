/*
 * Feeds a ViewPager from a list of fragments that can be replaced. setFragments copies the
 * caller's list and refreshes the pager. getItemId keys each page by the identity of its fragment
 * object. getItemPosition reports a fragment's new index, or POSITION_NONE, so the pager drops
 * pages that are no longer in the list.
 */
package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The identity hash ties the id to the fragment instance rather than to its position, so
        // reordering the list does not reuse another page's fragment.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return fragments.contains(object) ? fragments.indexOf(object) : POSITION_NONE;
    }
}
