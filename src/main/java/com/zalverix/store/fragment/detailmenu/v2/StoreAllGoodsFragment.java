/*
 * Shows a shop's goods as a paged, sortable list that can be viewed as a two-column grid or as a
 * single-column list, with both views fed from one accumulated goodsList. initData sets up both
 * adapters, the refresh and load-more listeners and the sort and mode click handlers, then asks
 * for page 1. Every request goes through loadStoreInfo, which sends the sort code in type,
 * currentpage and storeId to StoreApi.searchCommon. OnRequestStoreListener parses each reply into
 * storeBean and then, on the UI thread, replaces or appends goods, advances currentpage, enables
 * or disables load-more from hasNextPage, and shows the view picked by flag or the empty view.
 * Sort taps and pull-to-refresh reset currentpage to 1, while load-more reuses the page left by
 * the last non-empty reply.
 */
package com.zalverix.store.fragment.detailmenu.v2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ToastUtils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.libhttp.util.HttpCallback;
import com.zalverix.store.R;
import com.zalverix.store.adapter.storehome.GoodsGridAdapter;
import com.zalverix.store.adapter.storehome.GoodsLinearAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.fragment.BaseFragment;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.widget.ColorDividerDecoration;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paging, sort and view-mode state for one shop's goods screen, and the views it touches
 * are reached only through findViewCached.
 */
public final class StoreAllGoodsFragment extends BaseFragment {

    /**
     * Sent as "shopId" on every request. A null value leaves that key out, because org.json's put
     * removes a key whose value is null.
     */
    @Nullable
    private String storeId;

    /**
     * Holds the page number the next request will send, not the page already shown. It is reset to
     * 1 by initData, refresh and each sort tap, and increased only by a non-empty successful
     * reply. For example, after page 1 loads it is 2, so load-more asks for page 2.
     */
    private int currentpage = 1;

    /**
     * Holds the last parsed reply. It stays null until a non-empty data string arrives, and onFail
     * uses that null to tell that nothing has loaded yet.
     */
    private GoodsListBean storeBean;

    // sort order sent as "orderSeq"
    private String type = "1";

    /**
     * Grid adapter, created in getGraAdapter. The success handler requires it to be non-null.
     */
    private GoodsGridAdapter goodsListGradAdapter;

    /**
     * List adapter, created in getListAdapter. The success handler requires it to be non-null.
     */
    private GoodsLinearAdapter goodsListLinearAdapter;

    /**
     * One shared callback handles the replies to every request, whatever sort or page it was for.
     */
    private final OnRequestStoreListener mOnRequestStoreListener = new OnRequestStoreListener();

    /**
     * Accumulates the goods across pages. It is cleared when a page-1 reply arrives and extended
     * by later pages, and it is handed to both adapters so the grid and the list show the same
     * items.
     */
    private final ArrayList<GoodsListBean.getGoods> goodsList = new ArrayList<>();

    // 1 = grid shown, 2 = list shown
    private int flag = 1;

    @Nullable
    public final String getStoreId() {
        return this.storeId;
    }

    public final void setStoreId(@Nullable String storeId) {
        this.storeId = storeId;
    }

    public final int getCurrentpage() {
        return this.currentpage;
    }

