/*
 * Base screen for coupon records: a three-page ViewPager sits inside a NestedScrollView, under a
 * fading overlay toolbar, a load-more footer and a date-range picker. initData sets up the status
 * bar, the toolbar margin, default dates and the footer, but it does not build the pager.
 * Subclasses call setupToolbar and initPager themselves after the views are bound. Tab clicks and
 * pager swipes both go through selectTab, so the labels and the pager stay in step. Load-more
 * requests go out as a PageIndex event, and the footer stops only when a LoadFinishEvent comes
 * back on the main thread.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalverix.store.R;
import com.zalverix.store.adapter.CouponPagerAdapter;
import com.zalverix.store.contract2.WalletContract;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCouponsActivity extends MyBaseActivity {

    /**
     * Coupon kind codes 1 to 4. couponType starts at TYPE_ONE and is what a date-range query
     * sends. getCouponType picks the adapter type on its own.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    protected int couponType = TYPE_ONE;

    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_in)
    TextView tvTabIn;
    @BindView(R.id.tv_tab_out)
    TextView tvTabOut;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.pager_records)
    ViewPager pagerRecords;
    @BindView(R.id.iv_show_goods)
    View btnShowGoods;
    @BindView(R.id.layout_tabs)
    View layoutTabs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_records)
    TextView tvTitleRecords;
    @BindView(R.id.btn_transfer)
    TextView btnTransfer;
    @BindView(R.id.btn_withdrawal)
    TextView btnWithdrawal;

    /**
     * yyyy-MM-dd strings, both set to today in initData. They are read only when the picker is
     * first built, so a later selection doesn't update them.
     */
    String startDate;
    String endDate;

    protected String keyword = "";
    protected String status = "";

    WalletContract.WalletPresenter recordQuery;

    /**
     * Per-page "can load more" flags, filled from PageParams events: type "1" goes to the first
     * flag, "2" to the second, and anything else to the third.
     */
    private boolean firstPageLoaded, otherPageLoaded, secondPageLoaded;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @Override
    protected void initData() {
        initStatusBar();
        initToolbarMargin();

        // Must be set before the first showCustomTimePicker, because the dialog is created once
        // with this lower bound.
        minDate = "2010-01-01";
        startDate = getTodayDate();
        endDate = getTodayDate();
        initRefreshLayout();
    }

    /**
     * Starts the overlay toolbar fully transparent and fades it in as the scroll view moves. The
     * listener exists only on API 23 and later, so on older devices the toolbar stays invisible.
     * Call this only after the views are bound, since it uses scrollView.
     */
    void setupToolbar(String tittle,int bgRes){
        findViewById(R.id.activity_toolbar).setAlpha(0);
        findViewById(R.id.activity_toolbar).setBackgroundResource(bgRes);
        findViewById(R.id.iv_back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvOrderTitle = findViewById(R.id.tv_title2);
        tvOrderTitle.setText(tittle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The fade completes over the first 100 px: scrollY 50 gives alpha 0.5, and
                    // 250 is clamped to 1.
                    float alpha = scrollY/100f;
                    if(alpha>1){
                        alpha = 1f;
                    }
                    Log.e("onScrollChange","scrollY: "+ scrollY);
                    Log.e("onScrollChange","alpha: "+ alpha);
                    findViewById(R.id.activity_toolbar).setAlpha(alpha);
                }
            });
        }
    }

    /**
     * Pull-to-refresh is off and only load-more is active. The footer keeps its loading state
     * until onFinishLoad calls finishLoadMore.
     */
    private void initRefreshLayout(){
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the visible pager position so subscribers can tell which page should fetch
                // more.
                postEvent(new PageIndex(pagerRecords.getCurrentItem()));
            }
        });
    }

    /**
     * 沉浸式状态栏
     */
    private void initStatusBar(){
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder_toolbar));
    }

    /**
     * 购物券上的内容往下移动一个状态栏的距离
     */
    private void initToolbarMargin(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pushes the toolbar down by the status bar height, because initStatusBar draws content
        // under a transparent status bar. These new params replace whatever params the layout gave
        // the toolbar.
        params.topMargin = ScreenUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);
    }

    /**
     * 获取当前日期
     */
    private String getTodayDate(){
        Date date = new Date();
        // Uses the default locale and time zone and the same yyyy-MM-dd pattern as minDate, which
        // is the form the picker receives.
        SimpleDateFormat formatter=new SimpleDateFormat ("yyyy-MM-dd");
        return formatter.format(date);
    }



    /**
     * Maps each tab label to pager index 0, 1 or 2. Ids that match no case do nothing.
     */
    @OnClick({R.id.tv_tab_all, R.id.tv_tab_in, R.id.tv_tab_out})
    public void onTabClicked(View view){
        switch (view.getId()){
            case R.id.tv_tab_all:
            case R.id.tv_tab_all2:
                selectTab(0);
                break;
            case R.id.tv_tab_in:
            case R.id.tv_tab_in2:
                selectTab(1);
                break;
            case R.id.tv_tab_out:
            case R.id.tv_tab_out2:
                selectTab(2);
                break;
        }
    }

    /**
     * Event carrying the pager position that asked for more data. It is an inner class, so each
     * instance holds a reference to this activity.
     */
    public class PageIndex{
        public final int position;

        public PageIndex(int position) {
            this.position = position;
        }
    }

    /**
     * Runs on the main thread. A null event is ignored, and the type string chooses which flag
     * takes canLoadMore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMoreStateChanged(ConsumedCouponActivity.PageParams pageParams){
        if(pageParams == null){
            return ;
        }
        switch (pageParams.type){
            case "1":
                firstPageLoaded = pageParams.canLoadMore;
                break;
            case "2":
                secondPageLoaded = pageParams.canLoadMore;
                break;
            default:
                otherPageLoaded = pageParams.canLoadMore;
                break;
        }

        if(firstPageLoaded || secondPageLoaded){
        }else{
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoad(LoadFinishEvent event){
        refreshLayout.finishLoadMore();
    }

    public static class LoadFinishEvent{}


    String minDate;
    com.fantasy.doubledatepicker.DoubleDateSelectDialog datePicker;

    /**
     * The dialog is created lazily on the first tap and reused afterwards, so later changes to
     * minDate, startDate or endDate don't reach it. A finished selection queries recordQuery and
     * shows the range with dots, so "2020-01-05" and "2020-02-01" display as
     * "2020.01.05至2020.02.01".
     */
    @OnClick(R.id.btn_select_date)
    public void showCustomTimePicker(){
        if (datePicker == null) {
            datePicker = new com.fantasy.doubledatepicker.DoubleDateSelectDialog(this, minDate ,startDate,endDate);
            // 通过下面设置，可以得到您想要的数据
            datePicker.setOnDateSelectFinished(new com.fantasy.doubledatepicker.DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    recordQuery.withdraw(startTime,endTime,"",couponType);
                    tvSelectedDate.setText(startTime.replace("-",".")+"至" + endTime.replace("-","."));
                }
            });
            datePicker
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

        }
        // Skips show() while the dialog is already open, so repeated taps don't reopen it.
        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }

    /**
     * Default adapter type for initPager. Subclasses in this package may override it.
     */
    int getCouponType(){
        return TYPE_THREE;
    }

    /**
     * Swipes call selectTab so the highlighted label follows the page.
     */
    void initPager(){
        int type = getCouponType();
        pagerRecords.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(),type));
        pagerRecords.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Resets all three labels to the unchecked color at size 13, then highlights one at 15 and
     * moves the pager there. A position outside 0 to 2 leaves every label unchecked and the pager
     * where it is. Moving to the page that is already current does nothing in ViewPager, so the
     * call from onPageSelected does not loop.
     */
    void selectTab(int position){

        tvTabAll.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabIn.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabOut.setTextColor(getResources().getColor(R.color.color_444444));

        tvTabAll.setTextSize(13);
        tvTabIn.setTextSize(13);
        tvTabOut.setTextSize(13);

        int checkedColor = Color.parseColor("#FE564E");

        switch (position){
            case 0:
                tvTabAll.setTextColor(checkedColor);
                tvTabAll.setTextSize(15);
                pagerRecords.setCurrentItem(0);
                break;
            case 1:
                tvTabIn.setTextColor(checkedColor);
                tvTabIn.setTextSize(15);
                pagerRecords.setCurrentItem(1);
                break;
            case 2:
                tvTabOut.setTextColor(checkedColor);
                tvTabOut.setTextSize(15);
                pagerRecords.setCurrentItem(2);
                break;
        }
        // Scrolls the outer view down, which NestedScrollView clamps to its real maximum, so the
        // tabs and list come into view. Any scrollY of 100 or more also makes the overlay toolbar
        // fully opaque.
        scrollView.scrollTo(0,1000);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
}
