/*
 * Binds RenwuShareActivity to its layout with ButterKnife. Six views go into the activity's
 * fields, and both the back view and the share view call onViewClicked. unbind clears those fields
 * and removes the two listeners.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuShareActivity_ViewBinding implements Unbinder {
  private RenwuShareActivity target;

  private View rltBackView;

  private View rltShareView;

  @UiThread
  public RenwuShareActivity_ViewBinding(RenwuShareActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuShareActivity_ViewBinding(final RenwuShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view is not of the given type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.lltRoot = Utils.findRequiredViewAsType(source, R.id.lltRoot, "field 'lltRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltShare, "method 'onViewClicked'");
    rltShareView = view;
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
    RenwuShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of clearing
    // everything twice.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvStoreName = null;
    target.ivCode = null;
    target.lltRoot = null;

    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltShareView.setOnClickListener(null);
    rltShareView = null;
  }
}
