/*
 * Shows the exchange coupon screen on top of BaseCouponsActivity. initData styles the inherited
 * header, creates a CouponPresenter and asks it for the coupon records and the balance detail. The
 * presenter answers through the IntegralView callbacks; only showIntegralInfo2 (balance text) and
 * showPageCount (opening an H5 page) do anything. Withdrawal reads the certification status cached
 * in MineActivity2.lastAudit, then either opens the withdrawal web page or tells the user what is
 * still missing.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract2.IntegralContract;
import com.zalverix.store.presenter.CouponPresenter;
import com.zalverix.store.presenter.RewardCouponPresenter;

/*通兑券内页*/
public class CashableCouponsActivity extends BaseCouponsActivity implements IntegralContract.IntegralView {

    private IntegralContract.IntegralPresenter presenter;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashable_coupons;
    }

    @Override
    protected void initData() {
        // The base setup runs first, because the header views styled below are inherited rather
        // than declared here.
        super.initData();
        layoutTop.setBackground(getResources().getDrawable(R.drawable.bg_top_cashed_double));
        tvTitle.setText("通兑券");
        tvBalanceTitle.setText("通兑券余额");
        tvTitleRecords.setText("通兑券明细");

        // The presenter must exist before the two requests below, since both go through it.
        presenter = new CouponPresenter(this);
        requestCouponRecords();
        presenter.loadDetail();

        updateWithdrawalState();

        initPager();
        btnShowGoods.setVisibility(View.GONE);

        setupToolbar("通兑券", R.drawable.bg_top_cashed);

    }

    private void updateWithdrawalState() {
        AuditBean lastAudit = MineActivity2.lastAudit;
        // With no cached audit, the button keeps its current look. Statuses 0 (not certified) and
        // 1 (under review) dim it to 40% opacity, and 2 leaves it unchanged.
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


    private void requestCouponRecords(){
        presenter.exchange("2018-01-01", "2018-01-01");
    }

    @Override
    int getCouponType() {
        return 2;
    }

    @Override
    @OnClick(R.id.iv_back) public void back(){ finish();}

    @OnClick(R.id.btn_transfer)
    public void transfer(){
        // The answer comes back through showPageCount with the same type, which then opens the
        // transfer page.
        presenter.loadPage(RewardCouponPresenter.RewardType.getTransferType());
    }


    @OnClick(R.id.btn_withdrawal)
    public void withdrawal(){
        // 0 - 未认证 1 - 正在审核 2 - 审核通过
        AuditBean lastAudit = MineActivity2.lastAudit;
        // Relies on the status cached by MineActivity2. When nothing is cached yet, or the status
        // is not 0, 1 or 2, the tap does nothing.
        if (lastAudit == null) {
            return;
        }
        double isCertification = lastAudit.is_certification;

        if (isCertification == 2) {
            //审核通过
            openShopWebView(ApiUrls.getApiHost()+"/rolls/currencyvalueOut?login_str="+getToken2());
        } else if (isCertification == 0) {
            showRealNameDialog();
        } else if (isCertification == 1) {
            showMessage("实名认证审核中，请审核通过后再操作");
        }


    }

    @Override
    public void showCoupon(MyCashableCouponBean coupon) {

    }

    @Override
    public void showPageCount(int type) {
        // Any type other than the transfer type opens the withdrawal page. Both URLs carry the
        // login token from getToken2.
        if (type == RewardCouponPresenter.RewardType.getTransferType()){
            openH5Url(ApiUrls.getApiHost()+"/h5/releasepoints.html?login_str="+getToken2());
        } else {
            openH5Url(ApiUrls.getApiHost()+"/h5/currencyvalueOut.html?login_str="+getToken2());
        }
    }

    @Override
    public void showIntegral(IntegralBean bean) {

    }

    @Override
    public void showIntegralInfo2(IntegralInfoBean bean) {
        // A null bean leaves the previous balance text; otherwise nowIntegral is shown as
        // received, without formatting.
        if (bean != null){
            tvBalance.setText(bean.nowIntegral);
        }
    }

    @Override
    public void showAuditStatus(AuditBean bean) {

    }
}
