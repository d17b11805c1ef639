/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the back
 * icon, the two unbind buttons and the add card to onViewClicked. The constructor looks up each
 * view by id, checks its type and stores it in the target's field. unbind reverses all of this by
 * nulling those fields and removing the click listeners. A second unbind call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ReceiptAccountListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private ReceiptAccountListActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View btnAlipayUnbindView;
  private View btnWechatUnbindView;
  private View cvAddView;

  @UiThread
  public ReceiptAccountListActivity_ViewBinding(ReceiptAccountListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptAccountListActivity_ViewBinding(final ReceiptAccountListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception if the id is missing from the layout; the text
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also fails if the view found is not of the requested class.
    target.tv_AlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tv_AlipayTitle'", TextView.class);
    target.ivAlipayErcode = Utils.findRequiredViewAsType(source, R.id.iv_alipay_ercode, "field 'ivAlipayErcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_alipay_unbind, "field 'btnAlipayUnbind' and method 'onViewClicked'");
    target.btnAlipayUnbind = Utils.castView(view, R.id.btn_alipay_unbind, "field 'btnAlipayUnbind'", Button.class);
    btnAlipayUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cv_alipay = Utils.findRequiredViewAsType(source, R.id.cv_alipay, "field 'cv_alipay'", CardView.class);
    target.tv_WechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'tv_WechatTitle'", TextView.class);
    target.ivWechatErcode = Utils.findRequiredViewAsType(source, R.id.iv_wechat_ercode, "field 'ivWechatErcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_unbind, "field 'btnWechatUnbind' and method 'onViewClicked'");
    target.btnWechatUnbind = Utils.castView(view, R.id.btn_wechat_unbind, "field 'btnWechatUnbind'", Button.class);
    btnWechatUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_add, "field 'cv_Add' and method 'onViewClicked'");
    target.cv_Add = Utils.castView(view, R.id.cv_add, "field 'cv_Add'", CardView.class);
    cvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cv_wechat = Utils.findRequiredViewAsType(source, R.id.cv_wechat, "field 'cv_wechat'", CardView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptAccountListActivity target = this.target;
    // Guards against a double unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's cv_alipay null checks skip UI updates
    // after destroy.
    target.ivBack = null;
    target.tv_AlipayTitle = null;
    target.ivAlipayErcode = null;
    target.btnAlipayUnbind = null;
    target.cv_alipay = null;
    target.tv_WechatTitle = null;
    target.ivWechatErcode = null;
    target.btnWechatUnbind = null;
    target.cv_Add = null;
    target.cv_wechat = null;
    target.ll_tips = null;
    target.name = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAlipayUnbindView.setOnClickListener(null);
    btnAlipayUnbindView = null;
    btnWechatUnbindView.setOnClickListener(null);
    btnWechatUnbindView = null;
    cvAddView.setOnClickListener(null);
    cvAddView = null;
  }
}
