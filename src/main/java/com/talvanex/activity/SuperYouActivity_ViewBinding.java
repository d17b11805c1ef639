/*
 * Wires SuperYouActivity's layout into its fields and click handlers. The constructor looks up
 * each view by id under a source view, stores it on the target and attaches three debounced click
 * listeners that call back into the activity; unbind undoes all of it. The base class binds its
 * own views first and is unbound last. Binding needs the layout to exist already, and unbind may
 * run only once per binding.
 */
package com.talvanex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;
import com.zalverix.store.activity.BaseBottomTabActivity_ViewBinding;

public class SuperYouActivity_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  /**
   * Kept only to detect a repeated unbind; it is set to null as the first step of unbinding.
   */
  private SuperYouActivity activity;

  /**
   * The three clickable views are kept so unbind can detach their listeners; iv_close has no field
   * on the activity, so closeView is its only handle.
   */
  private View tvChangeHostView;

  private View bannerBaokuanView;

  private View closeView;

  @UiThread
  public SuperYouActivity_ViewBinding(SuperYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperYouActivity_ViewBinding(final SuperYouActivity target, View source) {
    // Binds the views the base class declares before this class's own fields.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent, so a layout missing any of these ids fails here rather than later through a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_debug_view, "field 'mTvChangeHost' and method 'onViewClicked'");
    target.mTvChangeHost = view;
    tvChangeHostView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debug view and iv_close both route here; the passed view is what onViewClicked has
        // to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.layoutRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_red_packet, "field 'layoutRedPacket'", FrameLayout.class);
    target.rvMenu1 = Utils.findRequiredViewAsType(source, R.id.rv_menu1, "field 'rvMenu1'", RecyclerView.class);
    target.l_paixu= Utils.findRequiredViewAsType(source, R.id.paixu_btn, "field 'l_paixu'", LinearLayout.class);
    target.rvSecondActivities = Utils.findRequiredViewAsType(source, R.id.rv_second_activities, "field 'rvSecondActivities'", RecyclerView.class);
    target.rvVideoActivities = Utils.findRequiredViewAsType(source, R.id.rv_video_activities, "field 'rvVideoActivities'", RecyclerView.class);
    target.rvSuperZheKouActivities = Utils.findRequiredViewAsType(source, R.id.rv_super_zk_activities, "field 'rvSuperZheKouActivities'", RecyclerView.class);
    target.rvJiaDianActivities = Utils.findRequiredViewAsType(source, R.id.rv_jiadian_activities, "field 'rvJiaDianActivities'", RecyclerView.class);
    target.rvSportActivities = Utils.findRequiredViewAsType(source, R.id.rv_sport_activities, "field 'rvSportActivities'", RecyclerView.class);
    target.rvThirdActivities = Utils.findRequiredViewAsType(source, R.id.rv_third_activities, "field 'rvThirdActivities'", RecyclerView.class);
    target.rvFourthActivities = Utils.findRequiredViewAsType(source, R.id.rv_fourth_activities, "field 'rvFourthActivities'", RecyclerView.class);
    target.ivTitleFourth = Utils.findRequiredViewAsType(source, R.id.iv_title_fourth, "field 'ivTitleFourth'", ImageView.class);
    target.rvTangibleGoods = Utils.findRequiredViewAsType(source, R.id.rv_tangible_goods, "field 'rvTangibleGoods'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.layoutMenu = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvBaokuanFirst = Utils.findRequiredViewAsType(source, R.id.rv_bankuan_first, "field 'rvBaokuanFirst'", RecyclerView.class);
    target.rvBaokuanSecond = Utils.findRequiredViewAsType(source, R.id.rv_bankuan_second, "field 'rvBaokuanSecond'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner_baokuan, "field 'ivBannerBaokuan' and method 'showBaokuan'");
    // castView checks that the view already found is an ImageView and throws IllegalStateException
    // otherwise; the untyped reference is kept for the listener.
    target.ivBannerBaokuan = Utils.castView(view, R.id.iv_banner_baokuan, "field 'ivBannerBaokuan'", ImageView.class);
    bannerBaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBaokuan();
      }
    });
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    // No field receives this view; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuperYouActivity target = this.activity;
    // Because activity is nulled just below, a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears every field set in the constructor so the views are no longer reachable through the
    // activity after unbinding.
    target.mTvChangeHost = null;
    target.layoutRedPacket = null;
    target.rvMenu1 = null;
    target.l_paixu = null;
    target.rvSecondActivities = null;
    target.rvVideoActivities = null;
    target.rvSuperZheKouActivities = null;
    target.rvJiaDianActivities = null;
    target.rvSportActivities = null;
    target.rvThirdActivities = null;
    target.rvFourthActivities = null;
    target.ivTitleFourth = null;
    target.rvTangibleGoods = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.appbar = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.ivRedPacket = null;
    target.layoutMenu = null;
    target.coordinatorLayout = null;
    target.rvTab = null;
    target.rvBaokuanFirst = null;
    target.rvBaokuanSecond = null;
    target.ivBannerBaokuan = null;
    target.bgImg = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so the view tree
    // no longer references it.
    tvChangeHostView.setOnClickListener(null);
    tvChangeHostView = null;
    bannerBaokuanView.setOnClickListener(null);
    bannerBaokuanView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Runs last so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
