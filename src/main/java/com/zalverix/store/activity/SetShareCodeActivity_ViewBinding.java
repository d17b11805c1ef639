/*
 * Connects SetShareCodeActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by ID, assigns it to the activity field, and routes clicks
 * on four views to onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and detaching the listeners. unbind works once; a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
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

public class SetShareCodeActivity_ViewBinding implements Unbinder {
  private SetShareCodeActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View delView;

  private View confirmView;

  private View scanView;

  private View backView;

  @UiThread
  public SetShareCodeActivity_ViewBinding(SetShareCodeActivity target) {
    // Searches the whole window, starting from the decor view, so views outside the content layout
    // can be bound too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetShareCodeActivity_ViewBinding(SetShareCodeActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.etRegisterTuijian = Utils.findRequiredViewAsType(source, R.id.et_register_tuijian, "field 'etRegisterTuijian'", EditText.class);
    View view;
    // Throws with this description if the ID is missing from the layout, so a layout change that
    // drops a view fails when the binder is created.
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'mBtnShareCodeDel' and method 'onViewClicked'");
    target.mBtnShareCodeDel = Utils.castView(view, R.id.btnDel, "field 'mBtnShareCodeDel'", Button.class);
    delView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVSharePersonLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVSharePersonLine'");
    target.mLlPersonInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'mLlPersonInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClicked'");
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
    SetShareCodeActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.etRegisterTuijian = null;
    target.mBtnShareCodeDel = null;
    target.mVSharePersonLine = null;
    target.mLlPersonInfo = null;
    target.mTvConfirm = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    delView.setOnClickListener(null);
    delView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
