/*
 * Connects OrderSearchResultActivity to its layout. The constructor looks up each annotated view
 * by id, checks its type, stores it in the activity's field, and then attaches a debounced click
 * listener on rl_back that forwards to onViewClick. The one-argument constructor searches from the
 * window's decor view. unbind clears those fields and the listener and works only once; a second
 * call throws IllegalStateException.
 */
package com.zalverix.store.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

public class OrderSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private OrderSearchResultActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View rlBackView;

  @UiThread
  public OrderSearchResultActivity_ViewBinding(OrderSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchResultActivity_ViewBinding(final OrderSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_order_list_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.mRvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_guess_like_goods, "field 'mRvRecommendGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // Ignores clicks that come too soon after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mRvSearchResult = null;
    target.springView = null;
    target.mEmptyLayout = null;
    target.scrollview = null;
    target.mRvRecommendGoods = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
