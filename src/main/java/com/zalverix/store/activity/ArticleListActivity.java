/*
 * Shows a banner image and a pull-to-refresh list of news articles fetched from StoreApi. initData
 * and onRefresh both send the same pair of requests: one for the banner and one for news page 1,
 * each answered by a shared callback instance. NewsPageCallback stores each parsed page in
 * newsPage and appends its list to the adapter. onLoadmore reads newsPage.hasNextPage and nextPage
 * to ask for the following page. Both callbacks post their work to the UI thread, and every path,
 * including failures and the no-next-page case, ends the SpringView pull with
 * onFinishFreshAndLoad.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ArticleListAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.ActionBannerBean;
import com.zalverix.store.bean.ActionNewsPageBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.widget.MainPageHeader;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

public class ArticleListActivity extends MyBaseActivity {
    @BindView(R.id.rcvArticleList)
    RecyclerView rcvArticleList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ivArticleIcon)
    ImageView ivArticleIcon;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;

    /**
     * Created in initData and shared with the callbacks, which only ever append to it; onRefresh
     * is the only place it is cleared.
     */
    private ArticleListAdapter adapter;
    /**
     * Last news page received. It stays null until a news response arrives, and its hasNextPage
     * and nextPage decide what SpringListener.onLoadmore() requests.
     */
    private ActionNewsPageBean newsPage;//新闻按页加载

    //callbacks
    private BannerCallback bannerCallback = new BannerCallback();
    /**
     * One instance of each callback serves every request of its kind, which works because neither
     * holds per-request state.
     */
    private NewsPageCallback newsCallback = new NewsPageCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_article_list;
    }

    @Override
    protected void initData() {
        // The SpringListener set here drives later reloads and paging. The first load is started
        // directly below rather than through onRefresh, so the adapter is not cleared here.
        springView.setHeader(new MainPageHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringListener());
        adapter = new ArticleListAdapter(this);
        rcvArticleList.setLayoutManager(new LinearLayoutManager(this));
        rcvArticleList.setAdapter(adapter);
        // First load: a banner request with advertisementId 1, then news page 1 for accountId 1
        // and type 1 with no pageSize field, unlike the paged requests in onLoadmore, which send
        // 4.
        FormBody formBody = new FormBody.Builder()
                .add("advertisementId", "1")
                .build();
        StoreApi.fetchStrategyBanner(formBody, bannerCallback);
        FormBody formBody1 = new FormBody.Builder()
                .add("accountId", "1")
                .add("type", "1")
                .add("pageNum", "1")
                .build();
        StoreApi.fetchStrategyNews(formBody1, newsCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ArticleListActivity_ViewBinding, which looks the views up in the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * Back finishes the activity and the message button opens NewCenterActivity; any other id
     * falls through the switch with no action.
     */
    @OnClick({R.id.rltBack, R.id.rltMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltMessage:
                openActivity(NewCenterActivity.class);
                break;
        }
    }

    private class SpringListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Clears the list before reloading because NewsPageCallback only appends; without
            // this, the refreshed page 1 would follow the old articles. newsPage keeps its old
            // value until the new response arrives.
            adapter.clearArticles();
            FormBody formBody = new FormBody.Builder()
                    .add("advertisementId", "1")
                    .build();
            StoreApi.fetchStrategyBanner(formBody, bannerCallback);
            FormBody formBody1 = new FormBody.Builder()
                    .add("accountId", "1")
                    .add("type", "1")
                    .add("pageNum", "1")
                    .build();
            StoreApi.fetchStrategyNews(formBody1, newsCallback);
        }

        @Override
        public void onLoadmore() {
            // No news page has been stored yet, so the first-load requests, banner included, are
            // repeated instead of paging.
            if (newsPage == null) {
                FormBody formBody = new FormBody.Builder()
                        .add("advertisementId", "1")
                        .build();
                StoreApi.fetchStrategyBanner(formBody, bannerCallback);
                FormBody formBody1 = new FormBody.Builder()
                        .add("accountId", "1")
                        .add("type", "1")
                        .add("pageNum", "1")
                        .build();
                StoreApi.fetchStrategyNews(formBody1, newsCallback);
            } else {
                // Example: after a response with hasNextPage true and nextPage 3, this sends
                // pageNum 3 with pageSize 4. The reply is appended, and its own nextPage is used
                // the next time.
                if (newsPage.hasNextPage) {
                    FormBody formBody = new FormBody.Builder()
                            .add("accountId", "1")
                            .add("type", "1")
                            .add("pageSize", "4")
                            .add("pageNum", Integer.toString(newsPage.nextPage))
                            .build();
                    StoreApi.fetchStrategyNews(formBody, newsCallback);
                } else {
                    // The pull is finished here because no request is sent, so no callback will
                    // finish it; a toast says there is no next page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showSingle(getBaseContext(), "没有下一页了");
                        }
                    });
                }
            }
        }
    }

    private class NewsPageCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            // With empty data, newsPage and the adapter are left unchanged and only the pull state
            // is finished; code and desc are not used.
            if (!TextUtils.isEmpty(data)) {
                // Parsing and the adapter update both run on the UI thread. The new page replaces
                // newsPage, so the next onLoadmore follows its nextPage.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ActionNewsPageBean bean = gson.fromJson(data, ActionNewsPageBean.class);
                        newsPage = bean;
                        adapter.addArticles(newsPage.list);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                });
            }
        }

        /**
         * A failure carries no data: desc is shown as a toast and newsPage is untouched, so the
         * next load-more retries from the last stored page.
         */
        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showSingle(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Parses the banner before posting to the UI thread, where it loads the banner image and makes
     * the icon open the banner's target through ActivityNavigator.openByType with its type and
     * keyData.
     */
    class BannerCallback implements ResultCallback {
        private BannerCallback() {
        }

        @Override
        public void onResult2(String code, String desc, String data) {
            // With empty data only springView.onFinishFreshAndLoad() runs on this path.
            if (!TextUtils.isEmpty(data)) {
                ActionBannerBean bean = gson.fromJson(data, ActionBannerBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (!TextUtils.isEmpty(bean.imgUrl)) {
                            // A fixed processing suffix is appended to imgUrl. An empty imgUrl
                            // skips the load and leaves the current image, but the click target
                            // below is still replaced.
                            ImageUtils2.loadUrlInto(ArticleListActivity.this, ivArticleIcon, bean.imgUrl + "?imageView2/1/w/710/h/245");
                        }
                        // Each banner response sets a new listener that captures that response's
                        // bean, so a click always uses the latest banner.
                        ivArticleIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openByType(ArticleListActivity.this, bean.type, bean.keyData);
                            }
                        });
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showSingle(getBaseContext(), desc);
                }
            });
        }
    }
}
