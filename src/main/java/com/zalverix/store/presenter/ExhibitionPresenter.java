/*
 * Loads exhibition activities through a Fuel POST and pages of exhibition goods through a Retrofit
 * service, and passes each result to the view. The Fuel path parses the body with the shared Gson,
 * branches on code 200 and then hides the loading indicator. The Rx path subscribes on the IO
 * scheduler and observes on the main thread, and both of its callbacks hide the loading indicator.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.ExhibitionApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;
import com.zalverix.store.contract2.ExhibitionContract;

import com.github.kittinunf.fuel.core.Response;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public  final class ExhibitionPresenter extends ExhibitionContract.ExhibitionPresenter {
    public ExhibitionPresenter(@NotNull ExhibitionContract.ExhibitionView rootView) {
        super(rootView);
    }

    @Override
    public void loadActivities() {
        FuelKt.httpPost("japi/userLevel/queryHuiChangXinXi",
                null).responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                String data = result.component1();
                FuelError error = result.component2();
                if (error == null) {
                    ExhibitionActivityBean.Response res =
                            BaseApplication.Companion.getGson().fromJson(data, ExhibitionActivityBean.Response.class);
                    if (res.code == 200) {
                        getView().showActivities(res.data);
                    } else {
                        getView().showToast(res.desc);
                    }
                    Log.e("", "");
                } else {
                    // A transport failure shows the exception's toString text, which is its class
                    // name followed by its message, not a fixed message.
                    getView().showToast(error.getException().toString());
                }
                // hideLoading runs after every outcome, including errors.
                getView().hideLoading();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void loadExhibition(int currentPage) {
        ExhibitionApi exhibitionApi = getService(ExhibitionApi.class);
        // Both arguments go out as strings: concatenation turns page 2 into "2", and the page size
        // is always "20".
        exhibitionApi.getExhibitionGoods("" + currentPage, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<List<? extends ExhibitionGoodsBean>>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        // The cast to a goods list is unchecked, so an element of the wrong type
                        // would only fail later, where that element is used.
                        List<ExhibitionGoodsBean> list = (List<ExhibitionGoodsBean>) data;
                        getView().showGoods(list);
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        // On failure the loading indicator is hidden before the toast, the reverse
                        // of the success order, where showGoods runs first.
                        getView().hideLoading();
                        getView().showToast(msg);
                    }
                });
    }
}
