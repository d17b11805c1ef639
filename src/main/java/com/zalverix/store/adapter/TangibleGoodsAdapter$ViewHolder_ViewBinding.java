/*
 * Links TangibleGoodsAdapter.ViewHolder's two @BindView fields to their views in the item layout
 * and clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TangibleGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TangibleGoodsAdapter.ViewHolder target;

  @UiThread
  public TangibleGoodsAdapter$ViewHolder_ViewBinding(TangibleGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, and includes
    // the field name in the message.
    target.ivExcellent = Utils.findRequiredViewAsType(source, R.id.iv_excellent, "field 'ivExcellent'", ImageView.class);
    target.rcvExcellentGoods = Utils.findRequiredViewAsType(source, R.id.rcv_excellent_goods, "field 'rcvExcellentGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TangibleGoodsAdapter.ViewHolder target = this.target;
    // Nulling target makes a second unbind call throw. Both view fields are then cleared so the
    // holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExcellent = null;
    target.rcvExcellentGoods = null;
  }
}
