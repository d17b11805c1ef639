/*
 * Supplies a ViewPager with one FoldPurchaseClassFragment page per FoldPurchaseClassBean. Each
 * page receives its bean's activity id and id through the fragment's argument Bundle.
 */
package com.zalverix.store.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.fragment.FoldPurchaseClassFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型页面 viewpager adapter
 */
public class FoldPurchaseClassPagerAdapter extends FragmentPagerAdapter {
    private List<FoldPurchaseClassBean> foldPurchaseClassBeans = new ArrayList<>();

    public FoldPurchaseClassPagerAdapter(FragmentManager fm, List<FoldPurchaseClassBean> foldPurchaseClassBeans) {
        super(fm);
        // A null list leaves the adapter with zero pages instead of failing; otherwise the beans
        // are added to the adapter's own list, so later adds or removes on the caller's list do
        // not change the page count.
        if (foldPurchaseClassBeans != null)
            this.foldPurchaseClassBeans.addAll(foldPurchaseClassBeans);
    }

    @Override
    public int getCount() {
        return foldPurchaseClassBeans == null ? 0 : foldPurchaseClassBeans.size();
    }

    @Override
    public Fragment getItem(int index) {
        FoldPurchaseClassFragment f = new FoldPurchaseClassFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", foldPurchaseClassBeans.get(index).getActivity_id());
        // "id" is stored as a String while "activityId" stays an int, so the fragment must read
        // them with getString and getInt respectively.
        args.putString("id", String.valueOf(foldPurchaseClassBeans.get(index).getId()));
        f.setArguments(args);
        return f;
    }
}
