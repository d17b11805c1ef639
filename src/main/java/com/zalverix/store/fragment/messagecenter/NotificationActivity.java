/*
 * Shows a paged list of notification letters above a dismissable notice banner. initData sets up
 * the SpringView and RecyclerView, then fires two independent requests: the message configuration,
 * which can hide the banner, and page 1 of the letters. NoticeListCallback reads
 * "letterVoPageInfo", replaces or appends rows based on page, and advances page.
 * NoticeRefreshListener then uses noticeList.hasNextPage and page to decide what load-more sends.
 * Every list request gets a new callback instance, but all of them share the page and noticeList
 * fields. Tapping the banner icon stores a preference flag and hides the banner, and tapping its
 * text opens NoticeActivity.
 */
package com.zalverix.store.fragment.messagecenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NoticeActivity;
import com.zalverix.store.adapter.NoticeAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.NoticeBean;
import com.zalverix.store.bean.NoticeListBean;
import com.zalverix.store.bean.notice.MessageConfigurationBean;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.widget.MainPageHeader;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;
import org.json.JSONObject;
import org.json.JSONException;

public class NotificationActivity extends MyBaseActivity {


    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoticeData)
    LinearLayout tvNoticeData;
    private NoticeAdapter adapter;
    /**
     * Last parsed page. It stays null until the first successful reply, and load-more uses that
     * null to restart from page 1.
     */
    private NoticeListBean noticeList;
    private NoticeBean requestBean = new NoticeBean();
    /**
     * Next page to send. Reset to 1 by loadFirstPage and increased by one after each parsed reply.
     */
    private int page = 1;
    /**
     * Set only by MessageConfigCallback, which reads it to decide whether the banner stays
     * visible.
     */
    private ArrayList<MessageConfigurationBean> messageConfigs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_notice;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "通知";
    }

    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new NoticeRefreshListener());
        adapter = new NoticeAdapter(getContext());
        // With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // These two requests complete in either order, and both callbacks call hideLoading2.
        loadMessageConfiguration();
        loadFirstPage();
    }

    /**
     * Posts an empty form body; MessageConfigCallback handles the reply.
     */
    private void loadMessageConfiguration() {
        FormBody formBody = new FormBody.Builder()
                .build();
        StoreApi.fetchMessageConfiguration(formBody,new MessageConfigCallback());
    }

    /**
     * Shows loading, resets page to 1 and sends it as the "pageNum" form field.
     */
    private void loadFirstPage() {
        showLoading2();
        page = 1;
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", "" + page)
                .build();
        StoreApi.fetchLetterList(formBody, new NoticeListCallback());
    }

    /**
     * A non-empty posted list shows the SpringView; an empty one shows tvNoticeData instead.
     */
    @Subscribe
    public void onEvent(List<NoticeListBean.Notice> beans) {
        if (beans.size() > 0) {
            showData(true);
        } else {
            showData(false);
        }
    }

    @OnClick({R.id.iv_notice, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice:
                SharedPreferences sp = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                sp.edit().putBoolean("is_first_enter_notice", false).commit();
                rlNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_notice:
                openActivity(NoticeActivity.class);
                break;
        }
    }

    private class NoticeListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        springView.onFinishFreshAndLoad();
                        try {
                            // A missing key throws JSONException, which is only printed; the rows
                            // and page stay unchanged.
                            String newData = new JSONObject(data).getString("letterVoPageInfo");
                            noticeList = gson.fromJson(newData, NoticeListBean.class);
                            // Page 1 replaces the rows and later pages append. For example, after
                            // a refresh, page 1 replaces the list and page becomes 2; the next
                            // load-more sends 2, appends, and page becomes 3.
                            if (page == 1) {
                                adapter.setNotices(noticeList.list);
                            } else {
                                adapter.appendNotices(noticeList.list);
                            }
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Empty data only stops the indicators.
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
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    showData(false);
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }

    private class NoticeRefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Stops the header animation at once; the reply's callback stops it again when it
            // arrives.
            springView.onFinishFreshAndLoad();
            loadFirstPage();
        }

        @Override
        public void onLoadmore() {
            if (noticeList != null) {
                if (noticeList.hasNextPage) {
                    FormBody formBody = new FormBody.Builder()
                            .add("pageNum", "" + page)
                            .build();
                    StoreApi.fetchLetterList(formBody, new NoticeListCallback());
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
                        FormBody formBody = new FormBody.Builder()
                                .add("pageNum", "" + page)
                                .build();
                        StoreApi.fetchLetterList(formBody, new NoticeListCallback());
                    }
                });

            }
        }
    }

    /**
     * Parses non-empty data into a list of MessageConfigurationBean on the UI thread; empty data
     * leaves the banner unchanged.
     */
    private class MessageConfigCallback implements ResultCallback{

        @Override
        public void onResult2(String code, String desc, final String data) {
            if(!TextUtils.isEmpty(data)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        messageConfigs = JsonUtils.parseList(data, MessageConfigurationBean.class);
                        // The first entry with status 1 hides the banner, and return ends the
                        // loop; if none has status 1, the banner keeps its current visibility.
                        for (MessageConfigurationBean datas : messageConfigs){
                            if(datas.status==1){
                                rlNotice.setVisibility(View.GONE);
                               return;
                            }
                        }

                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                }
            });
        }
    }
    /**
     * True shows springView and hides tvNoticeData; false does the reverse.
     */
    private void showData(Boolean isTrue) {
        if (isTrue) {
            springView.setVisibility(View.VISIBLE);
            tvNoticeData.setVisibility(View.GONE);
        } else {
            springView.setVisibility(View.GONE);
            tvNoticeData.setVisibility(View.VISIBLE);
        }
    }
}
