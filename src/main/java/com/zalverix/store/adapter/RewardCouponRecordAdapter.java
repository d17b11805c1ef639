/*
 * Lists point or balance change records in a RecyclerView, each row showing a title, time, signed
 * amount with an icon, and a running total. couponType is fixed at construction and decides which
 * record class each element is cast to and which field gives the amount. Types 2 and 4 use
 * integral records, 3 uses chain records with an income type, and any other value uses money
 * records. records is an untyped list filled by the constructor and appendData, and the caller
 * refreshes the view after appending.
 */
package com.zalverix.store.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalverix.store.R;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.utils.LayoutUtils;

import java.util.Collection;
import java.util.List;

/**
 * 积分或云计量明细适配器
 */
public class RewardCouponRecordAdapter extends RecyclerView.Adapter<RewardCouponRecordAdapter.ViewHolder> {

    /**
     * Chooses the binder for every row in onBindViewHolder. It cannot change after construction.
     */
    private final int couponType;
    /**
     * May be null, which gives zero rows. Each element must be of the class that couponType
     * expects.
     */
    private List<Object> records;

    public RewardCouponRecordAdapter(Object list, int couponType) {
        // A non-list argument throws ClassCastException here. The caller's list is kept rather
        // than copied, so the caller's later changes to it show up in this adapter.
        this.records = (List<Object>) list;
        this.couponType = couponType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_reward_coupon_record);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The clock icon and audit state are hidden on every bind, so a recycled row never keeps
        // them.
        holder.ivClock.setVisibility(View.GONE);
        holder.tvAuditState.setVisibility(View.GONE);

        // Example: with couponType 3 each element is cast to YFChainListBean.ListBean, and with 5
        // the money binder is used.
        switch (this.couponType) {
            case 2:
                bindIntegralRecordChecked(holder, position);
                break;
            case 3:
                bindChainRecord(holder, position);
                break;
            case 4:
                bindIntegralRecord(holder, position);
                break;
            default:
                bindMoneyRecord(holder, position);
                break;
        }

        Log.e("", "");
    }

    private void bindIntegralRecord(ViewHolder holder, int position) {
        // Casts without checking the type first, so any other element class throws
        // ClassCastException.
        IntegralBean.getIntegralData record = (IntegralBean.getIntegralData) records.get(position);
        holder.tvTitle.setText(record.title);
        holder.tvTime.setText(record.createTime);
        bindAmount(holder, record.integral);
        holder.tvTotal.setText(record.integralMoney);
    }

    private void bindMoneyRecord(ViewHolder holder, int position) {
        // Elements of another class are skipped without binding.
        if (!(records.get(position) instanceof YFMoneyListBean.Record))
            return;
        YFMoneyListBean.Record record = (YFMoneyListBean.Record) records.get(position);
        holder.tvTitle.setText(record.title);
        holder.tvTime.setText(record.createTime);
        bindAmount(holder, record.intoWaterOut);
        holder.tvTotal.setText(record.balance);
    }

    /**
     * The sign comes from the parsed value. "12.5" shows "+12.5" with the plus icon and its
     * colour, "-3" has its minus removed and shows "-3" with the minus icon, and "0" counts as a
     * gain. A null or non-numeric string makes parseDouble throw.
     */
    private void bindAmount(ViewHolder holder, String data) {
        if (Double.parseDouble(data) >= 0) {
            holder.tvAmount.setText("+" + data);
            holder.tvAmount.setTextColor(Color.parseColor("#37aa53"));
            holder.ivMoney.setImageResource(R.drawable.ic_money_plus);
        } else {
            // The minus is removed before one is added back, so the text carries exactly one sign.
            if (data.contains("-")) {
                data = data.replace("-", "");
            }
            holder.tvAmount.setText("-" + data);
            holder.tvAmount.setTextColor(Color.parseColor("#ff5041"));
            holder.ivMoney.setImageResource(R.drawable.ic_money_minus);
        }
    }

    /**
     * Here the sign comes from inOrOut rather than from the value: 1 adds "+", and any other value
     * shows the amount with a single "-".
     */
    private void bindSignedAmount(ViewHolder holder, int inOrOut, String data) {
        if (inOrOut == 1) {
            holder.tvAmount.setText("+" + data);
            holder.tvAmount.setTextColor(Color.parseColor("#37aa53"));
            holder.ivMoney.setImageResource(R.drawable.ic_money_plus);
        } else {
            if (data.contains("-")) {
                data = data.replace("-", "");
            }
            holder.tvAmount.setText("-" + data);
            holder.tvAmount.setTextColor(Color.parseColor("#ff5041"));
            holder.ivMoney.setImageResource(R.drawable.ic_money_minus);
        }
    }

    /**
     * For chain records, getIncomeType gives the sign, changeVal the amount, and afterNum the
     * total.
     */
    private void bindChainRecord(ViewHolder holder, int position) {
        YFChainListBean.ListBean listBean = (YFChainListBean.ListBean) records.get(position);
        holder.tvTitle.setText(listBean.description);
        holder.tvTime.setText(listBean.changeTime);
        bindSignedAmount(holder, listBean.getIncomeType(), listBean.changeVal);
        holder.tvTotal.setText(listBean.afterNum);
    }

    private void bindIntegralRecordChecked(ViewHolder holder, int position) {
        // Same as bindIntegralRecord, except that elements of another class are skipped instead of
        // throwing.
        if (!(records.get(position) instanceof IntegralBean.getIntegralData))
            return;
        IntegralBean.getIntegralData record = (IntegralBean.getIntegralData) records.get(position);
        holder.tvTitle.setText(record.title);
        holder.tvTime.setText(record.createTime);
        bindAmount(holder, record.integral);
        holder.tvTotal.setText(record.integralMoney);
    }

    /**
     * If there are no current rows, the passed list itself becomes records; otherwise its elements
     * are appended. Nothing is notified, so the caller must refresh the adapter. A non-collection
     * argument throws ClassCastException.
     */
    public void appendData(Object list) {
        if (this.records == null || this.records.size() == 0) {
            this.records = (List<Object>) list;
        } else {
            this.records.addAll((Collection<?>) list);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * RewardCouponRecordAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_money)
        ImageView ivMoney;
        @BindView(R.id.iv_clock)
        ImageView ivClock;
        @BindView(R.id.tv_audit_state)
        TextView tvAuditState;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
