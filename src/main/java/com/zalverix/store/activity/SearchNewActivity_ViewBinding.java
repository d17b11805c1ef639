/*
 * Connects SearchNewActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields and gives four views debounced click listeners that call back into
 * the activity's handlers. It keeps its own references to those four clickable views so that
 * unbind can detach their listeners after nulling every activity field. The binding is meant to be
 * unbound once; a second unbind throws.
 */
package com.zalverix.store.activity;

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

import com.androidkun.xtablayout.XTabLayout;
import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

public class SearchNewActivity_ViewBinding implements Unbinder {
  private SearchNewActivity target;

  private View searchDeleteView;

  private View clearView;

  private View backView;

  private View searchView;

  @UiThread
  public SearchNewActivity_ViewBinding(SearchNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'edSearch'", EditText.class);
    target.rcvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rcvHistoryRecord, "field 'rcvHistoryRecord'", RecyclerView.class);
    target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcvHotSearch, "field 'rcvHotSearch'", RecyclerView.class);
    target.rltRecord = Utils.findRequiredViewAsType(source, R.id.rltRecord, "field 'rltRecord'", RelativeLayout.class);
    target.tvtips1 = Utils.findRequiredViewAsType(source, R.id.tvtips1, "field 'tvtips1'", TextView.class);
    // The delete icon needs both a field and a click handler, so it is looked up once, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    searchDeleteView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before passing one on
    // to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.slSearchList = Utils.findRequiredViewAsType(source, R.id.sl_search_list, "field 'slSearchList'", ObServableScrollView.class);
    // iv_clear is stored as a plain View, matching the activity's field type.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'rlCancel' and method 'cancel'");
    target.rlCancel = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // back and search have no field; the view is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared right after, so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.rcvHistoryRecord = null;
    target.rcvHotSearch = null;
    target.rltRecord = null;
    target.tvtips1 = null;
    target.ivSearchDelete = null;
    target.tabLayout = null;
    target.llSearchHistory = null;
    target.rlvSearchList = null;
    target.slSearchList = null;
    target.rlCancel = null;

    // Removing the listeners stops taps after unbind from reaching the released activity.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
