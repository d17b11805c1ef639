/*
 * Shows the reward coupon wallet with a collapsing header, a formatted balance, a three-tab record
 * pager, and shortcuts to the home, one-yuan and fold purchase screens. Withdrawal first checks
 * today's withdraw count through StoreApi. Then, like transfer, it asks the RewardCouponPresenter
 * for account data. showAuditStatus applies the certification gate and records the pay password
 * flag. showAccountInfo then chooses between binding an account, setting a pay password, or
 * opening the withdraw or transfer web page. accountInfoType records which of the two actions was
 * started, and the click handlers set needRefresh so that onResume reloads the balance.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.bean.YunFuMoneyInfoBean;
import com.zalverix.store.contract2.WalletContract;
import com.zalverix.store.presenter.RewardCouponPresenter;
import com.zalverix.store.ui.dialog.ConfirmDialog;
import com.zalverix.store.ui.dialog.DialogActions;
import com.zalverix.store.widget.widget.ClickUtils;

import app.utils.ToastUtils;
import app.http.ResultCallback;

import java.text.NumberFormat;

import okhttp3.FormBody;
import androidx.appcompat.app.ActionBar;

public class RewardCouponsActivity2 extends MyBaseActivity implements WalletContract.WalletView {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_be_overdue_time)
    TextView tvBeOverdueTime;
    @BindView(R.id.bg_toolbar)
    View bgToolbar;
    @BindView(R.id.tv_title_records)
    TextView tvTitleRecords;
    @BindView(R.id.layout_tabs)
    LinearLayout layoutTabs;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_in)
    TextView tvTabIn;
    @BindView(R.id.tv_tab_out)
    TextView tvTabOut;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.withdrawal)
    TextView withdrawal;

    @BindView(R.id.transfersBetween)
    TextView transfersBetween;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.coordinator)
    CircularRevealCoordinatorLayout coordinator;
    @BindView(R.id.homeTv)
    TextView homeTv;

    @BindView(R.id.iconLayout)
    LinearLayout iconLayout;

    @BindView(R.id.oneYuanTv)
    TextView oneYuanTv;
    @BindView(R.id.foldPurchaseTv)
    TextView foldPurchaseTv;

    /**
     * Starts true so the first onResume loads the balance. The withdraw and transfer clicks set it
     * again, so the balance reloads when this screen resumes after them.
     */
    private Boolean needRefresh = true;


    private WalletContract.WalletPresenter presenter;

    /**
     * Holds the pay password flag from the last certified audit result. showAccountInfo counts
     * only "1" as set, so the empty starting value always leads to the set-password dialog.
     */
    private String payPassword = "";
    // 1 withdraw, 2 transfer: what showAccountInfo does once the pay password flag is loaded
    private int accountInfoType = 1;
    /**
     * Activity ids come from the launching intent. 0, the default when the extra is missing,
     * disables the matching shortcut.
     */
    private int oneYuanActivityId;
    private int foldPurchaseActivityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_coupons2;
    }


    @Override
    protected void initData() {
        initPager();
        initActionBar();

        // Makes the status bar transparent over the header, with the placeholder view passed to
        // StatusBarUtil.
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        oneYuanActivityId = getIntent().getIntExtra("oneBuyActivityId", 0);
        foldPurchaseActivityId = getIntent().getIntExtra("saleBuyActivityId", 0);
        presenter = new RewardCouponPresenter(this);
        // A withdraw tap goes through the daily limit check before any account lookup.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                needRefresh = true;
                checkWithdrawLimit();
            }
        }, withdrawal);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                needRefresh = true;
                // Transfer skips the daily limit check and the loading indicator. It marks type 2,
                // which showAuditStatus later passes on to the presenter.
                accountInfoType = 2;
                presenter.loadAccountInfo();
            }
        }, transfersBetween);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                openActivity(HomeActivity.class);
                // Zero animations make the switch to home immediate, and finishing removes this
                // screen from the back stack.
                RewardCouponsActivity2.this.overridePendingTransition(0,0);
                RewardCouponsActivity2.this.finish();
            }
        }, homeTv);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                // Only a positive id from the intent opens the one-yuan shop, and it is passed on
                // as activityId; the fold purchase shortcut below follows the same rule.
                if(oneYuanActivityId > 0) {
                    Intent oneYuanIt = new Intent(RewardCouponsActivity2.this,OneYuanShopActivit.class);
                    oneYuanIt.putExtra("activityId",oneYuanActivityId);
                    startActivity(oneYuanIt);
                }
            }
        }, oneYuanTv);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                if(foldPurchaseActivityId > 0) {
                    Intent foldPurchaseIt = new Intent(RewardCouponsActivity2.this,FoldPurchaseActivity.class);
                    foldPurchaseIt.putExtra("activityId",foldPurchaseActivityId);
                    startActivity(foldPurchaseIt);
                }
            }
        }, foldPurchaseTv);
    }

    @SuppressLint("WrongConstant")
    private void initActionBar() {
        setSupportActionBar(toolbar);
        // The custom toolbar view supplies its own title, which is blanked here, and a back button
        // that finishes the activity.
        getSupportActionBar().setCustomView(R.layout.activity_cashable_coupon_toolbar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_title)).setText("");
        getSupportActionBar().getCustomView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 显示自定义视图
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Fades in the toolbar background as the header collapses. Alpha is the collapsed distance
        // divided by 300 px and capped at 1, so an offset of -150 gives 0.5 and -450 gives 1.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //设置toolbar的透明度
                float alpha = Math.abs(verticalOffset) / 300f;
                if (alpha > 1f) alpha = 1f;
                Log.i("", "alpha = " + alpha);

                findViewById(R.id.bg_toolbar).setAlpha(alpha);
            }
        });
    }

    void initPager() {
        int couponType = getCouponType();
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), couponType));
        // Keeps pages up to three positions away alive, so switching among the three tabs does not
        // rebuild their pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes restyle the tabs through the same path as tab taps.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all three tabs to the plain color at 13 sp, then colors and enlarges the chosen tab
     * to 15 sp and moves the pager to it. A position outside 0 to 2 only resets the tabs. When a
     * swipe has already selected the page, setCurrentItem leaves the pager where it is.
     */
    void selectTab(int position) {
        tvTabAll.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabIn.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabOut.setTextColor(getResources().getColor(R.color.color_444444));
        tvTabAll.setTextSize(13);
        tvTabIn.setTextSize(13);
        tvTabOut.setTextSize(13);

        int activatedColor = Color.parseColor("#FE564E");

        switch (position) {
            case 0:
                tvTabAll.setTextColor(activatedColor);
                tvTabAll.setTextSize(15);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tvTabIn.setTextColor(activatedColor);
                tvTabIn.setTextSize(15);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                tvTabOut.setTextColor(activatedColor);
                tvTabOut.setTextSize(15);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick({R.id.tv_tab_all, R.id.tv_tab_in, R.id.tv_tab_out})
    public void onTabClicked(View view) {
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


    public void withdrawal() {
        // Type 1 marks a withdraw. The loading indicator shown here is hidden by showAuditStatus
        // when the user is not certified, or by showAccountInfo.
        accountInfoType = 1;
        showLoading();
        presenter.loadAccountInfo();
    }

    public void transfer() {
        // Nothing happens without a cached MineActivity2.lastAudit. A value of 0 asks for
        // real-name verification and 1 shows the review-pending toast. A value of 2 opens the
        // transfer-out page directly, without the pay password or account checks.
        if (MineActivity2.lastAudit == null) return;
        double isAuth = MineActivity2.lastAudit.is_certification;

        if (isAuth != 2) {
            if (isAuth == 0) {
                showRealNameDialog();
            } else if (isAuth == 1) {
                showToast("实名认证审核中，请审核通过后再操作");
            }
        } else {
            openShopWebView(ApiUrls.getApiHost() + "/rolls/transferout?login_str=" + getToken2());
        }
    }

    // 先查询今日已提现次数，未达上限才继续提现
    public void checkWithdrawLimit() {
        // The query carries no form fields; the callback decides whether withdrawal() runs.
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchUserYfMoneyVo(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The result is handled on the UI thread and is skipped once the activity is
                    // finishing, so no dialog appears on a closing screen.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YunFuMoneyInfoBean yunfuMoneyInfoBean = gson.fromJson(data, YunFuMoneyInfoBean.class);
                                try {
                                    // A count at or above the daily maximum blocks the withdrawal.
                                    // For example, 3 used of 3 shows the used-up dialog, while 2
                                    // of 3 proceeds. A bean that parses to null fails here and
                                    // reaches the catch.
                                    if (yunfuMoneyInfoBean.hasWithdrawNum >= yunfuMoneyInfoBean.perDayMaxNumber) {
                                        ConfirmDialog dialog = new ConfirmDialog(RewardCouponsActivity2.this, "您今天的提现次数已用完");
                                        dialog.setMode(2);
                                        dialog.show();
                                    } else {
                                        withdrawal();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showLong(getApplicationContext(), "");
                                }
                            }
                        });
                    }
                } else {
                    // Empty data and a failed request both end in a toast without starting the
                    // withdrawal.
                    ToastUtils.showLong(getApplicationContext(), "");
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                ToastUtils.showLong(getApplicationContext(), "");
            }
        });
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean info) {
        try {
            //这里是数字的格式化
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(true);   //NumberFormat类的一个方法设置分组使用有效
            // Grouping follows the default locale, so 12345.5 becomes "12,345.5" in an English
            // locale. If formatting fails, the previous balance text stays.
            String newMoney = nf.format(info.money);
            tvBalance.setText(newMoney);
        } catch (Exception e) {
        }
    }

    @Override
    public void showMoneyList(YFMoneyListBean list) {

    }

    @Override
    public void showAuditStatus(AuditBean bean) {
        // Any certification value other than 2 ends the flow here with the loading indicator
        // hidden; only 0 and 1 give the user feedback.
        if (bean.is_certification != 2) {
            hideLoading();
            double isAuth = bean.is_certification;
            if (isAuth == 0) {
                showRealNameDialog();
            } else if (isAuth == 1) {
                showToast("实名认证审核中，请审核通过后再操作");
            }
        } else {
            // Once certified, the pay password flag is stored before the next presenter request so
            // that showAccountInfo can check it.
            payPassword = bean.pay_pwd;
            presenter.loadAuditStatus(accountInfoType);
        }
    }

    @Override
    public void showAccountInfo(ReceiptAccountInfoBean bean, int type) {
        hideLoading();
        // A withdraw needs an Alipay or WeChat receipt account, while type 2, a transfer, passes
        // without one.
        if ((bean.alipay != null || bean.wechat != null || type == 2)) {
            // Only the flag "1" counts as a set pay password; otherwise a dialog offers
            // SetPayPasswordActivity.
            if (!TextUtils.equals("1", payPassword)) {
                ConfirmDialog dialog = new ConfirmDialog(this, "");
                dialog.setCallback(new DialogActions.ChoiceCallback() {
                    @Override
                    public void onConfirm(int i, Object data) {
                        openActivity(SetPayPasswordActivity.class);
                    }

                    @Override
                    public void onCancel(int i) {

                    }
                });
                dialog.show();
            } else {
                // The web page is chosen from the type argument, not from accountInfoType.
                if (type == 2) {
                    openShopWebView(ApiUrls.getApiHost() + "/rolls/transferout?login_str=" + getToken2());
                } else {
                    openShopWebViewWithTitle(ApiUrls.getApiHost() + "/rolls/withdraw?login_str=" + getToken2(), "");
                }
            }
        } else {
            // When a withdraw has no receipt account, the dialog leads to
            // BindReceiptAccountActivity.
            ConfirmDialog dialog = new ConfirmDialog(this, "");
            dialog.setCallback(new DialogActions.ChoiceCallback() {
                @Override
                public void onConfirm(int i, Object data) {
                    openActivity(BindReceiptAccountActivity.class);
                }

                @Override
                public void onCancel(int i) {

                }
            });
            dialog.show();
        }
    }


    /**
     * Coupon type 1 is handed to CouponPagerAdapter in initPager.
     */
    int getCouponType() {
        return 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes skip the reload until a withdraw or transfer click sets needRefresh again.
        if (needRefresh) {
            needRefresh = false;
            presenter.loadIntegral();
        }
    }

}
