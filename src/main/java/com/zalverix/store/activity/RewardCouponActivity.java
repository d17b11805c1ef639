/*
 * Shows the reward coupon wallet. After the parent setup it creates a RewardCouponPresenter as
 * recordQuery, asks it for the integral balance and restyles the inherited header, titles and
 * buttons into an image-only form. The presenter answers through showIntegralInfo, which fills in
 * the balance and a clickable banner. Withdraw and transfer taps check the certification state
 * cached in the static MineActivity2.lastAudit before opening the matching web page with the login
 * token.
 */
package com.zalverix.store.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.contract2.WalletContract;
import com.zalverix.store.presenter.RewardCouponPresenter;

public class RewardCouponActivity extends BaseCouponsActivity implements WalletContract.WalletView{

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_show_goods)
    ImageView ivShowGoods;

    private HomeDataBean2.TabItem bannerItem;


    @Override
    protected void initData() {
        // Runs the parent setup before recordQuery is replaced and the inherited views are
        // restyled below.
        super.initData();
        recordQuery = new RewardCouponPresenter(this);

        // 查询积分
        recordQuery.loadIntegral();
        initPager();
        ivShowGoods.setImageResource(R.drawable.bg_middle_reward_coupon);
        // 去掉标题
        tvTitle.setText("");
        tvTitleRecords.setText("");
        // 替换顶部图片
        layoutTop.setBackgroundResource(R.drawable.bg_reward_coupon_top_double);
        // 清空按钮文字
        btnTransfer.setText("");
        btnWithdrawal.setText("");
        // Both image-only buttons are set to full opacity, whatever alpha they had before.
        btnTransfer.setAlpha(1f);
        btnWithdrawal.setAlpha(1f);
        setupToolbar("",R.drawable.bg_reward_coupon_top_double);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_coupon;
    }

    @Override
    int getCouponType() {
        return 1;
    }

    private void initRefreshLayout() {

    }

    public void getTodayDate() {
        String today = "/h5/mySubsidy.html?login_str=";
        // The relative path sits between the API host and the token from getToken2.
        openShopWebView(ApiUrls.getApiHost() + today + getToken2());
    }

    @OnClick(R.id.iv_back)
    @Override
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_withdrawal)
    public void withdrawal() {
        // Nothing happens until an audit record is cached in MineActivity2.lastAudit. An
        // is_certification of 0 asks for real-name verification, 1 shows the under-review toast, 2
        // opens the withdraw page, and any other value does nothing.
        if (MineActivity2.lastAudit == null) return;
        double isAuth = MineActivity2.lastAudit.is_certification;

        if (isAuth != 2) {
            if (isAuth == 0) {
                showRealNameDialog();
            } else if (isAuth == 1){
                showToast("实名认证审核中，请审核通过后再操作");
            }
        } else {
            openShopWebView(ApiUrls.getApiHost() + "/rolls/withdraw?login_str=" + getToken2());
        }
    }

    @OnClick(R.id.btn_transfer)
    public void transfer() {
        // Uses the same certification gate as withdrawal, but a value of 2 opens the transfer-out
        // page instead.
        if (MineActivity2.lastAudit == null) return;
        double isAuth = MineActivity2.lastAudit.is_certification;

        if (isAuth != 2) {
            if (isAuth == 0) {
                showRealNameDialog();
            } else if (isAuth == 1){
                showToast("实名认证审核中，请审核通过后再操作");
            }
        } else {
            openShopWebView(ApiUrls.getApiHost() + "/rolls/transferout?login_str=" + getToken2());
        }
    }

    @OnClick(R.id.iv_show_goods)
    public void showGoods() {
        // bannerItem stays null until showIntegralInfo has run with a banner, so earlier taps are
        // ignored.
        if (bannerItem != null) {
            openShopWebView(bannerItem.jumpUrl);
        }
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean info) {
        tvBalance.setText(String.valueOf(info.money));

        // The banner is kept for showGoods; without one, the image keeps the default drawable set
        // in initData.
        bannerItem = info.banner;
        if(bannerItem != null) {
            Glide.with(this).load(bannerItem.imgUrl).into(ivShowGoods);
        }

    }

    @Override public void showMoneyList(YFMoneyListBean list) {
    }

    @Override
    public void showAuditStatus(AuditBean bean) {
    }

    @Override public void showAccountInfo(ReceiptAccountInfoBean bean, int arg) {
    }
}
