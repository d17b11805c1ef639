/*
 * Shows a coupon balance under a collapsing toolbar, three swipeable record tabs, and shortcut
 * buttons to the home screen and two activity pages. initData builds the toolbar and pager, reads
 * two activity ids from the launching intent, creates a CashablePresenter and sends it two
 * requests. Results come back through the IntegralContract.IntegralView callbacks, and only
 * showIntegralInfo2 and showPageCount do anything with them. The tab labels and the pager stay in
 * step because both a tab click and a page swipe go through selectTab.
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
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract2.IntegralContract;
import com.zalverix.store.presenter.CashablePresenter;
import com.zalverix.store.presenter.RewardCouponPresenter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.text.NumberFormat;
import androidx.appcompat.app.ActionBar;

public class DhCouponsActivity2 extends MyBaseActivity implements IntegralContract.IntegralView {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_be_overdue_time)
    TextView tvBeOverdueTime;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;
    @BindView(R.id.tv_title_records)
    TextView tvTitleRecords;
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
    @BindView(R.id.foldPurchaseTv)
    TextView foldPurchaseTv;

    /**
     * Created in initData, and every later presenter call, such as transfer, needs initData to
     * have run first.
     */
    private IntegralContract.IntegralPresenter presenter;
    /**
     * These are 0 when the intent lacks the extra, and the shortcut handlers below only open a
     * page for a positive id.
     */
    private int oneYuanActivityId,foldPurchaseActivityId;
    /**
     * Looked up by the same id as the bound field tvBeOverdueTime.
     */
    TextView overdueTimeView;

    @Override
    protected int getLayoutId() {
         return R.layout.activity_duihuan_currency;
    }

    @Override
    protected void initData() {
        initActionBar();

        initPager();
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));

        // getIntExtra falls back to 0, which leaves the matching shortcut doing nothing when
        // tapped.
        oneYuanActivityId = getIntent().getIntExtra("oneBuyActivityId", 0);
        foldPurchaseActivityId = getIntent().getIntExtra("saleBuyActivityId", 0);
        overdueTimeView = findViewById(R.id.tv_be_overdue_time);
        // The presenter must exist before requestCouponRecords and loadDetail, because both call
        // into it.
        presenter = new CashablePresenter(this);
        requestCouponRecords();
        presenter.loadDetail();
        // withdrawal() returns without opening anything until MineActivity2.lastAudit has been
        // set.
        ClickUtils.bindThrottledClick(view -> withdrawal(), btnWithdrawal);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>(){

            @Override
            public void invoke(View view) {
                openActivity(HomeActivity.class);
                // overridePendingTransition(0, 0) drops the switch animation, and finish removes
                // this screen so that back does not return to it.
                DhCouponsActivity2.this.overridePendingTransition(0, 0);
                finish();
            }
        }, homeTv);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>(){

            @Override
            public void invoke(View view) {
                if(oneYuanActivityId > 0){
                    Intent it = new Intent(DhCouponsActivity2.this, OneYuanShopActivit.class);
                    it.putExtra("activityId", oneYuanActivityId);
                    startActivity(it);
                }
            }
        }, oneYuanTv);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>(){

            @Override
            public void invoke(View view) {
                if(foldPurchaseActivityId > 0){
                    Intent it = new Intent(DhCouponsActivity2.this, FoldPurchaseActivity.class);
                    it.putExtra("activityId", foldPurchaseActivityId);
                    startActivity(it);
                }
            }
        }, foldPurchaseTv);
    }

    /**
     * 相差天数
     */
    public static   int toDays(long mss) {
        // Integer division truncates toward zero with 86,400,000 ms per day, so 172,799,999 ms
        // gives 1 and -100,000,000 ms gives -1.
        int days = (int) (mss / (1000 * 60 * 60 * 24));
        return days;
    }

    @SuppressLint("WrongConstant")
    private void initActionBar() {
        setSupportActionBar(toolbar);
        // This runs right after setSupportActionBar, so the custom layout is installed on this
        // toolbar.
        getSupportActionBar().setCustomView(R.layout.activity_cashable_coupon_toolbar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_title))
                .setText("兑换劵");
        getSupportActionBar().getCustomView().findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Setting only DISPLAY_SHOW_CUSTOM hides the default title and home icon, so only the
        // custom layout shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The background fades in over the first 300 px of collapse: an offset of -150
                // gives 0.5, and anything past -300 is clamped to 1.
                float alpha = Math.abs(verticalOffset) / 300f;
                if (alpha > 1f) {
                    alpha = 1f;
                }
                Log.i("xgr", "alpha = " + alpha);
                findViewById(R.id.bg_toolbar).setAlpha(alpha);
            }
        });
    }

    @OnClick({R.id.tv_tab_all, R.id.tv_tab_in, R.id.tv_tab_out})
    public void onTabClicked(View view) {
        // Positions 0 to 2 here are the pager pages that selectTab moves to.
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


    void initPager() {
        int couponType = getCouponType();
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), couponType));
        // With the three pages that selectTab handles, a limit of 3 keeps every page alive while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // When the page is already current, selectTab's setCurrentItem is ignored by
                // ViewPager, so this listener and selectTab do not keep calling each other.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateWithdrawalState() {
        AuditBean bean = MineActivity2.lastAudit;
        if (bean == null) {
            return;
        }
        double isAuth = bean.is_certification;
        // An is_certification of 0 or 1 dims the button to 40%, while 2 or any other value leaves
        // its alpha unchanged.
        if (isAuth != 2.0) {
            if (isAuth == 0.0) {
                btnWithdrawal.setAlpha(0.4f);
            } else if (isAuth == 1.0) {
                btnWithdrawal.setAlpha(0.4f);
            }
        }
    }

    void selectTab(int position) {
        // All three tabs are first reset to plain 13 sp grey, then the chosen one is enlarged and
        // recoloured. A position outside 0..2 leaves every tab plain and the pager where it is.
        tvTabAll.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabIn.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabOut.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabAll.setTextSize(13);
        tvTabIn.setTextSize(13);
        tvTabOut.setTextSize(13);
        int resColor = Color.parseColor("#FE564E");
        switch (position) {
            case 0:
                tvTabAll.setTextColor(resColor);
                tvTabAll.setTextSize(15);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tvTabIn.setTextColor(resColor);
                tvTabIn.setTextSize(15);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                tvTabOut.setTextColor(resColor);
                tvTabOut.setTextSize(15);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    public void transfer() {
        // The reward type code goes to the presenter, and showPageCount compares its argument with
        // this same code to pick the page.
        presenter.loadPage(RewardCouponPresenter.RewardType.getCode());
    }

    public void withdrawal() {
        if (MineActivity2.lastAudit == null) {
            return;
        }
        openH5Url(ApiUrls.getApiHost() + "/goodsShare");
    }

    int getCouponType() {
        return 4;
    }

    private void requestCouponRecords() {
        // Both arguments are the same fixed string.
        presenter.exchange("2018-01-01", "2018-01-01");
    }

    @Override
    public void showIntegral(IntegralBean bean) {
    }

    @Override
    public void showCoupon(MyCashableCouponBean bean) {
    }

    @Override
    public void showAuditStatus(AuditBean bean) {
    }
    /**
     * 查看积分流水
     */

    @Override
    public void showPageCount(int type) {
        // The reward code opens the release-points H5 page and any other value opens the
        // currency-out page; both append the login token as login_str.
        if(type == RewardCouponPresenter.RewardType.getCode()){
            openH5Url(ApiUrls.getApiHost() + "/h5/releasepoints.html"+"?login_str="+ getToken2());
        }else{
            openH5Url(ApiUrls.getApiHost() + "/h5/currencyvalueOut.html"+"?login_str="+ getToken2());
        }
    }

    @Override
    public void showIntegralInfo2(IntegralInfoBean bean) {
        Log.d("=========>", String.valueOf(bean));
        if (null != bean) {
            // An empty or null integralNum shows as 0. A non-numeric value makes parseDouble
            // throw, the exception is swallowed, and the earlier balance text stays. NumberFormat
            // follows the default locale, so 12345.678 shows as 12,345.678 in an English locale.
            if (TextUtils.isEmpty(bean.integralNum)) {
                bean.integralNum ="0.0";
            }
            try {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(true);
                String newMoney= nf.format(Double.parseDouble(bean.integralNum)).toString();
                tvBalance.setText(newMoney);
            } catch (Exception ignore) {
            }

        }
    }


}
