/*
 * Shows the user's return and after-sale orders in a pull-to-refresh list, one page at a time.
 * initData sets up the list and adapter, starts the first load, and installs a listener where
 * refresh resets pageNum to 1 and load-more keeps the current value. loadReturnOrders posts
 * pageNum to StoreApi. Back on the UI thread it replaces the adapter data on page 1 or appends
 * otherwise, toggles the empty tip, and advances pageNum only when the reply says another page
 * exists. An OrderChangedEvent also restarts the list from page 1.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ExchangeSellAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.OrderReturnInforBean;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import okhttp3.FormBody;

@Route(path = "/mine/afterSale")
public class ExchangeSellActivity extends MyBaseActivity {

    @BindView(R.id.rlv_exchange_sell)
    PullLoadMoreRecyclerView rlvExchangeSell;
    @BindView(R.id.rlt_tips)
    View rltTips;

    private ExchangeSellAdapter adapter;
    private OrderReturnInforBean orderReturnInfo;
    /**
     * Page to request next. It starts at 1 and is reset to 1 by refresh or an order change event.
     * It is incremented only after a reply with hasNextPage, so load-more asks for the following
     * page.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_sell;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "退换/售后";
    }

    @Override
    protected void initData() {

        setupToolbar();
        rlvExchangeSell.setLinearLayout();
        adapter = new ExchangeSellAdapter(this);
        rlvExchangeSell.setAdapter(adapter);
        // The first load uses pageNum 1, so its reply replaces the adapter contents.
        loadReturnOrders();

        rlvExchangeSell.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting before the load makes the reply go through setData rather than
                // addData.
                pageNum = 1;
                ExchangeSellActivity.this.loadReturnOrders();
            }
            @Override
            public void onLoadMore() {
                // There is no increment here because pageNum was already advanced by the previous
                // reply that reported hasNextPage.
                ExchangeSellActivity.this.loadReturnOrders();
            }
        });
    }

    // Requests the current page of return/after-sale orders
    private void loadReturnOrders() {

        FormBody commonParams = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .build();

        StoreApi.fetchOrderReturnInfo(commonParams, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The reply is parsed on the callback's thread, and the view changes are
                    // posted to the UI thread below.
                    orderReturnInfo = gson.fromJson(data, OrderReturnInforBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Example: page 1 with 5 items replaces the list and hides the tip,
                            // and page 2 with 5 items appends them. Page 1 with none clears the
                            // list and shows the tip.
                            if (null != orderReturnInfo.list && orderReturnInfo.list.size() > 0) {
                                if (pageNum == 1) {
                                    adapter.setData(orderReturnInfo.list);
                                } else {
                                    adapter.addData(orderReturnInfo.list);
                                }
                                rltTips.setVisibility(View.GONE);
                            } else {
                                // Only page 1 clears the adapter; the tip is shown whenever the
                                // reply's list is null or empty.
                                if (pageNum == 1) {
                                    adapter.setData(new ArrayList<>());
                                }
                                rltTips.setVisibility(View.VISIBLE);
                            }
                            // hasNextPage both advances pageNum (for example 1 to 2) and enables
                            // push-to-load. Without it, load-more is turned off and pageNum stays
                            // where it is.
                            if (orderReturnInfo.hasNextPage) {
                                pageNum++;
                                rlvExchangeSell.setPushRefreshEnable(true);
                            } else {
                                rlvExchangeSell.setPushRefreshEnable(false);
                            }
                            // Stops whichever refresh or load-more indicator started this request.
                            rlvExchangeSell.setPullLoadMoreCompleted();
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // On failure this ends the loading indicator and shows the server's desc. pageNum
                // is left unchanged, so a retry asks for the same page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        rlvExchangeSell.setPullLoadMoreCompleted();
                        showMessage(desc);
                    }
                });

            }
        });


    }

    @Subscribe
    public void onEvent(OrderChangedEvent event) {
        // Restarts from page 1 so the next reply replaces the whole list instead of appending to
        // it.
        pageNum = 1;
        loadReturnOrders();
    }

}
