/*
 * Shows one category's goods for an activity in a two-column grid, paged through a presenter round
 * trip. Each request also carries sort, sortRule, an optional keyword, a fixed pageSize and the
 * activityId. loadingMore keeps at most one page request pending and is cleared when a page or the
 * end-of-loading callback arrives. Login events and filter events empty the list and request
 * again; only the login path resets currentPage to 1.
 */
package com.zalverix.store.fragment

import org.json.JSONObject
import org.json.JSONException
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalverix.store.R
import com.zalverix.store.adapter.HomeGoodsAdapter
import com.zalverix.store.bean.GoodsListBean
import com.zalverix.store.bean.SuperValueFliterEvent
import com.zalverix.store.contract2.GoodsRecommendContract.GoodsRecommendPresenter
import com.zalverix.store.contract2.GoodsRecommendContract.GoodsRecommendView
import com.zalverix.store.presenter.SuperGoodsListPresenter
import com.zalverix.store.utils.ItemSpacingDecoration
import com.zalverix.store.view.ToastUtil
import kotlinx.android.synthetic.main.fragment_home_goods_list.*
import org.greenrobot.eventbus.Subscribe

@SuppressLint("ValidFragment")
class SuperValueGoodsListFragment() : BaseFragment2(),
    GoodsRecommendView {

    /**
     * Both values live in the arguments so a recreated fragment keeps them; missing values read as
     * category 0 and an empty activityId.
     */
    constructor(categoryId: Int, activityId: String) : this() {
        arguments = Bundle().apply { putInt("categoryId", categoryId); putString("activityId", activityId) }
    }

    /** Both are kept in the arguments, so a page that the system recreates asks for its own list. */
    val categoryId: Int
        get() = arguments?.getInt("categoryId") ?: 0
    private val activityId: String
        get() = arguments?.getString("activityId") ?: ""

    companion object {
        @JvmField
        var orderSeq: Int =
            5
    }

    private var goodsListBean: GoodsListBean? = null
    private var adapter: HomeGoodsAdapter? = null
    private var presenter: GoodsRecommendPresenter? = null
    private var scrolled = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_goods_list
    }

    /**
     * These three are private and never reassigned in this class, so every request sends desc,
     * rule 1 and no keyword.
     */
    private var sort: String = "desc"           //排序方式
    private var sortRule: Int = 1               //排序规则
    private var keyword:String = ""             //关键字搜索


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
    /**
     * Set by loadNextPage and cleared in showGoods and hideLoading7.
     */
    private var loadingMore = false

    private fun loadNextPage() {
        if (loadingMore) return
        loadingMore = true
        currentPage++
        ToastUtil.log("HomeGoodsListFragment", " loadMore")
        requestGoodsList()
    }

    @Subscribe
    fun onEvent(arr: String) {
        ToastUtil.log("HomeGoodsListFragment", " onEvent")
        when (arr) {
            "loginSuccess", "accountsetrefresh" -> {
                // Only the category-0 list reloads, starting again from page 1.
                if  (categoryId == 0) {
                    currentPage = 1
                    // The adapter's list is cleared in place, so notifyDataSetChanged is needed
                    // for the grid to drop the old rows.
                    adapter?.data?.clear()
                    adapter?.notifyDataSetChanged()
                    requestGoodsList()
                }
            }
        }
    }

    @Subscribe
    fun onFilter(arr: SuperValueFliterEvent) {
        ToastUtil.log("HomeGoodsListFragment", " onFilter${arr}")
        // Empties the list and requests again using currentPage, sort, sortRule and keyword as
        // they currently stand.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        requestGoodsList()
    }

    private fun requestGoodsList() {
        JSONObject().apply {
            try {
                put("sort", sort)
                put("sortRule", sortRule)
                // The keyword key is left out entirely while the keyword is empty.
                if(keyword.length > 0) {
                    put("keyword", keyword)
                }

                put("pageNum", currentPage.toString())
                // Sent as 20, the same page size the scroll threshold is computed from.
                put("pageSize", 20)
                // The category goes under first_category_id, sent as a string.
                put("first_category_id", ""+categoryId.toString())
                put("activityId", activityId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }.run {
            // Made on the first request and reused for every later one.
            if (presenter == null) presenter = SuperGoodsListPresenter(this@SuperValueGoodsListFragment)
            presenter?.loadRecommend(toString())
        }
    }

    override fun showGoods(data: GoodsListBean?) {
        goodsListBean = data
        ToastUtil.log("HomeGoodsListFragment", "onRequestGoodsListSuccess")
        goodsListBean?.run {
            list.apply {
                ToastUtil.log("HomeGoodsListFragment", "list.size = ${size}")
                adapter?.addData(this)
            }
        } ?: run {
            ToastUtil.log("HomeGoodsListFragment", "list.size = null")
        }
        // The flag is cleared only after the items are added; finishLoadMore then reads this
        // response's hasNextPage, and a null response ends paging.
        loadingMore = false
        finishLoadMore()
    }

    private fun finishLoadMore() {
        // With no response or hasNextPage false, the adapter stops firing its load-more callback.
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
        loadingMore = false
        adapter?.loadMoreEnd()
    }


    private fun initRvGoods() {
        adapter = HomeGoodsAdapter(arrayListOf()).apply {
            sourceTag = activityId
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    ToastUtil.log("HomeGoodsListFragment", " addOnScrollListener")
                    loadNextPage()
                }
            }, rv_goods)
        }

        rv_goods.apply {
            // GridLayoutManager is a LinearLayoutManager subclass, which the cast in the scroll
            // listener relies on.
            layoutManager = GridLayoutManager(activity,2)
            adapter = this@SuperValueGoodsListFragment.adapter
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
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                // On page 2 the threshold is 2 * 20 - 7 = 33; scrolling down with item 34 first
                // visible asks for page 3, but only if the last response had hasNextPage true.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Load the next page once the first visible item gets close to the end of the loaded pages
                val threshold = currentPage * pageSize - 7
                // dy > 0 表示向下滑动
                if (dy > 0 && firstVisibleItemPosition > threshold && goodsListBean?.hasNextPage == true) {
                    ToastUtil.log("HomeGoodsListFragment", " addOnScrollListener")
                    loadNextPage()
                }
            }
        })

    }


    /**
     * Only delegates to BaseFragment2.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
