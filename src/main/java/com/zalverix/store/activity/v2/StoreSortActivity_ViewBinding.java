/*
 * Connects a StoreSortActivity to its layout. The constructor finds the sort-list RecyclerView by
 * id and stores it in the activity. It also finds three clickable views and routes each one's
 * click to the activity's onViewClicked, passing the tapped view. Those three views are kept in
 * fields so unbind can detach their listeners later. Binding happens once in the constructor on
 * the UI thread; unbind reverses it and may run only once.
 */
package com.zalverix.store.activity.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class StoreSortActivity_ViewBinding implements Unbinder {
  private StoreSortActivity target;

  private View viewRltBack;

  private View viewBtnMore;

  private View viewRltAll;

  @UiThread
  public StoreSortActivity_ViewBinding(StoreSortActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSortActivity_ViewBinding(final StoreSortActivity target, View source) {
    this.target = target;

    View view;
    target.rlvSortList = Utils.findRequiredViewAsType(source, R.id.rlvSortList, "field 'rlvSortList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onViewClicked'");
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAll, "method 'onViewClicked'");
    viewRltAll = view;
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
    StoreSortActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of touching
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSortList = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewRltAll.setOnClickListener(null);
    viewRltAll = null;
  }
}
