/*
 * Binds FastRegisterActivity's phone, code and recommender inputs, its recommender and login-type
 * display views, and its buttons, and attaches click handlers to six of those views. Each handler
 * is a DebouncingOnClickListener, so rapid repeat taps are dropped. Every clickable view is also
 * kept in a private field so that unbind can detach its listener after nulling the activity's
 * fields. unbind must run only once; a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FastRegisterActivity_ViewBinding implements Unbinder {
  private FastRegisterActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View getCodeView;
  private View confirmView;
  private View dealView;
  private View clearRecommenderView;
  private View clearPhoneView;
  private View protocolView;

  @UiThread
  public FastRegisterActivity_ViewBinding(FastRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRegisterActivity_ViewBinding(final FastRegisterActivity target, View source) {
    this.target = target;

    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEtUserName'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    // One view serves as both the mTvGetPhoneCode field and the click source. The description
    // string names both, so a missing id reports every binding that needed it.
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetPhoneCode', method 'onViewClicked', and method 'getPhoneCode'");
    target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetPhoneCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Two handlers run in order on one tap: first the shared onViewClicked with the tapped
        // view, then getPhoneCode.
        target.onViewClicked(p0);
        target.getPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mBtnBind', method 'onViewClicked', and method 'tryRegister'");
    target.mBtnBind = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mBtnBind'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same pattern as the code button: onViewClicked first, then tryRegister.
        target.onViewClicked(p0);
        target.tryRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_regiter_deal, "field 'mCbRegisterDeal' and method 'onViewClicked'");
    // The checkbox still toggles itself on tap; this listener only forwards the tap to
    // onViewClicked.
    target.mCbRegisterDeal = Utils.castView(view, R.id.cb_regiter_deal, "field 'mCbRegisterDeal'", CheckBox.class);
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRecommender = Utils.findRequiredViewAsType(source, R.id.ed_recommender, "field 'mEtRecommender'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_login_type, "field 'ivAvatar'", ImageView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_recommender, "field 'mBtnClearRecommender' and method 'onViewClicked'");
    target.mBtnClearRecommender = view;
    clearRecommenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutRecommenderInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'mLayoutRecommenderInfo'", LinearLayout.class);
    target.ivAvatarRecommender = Utils.findRequiredViewAsType(source, R.id.iv_avatar_recommender, "field 'ivAvatarRecommender'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    // Unlike the other buttons, this one skips onViewClicked and calls only clearPhone.
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'clearPhone'");
    target.btnClearPhone = view;
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    // This view is bound as a field only and gets no listener, so unbind has nothing to detach for
    // it.
    target.btnClearCode = Utils.findRequiredView(source, R.id.btn_clear_code, "field 'btnClearCode'");
    // This view is bound for its click only: no activity field receives it, so it is held solely
    // in protocolView.
    view = Utils.findRequiredView(source, R.id.ll_register_deal, "method 'requestProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEdCode = null;
    target.mTvGetPhoneCode = null;
    target.mBtnBind = null;
    target.mCbRegisterDeal = null;
    target.mEtRecommender = null;
    target.ivAvatar = null;
    target.tvLoginType = null;
    target.tvLoginName = null;
    target.mBtnClearRecommender = null;
    target.mLayoutRecommenderInfo = null;
    target.ivAvatarRecommender = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.btnClearPhone = null;
    target.btnClearCode = null;

    // Detaching each listener drops that listener's reference to the activity, which the view
    // would otherwise keep holding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    clearRecommenderView.setOnClickListener(null);
    clearRecommenderView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
