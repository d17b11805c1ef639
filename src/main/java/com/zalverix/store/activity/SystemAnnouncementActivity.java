/*
 * Shows a paged list of system notices that supports pull-to-load-more but not pull-to-refresh.
 * initData sets up the list and requests page 1. Each load-more asks for currentNotice.nextPage
 * while hasNextPage is true, and its callback prepends the notices already loaded, so the adapter
 * always receives the whole list so far. Network callbacks move to the UI thread before touching
 * views or currentNotice, which holds the latest page's paging fields and the combined list.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.SystemNoticeAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.SystemNoiceBean;

import okhttp3.FormBody;

public class SystemAnnouncementActivity extends MyBaseActivity {

    @BindView(R.id.rcvSystemAnnouncement)
    PullLoadMoreRecyclerView rcvSystemAnnouncement;

    private SystemNoticeAdapter adapter;
    private SystemNoiceBean currentNotice;
    /**
     * One instance of each listener and callback is reused for every request.
     */
    private FirstPageCallback firstPageCallback = new FirstPageCallback();
    private LoadMoreListener loadMoreListener = new LoadMoreListener();
    private LoadMoreCallback loadMoreCallback = new LoadMoreCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_announcement;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_system_announcement;
    }

    @Override
    protected void initData() {
        adapter = new SystemNoticeAdapter(this);
        rcvSystemAnnouncement.setLinearLayout();
        rcvSystemAnnouncement.setPullRefreshEnable(false);
        rcvSystemAnnouncement.setOnPullLoadMoreListener(loadMoreListener);
        rcvSystemAnnouncement.setAdapter(adapter);

        // The first page always uses account id "1" and a page size of 10.
        FormBody params = new FormBody.Builder()
                .add("accountId", "1")
                .add("pageSize", "10")
                .add("pageNum", "1")
                .build();
        StoreApi.fetchSystemNotice(params, firstPageCallback);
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

    private void finishLoadMore() {
        // The completion call is sent to the UI thread because network callbacks may arrive on
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rcvSystemAnnouncement.setPullLoadMoreCompleted();
            }
        });
    }

    private class LoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Load-more only stops the spinner if no page has loaded yet or the last page reported
            // no next page. For example, page 1 with nextPage 2 and hasNextPage true leads to a
            // request with pageNum "2".
            if (currentNotice != null && currentNotice.hasNextPage) {
                FormBody params = new FormBody.Builder()
                        .add("accountId", "1")
                        .add("pageSize", "10")
                        .add("pageNum", Integer.toString(currentNotice.nextPage))
                        .build();
                StoreApi.fetchSystemNotice(params, loadMoreCallback);
            } else {
                rcvSystemAnnouncement.setPullLoadMoreCompleted();
            }
        }
    }

    private class LoadMoreCallback implements app.http.ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemNoiceBean systemNoicebean = gson.fromJson(data, SystemNoiceBean.class);
                        // The old items go in front: 10 loaded plus 10 new gives 20, in order.
                        // currentNotice then takes the new page's paging fields along with the
                        // combined list.
                        systemNoicebean.list.addAll(0, currentNotice.list);
                        adapter.setNotices(systemNoicebean.list);
                        currentNotice = systemNoicebean;
                    }
                });
            }
            // Queued after the merge, so the spinner stops whether or not data came back.
            finishLoadMore();
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Errors are shown as a toast, and the load-more spinner is stopped too.
                    app.utils.ToastUtils.showSingle(getBaseContext(), desc);
                    rcvSystemAnnouncement.setPullLoadMoreCompleted();
                }
            });
        }
    }

    private class FirstPageCallback implements app.http.ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            // If the first page returns empty data, currentNotice stays null, so any later
            // load-more just stops the spinner.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemNoiceBean systemNoicebean = gson.fromJson(data, SystemNoiceBean.class);
                        adapter.setNotices(systemNoicebean.list);
                        currentNotice = systemNoicebean;
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.utils.ToastUtils.showSingle(getBaseContext(), desc);
                }
            });
        }
    }

}
