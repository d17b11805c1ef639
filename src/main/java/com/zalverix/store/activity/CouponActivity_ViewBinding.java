/*
 * Binds CouponActivity's views and click handlers from a root view. ctvUseable and ctvUsedisable
 * are stored as fields and wired to onViewClicked, while tvUserInstructions and rltBack are only
 * wired to the handler and kept here for unbind. unbind nulls the activity's fields, removes all
 * four listeners and can succeed only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View ctvUseableView;

  private View ctvUsedisableView;

  private View userInstructionsView;

  private View backView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ctvUseable, "field 'ctvUseable' and method 'onViewClicked'");
    target.ctvUseable = Utils.castView(view, R.id.ctvUseable, "field 'ctvUseable'", CheckedTextView.class);
    ctvUseableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvUsedisable, "field 'ctvUsedisable' and method 'onViewClicked'");
    target.ctvUsedisable = Utils.castView(view, R.id.ctvUsedisable, "field 'ctvUsedisable'", CheckedTextView.class);
    ctvUsedisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineUseable = Utils.findRequiredView(source, R.id.lineUseable, "field 'lineUseable'");
    target.lineUsedisable = Utils.findRequiredView(source, R.id.lineUsedisable, "field 'lineUsedisable'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The description string names only the method, so a missing view here fails with a message
    // about onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvUserInstructions, "method 'onViewClicked'");
    userInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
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
    CouponActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvUseable = null;
    target.ctvUsedisable = null;
    target.lineUseable = null;
    target.lineUsedisable = null;
    target.viewPager = null;

    ctvUseableView.setOnClickListener(null);
    ctvUseableView = null;
    ctvUsedisableView.setOnClickListener(null);
    ctvUsedisableView = null;
    userInstructionsView.setOnClickListener(null);
    userInstructionsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
