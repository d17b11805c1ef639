/*
 * Presenter for the home page that turns each load request into an HTTP call and reports the
 * outcome to the view passed to its constructor. loadHome, loadBanner and loadSections use Fuel's
 * httpGet with a list of query pairs and read the result as a string. loadBanner and loadSections
 * parse that string with the application's shared Gson into HomeDataBeanX.Response and hand its
 * data to showHome2 when the code is 200. loadExtra reads the installed version code and sends it
 * through StoreApi, whose callback drives the view.
 */
package com.zalverix.store.presenter

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.http.ResultCallback
import com.github.kittinunf.fuel.httpGet
import com.zalverix.store.BaseApplication
import com.zalverix.store.api2.StoreApi
import com.zalverix.store.bean.HomeDataBeanX
import com.zalverix.store.contract2.HomePageContract
import com.zalverix.store.utils.LogUtils
import okhttp3.FormBody

class HomePresenter(rootView: HomePageContract.HomePageView) : HomePageContract.HomePagePresenter(rootView) {

    override fun loadHome(
        activityId: String?,
        pageNum: Int,
        pageSize: Int,
        sort: String?,
        sortRule: Int,
        keyword: String?,
        first_category_id: Int
    ) {
        // Each pair becomes one query parameter under its exact key, including the snake_case
        // first_category_id, and nullable values are passed on as given.
        val params = listOf(
            "activityId" to activityId,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
            "sort" to sort,
            "sortRule" to sortRule,
            "keyword" to keyword,
            "first_category_id" to first_category_id
        )
        "/api/activity/activityGoodsListHander".httpGet(params).responseString { request, response, result ->
            result.component1().also { data ->
                val error = result.component2()
                // component1 is the response text and component2 the Fuel error, so a null error
                // means the request itself succeeded; this branch only logs and does not pass data
                // to the view.
                if (error == null) {
                    LogUtils.d("SuperYou 2- ", "$data")
                    LogUtils.d("SuperYou 2- ", result.toString())
                    LogUtils.d("SuperYou 2- ", "$error")
                } else {
                    view.showToast("请求失败")
                }
            }
        }
    }

    override fun loadBanner(activityId: String) {
        val params = listOf(
            "activityId" to activityId
        )
        "/api/activity/activityTopBannerHander".httpGet(params).responseString { request, response, result ->
            result.component1().also { data ->
                val error = result.component2()
                if (error == null) {
                    LogUtils.d("SuperYou 1- ", "$data")
                    LogUtils.d("SuperYou 1- ", result.toString())
                    LogUtils.d("SuperYou 1- ", "$error")
                    // Success is judged twice: first by the transport error, then by the code
                    // field in the parsed body, so a delivered body with a code other than 200
                    // shows its desc as a toast.
                    BaseApplication.getGson().fromJson(data, HomeDataBeanX.Response::class.java).also { response ->
                        if (response.code == 200) {
                            view.showHome2(response.data)
                            // hideLoading3 runs only after showHome2 on the success path.
                            view.hideLoading3()
                        } else {
                            view.showToast(response.desc)
                        }
                    }
                } else {
                    view.showToast("请求失败")
                }
            }
        }
    }

    override fun loadExtra() {
        // The cast requires the view implementation to be an Activity; any other view throws
        // ClassCastException here.
        val ac = view as Activity
        val pm = ac.packageManager
        var versionCode = ""
        try {
            val packInfo: PackageInfo = pm.getPackageInfo(ac.packageName, 0)
            // If the package lookup throws, versionCode stays an empty string and is still sent; a
            // version code of 12 is sent as "12".
            versionCode = "" + packInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        StoreApi.checkVersionUpgrade(FormBody.Builder().add("type", "2").add("version", versionCode).build(),
            object : ResultCallback {
                // onResult2 forwards the data text to showMessage, while onResult3 only shows desc
                // as a toast.
                override fun onResult2(code: String, desc: String, data: String) {
                    view.showMessage(data)
                }

                override fun onResult3(code: String, desc: String) {
                    view.showToast(desc)
                }
            })
    }

    override fun loadNotice() {

    }

    /**
     * Unlike loadBanner, a non-200 code or a failed request is only logged, and the view is not
     * told.
     */
    override fun loadSections() {
        LogUtils.i("HomePresenter", "开始请求")
        "/api/index/new/indexZuiNewInit".httpGet().responseString { request, response, result ->
            result.component1().also { data ->
                val error = result.component2()
                if (error == null) {
                    LogUtils.d("HomePresenter", "$data")
                    LogUtils.d("HomePresenter", result.toString())
                    BaseApplication.getGson().fromJson(data, HomeDataBeanX.Response::class.java).also { response ->
                        if (response.code == 200) {
                            view.showHome2(response.data)
                            LogUtils.i("HomePresenter", "请求成功")
                        } else {
                            LogUtils.i("HomePresenter", "1111")
                        }
                    }
                } else {
                    LogUtils.i("HomePresenter", "请求失败")
                }

                // This line sits outside both branches, so it is logged after every response.
                LogUtils.i("HomePresenter", "请求失败")
            }
        }
    }

}
