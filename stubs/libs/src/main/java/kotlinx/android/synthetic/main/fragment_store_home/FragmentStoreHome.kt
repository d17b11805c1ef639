// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the fragment_store_home views StoreHomeFragment uses.
package kotlinx.android.synthetic.main.fragment_store_home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.store.R

/**
 * Each read calls requireView(), which throws once the fragment has no view, unlike Kotlin Android
 * Extensions, which gives null there; nor are views cached between reads.
 */
val Fragment.springView: SpringView get() = requireView().findViewById(R.id.springView)
val Fragment.rlvCoupon: RecyclerView get() = requireView().findViewById(R.id.rlvCoupon)
val Fragment.rcvPoster: RecyclerView get() = requireView().findViewById(R.id.rcvPoster)
val Fragment.rcvGoodsRecommon: RecyclerView get() = requireView().findViewById(R.id.rcvGoodsRecommon)
val Fragment.rcvStoreRecommon: RecyclerView get() = requireView().findViewById(R.id.rcvStoreRecommon)
val Fragment.rlv_ms_title: RecyclerView get() = requireView().findViewById(R.id.rlv_ms_title)
val Fragment.rlv_yh_goods: RecyclerView get() = requireView().findViewById(R.id.rlv_yh_goods)
/** Null once the fragment has no view, so the carousel handler stops. */
val Fragment.vpCarousel: ViewPager? get() = view?.findViewById(R.id.vpCarousel)
val Fragment.tvRecommondNum: TextView get() = requireView().findViewById(R.id.tvRecommondNum)
val Fragment.tvGoodsRecommondNum: TextView get() = requireView().findViewById(R.id.tvGoodsRecommondNum)
val Fragment.tv_yh_num: TextView get() = requireView().findViewById(R.id.tv_yh_num)
val Fragment.tv_load_more: View get() = requireView().findViewById(R.id.tv_load_more)
val Fragment.ll_yh_main: View get() = requireView().findViewById(R.id.ll_yh_main)
val Fragment.iv_viewpager: ImageView get() = requireView().findViewById(R.id.iv_viewpager)
val Fragment.ll_commodity_viewpager: ViewGroup get() = requireView().findViewById(R.id.ll_commodity_viewpager)
val Fragment.ll_commodity_detail_dots: ViewGroup get() = requireView().findViewById(R.id.ll_commodity_detail_dots)
