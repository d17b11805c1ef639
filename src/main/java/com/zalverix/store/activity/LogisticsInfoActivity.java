/*
 * Shows a paged list of order logistics. Pages are loaded by pulling up on a SpringView footer.
 * initData sets up the list and requests page 1. Each pull-up then asks for listBean.nextPage, or
 * retries page 1 while no page has been parsed yet. loadPage posts the request, and its callback
 * parses the page and hands its list to the adapter. Every callback path clears the loading flag
 * and closes the footer on the UI thread.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.LogisticsInfoAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.LogisticsListBean;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

public class LogisticsInfoActivity extends MyBaseActivity {


    @BindView(R.id.rcvLogisticsInfoList)
    RecyclerView rcvLogisticsInfoList;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Last parsed page; it is replaced by every successful response, so hasNextPage and nextPage
     * always describe the most recent page.
     */
    LogisticsListBean listBean;
    LogisticsInfoAdapter adapter;
    /**
     * True from loadPage until a success, empty or error response is handled on the UI thread.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_logistics_info;
    }

    @Override
    protected void initData() {
        adapter = new LogisticsInfoAdapter(this);
        // The footer enables pull-up, which reaches LoadMoreListener.onLoadmore.
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new LoadMoreListener());
        rcvLogisticsInfoList.setLayoutManager(new LinearLayoutManager(this));
        rcvLogisticsInfoList.setAdapter(adapter);
        // Loading always starts from page 1. Later pages come only from the footer callback
        // onLoadmore().
        loadPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        finish();
    }


    private class LoadMoreListener implements SpringView.OnFreshListener {

        /**
         * Left empty, so pulling down never reloads. Data is loaded only by initData and by
         * onLoadmore().
         */
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadmore() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // listBean stays null until a page has been parsed. Until then page 1 is
                    // requested again rather than a next page, unless a request is still pending.
                    if (listBean != null) {
                        if (listBean.hasNextPage) {
                            // Example: if the last response had hasNextPage true and nextPage 2,
                            // this posts pageNum "2".
                            loadPage(listBean.nextPage);
                        } else {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShort(getBaseContext(), "没有更多数据了");
                        }
                    } else if (loading) {
                        springView.onFinishFreshAndLoad();
                    } else {
                        loadPage(1);
                    }
                }
            });
        }
    }

    private void loadPage(int pageNum) {
        // Set before sending, so a pull-up during the first request only closes the footer instead
        // of sending page 1 twice.
        loading = true;
        // accountId is fixed at "1" and the page size at 10; pageNum is the only value that varies
        // between requests.
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .add("pageSize", "10")
                .add("pageNum", Integer.toString(pageNum))
                .build();
        StoreApi.findOrderLogistics(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // An empty body leaves listBean and the adapter unchanged and only closes the
                // footer.
                if (TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            springView.onFinishFreshAndLoad();
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing and the adapter update run on the UI thread, like the listBean
                        // reads in onLoadmore.
                        LogisticsListBean logisticsInfoBean = gson.fromJson(data, LogisticsListBean.class);
                        listBean = logisticsInfoBean;
                        adapter.addLogistics(listBean.list);
                        loading = false;
                        springView.onFinishFreshAndLoad();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                // On an error the server's desc is toasted; listBean keeps its previous page, so
                // the next pull-up repeats the same choice of page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }
}
