/*
 * Connects CertificationTypeActivity to its layout. An image, three text views, a reason container
 * and the commit button are stored for the activity to fill. btnCommit, iv_action1 and tvCheck
 * send clicks to target.onViewClicked. The views with listeners are also kept here so unbind() can
 * detach them.
 */
package com.zalverix.store.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CertificationTypeActivity_ViewBinding implements Unbinder {
  private CertificationTypeActivity target;

  private View btnCommitView;

  private View ivAction1View;

  private View tvCheckView;

  @UiThread
  public CertificationTypeActivity_ViewBinding(CertificationTypeActivity target) {
    // Binds from the decor view, so the content view must be set first. Any missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationTypeActivity_ViewBinding(final CertificationTypeActivity target, View source) {
    this.target = target;

    View view;
    // These are display-only: they get no listeners, only the activity fields.
    target.ivCertificationType = Utils.findRequiredViewAsType(source, R.id.ivCertificationType, "field 'ivCertificationType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.lltReason = Utils.findRequiredViewAsType(source, R.id.lltReason, "field 'lltReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // Debounced, so a quick double tap on commit reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.tvCheck, "method 'onViewClicked'");
    tvCheckView = view;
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
    CertificationTypeActivity target = this.target;
    // Only the first unbind() goes ahead; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertificationType = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvReason = null;
    target.lltReason = null;
    target.btnCommit = null;

    // The listeners are detached after the fields are nulled, so no click handler is left pointing
    // at the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
