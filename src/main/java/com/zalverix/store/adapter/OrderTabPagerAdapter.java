package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;

import com.zalverix.store.fragment.BaseFragment2;

import java.util.ArrayList;

public class OrderTabPagerAdapter extends androidx.fragment.app.i_2 {

    public ArrayList<BaseFragment2> fragments = new ArrayList<>();

    public OrderTabPagerAdapter(androidx.fragment.app.f_2 fm) {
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
