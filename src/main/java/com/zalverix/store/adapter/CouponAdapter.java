/*
 * Copies the given coupons into its own list and binds each row with the quota, the minimum spend
 * and the end date. A tap reports the coupon's id and its current position to the registered
 * OnCouponClickListener; after a successful claim the caller passes that position to removeCoupon,
 * which removes the row with an animation and rebinds the rows after it so their positions stay
 * right.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons that can be claimed (shopping-cart coupon dialog). A tap on a row reports the coupon id
 * and its position; the dialog removes the row once the claim succeeded.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private final List<CouponPageModleBean> coupons = new ArrayList<>();
    private final Context context;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnCouponClickListener listener;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponPageModleBean> list) {
        coupons.clear();
        if (list != null) {
            coupons.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Removes the row at position (ignored when out of range). */
    public void removeCoupon(int position) {
        // Guards against a stale position, e.g. 3 when only 3 rows remain, which would make remove
        // throw.
        if (position < 0 || position >= coupons.size()) {
            return;
        }
        coupons.remove(position);
        notifyItemRemoved(position);
        // Rebinds from the removed position to the end; with 5 rows and position 1 removed, 4
        // remain and the 3 rows now at 1 to 3 are refreshed.
        notifyItemRangeChanged(position, coupons.size() - position);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        final CouponPageModleBean coupon = coupons.get(position);
        // couponQuota is an int and is shown as plain digits, without money formatting.
        holder.moneyText.setText(Integer.toString(coupon.couponQuota));
        holder.conditionText.setText("满" + coupon.amountMinus + "¥元可使用");
        holder.timeText.setText("有效期至：" + coupon.endTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time instead of the bound one, since removals shift
                // rows; NO_POSITION means the row is being removed or not yet laid out.
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    // Takes the coupon from the list at that position, so the id belongs to the
                    // row the user tapped.
                    listener.onCouponClick(coupons.get(current).couponId, current);
                }
            }
        });
    }

    public interface OnCouponClickListener {
        void onCouponClick(long couponId, int position);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkBox;
        TextView conditionText;
        TextView moneyText;
        TextView timeText;

        CouponViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionText = (TextView) itemView.findViewById(R.id.tvCondition);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            // Applies the autolayout library's size adaptation to the inflated row.
            AutoUtils.auto(itemView);
        }
    }
}
