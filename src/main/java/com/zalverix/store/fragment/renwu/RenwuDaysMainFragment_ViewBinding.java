/*
 * Connects RenwuDaysMainFragment's six view fields to views in its inflated layout and releases
 * them again. The constructor looks each one up by id and fails with the quoted field name if a
 * view is missing or has the wrong type. unbind nulls all six.
 */
package com.zalverix.store.fragment.renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zalverix.store.R;
import com.zalverix.store.widget.MZBannerView;

public class RenwuDaysMainFragment_ViewBinding implements Unbinder {
  private RenwuDaysMainFragment target;

  @UiThread
  public RenwuDaysMainFragment_ViewBinding(RenwuDaysMainFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.lltBannerRoot = Utils.findRequiredViewAsType(source, R.id.lltBannerRoot, "field 'lltBannerRoot'", LinearLayout.class);
    target.lltBannerItem = Utils.findRequiredViewAsType(source, R.id.lltBannerItem, "field 'lltBannerItem'", LinearLayout.class);
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuDaysMainFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets below means they can run only once per binding.
    this.target = null;

    target.banner = null;
    target.lltBannerRoot = null;
    target.lltBannerItem = null;
    target.ivbg = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
