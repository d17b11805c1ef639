/*
 * Binds FirstRegisterActivity's pager and its back and share rows, and sends both rows' clicks to
 * onViewClicked. The one-argument constructor searches from the window's decor view. Every id is
 * required, so a missing view fails at binding time. unbind may run only once, because a second
 * call finds activity already null and throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FirstRegisterActivity_ViewBinding implements Unbinder {
  private FirstRegisterActivity activity;

  /**
   * These two views are held only so unbind can detach their click listeners.
   */
  private View rltBackView;

  private View rltShareView;

  @UiThread
  public FirstRegisterActivity_ViewBinding(FirstRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstRegisterActivity_ViewBinding(final FirstRegisterActivity target, View source) {
    this.activity = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each row is both a field and a click target. It is fetched once, cast into its field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    rltBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltShare, "field 'rltShare' and method 'onViewClicked'");
    target.rltShare = Utils.castView(view, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    rltShareView = view;
    rltShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRegisterActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewPager = null;
    target.rltBack = null;
    target.rltShare = null;

    // Clearing the listeners stops the rows from calling into the activity after unbinding.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltShareView.setOnClickListener(null);
    rltShareView = null;
  }
}
