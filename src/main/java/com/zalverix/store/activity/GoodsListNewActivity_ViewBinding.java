/*
 * Looks up every view GoodsListNewActivity needs by id and stores each in the activity field of
 * the same name. It also sends clicks from eighteen views to the activity's single
 * onViewClicked(View), which has to tell them apart by the view passed in. The constructor does
 * all lookups and wiring at once, so it must run after the activity's content view is set. Views
 * that take a click are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the activity fields are nulled. Most ids come in pairs, one plain and one
 * ending in 1, and both sets are wired the same way.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

/**
 * Holds the activity only between construction and unbind; a null activity field marks the
 * bindings as already cleared.
 */
public class GoodsListNewActivity_ViewBinding implements Unbinder {
  private GoodsListNewActivity activity;

  /**
   * Each View field here is the same object the activity receives, kept so unbind can remove its
   * click listener; the anonymous listener captures the activity, so a listener left attached
   * keeps the activity reachable from the view.
   */
  private View etSearchView;

  private View btnCancelView;

  private View rltComprehensiveView;

  private View rltSalesVolumeView;

  private View rltCostView;

  private View rltStyleView;

  private View rlShopcarNumView;

  private View ivGlSearchplaceView;

  private View ivGlScolltopView;

  private View rltComprehensive1View;

  private View rltSalesVolume1View;

  private View rltCost1View;

  private View rltStyle1View;

  private View rltBack1View;

  private View etSearch1View;

  private View mRlSwitchListView;

  private View mRlSwitchList1View;

