/*
 * Binds NoticeActivity's views from the window's decor view and routes clicks on the back layout
 * to onViewClicked through a debouncing listener, following ButterKnife's Unbinder contract.
 * unbind clears the fields and that one listener, and it may be called only once.
 */
package com.zalverix.store.activity;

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

import com.zalverix.store.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Only the back layout gets a listener, so it is the one view this class keeps for unbind to
   * detach.
   */
  private View rlNoticeBackView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_notice_back, "field 'rlNoticeBack' and method 'onViewClicked'");
    target.rlNoticeBack = Utils.castView(view, R.id.rl_notice_back, "field 'rlNoticeBack'", RelativeLayout.class);
    rlNoticeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list, content area, blank image and state text are bound without listeners. A missing id
    // throws IllegalStateException here.
    target.rlvNotice = Utils.findRequiredViewAsType(source, R.id.rlv_notice, "field 'rlvNotice'", RecyclerView.class);
    target.llNoticeContent = Utils.findRequiredViewAsType(source, R.id.ll_notice_content, "field 'llNoticeContent'", LinearLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_showSate, "field 'tvShowState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoticeBack = null;
    target.rlvNotice = null;
    target.llNoticeContent = null;
    target.ivBlank = null;
    target.tvShowState = null;

    rlNoticeBackView.setOnClickListener(null);
    rlNoticeBackView = null;
  }
}
