/*
 * Binds StoreActivity's layout with ButterKnife. Twenty-seven views are written into activity
 * fields, and fourteen clickable views all forward to the activity's onViewClicked. Six of the
 * clickable views, such as tvSearch and rltBack, are both fields and click targets, found once and
 * cast to their field type. The other eight are bound for clicks only and live solely in this
 * object. unbind clears every activity field, detaches all fourteen listeners and throws if run
 * twice.
 */
package com.zalverix.store.activity.v2;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalverix.store.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * The fourteen View fields below exist so unbind can remove each listener, and only unbind reads
   * them.
   */
  private View tvSearchView;

  private View rltBackView;

  private View ivStoreIconView;

  private View rlvAttentionView;

  private View rlvClasscificShopView;

  private View rlvKeFuView;

  private View btnDaysMissionView;

  private View btnSubmitView;

  private View btnInfoView;

  private View btnLeftView;

  private View rltHeadPageView;

  private View rltAllGoodsView;

  private View rltNewGoodsView;

  private View rltActionView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    // Stored first so that unbind can detect a cleared binding and still reach the activity.
    this.target = target;

    View view;
    // The first missing or wrongly typed view stops binding with IllegalStateException, and the
    // fields after it stay unset.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvHeadPage = Utils.findRequiredViewAsType(source, R.id.tvHeadPage, "field 'tvHeadPage'", TextView.class);
    // The view*Page fields are plain View, so only their presence is checked, not their type.
    target.viewHeadPage = Utils.findRequiredView(source, R.id.viewHeadPage, "field 'viewHeadPage'");
    target.tvAllGoodsPage = Utils.findRequiredViewAsType(source, R.id.tvAllGoodsPage, "field 'tvAllGoodsPage'", TextView.class);
    target.viewAllGoodsPage = Utils.findRequiredView(source, R.id.viewAllGoodsPage, "field 'viewAllGoodsPage'");
    target.tvNewGoodsPage = Utils.findRequiredViewAsType(source, R.id.tvNewGoodsPage, "field 'tvNewGoodsPage'", TextView.class);
    target.viewNewGoodsPage = Utils.findRequiredView(source, R.id.viewNewGoodsPage, "field 'viewNewGoodsPage'");
    target.tvActionPage = Utils.findRequiredViewAsType(source, R.id.tvActionPage, "field 'tvActionPage'", TextView.class);
    target.viewActionPage = Utils.findRequiredView(source, R.id.viewActionPage, "field 'viewActionPage'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Found once as a plain View so the same object can be cast into the field and also given the
    // listener. The error message names both uses.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    // castView throws IllegalStateException naming tvSearch if the view is not a TextView.
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Every listener here is debounced: a click that arrives before the previous one has been
    // handled on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rltSearch is found by a numeric id, not an R.id name. findRequiredViewAsType still requires
    // a RelativeLayout there.
    target.rltSearch = Utils.findRequiredViewAsType(source, 2131297818, "field 'rltSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStoreIcon, "field 'ivStoreIcon' and method 'onViewClicked'");
    target.ivStoreIcon = Utils.castView(view, R.id.ivStoreIcon, "field 'ivStoreIcon'", ImageView.class);
    ivStoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tvStorename, "field 'tvStorename'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // ivBack is only a field. Unlike rltBack above, it gets no listener here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    // Field names and ids differ here and below (ivClasscific is img_classcific_shop, ivKeFu is
    // img_kefu), so search layouts by the id, not the field name.
    target.ivClasscific = Utils.findRequiredViewAsType(source, R.id.img_classcific_shop, "field 'ivClasscific'", ImageView.class);
    target.ivKeFu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'ivKeFu'", ImageView.class);
    target.check_attetion = Utils.findRequiredViewAsType(source, R.id.check_attetion, "field 'check_attetion'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rlvAttention, "field 'rlvAttention' and method 'onViewClicked'");
    target.rlvAttention = Utils.castView(view, R.id.rlvAttention, "field 'rlvAttention'", RelativeLayout.class);
    rlvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The app bar pieces from here on are bound as fields only, and this class attaches no
    // behaviour to them.
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.animeRoot = Utils.findRequiredViewAsType(source, R.id.anime_root, "field 'animeRoot'", RelativeLayout.class);
    target.iv_store_banner_bg = Utils.findRequiredViewAsType(source, R.id.iv_store_banner_bg, "field 'iv_store_banner_bg'", ImageView.class);
    // The layout id is rlv_classcific_shop, the field is rlvClasscific_shop and the kept view is
    // rlvClasscificShopView. All three refer to the same view.
    view = Utils.findRequiredView(source, R.id.rlv_classcific_shop, "field 'rlvClasscific_shop' and method 'onViewClicked'");
    target.rlvClasscific_shop = Utils.castView(view, R.id.rlv_classcific_shop, "field 'rlvClasscific_shop'", RelativeLayout.class);
    rlvClasscificShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_kefu, "field 'rlvKeFu' and method 'onViewClicked'");
    target.rlvKeFu = Utils.castView(view, R.id.rlv_kefu, "field 'rlvKeFu'", RelativeLayout.class);
    rlvKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor, eight views are bound only for clicks and only by
    // numeric id. The activity has no field for them, so onViewClicked must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, 2131296447, "method 'onViewClicked'");
    btnDaysMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296459, "method 'onViewClicked'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296461, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297784, "method 'onViewClicked'");
    rltHeadPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297753, "method 'onViewClicked'");
    rltAllGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297802, "method 'onViewClicked'");
    rltNewGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click-only view. As with the rest, a missing id throws here after the
    // earlier fields and listeners have already been set.
    view = Utils.findRequiredView(source, 2131297748, "method 'onViewClicked'");
    rltActionView = view;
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
    // The local copy keeps the activity reachable after the field is nulled for the double-unbind
    // check.
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-seven activity fields set in the constructor are cleared, including the six that
    // share a view with a listener.
    target.viewpager = null;
    target.tvHeadPage = null;
    target.viewHeadPage = null;
    target.tvAllGoodsPage = null;
    target.viewAllGoodsPage = null;
    target.tvNewGoodsPage = null;
    target.viewNewGoodsPage = null;
    target.tvActionPage = null;
    target.viewActionPage = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rltSearch = null;
    target.rltBack = null;
    target.ivStoreIcon = null;
    target.tvStorename = null;
    target.appBarLayout = null;
    target.ivBack = null;
    target.iv_attention = null;
    target.ivClasscific = null;
    target.ivKeFu = null;
    target.check_attetion = null;
    target.rlvAttention = null;
    target.collapsingLayout = null;
    target.animeRoot = null;
    target.iv_store_banner_bg = null;
    target.rlvClasscific_shop = null;
    target.rlvKeFu = null;

    // Each of the fourteen kept views loses its listener before its reference is dropped, so no
    // view keeps the anonymous listener that holds the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivStoreIconView.setOnClickListener(null);
    ivStoreIconView = null;
    rlvAttentionView.setOnClickListener(null);
    rlvAttentionView = null;
    rlvClasscificShopView.setOnClickListener(null);
    rlvClasscificShopView = null;
    rlvKeFuView.setOnClickListener(null);
    rlvKeFuView = null;
    btnDaysMissionView.setOnClickListener(null);
    btnDaysMissionView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    rltHeadPageView.setOnClickListener(null);
    rltHeadPageView = null;
    rltAllGoodsView.setOnClickListener(null);
    rltAllGoodsView = null;
    rltNewGoodsView.setOnClickListener(null);
    rltNewGoodsView = null;
    rltActionView.setOnClickListener(null);
    rltActionView = null;
  }
}
