/*
 * Binds ModifyHostActivity's fields to the views in its layout and sends clicks on the host
 * button, the back area and the close-debug button to onViewClick. Each view is looked up by id,
 * and the lookup throws if a required view is missing or has the wrong type. unbind reverses this
 * by clearing the fields and listeners.
 */
package com.zalverix.store.debug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ModifyHostActivity_ViewBinding implements Unbinder {
  private ModifyHostActivity target;

  private View rvHostBtnView;

  private View rlBackView;

  private View btnCloseDebugView;

  @UiThread
  public ModifyHostActivity_ViewBinding(ModifyHostActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyHostActivity_ViewBinding(final ModifyHostActivity target, View source) {
    this.target = target;

    View view;
    target.mHostRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_host_list, "field 'mHostRecyclerView'", RecyclerView.class);
    target.mTvCurrentHost = Utils.findRequiredViewAsType(source, R.id.tv_current_host, "field 'mTvCurrentHost'", TextView.class);
    target.rvHostCommon = Utils.findRequiredViewAsType(source, R.id.rv_host_common, "field 'rvHostCommon'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_host_btn, "field 'rvHostBtn' and method 'onViewClick'");
    target.rvHostBtn = Utils.castView(view, R.id.rv_host_btn, "field 'rvHostBtn'", Button.class);
    rvHostBtnView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a quick
    // double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tvDomain'", TextView.class);
    target.tvH5Domain = Utils.findRequiredViewAsType(source, R.id.tv_h5_domain, "field 'tvH5Domain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_debug, "method 'onViewClick'");
    btnCloseDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Can succeed only once: target is cleared first, so a second call throws IllegalStateException.
   * Removing the listeners means the views no longer hold callbacks into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyHostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHostRecyclerView = null;
    target.mTvCurrentHost = null;
    target.rvHostCommon = null;
    target.rvHostBtn = null;
    target.tvDomain = null;
    target.tvH5Domain = null;

    rvHostBtnView.setOnClickListener(null);
    rvHostBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnCloseDebugView.setOnClickListener(null);
    btnCloseDebugView = null;
  }
}
