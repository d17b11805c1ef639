/*
 * Serves a pager's pages from a public fragment list. setFragments copies in a new list and
 * notifies the pager, and getItem returns the stored instance at that position instead of building
 * a new one.
 */
package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;

import com.zalverix.store.fragment.BaseFragment2;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<BaseFragment2> fragments = new ArrayList<>();

    public OrderTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<BaseFragment2> list){
        this.fragments.clear();
        this.fragments.addAll(list);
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
}
