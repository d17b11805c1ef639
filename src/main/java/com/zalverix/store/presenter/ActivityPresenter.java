/*
 * Loads the goods of one activity page by page through ShopApi and fetches that activity's rule
 * name and description, passing each result to the view. The request runs on an IO thread and its
 * callbacks run on the main thread. The page field is shared across every loadShopPage call. A
 * refresh resets it, a load-more moves it forward, and an empty later page or a failure moves it
 * back. loadShops posts the activity id as a form field and shows the parsed rule as a
 * name/description pair.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zalverix.store.api.ShopApi;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.SuperValueRuleBean;
import com.zalverix.store.contract2.ActivityShopContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * 活动商品
 */
public class ActivityPresenter extends ActivityShopContract.ActivityShopPresenter {

    /**
     * Page number of the last request. It starts at 0, so both the first refresh and a load-more
     * with no refresh before it request page 1.
     */
    private int page = 0;

    public ActivityPresenter(ActivityShopContract.ActivityShopView rootView) {
        super(rootView);
    }

    @Override
    public void loadShopSearch(String keyText, int activityId, boolean isLoad) {

    }

    @Override
    public void loadShopPage(int activityId, boolean isLoad, boolean isOriginally) {
        // When isOriginally is true the current page number is requested again unchanged, and
        // neither the empty branch nor the failure branch below changes it, except that an empty
        // page above 1 still steps back.
        if (!isOriginally) {
            if (isLoad) {
                ++page;
            } else {
                page = 1;
            }
        }

        getService(ShopApi.class).getActivityGoods(activityId, page, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ActivityShopBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        ActivityShopBean activityShopBean = (ActivityShopBean) data;
                        // A null bean, a null list and an empty list are all treated the same as
                        // "no data".
                        if (activityShopBean == null || activityShopBean.getList() == null || activityShopBean.getList().isEmpty()) {
                            // Example: page 3 comes back empty, so "no more data" is flagged and
                            // page drops to 2, and the next load-more asks for 3 again. An empty
                            // page 1 flags "no data" and leaves page at 1.
                            if (page > 1) {
                                getView().showFlag("无更多数据", isLoad);
                                --page;
                            } else {
                                getView().showFlag("无数据", isLoad);
                            }
                            return;
                        }
                        getView().showShops(activityShopBean.getList(), isLoad);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().showFlag(msg, isLoad);
                        // Failure also rolls back a page that this call changed, so a retry repeats
                        // the same number. After a failed refresh, page becomes 0, and load-more
                        // then asks for 1.
                        if (!isOriginally) {
                            --page;
                        }
                    }
                });
    }

    @Override
    public void loadShops(int activityId) {
        StoreApi.fetchActivityRuleDescription(new FormBody.Builder().add("activityId", String.valueOf(activityId)).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                Log.e(tag, "  initRvSecondActivities    " + code + "  ==== " + desc + "  ==== " + data);
                Gson gson=new Gson();
                // Parses the raw data string with a new Gson instance. The null check then keeps
                // showPair from being reached when parsing yields nothing.
                SuperValueRuleBean tempResult = gson.fromJson(data, SuperValueRuleBean.class);
                if (tempResult!=null){
                    getView().showPair(tempResult.getName(),tempResult.getRuleDescription());
                }
            }

            // This second callback leaves the view untouched, so the view gets no rule text and no
            // message.
            @Override
            public void onResult3(String code, String desc) {
            }
        });

    }


}
