/*
 * Wires the logistics-detail activity's views and button clicks for ButterKnife. The constructor
 * looks up each required view under the source view and stores it in the activity's fields. It
 * sends clicks on the copy, call and refresh buttons to the activity's single onViewClicked
 * method. It keeps its own references to those three buttons so that unbind can remove their
 * listeners. unbind must run at most once per binding. It clears the target's fields and the
 * listeners, then drops the target.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in target.btnCopy.
   */
  private View viewBtnCopy;

  private View viewBtnCall;

  private View viewBtnFrush;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // Binds against the window's decor view, so each id below is searched in the activity's whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.rcvLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.rcvLogisticsDetail, "field 'rcvLogisticsDetail'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    // btnCopy is both a field and a click source, so it is looked up once and then cast; if the
    // view is missing or has the wrong type, the Utils call throws with the quoted description in
    // its message.
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    viewBtnCopy = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltLogisticsDetailRoot = Utils.findRequiredViewAsType(source, R.id.rltLogisticsDetailRoot, "field 'rltLogisticsDetailRoot'", RelativeLayout.class);
    target.lltEmtry = Utils.findRequiredViewAsType(source, R.id.lltEmtry, "field 'lltEmtry'", LinearLayout.class);
    // btnCall and btnFrush are bound only for clicks and have no field on the target; all three
    // buttons share onViewClicked, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'onViewClicked'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFrush, "method 'onViewClicked'");
    viewBtnFrush = view;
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
    LogisticsDetailActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsIcon = null;
    target.tvState = null;
    target.rcvLogisticsDetail = null;
    target.tvCompany = null;
    target.tvNumber = null;
    target.tvPhoneNum = null;
    target.btnCopy = null;
    target.rltLogisticsDetailRoot = null;
    target.lltEmtry = null;

    // The listeners are removed from the saved views because the anonymous listeners hold a
    // reference to the target activity.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnFrush.setOnClickListener(null);
    viewBtnFrush = null;
  }
}
