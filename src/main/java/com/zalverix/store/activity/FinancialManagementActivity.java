/*
 * Finance detail screen that pages between fragments with a ViewPager and colours a row of tab
 * titles to match. initData gathers three titles and three indicator views into parallel arrays
 * and creates the pager adapter. It then hands the adapter to setupViewPager, which attaches it
 * and the page listener, loads the fragments and opens the page named by the currentItem extra or
 * page 0. Tapping a tab row switches the pager, and onPageSelected then restyles the tabs.
 * onDestroy unregisters the adapter from the default EventBus.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.adapter.DetailTabAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 财务详情
 */

public class FinancialManagementActivity extends MyBaseActivity {

    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;

    @BindView(R.id.tv_fm_yfqb)
    TextView tvFmYfqb;
    @BindView(R.id.v_fm_yfqb)
    View vFmYfqb;
    @BindView(R.id.tv_fm_yfjf)
    TextView tvFmYfjf;
    @BindView(R.id.v_fm_yfjf)
    View vFmYfjf;
    @BindView(R.id.tv_fm_dljf)
    TextView tvFmDljf;
    @BindView(R.id.v_fm_dljf)
    View vFmDljf;
    @BindView(R.id.vpPageContainer)
    ViewPager vpPageContainer;
    @BindView(R.id.tv_fm_yfb)
    TextView tvFmYfb;
    @BindView(R.id.v_fm_yfb)
    View vFmYfb;

    /**
     * Parallel arrays: index i holds the title and the indicator for pager page i.
     */
    private TextView tabTitles[];
    private View tabIndicators[];
    private DetailTabAdapter pagerAdapter;
    private PageChangeListener pageChangeListener = new PageChangeListener();
    private String currentItem;//当前显示页面的哪一个对应的item

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_management;
    }

    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

        tabTitles = new TextView[]{tvFmYfqb, tvFmYfjf, tvFmDljf };
        tabIndicators = new View[]{vFmYfqb, vFmYfjf, vFmDljf };
        pagerAdapter = new DetailTabAdapter(getSupportFragmentManager());
        setupViewPager(pagerAdapter);
    }


    private void setupViewPager(DetailTabAdapter pagerAdapter) {
        // Keeps two pages on each side of the current one alive, so those fragments are not
        // recreated when switching between them.
        vpPageContainer.setOffscreenPageLimit(2);
        vpPageContainer.setAdapter(pagerAdapter);
        vpPageContainer.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.loadFragments();
        // The extra is a string holding a page index; for example, "1" opens the second page.
        // Integer.parseInt throws NumberFormatException on text that is not a whole number.
        currentItem = getIntent().getStringExtra("currentItem");
        if (currentItem != null) {
            vpPageContainer.setCurrentItem(Integer.parseInt(currentItem));
        } else {
            vpPageContainer.setCurrentItem(0);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Walks tab indices 0 and 1. The selected one gets the color_e1a962 text and a visible
            // indicator, and the other gets color_666666 with its indicator hidden.
            for (int i = 0; i < 2; i++) {
                if (i == position) {
                    tabTitles[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_e1a962));
                    tabIndicators[i].setVisibility(View.VISIBLE);
                } else {
                    tabTitles[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_666666));
                    tabIndicators[i].setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initData has created the
        // adapter.
        if (pagerAdapter != null)
            EventBus.getDefault().unregister(pagerAdapter);
    }

    @OnClick({R.id.rl_fm_yfb, R.id.rl_fm_yfjf, R.id.rl_fm_yfqb,  R.id.rl_aboutmine_back, 2131297664 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fm_yfb:
            // Both rows lead to page 0, and the check skips setCurrentItem when that page is
            // already showing.
            case R.id.rl_fm_yfqb: {
                if (vpPageContainer.getCurrentItem()!=0) {
                    vpPageContainer.setCurrentItem(0);
                }
            }
            break;
            case R.id.rl_fm_yfjf: {
                // Page 1 is set only when it is not already showing, so the page change listener
                // fires only on a real switch.
                if (vpPageContainer.getCurrentItem()!=1) {
                    vpPageContainer.setCurrentItem(1);
                }
            }
            break;

            case R.id.rl_aboutmine_back: {
                finish();
            }
            break;
        }
    }
}
