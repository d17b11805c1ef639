/*
 * Connects a FirstSetLoginPasswordActivity to its views by looking each one up by id under a root
 * view and storing it in the activity's fields. Three clickable views (the password-visibility
 * row, the confirm button and the back row) all get debounced listeners that forward to the
 * activity's single onViewClicked handler. unbind undoes this by clearing the fields and detaching
 * the listeners, and it may run only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FirstSetLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private FirstSetLoginPasswordActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners it attached.
   */
  private View rlLpasswordSeeView;

  private View btnConfirmView;

  private View backView;

  @UiThread
  public FirstSetLoginPasswordActivity_ViewBinding(FirstSetLoginPasswordActivity target) {
    // The window's decor view is the lookup root, so an id anywhere in the activity's window
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSetLoginPasswordActivity_ViewBinding(final FirstSetLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
    target.cbLpasswordSee = Utils.findRequiredViewAsType(source, R.id.cb_lpassword_see, "field 'cbLpasswordSee'", CheckedTextView.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that needed this id.
    view = Utils.findRequiredView(source, R.id.rl_lpassword_see, "field 'rlLpasswordSee' and method 'onViewClicked'");
    target.rlLpasswordSee = Utils.castView(view, R.id.rl_lpassword_see, "field 'rlLpasswordSee'", RelativeLayout.class);
    rlLpasswordSeeView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, so onViewClicked has to tell the views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row has no activity field, so backView is the only reference to it that is kept.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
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
    FirstSetLoginPasswordActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPasswordAgain = null;
    target.cbLpasswordSee = null;
    target.rlLpasswordSee = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target activity.
    rlLpasswordSeeView.setOnClickListener(null);
    rlLpasswordSeeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
