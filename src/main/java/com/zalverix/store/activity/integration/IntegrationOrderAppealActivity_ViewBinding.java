/*
 * Binds the appeal screen's activity to its layout. The constructor looks up each required view by
 * id, stores it in a field of the activity, and gives the back, camera and commit views a
 * debounced listener that forwards clicks to onViewClicked. unbind undoes both steps, and each
 * binding can be unbound only once.
 */
package com.zalverix.store.activity.integration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class IntegrationOrderAppealActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the binding as already cleared.
   */
  private IntegrationOrderAppealActivity activity;

  /**
   * Clickable views are also kept here so unbind can remove their listeners without reading the
   * activity's fields.
   */
  private View backView;

  private View cameraView;

  private View commitView;

  @UiThread
  public IntegrationOrderAppealActivity_ViewBinding(IntegrationOrderAppealActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; a missing
    // id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationOrderAppealActivity_ViewBinding(IntegrationOrderAppealActivity target,
      View source) {
    this.activity = target;

    View view;
    // The text names the field and method, and it appears in the error raised if the id is absent
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onViewClicked'");
    target.iv_Back = Utils.castView(view, R.id.iv_back, "field 'iv_Back'", ImageView.class);
    backView = view;
    // Debouncing drops rapid repeat taps, and the clicked view is passed along so one handler can
    // serve all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_AppealContent = Utils.findRequiredViewAsType(source, R.id.edt_appeal_content, "field 'edt_AppealContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_appeal_camera, "field 'iv_AppealCamera' and method 'onViewClicked'");
    target.iv_AppealCamera = Utils.castView(view, R.id.iv_appeal_camera, "field 'iv_AppealCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv_show_pic = Utils.findRequiredViewAsType(source, R.id.rcv_show_pic, "field 'rcv_show_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationOrderAppealActivity target = this.activity;
    // A second call fails here because the first call nulled the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.iv_Back = null;
    target.edt_AppealContent = null;
    target.iv_AppealCamera = null;
    target.btnCommit = null;
    target.rcv_show_pic = null;

    // Each listener captures the activity as its target, so removing the listeners stops these
    // views from referencing it.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.cameraView.setOnClickListener(null);
    this.cameraView = null;
    this.commitView.setOnClickListener(null);
    this.commitView = null;
  }
}
