/*
 * Supplies five fixed order-list pages to a ViewPager and subscribes each one to the default
 * EventBus. The fragments are created together with the adapter, in the order all, unpaid,
 * wait_send, wait_get, wait_evaluate, and that is also their page order. The page list stays empty
 * until registerFragments runs, so getCount is 0 before then. unregisterFragments ends the
 * subscriptions but leaves the pages in place.
 */
package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalverix.store.fragment.order.GeneralOrdersFragment;
import com.zalverix.store.fragment.order.UnpaidOrdersFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keys given to each GeneralOrdersFragment at construction. TAB_UNPAID is not passed to any
     * fragment here.
     */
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

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Clearing the list first stops a second call from duplicating pages. Each call still
     * registers the same five subscribers again, and greenrobot EventBus throws when a subscriber
     * that is already registered registers again. Call this only once before each
     * unregisterFragments.
     */
    public void registerFragments() {
        fragments.clear();

        fragments.add(allOrdersFragment);
        EventBus.getDefault().register(allOrdersFragment);

        fragments.add(unpaidFragment);
        EventBus.getDefault().register(unpaidFragment);

        fragments.add(waitSendFragment);
        EventBus.getDefault().register(waitSendFragment);

        fragments.add(waitGetFragment);
        EventBus.getDefault().register(waitGetFragment);

        fragments.add(waitEvaluateFragment);
        EventBus.getDefault().register(waitEvaluateFragment);

        notifyDataSetChanged();
    }

    /**
     * Leaves the page list untouched, so the pager keeps showing the fragments after they stop
     * receiving events.
     */
    public void unregisterFragments() {
        EventBus.getDefault().unregister(allOrdersFragment);
        EventBus.getDefault().unregister(unpaidFragment);
        EventBus.getDefault().unregister(waitSendFragment);
        EventBus.getDefault().unregister(waitGetFragment);
        EventBus.getDefault().unregister(waitEvaluateFragment);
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
