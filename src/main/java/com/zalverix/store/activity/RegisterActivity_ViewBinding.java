/*
 * Connects RegisterActivity to its layout. The constructor finds each required view by id, stores
 * it in the matching activity field and gives the clickable ones debounced listeners that call the
 * activity's handlers. unbind reverses this by nulling every field and removing each listener. It
 * works once: a second call throws IllegalStateException because target has already been cleared.
 * The six private View fields exist so that unbind can remove the listeners it set.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View tvGetCodeView;
  private View btnClearCodeView;
  private View btnConfirmView;
  private View btnClearRecommenderView;
  private View btnClearPhoneView;
  private View protocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so each id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same reference is cast into the field and also
    // given the listener.
    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_input_phone_number, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edt_register_input_code_password, "field 'edCode'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_input_password, "field 'edPassword'", EditText.class);
    // A required lookup fails with an error naming the field and method when the id is missing
    // from the layout, so a field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_Register_GetCode' and method 'onViewClicked'");
    target.tv_Register_GetCode = Utils.castView(view, R.id.tv_get_code, "field 'tv_Register_GetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing ignores further clicks that come in right after one is handled, so a fast double
    // tap on get-code or submit reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edRecommender = Utils.findRequiredViewAsType(source, R.id.edt_register_share_person, "field 'edRecommender'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_code, "field 'btnClearCode' and method 'clearCode'");
    target.btnClearCode = view;
    btnClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_register, "field 'btn_confirm_register' and method 'register'");
    target.btn_confirm_register = Utils.castView(view, R.id.btn_confirm_register, "field 'btn_confirm_register'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.layout_reocmmender = Utils.findRequiredViewAsType(source, R.id.layout_recommender, "field 'layout_reocmmender'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_recommender, "field 'btnClearRecommender' and method 'clearRecommender'");
    target.btnClearRecommender = view;
    btnClearRecommenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRecommender();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'clearPhone'");
    target.btnClearPhone = view;
    btnClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    target.layoutRecommenderInfo = Utils.findRequiredView(source, R.id.layout_recommender_info, "field 'layoutRecommenderInfo'");
    target.ivAvatarRecommender = Utils.findRequiredViewAsType(source, R.id.iv_avatar_recommender, "field 'ivAvatarRecommender'", ImageView.class);
    target.tvLevelRecommender = Utils.findRequiredViewAsType(source, R.id.tv_level_recommender, "field 'tvLevelRecommender'", TextView.class);
    target.tvPhoneRecommender = Utils.findRequiredViewAsType(source, R.id.tv_phone_recommender, "field 'tvPhoneRecommender'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_regiter_deal, "field 'cbProtocol'", CheckBox.class);
    // The protocol row is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ll_register_deal, "method 'showRegisterProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRegisterProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method use the activity
    // while a later call already sees the binding as cleared.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.edPassword = null;
    target.tv_Register_GetCode = null;
    target.edRecommender = null;
    target.btnClearCode = null;
    target.btn_confirm_register = null;
    target.layout_reocmmender = null;
    target.btnClearRecommender = null;
    target.btnClearPhone = null;
    target.layoutRecommenderInfo = null;
    target.ivAvatarRecommender = null;
    target.tvLevelRecommender = null;
    target.tvPhoneRecommender = null;
    target.cbProtocol = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnClearCodeView.setOnClickListener(null);
    btnClearCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnClearRecommenderView.setOnClickListener(null);
    btnClearRecommenderView = null;
    btnClearPhoneView.setOnClickListener(null);
    btnClearPhoneView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