    /**
     * Called from the refresh listeners to restart paging before reloading.
     */
    public final void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_all_goods;
    }

    /**
     * The order matters here: both adapters must exist before loadStoreInfo, because a reply
     * writes into them. The grid starts visible to match the initial flag of 1.
     */
    @Override
    protected void initData() {
        this.getListAdapter();
        this.getGraAdapter();
        // Starts paging from the first page, so the success handler clears goodsList instead of
        // appending to it.
        this.currentpage = 1;
        this.loadStoreInfo(this.type);
        // Shows the grid and hides the list at start-up. The visibility set here is overwritten by
        // whichever reply comes back first.
        PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView) this.findViewCached(R.id.rv_grid);
        rv_grid.setVisibility(View.VISIBLE);
        PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView) this.findViewCached(R.id.edrvlist);
        edrvlist.setVisibility(View.GONE);
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.edrvlist)).setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // A pull-down on the list restarts at page 1 with the current sort order, so the reply
            // replaces the goods rather than adding to them.
            @Override
            public void onRefresh() {
                StoreAllGoodsFragment.this.setCurrentpage(1);
                StoreAllGoodsFragment.this.loadStoreInfo(StoreAllGoodsFragment.this.type);
            }

            // Load-more does not change currentpage itself, because the last successful reply
            // already advanced it to the next page.
            @Override
            public void onLoadMore() {
                StoreAllGoodsFragment.this.loadStoreInfo(StoreAllGoodsFragment.this.type);
            }
        });
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.rv_grid)).setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Same refresh behaviour as the list view, so pulling down gives the same result
            // whichever view is shown.
            @Override
            public void onRefresh() {
                StoreAllGoodsFragment.this.setCurrentpage(1);
                StoreAllGoodsFragment.this.loadStoreInfo(StoreAllGoodsFragment.this.type);
            }

            // Same load-more behaviour as the list view. It sends the already-advanced
            // currentpage.
            @Override
            public void onLoadMore() {
                StoreAllGoodsFragment.this.loadStoreInfo(StoreAllGoodsFragment.this.type);
            }
        });
        // Click handlers are bound last, after both recycler views are configured.
        this.initClickListeners();
    }

    /**
     * Builds the request body from the given sort code plus the current page and shop id, then
     * sends it. The reply reaches mOnRequestStoreListener, so this method returns before any goods
     * change.
     */
    public final void loadStoreInfo(@NotNull String mtype) {
        JSONObject data = new JSONObject();

        try {
            // If put throws, the exception is only printed and the request is still sent, possibly
            // with some fields missing.
            data.put("orderSeq", mtype);
            // pageNum is sent as a string, while isShop is sent as the number 1.
            data.put("pageNum", String.valueOf(this.currentpage));
            data.put("shopId", this.storeId);
            data.put("isShop", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StoreApi.searchCommon(data.toString(), this.mOnRequestStoreListener);
    }

    /**
     * Sets up the list view with a linear layout. A tap on a list item opens the product page
     * using only productId.
     */
    private final void getListAdapter() {
        this.goodsListLinearAdapter = new GoodsLinearAdapter(this.getContext());
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.edrvlist)).setAdapter(this.goodsListLinearAdapter);
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.edrvlist)).setLinearLayout();
        // The null check guards the listener setup. The adapter was assigned just above, so it
        // passes here.
        GoodsLinearAdapter adapter = this.goodsListLinearAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new GoodsLinearAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position, GoodsListBean.getGoods goods) {
                    // The list view opens the product by productId alone, while the grid also
                    // passes activity_id.
                    DisplayHelper.openGoodsH5(StoreAllGoodsFragment.this.getContext(), goods.productId);
                }
            });
        }

    }

    /**
     * Sets up the grid view with a span count of 2 and adds a grid divider decoration. A tap on a
     * grid item opens the product page together with its activity id.
     */
    private final void getGraAdapter() {
        Context context = this.getContext();
        this.goodsListGradAdapter = new GoodsGridAdapter(context);
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.rv_grid)).setAdapter(this.goodsListGradAdapter);
        ((PullLoadMoreRecyclerView) this.findViewCached(R.id.rv_grid)).setGridLayout(2);
        // The divider is added to the inner RecyclerView that the pull-to-refresh wrapper exposes.
        RecyclerView recyclerView = ((PullLoadMoreRecyclerView) this.findViewCached(R.id.rv_grid)).getRecyclerView();
        Context decorationContext = this.getContext();
        // Throws if the fragment is not attached to a context, because the decoration needs a
        // non-null context.
        if (decorationContext == null) Intrinsics.throwNpe();
        recyclerView.addItemDecoration(new ColorDividerDecoration(decorationContext, ColorDividerDecoration.GRID));
        GoodsGridAdapter adapter = this.goodsListGradAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new GoodsGridAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position, GoodsListBean.getGoods goods) {
                    // Unlike the list view, the grid passes activity_id to
                    // openGoodsH5WithActivity.
                    Context itemContext = StoreAllGoodsFragment.this.getContext();
                    String productId = goods.productId;
                    String activityId = goods.activity_id;
                    // A grid item whose activity_id is null throws here instead of opening.
                    if (activityId == null) Intrinsics.throwNpe();
                    DisplayHelper.openGoodsH5WithActivity(itemContext, productId, activityId);
                }
            });
        }

    }

    /**
     * Binds the four sort headers, the search area and the mode toggle through
     * ClickUtils.bindThrottledClick, which wraps each action.
     */
    private final void initClickListeners() {
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onAllClicked();
            }
        }, (TextView)this.findViewCached(R.id.tvComprehensive));
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onSalesClicked();
            }
        }, (TextView)this.findViewCached(R.id.tvSalesVolume));
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onNewsClicked();
            }
        }, (TextView)this.findViewCached(R.id.tvNewGoods));
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onPriceClicked();
            }
        }, (TextView)this.findViewCached(R.id.tvCost));
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onSearchClicked();
            }
        }, (RelativeLayout)this.findViewCached(R.id.rltSearch));
        // The toggle checkbox itself switches between grid and list mode.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public final void invoke(View it) {
                StoreAllGoodsFragment.this.onSwitchModeClicked();
            }
        }, (CheckedTextView)this.findViewCached(R.id.ctv_search));
    }

    /**
     * Flips between the grid and the list based on the toggle's checked state, and records the
     * result in flag so that later replies keep the chosen view. No request is sent, because both
     * adapters already hold goodsList.
     */
    private final void onSwitchModeClicked() {
        CheckedTextView ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
        // When checked, it unchecks, shows the list (flag 2) and scrolls the hidden grid to the
        // top. When unchecked, it does the reverse and ends in flag 1.
        if (ctv_search.isChecked()) {
            ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
            ctv_search.setChecked(false);
            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid);
            rv_grid.setVisibility(View.GONE);
            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist);
            edrvlist.setVisibility(View.VISIBLE);
            ((PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid)).scrollToTop();
            // flag is read by both the success and failure handlers when they decide which view to
            // show.
            this.flag = 2;
        } else {
            ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
            ctv_search.setChecked(true);
            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid);
            rv_grid.setVisibility(View.VISIBLE);
            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist);
            edrvlist.setVisibility(View.GONE);
            ((PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist)).scrollToTop();
            this.flag = 1;
        }

    }

    /**
     * Runs the same flip between grid and list as onSwitchModeClicked and sends no request.
     */
    private final void onSearchClicked() {
        CheckedTextView ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
        if (ctv_search.isChecked()) {
            ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
            ctv_search.setChecked(false);
            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid);
            rv_grid.setVisibility(View.GONE);
            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist);
            edrvlist.setVisibility(View.VISIBLE);
            ((PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid)).scrollToTop();
            this.flag = 2;
        } else {
            ctv_search = (CheckedTextView)this.findViewCached(R.id.ctv_search);
            ctv_search.setChecked(true);
            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView)this.findViewCached(R.id.rv_grid);
            rv_grid.setVisibility(View.VISIBLE);
            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist);
            edrvlist.setVisibility(View.GONE);
            ((PullLoadMoreRecyclerView)this.findViewCached(R.id.edrvlist)).scrollToTop();
            this.flag = 1;
        }

    }

    /**
     * Highlights the price header, greys the other three, and moves between sort codes "5" and
     * "4". Any other current sort gives "5" with the up arrow pressed, and "5" gives "4" with the
     * down arrow pressed.
     */
    private final void onPriceClicked() {
        // Every color lookup needs a context, so each one throws if the fragment is detached.
        TextView tvComprehensive = (TextView)this.findViewCached(R.id.tvComprehensive);
        Context context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvComprehensive.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvSalesVolume = (TextView)this.findViewCached(R.id.tvSalesVolume);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvSalesVolume.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvNewGoods = (TextView)this.findViewCached(R.id.tvNewGoods);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvNewGoods.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvCost = (TextView)this.findViewCached(R.id.tvCost);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvCost.setTextColor(ContextCompat.getColor(context, R.color.orange));
        // Resetting to page 1 before the request makes the reply replace goodsList instead of
        // appending to it.
        this.currentpage = 1;
        // Example: starting from the default "1", the first tap gives "5", the second gives "4"
        // and the third gives "5" again.
        if (!"5".equals(this.type)) {
            this.type = "5";
            ((ImageView)this.findViewCached(R.id.iv_cost_up)).setBackgroundResource(R.drawable.arrow_press_up);
            ((ImageView)this.findViewCached(R.id.iv_cost_down)).setBackgroundResource(R.drawable.arrow_normal_down);
        } else {
            // This branch is reached only when type is already "5".
            this.type = "4";
            ((ImageView)this.findViewCached(R.id.iv_cost_up)).setBackgroundResource(R.drawable.arrow_normal_up);
            ((ImageView)this.findViewCached(R.id.iv_cost_down)).setBackgroundResource(R.drawable.arrow_press_down);
        }

        // The reply resets the goods because currentpage was set to 1 above.
        this.loadStoreInfo(this.type);
    }

    /**
     * Highlights the new-goods header, resets both price arrows to their normal state and reloads
     * page 1 with sort code "6".
     */
    private final void onNewsClicked() {
        TextView tvComprehensive = (TextView)this.findViewCached(R.id.tvComprehensive);
        Context context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvComprehensive.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvSalesVolume = (TextView)this.findViewCached(R.id.tvSalesVolume);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvSalesVolume.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvNewGoods = (TextView)this.findViewCached(R.id.tvNewGoods);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvNewGoods.setTextColor(ContextCompat.getColor(context, R.color.orange));
        TextView tvCost = (TextView)this.findViewCached(R.id.tvCost);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvCost.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        ((ImageView)this.findViewCached(R.id.iv_cost_up)).setBackgroundResource(R.drawable.arrow_normal_up);
        ((ImageView)this.findViewCached(R.id.iv_cost_down)).setBackgroundResource(R.drawable.arrow_normal_down);
        // Page 1 makes the reply replace the goods rather than append them.
        this.currentpage = 1;
        this.type = "6";
        this.loadStoreInfo(this.type);
    }

    /**
     * Highlights the sales header, resets both price arrows and reloads page 1 with sort code "2".
     */
    private final void onSalesClicked() {
        TextView tvComprehensive = (TextView)this.findViewCached(R.id.tvComprehensive);
        Context context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvComprehensive.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvSalesVolume = (TextView)this.findViewCached(R.id.tvSalesVolume);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvSalesVolume.setTextColor(ContextCompat.getColor(context, R.color.orange));
        TextView tvNewGoods = (TextView)this.findViewCached(R.id.tvNewGoods);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvNewGoods.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvCost = (TextView)this.findViewCached(R.id.tvCost);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvCost.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        ((ImageView)this.findViewCached(R.id.iv_cost_up)).setBackgroundResource(R.drawable.arrow_normal_up);
        ((ImageView)this.findViewCached(R.id.iv_cost_down)).setBackgroundResource(R.drawable.arrow_normal_down);
        this.currentpage = 1;
        // Setting type also decides what later refresh and load-more requests send.
        this.type = "2";
        this.loadStoreInfo(this.type);
    }

    /**
     * Highlights the first header, resets both price arrows and reloads page 1 with sort code "1",
     * which is the initial value of type.
     */
    private final void onAllClicked() {
        TextView tvComprehensive = (TextView)this.findViewCached(R.id.tvComprehensive);
        Context context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvComprehensive.setTextColor(ContextCompat.getColor(context, R.color.orange));
        TextView tvSalesVolume = (TextView)this.findViewCached(R.id.tvSalesVolume);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvSalesVolume.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvNewGoods = (TextView)this.findViewCached(R.id.tvNewGoods);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvNewGoods.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        TextView tvCost = (TextView)this.findViewCached(R.id.tvCost);
        context = this.getContext();
        if (context == null) Intrinsics.throwNpe();

        tvCost.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        ((ImageView)this.findViewCached(R.id.iv_cost_up)).setBackgroundResource(R.drawable.arrow_normal_up);
        ((ImageView)this.findViewCached(R.id.iv_cost_down)).setBackgroundResource(R.drawable.arrow_normal_down);
        // Page 1 makes the reply replace goodsList.
        this.currentpage = 1;
        this.type = "1";
        this.loadStoreInfo(this.type);
    }

    /**
     * Clears the cached views so that later lookups search the current view hierarchy again.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // views looked up by id, kept until the view is destroyed
    private HashMap viewCache;

    /**
     * Returns the view with this id under getView(), caching it by id. If the fragment has no
     * view, it returns null without caching, so callers that cast and use the result right away
     * depend on the view existing.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The HashMap key is the boxed id. A null get sends the lookup on to findViewById.
        View cachedView = (View)this.viewCache.get(viewId);
        if (cachedView == null) {
            // With no root view there is nothing to look up. Callers on the UI thread check
            // getView() first for this reason.
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                // A null result from findViewById is stored too, but get then returns null for it,
                // so the next call searches again.
                cachedView = root.findViewById(viewId);
                this.viewCache.put(viewId, cachedView);
                return cachedView;
            }
        } else {
            return cachedView;
        }
    }

    /**
     * The cache must be cleared here. Otherwise a recreated view would be served views from the
     * destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView().
        this.clearViewCache();
    }

    /**
     * Handles every goods request. It parses data into storeBean where the callback is called,
     * then posts all view changes to the UI thread through runOnUiThread, and drops them if the
     * fragment has lost its activity or view by then.
     */
    private final class OnRequestStoreListener implements HttpCallback {
        @Override
        public void onSuccess(@NotNull String code, @NotNull String desc, @NotNull String data) {
            final Activity activity;
            // An empty data string leaves storeBean and the lists as they were; only the pull
            // state is completed.
            if (!TextUtils.isEmpty(data)) {
                // storeBean is replaced before the UI work is posted, so onFail later sees the
                // most recent parsed reply.
                StoreAllGoodsFragment.this.storeBean = StoreAllGoodsFragment.this.gson.fromJson(data, GoodsListBean.class);
                // A null activity means the fragment is detached. The parsed bean is kept, but no
                // views change.
                activity = StoreAllGoodsFragment.this.getActivity();
                if (activity != null) {
                    // runOnUiThread runs the block at once on the main thread, or queues it there
                    // if called from another thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // The view may have been destroyed after the request was sent. Without
                            // this check, findViewCached would return null and the casts below
                            // would fail.
                            if (StoreAllGoodsFragment.this.getView() == null) {
                                return;
                            }

                            // Throws if storeBean is null.
                            if (StoreAllGoodsFragment.this.storeBean == null) {
                                Intrinsics.throwNpe();
                            }

                            LinearLayout ll_store_search;
                            // An empty first page shows the empty view and hides both lists; an
                            // empty later page keeps the loaded goods. In this branch currentpage
                            // is not advanced.
                            if (StoreAllGoodsFragment.this.storeBean.list.size() == 0) {
                                ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid)).setPullLoadMoreCompleted();
                                ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist)).setPullLoadMoreCompleted();
                                // On a later page an empty reply keeps the goods already shown,
                                // and load-more can be tried again for the same page.
                                if (StoreAllGoodsFragment.this.getCurrentpage() > 1) {
                                    return;
                                }

                                // On page 1, no goods means both lists are hidden, the empty view
                                // is shown and a fixed no-results message appears as a toast.
                                ll_store_search = (LinearLayout) StoreAllGoodsFragment.this.findViewCached(R.id.ll_store_search);
                                ll_store_search.setVisibility(View.VISIBLE);
                                PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                edrvlist.setVisibility(View.GONE);
                                PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                rv_grid.setVisibility(View.GONE);
                                ToastUtils.showShort(StoreAllGoodsFragment.this.getContext(), "没有搜索到任何记录");
                            } else {
                                // Page 1 replaces the accumulated goods. Example: after pages 1
                                // and 2 gave 10 and 10 items, a refresh returning 8 leaves 8
                                // instead of 28.
                                if (StoreAllGoodsFragment.this.getCurrentpage() == 1) {
                                    StoreAllGoodsFragment.this.goodsList.clear();
                                    ArrayList<GoodsListBean.getGoods> list = StoreAllGoodsFragment.this.goodsList;
                                    GoodsListBean bean = StoreAllGoodsFragment.this.storeBean;
                                    if (bean == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    list.addAll(bean.list);
                                } else {
                                    // Later pages append, so each adapter receives the whole list
                                    // and not just the new page.
                                    ArrayList<GoodsListBean.getGoods> list = StoreAllGoodsFragment.this.goodsList;
                                    GoodsListBean bean = StoreAllGoodsFragment.this.storeBean;
                                    if (bean == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    list.addAll(bean.list);
                                }

                                // Both adapters are given the same list, so the view that is
                                // hidden is already up to date when the mode is switched.
                                GoodsGridAdapter gradAdapter = StoreAllGoodsFragment.this.goodsListGradAdapter;
                                if (gradAdapter == null) Intrinsics.throwNpe();
                                gradAdapter.replaceGoods(StoreAllGoodsFragment.this.goodsList);
                                GoodsLinearAdapter linearAdapter = StoreAllGoodsFragment.this.goodsListLinearAdapter;
                                if (linearAdapter == null) Intrinsics.throwNpe();

                                linearAdapter.replaceGoods(StoreAllGoodsFragment.this.goodsList);
                                // hasNextPage controls whether load-more is possible on both views
                                // together.
                                GoodsListBean currentBean = StoreAllGoodsFragment.this.storeBean;
                                if (currentBean == null) Intrinsics.throwNpe();
                                // When there is no next page, both views turn off push-to-load,
                                // and no further page is requested until a refresh or sort tap.
                                if (currentBean.hasNextPage) {
                                    PullLoadMoreRecyclerView pullView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                    pullView.setPushRefreshEnable(true);
                                    pullView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                    pullView.setPushRefreshEnable(true);
                                } else {
                                    PullLoadMoreRecyclerView pullView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                    pullView.setPushRefreshEnable(false);
                                    pullView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                    pullView.setPushRefreshEnable(false);
                                }

                                ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid)).setPullLoadMoreCompleted();
                                ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist)).setPullLoadMoreCompleted();
                                // This increase is what lets load-more ask for the next page. It
                                // runs only when the reply had goods.
                                currentpage++;
                                PullLoadMoreRecyclerView listView;
                                // Visibility is set again from flag because an earlier empty or
                                // failed reply may have hidden both lists.
                                if (StoreAllGoodsFragment.this.flag == 1) {
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                    listView.setVisibility(View.VISIBLE);
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                    listView.setVisibility(View.GONE);
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                    listView.setVisibility(View.VISIBLE);
                                }

                                // Hides the empty view, since at least one item arrived.
                                ll_store_search = (LinearLayout) StoreAllGoodsFragment.this.findViewCached(R.id.ll_store_search);
                                ll_store_search.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            } else {
                // An empty data string only ends the pull animations. storeBean, goodsList and
                // currentpage stay as they were.
                activity = StoreAllGoodsFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Skips the view updates if the view is gone, as in the other posted
                            // blocks.
                            if (StoreAllGoodsFragment.this.getView() == null) {
                                return;
                            }

                            ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid)).setPullLoadMoreCompleted();
                            ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist)).setPullLoadMoreCompleted();
                        }
                    });
                }
            }

        }

        /**
         * On failure the pull animations end, and what is shown depends on storeBean: with no
         * earlier reply, the empty view and desc are shown; with goods in the last reply, the view
         * chosen by flag stays and desc is shown as a toast; with an empty last reply, the empty
         * view and desc are shown.
         */
        @Override
        public void onFail(@NotNull String code, @NotNull final String desc) {
            // Does nothing if the fragment is detached.
            Activity activity = StoreAllGoodsFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Stops here if the view was destroyed before this block ran.
                        if (StoreAllGoodsFragment.this.getView() == null) {
                            return;
                        }

                        ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid)).setPullLoadMoreCompleted();
                        ((PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist)).setPullLoadMoreCompleted();
                        LinearLayout ll_store_search;
                        // A null storeBean means no non-empty data string has arrived yet, so
                        // there are no goods to keep.
                        if (StoreAllGoodsFragment.this.storeBean == null) {
                            ll_store_search = (LinearLayout) StoreAllGoodsFragment.this.findViewCached(R.id.ll_store_search);
                            ll_store_search.setVisibility(View.VISIBLE);
                            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                            edrvlist.setVisibility(View.GONE);
                            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                            rv_grid.setVisibility(View.GONE);
                            ToastUtils.showShort(StoreAllGoodsFragment.this.getContext(), desc);
                        } else {
                            if (StoreAllGoodsFragment.this.storeBean == null) {
                                Intrinsics.throwNpe();
                            }

                            // Only the last parsed reply's list is checked, not goodsList. A later
                            // empty page therefore sends control to the empty-view path below.
                            if (StoreAllGoodsFragment.this.storeBean.list.size() > 0) {
                                ll_store_search = (LinearLayout) StoreAllGoodsFragment.this.findViewCached(R.id.ll_store_search);
                                ll_store_search.setVisibility(View.GONE);
                                PullLoadMoreRecyclerView listView;
                                // Each branch shows desc and returns, so the empty-view code below
                                // runs only when the last list was empty.
                                if (StoreAllGoodsFragment.this.flag == 1) {
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                    listView.setVisibility(View.VISIBLE);
                                    listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                    listView.setVisibility(View.GONE);
                                    ToastUtils.showShort(StoreAllGoodsFragment.this.getContext(), desc);
                                    return;
                                }

                                listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                                listView.setVisibility(View.GONE);
                                listView = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                                listView.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(StoreAllGoodsFragment.this.getContext(), desc);
                                return;
                            }

                            // Reached when the last reply parsed but had no goods. Both lists are
                            // hidden, the empty view is shown and desc appears as a toast.
                            ll_store_search = (LinearLayout) StoreAllGoodsFragment.this.findViewCached(R.id.ll_store_search);
                            ll_store_search.setVisibility(View.VISIBLE);
                            PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.edrvlist);
                            edrvlist.setVisibility(View.GONE);
                            PullLoadMoreRecyclerView rv_grid = (PullLoadMoreRecyclerView) StoreAllGoodsFragment.this.findViewCached(R.id.rv_grid);
                            rv_grid.setVisibility(View.GONE);
                            ToastUtils.showShort(StoreAllGoodsFragment.this.getContext(), desc);
                        }

                    }
                });
            }

        }
    }
}
