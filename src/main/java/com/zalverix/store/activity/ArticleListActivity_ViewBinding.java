/*
 * Connects ArticleListActivity's annotated view fields and click handler to views in its layout,
 * and undoes that in unbind. The constructor assigns the four view fields and puts one debounced
 * listener on each of the two clickable views, both routed to onViewClicked. The clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  private View viewRltBack;

  private View viewRltMessage;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.ivArticleIcon = Utils.findRequiredViewAsType(source, R.id.ivArticleIcon, "field 'ivArticleIcon'", ImageView.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcvArticleList, "field 'rcvArticleList'", RecyclerView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltMessage, "method 'onViewClicked'");
    viewRltMessage = view;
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
    ArticleListActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArticleIcon = null;
    target.rcvArticleList = null;
    target.tvArticleTitle = null;
    target.springView = null;

    // The listeners are removed because each anonymous listener captures the activity.
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewRltMessage.setOnClickListener(null);
    viewRltMessage = null;
  }
}
