/*
 * Connects CommentActivity's annotated fields and click handler to views in the given root. The
 * constructor finds each required view, stores it in the activity, and attaches debouncing click
 * listeners to the add-photo and confirm views, both of which call onViewClicked. unbind is the
 * reverse: it nulls the activity's view fields, detaches both listeners, and marks the binding as
 * cleared.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.StarBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity activity;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View cameraClickView;

  private View confirmClickView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.activity = target;

    target.starbRecommentMs = Utils.findRequiredViewAsType(source, R.id.starb_recomment_ms, "field 'starbRecommentMs'", StarBar.class);
    target.starbRecommentWl = Utils.findRequiredViewAsType(source, R.id.starb_recomment_wl, "field 'starbRecommentWl'", StarBar.class);
    target.starbRecommentService = Utils.findRequiredViewAsType(source, R.id.starb_recomment_service, "field 'starbRecommentService'", StarBar.class);
    target.etRecommentAdvice = Utils.findRequiredViewAsType(source, R.id.et_recomment_advice, "field 'etRecommentAdvice'", EditText.class);
    target.rlvRecommentCamera = Utils.findRequiredViewAsType(source, R.id.rlv_recomment_camera, "field 'rlvRecommentCamera'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and given a listener.
    View view = Utils.findRequiredView(source, R.id.ll_recomment_camera, "field 'll_recomment_camera' and method 'onViewClicked'");
    target.ll_recomment_camera = Utils.castView(view, R.id.ll_recomment_camera, "field 'll_recomment_camera'", RelativeLayout.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound only as a click target and has no field.
    view = Utils.findRequiredView(source, R.id.rl_recomment_confirm, "method 'onViewClicked'");
    confirmClickView = view;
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
    CommentActivity target = activity;
    // A second unbind throws, because activity was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.starbRecommentMs = null;
    target.starbRecommentWl = null;
    target.starbRecommentService = null;
    target.etRecommentAdvice = null;
    target.rlvRecommentCamera = null;
    target.ll_recomment_camera = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
