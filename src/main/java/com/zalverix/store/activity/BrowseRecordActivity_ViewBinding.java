/*
 * Binds the browse-record screen's views into fields of a BrowseRecordActivity and sends the
 * clicks of ten of them to its single onViewClicked handler. The constructor looks up each
 * required view under a root view, casts it to the field's type and stores it on the activity.
 * Clickable views are also kept in this class. Later, unbind nulls the activity's fields and
 * detaches the listeners from the kept views. A binding is built once, and unbind may be called at
 * most once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;

public class BrowseRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and a null here is how a
   * second unbind is detected.
   */
  private BrowseRecordActivity activity;

  /**
   * Each of these View fields keeps a clickable view, so unbind can remove its listener after the
   * activity's own field has been nulled.
   */
  private View rlAboutmineBackView;

  private View tvClearAllView;

  private View tvEditView;

  private View rltNormalView;

  private View tvFinishView;

  private View ctvSelectView;

  private View rltSelectAllView;

  private View rltMenuView;

  private View rlBrowseRecordDeleteView;

  private View rlShopcarNumView;

  @UiThread
  public BrowseRecordActivity_ViewBinding(BrowseRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws if the view is not a RelativeLayout, so the screen never starts with a half-bound
    // field.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    rlAboutmineBackView = view;
    // Each clickable view gets its own debouncing listener that passes the tapped view to
    // onViewClicked, so that method must tell the views apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearAll, "field 'tvClearAll' and method 'onViewClicked'");
    target.tvClearAll = Utils.castView(view, R.id.tvClearAll, "field 'tvClearAll'", TextView.class);
    tvClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is written as a literal number here and on the next line; both must stay equal so the
    // lookup and the error message refer to the same view.
    view = Utils.findRequiredView(source, 2131298227, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, 2131298227, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltNormal, "field 'rltNormal' and method 'onViewClicked'");
    target.rltNormal = Utils.castView(view, R.id.rltNormal, "field 'rltNormal'", RelativeLayout.class);
    rltNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298236, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, 2131298236, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvSelect, "field 'ctvSelect' and method 'onViewClicked'");
    target.ctvSelect = Utils.castView(view, R.id.ctvSelect, "field 'ctvSelect'", CheckedTextView.class);
    ctvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltSelectAll, "field 'rltSelectAll' and method 'onViewClicked'");
    target.rltSelectAll = Utils.castView(view, R.id.rltSelectAll, "field 'rltSelectAll'", RelativeLayout.class);
    rltSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltMenu, "field 'rltMenu' and method 'onViewClicked'");
    target.rltMenu = Utils.castView(view, R.id.rltMenu, "field 'rltMenu'", LinearLayout.class);
    rltMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The records list is bound as a field only, with no click listener, so no copy of it is kept
    // here. The same holds for tvShopcarNum, llBrowserClearRecord and rlBrowseDatas.
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rcvBrowseRecord, "field 'rvRecords'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_browse_record_delete, "field 'rlBrowseRecordDelete' and method 'onViewClicked'");
    target.rlBrowseRecordDelete = Utils.castView(view, R.id.rl_browse_record_delete, "field 'rlBrowseRecordDelete'", RelativeLayout.class);
    rlBrowseRecordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.llBrowserClearRecord = Utils.findRequiredViewAsType(source, R.id.ll_browser_clear_record, "field 'llBrowserClearRecord'", LinearLayout.class);
    target.rlBrowseDatas = Utils.findRequiredViewAsType(source, R.id.rl_browse_datas, "field 'rlBrowseDatas'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordActivity target = this.activity;
    // Nulling activity first makes a repeated unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these fields lets the activity drop its references to the bound views.
    target.rlAboutmineBack = null;
    target.tvClearAll = null;
    target.tvEdit = null;
    target.rltNormal = null;
    target.tvFinish = null;
    target.ctvSelect = null;
    target.rltSelectAll = null;
    target.rltMenu = null;
    target.rvRecords = null;
    target.rlBrowseRecordDelete = null;
    target.tvShopcarNum = null;
    target.rlShopcarNum = null;
    target.llBrowserClearRecord = null;
    target.rlBrowseDatas = null;

    // Each anonymous listener holds the target activity, so removing it stops the views from
    // keeping the activity reachable.
    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rltNormalView.setOnClickListener(null);
    rltNormalView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ctvSelectView.setOnClickListener(null);
    ctvSelectView = null;
    rltSelectAllView.setOnClickListener(null);
    rltSelectAllView = null;
    rltMenuView.setOnClickListener(null);
    rltMenuView = null;
    rlBrowseRecordDeleteView.setOnClickListener(null);
    rlBrowseRecordDeleteView = null;
    rlShopcarNumView.setOnClickListener(null);
    rlShopcarNumView = null;
  }
}
