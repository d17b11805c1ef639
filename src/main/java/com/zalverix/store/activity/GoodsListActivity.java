/*
 * Shows a paged product list from the server, either as a two-column grid or as a single-column
 * list, with sort buttons, a back-to-top button and add-to-cart handling. initData reads the
 * intent extras, sends the first loadGoods request and wires the pull-to-refresh and scroll
 * listeners. loadGoods builds a JSON query from sortOrder, pageNum and searchText, plus whichever
 * intent extras searchType selects. GoodsListCallback handles each response on the UI thread: it
 * fills the shared goodsList and both adapters, then advances pageNum and loadedPages, and those
 * two counters decide whether the next response replaces the items or appends to them. Sort clicks
 * and refreshes reset pageNum to 1 before reloading, and add-to-cart requests arrive as
 * GoodsListShopBean events that go through addToCart and AddCartCallback.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.GoodsLinearAdapter;
import com.zalverix.store.adapter.SearchGoodsListGridAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.GoodsListShopBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

/**
 * 商品列表，包括店铺和不用分类，以及热门爆款
 */
public class GoodsListActivity extends MyBaseActivity {
    private static final String TAG = "GoodsListActivity";
    @BindView(R.id.tv_shopcar_num)
    TextView tvShopcarNum;
    @BindView(R.id.rl_shopcar_num)
    RelativeLayout rlShopcarNum;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rl_goods_main)
    RelativeLayout rlGoodsMain;
    @BindView(R.id.ll_goods_main)
    LinearLayout llGoodsMain;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salevolume_up)
    ImageView ivSalevolumeUp;
    @BindView(R.id.iv_salevolume_down)
    ImageView ivSalevolumeDown;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.iv_gl_scolltop)
    ImageView ivGlScolltop; //回到顶部
    @BindView(R.id.ctvSearch)
    ImageView ctvSearch;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.rvList)
    PullLoadMoreRecyclerView rvList;

    @BindView(R.id.rvGrid)
    PullLoadMoreRecyclerView rvGrid;

    /**
     * Both adapters are built from the same goodsList and are updated together by
     * GoodsListCallback, so the list and grid always hold the same items.
     */
    GoodsLinearAdapter listAdapter;
    SearchGoodsListGridAdapter gridAdapter;
    /**
     * Raised by one for each successful add in AddCartCallback.
     */
    private int shopCarAddCount = 0;//加入购物车的数量

    /**
     * 1 means the list view and 2 means the grid view; the back-to-top button reads it to choose
     * which view to scroll, and initData shows the grid to match the default of 2.
     */
    private int viewMode = 2; //模式，默认为网格形式
    /**
     * The page the next loadGoods call asks for. Refresh and the sort clicks set it back to 1, and
     * each response with results raises it by one.
     */
    private int pageNum = 1; //默认页码为1
    /**
     * Counts the responses that had results and is never reset. Together with pageNum it picks the
     * first-build, replace or append branch in GoodsListCallback.
     */
    private int loadedPages = 0;//已经加载的页数
    @BindView(R.id.iv_gl_searchplace)
    ImageView ivGlSearchplace;
    //商品类，不用分类，热门爆款
    private int searchType = 1;
    /**
     * Kept only so search() can forward it to the search page; loadGoods reads the intent extra
     * directly.
     */
    private String categoryId;
    private String searchText;//搜索关键字
    //排序方式
    private int sortOrder = SORT_COMPREHENSIVE;
    //综合排序，销量降序，销量升序，价格降序，价格升序
    public static final int SORT_COMPREHENSIVE = 1;
    /**
     * These values are sent unchanged as orderSeq. The sales and cost buttons each toggle between
     * their down and up pair.
     */
    public static final int SORT_SALES_DOWN = 2;
    public static final int SORT_SALES_UP = 3;
    public static final int SORT_COST_DOWN = 4;
    public static final int SORT_COST_UP = 5;
    public static final int SORT_NEWEST = 6;
    /**
     * Holds the most recent parsed response and is swapped out by GoodsListCallback on each
     * success. The sort clicks check its list for null before they clear it and reload.
     */
    private GoodsListBean goodsListBean = new GoodsListBean();
    private GoodsListCallback goodsListCallback = new GoodsListCallback();
    private AddCartCallback addCartCallback = new AddCartCallback();
    /**
     * Collects every page loaded so far. The list click handler and onshopEvent index into it by
     * adapter position.
     */
    private List<GoodsListBean.getGoods> goodsList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_goodslist;
    }


    /**
     * The first request goes out before the listeners are attached. Its response arrives later
     * through GoodsListCallback, which builds the adapters on that first successful load.
     */
    @Override
    protected void initData() {
        //商品类型
        Intent mIntent = getIntent();
        //type{1 不用分类,2 热门爆款,3店铺商品,4 二级分类,5 三级分类,6 新品推荐}
        categoryId = mIntent.getStringExtra("categoryId");
        searchText = mIntent.getStringExtra("searchText");
        // A missing or empty keyword becomes "", so loadGoods always sends a string, and the
        // cancel button is shown only when a keyword came in.
        if (TextUtils.isEmpty(searchText)) {
            searchText = "";
            btnCancel.setVisibility(View.GONE);
        } else {
            etSearch.setText(searchText);
            btnCancel.setVisibility(View.VISIBLE);
        }
        // A missing "type" extra falls back to 1, the value of SORT_COMPREHENSIVE, which here
        // selects the uncategorised search.
        searchType = mIntent.getIntExtra("type", SORT_COMPREHENSIVE);
        // Runs with pageNum 1 and loadedPages 0, so a response with results takes the first-build
        // branch.
        loadGoods(sortOrder);
        //监听器
        setupLoadMoreListeners();

        // Starts in grid mode. The activated state of ctvSearch is what the rltSearch toggle reads
        // to decide which view to switch to.
        rvGrid.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        ctvSearch.setActivated(true);

        setupScrollListeners();

        // Gives the status bar a solid white background with dark icons.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
    }

    //滑动时显示或隐藏回到顶部按钮
    private void setupScrollListeners() {
        // Both views share one back-to-top button. It shows once the estimated scroll passes 60
        // pixels and hides again below that.
        rvList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getListScrollDistance() > 60)
                    ivGlScolltop.setVisibility(View.VISIBLE);
                else
                    ivGlScolltop.setVisibility(View.INVISIBLE);
            }
        });
        rvGrid.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getGridScrollDistance() > 60)
                    ivGlScolltop.setVisibility(View.VISIBLE);
                else
                    ivGlScolltop.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Refresh resets pageNum to 1 so the response replaces the items. Load-more keeps pageNum as
     * it is, because the previous response already advanced it to the next page.
     */
    private void setupLoadMoreListeners() {
        rvList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadGoods(sortOrder);
            }

            @Override
            public void onLoadMore() {
                loadGoods(sortOrder);
            }
        });

        rvGrid.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadGoods(sortOrder);
            }

            @Override
            public void onLoadMore() {
                loadGoods(sortOrder);
            }
        });
    }


    //网格滑动距离
    private int getGridScrollDistance() {
        int scrollY = 0;
        // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager or a
        // subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvGrid.getRecyclerView().getLayoutManager();
        View firstVisibItem = rvGrid.getRecyclerView().getChildAt(0);
        if (firstVisibItem == null) return 0;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int recyclerViewHeigh = rvGrid.getRecyclerView().getHeight();
        int firstItemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        // With firstItemPosition 3, an item height of 200 and firstItemBottom 150, the result is 4
        // * 200 - 150 = 650. The estimate treats every item as the height of the first attached
        // child; with none attached (a sort empties the list) it is 0.
        scrollY = (firstItemPosition + 1) * firstItemHeight - firstItemBottom;
        return scrollY;
    }


    //列表滑动距离
    private int getListScrollDistance() {
        // Uses the same position-times-height estimate as getGridScrollDistance, applied to
        // rvList.
        int scrollY = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getRecyclerView().getLayoutManager();
        View firstVisibItem = rvList.getRecyclerView().getChildAt(0);
        if (firstVisibItem == null) return 0;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int recyclerViewHeigh = rvList.getRecyclerView().getHeight();
        int firstItemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        scrollY = (firstItemPosition + 1) * firstItemHeight - firstItemBottom;
        return scrollY;
    }


    //加入购物车
    public void addToCart(String productId, String skuId) {
        // The loading indicator shown here is hidden in both the success and failure branches of
        // AddCartCallback.
        showLoading2();
        // Always adds one unit, and skuId is sent under the key specId.
        FormBody frombody = new FormBody.Builder()
                .add("productId", productId)
                .add("specId", skuId)
                .add("count", "1").build();
        // The result comes back asynchronously through the single addCartCallback instance.
        StoreApi.insertShoppingCart(frombody, addCartCallback);
    }


    /**
     * 加载商品数据
     */
    private void loadGoods(int sortOrder) {
        //商品类型
        Intent mIntent = getIntent();
        //type{1 不用分类,2 热门爆款,3店铺商品,4 二级分类,5 三级分类,6 新品推荐}
        String secondClassifyId = mIntent.getStringExtra("categoryId");//二级
        // Both category ids are read again from the intent on every call, not from the categoryId
        // field.
        String threethClassifyId = mIntent.getStringExtra("subCategoryId");//三级
        String shopId = mIntent.getStringExtra("shopId");
        JSONObject data = new JSONObject();
        try {
            // The sortOrder parameter shadows the field of the same name, and every caller here
            // passes the field.
            data.put("orderSeq", sortOrder);
            data.put("searchText", searchText);
            data.put("pageNum", pageNum);
            // A searchType outside 1 to 6 sends only orderSeq, searchText and pageNum.
            switch (searchType) {
                case 1://不用分类
                    break;
                case 2://热门爆款
                    // Falls back to 0 when the extra is missing.
                    int subMallId = getIntent().getIntExtra("subMallId", 0);
                    data.put("subMallId", subMallId);
                    break;
                case 3://店铺商品
                    if (shopId != null) {
                        // A non-numeric shopId makes Long.valueOf throw NumberFormatException,
                        // which the JSONException catch below does not catch.
                        data.put("shopId", Long.valueOf(shopId));
                    }
                    if (!TextUtils.isEmpty(secondClassifyId)) {
                        data.put("categoryId", secondClassifyId);
                    }
                    // JSONObject.put replaces an existing key, so when both ids are present the
                    // sub-category id wins. For example, categoryId "12" with subCategoryId "34"
                    // sends "34".
                    if (!TextUtils.isEmpty(threethClassifyId)) {
                        data.put("categoryId", threethClassifyId);
                    }

                    break;
                case 4://二级分类
                    if (!TextUtils.isEmpty(secondClassifyId)) {
                        data.put("categoryId", secondClassifyId);
                    }
                    if (!TextUtils.isEmpty(threethClassifyId)) {
                        data.put("categoryId", threethClassifyId);
                    }
                    break;
                case 5://三级分类
                    // If subCategoryId is missing, putting null removes the key, so no categoryId
                    // is sent.
                    data.put("categoryId", threethClassifyId);
                    break;
                case 6://新品推荐
                    if (!TextUtils.isEmpty(secondClassifyId)) {
                        data.put("categoryId", secondClassifyId);
                    }
                    break;
            }
        } catch (JSONException e) {
            // On a JSON error the request still goes out with whatever fields were already added.
            e.printStackTrace();
        }
        Log.e(TAG, "data:" + data.toString());
        // The result is handled by goodsListCallback, and the paging counters change only in its
        // success branch.
        StoreApi.searchCommon(data.toString(), goodsListCallback);
    }


    private void setupListAdapter() {
        // The adapter gets a copy of goodsList taken at build time, and later pages reach it
        // through setGoods.
        listAdapter = new GoodsLinearAdapter(this, new ArrayList<GoodsListBean.getGoods>(goodsList));
        rvList.setAdapter(listAdapter);
        rvList.setLinearLayout();

        listAdapter.setOnItemClickListener(new GoodsLinearAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click looks up the position in goodsList at click time. The grid
                // handler instead reads the item from its own adapter.
                DisplayHelper.openGoodsH5(GoodsListActivity.this, goodsList.get(position).productId);
            }
        });
    }

    /**
     * Runs only on the first-build branch, which happens once because loadedPages is never reset,
     * so the divider decoration is added only once.
     */
    private void setupGridAdapter() {
        // Works from its own copy of the list and is refreshed later through replaceData.
        gridAdapter = new SearchGoodsListGridAdapter(new ArrayList<GoodsListBean.getGoods>(goodsList));
        rvGrid.setAdapter(gridAdapter);
        rvGrid.setGridLayout(2);
        rvGrid.getRecyclerView().addItemDecoration(new ColorDividerDecoration(this, ColorDividerDecoration.GRID));
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the product from the adapter's own data instead of from goodsList.
                GoodsListBean.getGoods goods = (GoodsListBean.getGoods) adapter.getItem(position);
                DisplayHelper.openGoodsH5(GoodsListActivity.this, goods.productId);
            }
        });
    }

    @OnClick({R.id.rltBack, R.id.rltComprehensive, R.id.rltSalesVolume, R.id.rltCost, R.id.iv_gl_scolltop, R.id.rltSearch, R.id.rl_shopcar_num, R.id.iv_gl_searchplace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltComprehensive: //综合排序
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                // Clears only the last response's list; the shown goodsList stays until the
                // response arrives. Setting pageNum to 1 sends that response into the replace
                // branch.
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    sortOrder = SORT_COMPREHENSIVE;
                    loadGoods(sortOrder);

                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                }

                break;
            // Greys out the cost arrows first, because only one sort column is highlighted at a
            // time.
            case R.id.rltSalesVolume: //销量
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    // Starting from any other order, the first tap gives SORT_SALES_DOWN (2), the
                    // next gives SORT_SALES_UP (3), and the one after that returns to 2, with the
                    // pressed arrow following each step.
                    if (sortOrder != SORT_SALES_DOWN) {
                        sortOrder = SORT_SALES_DOWN;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_press_down);
                    } else if (sortOrder == SORT_SALES_DOWN) {
                        sortOrder = SORT_SALES_UP;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadGoods(sortOrder);
                }
                break;
            case R.id.rltCost: //价格
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                // Resets the sales arrows, because only one sort column is highlighted at a time.
                ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    // Same toggle as sales: any other order goes to SORT_COST_DOWN (4), 4 goes to
                    // SORT_COST_UP (5), and 5 goes back to 4.
                    if (sortOrder != SORT_COST_DOWN) {
                        sortOrder = SORT_COST_DOWN;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_press_down);
                    } else if (sortOrder == SORT_COST_DOWN) {
                        sortOrder = SORT_COST_UP;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadGoods(sortOrder);
                }
                break;
            case R.id.iv_gl_scolltop://滑动到顶部
                // viewMode decides which of the two views is visible, so only that one is
                // scrolled.
                if (viewMode == 1)
                    rvList.scrollToTop();
                else
                    rvGrid.scrollToTop();
                break;
            case R.id.rltSearch: //列表还是网格
                // An activated ctvSearch means the grid is showing, so this branch switches to the
                // list. The newly shown view is scrolled to the top and the back-to-top button is
                // hidden to match.
                if (ctvSearch.isActivated()) {
                    // 传入selected为false，来将View设置为未激活的状态
                    // 传入selected为true，来将View设置为激活的状态。
                    viewMode = 1;
                    ctvSearch.setActivated(false);
                    rvGrid.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    rvList.scrollToTop();
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                } else {
                    viewMode = 2;
                    ctvSearch.setActivated(true);
                    rvGrid.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    rvGrid.scrollToTop();
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_shopcar_num:
                // The cart page opens only for a logged-in user; otherwise checkLogin handles the
                // login prompt.
                if (LoginManager.isLoggedIn()) {
                    openActivity(ShoppingCarActivity2.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
                break;
            case R.id.iv_gl_searchplace:
                // The browse-record page is gated on login the same way as the cart.
                if (LoginManager.isLoggedIn()) {
                    openActivity(BrowseRecordActivity.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
                break;
        }
    }

    /**
     * 点击搜索，跳转到搜索页
     */
    @OnClick({2131296767})
    public void search() {
        // The local searchText shadows the field and takes the trimmed text currently in etSearch.
        // This page finishes after starting the search page, so the search page takes its place on
        // the back stack.
        String searchText = etSearch.getText().toString().trim();
        Intent intent2search = new Intent(this, SearchActivity.class);
        intent2search.putExtra("searchText", searchText);
        intent2search.putExtra("type", searchType);
        intent2search.putExtra("categoryId", categoryId);
        putSearchExtras(intent2search);
        startActivity(intent2search);
        finish();
    }

    //跳转到搜索页需要携带的参数
    private void putSearchExtras(Intent mIntent) {
        // Mirrors the switch in loadGoods but forwards the raw extras, so the search page can
        // rebuild the same scope.
        switch (searchType) {
            case 1://不用分类
                break;
            case 2://热门爆款
                int subMallId = getIntent().getIntExtra("subMallId", 0);
                mIntent.putExtra("subMallId", subMallId);
                break;
            case 3://店铺商品
                if (!TextUtils.isEmpty(getIntent().getStringExtra("shopId"))) {
                    // shopId is forwarded as a long extra rather than the string it arrived as,
                    // and a non-numeric value throws NumberFormatException.
                    mIntent.putExtra("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryId"))) {
                    mIntent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("subCategoryId"))) {
                    mIntent.putExtra("subCategoryId", getIntent().getStringExtra("subCategoryId"));
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryId"))) {
                    mIntent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                }
                break;
            case 4://二级分类
                // Overwrites the categoryId that search() already put, using the intent extra
                // instead of the field.
                mIntent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                break;
            case 5://三级分类
                mIntent.putExtra("subCategoryId", getIntent().getStringExtra("subCategoryId"));
                break;
            case 6://新品推荐
                mIntent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                break;
        }

    }

    // 关闭页面
    @Subscribe
    public void onEvent(String str) {
        // Any other string event, such as the "refreshShopCar" posted by AddCartCallback, is
        // ignored here.
        if (str.equals("shopcarfinish")) {
            finish();
        }
    }

    //加入购物车
    @Subscribe
    public void onshopEvent(GoodsListShopBean event) {
        // Without a login the item is not added and checkLogin handles the prompt instead.
        if (LoginManager.isLoggedIn()) {
            // event.postion indexes the accumulated goodsList shown by the adapters.
            GoodsListBean.getGoods item = goodsList.get(event.postion);
            // goodsId is stringified and sent as the skuId, which addToCart passes on as specId.
            addToCart(item.productId, String.valueOf(item.goodsId));
        } else {
            ActivityNavigator.checkLogin(activity);
        }
    }


    /**
     * Both branches switch to the UI thread with runOnUiThread before touching views, and both
     * hide the loading indicator that addToCart showed.
     */
    private class AddCartCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // Counts the add and then posts "refreshShopCar" on the default EventBus so
                    // that subscribers can update the cart count.
                    shopCarAddCount++;
                    showToast("加入购物车成功！");
                    //更新购物车数目
                    EventBus.getDefault().post("refreshShopCar");
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast("加入购物车失败！");
                }
            });
        }
    }

    /**
     * Handles every response to loadGoods. Only the success branch with a non-empty total changes
     * goodsList, the adapters and the paging counters.
     */
    private class GoodsListCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            // With empty data nothing is changed, including the pull-to-refresh state and both
            // counters.
            if (!TextUtils.isEmpty(data)) {
                // The JSON is parsed on the callback's thread, and only the view updates are
                // posted to the UI thread.
                final GoodsListBean bean = gson.fromJson(data, GoodsListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsListBean = bean;

                        // A total of 0 shows the empty-search layout and leaves pageNum and
                        // loadedPages as they were, so the next request asks for the same page
                        // again.
                        if (goodsListBean.total == 0) {
                            llGoodsSearch.setVisibility(View.VISIBLE);
                            llGoodsMain.setVisibility(View.GONE);
                            showToast("没有搜索到任何记录");
                        } else {
                            //搜索内容不为空
                            llGoodsSearch.setVisibility(View.GONE);
                            llGoodsMain.setVisibility(View.VISIBLE);
                            TextUtils.isEmpty(goodsListBean.title);

                            // First load (pageNum 1, loadedPages 0) builds both adapters in either
                            // view mode. A refresh or sort change (pageNum 1,
                            // loadedPages above 0) replaces the data. Later pages append. Both
                            // adapters always get the same goodsList, so switching view mode shows
                            // the same items.
                            if (pageNum == 1 && loadedPages == 0) {
                                goodsList.clear();
                                goodsList.addAll(goodsListBean.list);
                                setupListAdapter();
                                setupGridAdapter();
                                rvGrid.setPullLoadMoreCompleted();
                            } else if (pageNum == 1 && loadedPages > 0) {
                                goodsList.clear();
                                goodsList.addAll(goodsListBean.list);
                                listAdapter.setGoods(goodsList);
                                rvList.setPullLoadMoreCompleted();
                                rvList.scrollToTop();
                                gridAdapter.replaceData(goodsList);
                                rvGrid.setPullLoadMoreCompleted();
                                rvGrid.scrollToTop();
                            } else if (pageNum > 1 && loadedPages > 0) {
                                goodsList.addAll(goodsListBean.list);
                                listAdapter.setGoods(goodsList);
                                rvList.setPullLoadMoreCompleted();
                                gridAdapter.replaceData(goodsList);
                                rvGrid.setPullLoadMoreCompleted();
                            }
                            rvGrid.setPullLoadMoreCompleted();
                            // hasNextPage turns push-to-load-more on or off in both views
                            // together, so whichever view is shown behaves the same.
                            if (goodsListBean.hasNextPage) {
                                rvList.setPushRefreshEnable(true);
                                rvGrid.setPushRefreshEnable(true);
                            } else {
                                //没有搜索的条数了
                                rvList.setPushRefreshEnable(false);
                                rvGrid.setPushRefreshEnable(false);
                            }
                            // The counters move only after the branch has run. After a refresh at
                            // loadedPages 3, for example, pageNum 1 takes the replace branch and
                            // then becomes 2.
                            loadedPages++;
                            pageNum++;

                            llGoodsSearch.setVisibility(View.GONE);
                            llGoodsMain.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends any pull-to-refresh or load-more spinner in both views before the error
                    // toast is shown.
                    rvList.setPullLoadMoreCompleted();
                    rvGrid.setPullLoadMoreCompleted();
                    // The main layout stays visible if the last response had items. A null bean
                    // shows the search layout, and a non-null bean with size 0 leaves the layouts
                    // unchanged. Code "1005" also opens the token-expired dialog before desc is
                    // shown as a toast.
                    if (goodsListBean != null && goodsListBean.size > 0) {
                        llGoodsSearch.setVisibility(View.GONE);
                        llGoodsMain.setVisibility(View.VISIBLE);
                    } else if (goodsListBean == null) {
                        //搜索的是空数据，可以展示搜索界面
                        llGoodsSearch.setVisibility(View.VISIBLE);
                        llGoodsMain.setVisibility(View.GONE);
                    }
                    if (code.equals("1005")) {
                        showTokenExpiredDialog();
                    }
                    showToast(desc);
                }
            });
        }
    }

}
