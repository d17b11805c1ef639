/*
 * Shows search or category results in two tabs, goods and stores, and pages each list from the
 * server as the user pulls up. Intent extras set the search text, the starting tab and a type
 * code; the type code decides which shop, sub-mall or category ids join each goods query built in
 * loadGoods, while loadMerchants queries stores by the same text. Sort taps, filter results
 * arriving as events and the load-more footer all reset or advance pageNum and storePageNum, then
 * call those two loaders. The result callbacks parse each reply on the UI thread, fill the
 * adapters and switch which list and empty view is showing. Goods appear as a list or a two-column
 * grid, both fed the same pages.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.MerchantListAdapter;
import com.zalverix.store.adapter.SearchGoodsListGridAdapter;
import com.zalverix.store.adapter.SearchGoodsListLinearAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.GoodsListShopBean;
import com.zalverix.store.bean.MerchantListBean;
import com.zalverix.store.bean.search.SearchDialogBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.widget.ColorDividerDecoration;
import com.zalverix.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONObject;
import org.json.JSONException;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

@SuppressLint("WrongConstant")
public class GoodsListNewActivity extends MyBaseActivity {

    private static final String TAG = "GoodsListNewActivity";

    /**
     * Values of the "type" extra; loadGoods and buildFilterIntent switch on them to pick which id
     * extras are forwarded, and TYPE_CHILD_MALL is the default when the extra is absent.
     */
    public static final int TYPE_CHILD_MALL = 1;
    public static final int TYPE_SUB_MALL = 2;
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_FIRST_CATEGORY = 4;
    public static final int TYPE_SUB_CATEGORY = 5;
    public static final int TYPE_THIRD_CATEGORY = 6;

    private static final int TAB_GOODS = 1;
    private static final int TAB_STORE = 2;

    /**
     * Counts successful add-to-cart calls on this screen only and is shown as "+N" on the cart
     * badge; it starts at zero and is only ever incremented here.
     */
    private int cartCount = 0;
    private int styleMode = 1; //1、是列表，2、是宫格

    /**
     * Next goods page to request; it advances only after a non-empty reply and is reset to 1 by
     * sort taps and filter events so that the next reply replaces the list.
     */
    private int pageNum = 1;
    /**
     * Next store page to request; it starts at 1 and grows after each store reply with data, and a
     * page 1 reply replaces the merchant list while later ones append.
     */
    private int storePageNum = 1;
    /**
     * Number of non-empty goods replies since the screen opened or the last filter event; together
     * with pageNum it chooses between first-time adapter setup, replacing and appending in
     * SearchResultCallback.
     */
    private int loadCount = 0;
    private int type = TYPE_CHILD_MALL;
    /**
     * Sort code sent as orderSeq: 1 for the comprehensive order, 2 and 3 for the two sales-volume
     * directions, 4 and 5 for the two cost directions, as set by the sort taps in onViewClicked.
     */
    private int orderSeq = 1;

    /**
     * Latest parsed goods reply; its hasNextPage gates load-more on the goods tab, and the sort
     * taps clear its list before querying again.
     */
    private GoodsListBean goodsListBean = new GoodsListBean();
    /**
     * A single instance of each callback is reused for every goods search and every add-to-cart
     * request.
     */
    private SearchResultCallback searchCallback = new SearchResultCallback();
    private AddToCartCallback cartCallback = new AddToCartCallback();
    /**
     * updateGoods keeps this pointing at the list adapter's data, so event positions in
     * onshopEvent and the goods tab's empty check read exactly the rows the list shows.
     */
    private List<GoodsListBean.getGoods> goodsList = new ArrayList<>();
    private MerchantListAdapter storeAdapter;
    /**
     * Latest parsed store reply; its hasNextPage gates load-more on the store tab.
     */
    private MerchantListBean storeListBean = new MerchantListBean();
    /**
     * Accumulates merchants across store pages; apart from being filled, it is read only to decide
     * whether the store tab shows its empty view.
     */
    private List<MerchantListBean.getMerchant> merchantList = new ArrayList<>();
    private String searchText;
    /**
     * Filter choices from the last SearchDialogBean event; while null, loadGoods sends no service,
     * brand or attribute keys.
     */
    private SearchDialogBean searchDialogBean;
    /**
     * Measured once, after the first layout pass, by the listener set up in initData.
     */
    private int toolbarHeight;
    /**
     * Selected tab, 0 for goods and 1 for stores; it comes from the "goodspage" extra and is later
     * updated by tab selection.
     */
    private int tabIndex = 0;

    /**
     * Both adapters are created on the first non-empty goods reply; updateGoods needs both to
     * exist before it runs.
     */
    private SearchGoodsListLinearAdapter linearAdapter;
    private SearchGoodsListGridAdapter gridAdapter;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.iv_search_feedback)
    ImageView ivGlSearchplace;
    @BindView(R.id.btnCancel)
    View btnCancel;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.rlvList)
    RecyclerView rlvList;
    @BindView(R.id.rlvGradle)
    RecyclerView rlvGrid;
    @BindView(R.id.rlvStore)
    RecyclerView rlvStore;
    @BindView(R.id.ll_goods_search)
    LinearLayout llNoDataLayout;
    @BindView(R.id.tv_shopcar_num)
    TextView tvShopcarNum;
    @BindView(R.id.rl_shopcar_num)
    RelativeLayout rlShopcarNum;
    @BindView(R.id.ll_goods_main)
    LinearLayout llSearchToolbar;
    @BindView(R.id.rl_goods_main)
    RelativeLayout rlBottomFloatWindow;
    @BindView(R.id.ll_goodslist_title)
    LinearLayout llGoodslistTitle;
    @BindView(R.id.ll_goods_choose)
    LinearLayout llGoodsChoose;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_search_filter)
    TextView mTvSearchFilter;
    /**
     * Header views come in pairs; the 1-suffixed copies are updated alongside the plain ones in
     * each handler so both headers show the same state.
     */
    @BindView(R.id.tabLayout1)
    XTabLayout tabLayout1;
    @BindView(R.id.rltBack1)
    RelativeLayout rltBack1;
    @BindView(R.id.etSearch1)
    TextView etSearch1;
    @BindView(R.id.iv_gl_scolltop)
    ImageView ivGlScolltop;
    @BindView(R.id.ll_goodslist_title1)
    LinearLayout llGoodslistTitle1;
    @BindView(R.id.rltStyle)
    RelativeLayout rltStyle;
    @BindView(R.id.ctv_style)
    ImageView ctvStyle;
    @BindView(R.id.rltStyle1)
    RelativeLayout rltStyle1;
    @BindView(R.id.ctv_style1)
    CheckedTextView ctvStyle1;
    @BindView(R.id.tvComprehensive1)
    TextView tvComprehensive1;
    @BindView(R.id.tvSalesVolume1)
    TextView tvSalesVolume1;
    @BindView(R.id.tvCost1)
    TextView tvCost1;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.iv_salevolume_up)
    ImageView ivSalevolumeUp;
    @BindView(R.id.iv_salevolume_down)
    ImageView ivSalevolumeDown;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;
    @BindView(R.id.ll_goods_search1)
    LinearLayout llNoDataLayout1;
    @BindView(R.id.goods_scrollview)
    ObServableScrollView scrollView;
    @BindView(R.id.rltComprehensive1)
    RelativeLayout rltComprehensive1;
    @BindView(R.id.rltSalesVolume1)
    RelativeLayout rltSalesVolume1;
    @BindView(R.id.rltCost1)
    RelativeLayout rltCost1;
    @BindView(R.id.iv_salevolume_up1)
    ImageView ivSalevolumeUp1;
    @BindView(R.id.iv_salevolume_down1)
    ImageView ivSalevolumeDown1;
    @BindView(R.id.iv_cost_up1)
    ImageView ivCostUp1;
    @BindView(R.id.iv_cost_down1)
    ImageView ivCostDown1;
    @BindView(R.id.rl_switch_list)
    RelativeLayout mRlSwitchList;
    @BindView(R.id.rl_switch_list1)
    RelativeLayout mRlSwitchList1;
    @BindView(R.id.ll_goods_main1)
    LinearLayout llGoodsMain1;
    @BindView(R.id.ll_goods_choose1)
    LinearLayout llGoodsChoose1;
    @BindView(R.id.tv_search_filter1)
    TextView mTvSearchFilter1;

    /**
     * Set when load-more starts so the goods callback can log how long the list update took.
     */
    private long requestStartTime = 0;
    /**
     * Optional "activity_id" extra; when empty, goods queries send "1" and list-row taps pass an
     * empty string.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list_new;
    }

    @Override
    protected void initData() {
        searchText = getIntent().getStringExtra("searchText");
        type = getIntent().getIntExtra("type", TYPE_CHILD_MALL);
        tabIndex = getIntent().getIntExtra("goodspage", 0);
        activityId = getIntent().getStringExtra("activity_id");

        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);
        tabLayout.getTabAt(tabIndex).select();
        tabLayout1.getTabAt(tabIndex).select();
        // An absent or empty search text becomes "", so later queries send an empty string rather
        // than null, and the clear button is hidden because there is nothing to clear.
        if (TextUtils.isEmpty(searchText)) {
            searchText = "";
            btnCancel.setVisibility(View.GONE);
        } else {
            etSearch.setText(searchText);
            etSearch1.setText(searchText);
            btnCancel.setVisibility(View.VISIBLE);
        }

        storeAdapter = new MerchantListAdapter(activity);
        rlvStore.setLayoutManager(new LinearLayoutManager(activity));
        rlvStore.setAdapter(storeAdapter);

        // The header height is known only after layout, so it is read in a global-layout callback
        // that unregisters itself so it runs only once.
        llGoodslistTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGoodslistTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight = llGoodslistTitle.getMeasuredHeight();
            }
        });

        //第一次加载
        showLoading2();
        // Each callback hides the loading view when it returns, so with tab 0 the first of the two
        // replies to arrive clears it.
        if (tabIndex == 0) {
            loadGoods(orderSeq);
            loadMerchants(searchText);
        } else {
            //加载店铺
            loadMerchants(searchText);
        }
        // Only the load-more side of the SpringView does work; each pull either requests the next
        // page or stops the footer animation.
        springView.setFooter(new DefaultFooter(this));
        //添加监听器
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Both strips are always moved to the same tab, so reading tabLayout alone decides
                // which list pages. If the last reply reported no next page, the footer is closed
                // and a short toast is shown instead of sending a request.
                requestStartTime = System.currentTimeMillis();
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (goodsListBean.hasNextPage) {
                        loadGoods(orderSeq);//加载数据
                    } else {
                        springView.onFinishFreshAndLoad();//加载完毕关闭动画
                        ToastUtils.showShort(activity, "没有更多了！");
                    }
                } else {
                    if (storeListBean.hasNextPage) {
                        loadMerchants(searchText);//加载数据
                    } else {
                        springView.onFinishFreshAndLoad();//加载完毕关闭动画
                        ToastUtils.showShort(activity, "没有更多了！");
                    }
                }
            }
        });
        // One listener serves both tab strips, so a tap on either header updates the same state.
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        tabLayout1.setOnTabSelectedListener(tabSelectedListener);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                          int scrollX, //更新后的scrollX
                          int scrollY, //更新后的scrollY
                          int oldScrollX, //上次滑动后的scrollX
                          int oldScrollY//上次滑动后的scrollY
            ) {
                //滑动到y轴的距离
                int dy = scrollY - oldScrollY;
                ViewConfiguration.get(GoodsListNewActivity.this.activity).getScaledTouchSlop();
                // The back-to-top button appears once the content has scrolled more than 60 pixels
                // down and hides again above that.
                if (scrollY > 60) {
                    ivGlScolltop.setVisibility(View.VISIBLE);

                } else ivGlScolltop.setVisibility(View.GONE);
            }
        });

        // Tapping a merchant opens its store page, passing the row's merchantId.
        storeAdapter.setOnItemClickListener(new MerchantListAdapter.OnMerchantClickListener() {
            @Override
            public void onItemClick(View view, int position, MerchantListBean.getMerchant datas) {
                Intent intent = new Intent(GoodsListNewActivity.this.activity, StoreActivity.class);
                intent.putExtra("merchantId", datas.merchantId);
                startActivity(intent);
            }
        });
        // Picks the visible list: the grid when the style toggle is active on the goods tab, the
        // linear list when it is inactive on the goods tab, and otherwise the store list with the
        // sort and filter toolbar hidden. Focus is turned off on the shown list so it does not
        // take focus inside the scroll view.
        if (ctvStyle.isActivated() && tabIndex == 0) {
            rlvGrid.setVisibility(View.VISIBLE);
            rlvList.setVisibility(View.GONE);
            rlvStore.setVisibility(View.GONE);
            rlvGrid.setFocusable(false);
        } else {
            if (!ctvStyle.isActivated() && tabIndex == 0) {
                rlvGrid.setVisibility(View.GONE);
                rlvList.setVisibility(View.VISIBLE);
                rlvStore.setVisibility(View.GONE);
                rlvList.setFocusable(false);
            } else {
                rlvGrid.setVisibility(View.GONE);
                rlvList.setVisibility(View.GONE);
                rlvStore.setVisibility(View.VISIBLE);
                rlvStore.setFocusable(false);
                llSearchToolbar.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Makes the same choice as the end of initData and is reused after tab changes and when data
     * reappears; unlike that block, it leaves the toolbar's visibility alone.
     */
    private void updateListVisibility(int tabIndex) {
        if (ctvStyle.isActivated() && tabIndex == 0) {
            rlvGrid.setVisibility(View.VISIBLE);
            rlvList.setVisibility(View.GONE);
            rlvStore.setVisibility(View.GONE);
            rlvGrid.setFocusable(false);
        } else if (!ctvStyle.isActivated() && tabIndex == 0) {
            rlvGrid.setVisibility(View.GONE);
            rlvList.setVisibility(View.VISIBLE);
            rlvStore.setVisibility(View.GONE);
            rlvList.setFocusable(false);
        } else {
            rlvGrid.setVisibility(View.GONE);
            rlvList.setVisibility(View.GONE);
            rlvStore.setVisibility(View.VISIBLE);
            rlvStore.setFocusable(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Passing true hides both goods lists, the toolbar and the cart float and shows the empty
     * view. Passing false shows the float again and lets updateListVisibility pick the list for
     * the current tab; the toolbar is not made visible again here.
     */
    private void showNoData(boolean isShow) {
        if (isShow) {
            llNoDataLayout.setVisibility(View.VISIBLE);
            llSearchToolbar.setVisibility(View.GONE);
            rlBottomFloatWindow.setVisibility(View.GONE);
            rlvList.setVisibility(View.GONE);
            rlvGrid.setVisibility(View.GONE);
        } else {
            llNoDataLayout.setVisibility(View.GONE);
            rlBottomFloatWindow.setVisibility(View.VISIBLE);
            updateListVisibility(tabIndex);
        }
    }

    /**
     * Adds one unit of the given product and spec to the cart; AddToCartCallback handles the reply
     * and hides the loading view.
     */
    public void addToCart(String productId, String skuId) {
        showLoading2();
        FormBody params = new FormBody.Builder()
                .add("productId", productId)
                .add("specId", skuId)
                .add("count", "1")
                .build();
        StoreApi.insertShoppingCart(params, cartCallback);
    }

    /**
     * Builds the goods query as JSON: sort code, text, page, activity id, any non-empty filter
     * fields, then whatever ids the type code asks for. Example: type TYPE_SUB_CATEGORY with extra
     * subCategoryId 42 adds "categoryId":42, and a missing extra sends 0.
     */
    private void loadGoods(int orderType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderSeq", orderType); //排序
            jsonObject.put("searchText", searchText); //搜索关键字
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("activity_id",  TextUtils.isEmpty(activityId) ? "1" : activityId);
            if (searchDialogBean != null) {
                if (!TextUtils.isEmpty(searchDialogBean.baseService)) {
                    jsonObject.put("baseService", searchDialogBean.baseService);  //服务
                }
                if (!TextUtils.isEmpty(searchDialogBean.brand)) {
                    jsonObject.put("brand", searchDialogBean.brand);  //品牌
                }
                if (!TextUtils.isEmpty(searchDialogBean.productJson)) {
                    jsonObject.put("productJson", searchDialogBean.productJson);  //属性
                }
            }
            switch (type) {
                case TYPE_CHILD_MALL:
                    // For the default type, a categoryId is added only when the childMall flag
                    // extra is true.
                    if (getIntent().getBooleanExtra("childMall", false)) {
                        jsonObject.put("categoryId", getIntent().getStringExtra("categoryId"));//子商城
                    }
                    break;
                case TYPE_SUB_MALL:
                    jsonObject.put("subMallId", getIntent().getIntExtra("subMallId", 0));
                    break;
                // For a shop, the "shopId" extra must be a numeric string, because Long.valueOf
                // throws otherwise. The three category checks write the same key, so a later
                // non-zero id overwrites an earlier one: if firstCategoryId is 10 and
                // thirdCategoryId is 30, the query carries categoryId 30.
                case TYPE_SHOP:
                    jsonObject.put("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));//店铺
                    if (getIntent().getLongExtra("firstCategoryId", 0) != 0) {
                        jsonObject.put("categoryId", getIntent().getLongExtra("firstCategoryId", 0));//一级分类id
                    }
                    if (getIntent().getLongExtra("subCategoryId", 0) != 0) {
                        jsonObject.put("categoryId", getIntent().getLongExtra("subCategoryId", 0));//二级分类id
                    }
                    if (getIntent().getLongExtra("thirdCategoryId", 0) != 0) {
                        jsonObject.put("categoryId", getIntent().getLongExtra("thirdCategoryId", 0));//三级分类id
                    }
                    break;
                case TYPE_FIRST_CATEGORY:
                    jsonObject.put("categoryId", getIntent().getLongExtra("firstCategoryId", 0));//一级分类id
                    break;
                case TYPE_SUB_CATEGORY:
                    jsonObject.put("categoryId", getIntent().getLongExtra("subCategoryId", 0));//二级分类id
                    break;
                case TYPE_THIRD_CATEGORY:
                    jsonObject.put("categoryId", getIntent().getLongExtra("thirdCategoryId", 0));//三级分类id
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logInfo(TAG, "Search param:" + jsonObject.toString() + ",type:" + type);
        StoreApi.searchCommon(jsonObject.toString(), searchCallback);
    }

    /**
     * Passes the current type, sort code, text and filter bean to the filter screen. It also
     * passes the same id extras that loadGoods reads, except that the default type forwards no
     * category.
     */
    private Intent buildFilterIntent() {
        Intent intent = new Intent(this, SearchDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderSeq", orderSeq);
        intent.putExtra("searchText", searchText);
        intent.putExtra("SearchDialogBean", searchDialogBean);
        switch (type) {
            case TYPE_SUB_MALL:
                intent.putExtra("subMallId", getIntent().getIntExtra("subMallId", 0));
                break;
            case TYPE_SHOP:
                intent.putExtra("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                if (getIntent().getLongExtra("firstCategoryId", 0) != 0) {
                    intent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));//一级分类id
                }
                if (getIntent().getLongExtra("subCategoryId", 0) != 0) {
                    intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));//二级分类id
                }
                if (getIntent().getLongExtra("thirdCategoryId", 0) != 0) {
                    intent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));//三级分类id
                }
                break;
            case TYPE_FIRST_CATEGORY:
                intent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));//一级分类id
                break;
            case TYPE_SUB_CATEGORY:
                intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));//二级分类id
                break;
            case TYPE_THIRD_CATEGORY:
                intent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));//三级分类id
                break;
        }

        return intent;
    }

    /**
     * Store query as a form: the name text, the current storePageNum and a fixed page size of 10.
     * A fresh StoreListCallback is created for each call.
     */
    private void loadMerchants(String merchantName) {
        FormBody params = new FormBody.Builder()
                .add("merchantName", merchantName)
                .add("pageNum", String.valueOf(storePageNum))
                .add("pageSize", "10")
                .build();
        StoreApi.findProductInfoAndMerchant(params, new StoreListCallback());
    }

    /**
     * Creates the linear adapter only once, over goodsList. Nested scrolling is turned off so the
     * outer scroll view moves the list, and a tapped row opens the goods page with its productId.
     */
    private void initListAdapter() {
        if (linearAdapter == null) {
            linearAdapter = new SearchGoodsListLinearAdapter(goodsList);
            rlvList.setNestedScrollingEnabled(false);
            rlvList.setAdapter(linearAdapter);
            rlvList.setLayoutManager(new LinearLayoutManager(this));
            linearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.getGoods item = (GoodsListBean.getGoods) adapter.getItem(position);
                    DisplayHelper.openGoodsH5WithActivity(activity, item.productId, TextUtils.isEmpty(activityId) ? "" : activityId);
                }
            });
        }
    }

    /**
     * Creates the two-column grid adapter only once. The divider decoration is added inside the
     * null check, so repeat calls do not stack extra decorations.
     */
    private void initGridAdapter() {
        if (gridAdapter == null) {
            gridAdapter = new SearchGoodsListGridAdapter(goodsList);
            rlvGrid.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rlvGrid.setLayoutManager(gridLayoutManager);
            rlvGrid.addItemDecoration(new ColorDividerDecoration(this, ColorDividerDecoration.GRID, "2"));
            rlvGrid.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.getGoods item = (GoodsListBean.getGoods) adapter.getItem(position);
                    DisplayHelper.openGoodsH5(activity, item.productId);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each pair of ids, plain and 1-suffixed, belongs to the two copies of the header and runs the
     * same branch.
     */
    @OnClick({R.id.btnCancel, R.id.etSearch, R.id.rltBack, R.id.etSearch1, R.id.iv_search_feedback, R.id.rl_switch_list, R.id.iv_gl_scolltop, R.id.rl_shopcar_num, R.id.rltComprehensive, R.id.rltSalesVolume, R.id.rltCost, R.id.rltBack1, R.id.rl_switch_list1, R.id.rltStyle,
            R.id.rltStyle1, R.id.rltComprehensive1, R.id.rltSalesVolume1, R.id.rltCost1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etSearch1:
            case R.id.etSearch:
                //需要重新唤起搜索页面，进行搜索操作
                openSearch(etSearch.getText().toString().trim());
                break;
            
            //返回按钮
            case R.id.rltBack1:
            case R.id.rltBack:
                finish();
                break;
            //清空文本
            case R.id.btnCancel:
                // Clearing reopens the search screen with no text rather than clearing this screen
                // in place.
                openSearch("");
                break;
            //平台咨询与通知
            case R.id.iv_search_feedback:
                // The message page opens only for a logged-in user and is given 3 as its toPage
                // extra; otherwise checkLogin takes over.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent toMessageCenter = new Intent(activity, MessageCenterActivity.class);
                    toMessageCenter.putExtra("toPage", 3);
                    startActivity(toMessageCenter);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
                break;

            case R.id.rl_switch_list1:
            case R.id.rl_switch_list:
                // Toggles between list and grid. ctvStyle's activated state is what the rest of
                // the class reads, and ctvStyle1's checked state mirrors it. The back-to-top
                // button stays hidden until the next scroll event sets it again.
                if (ctvStyle.isActivated()) {
                    styleMode = 1;
                    ctvStyle.setActivated(false);
                    ctvStyle1.setChecked(false);
                    rlvGrid.setVisibility(View.GONE);
                    rlvList.setVisibility(View.VISIBLE);
                    rlvList.setFocusable(false);
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                } else {
                    styleMode = 2;
                    ctvStyle.setActivated(true);
                    ctvStyle1.setChecked(true);
                    rlvGrid.setFocusable(false);
                    rlvGrid.setVisibility(View.VISIBLE);
                    rlvList.setVisibility(View.GONE);
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_gl_scolltop:
                // Scrolls the outer view, since the lists have nested scrolling turned off and do
                // not scroll on their own.
                scrollView.scrollTo(0, 0);
                break;

            case R.id.rl_shopcar_num:
                if (LoginManager.isLoggedIn()) {
                    openActivity(ShoppingCarActivity2.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }

                break;

            //综合
            case R.id.rltComprehensive1:
            case R.id.rltComprehensive:
                if (view.getId() == R.id.rltComprehensive) {
                    mTvSearchFilter.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                } else {
                    mTvSearchFilter1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                }
                tvComprehensive.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                //为了搜索框变化
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                // Runs only when goodsListBean.list is non-null: it clears that list, resets to
                // page 1, queries again with orderSeq 1 and returns every sort arrow on both
                // headers to its normal state.
                List<GoodsListBean.getGoods> list = goodsListBean.list;
                if (list != null) {
                    list.clear();//重置数据

                    pageNum = 1;
                    orderSeq = 1;
                    showLoading2();
                    loadGoods(orderSeq);
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);

                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                    ivSalevolumeUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown1.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown1.setBackgroundResource(R.drawable.arrow_normal_down);

                    ivSalevolumeUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown1.setBackgroundResource(R.drawable.arrow_normal_down);

                }
                break;
            //销量
            case R.id.rltSalesVolume1:
            case R.id.rltSalesVolume:

                if (view.getId() == R.id.rltSalesVolume) {
                    mTvSearchFilter.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                } else {
                    mTvSearchFilter1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                }
                tvSalesVolume.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);

                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown1.setBackgroundResource(R.drawable.arrow_normal_down);

                List<GoodsListBean.getGoods> list2 = goodsListBean.list;
                if (list2 != null) {
                    list2.clear();//重置数据

                    pageNum = 1;
                    // The sales sort toggles between 2 and 3. From 1, 4 or 5, a tap gives 2 with
                    // the down arrow pressed; a tap while at 2 gives 3 with the up arrow pressed;
                    // a tap at 3 goes back to 2.
                    if (orderSeq != 2) {
                        orderSeq = 2;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_press_down);


                        ivSalevolumeUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivSalevolumeDown1.setBackgroundResource(R.drawable.arrow_press_down);
                    } else if (orderSeq == 2) {
                        orderSeq = 3;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                        ivSalevolumeUp1.setBackgroundResource(R.drawable.arrow_press_up);
                        ivSalevolumeDown1.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    showLoading2();
                    loadGoods(orderSeq);
                }
                break;
            //花费
            case R.id.rltCost:
            case R.id.rltCost1:
                if (view.getId() == R.id.rltCost) {
                    mTvSearchFilter.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                } else {
                    mTvSearchFilter1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                }
                tvCost.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivSalevolumeUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                ivSalevolumeDown1.setBackgroundResource(R.drawable.arrow_normal_down);


                List<GoodsListBean.getGoods> list1 = goodsListBean.list;
                if (list1 != null) {
                    list1.clear();//重置数据

                    pageNum = 1;
                    // The cost sort uses the same toggle with 4 and 5: from 1 it goes to 4, from 4
                    // to 5, and from 5 back to 4, with the pressed arrow following the direction.
                    if (orderSeq != 4) {
                        orderSeq = 4;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_press_down);
                        ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivCostDown1.setBackgroundResource(R.drawable.arrow_press_down);

                    } else if (orderSeq == 4) {
                        orderSeq = 5;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                        ivCostUp1.setBackgroundResource(R.drawable.arrow_press_up);
                        ivCostDown1.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    showLoading2();
                    loadGoods(orderSeq);
                }
                break;
            //筛选
            case R.id.rltStyle:
                // Opens the filter screen, marks the filter label active and greys the sort labels
                // on both headers.
                startActivity(buildFilterIntent());
                mTvSearchFilter.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                //为了搜索框变化
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                break;
            case R.id.rltStyle1:
                startActivity(buildFilterIntent());
                mTvSearchFilter1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                break;

        }
    }

    /**
     * Starts the search screen with the given text and then closes this one, so a new search
     * replaces this results screen instead of stacking on top of it.
     */
    private void openSearch(String key) {

        Intent intent = new Intent(this, SearchNewActivity.class);
        intent.putExtra("searchText", key);
        startActivity(intent);
        finish();
    }

    /**
     * With isInc true, the page is appended to both adapters; with false, both adapters' contents
     * are replaced. On replace, the grid receives a new ArrayList copy, so its list is separate
     * from the one handed to the list adapter. goodsList is then re-pointed at the list adapter's
     * data.
     */
    private void updateGoods(List<GoodsListBean.getGoods> data, boolean isInc) {
        if (isInc) {
            linearAdapter.addData(data);
            gridAdapter.addData(data);
        } else {
            linearAdapter.setNewData(data);
            gridAdapter.setNewData(new ArrayList<>(data));
        }
        goodsList = linearAdapter.getData();
    }

    @Subscribe
    public void onEvent(String str) {
        if (str.equals("shopcarfinish")) {
            finish();
        }
    }

    @Subscribe
    public void onshopEvent(GoodsListShopBean query) {
        if (LoginManager.getInstance().isLoggedIn()) {
            addToCart(goodsList.get(query.postion).productId, goodsList.get(query.postion).goodsId + "");
        } else {
            ActivityNavigator.checkLogin(activity);
        }

    }

    @Subscribe
    public void onEvent(SearchDialogBean query) {
        searchDialogBean = query;
        pageNum = 1;
        loadCount = 0;
        llGoodsChoose.setVisibility(View.VISIBLE);
        llGoodslistTitle1.setVisibility(View.VISIBLE);
        showLoading2();
        loadGoods(orderSeq);
        LogUtils.logInfo(TAG, "onSearchCondition-->" + query + "," + pageNum);
    }

    /**
     * Shared tab listener: copies the chosen position to both strips, hides the list/grid switch
     * on the store tab, picks the visible list, then shows that tab's empty view when its data
     * list is empty.
     */
    XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            tabIndex = tab.getPosition();
            tabLayout.getTabAt(tabIndex).select();
            tabLayout1.getTabAt(tabIndex).select();
            if (tabIndex == 1) {
                llGoodsChoose1.setVisibility(View.GONE);
                mRlSwitchList.setVisibility(View.GONE);
                mRlSwitchList1.setVisibility(View.GONE);
            } else {
                mRlSwitchList.setVisibility(View.VISIBLE);
                mRlSwitchList1.setVisibility(View.VISIBLE);
            }
            updateListVisibility(tabIndex);
            if (tabIndex == 0) {
                llNoDataLayout.setVisibility(goodsList.size() > 0 ? View.GONE : View.VISIBLE);
                llNoDataLayout1.setVisibility(View.GONE);
            } else if (tabIndex == 1) {
                llNoDataLayout1.setVisibility(merchantList.size() > 0 ? View.GONE : View.VISIBLE);
                llNoDataLayout.setVisibility(View.GONE);
            }


        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {

        }
    };

    private class SearchResultCallback implements ResultCallback {

        @Override
        public void onResult2(String result, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    if (!TextUtils.isEmpty(data) && goodsListBean != null && gson != null) {
                        LogUtils.logDebug(TAG, "Search result:" + data);
                        goodsListBean = gson.fromJson(data, GoodsListBean.class);
                        // A null or empty list counts as no results and goes to showNoData(true).
                        if (goodsListBean.list != null && goodsListBean.list.size() != 0) {
                            showNoData(false);

                            if (pageNum == 1 && loadCount == 0) {
                                initListAdapter();
                                initGridAdapter();
                                updateGoods(goodsListBean.list, false);
                            } else if (pageNum == 1 && loadCount > 0) {
                                updateGoods(goodsListBean.list, false);
                            } else if (pageNum > 1 && loadCount > 0) {
                                updateGoods(goodsListBean.list, true);
                            }
                            loadCount++;
                            pageNum++;

                            //更新商品列表UI
                            if ((tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) && goodsList.size() > 0) {
                                llNoDataLayout.setVisibility(View.GONE);
                                llNoDataLayout1.setVisibility(View.GONE);
                                llGoodsChoose.setVisibility(View.VISIBLE);
                                rlvStore.setVisibility(View.GONE);
                            } else if ((tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) && goodsList.size() == 0) {
                                llNoDataLayout.setVisibility(View.VISIBLE);
                                llNoDataLayout1.setVisibility(View.GONE);
                                llSearchToolbar.setVisibility(View.GONE);
                                rlvStore.setVisibility(View.GONE);
                            } else if (tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1) {
                                llNoDataLayout.setVisibility(View.GONE);
                                llSearchToolbar.setVisibility(View.GONE);
                                rlvGrid.setVisibility(View.GONE);
                                rlvList.setVisibility(View.GONE);
                            }
                        } else {
                            //没有搜到任何数据
                            showNoData(true);
                        }
                    }
                    LogUtils.logInfo(TAG, "Update good list ui spend:" + (System.currentTimeMillis() - requestStartTime));

                }
            });

        }

        @Override
        public void onResult3(String result, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    //更新商品列表UI
                    if ((tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) && goodsList.size() > 0) {
                        llNoDataLayout.setVisibility(View.GONE);
                        llNoDataLayout1.setVisibility(View.GONE);
                        rlvStore.setVisibility(View.GONE);
                    } else if ((tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) && goodsList.size() == 0) {
                        llNoDataLayout.setVisibility(View.VISIBLE);
                        llNoDataLayout1.setVisibility(View.GONE);
                        rlvStore.setVisibility(View.GONE);
                        llSearchToolbar.setVisibility(View.GONE);
                    } else if (tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1) {
                        llNoDataLayout.setVisibility(View.GONE);
                        llSearchToolbar.setVisibility(View.GONE);
                        rlvGrid.setVisibility(View.GONE);
                        rlvList.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    private class AddToCartCallback implements ResultCallback {
        /**
         * On success, the badge counts up locally and a "refreshShopCar" string is posted on the
         * default event bus for any subscriber.
         */
        @Override
        public void onResult2(String result, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    cartCount++;
                    tvShopcarNum.setText("+" + String.valueOf(cartCount));
                    ToastUtils.showShort(activity, "加入购物车成功！");
                    org.greenrobot.eventbus.EventBus.getDefault().post("refreshShopCar");
                }
            });
        }

        @Override
        public void onResult3(String result, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(activity, "");
                }
            });
        }
    }

    private class StoreListCallback implements ResultCallback {
        @Override
        public void onResult2(String result, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    springView.onFinishFreshAndLoad();//加载完毕关闭动画
                    if (!TextUtils.isEmpty(data) && gson != null) {
                        storeListBean = gson.fromJson(data, MerchantListBean.class);
                        LogUtils.logInfo(TAG, "Store:" + data);
                        if (storePageNum == 1) {
                            merchantList.clear();
                            merchantList.addAll(storeListBean.list);
                            storeAdapter.setMerchants(storeListBean.list);
                        } else {
                            merchantList.addAll(storeListBean.list);
                            storeAdapter.addMerchants(storeListBean.list);
                        }
                        // The store empty view follows the adapter's item count first; the block
                        // below then adjusts the views again for whichever tab is selected.
                        if (storeAdapter.getItemCount() > 0) {
                            llNoDataLayout1.setVisibility(View.GONE);
                        } else {
                            llNoDataLayout1.setVisibility(View.VISIBLE);
                        }
                        storePageNum++;

                        if (((tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1)) && merchantList.size() > 0) {
                            llNoDataLayout.setVisibility(View.GONE);
                            llNoDataLayout1.setVisibility(View.GONE);
                            llSearchToolbar.setVisibility(View.GONE);
                            rlvGrid.setVisibility(View.GONE);
                            rlvList.setVisibility(View.GONE);
                        } else if (((tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1)) && merchantList.size() == 0) {
                            llNoDataLayout1.setVisibility(View.VISIBLE);
                            llNoDataLayout.setVisibility(View.GONE);
                            llSearchToolbar.setVisibility(View.GONE);
                            rlvGrid.setVisibility(View.GONE);
                            rlvList.setVisibility(View.GONE);
                        } else if (tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) {
                            llNoDataLayout1.setVisibility(View.GONE);
                            rlvStore.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        @Override
        public void onResult3(String result, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (((tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1)) && merchantList.size() > 0) {
                        llNoDataLayout.setVisibility(View.GONE);
                        llNoDataLayout1.setVisibility(View.GONE);
                        llSearchToolbar.setVisibility(View.GONE);
                        rlvGrid.setVisibility(View.GONE);
                        rlvList.setVisibility(View.GONE);
                    } else if (((tabLayout.getSelectedTabPosition() == 1 || tabLayout1.getSelectedTabPosition() == 1)) && merchantList.size() == 0) {
                        llNoDataLayout1.setVisibility(View.VISIBLE);
                        llNoDataLayout.setVisibility(View.GONE);
                        llSearchToolbar.setVisibility(View.GONE);
                        rlvGrid.setVisibility(View.GONE);
                        rlvList.setVisibility(View.GONE);
                    } else if (tabLayout.getSelectedTabPosition() == 0 || tabLayout1.getSelectedTabPosition() == 0) {
                        llNoDataLayout1.setVisibility(View.GONE);
                        rlvStore.setVisibility(View.GONE);
                    }
                    hideLoading2();
                }
            });
        }
    }
}
