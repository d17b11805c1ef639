/*
 * Base coupon screen built on a collapsing app bar with a fixed layout. initData first builds the
 * pager, then installs the toolbar's custom title view. It then sets up the collapsing scrim and
 * the app bar listener that fades the toolbar background in as the header collapses. It finishes
 * by applying the subclass's background resources. Subclasses supply the title, the two
 * backgrounds and the coupon type through the abstract hooks, and these are read during initData.
 * Tab clicks and pager swipes both go through selectTab, so the labels and the page stay in step.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalverix.store.R;
import com.zalverix.store.adapter.CouponPagerAdapter;
import androidx.appcompat.app.ActionBar;

public abstract class BaseCouponsActivity2 extends MyBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager pagerRecords;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_transfer)
    TextView btnTransfer;
    @BindView(R.id.btn_withdrawal)
    TextView btnWithdrawal;
    @BindView(R.id.tv_title_records)
    TextView tvTitleRecords;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_in)
    TextView tvTabIn;
    @BindView(R.id.tv_tab_out)
    TextView tvTabOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashable_coupons;
    }

    @Override
    protected void initData() {
        // The pager comes first, and it calls getCouponType. Any subclass state that the hooks
        // read must therefore be ready before initData runs.
        initPager();
        initActionBar();
        initCollapsingToolbar();
        initAppBarListener();
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this,findViewById(R.id.placeholder));

        layoutTop.setBackgroundResource(getTopLayoutBackground());

        findViewById(R.id.bg_toolbar).setBackgroundResource(getToolbarBackground());
    }

    private void initAppBarListener(){
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades in over the first 300 px of collapse: an offset of -150 gives alpha 0.5,
                // and -300 or beyond gives 1.
                float alpha = Math.abs(verticalOffset)/300f;
                if(alpha>1){
                    alpha = 1f;
                }
                findViewById(R.id.bg_toolbar).setAlpha(alpha);
            }
        });
    }

    private void initCollapsingToolbar(){
        // A transparent status bar scrim keeps the area behind the status bar see-through. Scrims
        // switch on once the layout's visible height drops below 1000 px.
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setScrimVisibleHeightTrigger(1000);
    }

    @SuppressLint("WrongConstant")
    private void initActionBar(){
        setSupportActionBar(toolbar);//用toolbar取代ActionBar的布局
        getSupportActionBar().setCustomView(R.layout.activity_cashable_coupon_toolbar);
        // The custom toolbar layout must contain tv_title and iv_back, or these lookups return
        // null and the calls on them fail.
        TextView tvTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_title);
        tvTitle.setText(getTitleText());
        getSupportActionBar().getCustomView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // It replaces all other display options, so only the custom view shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    void initPager(){
        int type = getCouponType();
        pagerRecords.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(),type));
        // Keeps up to three pages on each side of the current one alive, so switching among the
        // three tabs doesn't rebuild their fragments.
        pagerRecords.setOffscreenPageLimit(3);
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

    @OnClick({R.id.tv_tab_all, R.id.tv_tab_in, R.id.tv_tab_out})
    public void onTabClicked(View view){
        switch (view.getId()){
            case R.id.tv_tab_all:
                selectTab(0);
                break;
            case R.id.tv_tab_in:
                selectTab(1);
                break;
            case R.id.tv_tab_out:
                selectTab(2);
                break;
        }
    }

    /**
     * Resets all three labels to unchecked at size 13, then highlights one at 15 and moves the
     * pager there. Positions outside 0 to 2 leave every label unchecked. Setting the current item
     * again does nothing in ViewPager, so the call from onPageSelected does not loop.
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
    }

    /**
     * Subclass hooks read during initData: the title text, the two background resource ids, and
     * the adapter type passed to CouponPagerAdapter.
     */
    protected abstract String getTitleText();

    protected abstract int getTopLayoutBackground();

    protected abstract int getToolbarBackground();

    abstract int getCouponType();

}
