/*
 * Connects PhoneCallActivity to its layout: it looks up tvPhone and puts debounced click listeners
 * on the back and phone rows that forward to the activity's handlers. unbind removes those
 * listeners, clears the references and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class PhoneCallActivity_ViewBinding implements Unbinder {
  private PhoneCallActivity target;

  private View rltBackView;

  private View rltPhoneView;

  @UiThread
  public PhoneCallActivity_ViewBinding(PhoneCallActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCallActivity_ViewBinding(final PhoneCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The description string only appears in the error raised when the view is missing. The back
    // row feeds two handlers, the phone row one.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked' and method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler runs first, then the one taking the view, which is where the
        // back row actually finishes the activity.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltPhone, "method 'onViewClicked'");
    rltPhoneView = view;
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
    PhoneCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still marks the bindings
    // as released.
    this.target = null;

    target.tvPhone = null;

    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltPhoneView.setOnClickListener(null);
    rltPhoneView = null;
  }
}
