/*
 * Shows a coupon list in a RecyclerView. addCoupons keeps only coupons of type 1 or 2 and appends
 * them to an internal list that clearCoupons empties. onBindViewHolder picks the check mark
 * drawable by type and fills in the minimum spend condition, the coupon amount and the expiry
 * text. Each row is inflated from item_coupon, and its sizes are scaled by AutoUtils when the
 * holder is built.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.CouponPageModleBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 优惠券Adapter
 */
public class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponViewHolder> {

    private List<CouponPageModleBean> coupons;
    private Context context;

    public CouponAdapter2(Context mContext){
        this.coupons = new ArrayList<>();
        this.context = mContext;
    }

    /**
     * Appends without clearing, so callers that want a fresh list must call clearCoupons first.
     * Entries whose type is neither 1 nor 2 are silently dropped, and a null list throws.
     */
    public void addCoupons(List<CouponPageModleBean> unUsefulShopCarList){

        for (CouponPageModleBean courtTimeBean:unUsefulShopCarList
             ) {
            switch (courtTimeBean.type){
                case 1:
                    coupons.add(courtTimeBean);
                    break;
                case 2:
                    coupons.add(courtTimeBean);
                    break;
            }

        }
        this.notifyDataSetChanged();
    }

    public void clearCoupons(){
        this.coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder holder = new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        final CouponPageModleBean coupon = coupons.get(position);
        // Only types 1 and 2 reach the list, so one case always matches. The two cases differ only
        // in the background drawable. For example, amountMinus 100 gives "满100¥元可使用", and
        // couponQuota is shown as a plain integer.
        switch (coupon.type){
            case 1:
                holder.checkBox.setBackgroundResource(R.drawable.ic_coupon_passed);
                holder.conditionText.setText("满"+ Integer.toString(coupon.amountMinus)+"¥元可使用");
                holder.moneyText.setText(Integer.toString(coupon.couponQuota));

                holder.timeText.setText("有效期至："+coupon.endTime);
                break;

            case 2:
                holder.checkBox.setBackgroundResource(R.drawable.ic_coupon_used);
                holder.conditionText.setText("满"+ Integer.toString(coupon.amountMinus)+"¥元可使用");
                holder.moneyText.setText(Integer.toString(coupon.couponQuota));

                holder.timeText.setText("有效期至："+coupon.endTime);
                break;
        }

    }

    public interface CouponAmountListener {
        void onAmountChanged(long shopCartProdOperPriceId, double additionalAmount);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkBox;
        TextView conditionText;
        TextView moneyText;
        TextView timeText;
        public CouponViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionText = (TextView) itemView.findViewById(R.id.tvCondition);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            // Runs after the views are found so that the whole inflated row is adjusted by the
            // library's screen-size scaling.
            AutoUtils.auto(itemView);
        }
    }

}
