/*
 * Shows a paged list of logistics orders inside a pull-to-refresh container. initData sets up the
 * SpringView and the RecyclerView adapter, then requests page 1. LogisticsCallback reads
 * "allWuLiuVoPageInfo" from each reply, replaces or appends adapter rows depending on page, and
 * then advances page. That counter and orderList are shared with the refresh listener, and
 * load-more relies on the callback having already moved page forward. Whether the list or the
 * empty view shows is switched by showData, from event-bus order lists and from failure paths.
 */
package com.zalverix.store.fragment.messagecenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.adapter.OrderListAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FunBean;
import com.zalverix.store.bean.NoticeListBean;
import com.zalverix.store.bean.OrderListBean;
import com.zalverix.store.widget.MainPageHeader;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.json.JSONException;

/**
 * 物流列表
 */
public class LogisticsActivity extends MyBaseActivity {

    private static final String TAG = "LogisticsActivity";
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    LinearLayout tvNoData;
    private OrderListAdapter adapter;
    private OrderListBean orderList;
    /**
     * One callback instance serves both first-page and load-more replies, and it tells them apart
     * only by the current value of page.
     */
    private LogisticsCallback responseCallback = new LogisticsCallback();
    private List<NoticeListBean.Notice> notices = new ArrayList<>();
    /**
     * Reused for every request; only pageNum is rewritten before it is serialized.
     */
    private FunBean requestBean = new FunBean();
    /**
     * Next page to request. It is set to 1 on refresh and increased by one after each parsed
     * reply, so once page 1 arrives it holds 2, which load-more then sends.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_order;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "物流";
    }

    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new LogisticsRefreshListener());
        adapter = new OrderListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The initial fetch runs after the adapter is attached, because the callback writes its
        // rows into that adapter.
        loadFirstPage();
    }

    /**
     * Shows the loading indicator, resets page to 1 and sends the request; LogisticsCallback hides
     * the indicator again.
     */
    private void loadFirstPage() {
        showLoading2();
        page = 1;
        requestBean.pageNum = "" + page;
        StoreApi.fetchAppLogistics(gson.toJson(requestBean), responseCallback);
    }

    /**
     * Order lists posted on the event bus decide visibility: a non-empty list shows the
     * SpringView, an empty one shows the no-data layout.
     */
    @Subscribe
    public void onEvent(List<OrderListBean.Order> beans) {
        if (beans.size() > 0) {
            showData(true);
        } else {
            showData(false);
        }
    }

    /**
     * Every branch posts to the UI thread, hides loading and ends the SpringView refresh or load
     * animation, so the header or footer does not keep spinning.
     */
    private class LogisticsCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        springView.onFinishFreshAndLoad();
                        try {
                            // A missing key throws JSONException, which is caught below and
                            // switches to the empty view.
                            String newdata = new JSONObject(data).getString("allWuLiuVoPageInfo");
                            orderList = gson.fromJson(newdata, OrderListBean.class);
                            // Page 1 replaces the rows and later pages append. For example,
                            // refresh sets page to 1, the reply replaces the rows and page becomes
                            // 2; load-more then sends 2, appends, and page becomes 3.
                            if (page == 1) {
                                adapter.setOrders(orderList.list);
                            } else {
                                adapter.appendOrders(orderList.list);
                            }
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showData(false);
                        }
                    }
                });
            } else {
                // Empty data only stops the indicators; the rows and page stay as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        springView.onFinishFreshAndLoad();
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    hideLoading2();
                    showData(false);
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }

    private class LogisticsRefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            loadFirstPage();
        }

        /**
         * Bases its choice on the last parsed page: hasNextPage sends the current page, false just
         * stops the footer with a "no next page" toast, and with nothing parsed yet it restarts at
         * page 1.
         */
        @Override
        public void onLoadmore() {
            if (orderList != null) {
                if (orderList.hasNextPage) {
                    requestBean.pageNum = "" + page;
                    StoreApi.fetchAppLogistics(new Gson().toJson(requestBean), responseCallback);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            showToast("没有下一页了");
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        page = 1;
                        requestBean.pageNum = "" + page;
                        StoreApi.fetchAppLogistics(new Gson().toJson(requestBean), responseCallback);
                    }
                });

            }
        }
    }

    /**
     * True shows springView and hides tvNoData; false does the reverse.
     */
    private void showData(Boolean haveData) {
        if (haveData) {
            springView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            springView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
