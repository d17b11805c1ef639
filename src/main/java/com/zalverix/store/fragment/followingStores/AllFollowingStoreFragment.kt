/*
 * Shows the user's followed stores, with a recommended-stores list when none are followed, and
 * lets the user unfollow several stores at once in an edit mode. initData creates the presenter
 * and both lists. onResume, setUserVisibleHint and pull-to-refresh ask the presenter for page "1",
 * and its results come back through showFollowingByName. In edit mode, OnSelectCallback keeps the
 * selection counter current, and the cancel button sends the checked ids through a confirm dialog
 * to presenter.unfollow, whose result reaches showFollowingByUser. The shared currentType flag,
 * switched by EventBus events, decides whether list reloads run and how rows render.
 */
package com.zalverix.store.fragment.followingStores

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.store.R
import com.zalverix.store.adapter.FollowingStoreAdapter
import com.zalverix.store.adapter.RecommendedStoreAdapter
import com.zalverix.store.bean.FollowingStoresBean
import com.zalverix.store.bean.attention.AttentionNumEvent
import com.zalverix.store.bean.attention.AttentionShopAllEditEvent
import com.zalverix.store.bean.attention.AttentionShopAllNormalEvent
import com.zalverix.store.bean.attention.AttentionTypeEvent
import com.zalverix.store.bean.attention.RecommendedStoreBean
import com.zalverix.store.dialog.PublicDialog
import com.zalverix.store.fragment.BaseFragment
import com.zalverix.store.contract2.FollowingStoresContract
import com.zalverix.store.presenter.FollowingStoresPresenter
import com.zalverix.store.widget.ColorDividerDecoration
import kotlinx.android.synthetic.main.fragment_all_following_stores.*
import org.greenrobot.eventbus.Subscribe

/**
 * 全部关注
 */
class AllFollowingStoreFragment : BaseFragment(), FollowingStoresContract.FollowingStoresView {


        /**
         * currentType only ever holds one of these two values, and initType branches on exactly
         * these.
         */
        companion object{
        private val NORMAL_TYPE = 1  //普通模式
        private val EDIT_TYPE = 2    //编辑模式
    }

    private var allFollowingStoreAdapter: FollowingStoreAdapter? = null    //店铺适配器
    private var attentionShopRecommondAdapter: RecommendedStoreAdapter? = null //推荐适配器
    private var presenter: FollowingStoresPresenter? = null
    private var dialog: PublicDialog? = null
    /**
     * Kept as a field because the dialog and its positive listener are built once and reused; the
     * listener reads this field at click time, so it always sends the ids from the latest
     * showDialog call.
     */
    private var unfollowIds = ""  //待取消关注的店铺id

    /**
     * While this is EDIT_TYPE, requestAllFollowingStores does nothing, so the list is not reloaded
     * under the user's selections, and setShops/addShops are told to render rows in edit mode.
     */
    private var currentType = NORMAL_TYPE  //当前的注视模式  默认为普通模式

    override fun getLayoutId(): Int  = R.layout.fragment_all_following_stores

    /**
     * Order matters: the presenter must exist before loadRecommended, and initShopList must run
     * before initType, because initNormalType dereferences the adapter with !!. The counter label
     * starts at 0 selected.
     */
    override fun initData() {
        presenter = FollowingStoresPresenter(this)
        tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>0</font>个")
        setIgnoreTouth()
        initSpringView()
        initShopList()
        initRecommendedStoresList()
        initType()
        presenter!!.loadRecommended() //网络请求
        registerEventBus()
    }

    /**
     * This callback can arrive before initData has run; requestAllFollowingStores checks for a
     * null presenter, so an early call is skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            requestAllFollowingStores("1")
        }
    }

    /**
     * Every resume reloads the first page, except in edit mode.
     */
    override fun onResume() {
        super.onResume()
        requestAllFollowingStores("1")
    }

    /**
     * 根据状态刷新界面
     */
    private fun initType() {
        when (currentType) {
            NORMAL_TYPE ->         //当为正常位置展示代码
                initNormalType()

            EDIT_TYPE ->       //当为编辑位置展示代码
                initEditType()
        }
    }

    /**
     * 进入空状态
     */
    private fun showEmpty() {
        // Resets the select-all icon and the counter to 0 and hides the cancel bar, so no stale
        // selection remains shown when the list is empty.
        rltEmtry.visibility = View.VISIBLE
        lltCancelRoot.visibility = View.GONE
        space?.visibility = View.GONE
        ivSelected.setBackgroundResource(R.drawable.register_normal)
        tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>0</font>个")
    }

    /**
     * 普通正常状态展示
     */
    private fun initNormalType() {
        lltCancelRoot.visibility = View.GONE
        space.visibility = View.GONE
        // In this branch the expression is false, so the adapter leaves edit mode; initEditType
        // passes true the same way.
        allFollowingStoreAdapter!!.setEditMode(currentType == EDIT_TYPE)
    }

