// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the fragment_all_following_stores views AllFollowingStoreFragment uses.
package kotlinx.android.synthetic.main.fragment_all_following_stores

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.store.R

/**
 * Throws via requireView() once the fragment has no view, unlike Kotlin Android Extensions, which
 * gives null; no view is cached.
 */
val Fragment.springView: SpringView get() = requireView().findViewById(R.id.springView)
val Fragment.tvInfo: TextView get() = requireView().findViewById(R.id.tvInfo)
val Fragment.ivSelected: View get() = requireView().findViewById(R.id.ivSelected)
val Fragment.rltEmtry: View get() = requireView().findViewById(R.id.rltEmtry)
val Fragment.lltCancelRoot: View get() = requireView().findViewById(R.id.lltCancelRoot)
val Fragment.lltRecommondRoot: View get() = requireView().findViewById(R.id.lltRecommondRoot)
val Fragment.space: View get() = requireView().findViewById(R.id.space)
val Fragment.rlvShop: RecyclerView get() = requireView().findViewById(R.id.rlvShop)
val Fragment.rlvRecommentProductList: RecyclerView get() = requireView().findViewById(R.id.rlvRecommentProductList)
