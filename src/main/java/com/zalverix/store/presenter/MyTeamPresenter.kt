/*
 * Loads team data for one view over two HTTP paths. loadGroups calls PartnerApi through getService
 * with RxJava, subscribing on an IO thread and observing on the main thread, and hands the cast
 * bean to showPerson. loadPerson and loadMore post to relative paths with Fuel's httpPost and
 * parse the response string with the shared BaseApplication.gson. Both then branch on the body's
 * code field.
 */
package com.zalverix.store.presenter

import com.zalverix.store.BaseApplication
import com.zalverix.store.api.PartnerApi
import com.zalverix.store.base.net.ResultObserver
import com.zalverix.store.bean.BaseResponse
import com.zalverix.store.bean.RecommendOtherPersonBean
import com.zalverix.store.contract2.RecommendOtherPersonContract

import com.github.kittinunf.fuel.httpPost

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyTeamPresenter(rootView: RecommendOtherPersonContract.RecommendOtherPersonView) : RecommendOtherPersonContract.RecommendOtherPersonPresenter(rootView) {
    override fun loadGroups() {
        // subordinateCount takes no arguments. On success, data is cast straight to
        // RecommendOtherPersonBean with no null check.
        getService(PartnerApi::class.java).subordinateCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<BaseResponse<RecommendOtherPersonBean>>() {
                override fun onSuccess(data: Any) {
                    view.showPerson(data as RecommendOtherPersonBean)
                }

                override fun onFailure(code: Int, msg: String) {
                    view.showToast(msg)
                }
            })
    }

    /**
     * Sends accountId as the single form field "accountId" and parses the reply as a
     * SubteamResponse.
     */
    override fun loadPerson(accountId: String?) {
        "api/myPartner/findSubordinate".httpPost(listOf("accountId" to accountId))
            .responseString { request, response, result ->
                val data = result.component1()
                val error = result.component2()
                // A null error means the HTTP call succeeded. Then a body code of 200 passes data
                // to showGroups and any other code shows the server's desc. A transport error
                // shows a fixed failure toast instead.
                if (error == null) {
                    val res = BaseApplication.gson.fromJson(data, RecommendOtherPersonBean.SubteamResponse::class.java)
                    if (res.code == 200) {
                        view.showGroups(res.data)
                    } else {
                        view.showToast(res.desc)
                    }
                } else {
                    view.showToast("请求失败")
                }
            }
    }

    override fun loadMore() {
        "api/myPartner/info".httpPost()
            .responseString { request, response, result ->
                val data = result.component1()
                val error = result.component2()
                if (error == null) {
                    // Same flow as loadPerson with no parameters, parsed as a Response whose data
                    // goes to showPersonDetail.
                    val res = BaseApplication.gson.fromJson(data, RecommendOtherPersonBean.Response::class.java)
                    if (res.code == 200) {
                        view.showPersonDetail(res.data)
                    } else {
                        view.showToast(res.desc)
                    }
                } else {
                    view.showToast("请求失败")
                }
            }
    }
}
