package com.zalverix.store.activity;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalverix.store.R;
import com.zalverix.store.activity.order.OrderSearchActivity;
import com.zalverix.store.adapter.OrderPagerAdapter;

/**
 * The user's orders in five tabs (all, awaiting payment, awaiting shipment, awaiting receipt,
 * awaiting review), in OrderPagerAdapter's order. The "orderType" extra (0-4) picks the tab shown
 * first; the top bar's search icon opens OrderSearchActivity.
 */
public class MyOrderActivity extends MyBaseActivity {

    private final String[] tabNames = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

    private OrderPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "我的订单";
    }

    @Override
    public String getActionText() {
        return "搜索";
    }

    @Override
    protected void initData() {
        // The search word in the top bar opens the order search.
        findViewById(R.id.tv_action1).setOnClickListener(v -> openActivity(OrderSearchActivity.class));
        ViewPager viewPager = findViewById(R.id.viewPager);
        XTabLayout tabLayout = findViewById(R.id.tablayout);
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        // The fragments are put on the EventBus here, so order changes posted elsewhere reload them.
        pagerAdapter.registerFragments();
        viewPager.setOffscreenPageLimit(tabNames.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabNames.length; i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabNames[i]);
            }
        }
        int orderType = getIntent().getIntExtra("orderType", 0);
        if (orderType < 0 || orderType >= tabNames.length) {
            orderType = 0;
        }
        viewPager.setCurrentItem(orderType);
        XTabLayout.Tab selected = tabLayout.getTabAt(orderType);
        if (selected != null) {
            selected.select();
        }
    }

    @Override
    protected void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterFragments();
        }
        super.onDestroy();
    }
}