    /**
     * 显示编辑状态
     */
    private fun initEditType() {
        lltCancelRoot.visibility = View.VISIBLE
        space.visibility = View.VISIBLE
        allFollowingStoreAdapter!!.setEditMode(currentType == EDIT_TYPE)
    }

    /**
     * 请求页面
     */
    private fun requestAllFollowingStores(pageNum: String) {
        // The presenter is null until initData runs; edit mode skips the reload so that checked
        // rows are not replaced.
        if (presenter != null) {
            if (currentType != EDIT_TYPE) {
                presenter!!.loadFollowing(pageNum)
            }
        }
    }

    /**
     * 设置无视 触屏事件
     */
    private fun setIgnoreTouth() {
        // Touches that land on the cancel bar but not on its buttons are consumed here instead of
        // reaching the views underneath it.
        lltCancelRoot.setOnTouchListener(ConsumeTouchListener)
    }

    /**
     * 消耗触屏事件
     */
    private object ConsumeTouchListener : View.OnTouchListener {
        /**
         * Returning true marks every event as handled.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * 初始化关注店
     */
    private fun initShopList() {
        // The adapter reports each selection change back through OnSelectCallback.
        allFollowingStoreAdapter = FollowingStoreAdapter(activity, OnSelectCallback())
        rlvShop.addItemDecoration(ColorDividerDecoration(activity, ColorDividerDecoration.HORIZONTAL, 10, Color.parseColor("#f4f4f4")))
        rlvShop.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rlvShop.isNestedScrollingEnabled = false
        rlvShop.adapter = allFollowingStoreAdapter
    }

    /**
     * 选中状态变化监听
     */
    private inner class OnSelectCallback : FollowingStoreAdapter.OnSelectionChangedListener {

        /**
         * The checked icon needs both a non-zero count and isAllSelect; for example, selectNum 0
         * with isAllSelect true still shows unchecked. For selectNum 3 the label reads 已选择3个, with
         * the 3 in red.
         */
        override fun onSelectionChanged(isAllSelect: Boolean, selectNum: Int) {
            if (selectNum != 0) {
                if (isAllSelect) {
                    ivSelected.setBackgroundResource(R.drawable.base_service_ok)
                } else {
                    ivSelected.setBackgroundResource(R.drawable.register_normal)
                }
            } else {
                ivSelected.setBackgroundResource(R.drawable.register_normal)
            }
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>" + selectNum + "</font>个")
        }
    }


    /**
     * 更新选择状态
     */
    fun changeSelectAllList() {
        // The state is read after toggling; when not everything is checked, the label is written
        // as 0 without reading checkedCount.
        allFollowingStoreAdapter!!.toggleAllChecked()

        if (allFollowingStoreAdapter!!.isAllChecked) {
            ivSelected.setBackgroundResource(R.drawable.base_service_ok)
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>" + allFollowingStoreAdapter!!.checkedCount + "</font>个")

        } else {
            ivSelected.setBackgroundResource(R.drawable.register_normal)
            tvInfo.text = Html.fromHtml("已选择<font color=#ff5041>0</font>个")
        }
    }

    /**
     * 展示关注的店名信息
     */
    override fun showFollowingByName(attentionShopBean: FollowingStoresBean, pageNum: String) {

        // Page "1" replaces the list and any other page appends to it; the edit flag lets new rows
        // render in the current mode.
        if (pageNum == "1") {
            //如果是从头开始加载
            allFollowingStoreAdapter!!.setShops(attentionShopBean.list, currentType == EDIT_TYPE)
        } else {
            //加载下一页
            allFollowingStoreAdapter!!.addShops(attentionShopBean.list, currentType == EDIT_TYPE)
        }
        // itemCount is taken after the replace or append, so it is the total shown. Both branches
        // post AttentionTypeEvent(1) and the current count for subscribers elsewhere. An empty
        // list also reveals the recommendations.
        if (allFollowingStoreAdapter!!.itemCount == 0) {
            showEmpty()
            lltRecommondRoot.visibility = View.VISIBLE
            postEvent(AttentionTypeEvent(1))
            postEvent(AttentionNumEvent(0))
        } else {
            //有数据时, 隐藏空状态
            rltEmtry.visibility = View.GONE

            postEvent(AttentionTypeEvent(1))
            val itemCount = allFollowingStoreAdapter!!.itemCount;
            postEvent(AttentionNumEvent(itemCount))
            lltRecommondRoot.visibility = View.GONE
        }
    }

    /**
     * 隐藏刷新控件
     */
    override fun hideRefresh() {
        springView.onFinishFreshAndLoad()
    }

