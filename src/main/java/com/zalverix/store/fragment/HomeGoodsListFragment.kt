/*
 * Shows one category's goods in a two-column staggered grid that grows one page at a time. Each
 * request is a JSON string passed to a presenter, which calls back showGoods to append a page or
 * hideLoading7 to stop paging. A new page is asked for by the adapter's load-more callback or by
 * the scroll listener, and pageLoading keeps at most one page request pending. Event bus strings
 * reset to page 1 and request again. loadData2 sends the first request before initRvGoods creates
 * the adapter, and the callbacks reach the adapter only through null-safe calls.
 */
package com.zalverix.store.fragment

import org.json.JSONObject
import org.json.JSONException
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalverix.store.R
import com.zalverix.store.adapter.HomeGoodsAdapter
import com.zalverix.store.bean.GoodsListBean
import com.zalverix.store.contract2.GoodsRecommendContract.GoodsRecommendPresenter
import com.zalverix.store.contract2.GoodsRecommendContract.GoodsRecommendView
import com.zalverix.store.presenter.HomeGoodsListPresenter
import com.zalverix.store.utils.ItemSpacingDecoration
import com.zalverix.store.view.ToastUtil
import kotlinx.android.synthetic.main.fragment_home_goods_list.*
import org.greenrobot.eventbus.Subscribe

@SuppressLint("ValidFragment")
class HomeGoodsListFragment() : BaseFragment2(),
    GoodsRecommendView {

    /**
     * The id goes into the arguments, not a field, so the no-argument constructor the system uses
     * on recreation still finds it; a fragment built without arguments reads category 0.
     */
    constructor(categoryId: Int) : this() {
        arguments = Bundle().apply { putInt("categoryId", categoryId) }
    }

    /** Kept in the arguments, so a page that the system recreates asks for its own category. */
    val categoryId: Int
        get() = arguments?.getInt("categoryId") ?: 0

    companion object {
        @JvmField
        var orderSeq: Int =
            5
    }

    private var goodsListBean: GoodsListBean? = null
    private var adapter: HomeGoodsAdapter? = null
    private var presenter: GoodsRecommendPresenter? = null
    /**
     * Running sum of every vertical scroll offset, posted after each scroll.
     */
    private var scrolled = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_goods_list
    }

    override fun loadData2() {
        registerEventBus()
        initRefreshLayout()
        requestGoodsList()
        initRvGoods()
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    private fun initRefreshLayout() {
        refresh_layout?.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
    }
    internal var currentPage = 1

    private fun loadNextPage() {
        // The page number is advanced before the request, so going from page 1 sends pageNum "2".
        // A call made while a page request is still pending is ignored.
        if (pageLoading) return
        pageLoading = true
        currentPage++
        requestGoodsList()
    }

    private var pageLoading = false

    private fun reloadGoodsList() {
        currentPage = 1
        // Empties the shown list before the page-1 request, so the response starts a fresh list.
        adapter?.setNewData(null)
        requestGoodsList()
    }

    @Subscribe
    fun onEvent(event: String) {
        // A reload clears what is shown and requests the first page again.
        when (event) {
            "loginSuccess", "accountsetrefresh" -> {
                // Login-related events reload only the list whose category is 0.
                if  (categoryId == 0) reloadGoodsList()
            }
            "refreshHomeClassList" -> {
                reloadGoodsList()
            }
        }
    }

    private fun requestGoodsList() {
        JSONObject().apply {
            // JSONObject.put declares JSONException, so a failing put is logged and the request
            // still goes out with the fields added before it.
            try {
                put("orderSeq", orderSeq)
                put("pageNum", currentPage.toString())
                put("categoryId", ""+categoryId.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }.run {
            // Made on the first request and reused for every later one.
            if (presenter == null) presenter = HomeGoodsListPresenter(this@HomeGoodsListFragment)
            presenter?.loadRecommend(toString())
        }
    }

    override fun showGoods(data: GoodsListBean?) {
        goodsListBean = data
        ToastUtil.log("HomeGoodsListFragment", "onRequestGoodsListSuccess")
        // Runs before the items are added and reads this response's hasNextPage; a null response
        // ends paging and adds nothing.
        finishLoadMore()
        goodsListBean?.run {
            list.apply {
                ToastUtil.log("HomeGoodsListFragment", "list.size = ${size}")
                adapter?.addData(this)
            }
        } ?: run {
            ToastUtil.log("HomeGoodsListFragment", "list.size = null")
        }
    }

    private fun finishLoadMore() {
        pageLoading = false
        // With no response or hasNextPage false, the adapter is told there is nothing more, so its
        // load-more callback stops firing.
        if ((goodsListBean != null) && (goodsListBean!!.hasNextPage)) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    /**
     * Clears the pending flag and ends paging without looking at any response.
     */
    override fun hideLoading7() {
        pageLoading = false
        adapter?.loadMoreEnd()
    }


    private fun initRvGoods() {
        adapter = HomeGoodsAdapter(arrayListOf()).apply {
            // Routed through loadNextPage, so this callback and the scroll listener share one
            // pending guard.
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    loadNextPage()
                }
            }, rv_goods)
        }

        rv_goods.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@HomeGoodsListFragment.adapter
            addItemDecoration(ItemSpacingDecoration())
        }
        addScrollListener()
    }

    inner class OnHomeGoodsFragmentScrolledEvent(val scrolled: Int)

    private fun addScrollListener() {
        val pageSize = 20
        rv_goods.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolled += dy
                postEvent(OnHomeGoodsFragmentScrolledEvent(scrolled))
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // A staggered layout returns one position per span; passing null lets the manager
                // allocate the array, and only the first span's entry is compared below.
                val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                // Load the next page once the first visible item gets close to the end of the loaded pages
                val threshold = currentPage * pageSize - 7
                if (firstVisibleItemPositions == null) {
                    return
                }
                val firstVisibleItemPosition = firstVisibleItemPositions[0]
                // dy > 0 表示向下滑动
                if (dy > 0) {
                    // On page 1 the threshold is 1 * 20 - 7 = 13, so scrolling down until item 14
                    // is first visible asks for page 2; on page 2 the bar moves to 33.
                    if (firstVisibleItemPosition > threshold) {
                        loadNextPage()
                    }
                }
            }
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
