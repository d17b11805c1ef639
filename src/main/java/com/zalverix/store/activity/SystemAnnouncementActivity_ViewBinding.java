/*
 * Binds SystemAnnouncementActivity's notice list field and wires its back button, then undoes both
 * on unbind. The back view has no field on the activity and is kept only so its listener can be
 * removed. The activity's own ButterKnife.bind call creates a binding of this kind through
 * ButterKnife's usual lookup.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;

public class SystemAnnouncementActivity_ViewBinding implements Unbinder {
  private SystemAnnouncementActivity target;

  private View viewBack;

  @UiThread
  public SystemAnnouncementActivity_ViewBinding(SystemAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemAnnouncementActivity_ViewBinding(final SystemAnnouncementActivity target,
      View source) {
    this.target = target;

    target.rcvSystemAnnouncement = Utils.findRequiredViewAsType(source, R.id.rcvSystemAnnouncement, "field 'rcvSystemAnnouncement'", PullLoadMoreRecyclerView.class);
    View view;
    // A missing id throws here. The debounced click calls onViewClicked, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    viewBack = view;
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
    SystemAnnouncementActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSystemAnnouncement = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
