/*
 * Shows investment statistics and a paged list of investment records, loaded through a chain of
 * two StoreApi requests. Each onResume shows a loading indicator and requests the totals.
 * InfoCallbackHolder fills the amount views, resets pageNum to 1 and requests the first list page.
 * InfoListCallback replaces or appends the adapter's items depending on pageNum and then advances
 * pageNum. On a non-empty page, it turns on load-more paging and a scroll listener that shows
 * title_Layout once scrolling passes layout_content1. A rules link fetches help text and opens it
 * in TitleBrowseActivity.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.AttractListAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AttractInfoBean;
import com.zalverix.store.bean.AttractListBean;
import com.zalverix.store.bean.AttractPageBean;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.ObServableScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * ARouter can open this screen by the path /mine/investmentStatistics.
 */
@Route(path = "/mine/investmentStatistics")
public class AttractListActivity extends MyBaseActivity {
    @BindView(R.id.tv_layout)
    LinearLayout tv_layout;         //底部有列表数据
    @BindView(R.id.layout_recyclerView)
    RelativeLayout layout_recyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.NoData)
    LinearLayout NoData;
    @BindView(R.id.ivAmount1)
    TextView ivAmount1;
    @BindView(R.id.ivAmount4)
    TextView ivAmount4;             //累计结算
    @BindView(R.id.ivAmount6)
    TextView ivAmount6;             //昨日结算
    @BindView(R.id.scrollView)
    ObServableScrollView scrollView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.layout_content1)
    LinearLayout layout_content1;

    @BindView(R.id.title_Layout)
    LinearLayout title_Layout;

    //variables
    private ScrollListener scrollListener = new ScrollListener();

    /**
     * Next list page to request. It is reset to 1 before the first request and increased after
     * each non-null parsed page, so it is one past the last page received.
     */
    private int pageNum                 = 1;    //页数
    /**
     * Bottom edge of layout_content1, refreshed on window focus and again on every scroll before
     * it is compared with the scroll offset.
     */
    private int contentBottom;                  //bottom值

    private AttractInfoBean  infoBean;          //招商统计信息bean
    /**
     * Last parsed list response; InvestSpringListener.onLoadmore reads its hasNextPage. It is
     * replaced only when a response parses to a non-null bean.
     */
    private AttractListBean  listBean;          //招商列表信息bean
    private AttractListAdapter adapter;         //招商子列表adapter
    AttractPageBean pageBean = new AttractPageBean();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_attract_list;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_attract_theme;
    }

    @Override
    protected void initData() {

        adapter = new AttractListAdapter(this);
        // The list never scrolls vertically by itself, so ScrollListener watches scrollView
        // instead.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the totals and, through
        // InfoCallbackHolder, page 1 of the list.
        showLoading2();
        //网络请求1：招商统计信息
        StoreApi.fetchAttractInvestmentInfo(new FormBody.Builder().build(), new InfoCallbackHolder());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    ///////////////////////////////////
    // Controller
    ///////////////////////////////////

    @Subscribe
    public void onEvent(ArrayList<AttractListBean.AttractItem> beans) {
        // An EventBus event carrying the item list switches between the list and the no-data view:
        // any items show tv_layout, and an empty list shows NoData.
        if (beans.size() > 0) {
            showContent(true);
        } else {
            showContent(false);
        }
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
                //招商规则
            case R.id.tv_rule:
                // Requests help form type 3 and hands the reply to a TitleH5Callback titled 招商规则.
                FormBody formBody = new FormBody.Builder().add("type", "3").build();
                StoreApi.fetchHelpForm(formBody, new TitleH5Callback("招商规则"));
                break;
        }
    }

    ///////////////////////////////////
    // Compoment Helper
    ///////////////////////////////////
    private class InvestSpringListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Pull-down reloads nothing and only ends the pull; fresh data comes from onResume
            // instead.
            springView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            // hasNextPage comes from the last list response. The pull is finished before the
            // request is sent rather than in the reply. Example: after page 1, pageNum is 2, so
            // this asks for page 2 with 20 items.
            boolean hasNext = listBean.hasNextPage;
            if (hasNext) {
                springView.onFinishFreshAndLoad();
                Log.e("HttpUtil",""+pageNum);
                FormBody formBody = new FormBody.Builder()
                        .add("pageNum", ""+pageNum)
                        .add("pageSize", "20")
                        .build();
                StoreApi.fetchAttractInvestmentList(formBody,new InfoListCallback());
            } else {
                springView.onFinishFreshAndLoad();
                ToastUtils.showSingle(getBaseContext(), "没有更多了！");
            }
        }
    }

    private class ScrollListener implements ObServableScrollView.ScrollViewListener {
        @Override
        public void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Read again on each scroll rather than relying on the value taken in
                    // onWindowFocusChanged. Example: with layout_content1 ending at 600, a y of
                    // 600 or more shows title_Layout and anything less hides it.
                    contentBottom = layout_content1.getBottom();
                    if (y>=contentBottom){
                        title_Layout.setVisibility(View.VISIBLE);
                    }else{
                        title_Layout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    ///////////////////////////////////
    // Component Builder
    ///////////////////////////////////
    private void showInfo() {

        // sum is shown as received, while the two subsidy sums go through
        // MoneyFormatter.formatWithCommas; this runs only after infoBean has been parsed.
        ivAmount1.setText(infoBean.getSum());
        ivAmount4.setText(MoneyFormatter.formatWithCommas(infoBean.getSubsidySum()));
        ivAmount6.setText(MoneyFormatter.formatWithCommas(infoBean.getYesterDaySubsidySum()));


    }

    ///////////////////////////////////
    // Helper
    ///////////////////////////////////

    private void showContent(Boolean isTrue) {
        // tv_layout and NoData are always given opposite visibilities.
        if (isTrue) {
            tv_layout.setVisibility(View.VISIBLE);
            NoData.setVisibility(View.GONE);
        } else {
            tv_layout.setVisibility(View.GONE);
            NoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // Once the window has focus, layout has run, so getBottom returns a measured value
            // instead of the 0 a view reports before layout.
            contentBottom = layout_content1.getBottom();
        }
    }

    ///////////////////////////////////
    // Callbacks
    ///////////////////////////////////
    //网络请求1：招商统计信息
    private class InfoCallbackHolder implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
                // Everything runs on the UI thread, including the follow-up list request. The list
                // is requested even when data is empty, so a missing totals reply leaves the
                // amounts unchanged but still loads the list.
                AttractListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        if (!TextUtils.isEmpty(data)) {
                            infoBean = gson.fromJson(data, AttractInfoBean.class);
                            showInfo();
                        }

                        // Resetting to 1 makes InfoListCallback replace the adapter's items
                        // instead of appending to those shown before this resume.
                        pageNum = 1;
                        //网络请求2：招商子列表信息
                        FormBody formBody1 = new FormBody.Builder()
                                .add("pageNum", ""+pageNum)
                                .add("pageSize", "20")
                                .build();
                        StoreApi.fetchAttractInvestmentList(formBody1, new InfoListCallback());
                    }
                });
        }

        @Override
        public void onResult3(String code, String desc) {
            // On failure the list is not requested; only the loading indicator is hidden and desc
            // is shown.
            AttractListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showSingle(AttractListActivity.this.getBaseContext(), desc);
                }
            });

        }
    }


    private class InfoListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        springView.onFinishFreshAndLoad();

                        AttractListBean parsed = gson.fromJson(data, AttractListBean.class);
                        // A null parse ends here with listBean and pageNum unchanged, so a later
                        // load-more asks for the same page again.
                        if (parsed == null) {
                            return;
                        }
                        listBean = parsed;
                        // Paging and the title-bar scroll behaviour are switched on only once a
                        // non-empty page arrives; before that, no SpringView listener is set. Each
                        // such page installs a fresh footer and listener.
                        if (listBean!=null&&listBean.list.size()>0) {

                            springView.setFooter(new DefaultFooter(getBaseContext()));

                            scrollView.setScrollViewListener(scrollListener);
                            springView.setListener(new InvestSpringListener());

                            tv_layout.setVisibility(View.VISIBLE);

                        }

                        // Example: page 1 replaces the items and pageNum becomes 2; the reply to
                        // the pageNum 2 request is appended and pageNum becomes 3.
                        if (pageNum == 1) {
                            adapter.setItems(listBean.list); //第一个页的情况，刷新
                        } else {
                            adapter.appendItems(listBean.list); //更多，增量式
                        }
                        pageNum++;
                    }
                });
            } else {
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
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    // A failed list request hides the list and shows the no-data view.
                    showContent(false);
                    ToastUtils.showSingle(getBaseContext(), desc);
                }
            });

        }
    }

    private class TitleH5Callback implements ResultCallback {
        private String title;

        public TitleH5Callback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, String desc, final String data) {
            // Null or empty data ends the callback with nothing shown.
            if (data == null || "".equals(data))
                return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    JsonParser jsonParser = new JsonParser();
                    // data must be a JSON array. Only its first object's content string is used,
                    // and it is opened in TitleBrowseActivity under the title given to this
                    // callback.
                    JsonArray jsonArray = jsonParser.parse(data).getAsJsonArray();
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    String strContent = jsonObject.get("content").getAsString();
                    TitleBrowseActivity.start(AttractListActivity.this, strContent, title);
                }
            });

        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showSingle(AttractListActivity.this, desc);
                }
            });

        }
    }
}
