/*
 * Attaches the share-shop fragment's list, empty text and root layout, and the click on its more
 * button, to views found in the inflated layout. Each lookup fails if the id is absent or the view
 * has another type. unbind reverses all of this and throws if it is called a second time.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysChildShareShopFragment_ViewBinding implements Unbinder {
  private RenwuDaysChildShareShopFragment target;

  /**
   * Kept so unbind can remove the click listener from the more button.
   */
  private View viewShareShopMore;

  @UiThread
  public RenwuDaysChildShareShopFragment_ViewBinding(final RenwuDaysChildShareShopFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlvShareShop = Utils.findRequiredViewAsType(source, R.id.rlvShareShop, "field 'rlvShareShop'", RecyclerView.class);
    target.tvEmtryShareShop = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareShop, "field 'tvEmtryShareShop'", TextView.class);
    target.rltShareShopRoot = Utils.findRequiredViewAsType(source, R.id.rltShareShopRoot, "field 'rltShareShopRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareShopMore, "method 'onViewClicked'");
    viewShareShopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuDaysChildShareShopFragment target = this.target;
    // A null target means unbind has already run, so a second call is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvShareShop = null;
    target.tvEmtryShareShop = null;
    target.rltShareShopRoot = null;

    viewShareShopMore.setOnClickListener(null);
    viewShareShopMore = null;
  }
}
