/*
 * Handles an order list view. payOrder posts paging and type form fields to a caller-given path
 * with Fuel, parses the reply with BaseApplication.gson, and shows either orders or an empty
 * state. cancelOrder calls OrderApi.deleteOrderPay through RxJava, subscribing on an IO thread and
 * observing on the main thread. It then either hands the order and its dialog back to the view or
 * closes the dialog.
 */
package com.zalverix.store.presenter

import android.content.DialogInterface
import android.util.Log

import com.zalverix.store.BaseApplication
import com.zalverix.store.api.OrderApi
import com.zalverix.store.base.net.ResultObserver
import com.zalverix.store.bean.BaseResponse
import com.zalverix.store.bean.FindUserOrderAllPageBean
import com.zalverix.store.bean.UnpaidOrderDetailsBean
import com.zalverix.store.contract2.OrderListContract

import com.github.kittinunf.fuel.httpPost

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderPresenter(rootView: OrderListContract.OrderListView) : OrderListContract.OrderListPresenter(rootView) {
    /**
     * All three values are sent as strings exactly as given, under the keys pageNum, pageSize and
     * type, to the relative path.
     */
    override fun payOrder(path: String, pageNum: String, pageSize: String, type: String) {
        val params = listOf(
            "pageNum" to pageNum,
            "pageSize" to pageSize,
            "type" to type
        )

        path.httpPost(params)
            .responseString { request, response, result ->
                val data = result.component1()
                val error = result.component2()
                if (error == null) {
                    val res = BaseApplication.gson.fromJson(data, FindUserOrderAllPageBean.Response::class.java)
                    // A code other than 200 shows desc and switches the view to its empty state. A
                    // transport error only toasts and leaves the list as it was.
                    if (res.code == 200) {
                        view.showOrders(res.data)
                    } else {
                        view.showToast(res.desc)
                        view.showEmpty()
                    }
                    Log.e("", "")
                } else {
                    view.showToast("请求失败")
                }
            }
    }

    /**
     * The dialog stays open on success and is passed to showPayDialog with the order. It is
     * dismissed here only on failure.
     */
    override fun cancelOrder(order: UnpaidOrderDetailsBean, accountId: String, dialog: DialogInterface) {
        getService(OrderApi::class.java).deleteOrderPay(order.order_no, accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<BaseResponse<Any>>() {
                override fun onSuccess(data: Any) {
                    view.showPayDialog(order, dialog)
                }

                override fun onFailure(code: Int, msg: String) {
                    dialog.dismiss()
                    view.showToast(msg)
                }
            })
    }
}
