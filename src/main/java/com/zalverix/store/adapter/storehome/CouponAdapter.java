/*
 * Shows the store page's coupon cards in a RecyclerView, one card per coupon, each showing only
 * the coupon name; replaceCoupons swaps in a new list and redraws every card, and the cards have
 * no click handling.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.StoreHeadPageV2Bean;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

/** 店铺首页优惠券卡片适配器  */
public class CouponAdapter
  extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder>
{
  private Activity activity;
  private ArrayList<StoreHeadPageV2Bean.Coupon> coupons = new ArrayList();
  
  public CouponAdapter(Activity context)
  {
    this.activity = context;
  }
  
  /**
   * Clears and refills the adapter's own list rather than keeping the caller's, then asks
   * RecyclerView to rebind every visible card.
   */
  public void replaceCoupons(ArrayList<StoreHeadPageV2Bean.Coupon> list)
  {
    this.coupons.clear();
    this.coupons.addAll(list);
    notifyDataSetChanged();
  }
  
  public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Inflates with the parent for layout params but without attaching, because RecyclerView adds
    // the item view itself.
    CouponViewHolder holder = new CouponViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_store_head_page_coupon_v2, parent, false));
    return holder;
  }
  
  public void onBindViewHolder(CouponViewHolder holder, int position)
  {
    holder.couponText.setText(this.coupons.get(position).couponName);
  }
  
  public int getItemCount()
  {
    return this.coupons.size();
  }
  
  class CouponViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView couponText;
    
    public CouponViewHolder(View itemView)
    {
      super(itemView);
      this.couponText = ((TextView)itemView.findViewById(R.id.tvCouponText));
      AutoUtils.auto(itemView);
    }
  }
}
