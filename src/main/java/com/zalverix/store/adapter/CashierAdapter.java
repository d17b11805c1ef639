/*
 * Lists payment channels, each with a logo, a name and a check mark whose activated state means
 * "checked". setPayChannels replaces the list and refreshes it. onBindViewHolder shows each
 * channel's isChecked value. If a listener was set before binding, a tap on the row flips the
 * check mark and reports the new state along with the channel's payKey, keyValue and payName. The
 * public selectedPosition field records which row was tapped last.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class CashierAdapter extends RecyclerView.Adapter<CashierAdapter.CashierHolder> {
    private List<LFCashierBean> payChannels = new ArrayList<>();
    /**
     * Stays -1 until a row is tapped. After that it holds the position of the last tap, whether
     * that tap checked or unchecked the row.
     */
    public int selectedPosition = -1;
    private Context context;
    private OnPayChannelClickListener itemClickListener;

    public CashierAdapter(Context context) {
        this.context = context;
    }

    public void setPayChannels(List<LFCashierBean> mlfCashierBean) {
        payChannels.clear();
        payChannels.addAll(mlfCashierBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payChannels.size();
    }

    @Override
    public CashierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cashier_new, parent, false);
        CashierHolder holder = new CashierHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CashierHolder holder, final int position) {
        ImageUtils2.loadUrlInto(context, holder.logoImage, payChannels.get(position).payLogo);
        holder.nameText.setText(payChannels.get(position).payName);
        // The shown state comes from the bean's isChecked value. A tap changes only the view's
        // activated state, not the bean, so a later rebind shows isChecked again.
        holder.checkBox.setActivated(payChannels.get(position).isChecked);
        // The click handler is attached only when a listener exists at bind time. Rows bound
        // before setOnItemClickListener was called get no handler until they are bound again.
        if (itemClickListener != null) {
            holder.payLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check mark is toggled first, so the listener receives the new state:
                    // tapping a row that shows unchecked reports true.
                    holder.checkBox.setActivated(!holder.checkBox.isActivated());
                    itemClickListener.onItemClick(holder.checkBox.isActivated(), position, payChannels.get(position).payKey,
                            payChannels.get(position).keyValue, payChannels.get(position).payName);
                    selectedPosition = position;
                }
            });
        }
    }

    public interface OnPayChannelClickListener {
        void onItemClick(boolean isChecked, int position, String payChannel, String keyValue, String name);
    }

    public void setOnItemClickListener(OnPayChannelClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    /**
     * Holder for one channel row. The check mark is a plain ImageView that the adapter drives
     * through its activated state.
     */
    class CashierHolder extends RecyclerView.ViewHolder {
        private RelativeLayout payLayout;
        private ImageView logoImage;
        private TextView nameText;
        private ImageView checkBox;

        public CashierHolder(View itemView) {
            super(itemView);
            payLayout = (RelativeLayout) itemView.findViewById(R.id.rltPay);
            logoImage = (ImageView) itemView.findViewById(R.id.ivLogoPay);
            nameText = (TextView) itemView.findViewById(R.id.tvNamePay);
            checkBox = (ImageView) itemView.findViewById(R.id.ctvPay);
            AutoUtils.autoSize(itemView);
        }
    }
}
