/*
 * Shows a list of plain title strings, one item_base_service row per title; binding sets only the
 * send text of each row. setTitles copies the given titles into the adapter's own list but does
 * not notify the RecyclerView, so the caller must refresh the view itself.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class BaseServiceAdapter2 extends RecyclerView.Adapter<BaseServiceAdapter2.BaseServiceHolder> {
    private Context context;
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * This listener is typed with the OnServiceClickListener of BaseServiceAdapter, not the
     * interface declared in this class, and setOnItemClickListener stores it here.
     */
    private BaseServiceAdapter.OnServiceClickListener itemClickListener;

    public BaseServiceAdapter2(Context activity) {
        this.context = activity;
    }

    /**
     * Clears before copying, so each call replaces the titles. A null list throws after the clear.
     */
    public void setTitles(ArrayList<String> mTitlelist) {
        titles.clear();
        titles.addAll(mTitlelist);
    }


    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public BaseServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseServiceHolder holder = new BaseServiceHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_base_service, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseServiceHolder holder, int position) {
        // Each row shows the title at its position. The logo and detail views are looked up by the
        // holder but are not set here.
        holder.sendText.setText(titles.get(position));
    }

    //响应接口建立
    public interface OnServiceClickListener {
        void onItemClick(View view, int position, GoodsListBean.getGoods bean);
    }

    public void setOnItemClickListener(BaseServiceAdapter.OnServiceClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    /**
     * Holder for one title row. It finds the logo, send and detail views once and applies
     * AutoUtils scaling.
     */
    class BaseServiceHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView sendText;
        TextView detailText;

        public BaseServiceHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo2);
            sendText = (TextView) itemView.findViewById(R.id.tv_send);
            detailText = (TextView) itemView.findViewById(R.id.tv_detail);
            AutoUtils.auto(itemView);
        }
    }
}
