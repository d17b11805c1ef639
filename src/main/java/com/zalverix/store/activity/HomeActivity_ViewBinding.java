/*
 * Wires HomeActivity's layout views into the activity's fields and click handlers, on top of the
 * bindings the parent binding class sets up. The constructor looks up each view by id under the
 * source view, and a missing id or a wrong type makes it throw. It also keeps the three clickable
 * views so their listeners can be detached later. unbind can run once: it clears the activity's
 * fields, detaches the listeners, then lets the superclass clear its own bindings, and a second
 * call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.youth.banner.Banner;
import com.zalverix.store.R;

public class HomeActivity_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private HomeActivity target;

  /**
   * These three views are the ones given click listeners, and they are kept so unbind can detach
   * them; the close view is held only here, not on the activity.
   */
  private View bannerBaokuanView;

  private View debugView;

  private View closeView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The parent bindings are made first, so the base class's fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_debug_view, "field 'mTvChangeHost' and method 'onViewClicked'");
    target.mTvChangeHost = view;
    debugView = view;
    // The debouncing listener lets only the first of a quick burst of taps reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view and the close view both call the same onViewClicked(View), which has to tell
        // them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if the layout holds a
    // different type.
    target.layoutRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_red_packet, "field 'layoutRedPacket'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMenu1 = Utils.findRequiredViewAsType(source, R.id.rv_menu1, "field 'rvMenu1'", RecyclerView.class);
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
    // layoutMenu is bound as a plain View, so no type check is made for it.
    target.layoutMenu = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvBaokuanFirst = Utils.findRequiredViewAsType(source, R.id.rv_bankuan_first, "field 'rvBaokuanFirst'", RecyclerView.class);
    target.rvBaokuanSecond = Utils.findRequiredViewAsType(source, R.id.rv_bankuan_second, "field 'rvBaokuanSecond'", RecyclerView.class);
    // The banner image is looked up once as a View, cast for the typed field, and the uncast
    // reference is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_banner_baokuan, "field 'ivBannerBaokuan' and method 'showBaokuan'");
    target.ivBannerBaokuan = Utils.castView(view, R.id.iv_banner_baokuan, "field 'ivBannerBaokuan'", ImageView.class);
    bannerBaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBaokuan();
      }
    });
    // The close button has no field on the activity; only this binding holds it, for its click
    // listener.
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
    HomeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the guard above.
    this.target = null;

    // Dropping the field references means the activity no longer holds these views after
    // unbinding.
    target.mTvChangeHost = null;
    target.layoutRedPacket = null;
    target.banner = null;
    target.rvMenu1 = null;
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

    // Listeners are removed before the references are cleared, because each listener holds the
    // activity.
    debugView.setOnClickListener(null);
    debugView = null;
    bannerBaokuanView.setOnClickListener(null);
    bannerBaokuanView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Parent unbind comes last, the reverse of the constructor, where the parent bound first.
    super.unbind();
  }
}
