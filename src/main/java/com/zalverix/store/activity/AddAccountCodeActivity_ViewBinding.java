/*
 * Connects AddAccountCodeActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It gives the confirm, resend and back rows debounced click
 * listeners that all call onViewClicked. The three clickable views are also kept here so unbind
 * can remove their listeners. unbind then clears every field it set, and a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AddAccountCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings have
   * already been released.
   */
  private AddAccountCodeActivity target;

  private View timeView;
  private View confirmView;
  private View backView;

  @UiThread
  public AddAccountCodeActivity_ViewBinding(AddAccountCodeActivity target) {
    // Uses the window's decor view as the root view for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountCodeActivity_ViewBinding(AddAccountCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that includes the quoted description when the id is missing
    // from the layout or the view has another type.
    target.rlttip = Utils.findRequiredViewAsType(source, R.id.rlttip, "field 'rlttip'", RelativeLayout.class);
    target.tvAddaccountCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_addaccount_code_phone, "field 'tvAddaccountCodePhone'", TextView.class);
    target.etAddaccountCode = Utils.findRequiredViewAsType(source, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
    target.tvAddaccountCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_addaccount_code_time, "field 'tvAddaccountCodeTime'", TextView.class);
    // findRequiredView followed by castView is used where the view also gets a listener, so the
    // untyped view can be kept in timeView.
    view = Utils.findRequiredView(source, R.id.rl_addaccount_code_time, "field 'rlAddaccountCodeTime' and method 'onViewClicked'");
    target.rlAddaccountCodeTime = Utils.castView(view, R.id.rl_addaccount_code_time, "field 'rlAddaccountCodeTime'", RelativeLayout.class);
    timeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountDeal = Utils.findRequiredViewAsType(source, R.id.tv_account_deal, "field 'tvAccountDeal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm' and method 'onViewClicked'");
    target.rlEtAccoutConfirm = Utils.castView(view, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm'", RelativeLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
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
    AddAccountCodeActivity target = this.target;
    // Guards against unbinding twice. The target is cleared just below, so a repeat call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.rlttip = null;
    target.tvAddaccountCodePhone = null;
    target.etAddaccountCode = null;
    target.tvAddaccountCodeTime = null;
    target.rlAddaccountCodeTime = null;
    target.tvAccountDeal = null;
    target.rlEtAccoutConfirm = null;
    target.rltBack = null;

    // Listeners are removed through the views kept here rather than through the activity's fields,
    // because those fields were just set to null.
    timeView.setOnClickListener(null);
    timeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
