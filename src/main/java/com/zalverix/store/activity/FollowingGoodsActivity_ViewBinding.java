/*
 * Binds FollowingGoodsActivity's five clickable views (rlback, tvEdit, tvFinish, btnAllCancel,
 * ivSelectAll) to its single onViewClicked handler, and releases them again. The constructor looks
 * each view up by id under a source view and attaches a debouncing listener. unbind detaches every
 * listener and forgets both the views and the activity. No field of the activity is assigned here,
 * so the activity must tell the clicks apart by the tapped view's id.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FollowingGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private FollowingGoodsActivity target;

  private View rlbackView;

  private View tvEditView;

  private View tvFinishView;

  private View btnAllCancelView;

  private View ivSelectAllView;

  @UiThread
  public FollowingGoodsActivity_ViewBinding(FollowingGoodsActivity target) {
    // Searching from the decor view covers the whole window, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowingGoodsActivity_ViewBinding(final FollowingGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout has no view with this id, and
    // the quoted method description appears in the message.
    view = Utils.findRequiredView(source, R.id.rlback, "method 'onViewClicked'");
    rlbackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllCancel, "method 'onViewClicked'");
    btnAllCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectAll, "method 'onViewClicked'");
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingGoodsActivity target = this.target;
    // A second unbind fails here instead of reaching the view fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlbackView.setOnClickListener(null);
    rlbackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    btnAllCancelView.setOnClickListener(null);
    btnAllCancelView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
  }
}