  /**
   * rltBack has no matching activity field, so this reference is the only handle on it and exists
   * just for its click listener.
   */
  private View rltBackView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window, not in one sub-tree.
   */
  @UiThread
  public GoodsListNewActivity_ViewBinding(GoodsListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent from source, and the quoted
   * description names the field or method in the message; a layout change that drops or renames an
   * id therefore fails here at startup rather than later as a null field.
   */
  @UiThread
  public GoodsListNewActivity_ViewBinding(final GoodsListNewActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView followed by castView is used where one view both fills a field and takes a
    // click; castView throws if the found view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    etSearchView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // the re-enable it posts after the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnCancel is stored as a plain View with no cast, so any view type with this id satisfies
    // it.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = view;
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that only fill a field and take no
    // click here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.llGoodslistTitle = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title, "field 'llGoodslistTitle'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
    target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
    rltComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The up and down arrow images are plain fields with no listener; any change to them is left
    // to the activity.
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
    target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
    target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
    rltSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
    target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
    target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
    rltCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ctvStyle is cast to ImageView while ctvStyle1 is a CheckedTextView, so the layout must keep
    // these two different types or the cast throws.
    target.ctvStyle = Utils.findRequiredViewAsType(source, R.id.ctv_style, "field 'ctvStyle'", ImageView.class);
    target.ctvStyle1 = Utils.findRequiredViewAsType(source, R.id.ctv_style1, "field 'ctvStyle1'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltStyle, "field 'rltStyle' and method 'onViewClicked'");
    target.rltStyle = Utils.castView(view, R.id.rltStyle, "field 'rltStyle'", RelativeLayout.class);
    rltStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsChoose = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose, "field 'llGoodsChoose'", LinearLayout.class);
    // Field and id names differ here: llSearchToolbar takes ll_goods_main and llNoDataLayout takes
    // ll_goods_search, so search by id, not field name, when editing the layout.
    target.llSearchToolbar = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llSearchToolbar'", LinearLayout.class);
    target.llNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llNoDataLayout'", LinearLayout.class);
    // rlvGrid is bound to the id rlvGradle.
    target.rlvGrid = Utils.findRequiredViewAsType(source, R.id.rlvGradle, "field 'rlvGrid'", RecyclerView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RecyclerView.class);
    target.rlvStore = Utils.findRequiredViewAsType(source, R.id.rlvStore, "field 'rlvStore'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // tvShopcarNum only fills a field; its container rl_shopcar_num, bound next, is what takes the
    // click.
    target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
    target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
    rlShopcarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivGlSearchplace is bound to iv_search_feedback, whose name differs from the field.
    view = Utils.findRequiredView(source, R.id.iv_search_feedback, "field 'ivGlSearchplace' and method 'onViewClicked'");
    target.ivGlSearchplace = Utils.castView(view, R.id.iv_search_feedback, "field 'ivGlSearchplace'", ImageView.class);
    ivGlSearchplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gl_scolltop, "field 'ivGlScolltop' and method 'onViewClicked'");
    target.ivGlScolltop = Utils.castView(view, R.id.iv_gl_scolltop, "field 'ivGlScolltop'", ImageView.class);
    ivGlScolltopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottomFloatWindow takes rl_goods_main, which is a different id from ll_goods_main bound to
    // llSearchToolbar above.
    target.rlBottomFloatWindow = Utils.findRequiredViewAsType(source, R.id.rl_goods_main, "field 'rlBottomFloatWindow'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObServableScrollView.class);
    // From here the ids ending in 1 repeat the comprehensive, sales volume, cost and style views
    // bound above, each with its own field and, where clickable, its own listener reference.
    target.tvComprehensive1 = Utils.findRequiredViewAsType(source, R.id.tvComprehensive1, "field 'tvComprehensive1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive1, "field 'rltComprehensive1' and method 'onViewClicked'");
    target.rltComprehensive1 = Utils.castView(view, R.id.rltComprehensive1, "field 'rltComprehensive1'", RelativeLayout.class);
    rltComprehensive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.ivSalevolumeUp1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up1, "field 'ivSalevolumeUp1'", ImageView.class);
    target.ivSalevolumeDown1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down1, "field 'ivSalevolumeDown1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume1, "field 'rltSalesVolume1' and method 'onViewClicked'");
    target.rltSalesVolume1 = Utils.castView(view, R.id.rltSalesVolume1, "field 'rltSalesVolume1'", RelativeLayout.class);
    rltSalesVolume1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost1 = Utils.findRequiredViewAsType(source, R.id.tvCost1, "field 'tvCost1'", TextView.class);
    target.ivCostUp1 = Utils.findRequiredViewAsType(source, R.id.iv_cost_up1, "field 'ivCostUp1'", ImageView.class);
    target.ivCostDown1 = Utils.findRequiredViewAsType(source, R.id.iv_cost_down1, "field 'ivCostDown1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost1, "field 'rltCost1' and method 'onViewClicked'");
    target.rltCost1 = Utils.castView(view, R.id.rltCost1, "field 'rltCost1'", RelativeLayout.class);
    rltCost1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rltStyle1 takes a click, while its inner control ctvStyle1 was bound earlier beside
    // ctvStyle.
    view = Utils.findRequiredView(source, R.id.rltStyle1, "field 'rltStyle1' and method 'onViewClicked'");
    target.rltStyle1 = Utils.castView(view, R.id.rltStyle1, "field 'rltStyle1'", RelativeLayout.class);
    rltStyle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsChoose1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose1, "field 'llGoodsChoose1'", LinearLayout.class);
    target.llGoodsMain1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_main1, "field 'llGoodsMain1'", LinearLayout.class);
    target.llNoDataLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_search1, "field 'llNoDataLayout1'", LinearLayout.class);
    target.llGoodslistTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title1, "field 'llGoodslistTitle1'", LinearLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", XTabLayout.class);
    // rltBack1 has an activity field, but its unsuffixed partner rltBack, bound last, has none.
    view = Utils.findRequiredView(source, R.id.rltBack1, "field 'rltBack1' and method 'onViewClicked'");
    target.rltBack1 = Utils.castView(view, R.id.rltBack1, "field 'rltBack1'", RelativeLayout.class);
    rltBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSearch1 is cast to TextView, like etSearch, so the layout may use an EditText or any other
    // TextView subclass here.
    view = Utils.findRequiredView(source, R.id.etSearch1, "field 'etSearch1' and method 'onViewClicked'");
    target.etSearch1 = Utils.castView(view, R.id.etSearch1, "field 'etSearch1'", TextView.class);
    etSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearchFilter1 = Utils.findRequiredViewAsType(source, R.id.tv_search_filter1, "field 'mTvSearchFilter1'", TextView.class);
    target.mTvSearchFilter = Utils.findRequiredViewAsType(source, R.id.tv_search_filter, "field 'mTvSearchFilter'", TextView.class);
    // Both switch views call the same onViewClicked, so the activity can tell them apart only by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_switch_list, "field 'mRlSwitchList' and method 'onViewClicked'");
    target.mRlSwitchList = Utils.castView(view, R.id.rl_switch_list, "field 'mRlSwitchList'", RelativeLayout.class);
    mRlSwitchListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_list1, "field 'mRlSwitchList1' and method 'onViewClicked'");
    target.mRlSwitchList1 = Utils.castView(view, R.id.rl_switch_list1, "field 'mRlSwitchList1'", RelativeLayout.class);
    mRlSwitchList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so a missing rltBack id is reported as a view missing
    // for onViewClicked.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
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
    GoodsListNewActivity target = this.activity;
    // A repeated unbind throws instead of passing silently, because the listener references below
    // would already be null and the first setOnClickListener would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the activity's fields drops its references to the view tree; rltBack has no field
    // and so is absent from this list.
    target.etSearch = null;
    target.btnCancel = null;
    target.tabLayout = null;
    target.llGoodslistTitle = null;
    target.tvComprehensive = null;
    target.rltComprehensive = null;
    target.tvSalesVolume = null;
    target.ivSalevolumeUp = null;
    target.ivSalevolumeDown = null;
    target.rltSalesVolume = null;
    target.tvCost = null;
    target.ivCostUp = null;
    target.ivCostDown = null;
    target.rltCost = null;
    target.ctvStyle = null;
    target.ctvStyle1 = null;
    target.rltStyle = null;
    target.llGoodsChoose = null;
    target.llSearchToolbar = null;
    target.llNoDataLayout = null;
    target.rlvGrid = null;
    target.rlvList = null;
    target.rlvStore = null;
    target.springView = null;
    target.tvShopcarNum = null;
    target.rlShopcarNum = null;
    target.ivGlSearchplace = null;
    target.ivGlScolltop = null;
    target.rlBottomFloatWindow = null;
    target.scrollView = null;
    target.tvComprehensive1 = null;
    target.rltComprehensive1 = null;
    target.tvSalesVolume1 = null;
    target.ivSalevolumeUp1 = null;
    target.ivSalevolumeDown1 = null;
    target.rltSalesVolume1 = null;
    target.tvCost1 = null;
    target.ivCostUp1 = null;
    target.ivCostDown1 = null;
    target.rltCost1 = null;
    target.rltStyle1 = null;
    target.llGoodsChoose1 = null;
    target.llGoodsMain1 = null;
    target.llNoDataLayout1 = null;
    target.llGoodslistTitle1 = null;
    target.tabLayout1 = null;
    target.rltBack1 = null;
    target.etSearch1 = null;
    target.mTvSearchFilter1 = null;
    target.mTvSearchFilter = null;
    target.mRlSwitchList = null;
    target.mRlSwitchList1 = null;

