/*
 * Extends the bottom-tab binding to wire rvTab for ButterKnife. The parent binds the shared tab
 * views, and this class binds and clears only rvTab.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalverix.store.R;

public class MessageCenterActivity_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    // The parent binding runs first, so the inherited tab views are set before rvTab.
    super(target, source);

    this.target = target;

    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
  }

  /**
   * Clears rvTab and drops target before delegating to the parent unbind; a second call throws
   * before reaching the parent.
   */
  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;

    super.unbind();
  }
}
