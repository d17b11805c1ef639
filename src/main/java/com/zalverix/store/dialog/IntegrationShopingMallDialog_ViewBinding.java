/*
 * Binds IntegrationShopingMallDialog's @BindView fields and its click handler to views in the
 * dialog's window, and undoes this in unbind. The constructor looks up every view by id and fails
 * if one is missing. Clicks on the dismiss icon and the cancel and confirm buttons reach
 * onViewClicked through debouncing listeners. The three clickable views are kept so that unbind
 * can remove their listeners after clearing the target's fields.
 */
package com.zalverix.store.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class IntegrationShopingMallDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private IntegrationShopingMallDialog target;

  private View dismissView;
  private View cancelView;
  private View confirmView;

  @UiThread
  public IntegrationShopingMallDialog_ViewBinding(IntegrationShopingMallDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationShopingMallDialog_ViewBinding(final IntegrationShopingMallDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'iv_Dismiss' and method 'onViewClicked'");
    target.iv_Dismiss = Utils.castView(view, R.id.iv_dismiss, "field 'iv_Dismiss'", ImageView.class);

    dismissView = view;
    // The debouncing listener ignores rapid repeat clicks, then forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.iv_Icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_Icon'", ImageView.class);
    target.tv_UserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_UserName'", TextView.class);
    target.tv_Total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_Total'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_Cancel' and method 'onViewClicked'");
    target.btn_Cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_Cancel'", Button.class);

    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_Confirm' and method 'onViewClicked'");
    target.btn_Confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_Confirm'", Button.class);

    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.tv_BuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tv_BuyNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationShopingMallDialog target_ = target;
    // A second unbind throws, because the first call set target to null.
    if (target_ == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    target_.iv_Dismiss = null;
    target_.iv_Icon = null;
    target_.tv_UserName = null;
    target_.tv_Total = null;
    target_.btn_Cancel = null;
    target_.btn_Confirm = null;
    target_.tv_BuyNumber = null;

    // Listeners are removed so the views no longer reach the dialog through onViewClicked.
    dismissView.setOnClickListener(null);
    dismissView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
