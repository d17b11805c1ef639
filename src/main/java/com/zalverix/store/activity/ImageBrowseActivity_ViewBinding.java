/*
 * Connects ImageBrowseActivity's three view fields to its layout and sends taps on the back area
 * to onViewClicked. The constructor throws if an id is missing or has the wrong type. unbind
 * clears the fields and the listener once and throws if called again.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  /**
   * Kept so unbind can detach the click listener from the back area.
   */
  private View rltBackView;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowseActivity_ViewBinding(final ImageBrowseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    // castView checks the type for the field, while the uncast view is kept for the listener.
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.llCommodityViewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.llCommodityDetailDots, "field 'llCommodityDetailDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;

    // The listener holds the activity, so it is removed before the reference is dropped.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
  }
}
