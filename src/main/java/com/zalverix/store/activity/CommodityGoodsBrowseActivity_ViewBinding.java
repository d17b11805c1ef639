/*
 * Binds CommodityGoodsBrowseActivity's view fields to views found in a root view. Two of them, the
 * back area and the pager container, also get debouncing click listeners that both call the
 * activity's onViewClicked with the tapped view. The other views are only looked up and stored.
 * unbind nulls every field, removes both listeners and refuses to run twice.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CommodityGoodsBrowseActivity_ViewBinding implements Unbinder {
  private CommodityGoodsBrowseActivity activity;

  /**
   * Held so unbind can remove the listener set on the back view.
   */
  private View backClickView;

  /**
   * Held so unbind can remove the listener set on the pager container.
   */
  private View viewpagerClickView;

  @UiThread
  public CommodityGoodsBrowseActivity_ViewBinding(CommodityGoodsBrowseActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityGoodsBrowseActivity_ViewBinding(final CommodityGoodsBrowseActivity target,
      View source) {
    this.activity = target;

    View view;
    // The same lookup feeds both the rltBack field and its click listener.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain fields with no listener; a missing id or wrong type fails during binding
    // rather than later.
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
    // Like rltBack, this view is both a field and a click target sharing onViewClicked, which
    // tells the two apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewpager' and method 'onViewClicked'");
    target.rlViewpager = Utils.castView(view, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
    viewpagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityGoodsBrowseActivity target = activity;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.rltBack = null;
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;
    target.rlViewpager = null;
    target.tvImgNum = null;
    target.rlContent = null;

    // Listeners are cleared after the fields, through the saved view references, since the fields
    // are already null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    viewpagerClickView.setOnClickListener(null);
    viewpagerClickView = null;
  }
}
