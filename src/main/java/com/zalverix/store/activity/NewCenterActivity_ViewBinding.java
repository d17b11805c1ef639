/*
 * Looks up four views of a NewCenterActivity by resource id, stores them in the activity's fields
 * and sends every click on them to the activity's single onViewClicked method. The constructor
 * must run after the activity's layout is in place, and unbind undoes each binding once; the view
 * fields here exist only so unbind can detach the listeners after the activity's fields are
 * cleared.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class NewCenterActivity_ViewBinding implements Unbinder {
  private NewCenterActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their click listeners.
   */
  private View backView;
  private View wuliuView;
  private View xitongView;
  private View zichanView;

  @UiThread
  public NewCenterActivity_ViewBinding(NewCenterActivity target) {
    // Searches the whole window decor view, so setContentView must already have run or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCenterActivity_ViewBinding(final NewCenterActivity target, View source) {
    this.target = target;

    // Throws with this description in its message if source has no view with this id, so a renamed
    // layout id fails at bind time rather than at first use.
    View view = Utils.findRequiredView(source, R.id.rl_newcenter_back, "field 'rlNewcenterBack' and method 'onViewClicked'");
    target.rlNewcenterBack = Utils.castView(view, R.id.rl_newcenter_back, "field 'rlNewcenterBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_wuliu, "field 'llNewcenterWuliu' and method 'onViewClicked'");
    target.llNewcenterWuliu = Utils.castView(view, R.id.ll_newcenter_wuliu, "field 'llNewcenterWuliu'", LinearLayout.class);
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_xitong, "field 'llNewcenterXitong' and method 'onViewClicked'");
    target.llNewcenterXitong = Utils.castView(view, R.id.ll_newcenter_xitong, "field 'llNewcenterXitong'", LinearLayout.class);
    xitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_zichan, "field 'llNewcenterZichan' and method 'onViewClicked'");
    target.llNewcenterZichan = Utils.castView(view, R.id.ll_newcenter_zichan, "field 'llNewcenterZichan'", LinearLayout.class);
    zichanView = view;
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
    NewCenterActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNewcenterBack = null;
    target.llNewcenterWuliu = null;
    target.llNewcenterXitong = null;
    target.llNewcenterZichan = null;

    backView.setOnClickListener(null);
    backView = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;
    xitongView.setOnClickListener(null);
    xitongView = null;
    zichanView.setOnClickListener(null);
    zichanView = null;
  }
}
