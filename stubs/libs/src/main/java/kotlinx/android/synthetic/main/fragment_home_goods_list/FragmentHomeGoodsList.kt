// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the fragment_home_goods_list views HomeGoodsListFragment and SuperValueGoodsListFragment use.
package kotlinx.android.synthetic.main.fragment_home_goods_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalverix.store.R

val Fragment.refresh_layout: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh_layout)
val Fragment.rv_goods: RecyclerView get() = requireView().findViewById(R.id.rv_goods)
