/*
 * Wires the login screen's views to NewLoginActivity fields and click handlers, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view in the source
 * hierarchy and stores most of them on the activity. It attaches a debouncing click listener to
 * each clickable view that forwards to an activity method. The private View fields keep the
 * clickable views so unbind can detach those listeners later. unbind may run only once, and it
 * clears both the activity fields and the listeners.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled in unbind, where a null
   * value marks the binding as already cleared.
   */
  private NewLoginActivity target;

  /**
   * Clickable views are held here, apart from the activity fields, because unbind nulls the
   * activity's copies before it removes the listeners from these references.
   */
  private View imgLoginCancelView;

  private View ivEyeView;

  private View tvGetCodeView;

  private View btnLoginView;

  private View tvChangeLoginModeView;

  private View tvNewMemberRegisterView;

  private View btnClearPhoneView;

  private View btnClearPasswordView;

  private View tvForgetPasswordView;

  /**
   * The four third-party buttons and the protocol text never get an activity field. This class
   * alone holds them, and it needs them to clear their listeners in unbind.
   */
  private View qqLoginView;

  private View wechatLoginView;

  private View alipayLoginView;

  private View weiboLoginView;

  private View registerProtocolView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent.
    // A layout missing any of these ids therefore fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.img_login_cancel, "field 'imgLoginCancel' and method 'onViewClicked'");
    target.imgLoginCancel = Utils.castView(view, R.id.img_login_cancel, "field 'imgLoginCancel'", ImageView.class);
    imgLoginCancelView = view;
    // The cancel image and the eye icon both call onViewClicked with the clicked view. The
    // activity must tell the two apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener, so unbind only nulls them and has no listener to
    // detach.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone_number, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code_password, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_if_show_pswd, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.img_if_show_pswd, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'requestCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_login, "field 'btnLogin' and method 'requestLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_confirm_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_mode, "field 'tvChangeLoginMode' and method 'changeLoginMode'");
    target.tvChangeLoginMode = Utils.castView(view, R.id.tv_change_login_mode, "field 'tvChangeLoginMode'", TextView.class);
    tvChangeLoginModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_member_register, "field 'tvNewMenberRegister' and method 'register'");
    target.tvNewMenberRegister = Utils.castView(view, R.id.tv_new_member_register, "field 'tvNewMenberRegister'", TextView.class);
    tvNewMemberRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // layoutThirdParty and the two clear buttons are stored as plain View with no cast, so any
    // view type under these ids is accepted.
    target.layoutThirdParty = Utils.findRequiredView(source, R.id.layout_third_party, "field 'layoutThirdParty'");
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'clearPhone'");
    target.btnClearPhone = view;
    btnClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_password, "field 'btnClearPassword' and method 'clearPassword'");
    target.btnClearPassword = view;
    btnClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'findPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword();
      }
    });
    // The view is bound only for its click method. The description names just the method because
    // no field receives the view.
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'qqLogin'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'wechatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'alipayLogin'");
    alipayLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipayLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'weiboLogin'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboLogin();
      }
    });
    // Clicks on tv_register_protocol go to requestHelp.
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'requestHelp'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and nulls it before clearing anything else, so a second call hits the null
    // check and throws instead of clearing twice.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginCancel = null;
    target.edPhone = null;
    target.edCode = null;
    target.ivEye = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.tvChangeLoginMode = null;
    target.tvNewMenberRegister = null;
    target.layoutThirdParty = null;
    target.btnClearPhone = null;
    target.btnClearPassword = null;
    target.tvForgetPassword = null;

    // Detaching each listener drops that anonymous listener's hold on the final target captured in
    // the constructor, so the views no longer reach the activity through it.
    imgLoginCancelView.setOnClickListener(null);
    imgLoginCancelView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvChangeLoginModeView.setOnClickListener(null);
    tvChangeLoginModeView = null;
    tvNewMemberRegisterView.setOnClickListener(null);
    tvNewMemberRegisterView = null;
    btnClearPhoneView.setOnClickListener(null);
    btnClearPhoneView = null;
    btnClearPasswordView.setOnClickListener(null);
    btnClearPasswordView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    alipayLoginView.setOnClickListener(null);
    alipayLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
  }
}
