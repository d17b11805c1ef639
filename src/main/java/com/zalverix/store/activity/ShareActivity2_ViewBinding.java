/*
 * Finds the share screen's views under a root view, stores them in the activity's fields, and
 * wires three click handlers: the share dialog view and the cancel button call close, and the
 * action icon calls showShareDialog. Each view that gets a listener is also kept in a field of
 * this binding so unbind can detach it later. unbind clears the activity's fields and can succeed
 * only once per binding.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ShareActivity2_ViewBinding implements Unbinder {
  private ShareActivity2 target;

  private View shareDialogView;

  private View cancelView;

  private View actionView;

  @UiThread
  public ShareActivity2_ViewBinding(ShareActivity2 target) {
    // Searches from the activity window's decor view, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity2_ViewBinding(final ShareActivity2 target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // A required lookup throws if the id is absent, and the quoted text names the field or method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.dialog_share, "field 'shareDialog' and method 'close'");
    target.shareDialog = view;
    shareDialogView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.rvPlatform = Utils.findRequiredViewAsType(source, R.id.rv_share_platform, "field 'rvPlatform'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'close'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action1, "method 'showShareDialog'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity2 target = this.target;
    // target is nulled before anything else is cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.ivBack = null;
    target.shareDialog = null;
    target.rvPlatform = null;

    // Detaching the listeners stops the views from holding anonymous classes that point back at
    // the activity.
    shareDialogView.setOnClickListener(null);
    shareDialogView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
