/*
 * Shows the user's followed goods as a paged list above a two-column grid of recommended goods,
 * and lets the user unfollow goods in bulk. The field currentType switches the screen between a
 * normal mode and an edit mode, and initType applies it to the views and to the adapter. Network
 * callbacks store the last page response in attentionGoodsBean or hotRecommendBean, and loadMore
 * reads those beans to pick the next request. Every callback first checks that the activity is
 * still alive, then touches views only inside runOnUiThread. initProductList must run before
 * initType, because both mode methods dereference the product adapter.
 */
package com.zalverix.store.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.store.R
import com.zalverix.store.adapter.AttentionGoodsAdapter
import com.zalverix.store.adapter.HomeGoodsAdapter3
import com.zalverix.store.api2.StoreApi
import com.zalverix.store.bean.AttentionGoodsBean
import com.zalverix.store.bean.GoodsListBean
import com.zalverix.store.utils.DisplayHelper
import com.zalverix.store.widget.ColorDividerDecoration

import app.http.ResultCallback
import kotlinx.android.synthetic.main.activity_following_goods.*
import okhttp3.FormBody

@Route(path = "/my/follow")
class FollowingGoodsActivity : MyBaseActivity() {

    private var goodsListGradAdapter: HomeGoodsAdapter3? = null
    private var attentionProductAdapter: AttentionGoodsAdapter? = null

    /**
     * Holds the most recent followed-goods page response. It stays null until the first successful
     * load, and loadMore treats null as a reason to reload page 1.
     */
    private var attentionGoodsBean: AttentionGoodsBean? = null
    /**
     * Holds the most recent recommendation page. Its hasNextPage and nextPage drive loadMore once
     * the followed list has run out.
     */
    private var hotRecommendBean: GoodsListBean? = null

    companion object {
        private var normalType = 1
        private var editType = 2
    }

    /**
     * The screen starts in normal mode, and every user action only switches this value between
     * normalType and editType.
     */
    private var currentType = normalType

    override fun getLayoutId(): Int {
        return R.layout.activity_following_goods
    }

    override fun setActionBar(): Int {
        return R.layout.actionbar_activity_following_goods
    }

    override fun getToolbarTitle(): String? {
        return "关注商品"
    }

