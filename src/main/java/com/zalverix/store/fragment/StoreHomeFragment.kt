/*
 * Builds a merchant's store home page from three requests: the home page (carousel, coupons,
 * posters, recommended products), the merchant's discount activity, and paged goods
 * recommendations. Each HttpCallback moves to the UI thread through activity?.runOnUiThread and
 * fills adapters there, so nothing is applied once the fragment has no activity. All
 * recommendation pages share one FindRecommendCallback. The first page is requested at the end of
 * initData, and later pages come from SpringView's load-more, with goodsRecommendBean holding the
 * last response for paging. A Handler advances the carousel every 3000 ms until the pager view is
 * gone, and onDestroyView cancels it.
 */
package com.zalverix.store.fragment

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.libhttp.util.HttpCallback
import com.zalverix.store.R
import com.zalverix.store.activity.discount.DiscountActivity
import com.zalverix.store.activity.v2.StoreActivity
import com.zalverix.store.adapter.store.StoreActivityListAdapter
import com.zalverix.store.adapter.store.StoreGoodsListAdapter
import com.zalverix.store.adapter.storehome.BannerAdapter
import com.zalverix.store.adapter.storehome.CarouselAdapter
import com.zalverix.store.adapter.storehome.CouponAdapter
import com.zalverix.store.adapter.storehome.RecommendGoodsAdapter
import com.zalverix.store.adapter.storehome.GoodsRecommendAdapter
import com.zalverix.store.api2.StoreApi
import com.zalverix.store.bean.StoreGetActivityBean
import com.zalverix.store.bean.StoreHeadPageGoodsRecommodV2Bean
import com.zalverix.store.bean.StoreHeadPageV2Bean
import com.zalverix.store.utils.ActivityNavigator
import com.zalverix.store.utils.ImageUtils2
import com.zalverix.store.widget.RollViewNewPager

import app.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_store_home.*
import okhttp3.FormBody