    /**
     * 取消关注成功后刷新列表
     */
    override fun showFollowingByUser(ids: String, attentionShopBean: FollowingStoresBean) {
        // The ids are comma-separated, and dropLastWhile drops trailing empty pieces, so "12,34,"
        // counts as 2. If that count equals the rows shown (e.g. 3 rows and "a,b,c"), every
        // visible store was unfollowed: the fragment returns to normal mode, shows the empty state
        // and reveals the recommendations.
        val split = ids.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (split.size == allFollowingStoreAdapter!!.itemCount) {
            currentType = NORMAL_TYPE
            initType()
            showEmpty()
            //切换到普通模式
            postEvent(AttentionTypeEvent(1))
            postEvent(AttentionNumEvent(0))
            lltRecommondRoot.visibility = android.view.View.VISIBLE
            allFollowingStoreAdapter!!.removeShopsByIds(ids)
            // currentType was already set to NORMAL_TYPE above, so this reload is not blocked. It
            // fetches the followed stores from further pages that were not yet shown.
            if (attentionShopBean.hasNextPage) {
                requestAllFollowingStores("1")
            } else {
                lltRecommondRoot.visibility = android.view.View.VISIBLE
            }
        } else {
            // Only some stores were removed, so rows remain and the recommendations stay hidden.
            allFollowingStoreAdapter!!.removeShopsByIds(ids)
            lltRecommondRoot.visibility = android.view.View.GONE
        }
    }


    /**
     * 推荐
     */
    override fun showRecommended(beans: java.util.ArrayList<RecommendedStoreBean>?) {
        // A null or empty result hides the whole recommendation section instead of showing an
        // empty list.
        if (beans == null || beans.size == 0) {
            lltRecommondRoot.visibility = android.view.View.GONE
        } else {
            //设置数据源
            attentionShopRecommondAdapter!!.setStores(beans)
        }
    }

    /**
     * 初始化 效果
     */
    private fun initSpringView() {
        // In edit mode the refresh request is skipped, so the indicator is stopped here directly;
        // otherwise it keeps running until hideRefresh is called.
        springView.footer = DefaultFooter(activity)
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                requestAllFollowingStores("1")
                if (currentType == EDIT_TYPE) {
                    hideRefresh()
                }
            }

            override fun onLoadmore() {
                // The presenter chooses which page to fetch next.
                presenter!!.loadMore()
            }
        })
    }

    /**
     * 切换到编辑状态
     */
    @Subscribe
    fun editType(event: AttentionShopAllEditEvent) {
        // EventBus subscriber; it receives events only after registerEventBus in initData.
        currentType = EDIT_TYPE
        initType()
    }

    /**
     * 切换到普通状态
     */
    @Subscribe
    fun normalType(event: AttentionShopAllNormalEvent) {
        currentType = NORMAL_TYPE
        initType()
    }

    @OnClick(R.id.tvInfo, R.id.btnAllCancel)
    fun onViewClicked(view: View) {
        // The tvInfo counter label also works as the select-all toggle.
        when (view.id) {
            R.id.tvInfo                        //全选
            -> changeSelectAllList()

            R.id.btnAllCancel                       //取消关注按钮
            -> {
                val ids = allFollowingStoreAdapter!!.checkedIds
                // checkedIds is compared with "" to detect that no store is selected.
                if (ids != "") {
                    showDialog(ids)
                } else {
                    showToast("请至少选中一个店铺")
                }
            }
        }
    }

    /**
     * 取消关注店铺确认
     */
    private fun showDialog(ids: String) {
        // The ids are stored before show() because a reused dialog's listener reads unfollowIds,
        // not the ids captured when it was built.
        unfollowIds = ids
        if (dialog == null) {
            dialog = PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("取消关注后将无法接收该店铺\n的消息通知和最近更新")
                .setNegativeButton("暂不取消", DismissClickListener)
                .setPositiveButton("取消关注", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        requestUnfollow(unfollowIds)
                        dialog.dismiss()
                    }
                }).create()
        }
        dialog!!.show()
    }

    /**
     * It holds no state, so a single object can serve as the negative button listener.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * 请求取消关注
     */
    private fun requestUnfollow(ids: String) {
        // The result returns through showFollowingByUser, which removes the unfollowed rows.
        presenter!!.unfollow(ids)
    }


    /**
     * 推荐店铺
     */
    @SuppressLint("WrongConstant")
    private fun initRecommendedStoresList() {
        attentionShopRecommondAdapter = RecommendedStoreAdapter(activity)
        rlvRecommentProductList.setFocusable(false)

        // Uses the same 10-unit light gray divider as the followed list.
        rlvRecommentProductList.addItemDecoration(ColorDividerDecoration(activity, ColorDividerDecoration.HORIZONTAL, 10, Color.parseColor("#f4f4f4")))
        rlvRecommentProductList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rlvRecommentProductList.isNestedScrollingEnabled = false
        rlvRecommentProductList.adapter = attentionShopRecommondAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