    override fun initData() {
        tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>0</font>个")

        // The order of these calls matters: the adapters must exist before initType passes the
        // edit mode to the product adapter, and before the first requests fill them.
        setIgnoreTouth()
        initSpringView()
        initProductList()
        initRecommendList()
        initType()
        requestProductList("1")
        requestRecommond(1)

        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder))
    }

    override fun onResume() {
        super.onResume()
        // In edit mode, returning to the screen keeps the current selection. Otherwise the screen
        // goes back to normal mode and reloads the first page, so the list reflects follows that
        // changed on other screens.
        if (currentType != editType) {
            currentType = normalType
            initType()

            requestProductList("1")

        }
    }

    override fun getTvAction1Content(): String? {
        return "编辑"
    }

    @OnClick(R.id.rlback, R.id.tvEdit, R.id.tvFinish, R.id.btnAllCancel, R.id.ivSelectAll)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rlback -> {
                finish()
            }

            R.id.tvEdit -> {
                currentType = editType
                initType()
            }

            R.id.tvFinish -> {
                currentType = normalType
                initType()
            }

            R.id.btnAllCancel -> {
                // getSelectedIds returns an empty string when nothing is selected. In that case no
                // request is sent, and the user is asked to pick at least one item.
                val selectedIds = attentionProductAdapter!!.getSelectedIds()
                if (selectedIds != "") {
                    requestCancelAttention(selectedIds)
                } else {
                    showToast("请至少选中一个商品")
                }
            }

            R.id.ivSelectAll -> {
                changeSelectAllList()
            }
        }
    }

    /**
     * Hides the title bar, the list, the cancel bar and the spacer, and shows only the empty-state
     * view. closeEmpty restores only the list, so the title bar is set again by initType.
     */
    private fun showEmpty() {
        rltTitleRoot.visibility = View.GONE
        lltListRoot.visibility = View.GONE
        rltEmtry.visibility = View.VISIBLE
        lltCancelRoot.visibility = View.GONE
        space.visibility = View.GONE
    }

    private fun closeEmpty() {
        lltListRoot.visibility = View.VISIBLE
        rltEmtry.visibility = View.GONE
    }

    /**
     * 初始化界面类型
     */
    private fun initType() {
        if (currentType == normalType) {
            initNormalType()
        } else if (currentType == editType) {
            initEditType()
        }

    }

    private fun initNormalType() {
        rltTitleRoot.visibility = View.VISIBLE
        tvEdit.visibility = View.VISIBLE
        tvFinish.visibility = View.GONE

        lltCancelRoot.visibility = View.GONE

        space.visibility = View.GONE

        // The argument is false here, because currentType is normalType whenever this method runs.
        attentionProductAdapter!!.setEditMode(currentType == editType)
    }

    private fun initEditType() {
        rltTitleRoot.visibility = View.VISIBLE
        tvEdit.visibility = View.GONE
        tvFinish.visibility = View.VISIBLE

        lltCancelRoot.visibility = View.VISIBLE
        space.visibility = View.VISIBLE
        attentionProductAdapter!!.setEditMode(currentType == editType)
    }

    private inner class OnSelectCallback : AttentionGoodsAdapter.OnSelectionChangedListener {

        /**
         * @param isAllSelect  当前是否全选
         * @param selectNum    被选中的数量(商品数量)
         */
        override fun onSelectionChanged(isAllSelect: Boolean, selectNum: Int) {
            // When nothing is selected, the unselected icon is shown even if isAllSelect is true.
            // An empty list therefore never shows the all-selected icon.
            if (selectNum != 0) {
                ivSelected.setBackgroundResource(if (isAllSelect) R.drawable.base_service_ok else R.drawable.register_normal)
            } else {
                ivSelected.setBackgroundResource(R.drawable.register_normal)
            }
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>${selectNum}</font>个")

        }
    }

    @SuppressLint("WrongConstant")
    private fun initProductList() {
        attentionProductAdapter = AttentionGoodsAdapter(this, OnSelectCallback())
        rlvProduct.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rlvProduct.isNestedScrollingEnabled = false
        rlvProduct.adapter = attentionProductAdapter

    }


    private fun initRecommendList() {

        rlvRecommentProductList.isFocusable = false
        rlvRecommentProductList.isNestedScrollingEnabled = false
        // Lays the recommendations out as a grid of two columns. Nested scrolling is disabled, so
        // the grid scrolls together with its container instead of on its own.
        rlvRecommentProductList.layoutManager = GridLayoutManager(baseContext, 2)
        rlvRecommentProductList.addItemDecoration(
            ColorDividerDecoration(
                baseContext,
                ColorDividerDecoration.GRID,
                10,
                Color.parseColor("#fafafa")
            )
        )

        goodsListGradAdapter = HomeGoodsAdapter3(this)
        rlvRecommentProductList.adapter = goodsListGradAdapter
        goodsListGradAdapter?.setOnItemClickListener(object : HomeGoodsAdapter3.OnGoodsClickListener {
            override fun onItemClick(view: View?, position: Int, goods: GoodsListBean.getGoods?) {
                // goods is dereferenced with !!, so a click that delivers a null item throws here.
                DisplayHelper.openGoodsH5(baseContext, goods!!.productId)

            }
        })
    }


    private fun showRecommondList() {
        lltRecommondRoot.visibility = View.VISIBLE
    }

    private fun closeRecommondList() {
        lltRecommondRoot.visibility = View.GONE
    }


    private fun requestProductList(pageNum: String) {
        StoreApi.fetchAttentionProductList(
            FormBody.Builder()
                .add("pageNum", pageNum)
                .build(), object : ResultCallback {
                override fun onResult3(code: String, desc: String) {
                    // Skips the UI work when the activity is already finishing or destroyed, so no
                    // view is touched after teardown.
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }
                    runOnUiThread {
                        springView.onFinishFreshAndLoad()
                        showToast(desc)
                    }
                }

                override fun onResult2(code: String, desc: String, data: String) {
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }

                    // The body is parsed on the callback's thread. The result is stored and shown
                    // through runOnUiThread.
                    val bean = gson.fromJson<AttentionGoodsBean>(data, AttentionGoodsBean::class.java)

                    runOnUiThread {
                        springView.onFinishFreshAndLoad()
                        attentionGoodsBean = bean

                        // Page "1" replaces the list, which covers the first load and
                        // pull-to-refresh. Any other page is appended. The second argument is true
                        // only in edit mode, so rows loaded while editing appear selectable.
                        if (pageNum == "1") {
                            attentionProductAdapter!!.setGoods(
                                attentionGoodsBean!!.list,
                                if (currentType != editType) false else true
                            )
                        } else {
                            attentionProductAdapter!!.appendGoods(
                                attentionGoodsBean!!.list,
                                if (currentType != editType) false else true
                            )
                        }

                        if (attentionProductAdapter!!.itemCount == 0) {
                            showEmpty()
                        } else {
                            closeEmpty()
                        }

                        // Recommendations are shown while the followed list is short. For example,
                        // 8 items show the grid, and 11 items hide it.
                        if (attentionProductAdapter!!.itemCount <= 10) {
                            showRecommondList()
                        } else {
                            closeRecommondList()
                        }

                    }
                }

            })
    }


    private fun initSpringView() {
        // Pull-down calls onRefresh and reloads page 1. Pull-up calls loadMore, which chooses
        // between the next followed page and the next recommendation page.
        springView.footer = DefaultFooter(this@FollowingGoodsActivity)
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                requestProductList("1")
            }

            override fun onLoadmore() {
                loadMore()
            }
        })
    }

    private fun loadMore() {
        // The decision runs in this order: with no page loaded yet, start over at page 1. If the
        // server reports more followed goods, fetch nextPage. Only after the followed list is
        // exhausted and holds 10 items or fewer are recommendations paged.
        if (attentionGoodsBean == null) {
            requestProductList("1")
        } else if (attentionGoodsBean!!.hasNextPage) {
            requestProductList((attentionGoodsBean!!.nextPage).toString() + "")
        } else {
            if (attentionProductAdapter!!.itemCount <= 10) {
                if (hotRecommendBean == null) {
                    showRecommondList()
                } else {
                    if (hotRecommendBean!!.hasNextPage) {
                        lltRecommondRoot.visibility = View.VISIBLE
                        // requestRecommond calls replaceGoods, so each further recommendation page
                        // replaces the grid contents instead of adding to them.
                        requestRecommond(hotRecommendBean!!.nextPage)
                    } else {
                        runOnUiThread {
                            springView.onFinishFreshAndLoad()
                            showToast("没有下一页了")
                        }
                    }
                }
            } else {
                // The followed list is exhausted and longer than 10 items, so there is nothing
                // more to load. The spring view is closed, and a "no next page" toast is shown.
                runOnUiThread {
                    springView.onFinishFreshAndLoad()
                    showToast("没有下一页了")
                }
            }
        }
    }

    /**
     * 获取推荐商品
     */
    private fun requestRecommond(pageNum: Int) {
        StoreApi.fetchRecommendProducts(
            FormBody.Builder().add("pageNum", "" + pageNum.toString()).build(),
            object : ResultCallback {
                override fun onResult2(code: String, desc: String, data: String) {
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }
                    runOnUiThread {
                        springView.onFinishFreshAndLoad()
                        // Parsing and storing the bean happen on the UI thread here, so loadMore
                        // always reads a page that is already shown in the grid.
                        hotRecommendBean = gson.fromJson(data, GoodsListBean::class.java)
                        goodsListGradAdapter!!.replaceGoods(hotRecommendBean!!.list)
                    }
                }

                override fun onResult3(code: String, desc: String) {
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }
                    runOnUiThread {
                        springView.onFinishFreshAndLoad()
                        showToast(desc)
                    }
                }
            })
    }

    private fun setIgnoreTouth() {
        // TouchBlocker returns true for every event, so touches on the cancel bar are consumed
        // there and do not reach the views behind it.
        lltCancelRoot.setOnTouchListener(TouchBlocker)

    }

    /**
     * 全选
     */
    private fun changeSelectAllList() {
        // The toggle runs first, and the icon and counter then reflect the adapter's new state.
        // After a toggle to all selected, the counter shows getSelectedCount. Otherwise, it shows
        // 0.
        attentionProductAdapter!!.toggleSelectAll()
        if (attentionProductAdapter!!.isAllSelected) {
            ivSelected.setBackgroundResource(R.drawable.base_service_ok)
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>${attentionProductAdapter!!.getSelectedCount()}</font>个")
        } else {
            ivSelected.setBackgroundResource(R.drawable.register_normal)
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>0</font>个")
        }

    }


    private fun requestCancelAttention(ids: String) {
        StoreApi.unattentionProduct(
            FormBody.Builder().add("productIds", ids).build(), object : ResultCallback {

                override fun onResult3(code: String, desc: String) {
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }

                    runOnUiThread { showToast(desc) }
                }

                override fun onResult2(code: String, desc: String, data: String) {
                    if (baseContext == null || isDestroyed || isFinishing) {
                        return
                    }

                    runOnUiThread {
                        showToast("取消关注成功")
                        // Counts the ids that were sent. For "3,5," the trailing empty entry is
                        // dropped, which leaves 2 ids.
                        val split = ids.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        // If the count of removed ids equals the number of loaded rows, the whole
                        // loaded list was unfollowed. The screen then returns to normal mode.
                        // showEmpty runs after initType, so the empty state hides the title and
                        // cancel bars that initType just made visible.
                        if (split.size == attentionProductAdapter!!.itemCount) {
                            currentType = normalType
                            initType()
                            showEmpty()

                            attentionProductAdapter!!.removeGoodsByIds(ids)

                            // If the server still has more followed goods, page 1 is reloaded.
                            // When that load brings rows back, closeEmpty restores the list.
                            // Otherwise, only the recommendations are left to show.
                            if (attentionGoodsBean!!.hasNextPage) {
                                requestProductList("1")
                            } else {
                                showRecommondList()
                            }

                        } else {
                            // In a partial removal, the rows are dropped locally without a reload.
                            // The recommendation grid then follows the same 10-item threshold as a
                            // normal load.
                            attentionProductAdapter!!.removeGoodsByIds(ids)
                            if (attentionProductAdapter!!.itemCount <= 10) {
                                showRecommondList()
                            } else {
                                closeRecommondList()
                            }
                        }
                    }
                }
            })
    }
}
