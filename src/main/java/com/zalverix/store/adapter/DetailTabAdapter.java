/*
 * Pager adapter for two tabs whose fragments, money and integral, are created once in the
 * constructor. The page list is empty, and getCount is 0, until loadFragments fills it. Before
 * adding the money fragment, loadFragments registers it with the default EventBus if it is not
 * registered yet.
 */
package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalverix.store.fragment.detailmenu.IntegralFragment;
import com.zalverix.store.fragment.detailmenu.MoneyFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class DetailTabAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments=new ArrayList<>();

    private MoneyFragment moneyFragment;

    private IntegralFragment integralFragment;

    public DetailTabAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    private void initFragments() {
        moneyFragment = new MoneyFragment();
        integralFragment = new IntegralFragment();
    }

    public void loadFragments(){
        // Clearing first keeps the list at exactly two pages, however often this is called.
        fragments.clear();
        // The check keeps a repeated call from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(moneyFragment))
            EventBus.getDefault().register(moneyFragment);
        fragments.add(moneyFragment);
        fragments.add(integralFragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount(){
        return fragments.size();
    }


}
