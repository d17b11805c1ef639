package com.zalverix.store.presenter

import com.zalverix.store.BaseApplication
import com.zalverix.store.api.PartnerApi
import com.zalverix.store.base.net.ResultObserver
import com.zalverix.store.bean.BaseResponse
import com.zalverix.store.bean.RecommendOtherPersonBean
import com.zalverix.store.mvp.contract.MyTeamContract

import g.g.a.a.b_2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the team screen. Each request ends in exactly one view call: data on success, or a
 * toast on failure.
 */
class MyTeamPresenter(rootView: MyTeamContract.View) : MyTeamContract.Presenter(rootView) {
    override fun requestTeamList() {
        getService(PartnerApi::class.java).subordinateCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<BaseResponse<RecommendOtherPersonBean>>() {
                override fun onSuccess(data: Any) {
                    // The cast holds only while the ResultObserver type argument above stays
                    // RecommendOtherPersonBean. Change both together, or this throws
                    // ClassCastException.
                    view.showPerson(data as RecommendOtherPersonBean)
                }

                override fun onFailure(code: Int, msg: String) {
                    view.showToast(msg)
                }
            })
    }

    override fun requestSubteamList(accountId: String?) {
        // accountId is nullable and goes into the parameter list unchanged.
        b_2.e("api/myPartner/findSubordinate", listOf("accountId" to accountId))
            .b { request, response, result ->
                val data = result.a()
                val error = result.b()
                if (error == null) {
                    val res = BaseApplication.gson.fromJson(data, RecommendOtherPersonBean.SubteamResponse::class.java)
                    // Only code 200 counts as success. Any other code shows the server's desc
                    // instead of the data.
                    if (res.code == 200) {
                        view.showGroups(res.data)
                    } else {
                        view.showToast(res.desc)
                    }
                } else {
                    // A non-null error shows a fixed "request failed" toast rather than any server
                    // text.
                    view.showToast("请求失败")
                }
            }
    }

    override fun requestMyTeamData() {
        b_2.e("api/myPartner/info")
            .b { request, response, result ->
                val data = result.a()
                val error = result.b()
                if (error == null) {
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
