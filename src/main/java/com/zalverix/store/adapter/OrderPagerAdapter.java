package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i_2;

import com.zalverix.store.fragment.order.GeneralOrdersFragment;
import com.zalverix.store.fragment.order.UnpaidOrdersFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class OrderPagerAdapter extends i_2 {

    public static final String TAB_ALL = "all";
    public static final String TAB_WAIT_SEND = "wait_send";
    public static final String TAB_WAIT_GET = "wait_get";
    public static final String TAB_UNPAID = "unpaid";
    public static final String TAB_WAIT_EVALUATE = "wait_evaluate";

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private GeneralOrdersFragment allOrdersFragment = new GeneralOrdersFragment(OrderPagerAdapter.TAB_ALL);
    private UnpaidOrdersFragment unpaidFragment = new UnpaidOrdersFragment();
    private GeneralOrdersFragment waitSendFragment = new GeneralOrdersFragment(OrderPagerAdapter.TAB_WAIT_SEND);
    private GeneralOrdersFragment waitGetFragment = new GeneralOrdersFragment(OrderPagerAdapter.TAB_WAIT_GET);
    private GeneralOrdersFragment waitEvaluateFragment = new GeneralOrdersFragment(OrderPagerAdapter.TAB_WAIT_EVALUATE);

    public OrderPagerAdapter(f_2 fm) {
        super(fm);
    }

    public void registerFragments() {
        fragments.clear();

        fragments.add(allOrdersFragment);
        EventBus.getDefault().e(allOrdersFragment);

        fragments.add(unpaidFragment);
        EventBus.getDefault().e(unpaidFragment);

        fragments.add(waitSendFragment);
        EventBus.getDefault().e(waitSendFragment);

        fragments.add(waitGetFragment);
        EventBus.getDefault().e(waitGetFragment);

        fragments.add(waitEvaluateFragment);
        EventBus.getDefault().e(waitEvaluateFragment);

        notifyDataSetChanged();
    }

    public void unregisterFragments() {
        EventBus.getDefault().g(allOrdersFragment);
        EventBus.getDefault().g(unpaidFragment);
        EventBus.getDefault().g(waitSendFragment);
        EventBus.getDefault().g(waitGetFragment);
        EventBus.getDefault().g(waitEvaluateFragment);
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
