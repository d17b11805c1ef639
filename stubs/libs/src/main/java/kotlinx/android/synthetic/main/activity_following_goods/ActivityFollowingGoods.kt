// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): the activity_following_goods views FollowingGoodsActivity uses.
package kotlinx.android.synthetic.main.activity_following_goods

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView
import com.zalverix.store.R

/**
 * Each read runs findViewById again, whereas Kotlin Android Extensions caches every view in the
 * activity after its first lookup.
 */
val Activity.springView: SpringView get() = findViewById(R.id.springView)
val Activity.tvInfo: TextView get() = findViewById(R.id.tvInfo)
val Activity.tvEdit: View get() = findViewById(R.id.tvEdit)
val Activity.tvFinish: View get() = findViewById(R.id.tvFinish)
val Activity.ivSelected: View get() = findViewById(R.id.ivSelected)
val Activity.rltTitleRoot: View get() = findViewById(R.id.rltTitleRoot)
val Activity.lltListRoot: View get() = findViewById(R.id.lltListRoot)
val Activity.rltEmtry: View get() = findViewById(R.id.rltEmtry)
val Activity.lltCancelRoot: View get() = findViewById(R.id.lltCancelRoot)
val Activity.lltRecommondRoot: View get() = findViewById(R.id.lltRecommondRoot)
val Activity.space: View get() = findViewById(R.id.space)
val Activity.rlvProduct: RecyclerView get() = findViewById(R.id.rlvProduct)
val Activity.rlvRecommentProductList: RecyclerView get() = findViewById(R.id.rlvRecommentProductList)
