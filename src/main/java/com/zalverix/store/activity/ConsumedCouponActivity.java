/*
 * Shows one kind of coupon balance on top of BaseCouponsActivity, with a tabbed pager labeled
 * transferred-in and transferred-out. initData creates the presenter before asking it to load
 * counts, then runs the base setup. The balance data arrives through showCoupon, which shows
 * integralNum, keeps the bean, and points the transfer button at the bean's purchase URL. The
 * goods icon opens the same URL once a bean with a URL is held.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.contract2.ConsumedCouponContract;
import com.zalverix.store.presenter.ConsumedCouponPresenter;
import com.zalverix.store.utils.ActivityNavigator;

public class ConsumedCouponActivity extends BaseCouponsActivity implements ConsumedCouponContract.ConsumedCouponView {

    @BindView(R.id.btn_transfer)
    TextView btnTransfer;

    @BindView(R.id.btn_withdrawal)
    TextView btnWithdrawal;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;

    private ConsumedCouponBean couponBean;
    private ConsumedCouponContract.ConsumedCouponPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_coupon;
    }

    @Override
    protected void initData() {
        // Created first because loadCount is called on it a few lines below.
        presenter = new ConsumedCouponPresenter(this);

        layoutTop.setBackground(getResources().getDrawable(R.drawable.bg_consumed_coupon_top_double));

        tvTabIn.setText("已转入");
        tvTabOut.setText("已转出");
        initPager();
        presenter.loadCount();
        super.initData();
        btnWithdrawal.setEnabled(false);

        setupToolbar("补贴券 ", R.drawable.bg_consumed_coupon_top);

    }
    @OnClick(R.id.btn_withdrawal)
    public void signIn() {
    }

    @Override
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * 打开购买商品页面
     */
    @OnClick(R.id.iv_show_goods)
    public void showGoods() {
        // Does nothing until showCoupon has stored a bean with a non-null buyGoodsUrl.
        if (couponBean != null && couponBean.buyGoodsUrl != null)
            ActivityNavigator.openH5Page(this, couponBean.buyGoodsUrl);
    }

    @Override
    int getCouponType() {
        return 3;
    }

    @Override
    public void showCoupon(ConsumedCouponBean couponBean) {
        tvBalance.setText(couponBean.integralNum);
        this.couponBean = couponBean;
        // Each call sets a new listener, replacing the previous one, so the transfer button always
        // opens the URL from the most recent bean.
        findViewById(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponBean here is the method parameter, which the listener captures, not the
                // field.
                openH5Url(couponBean.buyGoodsUrl);
            }
        });

        TextUtils.isEmpty(couponBean.todoNum);
    }

    @Override
    public void showChains(YFChainListBean bean) {

    }


    /**
     * Holds a page's type string and whether more pages may be loaded for it.
     */
    public static class PageParams {
        public String type;
        public boolean canLoadMore;

        public PageParams(String type, boolean canLoadMore) {
            this.type = type;
            this.canLoadMore = canLoadMore;
        }
    }
}
