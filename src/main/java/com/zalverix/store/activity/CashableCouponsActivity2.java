/*
 * Runs the newer exchange coupon screen on BaseCouponsActivity2. initData creates a
 * CouponPresenter, requests the coupon records, binds throttled clicks for withdrawal, home and
 * two activity shortcuts, and shows how many days remain until the current calendar quarter ends.
 * The balance detail is requested on the first resume, after initData has created the presenter,
 * and arrives in showIntegralInfo2. A withdrawal tap shows a loading state and asks the presenter
 * for a summary. Its certification status comes back in showAuditStatus, which either opens the
 * transfer screen or explains what is missing.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract2.IntegralContract;
import com.zalverix.store.presenter.CouponPresenter;
import com.zalverix.store.presenter.RewardCouponPresenter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.text.NumberFormat;
import java.util.Date;

/*通兑券内页*/
public class CashableCouponsActivity2 extends BaseCouponsActivity2 implements
        IntegralContract.IntegralView {
    private IntegralContract.IntegralPresenter presenter;

    @BindView(R.id.homeTv)
    TextView homeTv;
    @BindView(R.id.oneYuanTv)
    TextView oneYuanTv;
    @BindView(R.id.foldPurchaseTv)
    TextView foldPurchaseTv;

    TextView expireTimeTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashable_currency;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both ids default to 0 when the extra is missing, and the shortcut clicks below only
        // start a screen for ids greater than 0.
        oneYuanActivityId = getIntent().getIntExtra("oneBuyActivityId", 0);
        foldActivityId = getIntent().getIntExtra("saleBuyActivityId", 0);
        expireTimeTv = findViewById(R.id.tv_be_overdue_time);
        presenter = new CouponPresenter(this);
        requestCouponRecords();

        ClickUtils.bindThrottledClick(v -> withdrawal(), btnWithdrawal);

        Date date = new Date();
        // Date.getMonth counts from 0, so adding 1 gives 1 to 12. Each branch then picks the last
        // day of the quarter that contains today.
        int jMonth = date.getMonth() + 1;
        Log.d("================>", " jMonth  " + jMonth);
        int temDays = 0;
        if (jMonth >= 10) {
            // December has 31 days, so moving any October or November date to month 11 cannot roll
            // over. Example: on 1 December the target is 31 December at the same time of day,
            // giving 30.
            Date fourDate = new Date();
            fourDate.setMonth(11);
            fourDate.setDate(31);
            temDays = millisToDays(fourDate.getTime() - date.getTime());
        } else if (jMonth >= 7 && jMonth < 10) {
            Date threeDate = new Date();
            // start from day 1 so that changing the month cannot roll over
            threeDate.setDate(1);
            threeDate.setMonth(8);
            threeDate.setDate(30);
            temDays = millisToDays(threeDate.getTime() - date.getTime());
        } else if (jMonth >= 4 && jMonth < 7) {
            Date twoDate = new Date();
            // start from day 1 so that changing the month cannot roll over
            twoDate.setDate(1);
            twoDate.setMonth(5);
            twoDate.setDate(30);
            // The target keeps today's time of day, so the difference is close to whole days.
            // Example: from 15 May this gives 30 June minus 15 May, which is 46.
            temDays = millisToDays(twoDate.getTime() - date.getTime());
        } else if (jMonth >= 1 && jMonth < 4) {
            Date oneDate = new Date();
            // March has 31 days, so moving any January or February date to month 2 and then to day
            // 31 always lands on 31 March.
            oneDate.setMonth(2);
            oneDate.setDate(31);
            temDays = millisToDays(oneDate.getTime() - date.getTime());
        }

        // On the last day of a quarter the count is 0, because millisToDays drops partial days.
        expireTimeTv.setText("有效期3个月，部分优惠券将在 " + temDays + " 天内到期");
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openActivity(HomeActivity.class);
                // Passing 0 and 0 switches off the transition animation before this screen
                // finishes.
                overridePendingTransition(0, 0);
                finish();
            }
        }, homeTv);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                if (oneYuanActivityId > 0) {
                    Intent oneYuanIt = new Intent(CashableCouponsActivity2.this, OneYuanShopActivit.class);
                    oneYuanIt.putExtra("activityId", oneYuanActivityId);
                    startActivity(oneYuanIt);
                }
            }
        }, oneYuanTv);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                if (foldActivityId > 0) {
                    Intent foldPurchaseIt = new Intent(CashableCouponsActivity2.this, FoldPurchaseActivity.class);
                    foldPurchaseIt.putExtra("activityId", foldActivityId);
                    startActivity(foldPurchaseIt);
                }
            }
        }, foldPurchaseTv);
    }

    /**
     * Set from the intent in initData and read by the shortcut click handlers; 0 means there is no
     * activity to open.
     */
    private int oneYuanActivityId;
    private int foldActivityId;

    /**
     * Returns whole days in a millisecond span, truncated toward zero. A day is 86,400,000 ms, so
     * 1.9 days' worth returns 1, and a span under minus one day returns a negative count.
     */
    public static int millisToDays(long mss) {
        int days = (int) ((mss / (1000 * 60 * 60 * 24)));
        return days;
    }

    @Override
    protected int getToolbarBackground() {
        return R.drawable.ic_tdq_bg;
    }

    private void updateWithdrawalState() {
        AuditBean lastAudit = MineActivity2.lastAudit;
        if (lastAudit == null) {
            return;
        }
        double isCertification = lastAudit.is_certification;

        if (isCertification != 2) {
            if (isCertification == 0d) {
                btnWithdrawal.setAlpha(0.4f);
            } else if (isCertification == 1d) {
                btnWithdrawal.setAlpha(0.4f);
            }
        }


    }

    @Override
    protected int getTopLayoutBackground() {
        return R.drawable.ic_tdq_bg;
    }

    @Override
    protected String getTitleText() {
        return "通兑券";
    }

    public void transfer() {
        // The result for this page type arrives in showPageCount.
        presenter.loadPage(RewardCouponPresenter.RewardType.getTransferType());
    }


    public void withdrawal() {
        //先根据实名认证接口校验实名认证状态
        // 0 - 未认证 1 - 正在审核 2 - 审核通过
        showLoading2();
        // The certification status is fetched fresh here rather than read from a cache.
        // showAuditStatus receives it and removes the loading state.
        presenter.loadSummary();
    }

    @Override
    int getCouponType() {
        return 2;
    }

    private void requestCouponRecords() {
        presenter.exchange("2018-01-01", "2018-01-01");
    }

    @Override
    public void showCoupon(MyCashableCouponBean coupon) {

    }

    @Override
    public void showPageCount(int type) {
        if (type == RewardCouponPresenter.RewardType.getTransferType()) {
            openH5Url(ApiUrls.getApiHost() + "/h5/releasepoints.html?login_str=" + getToken2());
        } else {
            openH5Url(ApiUrls.getApiHost() + "/h5/currencyvalueOut.html?login_str=" + getToken2());
        }
    }

    @Override
    public void showIntegral(IntegralBean bean) {
    }

    @Override
    public void showIntegralInfo2(IntegralInfoBean bean) {
        Log.d("=========>", String.valueOf(bean));
        if (bean != null) {
            // An empty or null balance is shown as 0 rather than skipped.
            if(TextUtils.isEmpty(bean.nowIntegral)){
                bean.nowIntegral = "0.0";
            }
            try{
                // Formats with the default locale and grouping. Example: 1234.5678 becomes
                // 1,234.568 in an English locale, since at most three decimals are kept. An
                // unparsable value is caught, and the old text stays.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(true);
                String newMoney = nf.format(Double.parseDouble(bean.nowIntegral));
                tvBalance.setText(newMoney);
            } catch (Exception e){

            }
        }
    }

    @Override
    public void showAuditStatus(AuditBean bean) {
        hideLoading2();
        // Status 2 opens the transfer screen, 0 asks for real-name verification and 1 reports that
        // the review is in progress. Any other value only removes the loading state.
        if (bean.is_certification == 2) {
            //审核通过
            Intent intent = new Intent(this, CurrencyTransferActivity.class);
            startActivity(intent);
        } else {
            hideLoading2();
            double isCertification = bean.is_certification;
            if (isCertification == 0d) {
                showRealNameDialog();
            } else if (isCertification == 1d) {
                showMessage("实名认证审核中，请审核通过后再操作");
            }
        }

    }

    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is loaded once, on the first resume where a presenter exists. If the
        // presenter is still null, the flag stays set and the next resume tries again.
        if (firstResume) {
            if (presenter != null) {
                firstResume = false;
                presenter.loadDetail();
            }
        }
    }

    public static void main(String[] arr) {
    }
}
