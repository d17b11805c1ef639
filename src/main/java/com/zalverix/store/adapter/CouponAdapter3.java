/*
 * Shows a list of coupons in a RecyclerView and reports the user's single choice to a listener.
 * addUsefulCoupons keeps only entries whose type is 3, and onBindViewHolder draws only that type.
 * The background is chosen from isSelected first and from useful second. Tapping a usable coupon
 * either clears its flag or clears every coupon's flag and then sets its own. The listener then
 * gets that coupon's id and quota, or -1 and 0. The selection flag is stored on the bean objects
 * themselves, so any caller holding the same beans sees the change.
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
import app.utils.ToastUtils;

public class CouponAdapter3 extends RecyclerView.Adapter<CouponAdapter3.CouponViewHolder> {

    /**
     * Optional. While it is null, taps still change the selection but nothing is reported.
     */
    private CouponSelectListener selectListener;
    private Context context;
    /**
     * Backing list. It only grows through addUsefulCoupons and only empties through clearCoupons.
     */
    private List<CouponPageModleBean> coupons = new ArrayList<>();

    public CouponAdapter3(Context mContext) {
        this.context = mContext;
    }

    /**
     * Appends to the current rows rather than replacing them, and skips types 1 and 2. For
     * example, an input of [type 1, type 3, type 3] adds two rows. A refresh is requested once for
     * each input element, including skipped ones. An empty input requests none.
     */
    public void addUsefulCoupons(List<CouponPageModleBean> usefulShopCarList) {
        for (CouponPageModleBean bean : usefulShopCarList) {
            switch (bean.type) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    coupons.add(bean);
                    break;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the rows and redraws them. The listener is not called, so a selection reported
     * earlier stays with the caller.
     */
    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponAdapter3.CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponAdapter3.CouponViewHolder holder = new CouponAdapter3.CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponAdapter3.CouponViewHolder holder, int position) {
        // Captured as final so the click listener below acts on the bean bound now. Each rebind of
        // a recycled holder installs a new listener.
        final CouponPageModleBean bean = coupons.get(position);
        // Only type 3 rows get content, which matches the filter in addUsefulCoupons.
        switch (bean.type) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // The selected state wins over usability: a selected coupon shows the selected
                // background even when useful is false.
                if (bean.isSelected) {
                    holder.couponView.setBackgroundResource(R.drawable.ic_coupon_selected);
                } else {
                    if (bean.useful) {
                        holder.couponView.setBackgroundResource(R.drawable.ic_coupon_able);
                    } else {
                        holder.couponView.setBackgroundResource(R.drawable.ic_coupon_disable);
                    }
                }
                holder.couponView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An unusable coupon never changes the selection. Tapping it only shows a
                        // toast.
                        if (bean.useful) {
                            if (bean.isSelected) {
                                bean.isSelected = false;
                                if (selectListener != null) {
                                    // -1 tells the listener that no coupon is selected
                                    selectListener.onCouponSelected(-1, 0);
                                }
                            } else {
                                // Clearing every flag before setting this one lets a single tap
                                // move the choice from one coupon to another.
                                for (CouponPageModleBean other : coupons) {
                                    other.isSelected = false;
                                }
                                bean.isSelected = true;
                                if (selectListener != null) {
                                    selectListener.onCouponSelected(bean.couponId, bean.couponQuota);
                                }
                            }
                            // Uses a full refresh because one tap can change the backgrounds of
                            // two rows, the old choice and the new one.
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showSingle(context, "不到满减金额");
                        }
                    }
                });
                // The empty-string concatenations leave the values unchanged. The row shows
                // amountMinus as the condition, couponQuota as the amount and endTime as given.
                holder.conditionView.setText("" + Integer.toString(bean.amountMinus) + "");
                holder.moneyView.setText(Integer.toString(bean.couponQuota));
                holder.timeView.setText("" + bean.endTime);
                break;
        }

    }

    /**
     * A null argument is ignored, so this method cannot remove a listener that is already set.
     */
    public void setSelectListener(CouponSelectListener listener) {
        if (listener != null) {
            this.selectListener = listener;
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView couponView;
        TextView moneyView;
        TextView conditionView;
        TextView timeView;

        public CouponViewHolder(View itemView) {
            super(itemView);

            couponView = (CheckedTextView) itemView.findViewById(R.id.ctvCoupon);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            conditionView = (TextView) itemView.findViewById(R.id.tvCondition);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            AutoUtils.auto(itemView);
        }


    }


    /**
     * Receives the couponId and couponQuota of the newly selected coupon, or -1 and 0 when the
     * choice is cleared. The int quota is widened to double.
     */
    public interface CouponSelectListener {
        void onCouponSelected(long couponId, double amount);
    }

}
