/*
 * Connects RenwuDaysStoreListActivity to its layout with ButterKnife. The constructor puts the
 * RecyclerView into the activity's list field and sends clicks on two views to onViewClicked.
 * unbind undoes both and may run only once per binding.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysStoreListActivity_ViewBinding implements Unbinder {
  private RenwuDaysStoreListActivity target;

  private View rltBackView;

  private View ivShareView;

  @UiThread
  public RenwuDaysStoreListActivity_ViewBinding(RenwuDaysStoreListActivity target) {
    // The search starts at the window's decor view, so the activity's layout must already be set.
    // If a required id is missing, ButterKnife throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuDaysStoreListActivity_ViewBinding(final RenwuDaysStoreListActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found by a numeric id, not an R.id constant. Both click views call the same
    // onViewClicked, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, 2131296959, "method 'onViewClicked'");
    ivShareView = view;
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
    RenwuDaysStoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
