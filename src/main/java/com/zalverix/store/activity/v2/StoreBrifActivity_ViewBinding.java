/*
 * Connects StoreBrifActivity's views and its click handler for ButterKnife. The two-argument
 * constructor looks up each bound id under the source view, casts it to the field's type and
 * assigns it. For the four clickable ids it attaches a debouncing listener that forwards to
 * onViewClicked and keeps those views in fields. unbind reverses all of this; once target has been
 * cleared, a second call throws.
 */
package com.zalverix.store.activity.v2;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class StoreBrifActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. It being null means the bindings were already cleared.
   */
  private StoreBrifActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View shaomiaoView;
  private View attentionView;
  private View backView;
  private View tipView;

  @UiThread
  public StoreBrifActivity_ViewBinding(StoreBrifActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBrifActivity_ViewBinding(final StoreBrifActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if the
    // id is missing or has a different type.
    target.ivStoreBrifIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_brif_icon, "field 'ivStoreBrifIcon'", ImageView.class);
    target.rvStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_title, "field 'rvStoreBrifTitle'", TextView.class);
    target.rvStoreBrifFens = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_fens, "field 'rvStoreBrifFens'", TextView.class);
    // This id serves both a field and the click handler. It is looked up once and cast, so the
    // same view gets both, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_store_brif_shaomiao, "field 'ivStoreBrifShaomiao' and method 'onViewClicked'");
    target.ivStoreBrifShaomiao = Utils.castView(view, R.id.iv_store_brif_shaomiao, "field 'ivStoreBrifShaomiao'", ImageView.class);
    shaomiaoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rl_store_brif_title, "field 'rlStoreBrifTitle'", RelativeLayout.class);
    target.tvStoreBrifGoodrate = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_goodrate, "field 'tvStoreBrifGoodrate'", TextView.class);
    target.tvStoreBrifDescript = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_descript, "field 'tvStoreBrifDescript'", TextView.class);
    target.tvStoreBrifService = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_service, "field 'tvStoreBrifService'", TextView.class);
    target.tvStoreBrifWuliu = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_wuliu, "field 'tvStoreBrifWuliu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_isatteniton, "field 'btnIsatteniton' and method 'onViewClicked'");
    target.btnIsatteniton = Utils.castView(view, R.id.btn_isatteniton, "field 'btnIsatteniton'", CheckedTextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // rltBack and rlttip get only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlttip, "method 'onViewClicked'");
    tipView = view;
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
    StoreBrifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the guard above.
    this.target = null;

    target.ivStoreBrifIcon = null;
    target.rvStoreBrifTitle = null;
    target.rvStoreBrifFens = null;
    target.ivStoreBrifShaomiao = null;
    target.rlStoreBrifTitle = null;
    target.tvStoreBrifGoodrate = null;
    target.tvStoreBrifDescript = null;
    target.tvStoreBrifService = null;
    target.tvStoreBrifWuliu = null;
    target.btnIsatteniton = null;
    target.tvStoreName = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    shaomiaoView.setOnClickListener(null);
    shaomiaoView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    backView.setOnClickListener(null);
    backView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
