// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the fragment_dynamic_state views StoreNewsFragment uses.
package kotlinx.android.synthetic.main.fragment_dynamic_state

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalverix.store.R

/**
 * Throws via requireView() once the fragment has no view, unlike Kotlin Android Extensions, which
 * gives null; no view is cached.
 */
val Fragment.rv_grid: PullLoadMoreRecyclerView get() = requireView().findViewById(R.id.rv_grid)
val Fragment.iv_store_brif_icon: ImageView get() = requireView().findViewById(R.id.iv_store_brif_icon)
val Fragment.rv_store_brif_title: TextView get() = requireView().findViewById(R.id.rv_store_brif_title)
val Fragment.rv_store_brif_fens: TextView get() = requireView().findViewById(R.id.rv_store_brif_fens)
/** Any checkable view (CheckedTextView, CheckBox, ...). */
val Fragment.ctv_store_brif_attention: Checkable
    get() = requireView().findViewById<View>(R.id.ctv_store_brif_attention) as Checkable
val Fragment.rl_store_brif_title: View get() = requireView().findViewById(R.id.rl_store_brif_title)
val Fragment.empty_layout: View get() = requireView().findViewById(R.id.empty_layout)
