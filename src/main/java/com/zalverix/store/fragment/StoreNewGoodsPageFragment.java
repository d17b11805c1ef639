/*
 * Shows a store's new products in a pull-up list, fetched ten per page from StoreApi using the
 * storeId field as merchantId. initData builds the adapter and the list, then requests page 1.
 * Each response goes to OnFindNewProductCallback, which stores the parsed bean and passes its
 * items to the adapter, or shows the empty layout. Pulling up reads the stored bean's hasNextPage
 * and nextPage to request the next page. Views come from a per-id cache that onDestroyView clears,
 * and the back-to-main button posts a page-change event.
 */
package com.zalverix.store.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.libhttp.util.HttpCallback;
import com.zalverix.store.R;
import com.zalverix.store.adapter.storehome.NewGoodsAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.StoreNewGoodsV2Bean;
import com.zalverix.store.bean.StorePageChangeEvent;

import app.utils.ToastUtils;

import java.util.HashMap;

import kotlin.jvm.JvmField;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.FormBody;

public final class StoreNewGoodsPageFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    private static final String TAG = "YunFuStoreNewGoodsPageF";
    @JvmField
    @Nullable
    public String storeId;
    @Nullable
    private StoreNewGoodsV2Bean bean;
    private OnFindNewProductCallback mOnFindNewProductCallback;
    private NewGoodsAdapter adapter;
    // cache of views looked up by id, cleared when the view is destroyed
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_new_goods_v2;
    }

    @Override
    protected void initData() {
        adapter = new NewGoodsAdapter(getActivity());
        // findCachedView returns null when the fragment has no view, so this line needs initData
        // to run after the view exists.
        PullLoadMoreRecyclerView edrvlist = (PullLoadMoreRecyclerView) findCachedView(R.id.edrvlist);
        edrvlist.setAdapter(adapter);
        edrvlist.setLinearLayout();
        edrvlist.setPullRefreshEnable(false);//不可下拉
        edrvlist.setPushRefreshEnable(true);//可上拉
        // Only pull-up loading is enabled, so onRefresh is left empty.
        edrvlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With no parsed bean yet, this requests page 1 again instead of moving to the
                // next page.
                if (getBean() != null) {
                    if (getBean().hasNextPage) {
                        // pageNum comes from the last response's nextPage, so a bean with nextPage
                        // 3 sends pageNum=3 with pageSize=10.
                        StoreApi.fetchMerchantNewProduct(
                                new FormBody.Builder().add("merchantId", storeId).add("pageSize", "10").add("pageNum", Integer.toString(getBean().nextPage)).build(), mOnFindNewProductCallback);
                    } else {
                        ToastUtils.showShort(getContext(), "没有下一页了");
                    }
                    ((PullLoadMoreRecyclerView) findCachedView(R.id.edrvlist)).setPullLoadMoreCompleted();
                } else {
                    StoreApi.fetchMerchantNewProduct(
                            new FormBody.Builder().add("merchantId", storeId).add("pageSize", "10").add("pageNum", "1").build(), mOnFindNewProductCallback);
                    ((PullLoadMoreRecyclerView) findCachedView(R.id.edrvlist)).setPullLoadMoreCompleted();
                }
            }
        });
        // The listener above reads this field only when the user pulls up, which happens after
        // initData returns. The field must exist before the first request below.
        mOnFindNewProductCallback = new OnFindNewProductCallback();
        StoreApi.fetchMerchantNewProduct(
                new FormBody.Builder().add("merchantId", storeId).add("pageSize", "10").add("pageNum", "1").build(), mOnFindNewProductCallback);
    }

    /**
     * Posts a StorePageChangeEvent carrying 0 to the default EventBus when btn_goto_main_page is
     * clicked.
     */
    @OnClick({R.id.btn_goto_main_page})
    public final void onViewClicked(@NotNull View view) {
        if (view.getId() == R.id.btn_goto_main_page) {
            EventBus.getDefault().post(new StorePageChangeEvent(0));
        }
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks up each id once and reuses the result. It returns null without caching when the
     * fragment has no view. A null from findViewById is cached, but a null hit counts as a miss,
     * so that lookup runs again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied to force fresh
     * lookups when a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Handles StoreApi responses. Both paths move to the UI thread through the activity, and both
     * do nothing once the activity or the view is gone, because findCachedView would then return
     * null.
     */
    private final class OnFindNewProductCallback implements HttpCallback {

        @Override
        public void onSuccess(@NotNull final String code, @NotNull final String desc, @NotNull final String data) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data)) {
                            // Each response replaces bean, so the next pull-up uses the newest
                            // nextPage and hasNextPage.
                            setBean(gson.fromJson(data, StoreNewGoodsV2Bean.class));
                            // Empty data, a null bean or an empty list shows the empty layout.
                            // Otherwise the empty layout is hidden and the items go to the
                            // adapter's addNewGoods.
                            if (bean != null && bean.list.size() > 0) {
                                findCachedView(R.id.empty_layout).setVisibility(View.GONE);
                                adapter.addNewGoods(bean.list);
                            } else {
                                findCachedView(R.id.empty_layout).setVisibility(View.VISIBLE);
                            }
                        } else {
                            findCachedView(R.id.empty_layout).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onFail(@NotNull String code, @NotNull final String desc) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // A failure shows the empty layout and toasts the desc text from the failure
                    // callback.
                    findCachedView(R.id.empty_layout).setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }

    @Nullable
    public final StoreNewGoodsV2Bean getBean() {
        return bean;
    }

    public final void setBean(@Nullable StoreNewGoodsV2Bean bean) {
        this.bean = bean;
    }

    /**
     * Has no members. The class only backs the static Companion instance, and its constructor is
     * private.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
