/*
 * Shows the goods under a third-level category taken from the intent. The screen has a horizontal
 * strip of fourth-level filters, a toggled grid of fifth-level filters and a paged two-column
 * goods grid. initData wires the lists and the load-more footer, then requests the fourth-level
 * entries and page 1 of the unfiltered goods. The fourth and fifth names chosen by the user are
 * held in fields and decide which of three search requests is sent. Every search reply goes
 * through GoodsListCallback, which stores the last page in goodsListBean. Load-more reads that
 * page's hasNextPage and nextPage and follows the filter fields as they currently stand.
 */
package com.zalverix.store.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.SearchGoodsListGridAdapter;
import com.zalverix.store.adapter.category.CategoryFifthAdapter;
import com.zalverix.store.adapter.category.CategoryFourthAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AppCategoryFourthVo;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.widget.ColorDividerDecoration;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;

public class ClasscificPageListActivity extends MyBaseActivity {

    @BindView(R.id.rltFeatureRoot)
    RelativeLayout rltFeatureRoot;
    @BindView(R.id.rlvTypeList)
    RecyclerView rlvTypeList;
    @BindView(R.id.rlvGoodList)
    RecyclerView rlvGoodList;
    @BindView(R.id.rlvTypeFeatureList)
    RecyclerView rlvTypeFeatureList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rltEmtry)
    RelativeLayout rltEmtry;

    private SearchGoodsListGridAdapter goodsAdapter;
    private CategoryFourthAdapter categoryAdapter;
    private CategoryFifthAdapter featureAdapter;

    private String thirdCategoryId; //三级分类Id
    /**
     * A null value means no fourth-level filter, and load-more then pages the whole third-level
     * category; choosing the "全部" entry resets it to null.
     */
    private String fourthCategoryName; //四级分类名字
    private String fifthCategoryName; //五级分类名字


    /**
     * This list is handed to the adapter as its first data; later pages are applied through
     * setNewData and addData on the adapter.
     */
    private List<GoodsListBean.getGoods> goodsList = new ArrayList<>();
    /**
     * Holds whether the fifth-level panel is visible; a fourth-level tap reads it to toggle the
     * panel.
     */
    private boolean featureShown = false;
    /**
     * Holds the last parsed page. It stays null until a reply parses, and while it is null
     * load-more restarts at page 1 of the unfiltered category.
     */
    private GoodsListBean goodsListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classcific_page_list;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_classcific_page_list;
    }

    @Override
    protected void initData() {
        // This id must be a decimal number string, because every search request parses it with
        // Long.valueOf.
        thirdCategoryId = getIntent().getStringExtra("thirdCategoryId");
        initSpringView();
        initGoodsList();
        initFeatureList();
        initCategoryList();

        // The two requests go out together and their replies may arrive in either order; each
        // reply fills a different list.
        loadCategories(thirdCategoryId);
        loadGoodsPage(thirdCategoryId, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }

    private void setFeatureVisible(boolean isShow) {
        featureShown = isShow;
        // GONE removes the panel from the layout, so the goods grid is not pushed down while the
        // panel is closed.
        rltFeatureRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initSpringView() {
        // Only a footer is set and onRefresh is empty, so the spring view is used only to load
        // more pages.
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override //加载
            public void onLoadmore() {
                // The filter fields pick the request. For example, with fourth name "A", fifth
                // name null and nextPage 3, the footer calls loadGoodsPageByFourth with "A" and
                // page 3.
                if (goodsListBean != null) {
                    if (goodsListBean.hasNextPage) {
                        if (fourthCategoryName == null) {
                            loadGoodsPage(thirdCategoryId, goodsListBean.nextPage);
                        } else if (fifthCategoryName == null) {
                            loadGoodsPageByFourth(thirdCategoryId, fourthCategoryName, goodsListBean.nextPage);
                        } else {
                            loadGoodsPageByFifth(thirdCategoryId, fourthCategoryName, fifthCategoryName, goodsListBean.nextPage);
                        }
                    } else {
                        // No request is sent on this path, so no callback will close the footer;
                        // it has to be closed here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShort(getBaseContext(), "没有下一页了");
                            }
                        });
                    }
                } else {
                    loadGoodsPage(thirdCategoryId, 1);
                }
            }
        });
    }

    //四级分类
    private void initCategoryList() {
        categoryAdapter = new CategoryFourthAdapter(this, new CategoryFourthAdapter.OnFourthSelectListener() {
            @Override
            public void onSelected(String fourthCategoryName, ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> appCategoryFifthVoList) {
                // Choosing a fourth-level entry clears the fifth-level name and reloads page 1 under
                // it; the "全部" entry is reloaded below instead.
                ClasscificPageListActivity.this.fourthCategoryName = fourthCategoryName;
                fifthCategoryName = null;
                if (!"全部".equals(fourthCategoryName)) {
                    loadGoodsPageByFourth(thirdCategoryId, ClasscificPageListActivity.this.fourthCategoryName, 1);
                }
                //点击事件
                if (appCategoryFifthVoList.size() != 0) { //有五级分类,否则没有
                    // The toggle runs for any entry that has fifth-level options. Tapping a second
                    // such entry while the panel is open therefore closes the panel instead of
                    // refilling it.
                    setFeatureVisible(!featureShown);
                    if (featureShown) { //如果显示五级分类
                        featureAdapter.updateItems(appCategoryFifthVoList);
                    } else {
                        // Closing the panel drops any fifth-level choice, matching the fourth-only
                        // reload already sent above.
                        fifthCategoryName = null;
                    }
                } else {
                    // Both branches hide the panel. "全部" also clears the fourth name, so that this
                    // reload and later load-more requests go unfiltered.
                    if (!ClasscificPageListActivity.this.fourthCategoryName.equals("全部")) {
                        setFeatureVisible(false);
                    } else {
                        setFeatureVisible(false);
                        ClasscificPageListActivity.this.fourthCategoryName = null;
                        loadGoodsPage(thirdCategoryId, 1);
                    }
                }

            }
        });

        rlvTypeList.setNestedScrollingEnabled(false);
        // The fourth-level entries scroll sideways in a single row.
        rlvTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvTypeList.setAdapter(categoryAdapter);

    }

    //五级分类
    private void initFeatureList() {
        featureAdapter = new CategoryFifthAdapter(this, new CategoryFifthAdapter.OnFifthSelectListener() {
            @Override
            public void onSelected(AppCategoryFourthVo.AppCategoryFifthVo category) {
                // The fourth name from the earlier strip tap is kept, and both names are sent
                // together.
                fifthCategoryName = category.name;
                setFeatureVisible(false);
                loadGoodsPageByFifth(thirdCategoryId, fourthCategoryName, fifthCategoryName, 1);
            }
        });
        rlvTypeFeatureList.setNestedScrollingEnabled(false);
        // The fifth-level options are laid out four per row.
        rlvTypeFeatureList.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        rlvTypeFeatureList.addItemDecoration(new ColorDividerDecoration(this, ColorDividerDecoration.GRID, 14, Color.parseColor("#eeeeee")));
        rlvTypeFeatureList.setAdapter(featureAdapter);


    }

    //显示商品列表
    private void initGoodsList() {
        goodsAdapter = new SearchGoodsListGridAdapter(goodsList);
        rlvGoodList.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rlvGoodList.setLayoutManager(layoutManager);
        rlvGoodList.addItemDecoration(new ColorDividerDecoration(this, ColorDividerDecoration.GRID, "2"));
        rlvGoodList.setAdapter(goodsAdapter);
        // itemType 为 1 的条目占满两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of every other type take one of the two columns.
                return goodsAdapter.getItem(position).itemType == 1 ? 2 : 1;
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.getGoods goods = (GoodsListBean.getGoods) adapter.getItem(position);
                // Opens the product page for the tapped item by its productId.
                DisplayHelper.openGoodsH5(ClasscificPageListActivity.this, goods.productId);
            }
        });
    }

    //四级分类
    private void loadCategories(String thirdCategoryId) {

        // This request uses a form body keyed sysCategoryId, while the goods searches send JSON
        // keyed categoryId.
        FormBody params = new FormBody.Builder()
                .add("sysCategoryId", thirdCategoryId)
                .build();
        //请求数据
        StoreApi.selectCateFourthById(params, new ResultCallback() {
            @Override
            public void onResult2(String status, final String msg, final String data) {

                // The reply may arrive after the activity has finished; returning here keeps the
                // code from touching views that are being torn down.
                if (getBaseContext() == null
                        || isDestroyed()
                        || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<AppCategoryFourthVo> appCategoryFourthVoList = JsonUtils.parseList(data, AppCategoryFourthVo.class);
                        // A synthetic "全部" entry is prepended and preselected. Its fifth-level
                        // list is empty, so selecting it takes the no-fifth-level branch and
                        // reloads the unfiltered page.
                        AppCategoryFourthVo allCategory = new AppCategoryFourthVo();
                        allCategory.fourthName = "全部";
                        allCategory.isSelect = true;
                        allCategory.appCategoryFifthVo = new ArrayList<>();
                        appCategoryFourthVoList.add(0, allCategory);
                        categoryAdapter.updateItems(appCategoryFourthVoList);
                    }
                });


            }

            @Override
            public void onResult3(String status, final String msg) {
                if (getBaseContext() == null
                        || isDestroyed()
                        || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), msg);
                    }
                });
            }
        });
    }


    //五级分类
    private void loadGoodsPageByFifth(String thirdCategoryId, String fourthCategoryName, String fifthCategoryName, int pageNumber) {

        org.json.JSONObject params = new org.json.JSONObject();

        try {
            // categoryId is sent as a JSON number. A JSONException is only printed, and the
            // request is still sent with whatever keys were put.
            params.put("categoryId", Long.valueOf(thirdCategoryId));
            params.put("pageNum", pageNumber);
            // The two names are joined with a colon; for example "A" and "B" give "A:B".
            params.put("productJson", fourthCategoryName + ":" + fifthCategoryName);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        StoreApi.searchCommon(params.toString(), new GoodsListCallback());
    }

    //四级分类
    private void loadGoodsPageByFourth(String thirdCategoryId, String fourthCategoryName, int pageNumber) {

        org.json.JSONObject params = new org.json.JSONObject();

        try {
            params.put("categoryId", Long.valueOf(thirdCategoryId));
            params.put("pageNum", pageNumber);
            // Only the fourth-level name is sent, with no colon part.
            params.put("productJson", fourthCategoryName);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        StoreApi.searchCommon(params.toString(), new GoodsListCallback());
    }

    //仅按三级分类
    private void loadGoodsPage(String thirdCategoryId, int pageNumber) {

        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("categoryId", Long.valueOf(thirdCategoryId));
            params.put("pageNum", pageNumber);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // The request has no productJson key, so the search covers the whole third-level category.
        StoreApi.searchCommon(params.toString(), new GoodsListCallback());

    }

    /**
     * One class serves all three search requests, because their replies share the same page shape.
     */
    private class GoodsListCallback implements ResultCallback {

        @Override
        public void onResult2(String status, final String msg, final String data) {
            if (getBaseContext() == null
                    || isDestroyed()
                    || isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The footer is closed before parsing, so it is closed even when the reply
                    // does not parse to a page.
                    springView.onFinishFreshAndLoad();

                    // The stored page is overwritten before the null check. A reply that parses to
                    // null therefore resets load-more to page 1 of the unfiltered category.
                    goodsListBean = gson.fromJson(data, GoodsListBean.class);
                    if (goodsListBean != null) {
                        tvTitle.setText(goodsListBean.title);
                    } else {
                        return;
                    }

                    // Page 1 replaces the list, so a new filter clears the old goods. Any later
                    // page is appended to them.
                    if (goodsListBean.pageNum == 1) {
                        goodsAdapter.setNewData(goodsListBean.list);
                    } else {
                        goodsAdapter.addData(goodsListBean.list);
                    }
                    // The empty view follows the adapter's item count after the update, not the
                    // size of this one reply.
                    if (goodsAdapter.getItemCount() == 0) {
                        rltEmtry.setVisibility(View.VISIBLE);
                    } else {
                        rltEmtry.setVisibility(View.GONE);
                    }

                }
            });
        }

        @Override
        public void onResult3(String status, final String msg) {
            if (getBaseContext() == null
                    || isDestroyed()
                    || isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The footer is closed on failure as well, otherwise it would stay in its
                    // loading state.
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShort(getBaseContext(), msg);
                }
            });
        }
    }
}
