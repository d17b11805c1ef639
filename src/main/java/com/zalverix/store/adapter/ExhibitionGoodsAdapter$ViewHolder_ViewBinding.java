/*
 * Wires an ExhibitionGoodsAdapter.ViewHolder to its row view. Each of the eight fields is filled
 * from the view with the matching id and cast to its declared widget class, except btnItem, which
 * stays a plain View. A missing id or wrong type makes the constructor throw right away. unbind
 * nulls all eight fields and can run only once; a second call throws because target is cleared
 * first.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ExhibitionGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExhibitionGoodsAdapter.ViewHolder target;

  @UiThread
  public ExhibitionGoodsAdapter$ViewHolder_ViewBinding(ExhibitionGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSold'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    // No type is requested here, so any view class at rl_list_grad is accepted.
    target.btnItem = Utils.findRequiredView(source, R.id.rl_list_grad, "field 'btnItem'");
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tvDikou, "field 'tvDeduction'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivIcon'", ImageView.class);
    target.tvPresentation = Utils.findRequiredViewAsType(source, R.id.tv_presentation, "field 'tvPresentation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.tvPrice = null;
    target.tvSold = null;
    target.tvName = null;
    target.btnItem = null;
    target.tvDeduction = null;
    target.ivIcon = null;
    target.tvPresentation = null;
  }
}
