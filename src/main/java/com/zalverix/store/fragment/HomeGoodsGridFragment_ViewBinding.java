/*
 * Wires HomeGoodsGridFragment's grid view from the inflated layout and releases it again. The
 * constructor looks up rv_goods as a RecyclerView and stores the target. unbind clears both, and a
 * second unbind throws because the target is already null.
 */
package com.zalverix.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class HomeGoodsGridFragment_ViewBinding implements Unbinder {
  private HomeGoodsGridFragment target;

  @UiThread
  public HomeGoodsGridFragment_ViewBinding(HomeGoodsGridFragment target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
  }
}
