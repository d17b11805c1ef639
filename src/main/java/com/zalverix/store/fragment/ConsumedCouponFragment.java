/*
 * Displays one paged record list inside a coupon screen and picks the presenter that loads it from
 * the couponType argument. Type 1 uses a RewardCouponPresenter held as a WalletPresenter, 2 and 4
 * use a CouponPresenter or its CashablePresenter subtype, and 3 uses a ConsumedCouponPresenter.
 * The showIntegral, showMoneyList and showChains callbacks each switch between the list and the
 * no-data layout and store hasNextPage. Each one also creates or appends to the shared
 * RewardCouponRecordAdapter and posts PageParams and LoadFinishEvent on the EventBus. More pages
 * are requested by the refresh layout's load-more gesture or by a PageIndex event whose position
 * matches this fragment's own.
 */
package com.zalverix.store.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalverix.store.R;
import com.zalverix.store.activity.BaseCouponsActivity;
import com.zalverix.store.activity.ConsumedCouponActivity;
import com.zalverix.store.adapter.RewardCouponRecordAdapter;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.contract2.ConsumedCouponContract;
import com.zalverix.store.contract2.IntegralContract;
import com.zalverix.store.contract2.WalletContract;
import com.zalverix.store.presenter.CashablePresenter;
import com.zalverix.store.presenter.ConsumedCouponPresenter;
import com.zalverix.store.presenter.CouponPresenter;
import com.zalverix.store.presenter.RewardCouponPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忠到的优惠券（积分、账户余额、优惠券、优惠券码）
 */
public class ConsumedCouponFragment extends BaseFragment2 implements ConsumedCouponContract.ConsumedCouponView, IntegralContract.IntegralView, WalletContract.WalletView {

    /**
     * These three fields stay package-private so ConsumedCouponFragment_ViewBinding can assign
     * them; they are null before binding and after unbind.
     */
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    View layoutNoData;

    /**
     * Each presenter is created on first use and reused for later pages; only the one matching
     * couponType gets created.
     */
    private ConsumedCouponContract.ConsumedCouponPresenter integralPresenter;
    private CouponPresenter couponPresenter;
    private WalletContract.WalletPresenter moneyPresenter;

