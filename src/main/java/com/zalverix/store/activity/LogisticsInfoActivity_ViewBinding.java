/*
 * Wires the logistics-info activity's list and SpringView fields for ButterKnife. It also sends
 * clicks on the back header to onViewClicked(), which finishes the activity. unbind nulls those
 * fields and removes the click listener from the saved view; a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  private View viewRlAboutmineBack;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // Uses the window's decor view, so the ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rcvLogisticsInfoList = Utils.findRequiredViewAsType(source, R.id.rcvLogisticsInfoList, "field 'rcvLogisticsInfoList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    viewRlAboutmineBack = view;
    // The debounced listener ignores the view argument because the target method takes none.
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
    LogisticsInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than reach the nulled view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLogisticsInfoList = null;
    target.springView = null;

    viewRlAboutmineBack.setOnClickListener(null);
    viewRlAboutmineBack = null;
  }
}
