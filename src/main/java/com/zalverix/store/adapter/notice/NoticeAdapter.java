/*
 * Shows message settings as rows, each with a name and a checked toggle whose state comes from the
 * entry's status. replaceMessages loads the list. If a click listener was set before binding, each
 * toggle tap reports the view, the bound position and the entry to that listener, and the adapter
 * itself does not change the entry's status.
 */
package com.zalverix.store.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.notice.MessageConfigurationBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * Public, so callers may read or change entries directly; such changes show only after a
     * notify.
     */
    public List<MessageConfigurationBean> messages = new ArrayList<>();
    private Context context;

    public NoticeAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * beanList must be non-null; its entries replace the old ones and every row is redrawn.
     */
    public void replaceMessages(List<MessageConfigurationBean> beanList) {
        messages.clear();
        messages.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder holder = new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, final int position) {
        final MessageConfigurationBean datas = messages.get(position);
        holder.titleView.setText(datas.messageName);
        // Any nonzero status shows as checked, for example 1 or 2; only 0 shows as unchecked.
        holder.checkBox.setChecked(datas.status != 0);
        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (listener != null) {
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position, datas);
                }
            });
        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moneyView;
        CheckedTextView checkBox;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_notice_title);
            moneyView = itemView.findViewById(R.id.tv_notice_money);
            checkBox = itemView.findViewById(R.id.ctv_notice_choose);
            AutoUtils.auto(itemView);
        }
    }

    private NoticeClickListener listener;


    public interface NoticeClickListener {
        void onItemClick(View v, int t, MessageConfigurationBean messageConfigurationBean);
    }

    public void setOnItemClickListener(NoticeClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }
}
