/*
 * Shows a shop's product categories as a list of names, and a tap on one opens GoodsListActivity
 * for that category. setSortList replaces the list and refreshes. Each bound row's tap carries the
 * shopId given at construction plus the tapped category's id.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.bean.StoreSortV2Bean;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortHolder> {
    private Activity activity;
    /**
     * The constructor always overwrites this default, so it holds whatever shopId was passed in,
     * null included.
     */
    private String shopId="";
    public ArrayList<StoreSortV2Bean> sortList = new ArrayList<>();
    public SortAdapter(Activity activity, String shopId){
        this.activity = activity;
        this.shopId = shopId;
    }

    /**
     * Clears first, so the adapter shows exactly the given list, and an empty list leaves no rows.
     */
    public void setSortList(ArrayList<StoreSortV2Bean> beanlist) {
        sortList.clear();
        sortList.addAll(beanlist);
        notifyDataSetChanged();
    }
    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SortHolder holder = new SortHolder(LayoutInflater.from(activity)
        .inflate(R.layout.item_store_sort_v2,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SortHolder viewHolder, final int position) {
        viewHolder.nameText.setText(sortList.get(position).categoryName);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads sortList at tap time, through the position captured when the row was bound.
               Intent intent = new Intent(activity, GoodsListActivity.class);
                // type is the fixed int 3, and categoryId goes through String.valueOf, so an id of
                // 12 arrives as "12".
                intent.putExtra("type", 3);
                intent.putExtra("shopId", shopId);
                intent.putExtra("categoryId", String.valueOf(sortList.get(position).categoryId));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    class SortHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView nameText;

        public SortHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            AutoUtils.auto(itemView);
        }
    }
}
