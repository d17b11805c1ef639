/*
 * Connects the share-product fragment's list, empty text and root layout fields, and the click on
 * its more button, to views in the inflated layout, and undoes this on unbind. The constructor
 * looks up each id in the source view and fails if a view is missing or has the wrong type. unbind
 * clears the fields and the listener, and may succeed only once per binding.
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

public class RenwuDaysChildShareProductFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RenwuDaysChildShareProductFragment target;

  private View viewShareProductMore;

  @UiThread
  public RenwuDaysChildShareProductFragment_ViewBinding(
      final RenwuDaysChildShareProductFragment target, View source) {
    this.target = target;

    View view;
    target.rlvShareProduct = Utils.findRequiredViewAsType(source, R.id.rlvShareProduct, "field 'rlvShareProduct'", RecyclerView.class);
    target.tvEmtryShareProduct = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareProduct, "field 'tvEmtryShareProduct'", TextView.class);
    target.rltShareProductRoot = Utils.findRequiredViewAsType(source, R.id.rltShareProductRoot, "field 'rltShareProductRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareProductMore, "method 'onViewClicked'");
    viewShareProductMore = view;
    // A debouncing listener, so a quick burst of taps on the more button is not all passed on to
    // onViewClicked.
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
    RenwuDaysChildShareProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvShareProduct = null;
    target.tvEmtryShareProduct = null;
    target.rltShareProductRoot = null;

    viewShareProductMore.setOnClickListener(null);
    viewShareProductMore = null;
  }
}
