/*
 * Binds a ClasscificShopAdapter.MyHolder to its row view by finding the tv_name TextView and
 * storing it in the holder's tvName field. unbind clears that field once and throws if it is
 * called a second time.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ClasscificShopAdapter$MyHolder_ViewBinding implements Unbinder {
  private ClasscificShopAdapter.MyHolder holder;

  @UiThread
  public ClasscificShopAdapter$MyHolder_ViewBinding(ClasscificShopAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws at bind time if the row lacks tv_name or it is not a TextView,
    // rather than leaving a null for later.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasscificShopAdapter.MyHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
  }
}
