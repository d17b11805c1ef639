/*
 * Binds the views of RenwuDaysDetailActivity's layout to its fields, and sends clicks on btnStore
 * and rltBack to onViewClicked, which picks the action by view id. Each lookup in the constructor
 * throws if a required id is missing or has another type, so the layout must contain all ten field
 * views and the back area. The two clickable views are kept so that unbind can remove their
 * listeners. unbind succeeds only once and leaves the activity's bound fields null.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, and a second unbind call detects that and
   * throws.
   */
  private RenwuDaysDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View viewBtnStore;

  private View viewRltBack;

  /**
   * Looks up views in the window's decor view, so ids anywhere in the window are found.
   */
  @UiThread
  public RenwuDaysDetailActivity_ViewBinding(RenwuDaysDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuDaysDetailActivity_ViewBinding(final RenwuDaysDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", ViewFlipper.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RecyclerView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    // The btnStore view is used twice: it is cast into the field and it is given a click listener.
    view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onViewClicked'");
    target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", Button.class);
    viewBtnStore = view;
    // The debouncing listener drops a click that follows another too closely, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltNoData = Utils.findRequiredViewAsType(source, R.id.rltNoData, "field 'rltNoData'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // rltBack is needed only as a click target, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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
    RenwuDaysDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvStoreName = null;
    target.tvInfo = null;
    target.rlvList = null;
    target.ivMessage = null;
    target.btnStore = null;
    target.rltNoData = null;
    target.nestedScrollView = null;

    // Each listener captures the activity, so the listeners are removed along with the field
    // references.
    viewBtnStore.setOnClickListener(null);
    viewBtnStore = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
  }
}
