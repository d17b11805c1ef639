/*
 * Binds the views of AddCardActivity's layout into the activity's fields and sends clicks on six
 * of them to the activity's single onViewClicked method. unbind undoes that binding. The
 * constructor looks up each view by resource ID under a source view and casts it to the field's
 * declared type. For each clickable view it also keeps a private reference, so that unbind can
 * later detach the listener. unbind clears the activity's fields first and the listeners second,
 * and a second call throws.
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

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private AddCardActivity target;

  /**
   * Clickable view kept only so unbind can remove its click listener; the five similar fields
   * below serve the same purpose.
   */
  private View viewEtAccoutNBank;

  private View viewTvAccountDeal;

  private View viewRlEtAccoutConfirm;

  private View viewRlEtAccoutClickConfirm;

  private View viewEtAccoutNCity;

  private View viewBtnAddaccountCode;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Uses the window's decor view as the lookup root, so every ID must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the ID is absent,
    // so a layout missing any of these views fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.et_accout_n_bank, "field 'etAccoutNBank' and method 'onViewClicked'");
    target.etAccoutNBank = Utils.castView(view, R.id.et_accout_n_bank, "field 'etAccoutNBank'", EditText.class);
    viewEtAccoutNBank = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable step it posts, so a rapid double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares onViewClicked, which must tell them apart by the clicked
        // view's ID.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not tracked for
    // unbinding.
    target.etAccoutUsername = Utils.findRequiredViewAsType(source, R.id.et_accout_username, "field 'etAccoutUsername'", TextView.class);
    target.etEtAccoutNumber = Utils.findRequiredViewAsType(source, R.id.et_et_accout_number, "field 'etEtAccoutNumber'", EditText.class);
    target.tvAccoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_accout_phone_number, "field 'tvAccoutPhoneNumber'", TextView.class);
    target.etAddaccountCode = Utils.findRequiredViewAsType(source, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_deal, "field 'tvAccountDeal' and method 'onViewClicked'");
    target.tvAccountDeal = Utils.castView(view, R.id.tv_account_deal, "field 'tvAccountDeal'", TextView.class);
    viewTvAccountDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm' and method 'onViewClicked'");
    target.rlEtAccoutConfirm = Utils.castView(view, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm'", RelativeLayout.class);
    viewRlEtAccoutConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_et_accout_click_confirm, "field 'rlEtAccoutClickConfirm' and method 'onViewClicked'");
    target.rlEtAccoutClickConfirm = Utils.castView(view, R.id.rl_et_accout_click_confirm, "field 'rlEtAccoutClickConfirm'", RelativeLayout.class);
    viewRlEtAccoutClickConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_n_city, "field 'etAccoutNCity' and method 'onViewClicked'");
    target.etAccoutNCity = Utils.castView(view, R.id.et_accout_n_city, "field 'etAccoutNCity'", EditText.class);
    viewEtAccoutNCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccoutNName = Utils.findRequiredViewAsType(source, R.id.et_accout_n_name, "field 'etAccoutNName'", EditText.class);
    target.tvAccoutCode = Utils.findRequiredViewAsType(source, R.id.tv_accout_code, "field 'tvAccoutCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addaccount_code, "field 'btnAddaccountCode' and method 'onViewClicked'");
    // The view with this ID is cast to RelativeLayout, so it must be one or a subclass of it, or
    // castView throws.
    target.btnAddaccountCode = Utils.castView(view, R.id.btn_addaccount_code, "field 'btnAddaccountCode'", RelativeLayout.class);
    viewBtnAddaccountCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUupgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_uupgrade_tip, "field 'tvUupgradeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being torn down.
    target.etAccoutNBank = null;
    target.etAccoutUsername = null;
    target.etEtAccoutNumber = null;
    target.tvAccoutPhoneNumber = null;
    target.etAddaccountCode = null;
    target.tvAccountDeal = null;
    target.rlEtAccoutConfirm = null;
    target.rlEtAccoutClickConfirm = null;
    target.etAccoutNCity = null;
    target.etAccoutNName = null;
    target.tvAccoutCode = null;
    target.btnAddaccountCode = null;
    target.tvUupgradeTip = null;

    // Removing each listener cuts the link from the view back to this binding's anonymous listener
    // and, through it, to the activity.
    viewEtAccoutNBank.setOnClickListener(null);
    viewEtAccoutNBank = null;
    viewTvAccountDeal.setOnClickListener(null);
    viewTvAccountDeal = null;
    viewRlEtAccoutConfirm.setOnClickListener(null);
    viewRlEtAccoutConfirm = null;
    viewRlEtAccoutClickConfirm.setOnClickListener(null);
    viewRlEtAccoutClickConfirm = null;
    viewEtAccoutNCity.setOnClickListener(null);
    viewEtAccoutNCity = null;
    viewBtnAddaccountCode.setOnClickListener(null);
    viewBtnAddaccountCode = null;
  }
}
