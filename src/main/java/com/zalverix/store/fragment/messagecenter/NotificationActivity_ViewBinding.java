/*
 * Fills a NotificationActivity's notice banner and list fields and routes taps on the notice icon
 * and notice text to onViewClicked. The one-argument constructor searches the window's decor view,
 * so the activity's content must already be set; the two-argument form takes any root. Six views
 * become fields on the activity, and two of them also get debouncing listeners. unbind nulls all
 * six fields and both listeners, after which the activity must not use them; a second call throws.
 */
package com.zalverix.store.fragment.messagecenter;

import android.view.View;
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

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View ivNoticeView;

  private View tvNoticeView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    // castView throws when the view found under iv_notice is not an ImageView, so the layout and
    // the field type must agree.
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set for these four views; they only fill the activity's fields.
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoticeData = Utils.findRequiredViewAsType(source, R.id.tvNoticeData, "field 'tvNoticeData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotice = null;
    target.tvNotice = null;
    target.rlNotice = null;
    target.springView = null;
    target.recyclerView = null;
    target.tvNoticeData = null;

    // The listeners capture the activity, so clearing them drops the views' reference to it.
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
