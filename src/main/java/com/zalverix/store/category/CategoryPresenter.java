/*
 * Presents a two-level category screen: onCreate fetches the top categories, turns their titles
 * into tabs and then requests the detail of the first one, whose sub-list is handed to the view.
 * Later tab picks go through loadSubList, which reuses the stored categories once categoriesLoaded
 * is non-zero and otherwise fetches them again. Both requests run on the RxJava io scheduler and
 * deliver their callbacks on the Android main thread, so the callbacks can update the view
 * directly.
 */
package com.zalverix.store.category;

import android.util.Log;

import com.zalverix.store.api.CategoryApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.CategoryBean;
import com.zalverix.store.bean.GoodsCommodityBean;
import com.zalverix.store.contract2.GoodsCommodityContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分类逻辑
 */
public class CategoryPresenter extends GoodsCommodityContract.GoodsCommodityPresenter {

    private static final int STATE_INIT = 0;  // 初始化
    private List<CategoryBean> categories = new ArrayList<>();  //分类列表顶部
    private List<GoodsCommodityBean.getSubList> subCategories = new ArrayList<>();  //分类列表详情
    /**
     * Set to 1 only when a category fetch returns at least one entry. loadDetail puts it back to
     * STATE_INIT, so the next loadSubList fetches the categories again.
     */
    private int categoriesLoaded = STATE_INIT;  // 当前已经加载的数据
    private GoodsCommodityBean commodity;
    private GoodsCommodityContract.GoodsCommodityView commodityView;

    public CategoryPresenter(GoodsCommodityContract.GoodsCommodityView v) {
        super(v);
        commodityView = v;
    }

    @Override
    public void onCreate() {
        loadCommodity();
    }

    @Override
    public void loadSubList(int position) {
        // Before any categories exist there is nothing to index, so the list is reloaded instead.
        // This path then selects position 0, not the requested position.
        if (categoriesLoaded == STATE_INIT) {
            commodityView.showLoading();
            loadCommodity();
        } else {
            selectPosition(position);
        }
    }

    @Override
    public void loadDetail() {
        categoriesLoaded = STATE_INIT;
    }

    @Override
    public void loadCommodity() {
        RetrofitClient.getInstance().create(CategoryApi.class).getCategories()// 获取一级分类
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ArrayList<CategoryBean>>>() {
                    @Override
                    public void onSuccess(Object bean) {
                        Log.e("loadFirstInfo", "onSuccess " + bean.toString());
                        // The payload passed to onSuccess must be the category list itself,
                        // because it is cast to List<CategoryBean>. The local title list below
                        // shadows this field, which is why the field is reached through
                        // CategoryPresenter.this.
                        categories = (List<CategoryBean>) bean;
                        ArrayList<String> categories = new ArrayList<>();
                        for (int i = 0; i < CategoryPresenter.this.categories.size(); i++) {
                            categories.add(CategoryPresenter.this.categories.get(i).title);
                        }
                        // With an empty result nothing else happens here: the state stays at
                        // STATE_INIT, no tabs are shown and the loading view is not hidden.
                        if (categories.size() > 0) {
                            categoriesLoaded = 1;
                            // The detail for the first category is requested before the tabs are
                            // shown, and its response arrives later on the main thread.
                            selectPosition(0);
                            commodityView.showTabs(categories);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("loadFirstInfo", message);
                        commodityView.showError(message);
                        commodityView.hideLoading();
                    }
                });
    }

    @Override
    public void selectPosition(int position) {
        // position must lie within categories, or get throws. For example, with three categories
        // only positions 0 to 2 are valid.
        String id = Long.toString(categories.get(position).id);
        RetrofitClient.getInstance().create(CategoryApi.class).getCategoryDetail(id)  //获取当前的目录详情
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<GoodsCommodityBean>>() {
                    @Override
                    public void onSuccess(Object bean) {
                        Log.e("loadRecommendInfo", "onSuccess " + bean.toString());
                        commodity = (GoodsCommodityBean) bean;
                        commodityView.hideLoading();
                        // The same subCategories list object is cleared and refilled on every
                        // success, and showSubList receives that same object each time.
                        subCategories.clear();
                        if (commodity.sysCategorySubVo.size() > 0)  //判断二级分类不为空
                        {
                            subCategories.addAll(commodity.sysCategorySubVo);
                        }
                        commodityView.showSubList(subCategories,commodity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("loadRecommendInfo", message);
                        commodityView.showError(message);
                        commodityView.hideLoading();
                        // The tabs are refreshed only on failure, after the error is shown and the
                        // loading view is hidden.
                        commodityView.refreshTabs();
                    }
                });
    }
}
