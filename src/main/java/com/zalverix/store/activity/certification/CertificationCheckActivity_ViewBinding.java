/*
 * Connects CertificationCheckActivity to its layout. The constructor looks up each id under
 * source, stores three image views and two text views in the activity's fields, and sends clicks
 * on five views to the one target.onViewClicked, which has to tell them apart by view id. The
 * clickable views are also kept here so unbind() can detach their listeners. unbind() may run only
 * once, and afterwards the activity's bound fields are null.
 */
package com.zalverix.store.activity.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CertificationCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-cleared marker.
   */
  private CertificationCheckActivity target;

  private View ivFrontView;

  private View ivBackView;

  private View ivHandView;

  private View rltBackView;

  private View ivAction1View;

  @UiThread
  public CertificationCheckActivity_ViewBinding(CertificationCheckActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationCheckActivity_ViewBinding(final CertificationCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHand, "field 'ivHand' and method 'onViewClicked'");
    target.ivHand = Utils.castView(view, R.id.ivHand, "field 'ivHand'", ImageView.class);
    ivHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // rltBack and iv_action1 are click targets only. The activity has no field for them and sees
    // them only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action1, "method 'onViewClicked'");
    ivAction1View = view;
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
    CertificationCheckActivity target = this.target;
    // A second unbind() fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFront = null;
    target.ivBack = null;
    target.ivHand = null;
    target.tvName = null;
    target.tvCode = null;

    // The listeners are detached so these views no longer call into an activity whose fields are
    // now null.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHandView.setOnClickListener(null);
    ivHandView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
