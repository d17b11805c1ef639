/*
 * Connects BindPhoneActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor looks up each id under the source view, assigns it to the
 * matching activity field, and for the five clickable ids keeps a reference and installs a
 * debouncing listener that forwards to onViewClicked. unbind undoes this exactly once: it nulls
 * the activity fields, removes the listeners and drops its own references.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed below.
   */
  private View rltBackView;
  private View cbBindPhoneSeeView;
  private View rlBindPhoneSeeView;
  private View rlBindPhoneConfirmView;
  private View rlBindPhoneClickConfirmView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Defaults the search root to the window's decor view, so any id in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    // Each clickable view forwards to the same onViewClicked, which tells the views apart by
    // view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views have no click binding, so they are found and cast in one step and no
    // reference is kept for unbind.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.etBindPhoneUser = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_user, "field 'etBindPhoneUser'", EditText.class);
    target.etBindPhonePassword = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_password, "field 'etBindPhonePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_bind_phone_see, "field 'cbBindPhoneSee' and method 'onViewClicked'");
    target.cbBindPhoneSee = Utils.castView(view, R.id.cb_bind_phone_see, "field 'cbBindPhoneSee'", CheckBox.class);
    cbBindPhoneSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone_see, "field 'rlBindPhoneSee' and method 'onViewClicked'");
    target.rlBindPhoneSee = Utils.castView(view, R.id.rl_bind_phone_see, "field 'rlBindPhoneSee'", RelativeLayout.class);
    rlBindPhoneSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone_confirm, "field 'rlBindPhoneConfirm' and method 'onViewClicked'");
    target.rlBindPhoneConfirm = Utils.castView(view, R.id.rl_bind_phone_confirm, "field 'rlBindPhoneConfirm'", RelativeLayout.class);
    rlBindPhoneConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone_click_confirm, "field 'rlBindPhoneClickConfirm' and method 'onViewClicked'");
    target.rlBindPhoneClickConfirm = Utils.castView(view, R.id.rl_bind_phone_click_confirm, "field 'rlBindPhoneClickConfirm'", RelativeLayout.class);
    rlBindPhoneClickConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled just below, so a second call finds null and throws instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields read null rather than pointing at views that are no longer
    // bound.
    target.rltBack = null;
    target.textView2 = null;
    target.etBindPhoneUser = null;
    target.etBindPhonePassword = null;
    target.cbBindPhoneSee = null;
    target.rlBindPhoneSee = null;
    target.rlBindPhoneConfirm = null;
    target.rlBindPhoneClickConfirm = null;

    // Removing each listener before dropping the reference stops the views from calling back into
    // the activity.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    cbBindPhoneSeeView.setOnClickListener(null);
    cbBindPhoneSeeView = null;
    rlBindPhoneSeeView.setOnClickListener(null);
    rlBindPhoneSeeView = null;
    rlBindPhoneConfirmView.setOnClickListener(null);
    rlBindPhoneConfirmView = null;
    rlBindPhoneClickConfirmView.setOnClickListener(null);
    rlBindPhoneClickConfirmView = null;
  }
}
