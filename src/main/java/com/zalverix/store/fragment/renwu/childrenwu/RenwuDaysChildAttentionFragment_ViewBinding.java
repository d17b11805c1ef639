/*
 * Binds RenwuDaysChildAttentionFragment's list, empty-state text and title row, and routes clicks
 * on the more view to its onViewClicked. The click view is kept in a field so unbind can remove
 * its listener. The three view fields are nulled at the same time.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysChildAttentionFragment_ViewBinding implements Unbinder {
  private RenwuDaysChildAttentionFragment target;

  private View attentionMoreView;

  @UiThread
  public RenwuDaysChildAttentionFragment_ViewBinding(final RenwuDaysChildAttentionFragment target,
      View source) {
    this.target = target;

    target.rlvAttention = Utils.findRequiredViewAsType(source, R.id.rlvAttention, "field 'rlvAttention'", RecyclerView.class);
    target.tvEmtryAttention = Utils.findRequiredViewAsType(source, R.id.tvEmtryAttention, "field 'tvEmtryAttention'", TextView.class);
    target.rltAttentionTitleRoot = Utils.findRequiredViewAsType(source, R.id.rltAttentionTitleRoot, "field 'rltAttentionTitleRoot'", RelativeLayout.class);
    // Looked up only to attach the click listener; the fragment has no field for this view.
    View view = Utils.findRequiredView(source, R.id.tvAttentionMore, "method 'onViewClicked'");
    attentionMoreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a quick
    // double tap opens the store list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuDaysChildAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAttention = null;
    target.tvEmtryAttention = null;
    target.rltAttentionTitleRoot = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous listener.
    attentionMoreView.setOnClickListener(null);
    attentionMoreView = null;
  }
}
