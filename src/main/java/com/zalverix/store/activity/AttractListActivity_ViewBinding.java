/*
 * Connects AttractListActivity's eleven annotated view fields and its click handler to views in
 * the layout, and clears them again in unbind. The constructor assigns every field, then gives the
 * back button and the rule text one debounced listener each, both forwarding to onViewClicked.
 * Both clickable views are kept in fields so that unbind can remove their listeners after the
 * target's fields are nulled.
 */
package com.zalverix.store.activity;

import android.view.View;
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

public class AttractListActivity_ViewBinding implements Unbinder {
  private AttractListActivity target;

  private View viewAboutMineBack;

  private View viewTvRule;

  @UiThread
  public AttractListActivity_ViewBinding(AttractListActivity target) {
    // With no explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractListActivity_ViewBinding(final AttractListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent or the view has the wrong type, so every
    // one of these views must exist in the layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObServableScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.layout_content1 = Utils.findRequiredViewAsType(source, R.id.layout_content1, "field 'layout_content1'", LinearLayout.class);
    target.title_Layout = Utils.findRequiredViewAsType(source, R.id.title_Layout, "field 'title_Layout'", LinearLayout.class);
    target.tv_layout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tv_layout'", LinearLayout.class);
    target.layout_recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recyclerView, "field 'layout_recyclerView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.NoData = Utils.findRequiredViewAsType(source, R.id.NoData, "field 'NoData'", LinearLayout.class);
    target.ivAmount1 = Utils.findRequiredViewAsType(source, R.id.ivAmount1, "field 'ivAmount1'", TextView.class);
    target.ivAmount4 = Utils.findRequiredViewAsType(source, R.id.ivAmount4, "field 'ivAmount4'", TextView.class);
    target.ivAmount6 = Utils.findRequiredViewAsType(source, R.id.ivAmount6, "field 'ivAmount6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    viewAboutMineBack = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap on back or the rule
    // link calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewTvRule = view;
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
    AttractListActivity target = this.target;
    // Calling unbind a second time fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.springView = null;
    target.layout_content1 = null;
    target.title_Layout = null;
    target.tv_layout = null;
    target.layout_recyclerView = null;
    target.recyclerView = null;
    target.NoData = null;
    target.ivAmount1 = null;
    target.ivAmount4 = null;
    target.ivAmount6 = null;

    // The listeners are removed because each anonymous listener captures the activity through
    // target.
    viewAboutMineBack.setOnClickListener(null);
    viewAboutMineBack = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
