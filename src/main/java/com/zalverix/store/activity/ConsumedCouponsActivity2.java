/*
 * Shows a coupon balance screen with a collapsing header, three tabs backed by a ViewPager, and
 * shortcut buttons. initData sets up the toolbar and pager and reads two activity ids from the
 * launching intent. It then asks ConsumedCouponPresenter to load data, which comes back through
 * showCoupon and showChains. Tab clicks and page swipes both go through selectTab, which keeps the
 * tab styling and the current page in step. The coupon stored by showCoupon is what showGoods
 * later reads, and transfer branches on a static audit record held by MineActivity2.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;
import com.zalverix.store.adapter.CouponPagerAdapter;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.contract2.ConsumedCouponContract;
import com.zalverix.store.presenter.ConsumedCouponPresenter;
import com.zalverix.store.widget.widget.ClickUtils;
import com.talvanex.activity.SuperYouActivity;

import java.text.NumberFormat;

/**
 * Implements the presenter's view interface, so the presenter calls back into showCoupon and
 * showChains on this activity.
 */
public class ConsumedCouponsActivity2 extends MyBaseActivity implements ConsumedCouponContract.ConsumedCouponView {
    /**
     * Created in initData with this activity as its view, and null before that.
     */
    private ConsumedCouponPresenter presenter;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_be_overdue_time)
    TextView tvBeOverdueTime;
    @BindView(R.id.toObtain)
    Button toObtain;
    @BindView(R.id.tv_title_records)
    TextView tvTitleRecords;
    @BindView(R.id.bg_toolbar)
    View bgToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_in)
    TextView tvTabIn;
    @BindView(R.id.tv_tab_out)
    TextView tvTabOut;
    @BindView(R.id.layout_tabs)
    LinearLayout layoutTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator)
    CircularRevealCoordinatorLayout coordinator;
    @BindView(R.id.homeTv)
    TextView homeTv;
    @BindView(R.id.oneYuanTv)
    TextView oneYuanTv;
    private int oneBuyActivityId;   // 1元购活动id
    private int saleBuyActivityId;  // 折叠购活动id
    @BindView(R.id.foldPurchaseTv)
    TextView foldPurchaseTv;
    @BindView(R.id.iconLayout)
    LinearLayout iconLayout;




    @Override
    protected int getLayoutId(){
        return R.layout.activity_consumed_coupons2;
    }


    @Override
    protected void initData() {
        initActionBar();
        initPager();

        // This runs after initActionBar and initPager, so the toolbar and pager are already set
        // up when the placeholder view is handled.
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));

        // A missing extra defaults to 0, which the click handlers below treat as no activity and
        // ignore.
        oneBuyActivityId = getIntent().getIntExtra("oneBuyActivityId", 0);
        saleBuyActivityId = getIntent().getIntExtra("saleBuyActivityId", 0);
        // The presenter must exist before loadCount is called, and its balance result arrives
        // through showCoupon.
        presenter = new ConsumedCouponPresenter(this);
        presenter.loadCount();



        // 补贴劵
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Opens SuperYouActivity on top of this screen and leaves this activity in the
                // back stack.
                Intent intentstore = new Intent(ConsumedCouponsActivity2.this, SuperYouActivity.class);
                startActivity(intentstore);
            }
        }, toObtain);

        // header home
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Replaces this screen with HomeActivity. overridePendingTransition(0, 0)
                // suppresses the switch animation, and finish removes this activity from the back
                // stack.
                openActivity(HomeActivity.class);
                overridePendingTransition(0, 0);
                finish();
            }
        }, homeTv);

        // 1元购
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // A non-positive id, such as the default 0 when the extra is absent, makes the tap
                // do nothing.
                if(oneBuyActivityId > 0){
                    Intent oneYuanIt = new Intent(ConsumedCouponsActivity2.this, OneYuanShopActivit.class);
                    oneYuanIt.putExtra("activityId", oneBuyActivityId);
                    startActivity(oneYuanIt);
                }
            }
        }, oneYuanTv);

        // 折叠购
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Uses the same guard as above: only a positive saleBuyActivityId opens
                // FoldPurchaseActivity, passed under the same activityId key.
                if(saleBuyActivityId > 0){
                    Intent foldPurchaseIt = new Intent(ConsumedCouponsActivity2.this, FoldPurchaseActivity.class);
                    foldPurchaseIt.putExtra("activityId", saleBuyActivityId);
                    startActivity(foldPurchaseIt);
                }
            }
        }, foldPurchaseTv);

    }


    /**
     * Replaces the default action bar with a custom title layout. The lint suppression covers
     * passing a display-options constant to setDisplayOptions.
     */
    @SuppressLint("WrongConstant")
    private void initActionBar() {
        setSupportActionBar(toolbar);
        // setCustomView must come before the getCustomView calls below, which look up the title
        // and back views inside that layout.
        getSupportActionBar().setCustomView(R.layout.activity_cashable_coupon_toolbar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_title)).setText("补贴劵");
        getSupportActionBar().getCustomView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Showing only the custom view turns off the default title and home arrow.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // 透明度改变
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha is the absolute second argument divided by 300, capped at 1. For example,
                // -150 gives 0.5, and -300 or beyond gives 1, so the toolbar background fades in
                // over the first 300 units of collapse.
                float alpha = Math.abs(i) / 300f;
                alpha = alpha > 1 ? 1f : alpha;
                Log.i("ConsumedCoupons", "alpha = " + alpha);
                findViewById(R.id.bg_toolbar).setAlpha(alpha);
            }
        });
    }

    /**
     * Builds the pager with the type from getCouponType and links swipes back to the tab strip.
     */
    void initPager() {
        int couponType = this.getCouponType();
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), couponType));
        // A limit of 3 keeps up to three pages on each side alive, so none of the three tab pages
        // is destroyed when switching.
        viewPager.setOffscreenPageLimit(3); // 不要被清除掉
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes route through selectTab so the tab styling follows the visible page.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }

    /**
     * Resets all three tabs to the 13sp default color, then enlarges and colors the chosen one and
     * moves the pager there. An index outside 0 to 2 leaves every tab unhighlighted and the page
     * unchanged.
     */
    void selectTab(int index) {
        tvTabAll.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabIn.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabOut.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabAll.setTextSize(13);
        tvTabIn.setTextSize(13);
        tvTabOut.setTextSize(13);

        int checkedColor = Color.parseColor("#FE564E");
        switch (index) {
            case 0:
                tvTabAll.setTextColor(checkedColor);
                tvTabAll.setTextSize(15);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tvTabIn.setTextColor(checkedColor);
                tvTabIn.setTextSize(15);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                tvTabOut.setTextColor(checkedColor);
                tvTabOut.setTextSize(15);
                viewPager.setCurrentItem(2);
                break;
        }
    }


    @OnClick({R.id.tv_tab_all, R.id.tv_tab_in, R.id.tv_tab_out})
    public void onTabClicked(View view) {
        // Maps each tab view to its page index: all is 0, in is 1, and out is 2.
        switch (view.getId()) {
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
     * This always returns 3, and initPager passes that to the pager adapter.
     */
    int getCouponType() {

        return 3;
    }



    /**
     * Checks the static audit record in MineActivity2 before a transfer. No record does nothing,
     * is_certification 0 shows the real-name dialog, 1 shows a pending-review toast, 2 opens the
     * transfer web page, and any other value does nothing.
     */
    public void transfer() {
        AuditBean lastAudit = MineActivity2 .lastAudit;
        if(lastAudit == null) return;
        if(lastAudit.is_certification != 2){
            if(lastAudit.is_certification == 0){
                 showRealNameDialog();
            }else if(lastAudit.is_certification == 1){
                showToast("实名认证审核中，请审核通过后再操作");
            }
        }
        else{
            // The page URL carries the token from getToken2 as the login_str query parameter.
            openShopWebView(ApiUrls.getApiHost() + "/rolls/transferout?" + "login_str=" + getToken2());
        }
    }

    /**
     * Set only after showCoupon formats the balance without error, and read by showGoods.
     */
    private ConsumedCouponBean coupon;
    @Override
    public void showCoupon(ConsumedCouponBean couponBean) {
        try{
            // A null or empty amount is shown as zero instead of failing in parseDouble.
            if(TextUtils.isEmpty(couponBean.integralNum)) couponBean.integralNum = "0.00";

            // Uses the default locale with grouping, so "1234567.5" shows as 1,234,567.5 in an
            // English locale, and at most three fraction digits are kept.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(true);
            // Any exception here, such as from a null bean or a non-numeric amount, skips the
            // rest, leaving both the balance text and the stored coupon unchanged.
            String newMoney = nf.format(Double.parseDouble(couponBean.integralNum));
            tvBalance.setText(newMoney);
            coupon = couponBean;
        }catch (Exception e){}
    }

    @Override
    public void showChains(YFChainListBean chains) {

    }


    // 打开购买商品页面
    public void showGoods(){
        // Does nothing until showCoupon has stored a coupon that has a purchase URL.
        if(coupon != null && coupon.buyGoodsUrl != null){
            openH5Url(coupon.buyGoodsUrl);
        }

    }
}