    // Each listener is removed before its reference is dropped, since the listener still holds the
    // activity as target; the order among the views does not matter.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    rltComprehensiveView.setOnClickListener(null);
    rltComprehensiveView = null;
    rltSalesVolumeView.setOnClickListener(null);
    rltSalesVolumeView = null;
    rltCostView.setOnClickListener(null);
    rltCostView = null;
    rltStyleView.setOnClickListener(null);
    rltStyleView = null;
    rlShopcarNumView.setOnClickListener(null);
    rlShopcarNumView = null;
    ivGlSearchplaceView.setOnClickListener(null);
    ivGlSearchplaceView = null;
    ivGlScolltopView.setOnClickListener(null);
    ivGlScolltopView = null;
    rltComprehensive1View.setOnClickListener(null);
    rltComprehensive1View = null;
    rltSalesVolume1View.setOnClickListener(null);
    rltSalesVolume1View = null;
    rltCost1View.setOnClickListener(null);
    rltCost1View = null;
    rltStyle1View.setOnClickListener(null);
    rltStyle1View = null;
    rltBack1View.setOnClickListener(null);
    rltBack1View = null;
    etSearch1View.setOnClickListener(null);
    etSearch1View = null;
    mRlSwitchListView.setOnClickListener(null);
    mRlSwitchListView = null;
    mRlSwitchList1View.setOnClickListener(null);
    mRlSwitchList1View = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
  }
}
