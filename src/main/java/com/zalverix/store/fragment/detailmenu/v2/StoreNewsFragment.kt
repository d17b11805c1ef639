/*
 * Shows a store's news feed as a paged list under a header with the merchant's logo, name,
 * follower count and a follow toggle. initData takes the merchant info from the hosting
 * StoreActivity, sets up the list and requests page 1. Refresh resets currentPage to 1 and
 * load-more raises it, and the shared feed callback then either replaces or appends items
 * depending on that page. Follow and unfollow requests go through two callbacks that adjust the
 * follower count locally and post the updated bean on EventBus, while onAttentionEvent takes
 * posted beans to resync the header. Every request reads storeId with !!, so it must be set before
 * initData runs.
 */
package com.zalverix.store.fragment.detailmenu.v2

import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalverix.libhttp.util.HttpCallback
import com.zalverix.store.R
import com.zalverix.store.activity.v2.StoreActivity
import com.zalverix.store.adapter.storehome.DynamicStateAdapter
import com.zalverix.store.api2.StoreApi
import com.zalverix.store.bean.DynamicStateBean
import com.zalverix.store.bean.MerchantInfoParameteV2Bean
import com.zalverix.store.bean.StorePageChangeEvent
import com.zalverix.store.fragment.BaseFragment
import com.zalverix.store.utils.ImageUtils2
import app.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_dynamic_state.*
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StoreNewsFragment : BaseFragment() {

    var storeId: String? = null

    private var storeDynamicStateAdapter: DynamicStateAdapter? = null
    private var dynamicStateBean: DynamicStateBean? = null

    /**
     * Header data shared by the click handler and both follow callbacks; when it is null, the
     * callbacks only flip the checkbox and neither count nor broadcast.
     */
    internal var merchantInfoParameteV2Bean: MerchantInfoParameteV2Bean? = null

    private val addAttentionListener = OnRequestAddAttentionListener()
    private val cancelAttentionListener = OnRefreshCancleAttentionback()
    private val merchantDynamicListener = OnRefreshMerchantDynamicback()

    /**
     * One-based page number, set before each feed request and read again in the feed callback to
     * choose between replacing and appending.
     */
    private var currentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_state
    }

    override fun initData() {
        // The cast throws if this fragment is hosted by any activity other than StoreActivity.
        merchantInfoParameteV2Bean = (activity as StoreActivity).merchantInfo
        if (merchantInfoParameteV2Bean != null) {
            ImageUtils2.loadUrlInto(context, iv_store_brif_icon, merchantInfoParameteV2Bean!!.merchantLogo)
            rv_store_brif_title.text = merchantInfoParameteV2Bean!!.merchantName
            rv_store_brif_fens.text = merchantInfoParameteV2Bean!!.countAttention
            ctv_store_brif_attention.isChecked = merchantInfoParameteV2Bean!!.merchantFans
        }

        rv_grid.setLinearLayout()
        // Load-more is switched on or off later by the feed callback from hasNextPage.
        rv_grid.setPullRefreshEnable(false)
        storeDynamicStateAdapter = DynamicStateAdapter(activity)
        rv_grid.setAdapter(storeDynamicStateAdapter)
        getMerchantDynamicData()
        rv_grid.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Resetting to 1 makes the feed callback replace the list instead of appending to
                // it.
                currentPage = 1
                rv_grid.setPullLoadMoreCompleted()
                getMerchantDynamicData()
            }

            override fun onLoadMore() {
                // Raised before the request; if the request fails, onFail lowers it again, so a
                // failed page 3 returns to 2 and the next load-more asks for 3 again.
                currentPage++
                getMerchantDynamicData()
            }
        })
        // Registration lets the @Subscribe methods below receive the header events and the
        // follow-state beans.
        registerEventBus()
    }

    @Subscribe
    fun onEvent(str: String) {
        // Only these two exact strings act, hiding or showing the header; any other string is
        // ignored.
        if ("STORESPREAD" == str) {
            rl_store_brif_title.visibility = View.GONE
        } else if ("STORREFOLD" == str) {
            rl_store_brif_title.visibility = View.VISIBLE
        }
    }

    private fun getMerchantDynamicData() {
        // Page size is fixed at 10; the !! throws if storeId was never set.
        val frombody = FormBody.Builder()
                .add("merchantId", storeId!!)
                .add("pageNum", currentPage.toString())
                .add("pageSize", "10")
                .build()
        StoreApi.fetchMerchantDynamic(frombody, merchantDynamicListener)
    }


    @OnClick(R.id.ctv_store_brif_attention, R.id.btn_goto_main_page)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_goto_main_page -> postEvent(StorePageChangeEvent(0))
            // A checked box means the user already follows the store, so the click sends unfollow.
            // The box itself changes only in the callbacks, after the server answers.
            R.id.ctv_store_brif_attention ->
                if (ctv_store_brif_attention.isChecked) {
                    loadCancleAttention()
                } else {
                    loadAddAttention()
                }
        }
    }

    private fun loadCancleAttention() {
        val frombody = FormBody.Builder()
                .add("merchantId", storeId!!)
                .build()
        StoreApi.unattentionMerchant(frombody, cancelAttentionListener)
    }

    private fun loadAddAttention() {
        val frombody = FormBody.Builder()
                .add("merchantId", storeId!!)
                .build()
        StoreApi.attentionMerchant(frombody, addAttentionListener)
    }

    @Subscribe
    fun onAttentionEvent(erchantInfoParameteV2Bean: MerchantInfoParameteV2Bean) {
        // Replacing the shared bean means later follow callbacks count from the posted numbers
        // rather than from the stale ones.
        merchantInfoParameteV2Bean = erchantInfoParameteV2Bean
        ctv_store_brif_attention.isChecked = merchantInfoParameteV2Bean!!.merchantFans
        rv_store_brif_fens.text = merchantInfoParameteV2Bean!!.countAttention
    }

    //添加关注
    private inner class OnRequestAddAttentionListener : HttpCallback {
        override fun onSuccess(code: String, desc: String, data: String) {
            activity?.runOnUiThread {
                // Without merchant data there is no count to adjust, so only the checkbox and the
                // toast change.
                if (merchantInfoParameteV2Bean == null) {
                    ctv_store_brif_attention.isChecked = true
                    ToastUtils.showShort(context, "添加关注成功")
                    return@runOnUiThread
                }
                // The count is stored as text and parsed, so "12" becomes "13". A non-numeric
                // value throws NumberFormatException here.
                val fans = Integer.parseInt(merchantInfoParameteV2Bean!!.countAttention) + 1
                merchantInfoParameteV2Bean!!.countAttention = fans.toString()
                rv_store_brif_fens.text = merchantInfoParameteV2Bean!!.countAttention
                merchantInfoParameteV2Bean!!.merchantFans = true
                ctv_store_brif_attention.isChecked = merchantInfoParameteV2Bean!!.merchantFans
                // Broadcasting the changed bean lets other subscribers, such as onAttentionEvent,
                // show the same follow state and count.
                EventBus.getDefault().post(merchantInfoParameteV2Bean)
                ToastUtils.showShort(context, "添加关注成功")

            }
        }

        override fun onFail(code: String, desc: String) {
            activity?.runOnUiThread {
                ToastUtils.showShort(context, desc)
            }
        }
    }

    private inner class OnRefreshCancleAttentionback : HttpCallback {
        override fun onSuccess(code: String, desc: String, data: String) {
            activity?.runOnUiThread {
                if (merchantInfoParameteV2Bean == null) {
                    ctv_store_brif_attention.isChecked = false
                    ToastUtils.showShort(context, "取消关注成功")
                    return@runOnUiThread
                }
                // Mirrors the add path in reverse: "13" becomes "12", and the bean is posted
                // through postEvent.
                val fans = Integer.parseInt(merchantInfoParameteV2Bean!!.countAttention) - 1
                merchantInfoParameteV2Bean!!.countAttention = fans.toString()
                rv_store_brif_fens.text = merchantInfoParameteV2Bean!!.countAttention
                merchantInfoParameteV2Bean!!.merchantFans = false
                ctv_store_brif_attention.isChecked = merchantInfoParameteV2Bean!!.merchantFans
                postEvent(merchantInfoParameteV2Bean)
                ToastUtils.showShort(context, "取消关注成功")
            }
        }

        override fun onFail(code: String, desc: String) {
            activity?.runOnUiThread {
                showToast(desc)
            }
        }
    }

    private inner class OnRefreshMerchantDynamicback : HttpCallback {
        override fun onSuccess(code: String, desc: String, data: String) {
            activity?.runOnUiThread {
                // Stops the loading indicator first, so it also ends when the response has no
                // data.
                rv_grid.setPullLoadMoreCompleted()
                if (TextUtils.isEmpty(data)) {
                    empty_layout.visibility = View.VISIBLE
                    return@runOnUiThread
                }
                dynamicStateBean = gson.fromJson(data, DynamicStateBean::class.java)
                if (dynamicStateBean != null && dynamicStateBean!!.list.size > 0) {
                    empty_layout.visibility = View.GONE
                    // Page 1 replaces the adapter's items, and later pages are appended after
                    // them.
                    if (currentPage == 1) {
                        storeDynamicStateAdapter!!.replaceStates(dynamicStateBean!!.list)
                    } else {
                        storeDynamicStateAdapter!!.addStates(dynamicStateBean!!.list)
                    }
                    // Disabling push loading when hasNextPage is false stops further requests once
                    // the last page has arrived.
                    rv_grid.setPushRefreshEnable(dynamicStateBean!!.hasNextPage)
                } else {
                    empty_layout.visibility = View.VISIBLE
                }
            }
        }

        override fun onFail(code: String, desc: String) {
            activity?.runOnUiThread {
                // Rolls back the page raised by onLoadMore so a retry asks for the same page. Page
                // 1 is never lowered below 1.
                if (currentPage > 1) currentPage--
                rv_grid.setPullLoadMoreCompleted()
                ToastUtils.showShort(context, desc)
                empty_layout.visibility = View.VISIBLE
            }
        }
    }
}