import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class StoreHomeFragment : BaseFragment() {

    //banner
    private val dotList = ArrayList<View>()
    /**
     * Holds the discount image URLs passed to RollViewNewPager, and initDot builds one dot per
     * entry.
     */
    private val imgList = ArrayList<String>()
    /**
     * This is only assigned when the discount activity has more than one image, so reading it in
     * any other case throws UninitializedPropertyAccessException.
     */
    lateinit var mRollViewPager: RollViewNewPager
    private var goodsRecommendAdapter: GoodsRecommendAdapter? = null

    /**
     * Every request reads this when it is built, so a change affects only requests made
     * afterwards.
     */
    var storeId: String = "0"

    private var activityListAdapter: StoreActivityListAdapter? = null       //满减数据列表
    private var goodsListAdapter: StoreGoodsListAdapter? = null          //满减商品列表
    private var activityBean: StoreGetActivityBean? = null
    /**
     * This is the most recent recommendation page. onLoadmore takes hasNextPage and nextPage from
     * it, and a null value means no page has arrived yet.
     */
    private var goodsRecommendBean: StoreHeadPageGoodsRecommodV2Bean? = null
    /**
     * A single instance serves the first page and every load-more request.
     */
    private var recommendCallback: FindRecommendCallback? = null

    /**
     * This Handler is created with the fragment, and the 0 message drives the carousel's
     * auto-advance.
     */
    private val carouselHandler = CarouselHandler(this)
    /**
     * The number of carousel pages. CarouselHandler uses it to wrap from the last page back to 0.
     */
    private var carouselCount: Int = 0

    override fun initData() {
        findViews()

        // This shows the loading dialog, which GetActivityDetailCallback hides on both success and
        // failure.
        requestActivityDetail()

        goodsRecommendAdapter = GoodsRecommendAdapter(activity)
        // It is created before the listener and before the first-page request at the end of this
        // method, since both use it.
        recommendCallback = FindRecommendCallback()

        springView.setFooter(DefaultFooter(context))
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {}

            override fun onLoadmore() {
                when(goodsRecommendBean) {
                    null -> {
                        // When no page has been received yet (for example, the first request
                        // failed), page 1 is requested again. The cast requires the fragment to be
                        // hosted by StoreActivity.
                        StoreApi.fetchRecommendByMerchant(FormBody.Builder()
                                .add("merchantId", (activity as StoreActivity).merchantId)
                                .add("pageNum", "1")
                                .build(), recommendCallback)
                    }
                    else -> {
                        goodsRecommendBean?.let { goodsRecommendBean ->
                            when(goodsRecommendBean.hasNextPage) {
                                true -> {
                                    // This asks for the page number that the previous response
                                    // reported as next.
                                    StoreApi.fetchRecommendByMerchant(FormBody.Builder()
                                            .add("merchantId", storeId)
                                            .add("pageNum", goodsRecommendBean.nextPage.toString())
                                            .build(), recommendCallback)
                                }
                                // With no further page, no request is sent; onFinishFreshAndLoad() is
                                // called and a toast says there is no next page.
                                false -> {
                                    activity?.runOnUiThread {
                                        springView.onFinishFreshAndLoad()
                                        showToast("没有下一页了")
                                    }

                                }
                            }
                        }


                    }
                }
            }
        })

        //优惠券
        rlvCoupon.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        //广告海报
        val rcvPosterLayoutManager = object : LinearLayoutManager(context) {
            // Vertical scrolling is turned off, so the poster list never scrolls vertically on its
            // own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rcvPoster.layoutManager = rcvPosterLayoutManager

        //商品推荐
        rcvGoodsRecommon.layoutManager = GridLayoutManager(context, 2)

        //商户信息推荐
        rcvStoreRecommon.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)


        // The adapter is attached before any page is requested, so each page's goods are appended
        // to the same adapter.
        rcvGoodsRecommon.adapter = goodsRecommendAdapter
        StoreApi.fetchMerchantHomePage(FormBody.Builder().add("merchantId", storeId).build(), object : HttpCallback {
            override fun onSuccess(code: String, desc: String, data: String) {
                activity?.runOnUiThread {
                    // An empty body leaves every home-page section unchanged.
                    if (!TextUtils.isEmpty(data)) {
                        val bean = gson.fromJson(data, StoreHeadPageV2Bean::class.java)

                        val carouselViews = ArrayList<View>()
                        // Each carousel entry inflates one page showing its image with a fixed
                        // query suffix added to imgUrl.
                        for (caroust in bean.carouselList){
                            val view = LayoutInflater.from(context).inflate(R.layout.item_store_head_page_carousel_v2, null)
                            ImageUtils2.loadUrlInto(context, view.findViewById(R.id.ivPic), caroust.imgUrl+"?imageView2/1/w/750/h/240")
                            view.setOnClickListener {
                                // A click navigates only when keyData is non-empty, using the
                                // entry's type to choose the target.
                                if (!TextUtils.isEmpty(caroust.keyData)) {
                                    ActivityNavigator.openByType(context, caroust.type, caroust.keyData)
                                }
                            }
                            carouselViews.add(view)
                        }
                        carouselCount = carouselViews.size
                        // Keeping every page offscreen means all carousel pages stay built.
                        vpCarousel?.offscreenPageLimit = carouselCount
                        if (carouselCount==0){
                            vpCarousel?.visibility = View.GONE
                        }

                        val carouselViewAdapter = CarouselAdapter(activity)
                        vpCarousel?.adapter = carouselViewAdapter
                        carouselViewAdapter.setViews(carouselViews)
                        // Auto-advance starts only when there is at least one carousel entry. The
                        // hasMessages check stops a second load from queueing another timer beside
                        // the running one.
                        if (bean.carouselList.size > 0) {
                            if (!carouselHandler.hasMessages(0)) {
                                carouselHandler.sendEmptyMessageDelayed(0, 3000)
                            }
                        }

                        //优惠券列表
                        val couponAdapter = CouponAdapter(activity)
                        rlvCoupon?.adapter = couponAdapter
                        couponAdapter.replaceCoupons(bean.discountCouponList)

                        //广告海报
                        val bannerAdapter = BannerAdapter(activity)
                        rcvPoster?.adapter = bannerAdapter
                        bannerAdapter.replacePosters(bean.posterList)

                        //商铺推荐
                        val recommondAdapter = RecommendGoodsAdapter(activity)
                        rcvStoreRecommon?.adapter = recommondAdapter
                        rcvStoreRecommon?.isNestedScrollingEnabled = false
                        // Shows the count of recommended products in the form "( n )", for example
                        // "( 4 )" for four products.
                        tvRecommondNum?.text = "( "+bean.productDetailNewInfoVoList.size.toString() +" )"
                        recommondAdapter.setProducts(bean.productDetailNewInfoVoList)

                    }
                }
            }

            override fun onFail(code: String, desc: String) {
                activity?.runOnUiThread {
                    ToastUtils.showShort(context, desc)
                }
            }
        })


        StoreApi.fetchRecommendByMerchant(FormBody.Builder()
                .add("merchantId", storeId)
                .add("pageNum", "1")
                .build(), recommendCallback)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_home
    }

    private fun findViews() {

    }

    private fun requestActivityDetail(){
        showLoadingDialog()
        StoreApi.fetchMerchantActivity(FormBody.Builder().add("merchantId", storeId).build(),
                GetActivityDetailCallback())
    }

    /**
     * Hides the loading dialog and then shows or hides the discount section. A count of 0 or less
     * hides it; otherwise the section shows the titles, the images and the products.
     */
    private inner class GetActivityDetailCallback : HttpCallback {
        override fun onSuccess(code: String, desc: String, data: String) {
            activity?.runOnUiThread {
                hideLoadingDialog()
                activityBean = gson.fromJson(data, StoreGetActivityBean::class.java)
                // A null parse result ends the update after the dialog has already been hidden.
                if (activityBean == null) return@runOnUiThread
                if (activityBean!!.count <= 0) {
                    //隐藏满减
                    ll_yh_main.visibility = View.GONE
                } else {
                    //显示满减信息
                    ll_yh_main.visibility = View.VISIBLE                         //显示满减活动
                    tv_yh_num.text = " ( " + activityBean!!.activityProductCount + " )"
                    activityListAdapter = StoreActivityListAdapter(activity)
                    rlv_ms_title.layoutManager = LinearLayoutManager(context)
                    rlv_ms_title.adapter = activityListAdapter
                    activityListAdapter!!.addData(activityBean!!.activityTitle)


                    //显示活动图片
                    if (activityBean!!.imgs.size > 1) {
                        //显示轮播
                        iv_viewpager.visibility = View.GONE
                        ll_commodity_viewpager.visibility = View.VISIBLE
                        // Each image URL is added twice. With 3 images, imgList holds 6 URLs and
                        // initDot creates 6 dots.
                        imgList.addAll(activityBean!!.imgs)
                        imgList.addAll(activityBean!!.imgs)
                        initDot()
                        // Tapping the pager opens DiscountActivity for storeId. If the fragment
                        // has no activity at that moment, the tap throws NullPointerException.
                        mRollViewPager = RollViewNewPager(activity, dotList) {
                            val intent = Intent(activity, DiscountActivity::class.java)
                            intent.putExtra("merchantId", storeId)
                            if (activity!=null){
                                activity!!.startActivity(intent)
                            }else{
                                throw  NullPointerException()
                            }
                        }
                        mRollViewPager.visibility = View.VISIBLE
                        mRollViewPager.setImageScaleType(ImageView.ScaleType.FIT_XY)
                        mRollViewPager.setTitles(null,null)
                        mRollViewPager.imageUrls = imgList
                        mRollViewPager.refresh()
                        // Clearing the container first leaves exactly one roll pager in it.
                        ll_commodity_viewpager.removeAllViews()
                        ll_commodity_viewpager.addView(mRollViewPager)
                    } else if (activityBean!!.imgs.size == 1) {
                        iv_viewpager.visibility = View.VISIBLE
                        ll_commodity_viewpager.visibility = View.GONE
                        ImageUtils2.loadUrlInto(activity, iv_viewpager, activityBean!!.imgs[0])

                    }


                    goodsListAdapter = StoreGoodsListAdapter(activity)
                    rlv_yh_goods.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rlv_yh_goods.adapter = goodsListAdapter
                    // The products are passed together with storeId.
                    goodsListAdapter!!.addData(activityBean!!.products, storeId)
                }
            }


        }

        override fun onFail(code: String, desc: String) {
            activity?.runOnUiThread {
                hideLoadingDialog()
                ToastUtils.showShort(activity, desc)
            }
        }
    }



    /**
     * Opens DiscountActivity with this store's merchantId, and throws NullPointerException if the
     * fragment has no activity.
     */
    @OnClick(R.id.tv_yh_more)
    fun onViewClicked(){
        val intent = Intent(activity, DiscountActivity::class.java)
        intent.putExtra("merchantId", storeId)
        if (activity!=null){
            activity!!.startActivity(intent)
        }else{
            throw  NullPointerException()
        }
    }

    private inner class FindRecommendCallback : HttpCallback {
        override fun onSuccess(code: String, desc: String, data: String) {
            activity?.runOnUiThread {
                // The refresh and load state is finished on both success and failure, so the
                // footer never stays stuck loading.
                springView.onFinishFreshAndLoad()
                // This overwrites the previous page, so paging always continues from the latest
                // response.
                goodsRecommendBean = gson.fromJson<StoreHeadPageGoodsRecommodV2Bean>(data, StoreHeadPageGoodsRecommodV2Bean::class.java)
                tvGoodsRecommondNum.text = "( " + goodsRecommendBean!!.total.toString() + " )"
                // Goods are appended, not replaced, so the grid grows with each page.
                goodsRecommendAdapter!!.addGoods(goodsRecommendBean!!.list)

                when(goodsRecommendBean!!.hasNextPage) {
                    // tv_load_more is visible only when the server reports no next page.
                    true -> tv_load_more.visibility = View.GONE
                    false -> tv_load_more.visibility = View.VISIBLE
                }

            }
        }

        override fun onFail(code: String, desc: String) {
            activity?.runOnUiThread {
                springView.onFinishFreshAndLoad()
                ToastUtils.showShort(activity, desc)
            }
        }
    }

    //初始化轮播指示点
    private fun initDot() {
        // Removing the old dots first keeps the dot count equal to imgList.size on every call.
        dotList.clear()
        ll_commodity_detail_dots.removeAllViews()
        var i = 0
        val size = imgList.size
        while (i < size) {
            val view = View(activity)
           if (i==0){
               view.setBackgroundResource(R.drawable.red_dot)
           }else{
               view.setBackgroundResource(R.drawable.white_dot)
           }
            // The dots are sized in pixels: 15 by 15, with 15 on each side.
            val layoutParams = LinearLayout.LayoutParams(15, 15)
            layoutParams.setMargins(15, 0, 15, 0)
            ll_commodity_detail_dots.addView(view, layoutParams)
            dotList.add(view)
            i++
        }
    }

    @SuppressWarnings("unchecked")
    private class CarouselHandler internal constructor(activity: StoreHomeFragment) : Handler() {
        /**
         * The fragment is held weakly, so queued messages do not keep it alive. The activity
         * getter returns null once the fragment is collected.
         */
        private val fragmentRef = WeakReference(activity)
        val activity: StoreHomeFragment?
            get() = fragmentRef.get()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // When the pager is gone, the loop stops. Otherwise it moves one page and
                    // re-posts itself after 3000 ms.
                    if (activity?.vpCarousel != null){
                        val currentItem: Int? = activity?.vpCarousel?.currentItem
                        // This wraps at the end. With carouselCount 3, page 2 goes to 0, while
                        // page 1 goes to 2.
                        if (currentItem == activity!!.carouselCount-1){
                            activity?.vpCarousel?.setCurrentItem(0)
                        }else if (currentItem!=null){
                            activity?.vpCarousel?.setCurrentItem(currentItem+1)
                        }
                        sendEmptyMessageDelayed(0,3000)
                    }else{
                        removeMessages(0)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pending advances are removed before the view is torn down, so the loop does not keep
        // running against a destroyed view.
        carouselHandler.removeMessages(0)
        super.onDestroyView()
    }

}
