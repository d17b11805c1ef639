/*
 * Displays a fixed list of service entries parsed from one delimited string, each row showing a
 * name and a detail text. The constructor splits the string into entries, and onBindViewHolder
 * splits each entry again at a full-width colon. The item count is therefore the number of
 * entries.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;

public class BaseServiceAdapter extends RecyclerView.Adapter<BaseServiceAdapter.BaseServiceViewHolder> {

    private Context context;
    private OnServiceClickListener itemClickListener;
    private String[] services;

    // Entries are separated by '|', each one as "name：detail".
    public BaseServiceAdapter(Context activity,String strBService) {
        this.context = activity;
        // The regex [|] matches a literal pipe. For "Free delivery：Same day|Returns：7 days" this
        // gives two rows. A trailing pipe adds no empty row, since split drops trailing empty
        // strings, but an empty input still yields one empty entry.
        services = strBService.split("[|]");
    }


    @Override
    public int getItemCount() {
        return services.length;
    }

    class BaseServiceViewHolder extends RecyclerView.ViewHolder {

        TextView sendText, detailText;
        ImageView logo;

        public BaseServiceViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo2);
            sendText = (TextView) itemView.findViewById(R.id.tv_send);
            detailText = (TextView) itemView.findViewById(R.id.tv_detail);
            AutoUtils.auto(itemView);
        }
    }

    @Override
    public BaseServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseServiceViewHolder holder = new BaseServiceViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_base_service, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseServiceViewHolder holder, final int position) {
        // Each entry needs a full-width colon; without one, index 1 is out of range and binding
        // throws. Text after a second colon is not shown.
        holder.sendText.setText(services[position].split("[：]")[0]);
        holder.detailText.setText(services[position].split("[：]")[1]);



    }

    public interface OnServiceClickListener {
        void onItemClick(View view, int position, GoodsListBean.getGoods product);
    }

    public void setOnItemClickListener(OnServiceClickListener listener){
        this.itemClickListener = listener;

    }

}
