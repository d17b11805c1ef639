/*
 * Shopping cart screen. It loads the logged-in user's cart through a presenter and flattens each
 * store's activity groups into one child list with synthetic label rows. The user can check rows,
 * change counts or specs, delete, and pay, and a paged grid of recommended goods sits below with
 * pull-to-refresh and load-more. mShopCarList is the shared model: the check callbacks, deletion
 * and count updates all mutate it in place. recalculateActivities must run before countPrice,
 * because countPrice reads the coupon it sets and itself produces the totals that gate pay and
 * delete.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalvilin.base.utils.CloneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalverix.store.R;
import com.zalverix.store.activity.discount.DiscountActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.HomeGoodsAdapter;
import com.zalverix.store.adapter.ShoppingCarAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.bean.SkuBean;
import com.zalverix.store.contract2.GoodsListContract;
import com.zalverix.store.contract2.ShoppingCartContract;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.dialog.ShopCarModifyDialog;
import com.zalverix.store.presenter.GoodsPresenter;
import com.zalverix.store.presenter.ShoppingCarPresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.NestedExpandaleListView;
import com.zalverix.store.widget.widget.ClickUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.appcompat.app.ActionBar;

/**
 * 购物车页面
 *
 */
@Route(path = "/commodity/shoppingCart")
public class ShoppingCarActivity2 extends BaseBottomTabActivity implements ShoppingCarAdapter.OnShopCarCheckListener, ShoppingCarAdapter.OnModifyCountListener, GoodsListContract.GoodsListView,
ShoppingCartContract.ShoppingCartView {

    /**
     * Display modes handed to the cart adapter; enterEditMode switches between them together with
     * the totals bar and the delete bar.
     */
    public static final int STATE_COUNT = 0;
    public static final int STATE_EDIT = 1;

    @BindView(R.id.cb_select_all)
    ImageView cb_select_all;//全选
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tv_shop_car_pay)
    TextView tv_shop_car_pay;
    @BindView(R.id.tv_all_mu_money)
    TextView tv_all_mu_money;

    @BindView(R.id.rl_shopcar_count)
    RelativeLayout rlShopcarCount;

    @BindView(R.id.rl_shopcar_edit)
    RelativeLayout rlShopcarEdit;//删除区域

    @BindView(R.id.rl_not_shop)
    LinearLayout rlNotShop;//购物车空
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendedGoods;
    @BindView(R.id.ll_shopcar_recommend)
    LinearLayout llShopcarRecommend;

    @BindView(R.id.rv_shop_car_goods)
    NestedExpandaleListView rvGoods;

    @BindView(R.id.rl_bottom_cashier)
    RelativeLayout mRlBottomCashier;
    @BindView(R.id.tv_goto_main)
    TextView mTvGotoMain;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    //编辑
    TextView tvEdit;
    /**
     * Adapter for the recommended-goods grid; onRefresh replaces it with a fresh instance so old
     * pages are dropped.
     */
    private HomeGoodsAdapter adapter;
    private ShoppingCarAdapter shoppingCarAdapter;
    private GoodsListContract.GoodsListPresenter presenter;
    private GoodsListBean goodsListBean;
    /**
     * Flattened cart model built by groupActivityItems; it stays null until the first showCart, so
     * callbacks that index into it assume a cart has loaded.
     */
    private List<ShoppingCarListDetailBean> mShopCarList;
    private List<GoodsListBean.getGoods> mlist = new ArrayList<>() ;
    /**
     * Page of recommended goods to request next; reset to 1 on refresh and advanced by
     * loadNextPage.
     */
    private int page = 1;
    /**
     * Selected total, recomputed by countPrice as resultPrice times count over checked non-label
     * rows; pay and delete both test it.
     */
    private double mMoney;
    private int mCount;
    /**
     * Mirrors the toolbar label; after a toggle it holds the label now shown, so "管理" means normal
     * mode and "完成" means edit mode.
     */
    private String tvStr = "管理";
    /**
     * Set by countPrice when the checked rows include both product kinds; pay refuses to continue
     * while it is true.
     */
    private boolean hasDifferProduct; //同一订单下是否包含普通和优品两种类型的商品

    private ShoppingCarPresenter cartPresenter;
    /**
     * Sum of giveYfb over activity labels whose threshold the checked rows reach; written by
     * recalculateActivities, cleared by showCart, shown by countPrice.
     */
    private double coupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car2;
    }

    @Override
    protected void initData() {

        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        initActionBar();

        initCartAdapter();

        initRecommendList();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Refresh resets paging and swaps in a new recommended adapter, then reloads both
            // lists; load-more is re-enabled because showGoods disables it after the last page.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mlist = new ArrayList<>();
                adapter = new HomeGoodsAdapter(mlist);
                rvRecommendedGoods.setAdapter(adapter);
                refreshLayout.setEnableLoadMore(true);
                loadRecommendedGoods();
                loadCartData();
                updateLoginButton();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });

        initCollapsingToolbar();

        loadRecommendedGoods();

        // Activates the inherited cart tab icon and label.
        ivShoppingCar.setActivated(true);
        tvShoppingCar.setActivated(true);

        //登录
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                goHomeOrLogin();
            }
        }, findViewById(R.id.btn_login));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCartData();
        updateLoginButton();
    }

    /**
     * Bound to the login button: a logged-in user goes to the home screen, otherwise the login
     * check is delegated to ActivityNavigator.
     */
    public void goHomeOrLogin() {
        if (LoginManager.isAuthenticated()) {
            openActivity(HomeActivity.class);
        } else {
            ActivityNavigator.checkLogin(this);
        }
    }

    /**
     * 初始化工具栏
     */
    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The toolbar uses a custom view; its action text becomes the edit toggle, and
        // DISPLAY_SHOW_CUSTOM hides the default title so only that view shows.
        getSupportActionBar().setCustomView(R.layout.activity_shopping_car_toolbar);
        tvEdit = getSupportActionBar().getCustomView().findViewById(R.id.tv_action1);
        tvEdit.setText("管理");
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                toggleEditMode();
            }
        }, tvEdit);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    private void initCollapsingToolbar() {
        // Keeps the collapsed status bar transparent and sets the scrim trigger height to 1000
        // pixels.
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setScrimVisibleHeightTrigger(1000);
    }

    //切换编辑模式
    public void enterEditMode(String tvStr) {
        this.tvStr = tvStr;
        if ("管理".equals(tvStr)) {
            rlShopcarCount.setVisibility(View.GONE);
            rlShopcarEdit.setVisibility(View.VISIBLE);
            shoppingCarAdapter.setDisplayMode(STATE_EDIT);
            setRefreshEnabled(false);
        }else {
            rlShopcarCount.setVisibility(View.VISIBLE);
            rlShopcarEdit.setVisibility(View.GONE);
            shoppingCarAdapter.setDisplayMode(STATE_COUNT);
            setRefreshEnabled(true);
        }
    }

    private void setRefreshEnabled(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
        refreshLayout.setEnableLoadMore(enable);
    }

    public void toggleEditMode(){
        // Reads the label currently shown, switches mode accordingly, then flips the label; for
        // example "管理" enters edit mode and the label becomes "完成".
        tvStr  = tvEdit.getText().toString().trim();
        enterEditMode(tvStr);
        if("管理".equals(tvStr)){
            tvEdit.setText("完成");
            tvStr = "完成";
        } else {
            tvEdit.setText("管理");
            tvStr = "管理";
        }
    }

    private void loadCartData() {
        // The presenter is created once and reused; a logged-out user gets the empty state without
        // any request.
        if (LoginManager.isAuthenticated()) {
            if(cartPresenter == null) {
                cartPresenter = new ShoppingCarPresenter(this);
            }
            cartPresenter.loadCart();
        } else {
            showEmptyState(true);
        }
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        if (mMoney == 0) {
            showToast("请选择购买商品");
        } else if (mMoney > 0) {
            PublicDialog.Builder builder = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE);
            builder.setTitle("确认删除？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        deleteSelectedItems();
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        }

    }

    /**
     * 遍历已存在商品,匹配,如果check的就移除
     */
    protected boolean deleteSelectedItems() {
        // Rows are removed from mShopCarList before the request is sent. If the request fails,
        // a toast is shown and the cart is reloaded.
        StringBuilder shopCarId = new StringBuilder();
        //遍历商家,如果check就移除
        List<ShoppingCarListDetailBean> needToDelete = new ArrayList<>();
        // A group is dropped only when its own flag is set, while checked children are removed
        // from every group whether or not the group is checked.
        for (int i = 0; i < mShopCarList.size(); i++) {
            ShoppingCarListDetailBean mshopbeans = mShopCarList.get(i);
            if (mshopbeans.ischeckd) {
                needToDelete.add(mshopbeans);
            }

            //遍历商品信息,如果check就移除
            List<ShoppingCarListDetailBean.getShopCarList> setGoods = new ArrayList<>();
            List<ShoppingCarListDetailBean.getShopCarList> bean = mShopCarList.get(i).shopListDetail;
            for (int j = 0; j < bean.size(); j++) {
                if (bean.get(j).ischildchecked) {
                    // Label rows are removed locally but never sent, since they are not cart
                    // entries; ids are joined with a trailing comma, for example "12,15,".
                    if (!bean.get(j).isLabel) shopCarId.append(bean.get(j).cartId).append(",");
                    setGoods.add(bean.get(j));
                }
            }
            bean.removeAll(setGoods);
        }
        mShopCarList.removeAll(needToDelete);
        shoppingCarAdapter.notifyDataSetChanged();
        String strShopCarId = shopCarId.toString();
        if (!TextUtils.isEmpty(strShopCarId)) {
            // Trims the trailing comma, so "12,15," becomes "12,15" before sending.
            strShopCarId = strShopCarId.substring(0, strShopCarId.length() - 1);
            deleteCartItems(strShopCarId);
            return true;
        } else {
            // Reached when no checked non-label row exists; any checked label rows have already
            // been removed from the local list.
            showToast("请选择您要取消关注的商品!");
            return false;
        }
    }

    /**
     * A loading indicator is shown until either callback runs; both callbacks hop to the UI thread
     * because they may arrive on a network thread.
     */
    private void deleteCartItems(String cartId) {
        showLoading2();
        FormBody requestParams = new FormBody.Builder().add("cartIds", cartId).add("accountId", "1").build();
        StoreApi.deleteShoppingCart(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String requestId, String responseCode, String responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast("删除成功！");
                        setRefreshEnabled(true);
                        //重置
                        resetCartAdapter();
                        enterEditMode("完成");
                        tvEdit.setText("管理");
                        tvStr = "管理";
                    }
                });
            }

            @Override
            public void onResult3(String requestId, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast("删除失败！");
                        // Reloads the cart so rows already removed locally come back from the
                        // server.
                        loadCartData();
                    }
                });

            }
        });
    }

    private void resetCartAdapter() {
        // Also resets the recommended page counter, although the recommended list itself is not
        // reloaded here.
        page = 1;
        shoppingCarAdapter = new ShoppingCarAdapter(this);
        shoppingCarAdapter.setCheckListener(this);
        shoppingCarAdapter.setModifyCountListener(this);
        rvGoods.setAdapter(shoppingCarAdapter);
        loadCartData();
    }

    private void setManageHidden(boolean hide) {
        tvEdit.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The "go to main" listener is attached only while the cart is empty and cleared otherwise;
     * the manage toggle is hidden so edit mode cannot start on an empty cart.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            setManageHidden(true);
            rlNotShop.setVisibility(View.VISIBLE);
            // Non-empty mode makes the checkout bar visible but leaves the recommended list as it
            // is.
            mRlBottomCashier.setVisibility(View.GONE);
            rvRecommendedGoods.setVisibility(View.VISIBLE);
            llShopcarRecommend.setVisibility(View.VISIBLE);
            mTvGotoMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(HomeActivity.class);
                }
            });
        } else {
            setManageHidden(false);
            mTvGotoMain.setOnClickListener(null);
            mRlBottomCashier.setVisibility(View.VISIBLE);
            rlNotShop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_shop_car_pay)
    public void pay() {
        if (mMoney == 0) {
            showToast("请选择购买商品");
        } else if (mMoney > 0) {
            if(!hasDifferProduct) {
                goToOrderConfirm();
            } else {
                showToast("优品增值商品与普通商品无法同时支付哦～");
            }

        }
    }

    @OnClick(R.id.cb_select_all)
    public void selectAll() {
        // The button's activated state is the select-all flag; after flipping it, every group and
        // child flag is set to match.
        if (cb_select_all.isActivated()) {
            cb_select_all.setActivated(false);
        } else {
            cb_select_all.setActivated(true);
        }
        if (mShopCarList != null && mShopCarList.size() > 0) {
            for (int i = 0; i < mShopCarList.size(); i++) {
                mShopCarList.get(i).ischeckd = cb_select_all.isActivated();
                List<ShoppingCarListDetailBean.getShopCarList> bean = mShopCarList.get(i).shopListDetail;
                for (int j = 0; j < bean.size(); j++) {
                    bean.get(j).ischildchecked = cb_select_all.isActivated();
                }
            }
            // Activity thresholds must be refreshed before countPrice, which reads the coupon they
            // produce.
            recalculateActivities();
            shoppingCarAdapter.notifyDataSetChanged();
            countPrice();
        }
    }

    private void goToOrderConfirm() {
        // The order screen receives the pay list and the total computed by the last countPrice.
        Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
        List<ShoppingCarListDetailBean> payList = buildPayList();
        intent.putExtra("data", (Serializable) payList);
        intent.putExtra("money", mMoney);
        startActivity(intent);
    }

    private List<ShoppingCarListDetailBean> buildPayList() {
        // Works on a deep copy so removing label rows does not alter the displayed cart; the copy
        // keeps every group and item, check flags included, and only label rows are removed.
        List<ShoppingCarListDetailBean> payBeans = CloneUtils.deepCopy(mShopCarList);
        int count = payBeans.size();
        for (int groupPosition = 0; groupPosition < count; groupPosition++) {
            ShoppingCarListDetailBean group = payBeans.get(groupPosition);
            Iterator<ShoppingCarListDetailBean.getShopCarList> iterator = group.shopListDetail.iterator();
            while (iterator.hasNext()) {
                ShoppingCarListDetailBean.getShopCarList it = iterator.next();
                if (it.isLabel) {
                    iterator.remove();
                }
            }
        }
        return payBeans;
    }

    private void updateLoginButton() {
        if (LoginManager.isAuthenticated()) {
            btnLogin.setText("去购物");
        } else {
            btnLogin.setText("登录");
        }
    }

    /**
     * 初始化购物车适配器
     */
    private void initCartAdapter() {
        shoppingCarAdapter = new ShoppingCarAdapter(this);
        shoppingCarAdapter.setCheckListener(this);
        shoppingCarAdapter.setModifyCountListener(this);
        rvGoods.setAdapter(shoppingCarAdapter);
    }

    private void initRecommendScroll() {
        // Prefetches the next page while scrolling down; the cast works because GridLayoutManager
        // extends LinearLayoutManager.
        rvRecommendedGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Assumes pages of 20 items: page 1 gives 13, so once the first visible position
                // passes 13 the next page loads; page 2 gives 33.
                int threshold = 20 * page - 7;
                Log.e("onScroll", "firstVisible: " + firstVisibleItem);
                Log.e("onScroll", "threshold: " + threshold);
                if (dy > 0) {
                    if (firstVisibleItem > threshold) {
                        loadNextPage();
                    }
                }
            }

        });
    }

    private void loadNextPage() {
        // Advances the page before requesting, so the presenter receives the new page number.
        page++;
        loadRecommendedGoods();
    }

    private void initRecommendList() {
        // Two-column grid backed by mlist; the scroll listener handles prefetching alongside the
        // refresh layout's load-more.
        adapter = new HomeGoodsAdapter(mlist);
        rvRecommendedGoods.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvRecommendedGoods.setLayoutManager(layoutManager);
        initRecommendScroll();
    }

    private void loadRecommendedGoods() {
        Log.e("","requestRecommendedGoods");
        if (presenter == null) {
            presenter = new GoodsPresenter(this);
        }
        // Requests the current page; the leading 1 and the null are passed through to the
        // presenter unchanged.
        presenter.loadGoods(1, page, null);
    }

    private void finishRefresh() {
        // Ends both the refresh and load-more animations, whichever one started the request.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /*********************************** ShoppingCarAdapter回调 ***********************************/

    @Override
    public void onGroupCheck(int groupPosition, boolean isChecked) {
        // Sets every row in the group, label rows included, to the group's new state, then
        // recomputes select-all from the group flags.
        List<ShoppingCarListDetailBean.getShopCarList> beans = mShopCarList.get(groupPosition).shopListDetail;
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).ischildchecked = isChecked;
        }
        if (chickAll()) {
            cb_select_all.setActivated(true);
        } else {
            cb_select_all.setActivated(false);
        }
        recalculateActivities();
        shoppingCarAdapter.notifyDataSetChanged();
        countPrice();
    }

    @Override
    public void onShopClick(int groupPosition) {
        Intent intent = new Intent(getContext(), StoreActivity.class);
        // The store screen receives the merchant id as a string extra.
        String merchantId = String.valueOf(mShopCarList.get(groupPosition).merchantId);
        intent.putExtra("merchantId",merchantId);
        startActivity(intent);
    }

    @Override
    public void onChildCheck(int groupPosition, int childPosition, boolean isChecked) {
        // The group flag follows the child only when every non-label row already has the same
        // state; a single mismatch leaves the group unchecked.
        boolean isAllChecked = true;
        List<ShoppingCarListDetailBean.getShopCarList> beans = mShopCarList.get(groupPosition).shopListDetail;
        for (int i = 0; i < beans.size(); i++) {
            if (!beans.get(i).isLabel && beans.get(i).ischildchecked != isChecked) {
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked) {
            mShopCarList.get(groupPosition).ischeckd = isChecked;
        } else {
            mShopCarList.get(groupPosition).ischeckd = false;
        }
        // Select-all is derived from group flags only, so it changes just when a group flag
        // changes.
        if (chickAll()) {
            cb_select_all.setActivated(true);
        } else {
            cb_select_all.setActivated(false);
        }
        recalculateActivities();
        shoppingCarAdapter.notifyDataSetChanged();
        countPrice();
    }

    @Override
    public void onChildItemClick(int groupPosition, int childPosition) {
        // Product details open only in normal mode; in edit mode a row tap does nothing here.
        if ("管理".equals(tvStr)) {
            String productId = mShopCarList.get(groupPosition).shopListDetail.get(childPosition).productId;
            DisplayHelper.openGoodsH5(this, productId);
        }
    }

    @Override
    public void onChildEditToggle(int groupPosition, int childPosition) {
        // On selection the row is updated locally and redrawn first, then the change is sent; the
        // local values stay as set even if the request fails.
        ShopCarModifyDialog dialog = new ShopCarModifyDialog(this, R.style.ShopCarDialogTheme);
        dialog.setSelectionListener(new ShopCarModifyDialog.SelectionListener() {
            @Override
            public void onSpecialSelected(SkuBean.SpecialParametersBean skuModeBean, int quantity) {
                ShoppingCarListDetailBean.getShopCarList product = mShopCarList.get(groupPosition).shopListDetail.get(childPosition);
                // Assumes the selected spec id is numeric; parseLong throws on any other text.
                product.specId = Long.parseLong(skuModeBean.id);
                product.count = quantity;
                product.specifications_titles = skuModeBean.specifications_titles;
                product.specificationsMsg.price = String.valueOf(skuModeBean.price);
                product.specificationsMsg.activityPrice = skuModeBean.activityPrice;
                product.specificationsMsg.yunFuBao = skuModeBean.yunFuBao;
                shoppingCarAdapter.notifyDataSetChanged();
                showLoading2();
                updateCartItem(String.valueOf(product.cartId),product.specId,product.count);
            }

            @Override
            public void onSkuModeSelected(SkuBean.SkuModeBean skuModeBean, int i) {

            }
        });
        if (mShopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice != null && !"".equals(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice) && Double.parseDouble(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice) > 0
        ) {

            dialog.show3(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).orderYunFuValue, String.valueOf(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).productId), mShopCarList.get(groupPosition).shopListDetail.get(childPosition).imgUrl, mShopCarList.get(groupPosition).shopListDetail.get(childPosition).specId ,"0");
        } else {
            dialog.show3(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).orderYunFuValue,
                    String.valueOf(mShopCarList.get(groupPosition).shopListDetail.get(childPosition).productId),
                    mShopCarList.get(groupPosition).shopListDetail.get(childPosition).imgUrl,
                    mShopCarList.get(groupPosition).shopListDetail.get(childPosition).specId,"0");
        }
        // The dialog is shown over this activity after its product, image and current spec are
        // set.
        dialog.showInActivity(this);
    }

    /**
     * Sends the new spec and count for one cart entry; on success only the totals are recomputed,
     * activity thresholds are not.
     */
    public void updateCartItem(String cartId, long specId ,int count){
        showLoading2();
        FormBody requestParams = new FormBody.Builder().add("cartId",cartId).add("specId", Long.toString(specId)).add("count",String.valueOf(count)).build();
        StoreApi.updateShoppingCart(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String requestId, String responseCode, String responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        countPrice();
                        showToast("商品修改成功！");
                    }
                });
            }

            @Override
            public void onResult3(String requestId, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityClick(int groupPosition) {
        String merchantId = String.valueOf(mShopCarList.get(groupPosition).merchantId);
        Intent intent = new Intent(this, DiscountActivity.class);
        intent.putExtra("merchantId", merchantId);
        startActivity(intent);
    }
    /**
     * Shared state for the pending count change; the response callback reads these fields when it
     * arrives, so they reflect the most recent tap.
     */
    private int currCount;
    private TextView countView;
    private int currPosition;
    private int childPostion;
    /**
     * Tells the failure handler which way to undo currCount.
     */
    private int operation; // 减少 0 增加 1
    @Override
    public void onAdd(int groupPosition, int childPosition, View tvCount, View tvReduce, boolean isModify) {
        // Computes the new count from the model and sends it; the model and counter text change
        // only after the server accepts it.
        currCount = mShopCarList.get(groupPosition).shopListDetail.get(childPosition).count;
        countView = (TextView)tvCount;
        currPosition = groupPosition;
        this.childPostion = childPosition;
        operation = 1;
        currCount ++ ;
        ShoppingCarListDetailBean.getShopCarList product = mShopCarList.get(groupPosition).shopListDetail.get(childPosition);
        updateCartCount(String.valueOf(product.cartId),String.valueOf(product.specId), currCount,(TextView)tvReduce);
    }

    @Override
    public void onSubtract(int groupPosition, int childPosition, View tvCount, View tvReduce, boolean isModify) {
        currCount = mShopCarList.get(groupPosition).shopListDetail.get(childPosition).count;
        countView = (TextView)tvCount;
        currPosition = groupPosition;
        this.childPostion = childPosition;
        operation = 0;
        // Count 1 is the floor: decrementing stops here without a request, so a row never drops to
        // 0.
        if (currCount == 1) {
            return;
        } else {
            currCount -- ;
            ShoppingCarListDetailBean.getShopCarList product = mShopCarList.get(groupPosition).shopListDetail.get(childPosition);
            updateCartCount(String.valueOf(product.cartId),String.valueOf(product.specId), currCount,(TextView)tvReduce);
        }
    }

    private void updateCartCount(String cartId, String specId, int count , TextView tvReduce){
        showLoading2();
        FormBody requestParams = new FormBody.Builder().add("cartId", cartId).add("specId", specId).add("count",String.valueOf(count)).build();
        StoreApi.updateCartItem(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String requestId, String responseCode, String responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Commits the new count to the view and the model in that order, then
                        // redraws so the row matches.
                        countView.setText("" + currCount);
                        ShoppingCarListDetailBean.getShopCarList bean = mShopCarList.get(currPosition).shopListDetail.get(childPostion);
                        bean.count = currCount;
                        shoppingCarAdapter.notifyDataSetChanged();
                        // Greys the minus control at count 1 to show the floor; for example, 2
                        // reduced to 1 turns it 0xffdddddd.
                        if(currCount == 1){
                            tvReduce.setTextColor(0xffdddddd);
                        }else{
                            tvReduce.setTextColor(0xff666666);
                        }
                        if (bean.ischildchecked && bean.activityId > 0) {
                            recalculateActivities();
                        }
                        // Activity thresholds depend on count, so they are recalculated before
                        // countPrice reads the coupon.
                        recalculateActivities();
                        countPrice();
                    }
                });
            }

            @Override
            public void onResult3(String requestId, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Undoes the local counter change; the model was never updated, so only
                        // currCount needs correcting.
                        if (operation == 0) {
                            currCount ++ ;
                        } else if (operation == 1) {
                            currCount -- ;
                        }
                        ToastUtils.showShort(getContext(),errorMsg);
                    }
                });
            }
        });
    }

    /*********************************** shoppingCarAdapter回调 ***********************************/














    private void recalculateActivities() {
        // Recomputes each activity label's reached amount from the checked rows and sums the
        // rewards of labels that reach their threshold into coupon.
        int groupCount = mShopCarList.size();
        LinkedHashMap<Long, ShoppingCarListDetailBean.getShopCarList> activities = new LinkedHashMap<>();
        coupon = 0;
        for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
            ShoppingCarListDetailBean storeGroup = mShopCarList.get(groupPosition);
            List<ShoppingCarListDetailBean.getShopCarList> childItemList = storeGroup.shopListDetail;
            int childCount = childItemList.size();
            LinkedHashMap<Long, ShoppingCarListDetailBean.getShopCarList> storeActivities = new LinkedHashMap<>();
            // Put all activities under the store
            for (int childPosition = 0; childPosition < childCount; childPosition++) {
                ShoppingCarListDetailBean.getShopCarList childItem = childItemList.get(childPosition);
                // Label rows are reset to 0 before summing, so repeated calls do not accumulate.
                if (childItem.isLabel) {
                    LogUtils.log(tag, "Put----->" + childItem.activityId);
                    childItem.alreadReachPrice = 0;
                    storeActivities.put(childItem.activityId, childItem);
                    // Keyed by insertion count rather than activityId, so every label across all
                    // stores gets a unique entry.
                    activities.put((long) activities.size(), childItem);
                }
            }
            for (int childPosition = 0; childPosition < childCount; childPosition++) {
                ShoppingCarListDetailBean.getShopCarList childItem = childItemList.get(childPosition);
                if (childItem.activityId <= 0) {
                    continue;
                }
                // Adds price times count of checked non-label rows to their store's label; for
                // example, rows 30×2 and 50×1 give 110.
                if (!childItem.isLabel && childItem.ischildchecked) {
                    ShoppingCarListDetailBean.getShopCarList label = storeActivities.get(childItem.activityId);
                    if (label != null) {
                        label.alreadReachPrice += childItem.resultPrice * childItem.count;
                    }
                }
            }
        }
        Iterator<Map.Entry<Long, ShoppingCarListDetailBean.getShopCarList>> iterator = activities.entrySet().iterator();
        int number = 0;
        while (iterator.hasNext()) {
            number++;
            Map.Entry<Long, ShoppingCarListDetailBean.getShopCarList> entry = iterator.next();
            ShoppingCarListDetailBean.getShopCarList label = entry.getValue();
            // A label qualifies once its reached amount meets its threshold; for example, 110
            // against a threshold of 100 adds that label's giveYfb to coupon.
            if (label.alreadReachPrice >= label.reachPrice) {
                coupon += label.giveYfb;
                LogUtils.log(tag, "Add-----" + label.giveYfb);
            }
        }
        LogUtils.log(tag, "Update number:" + number + "," + coupon);
    }

    /**************************** GoodsListView ****************************/

    @Override
    public void hideLoading4() {

    }

    @Override
    public void showGoods(@org.jetbrains.annotations.NotNull GoodsListBean list) {
        finishRefresh();
        goodsListBean = list;
        if (page == 1) {
            mlist = list.list;
        }
        adapter.addData(list.list);
        if (!list.hasNextPage){
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**************************** ShoppingCartView ****************************/

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showCart(List<ShoppingCarListDetailBean> list) {
        // The flattened list becomes the shared model, and coupon is cleared so no reward text
        // shows until the next recalculation.
        mShopCarList = groupActivityItems(list);
        coupon = 0;
        if (mShopCarList.size() > 0) {
            showEmptyState(false);
            shoppingCarAdapter.setData(mShopCarList);
            // Expands every store group so its rows are visible without a tap.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                rvGoods.expandGroup(i);
            }
        } else {
            shoppingCarAdapter.setData(mShopCarList);
            showEmptyState(true);
        }

        // With an empty list chickAll returns true, so select-all shows as active.
        if (chickAll()) {
            cb_select_all.setActivated(true);
        } else {
            cb_select_all.setActivated(false);
        }

        countPrice();

        finishRefresh();
    }

    /**
     * Sums only checked non-label rows, and also records whether the selection mixes kind-2
     * products with others.
     */
    private void countPrice() {
        mMoney = 0;
        mCount = 0;
        boolean isYouPin = false;
        boolean isPuTong = false;
        if (mShopCarList != null) {
            for (int i = 0; i < mShopCarList.size(); i++) {
                ShoppingCarListDetailBean bean = mShopCarList.get(i);
                List<ShoppingCarListDetailBean.getShopCarList> detail = bean.shopListDetail;
                for (int j = 0; j < detail.size(); j++) {
                    ShoppingCarListDetailBean.getShopCarList detailBean = detail.get(j);
                    if (detailBean.ischildchecked && !detailBean.isLabel) {
                        // isYouPinProduct equal to 2 counts as one kind and any other value as the
                        // second; for example, one of each sets hasDifferProduct.
                        if (detailBean.isYouPinProduct == 2) {
                            isYouPin = true;
                        } else {
                            isPuTong = true;
                        }
                        mMoney += detailBean.resultPrice * detailBean.count;
                        mCount += detailBean.count;
                    }
                }
            }
        }
        hasDifferProduct = isYouPin && isPuTong;
        // The coupon suffix is formatted into the total only when recalculateActivities found a
        // positive reward.
        if (coupon > 0) {
            String label = String.format(getString(R.string.text_shop_car_get_yunfubao), MoneyFormatter.formatWithCommas(String.valueOf(coupon)));
            tv_all_mu_money.setText("¥ " + MoneyFormatter.formatWithCommas(Double.toString(mMoney)) + label);
        } else {
            tv_all_mu_money.setText("¥ " + MoneyFormatter.formatWithCommas(Double.toString(mMoney)));
        }
        tv_shop_car_pay.setText("结算(" + String.valueOf(mCount) + ")");
    }

    /**
     * 判断是否全部选中
     */
    private boolean chickAll() {
        // Checks only the group flags; an empty cart counts as fully selected.
        for (ShoppingCarListDetailBean bean : mShopCarList) {
            if (!bean.ischeckd) {
                return false;
            }
        }
        return true;
    }

    // 把每个店铺的活动分组展开到商品列表中，活动分组前插入一条标签行
    private List<ShoppingCarListDetailBean> groupActivityItems(List<ShoppingCarListDetailBean> list) {
        // mList is never filled; the input beans are mutated and the same list is returned.
        List<ShoppingCarListDetailBean> mList = new ArrayList<>();
        List<ShoppingCarListDetailBean> merged = list;
        int groupCount = merged.size();
        for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
            ShoppingCarListDetailBean storeGroup = merged.get(groupPosition);
            // Each store's activity groups are appended to its existing shopListDetail: type 0
            // rows go in directly, while every other type is preceded by a label row.
            List<ShoppingCarListDetailBean.NewShopListDetail> shopListDetail = storeGroup.newShopListDetail;
            int newCount = shopListDetail.size();
            for (int newPosition = 0; newPosition < newCount; newPosition++) {
                ShoppingCarListDetailBean.NewShopListDetail activityGroup = shopListDetail.get(newPosition);
                if (activityGroup.activityType == 0) {
                    storeGroup.shopListDetail.addAll(activityGroup.shopListDetail);
                } else {
                    // Gives the label an id of merchant id plus group index, for example 500 + 1 =
                    // 501, and tags each row in that group with the same id so
                    // recalculateActivities can match them.
                    long activityId = storeGroup.merchantId + newPosition;
                    ShoppingCarListDetailBean.getShopCarList label = new ShoppingCarListDetailBean.getShopCarList();
                    label.isLabel = true;
                    label.activityId = activityId;
                    label.title = activityGroup.title;
                    label.giveYfb = activityGroup.giveYfb;
                    label.reachPrice = activityGroup.reachPrice;
                    storeGroup.shopListDetail.add(label);
                    int childCount = activityGroup.shopListDetail.size();
                    for (int childPosition = 0; childPosition < childCount; childPosition++) {
                        ShoppingCarListDetailBean.getShopCarList childItem = activityGroup.shopListDetail.get(childPosition);
                        childItem.activityId = activityId;
                    }
                    storeGroup.shopListDetail.addAll(activityGroup.shopListDetail);
                }
            }
        }
        return merged;
    }
}
