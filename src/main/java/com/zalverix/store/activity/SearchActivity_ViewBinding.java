/*
 * Connects the search screen's layout to its fields and click handlers. The constructor looks up
 * each view by id and stores it on the activity. A required view that is missing or of the wrong
 * type fails with the quoted field description. Clickable views are kept so their listeners can be
 * removed, and each click goes through a debouncing listener to onViewClicked or to search. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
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

import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a repeat unbind is detected.
   */
  private SearchActivity target;

  /**
   * Clickable views are kept in fields so unbind can detach their listeners.
   */
  private View ivSearchDeleteView;

  private View rltBackView;

  private View btnCancelView;

  private View rlCancelView;

  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rcvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rcvHistoryRecord, "field 'rcvHistoryRecord'", RecyclerView.class);
    target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcvHotSearch, "field 'rcvHotSearch'", RecyclerView.class);
    target.rltRecord = Utils.findRequiredViewAsType(source, R.id.rltRecord, "field 'rltRecord'", RelativeLayout.class);
    target.tvtips1 = Utils.findRequiredViewAsType(source, R.id.tvtips1, "field 'tvtips1'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field and also given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    ivSearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.slSearchList = Utils.findRequiredViewAsType(source, R.id.sl_search_list, "field 'slSearchList'", ObServableScrollView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the activity; only its click is bound, to search.
    view = Utils.findRequiredView(source, 2131297818, "method 'search'");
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
    SearchActivity target = this.target;
    // A second unbind, after target was cleared, is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rcvHistoryRecord = null;
    target.rcvHotSearch = null;
    target.rltRecord = null;
    target.tvtips1 = null;
    target.ivSearchDelete = null;
    target.llSearchHistory = null;
    target.rlvSearchList = null;
    target.slSearchList = null;
    target.rltBack = null;
    target.btnCancel = null;
    target.rlCancel = null;

    // Detaching the listeners drops the references to target that the anonymous click handlers
    // hold.
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
