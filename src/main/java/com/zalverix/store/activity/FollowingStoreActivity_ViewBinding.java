/*
 * Binds FollowingStoreActivity's back, finish, edit and cancel views to its one onViewClicked
 * handler, which receives the tapped view so the activity can branch on its id. The views are kept
 * only so that unbind can take their listeners off again; no activity field is set. unbind clears
 * the target first and throws if it is called a second time.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FollowingStoreActivity_ViewBinding implements Unbinder {
  private FollowingStoreActivity target;

  private View rlbackView;

  private View tvFinishView;

  private View tvEditView;

  private View tvCancelView;

  @UiThread
  public FollowingStoreActivity_ViewBinding(FollowingStoreActivity target) {
    // With no explicit root, the ids are searched in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowingStoreActivity_ViewBinding(final FollowingStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlback, "method 'onViewClicked'");
    rlbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id stops the constructor with an IllegalStateException before the views after it
    // get their listeners.
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onViewClicked'");
    tvFinishView = view;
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
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    FollowingStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listener to null removes the anonymous listener, which holds the activity, from
    // the view.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
