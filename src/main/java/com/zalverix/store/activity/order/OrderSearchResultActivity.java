/*
 * Shows the current user's orders that match a search keyword, with a two-column grid of
 * recommended products below them, on one pull-to-refresh screen. initData reads the keyword from
 * the launching Intent, sets up both lists, then starts the order search and the recommendation
 * request together. Each callback switches to the UI thread and calls onReplyReceived, which
 * counts replies against expectedCount and closes the loading dialog and the refresh header once
 * every expected reply is in. Pull-to-refresh resets the counter and repeats both requests. An
 * OrderChangedEvent adds one to expectedCount and repeats only the search.
 */
package com.zalverix.store.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.adapter.OrderSearchRecommendAdapter;
import com.zalverix.store.adapter.GeneralOrderAdapter2;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindUserOrderAllBean;
import com.zalverix.store.bean.FindUserOrderAllPageBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.bean.order.OrderSearchRecommend;
import com.zalverix.store.contract2.OrderListContract;
import com.zalverix.store.utils.FullyGridLayoutManager;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.widget.ObServableScrollView;
import com.zalverix.store.widget.ColorDividerDecoration;
import com.zalverix.store.widget.MainPageHeader;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

public class OrderSearchResultActivity extends MyBaseActivity implements OrderListContract.OrderListView {


    @BindView(R.id.rv_order_list_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.rv_guess_like_goods)
    RecyclerView mRvRecommendGoods;
    @BindView(R.id.ll_order_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    private String searchKeyword;
    GeneralOrderAdapter2 resultAdapter;
    /**
     * Holds the last parsed search reply and is replaced on every search reply that carries a
     * non-empty body.
     */
    ArrayList<FindUserOrderAllBean> searchResults;
    private OrderSearchRecommendAdapter recommendAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_result_layout;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_commom;
    }

    /**
     * One instance of each callback serves every request, so replies from the first load, a
     * refresh or an event all go through the same counter.
     */
    private SearchResultCallback searchCallback=new SearchResultCallback();
    private RecommendCallback recommendCallback=new RecommendCallback();
    /**
     * Counts the replies received so far. onReplyReceived closes the loading UI when this
     * reaches expectedCount, then resets it to 0.
     */
    private int loadedCount;
    /**
     * Reset to 2 by onRefresh and by onReplyReceived, and raised by one in onEvent for each extra
     * search.
     */
    private int expectedCount=2; //拉取查询订单和热销两个接口
    /**
     * Shows the loading dialog and asks for recommendations; the reply counts once in
     * onReplyReceived, whether it succeeds or fails.
     */
    private void requestRecommendations() {
        showLoading2();
        StoreApi.fetchGuessYouLike(recommendCallback);
    }

    @Override
    protected void initData() {
        // searchKeyword stays null when the Intent carries no such extra.
        if (getIntent() != null) {
            searchKeyword = getIntent().getStringExtra("searchKeyword");
        }

        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        //订单列表
        resultAdapter = new GeneralOrderAdapter2(this, this);
        mRvSearchResult.setAdapter(resultAdapter);
        springView.setHeader(new MainPageHeader(this));
        // Nested scrolling is off so the list moves with the enclosing scroll view instead of
        // scrolling on its own.
        mRvSearchResult.setNestedScrollingEnabled(false);
        scrollview.scrollToEdge(ScrollView.FOCUS_UP);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both values are reset so the refresh waits for its own two replies, counted from
                // zero.
                loadedCount=0;
                expectedCount=2;
                //不显示dialog
                resultAdapter.clearOrders();
                StoreApi.searchUserOrderList(new FormBody.Builder().add("word", searchKeyword).build(), searchCallback);
                requestRecommendations();

            }

