/*
 * Connects TitleBrowseActivity's annotated fields and click handler to the views in its layout,
 * and undoes that link in unbind. The two-argument constructor looks each view up by id under a
 * root view and stores it in the activity's field. It also routes clicks on the share and back
 * views into onViewClicked, which tells them apart by id.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TitleBrowseActivity_ViewBinding implements Unbinder {
  private TitleBrowseActivity target;

  private View shareView;

  private View backView;

  @UiThread
  public TitleBrowseActivity_ViewBinding(TitleBrowseActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleBrowseActivity_ViewBinding(final TitleBrowseActivity target, View source) {
    this.target = target;

    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.rl_commodity_detail_share, "field 'rlCommodityDetailShare' and method 'onViewClicked'");
    target.rlCommodityDetailShare = Utils.castView(view, R.id.rl_commodity_detail_share, "field 'rlCommodityDetailShare'", RelativeLayout.class);
    shareView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    backView = view;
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
    TitleBrowseActivity target = this.target;
    // A second unbind throws. After the first, the activity's view fields are null and both
    // listeners are removed, so the views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvH5Title = null;
    target.webview = null;
    target.rlCommodityDetailShare = null;

    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
