/*
 * Binds the views of a HuiJuPayActivity layout into that activity's fields and sends clicks on six
 * views to its onViewClicked method. The two-argument constructor finds each view by id under a
 * source view and casts it before storing it in the activity. It also keeps each clickable view in
 * a private field so unbind can later detach its listener. unbind undoes all of this once: it
 * clears every activity field and listener and drops the activity reference, and a second call
 * fails.
 */
package com.zalverix.store.activity.lianfu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.LimitChineseEditText;

public class HuiJuPayActivity_ViewBinding implements Unbinder {
  private HuiJuPayActivity target;

  /**
   * These six fields hold only the views that received a click listener, so unbind can detach each
   * one; the other bound views are reachable only through the activity's own fields.
   */
  private View viewAccoutUsername;

  private View viewAccoutType;

  private View viewAccoutYewu;

  private View viewAccoutCode;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public HuiJuPayActivity_ViewBinding(HuiJuPayActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiJuPayActivity_ViewBinding(final HuiJuPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // under source. castView on the next line throws in the same way if the view is not a
    // TextView, so a layout change breaks the screen at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.et_accout_username, "field 'etAccoutUsername' and method 'onViewClicked'");
    target.etAccoutUsername = Utils.castView(view, R.id.et_accout_username, "field 'etAccoutUsername'", TextView.class);
    viewAccoutUsername = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending in the same main-thread frame, so a fast double tap reaches onViewClicked
    // once. The clicked view is passed on, so the single handler receives its source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_type, "field 'etAccoutType' and method 'onViewClicked'");
    target.etAccoutType = Utils.castView(view, R.id.et_accout_type, "field 'etAccoutType'", TextView.class);
    viewAccoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_yewu, "field 'etAccoutYewu' and method 'onViewClicked'");
    target.etAccoutYewu = Utils.castView(view, R.id.et_accout_yewu, "field 'etAccoutYewu'", TextView.class);
    viewAccoutYewu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no listener; binding only checks that each id exists with the stated type.
    target.etAccoutNum = Utils.findRequiredViewAsType(source, R.id.et_accout_num, "field 'etAccoutNum'", EditText.class);
    target.etAccoutCvn2 = Utils.findRequiredViewAsType(source, R.id.et_accout_cvn2, "field 'etAccoutCvn2'", EditText.class);
    target.etAccoutYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.et_accout_youxiaoqi, "field 'etAccoutYouxiaoqi'", EditText.class);
    target.etAccoutId = Utils.findRequiredViewAsType(source, R.id.et_accout_id, "field 'etAccoutId'", EditText.class);
    target.etAccoutPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_accout_phonenumber, "field 'etAccoutPhonenumber'", EditText.class);
    target.etAccoutCode = Utils.findRequiredViewAsType(source, R.id.et_accout_code, "field 'etAccoutCode'", EditText.class);
    target.tvAccoutCode = Utils.findRequiredViewAsType(source, R.id.tv_accout_code, "field 'tvAccoutCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_accout_code, "field 'rlAccoutCode' and method 'onViewClicked'");
    target.rlAccoutCode = Utils.castView(view, R.id.rl_accout_code, "field 'rlAccoutCode'", RelativeLayout.class);
    viewAccoutCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCvn2 = Utils.findRequiredViewAsType(source, R.id.rl_cvn2, "field 'rlCvn2'", RelativeLayout.class);
    target.rlYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.rl_youxiaoqi, "field 'rlYouxiaoqi'", RelativeLayout.class);
    // etAccoutName must be the project's LimitChineseEditText widget, not just any EditText, or
    // the cast fails.
    target.etAccoutName = Utils.findRequiredViewAsType(source, R.id.et_accout_name, "field 'etAccoutName'", LimitChineseEditText.class);
    // The back view has no activity field; it is looked up only to attach the click handler, which
    // is why its description names the method alone.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    viewBack = view;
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
    HuiJuPayActivity target = this.target;
    // Because target is copied into a local and the field is nulled before any other work, a
    // second unbind throws here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccoutUsername = null;
    target.etAccoutType = null;
    target.etAccoutYewu = null;
    target.etAccoutNum = null;
    target.etAccoutCvn2 = null;
    target.etAccoutYouxiaoqi = null;
    target.etAccoutId = null;
    target.etAccoutPhonenumber = null;
    target.etAccoutCode = null;
    target.tvAccoutCode = null;
    target.rlAccoutCode = null;
    target.btnSubmit = null;
    target.rlCvn2 = null;
    target.rlYouxiaoqi = null;
    target.etAccoutName = null;

    // The listeners are removed because each anonymous listener captures target; left in place, a
    // view would keep the activity reachable.
    viewAccoutUsername.setOnClickListener(null);
    viewAccoutUsername = null;
    viewAccoutType.setOnClickListener(null);
    viewAccoutType = null;
    viewAccoutYewu.setOnClickListener(null);
    viewAccoutYewu = null;
    viewAccoutCode.setOnClickListener(null);
    viewAccoutCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
