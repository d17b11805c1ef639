/*
 * Shows one merchant's discount goods in a two-column grid with keyword search, sort toggles and
 * pull-to-refresh or load-more paging. initData wires the views and listeners and runs the first
 * request. Every query goes through loadGoods, which posts a form to StoreApi and receives the
 * reply in GoodsListCallback on the main thread. The fields keyword, salesSort, priceSort and
 * pageNum are shared state between the click handlers, the two search fields and the callback.
 * Each search or sort change resets pageNum to 1 before loading, and each successful reply
 * advances it.
 */
package com.zalverix.store.activity.discount;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.adapter.discount.DiscountContentAdapter;
import com.zalverix.store.adapter.discount.DiscountTitleAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.DicountContentBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.ColorDividerDecoration;
import com.zalverix.store.widget.MainPageHeader;
import com.zalverix.store.widget.ObServableScrollView;

import okhttp3.FormBody;

/**
 * The layout holds two copies of the search field and sort bar: one in the page and one pinned
 * copy whose view names end in 1. Every handler updates both copies so they always show the same
 * keyword, colours and arrows.
 */
public class DiscountActivity extends MyBaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_click_search)
    RelativeLayout rlClickSearch;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salevolume)
    ImageView ivSalevolume;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.iv_cost)
    ImageView ivCost;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.scrollView)
    ObServableScrollView scrollView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rlv_title2)
    RecyclerView rlvTitle2;
    @BindView(R.id.rlv_discount_content)
    RecyclerView rlvDiscountContent;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    /**
     * Pinned copy of the search field. Its watcher writes the same keyword field as etSearch, so
     * either field can start a search.
     */
    @BindView(R.id.etSearch1)
    EditText etSearch1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.rl_search1)
    RelativeLayout rlSearch1;
    @BindView(R.id.iv_search1)
    ImageView ivSearch1;
    @BindView(R.id.rl_click_search1)
    RelativeLayout rlClickSearch1;
    @BindView(R.id.tvComprehensive1)
    TextView tvComprehensive1;
    @BindView(R.id.rltComprehensive1)
    RelativeLayout rltComprehensive1;
    @BindView(R.id.tvSalesVolume1)
    TextView tvSalesVolume1;
    @BindView(R.id.iv_salevolume1)
    ImageView ivSalevolume1;
    @BindView(R.id.rltSalesVolume1)
    RelativeLayout rltSalesVolume1;
    @BindView(R.id.tvCost1)
    TextView tvCost1;
    @BindView(R.id.iv_cost1)
    ImageView ivCost1;
    @BindView(R.id.rltCost1)
    RelativeLayout rltCost1;
    /**
     * Container of the pinned search and sort bar, made visible only after the in-page search bar
     * scrolls past.
     */
    @BindView(R.id.ll_goods_main1)
    LinearLayout llGoodsMain1;
    /**
     * Current search text, shared by both text watchers and sent as the "name" field. It starts
     * empty rather than null, so the length and substring calls below do not meet null.
     */
    private String keyword = "";
    /**
     * Scroll offset at which the pinned bar appears. It is read from rlSearch once the window has
     * focus, because views have no measured position before layout.
     */
    private int searchBarBottom;
    /**
     * Last parsed reply. onLoadmore reads its pageInfo.hasNextPage, and it stays null until the
     * first reply succeeds.
     */
    private DicountContentBean contentBean;
    private DiscountTitleAdapter titleAdapter;
    private DiscountContentAdapter goodsAdapter;

    private String merchantId = "";
    /**
     * Page to request next, starting at 1. A successful reply increments it, and a new search or
     * sort sets it back to 1. This is how a later reply knows whether to replace or append the
     * list.
     */
    private int pageNum = 1;
    /**
     * Sort codes sent as "salse" and "price". "0" means no sort on that key, and only one of the
     * two is ever non-"0" after a sort click.
     */
    private String salesSort = "0";
    private String priceSort = "0";
    /**
     * Kept as a field so the click listeners inside the popup can dismiss it after navigating.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.ll_goods_choose1)
    LinearLayout llGoodsChoose1;
    @BindView(R.id.ll_goods_choose)
    LinearLayout llGoodsChoose;
    @BindView(R.id.ll_goods_main)
    LinearLayout llGoodsMain;

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_discount;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_discount_main;
    }

    @Override
    protected void initData() {
        // Keeps the keyboard hidden on entry even though the screen opens with an editable search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        springView.setHeader(new MainPageHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new RefreshListener());
        merchantId = getIntent().getStringExtra("merchantId");
        titleAdapter = new DiscountTitleAdapter(this);
        rlvTitle2.setLayoutManager(new LinearLayoutManager(this));
        rlvTitle2.setAdapter(titleAdapter);
        goodsAdapter = new DiscountContentAdapter(this);
        // The grid sits inside the scroll view. With nested scrolling off, the outer view does all
        // the scrolling, and with focus off, the grid does not take focus when it lays out.
        rlvDiscountContent.setNestedScrollingEnabled(false);
        rlvDiscountContent.setFocusable(false);
        // Two columns per row. The GRID divider decoration below draws lines between the cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlvDiscountContent.setLayoutManager(gridLayoutManager);

        rlvDiscountContent.addItemDecoration(new ColorDividerDecoration(this, ColorDividerDecoration.GRID));
        rlvDiscountContent.setAdapter(goodsAdapter);

        // Builds the no-results title from the keyword. keyword is still the empty string at this
        // point, since the watchers are attached later, so the generic message is set here.
        if (keyword != null && (!"".equals(keyword))) {
            ivDelete.setVisibility(View.VISIBLE);
            etSearch.setText(keyword);
            etSearch1.setText(keyword);
            // Keywords of 10 or more characters are cut to their first 10 and followed by "...".
            // For example, a 12-character keyword shows 10 characters and an ellipsis, and a
            // 10-character one also gets the ellipsis.
            if (keyword.length() < 10) {
                tvSearchTitle.setText("抱歉，没有找到与“" + this.keyword + "”相关的商品");
            } else {
                tvSearchTitle.setText("抱歉，没有找到与“" + this.keyword.substring(0, 10) + "...”相关的商品");
            }
        } else {
            tvSearchTitle.setText("抱歉，没有找到相关的商品");
        }
        // The first page loads with the default sorts "0" and an empty name.
        loadGoods();

        // Show the pinned sort bar once the search bar has scrolled out of view
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the scroll offset with the measured bottom of the search bar. While
                // searchBarBottom is still 0, before the window gains focus, any offset shows the
                // pinned bar.
                if (scrollY >= searchBarBottom) {
                    llGoodsMain1.setVisibility(View.VISIBLE);
                } else {
                    llGoodsMain1.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard's search action on either field runs the same flow as tapping the search
        // button: sync both fields to keyword, move each cursor to the end, reset to page 1 and
        // reload.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword shows a toast saying it cannot be empty and sends no
                    // request.
                    if (!StringUtils.isEmpty(keyword)) {
                        etSearch.setText(keyword);
                        etSearch1.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        etSearch1.setSelection(keyword.length());
                        pageNum = 1;
                        loadGoods();
                    } else {
                        Toast.makeText(DiscountActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action. Any other IME action returns
                    // false so the platform handles it as usual.
                    return true;
                }

                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit is copied into keyword, so a later search sends what is currently
                // typed. Setting the text from code also passes through here, which is how
                // clearing the field empties keyword.
                keyword = s.toString();
                if (StringUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same search handling as for etSearch. Both listeners read the one shared keyword.
        etSearch1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(keyword)) {
                        etSearch.setText(keyword);
                        etSearch1.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        etSearch1.setSelection(keyword.length());
                        pageNum = 1;
                        loadGoods();
                    } else {
                        Toast.makeText(DiscountActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                return false;
            }
        });
        etSearch1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Mirrors the etSearch watcher for the pinned field, showing ivDelete1 only while
                // there is text.
                keyword = s.toString();
                if (StringUtils.isEmpty(s.toString())) {
                    ivDelete1.setVisibility(View.GONE);
                } else {
                    ivDelete1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Sends one page request built from the current state. Every caller sets pageNum and the sort
     * codes before calling. The loading indicator started here is hidden in both callback paths.
     */
    private void loadGoods() {
        showLoading2();
        // Page size is fixed at 10. merchantId comes from the launching intent, and the sort codes
        // are those left by the last sort click.
        FormBody formBody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("name", keyword)
                .add("pageSize", "10")
                .add("salse", salesSort)
                .add("price", priceSort)
                .add("pageNum", String.valueOf(pageNum))
                .build();
        // The reply arrives through GoodsListCallback: onResult2 on success with data, onResult3
        // without.
        StoreApi.fetchActivityProducts(formBody, new GoodsListCallback());
    }

    /**
     * Captures the search bar's bottom each time the window gains focus, once layout has given it
     * a position, for the scroll listener to compare against.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchBarBottom = rlSearch.getBottom();
        }
    }

    /**
     * Drives pull-to-refresh and load-more on the SpringView.
     */
    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // A refresh starts over from page 1, so the reply replaces the grid instead of
            // appending to it.
            pageNum = 1;
            loadGoods();
        }

        /**
         * Requests the page that pageNum already points to, because each successful reply advanced
         * it. With no reply yet or no next page, the spinner is stopped right away and a "no more"
         * toast is shown.
         */
        @Override
        public void onLoadmore() {
            if (contentBean != null && contentBean.pageInfo.hasNextPage) {
                loadGoods();
            } else {
                springView.onFinishFreshAndLoad();
                app.utils.ToastUtils.showSingle(DiscountActivity.this, "没有更多了！");
            }
        }
    }

    /**
     * Handles the goods request reply. Its two methods share the empty-state logic but differ in
     * whether the list and page number change.
     */
    private class GoodsListCallback implements app.http.ResultCallback {

        /**
         * The views may only be changed on the main thread, so all handling is posted there with
         * runOnUiThread.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // Stored so that onLoadmore can check hasNextPage on the latest page.
                    contentBean = gson.fromJson(data, DicountContentBean.class);
                    springView.onFinishFreshAndLoad();
                    // pageNum still holds the page just requested. Page 1 replaces the grid
                    // contents, and any later page is appended.
                    if (pageNum == 1) {
                        goodsAdapter.replaceItems(contentBean.pageInfo.list);
                    } else {
                        goodsAdapter.appendItems(contentBean.pageInfo.list);
                    }
                    // After the update, an empty grid hides the list and shows llBlank with a
                    // title built by the same 10-character rule as in initData. Otherwise the list
                    // is shown and the blank view hidden.
                    if (goodsAdapter.getItemCount() <= 0) {
                        if (StringUtils.isEmpty(keyword)) {
                            ivDelete.setVisibility(View.GONE);
                            tvSearchTitle.setText("抱歉，没有找到相关的商品");
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                            if (keyword.length() < 10) {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword + "”相关的商品");
                            } else {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword.substring(0, 10) + "...”相关的商品");
                            }
                        }
                        springView.setVisibility(View.GONE);
                        llBlank.setVisibility(View.VISIBLE);
                    } else {
                        springView.setVisibility(View.VISIBLE);
                        llBlank.setVisibility(View.GONE);
                    }
                    // The title list is replaced from every successful reply, including appended
                    // pages.
                    titleAdapter.replaceTitles(contentBean.userTitle);
                    // Advances to the next page only on success. For example, after page 1 arrives
                    // pageNum is 2, so a load-more sends pageNum=2.
                    pageNum++;
                }
            });
        }

        /**
         * Failure path. The grid and pageNum stay unchanged, so a retry requests the same page,
         * and the blank view appears only if nothing was loaded before.
         */
        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    springView.onFinishFreshAndLoad();
                    if (goodsAdapter.getItemCount() <= 0) {
                        if (StringUtils.isEmpty(keyword)) {
                            ivDelete.setVisibility(View.GONE);
                            tvSearchTitle.setText("抱歉，没有找到相关的商品");
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                            if (keyword.length() < 10) {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword + "”相关的商品");
                            } else {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword.substring(0, 10) + "...”相关的商品");
                            }
                        }
                        springView.setVisibility(View.GONE);
                        llBlank.setVisibility(View.VISIBLE);
                    } else {
                        springView.setVisibility(View.VISIBLE);
                        llBlank.setVisibility(View.GONE);
                    }
                    // Shows the description from the failed reply to the user.
                    app.utils.ToastUtils.showSingle(DiscountActivity.this, desc);
                }
            });
        }
    }

    /**
     * One handler for both copies of the search, sort and delete controls, plus back and the menu
     * icon.
     */
    @OnClick({R.id.iv_delete, R.id.rl_click_search, R.id.rltBack, R.id.rltComprehensive, R.id.rltSalesVolume, R.id.rltCost, R.id.ivMessage, R.id.rl_click_search1, R.id.rltComprehensive1, R.id.rltSalesVolume1, R.id.rltCost1, R.id.iv_delete1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing both fields fires both watchers, which empties keyword and hides both
            // delete icons. No new request is sent.
            case R.id.iv_delete:
                etSearch.setText("");
                etSearch1.setText("");
                break;
            // The search button skips the empty check that the keyboard action makes, so an empty
            // keyword still reloads page 1 with no name filter.
            case R.id.rl_click_search:
                etSearch.setText(keyword);
                etSearch1.setText(keyword);
                etSearch.setSelection(keyword.length());
                etSearch1.setSelection(keyword.length());
                pageNum = 1;
                loadGoods();
                break;
            case R.id.rltBack:
                finish();
                break;
            // The default sort: highlight this label, gray out the other labels and both arrow
            // pairs, clear both sort codes and reload page 1.
            case R.id.rltComprehensive:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);

                salesSort = "0";
                priceSort = "0";
                pageNum = 1;
                loadGoods();
                break;
            // Sales sort clears the price sort and flips between two codes on each tap.
            case R.id.rltSalesVolume:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);
                priceSort = "0";
                // From "0" or "1" the code becomes "2" with the up arrow. From "2" it becomes "1"
                // with the down arrow. So from the default, taps give "2", then "1", then "2".
                if (!"0".equals(salesSort) && !"1".equals(salesSort)) {
                    salesSort = "1";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_down);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_down);
                } else {
                    salesSort = "2";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_up);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_up);
                }
                pageNum = 1;
                loadGoods();
                break;
            // Price sort follows the same toggle as sales. The down arrows set just before the
            // branch are overwritten by whichever drawable the branch picks.
            case R.id.rltCost:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));

                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost.setBackgroundResource(R.drawable.arrow_two_down);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_down);
                salesSort = "0";
                // Same cycle as the sales toggle: "0" or "1" becomes "2" with the up arrow, and
                // "2" becomes "1" with the down arrow.
                if (!"0".equals(priceSort) && !"1".equals(priceSort)) {
                    priceSort = "1";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_down);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_down);
                } else {
                    priceSort = "2";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_up);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_up);
                }
                pageNum = 1;
                loadGoods();
                break;
            // The pinned bar's search button behaves like rl_click_search, including sending an
            // empty keyword.
            case R.id.rl_click_search1:
                etSearch.setText(keyword);
                etSearch1.setText(keyword);
                etSearch.setSelection(keyword.length());
                etSearch1.setSelection(keyword.length());
                pageNum = 1;
                loadGoods();
                break;
            // The cases ending in 1 repeat the in-page handlers, since both bars share the same
            // state and views.
            case R.id.rltComprehensive1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);

                salesSort = "0";
                priceSort = "0";
                pageNum = 1;
                loadGoods();
                break;
            case R.id.rltSalesVolume1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);
                priceSort = "0";
                if (!"0".equals(salesSort) && !"1".equals(salesSort)) {
                    salesSort = "1";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_down);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_down);
                } else {
                    salesSort = "2";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_up);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_up);
                }
                pageNum = 1;
                loadGoods();
                break;
            case R.id.rltCost1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));

                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                salesSort = "0";
                if (!"0".equals(priceSort) && !"1".equals(priceSort)) {
                    priceSort = "1";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_down);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_down);
                } else {
                    priceSort = "2";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_up);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_up);
                }
                pageNum = 1;
                loadGoods();
                break;
            // Same as iv_delete: both fields are cleared together so the shared keyword stays
            // consistent.
            case R.id.iv_delete1:
                etSearch.setText("");
                etSearch1.setText("");
                break;
            // Opens the navigation menu anchored to the tapped icon.
            case R.id.ivMessage:
                showGoodsDetailPopup(view);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new navigation popup on each tap and stores it in popupWindow so the item listeners
     * can close it. Items that need an account check the login first. Logged-out users are sent to
     * ActivityNavigator.checkLogin, and the popup stays open.
     */
    private void showGoodsDetailPopup(View view) {
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        // Wraps its content and is focusable, so it receives key events while shown.
        popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A non-null background drawable lets PopupWindow handle outside touches and the back key
        // for dismissal.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The x offset is the icon's right edge on screen, and the y offset is twice the icon's
        // top. The showAsDropDown call right after targets the same popup under the icon.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(view);

        // Looks up the five menu rows inside the inflated popup layout. Each row gets its own
        // click listener below.
        LinearLayout ll_goodsdetial_new = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_brow);
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches NewCenterActivity. Otherwise the login check runs
                // and the popup stays open.
                if (LoginManager.isLoggedIn()) {
                    openActivity(NewCenterActivity.class);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
        // The home and search rows need no login: they open their screen and close the popup.
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following-goods and browse-record rows check the login through the
                // LoginManager instance and start their screen with an explicit Intent.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent sjIntent = new Intent(DiscountActivity.this, FollowingGoodsActivity.class);
                    startActivity(sjIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent brIntent = new Intent(DiscountActivity.this, BrowseRecordActivity.class);
                    startActivity(brIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }
}
