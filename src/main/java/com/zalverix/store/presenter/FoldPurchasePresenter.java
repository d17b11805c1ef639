/*
 * Presenter that loads three parts of an activity page for its view, each keyed by the same
 * activityId. Two requests go through the ShopApi service as RxJava streams. They are subscribed
 * on the io scheduler and observed on the Android main thread, so their view callbacks run on the
 * UI thread. The third posts a form through StoreApi and parses the returned JSON string with
 * Gson. The three methods share no state and can be called in any order.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.zalverix.store.api.ShopApi;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FoldPurchaseBannerBean;
import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.bean.SuperValueRuleBean;
import com.zalverix.store.contract2.FoldPurchaseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import app.http.ResultCallback;
import okhttp3.FormBody;

public class FoldPurchasePresenter extends FoldPurchaseContract.FoldPurchasePresenter {


    public FoldPurchasePresenter(FoldPurchaseContract.FoldPurchaseView rootView) {
        super(rootView);
    }

    @Override
    public void loadGoods(int activityId) {
        // loadGoods requests the activity's banners and hands the list to showBanners; a failure
        // only shows the server message.
        getService(ShopApi.class)
                .getActivityBanners(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<List<FoldPurchaseBannerBean>>>() {
                    @Override
                    public void onSuccess(Object data) {

                        // ResultObserver delivers the payload as Object, so this unchecked cast
                        // relies on the BaseResponse<List<FoldPurchaseBannerBean>> type the
                        // observer was declared with.
                        List<FoldPurchaseBannerBean> foldPurchaseBannerBeans =(List<FoldPurchaseBannerBean>) data;
                        getView().showBanners(foldPurchaseBannerBeans);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });

    }

    @Override
    public void loadBanners(int activityId) {

        // loadBanners fetches the activity's categories and passes them to showClasses, with the
        // same toast-only failure handling as above.
        getService(ShopApi.class)
                .getActivityCategories(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<List<FoldPurchaseClassBean>>>() {
                    @Override
                    public void onSuccess(Object data) {

                        List<FoldPurchaseClassBean> foldPurchaseClassBeanList=(List<FoldPurchaseClassBean>) data;
                        getView().showClasses(foldPurchaseClassBeanList);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });

    }


    @Override
    public void loadClasses(int activityId) {

        // activityId travels as a form field, so 12 is sent as activityId=12; the parsed rule's
        // name and description reach the view as a pair.
        StoreApi.fetchActivityRuleDescription(
                new FormBody.Builder()
                        .add("activityId",String.valueOf(activityId))
                        .build(), new ResultCallback() {
                    @Override
                    public void onResult2(final String code, String desc, String data) {

                        Log.e(tag,"  initRvSecondActivities    "+code+"  ==== "+desc+"  ==== "+data);
                        Gson gson = new Gson();
                        // Gson returns null for a null or empty data string, and the check below
                        // then skips the view update.
                        SuperValueRuleBean tempResult = gson.fromJson(data, SuperValueRuleBean.class);

                        if (tempResult!=null){
                            getView().showPair(tempResult.getName(),tempResult.getRuleDescription());
                        }
                    }

                    // onResult3 has an empty body, so that outcome leaves the view unchanged.
                    @Override
                    public void onResult3(String code, String desc) {

                    }
                });
    }
}
