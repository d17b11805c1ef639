/*
 * Looks up every view that DiscountActivity uses in a source view tree, stores each in the
 * activity's fields, and routes clicks from twelve of them to the activity's single onViewClicked
 * handler. The one-argument constructor uses the window's decor view as the source, so it has to
 * run after the activity's content view is in place. Each clickable view is also kept in a private
 * field here, so unbind can detach its listener later. unbind clears both the activity's fields
 * and these references, and it may be called only once per binding.
 */
package com.zalverix.store.activity.discount;

import android.view.View;
import android.widget.EditText;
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

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, and a second unbind call checks for that null.
   */
  private DiscountActivity activity;

  /**
   * Click sources are held only so unbind can remove their listeners. Each field pairs with one
   * setOnClickListener call in the constructor.
   */
  private View rlClickSearchView;

  private View ivDeleteView;

  private View rltSalesVolume1View;

  private View rltComprehensiveView;

  private View rltSalesVolumeView;

  private View rltCostView;

  private View rltComprehensive1View;

  private View rltCost1View;

  private View rlClickSearch1View;

  private View ivDelete1View;

  /**
   * rltBack and ivMessage have no field on the activity, so these two references are the only way
   * unbind can reach them.
   */
  private View rltBackView;

  private View ivMessageView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity activity) {
    // The decor view is the root of the whole window, so ids from the activity's content layout
    // can be found under it. If this runs before the content is set, the required lookups below
    // fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.activity = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // A clickable view is found once as a plain View and then cast for the typed field. The same
    // instance is stored for unbind, so the listener set here is the one that gets cleared.
    view = Utils.findRequiredView(source, R.id.rl_click_search, "field 'rlClickSearch' and method 'onViewClicked'");
    target.rlClickSearch = Utils.castView(view, R.id.rl_click_search, "field 'rlClickSearch'", RelativeLayout.class);
    this.rlClickSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as the argument. The activity has
        // to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    this.ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sales-volume sort control has a label, an arrow icon and a clickable container, and only
    // the container gets a listener.
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.ivSalevolume1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume1, "field 'ivSalevolume1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume1, "field 'rltSalesVolume1' and method 'onViewClicked'");
    target.rltSalesVolume1 = Utils.castView(view, R.id.rltSalesVolume1, "field 'rltSalesVolume1'", RelativeLayout.class);
    this.rltSalesVolume1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
    target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
    this.rltComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    target.ivSalevolume = Utils.findRequiredViewAsType(source, R.id.iv_salevolume, "field 'ivSalevolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
    target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
    this.rltSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.iv_cost, "field 'ivCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
    target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
    this.rltCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods panels, the two RecyclerViews, the scroll container and the pull-to-refresh
    // wrapper are bound only as fields, with no listeners.
    target.llGoodsChoose = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose, "field 'llGoodsChoose'", LinearLayout.class);
    target.llGoodsMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llGoodsMain'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.rlvTitle2 = Utils.findRequiredViewAsType(source, R.id.rlv_title2, "field 'rlvTitle2'", RecyclerView.class);
    target.rlvDiscountContent = Utils.findRequiredViewAsType(source, R.id.rlv_discount_content, "field 'rlvDiscountContent'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObServableScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    // A second set of sort and search controls (names ending in 1) is bound to its own ids. Both
    // sets dispatch to the same handler, so their ids must stay distinct for the handler to tell
    // them apart.
    target.tvComprehensive1 = Utils.findRequiredViewAsType(source, R.id.tvComprehensive1, "field 'tvComprehensive1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive1, "field 'rltComprehensive1' and method 'onViewClicked'");
    target.rltComprehensive1 = Utils.castView(view, R.id.rltComprehensive1, "field 'rltComprehensive1'", RelativeLayout.class);
    this.rltComprehensive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost1 = Utils.findRequiredViewAsType(source, R.id.tvCost1, "field 'tvCost1'", TextView.class);
    target.ivCost1 = Utils.findRequiredViewAsType(source, R.id.iv_cost1, "field 'ivCost1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost1, "field 'rltCost1' and method 'onViewClicked'");
    target.rltCost1 = Utils.castView(view, R.id.rltCost1, "field 'rltCost1'", RelativeLayout.class);
    this.rltCost1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsChoose1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose1, "field 'llGoodsChoose1'", LinearLayout.class);
    target.llGoodsMain1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_main1, "field 'llGoodsMain1'", LinearLayout.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.etSearch1, "field 'etSearch1'", EditText.class);
    target.ivSearch1 = Utils.findRequiredViewAsType(source, R.id.iv_search1, "field 'ivSearch1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_click_search1, "field 'rlClickSearch1' and method 'onViewClicked'");
    target.rlClickSearch1 = Utils.castView(view, R.id.rl_click_search1, "field 'rlClickSearch1'", RelativeLayout.class);
    this.rlClickSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    this.ivDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch1 = Utils.findRequiredViewAsType(source, R.id.rl_search1, "field 'rlSearch1'", RelativeLayout.class);
    // These two views are bound only for their click handling. The description string names just
    // the method because there is no field to assign.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    this.rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    this.ivMessageView = view;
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
    // The binding is copied to a local before the field is nulled, so the activity's view fields
    // can still be cleared through it afterwards.
    DiscountActivity target = this.activity;
    if (target == null) {
      // Calling unbind a second time lands here, because the first call already set activity to
      // null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling each bound field drops the activity's hold on the view hierarchy after it is torn
    // down. Any later access to these fields in the activity will see null.
    target.etSearch = null;
    target.ivSearch = null;
    target.rlClickSearch = null;
    target.ivDelete = null;
    target.tvSalesVolume1 = null;
    target.ivSalevolume1 = null;
    target.rltSalesVolume1 = null;
    target.rlSearch = null;
    target.tvComprehensive = null;
    target.rltComprehensive = null;
    target.tvSalesVolume = null;
    target.ivSalevolume = null;
    target.rltSalesVolume = null;
    target.tvCost = null;
    target.ivCost = null;
    target.rltCost = null;
    target.llGoodsChoose = null;
    target.llGoodsMain = null;
    target.tvTitle1 = null;
    target.rlvTitle2 = null;
    target.rlvDiscountContent = null;
    target.scrollView = null;
    target.springView = null;
    target.tvComprehensive1 = null;
    target.rltComprehensive1 = null;
    target.tvCost1 = null;
    target.ivCost1 = null;
    target.rltCost1 = null;
    target.llGoodsChoose1 = null;
    target.llGoodsMain1 = null;
    target.tvSearchTitle = null;
    target.llBlank = null;
    target.etSearch1 = null;
    target.ivSearch1 = null;
    target.rlClickSearch1 = null;
    target.ivDelete1 = null;
    target.rlSearch1 = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity, so a view that outlives the binding would otherwise keep the activity
    // reachable.
    this.rlClickSearchView.setOnClickListener(null);
    this.rlClickSearchView = null;
    this.ivDeleteView.setOnClickListener(null);
    this.ivDeleteView = null;
    this.rltSalesVolume1View.setOnClickListener(null);
    this.rltSalesVolume1View = null;
    this.rltComprehensiveView.setOnClickListener(null);
    this.rltComprehensiveView = null;
    this.rltSalesVolumeView.setOnClickListener(null);
    this.rltSalesVolumeView = null;
    this.rltCostView.setOnClickListener(null);
    this.rltCostView = null;
    this.rltComprehensive1View.setOnClickListener(null);
    this.rltComprehensive1View = null;
    this.rltCost1View.setOnClickListener(null);
    this.rltCost1View = null;
    this.rlClickSearch1View.setOnClickListener(null);
    this.rlClickSearch1View = null;
    this.ivDelete1View.setOnClickListener(null);
    this.ivDelete1View = null;
    this.rltBackView.setOnClickListener(null);
    this.rltBackView = null;
    this.ivMessageView.setOnClickListener(null);
    this.ivMessageView = null;
  }
}