            @Override
            public void onLoadmore() {

            }
        });
        //热销推荐
        recommendAdapter = new OrderSearchRecommendAdapter(R.layout.item_shop_car_recommend);
        // Opens the product page for the tapped recommendation, passing productId as a string; for
        // example, productId 42 is sent as "42".
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //猜你喜欢
                OrderSearchRecommend product = (OrderSearchRecommend) adapter.getItem(position);
                DisplayHelper.openGoodsH5(OrderSearchResultActivity.this, product.productId + "");
            }
        });
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 2);
        mRvRecommendGoods.setLayoutManager(gridLayoutManager);
        mRvRecommendGoods.setNestedScrollingEnabled(false);
        mRvRecommendGoods.addItemDecoration( new ColorDividerDecoration(this,ColorDividerDecoration.GRID));
        mRvRecommendGoods.setAdapter(recommendAdapter);
        // First load: loadedCount starts at 0 and expectedCount at 2, so both replies below are
        // needed before the dialog closes.
        showLoading2();
        StoreApi.searchUserOrderList(new FormBody.Builder().add("word", searchKeyword).build(), searchCallback);
        requestRecommendations();
    }

    /**
     * Handles the order-search reply; both outcomes touch views only inside runOnUiThread, and
     * each counts as one reply.
     */
    private class SearchResultCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, final String data) {
            OrderSearchResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counted before parsing, so a parse failure still lets the loading UI close.
                    onReplyReceived();
                    try {
                        if (!"".equals(data)) {
                            searchResults = JsonUtils.parseList(data, FindUserOrderAllBean.class);
                            // A null or empty list shows the empty view; otherwise the adapter is
                            // cleared first, so a repeated search replaces the orders instead of
                            // adding to them.
                            if (searchResults != null && searchResults.size() > 0) {
                                showEmptyView(false);
                                resultAdapter.clearOrders();
                                resultAdapter.addOrders(searchResults, null);
                            } else {
                                showEmptyView(true);
                            }
                        } else {
                            showEmptyView(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showEmptyView(true);
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            OrderSearchResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onReplyReceived();
                    showEmptyView(true);
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShort(OrderSearchResultActivity.this, desc);
                }
            });

        }
    }
    /**
     * Runs only inside runOnUiThread, so the counter is never touched by two threads at once.
     * Example: on the first load expectedCount is 2; the recommendation reply makes loadedCount 1,
     * the search reply makes it 2, and because they are equal the dialog and header close and the
     * values return to 0 and 2.
     */
    private void onReplyReceived() {
        //每个接口返回后计数，全部返回后关闭加载和下拉刷新
        loadedCount++;
        if(loadedCount==expectedCount){
            hideLoading2();
            springView.onFinishFreshAndLoad();
            loadedCount=0;
            // An extra wait added by onEvent therefore lasts only for the current round.
            expectedCount=2;
        }
    }

    /**
     * Handles the recommendation reply; unlike the search callback, it parses on the calling
     * thread and posts only the counting and the adapter update to the UI thread.
     */
    private class RecommendCallback implements ResultCallback {
    
        @Override
        public void onResult2(String code, String desc, String data) {
            // A null or empty body still counts as one reply, but the grid keeps its current
            // items.
            if (!TextUtils.isEmpty(data)) {
                final List<OrderSearchRecommend> dataList = JsonUtils.parseList(data, OrderSearchRecommend.class);
                OrderSearchResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onReplyReceived();
                        recommendAdapter.setNewData(dataList);
                    }
                });
            } else {
                OrderSearchResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onReplyReceived();
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            // A failure counts as a reply and shows desc; the grid is left unchanged.
            OrderSearchResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onReplyReceived();
                    ToastUtils.showShort(OrderSearchResultActivity.this, desc);
                }
            });
        }
    }
    /**
     * After each call exactly one of the empty layout and the order list is visible.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvSearchResult.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls the page back to its top each time the screen returns to the foreground.
        scrollview.scrollToEdge(ScrollView.FOCUS_UP);

    }

    @OnClick({R.id.rl_back})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Puts the keyword under the same "searchKeyword" extra that initData reads.
     */
    public static void startActivity(Context context, String searchKeyword) {
        Intent intent = new Intent(context, OrderSearchResultActivity.class);
        intent.putExtra("searchKeyword", searchKeyword);
        context.startActivity(intent);
    }

    @Override
    public void showOrders(FindUserOrderAllPageBean orderList) {

    }

    @Override
    public void hideLoading6() {

    }

    @Override
    public void showPayDialog(UnpaidOrderDetailsBean orderId, DialogInterface dialog) {

    }

    @Override
    public void showCancelDialog(final UnpaidOrderDetailsBean order, DialogInterface dialog) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Runs only the order search again, with the current keyword, when an OrderChangedEvent is
     * posted. The recommendations are not reloaded.
     */
    @Subscribe
    public void onEvent(OrderChangedEvent event) {
        // Raises the target by one so the current round also waits for this extra search reply;
        // for example, an event during the first load makes the round wait for three replies.
        expectedCount++;
        StoreApi.searchUserOrderList(new FormBody.Builder().add("word", searchKeyword).build(), searchCallback);
    }
}
