/*
 * Connects UserUpgradeActivity's annotated fields to the views of its layout and routes clicks on
 * the back button and the confirm views to onViewClicked. unbind undoes all of it. The
 * two-argument constructor does the work, and the one-argument form searches from the activity
 * window's decor view. Each view that receives a listener is kept in a field so unbind can detach
 * it.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class UserUpgradeActivity_ViewBinding implements Unbinder {
  private UserUpgradeActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View tvConfirmView;

  private View rlClickConfirmView;

  private View rlClickConfirm1View;

  private View backView;

  @UiThread
  public UserUpgradeActivity_ViewBinding(UserUpgradeActivity target) {
    // Searches the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpgradeActivity_ViewBinding(UserUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. Layout ids and field types must therefore match.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_Tuijian, "field 'llTuijian'", LinearLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.lltInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'lltInfo'", LinearLayout.class);
    target.rlMineUserinf = Utils.findRequiredViewAsType(source, R.id.rl_mine_userinf, "field 'rlMineUserinf'", RelativeLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvUupgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_uupgrade_tip, "field 'tvUupgradeTip'", TextView.class);
    // The lookup is split into findRequiredView and castView so the raw view can also receive a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_confirm, "field 'rlClickConfirm' and method 'onViewClicked'");
    target.rlClickConfirm = Utils.castView(view, R.id.rl_click_confirm, "field 'rlClickConfirm'", RelativeLayout.class);
    rlClickConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUpgradeMoney = Utils.findRequiredViewAsType(source, R.id.et_upgrade_money, "field 'etUpgradeMoney'", EditText.class);
    target.tvUpgradeLevel = Utils.findRequiredViewAsType(source, R.id.tvUpgradeLevel, "field 'tvUpgradeLevel'", TextView.class);
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    target.tvConfirm1 = Utils.findRequiredViewAsType(source, R.id.tv_confirm1, "field 'tvConfirm1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click_confirm1, "field 'rlClickConfirm1' and method 'onViewClicked'");
    target.rlClickConfirm1 = Utils.castView(view, R.id.rl_click_confirm1, "field 'rlClickConfirm1'", RelativeLayout.class);
    rlClickConfirm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is found only for its click listener, because the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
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
    // Reading and nulling target first makes a second unbind throw IllegalStateException instead
    // of clearing twice.
    UserUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.tvTuijian = null;
    target.llTuijian = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.lltInfo = null;
    target.rlMineUserinf = null;
    target.textView5 = null;
    target.tvUupgradeTip = null;
    target.tvConfirm = null;
    target.rlClickConfirm = null;
    target.etUpgradeMoney = null;
    target.tvUpgradeLevel = null;
    target.tvYunFuBao = null;
    target.tvConfirm1 = null;
    target.rlClickConfirm1 = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlClickConfirmView.setOnClickListener(null);
    rlClickConfirmView = null;
    rlClickConfirm1View.setOnClickListener(null);
    rlClickConfirm1View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
