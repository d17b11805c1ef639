/*
 * Binds ClasscificPageListActivity's seven view fields from its layout and routes clicks on the
 * back area to the activity's onViewClicked(), which finishes it. The constructor fills each field
 * from the given root view. unbind clears every field and the back listener, and may run only
 * once.
 */
package com.zalverix.store.activity;

import android.view.View;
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

public class ClasscificPageListActivity_ViewBinding implements Unbinder {
  private ClasscificPageListActivity target;

  /**
   * The back view has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View rltBackView;

  @UiThread
  public ClasscificPageListActivity_ViewBinding(ClasscificPageListActivity target) {
    // The root is the window's decor view, so the layout must already be set on the activity
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasscificPageListActivity_ViewBinding(final ClasscificPageListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes binding throw, naming
    // the field in the message.
    target.rlvTypeList = Utils.findRequiredViewAsType(source, R.id.rlvTypeList, "field 'rlvTypeList'", RecyclerView.class);
    target.rlvGoodList = Utils.findRequiredViewAsType(source, R.id.rlvGoodList, "field 'rlvGoodList'", RecyclerView.class);
    target.rlvTypeFeatureList = Utils.findRequiredViewAsType(source, R.id.rlvTypeFeatureList, "field 'rlvTypeFeatureList'", RecyclerView.class);
    target.rltFeatureRoot = Utils.findRequiredViewAsType(source, R.id.rltFeatureRoot, "field 'rltFeatureRoot'", RelativeLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltEmtry = Utils.findRequiredViewAsType(source, R.id.rltEmtry, "field 'rltEmtry'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasscificPageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails at the check above.
    this.target = null;

    target.rlvTypeList = null;
    target.rlvGoodList = null;
    target.rlvTypeFeatureList = null;
    target.rltFeatureRoot = null;
    target.springView = null;
    target.rltEmtry = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous class that holds the activity through the captured
    // target.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
  }
}
