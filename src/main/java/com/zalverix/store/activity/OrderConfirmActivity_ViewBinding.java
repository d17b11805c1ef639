/*
 * Binds OrderConfirmActivity's view fields to views of its window and routes the clicks of seven
 * views to its single onViewClicked method. The constructor finds each view by id and casts it to
 * the field's type. For each clickable view, it keeps the view in a private field and sets a
 * debounced listener. unbind clears the activity fields, removes those seven listeners and forgets
 * the kept views, and it can run only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;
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
import com.zalverix.store.widget.ObServableScrollView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on them; each is set in the
   * constructor and nulled in unbind.
   */
  private View noAddressView;
  private View addressView;
  private View yunfujfView;
  private View yunfuqbView;
  private View yunfubaoView;
  private View bottomAddressView;
  private View dcounponView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Decor view as root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_orderconfirm_no_address, "field 'rlOrderconfirmNoAddress' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a wrong type fails here
    // instead of at first use.
    target.rlOrderconfirmNoAddress = Utils.castView(view, R.id.rl_orderconfirm_no_address, "field 'rlOrderconfirmNoAddress'", RelativeLayout.class);
    noAddressView = view;
    // Every listener here forwards the tapped view to onViewClicked, so that method has to tell
    // the views apart by id. The debouncing listener drops further clicks on any such listener
    // until a posted task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orderconfirm_address, "field 'rlOrderconfirmAddress' and method 'onViewClicked'");
    target.rlOrderconfirmAddress = Utils.castView(view, R.id.rl_orderconfirm_address, "field 'rlOrderconfirmAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: bound as fields but given no listener.
    target.rcycOrderlist = Utils.findRequiredViewAsType(source, R.id.rcyc_orderlist, "field 'rcycOrderlist'", RecyclerView.class);
    target.tvYunFujfContent = Utils.findRequiredViewAsType(source, R.id.tvYunFujfContent, "field 'tvYunFujfContent'", TextView.class);
    target.tvYunFuqbContent = Utils.findRequiredViewAsType(source, R.id.tvYunFuqbContent, "field 'tvYunFuqbContent'", TextView.class);
    target.tvOrderconfirmDcounpon = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_dcounpon, "field 'tvOrderconfirmDcounpon'", TextView.class);
    // The binding does not toggle the checked state of these three options; it only forwards their
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfujf, "field 'cb_orderconfirm_yunfujf' and method 'onViewClicked'");
    target.cb_orderconfirm_yunfujf = Utils.castView(view, R.id.cb_orderconfirm_yunfujf, "field 'cb_orderconfirm_yunfujf'", CheckedTextView.class);
    yunfujfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfuqb, "field 'cbOrderconfirmYunfuqb' and method 'onViewClicked'");
    target.cbOrderconfirmYunfuqb = Utils.castView(view, R.id.cb_orderconfirm_yunfuqb, "field 'cbOrderconfirmYunfuqb'", CheckedTextView.class);
    yunfuqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfubao, "field 'cbOrderconfirmYunfubao' and method 'onViewClicked'");
    target.cbOrderconfirmYunfubao = Utils.castView(view, R.id.cb_orderconfirm_yunfubao, "field 'cbOrderconfirmYunfubao'", CheckedTextView.class);
    yunfubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_money, "field 'tvOrderconfirmMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    // Bound as plain View with no type check, like vOrder1 and tv_address_default_tip.
    target.vOrder = Utils.findRequiredView(source, R.id.v_order, "field 'vOrder'");
    target.llOrderconfirmYunfujf = Utils.findRequiredViewAsType(source, R.id.ll_orderconfirm_yunfujf, "field 'llOrderconfirmYunfujf'", LinearLayout.class);
    target.vOrder1 = Utils.findRequiredView(source, R.id.v_order1, "field 'vOrder1'");
    target.llOrderconfirmYunfuqb = Utils.findRequiredViewAsType(source, R.id.ll_orderconfirm_yunfuqb, "field 'llOrderconfirmYunfuqb'", LinearLayout.class);
    // The field has the custom ObServableScrollView type, so a plain ScrollView under this id
    // would fail the cast.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObServableScrollView.class);
    // The field name differs from the id ll_address; only the id matters for the lookup.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlBottomAddress' and method 'onViewClicked'");
    target.mLlBottomAddress = Utils.castView(view, R.id.ll_address, "field 'mLlBottomAddress'", LinearLayout.class);
    bottomAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address_default_tip = Utils.findRequiredView(source, R.id.tv_address_default_tip, "field 'tv_address_default_tip'");
    target.mTvBottomAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvBottomAddress'", TextView.class);
    // No field is bound for this view, only a click, so dcounponView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.ll_orderconfirm_dcounpon, "method 'onViewClicked'");
    dcounponView = view;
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
    OrderConfirmActivity target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listener removal below goes through the kept views, not through
    // these fields.
    target.rlOrderconfirmNoAddress = null;
    target.rlOrderconfirmAddress = null;
    target.rcycOrderlist = null;
    target.tvYunFujfContent = null;
    target.tvYunFuqbContent = null;
    target.tvOrderconfirmDcounpon = null;
    target.cb_orderconfirm_yunfujf = null;
    target.cbOrderconfirmYunfuqb = null;
    target.cbOrderconfirmYunfubao = null;
    target.tvOrderconfirmMoney = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.tvPayInfo = null;
    target.vOrder = null;
    target.llOrderconfirmYunfujf = null;
    target.vOrder1 = null;
    target.llOrderconfirmYunfuqb = null;
    target.mScrollView = null;
    target.mLlBottomAddress = null;
    target.tv_address_default_tip = null;
    target.mTvBottomAddress = null;

    // Removing each listener drops the inner listener that holds the activity, so these views no
    // longer reference it.
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    yunfujfView.setOnClickListener(null);
    yunfujfView = null;
    yunfuqbView.setOnClickListener(null);
    yunfuqbView = null;
    yunfubaoView.setOnClickListener(null);
    yunfubaoView = null;
    bottomAddressView.setOnClickListener(null);
    bottomAddressView = null;
    dcounponView.setOnClickListener(null);
    dcounponView = null;
  }
}