    /**
     * hasNextPage starts false, so a load-more request before the first result just closes the
     * loader without fetching; pageIndex is 1-based and rises by one per fetched page.
     */
    private boolean hasNextPage;
    protected int pageIndex = 1;
    /**
     * Holds the "type" argument; it may be null until a result callback replaces it with an empty
     * string.
     */
    private String recordType;
    protected RewardCouponRecordAdapter couponAdapter;
    private int couponType;
    /**
     * startDate and endDate are never changed in this class and are sent as the date range on
     * every request.
     */
    protected String startDate = "";
    protected String endDate = "";
    /**
     * Index that picks out the PageIndex events meant for this fragment.
     */
    private int position;

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumed_coupon;
    }

    @Override
    protected void loadData2() {

        registerEventBus();
        // The fragment must be created with arguments. A missing "couponType" or "position" reads
        // as 0 from the Bundle, and couponType 0 matches no case in loadByCouponType, so nothing
        // is loaded.
        recordType = getArguments().getString("type");
        couponType = getArguments().getInt("couponType");
        position = getArguments().getInt("position");
        loadByCouponType();
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh is off; the layout is used only to load further pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    private void loadByCouponType() {
        // Types 2 and 4 share loadCoupons and differ only in which presenter class it builds; any
        // other value sends no request.
        switch (couponType) {
            case 1:
                loadCashable(recordType);
                break;
            case 2:
            case 4:
                loadCoupons(recordType);
                break;
            case 3:
                loadIntegral(recordType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMore(BaseCouponsActivity.PageIndex event) {
        // Only the fragment whose position matches the event reacts to a PageIndex event.
        if (event.position == position) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Example: after page 1 reports hasNextPage true, a load-more sets pageIndex to 2 and
        // repeats the same presenter call with the same type and dates. Once a page reports false,
        // the loader is closed and LoadFinishEvent is posted with no request.
        if (hasNextPage) {
            pageIndex++;
            loadByCouponType();
        } else {
            refreshLayout.finishLoadMore();
            postEvent(new BaseCouponsActivity.LoadFinishEvent());
        }
    }

    private void loadCoupons(String type) {
        if (couponPresenter == null)
            switch (couponType) {
                case 2:
                    couponPresenter = new CouponPresenter(this);
                    break;
                case 4:
                    couponPresenter = new CashablePresenter(this);
            }

        // A null type is sent as an empty string, so the presenter always gets a non-null filter.
        if (type != null) {
            couponPresenter.loadList(startDate, endDate, type, pageIndex);
        } else {
            couponPresenter.loadList(startDate, endDate, "", pageIndex);
        }
    }

    private void loadIntegral(String type) {
        if (integralPresenter == null)
            integralPresenter = new ConsumedCouponPresenter(this);
        if (type != null) {
            integralPresenter.loadCoupons(startDate, endDate, type, pageIndex);
        } else {
            integralPresenter.loadCoupons(startDate, endDate, "", pageIndex);
        }
    }

    private void loadCashable(String type) {
        if (moneyPresenter == null)
            moneyPresenter = new RewardCouponPresenter(this);

        if (type != null) {
            moneyPresenter.withdraw(startDate, endDate, String.valueOf(type), pageIndex);
        } else {
            moneyPresenter.withdraw(startDate, endDate, "", pageIndex);
        }
    }

    @SuppressLint("WrongConstant")
    private void showChainList(List<YFChainListBean.ListBean> list) {
        // Each show*List method builds the adapter only on the first result. Later results go
        // through appendData on the existing adapter.
        couponAdapter = new RewardCouponRecordAdapter(list, couponType);
        rvRecords.setAdapter(couponAdapter);
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    //    积分
    @SuppressLint("WrongConstant")
    private void showIntegralList(List<IntegralBean.getIntegralData> list) {
        couponAdapter = new RewardCouponRecordAdapter(list, couponType);
        rvRecords.setAdapter(couponAdapter);
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    //钱包
    @SuppressLint("WrongConstant")
    private void showMoneyRecords(List<YFMoneyListBean.Record> list) {
        couponAdapter = new RewardCouponRecordAdapter(list, couponType);
        rvRecords.setAdapter(couponAdapter);
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * These callbacks come from the implemented contracts; this screen does nothing with their
     * results.
     */
    @Override
    public void showCoupon(ConsumedCouponBean couponBean) {

    }

    //    可提现优惠券的回调
    @Override
    public void showCoupon(MyCashableCouponBean myCashableCouponBean) {

    }

    @Override
    public void showPageCount(int pageCount) {

    }

    @Override
    public void showIntegralInfo2(IntegralInfoBean integralInfoBean) {

    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {

    }

    @Override
    public void showIntegral(IntegralBean integralBean) {
        // The load-more spinner is closed first, whatever the page holds.
        refreshLayout.finishLoadMore();
        List<IntegralBean.getIntegralData> list = integralBean.list;
        // An empty page shows the no-data layout only when nothing has been shown yet; once an
        // adapter exists, earlier rows stay visible.
        if (list != null && list.size() > 0) {
            rvRecords.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else if (couponAdapter == null) {
            rvRecords.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }

        hasNextPage = integralBean.hasNextPage;
        // Load-more is switched off once the server reports no next page, so the gesture stops
        // firing.
        if (!hasNextPage)
            refreshLayout.setEnableLoadMore(false);

        // PageParams carries an empty string rather than null when no type was given.
        if (recordType == null) recordType = "";
        postEvent(new ConsumedCouponActivity.PageParams(recordType, integralBean.hasNextPage));
        // The first result builds the adapter even when its list is empty or null, so every later
        // page goes through appendData.
        if (couponAdapter == null) {

            showIntegralList(list);
        } else {
            couponAdapter.appendData(list);
            couponAdapter.notifyDataSetChanged();
        }


        postEvent(new BaseCouponsActivity.LoadFinishEvent());
    }

    @Override
    public void showMoneyList(YFMoneyListBean integralBean) {
        refreshLayout.finishLoadMore();
        List<YFMoneyListBean.Record> list = integralBean.list;
        if (list != null && list.size() > 0) {
            rvRecords.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else if (couponAdapter == null) {
            rvRecords.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }

        // This callback records hasNextPage but leaves load-more enabled; loadNextPage then ends
        // each further attempt without a request.
        hasNextPage = integralBean.hasNextPage;
        if (recordType == null) recordType = "";
        if (couponAdapter == null) {
            showMoneyRecords(list);
        } else {
            couponAdapter.appendData(list);
            couponAdapter.notifyDataSetChanged();
        }
        // Here LoadFinishEvent is posted before PageParams, the reverse of the order in
        // showIntegral and showChains.
        postEvent(new BaseCouponsActivity.LoadFinishEvent());
        postEvent(new ConsumedCouponActivity.PageParams(recordType, integralBean.hasNextPage));
    }

    @Override
    public void showAuditStatus(AuditBean auditBean) {

    }

    @Override
    public void showAccountInfo(ReceiptAccountInfoBean bean, int resultCode) {

    }

    @Override
    public void showChains(YFChainListBean yfChainListBean) {
        refreshLayout.finishLoadMore();
        List<YFChainListBean.ListBean> list = yfChainListBean.list;

        if (list != null && list.size() > 0) {
            rvRecords.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else if (couponAdapter == null) {
            rvRecords.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }

        hasNextPage = yfChainListBean.hasNextPage;

        if (recordType == null) recordType = "";
        postEvent(new ConsumedCouponActivity.PageParams(recordType, yfChainListBean.isHasNextPage()));
        if (couponAdapter == null) {

            showChainList(list);
        } else {
            couponAdapter.appendData(list);
            couponAdapter.notifyDataSetChanged();
        }

        postEvent(new BaseCouponsActivity.LoadFinishEvent());
    }
}
