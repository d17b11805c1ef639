/*
 * Binds DealHistoryActivity's RecyclerView field and attaches a debouncing listener on the back
 * row that calls onViewClicked. unbind clears the field and listener and throws if called twice.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class DealHistoryActivity_ViewBinding implements Unbinder {
  private DealHistoryActivity target;

  /**
   * Kept so unbind can remove the back-row listener.
   */
  private View backView;

  @UiThread
  public DealHistoryActivity_ViewBinding(DealHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealHistoryActivity_ViewBinding(final DealHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or holds a view of another type.
    target.rlvDealHistory = Utils.findRequiredViewAsType(source, R.id.rlv_deal_history, "field 'rlvDealHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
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
    DealHistoryActivity target = this.target;
    // A repeated unbind fails here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDealHistory = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
