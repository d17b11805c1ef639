/*
 * Shows one section per subcategory: a title from sysCategorySubName and a nested three-column
 * grid of that subcategory's sysCategoryThreeVo entries, handled by ClassifiedGoodsAdapter.
 * setItems replaces the whole list and refreshes all rows. Each holder's inner grid and adapter
 * are created on its first bind and reused afterwards, so later binds only swap the inner data.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsCommodityBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class CategoryFirstAdapter extends RecyclerView.Adapter<CategoryFirstAdapter.CategoryViewHolder> {
    /**
     * Public and mutable. Only setItems also notifies the adapter, so direct edits need a manual
     * refresh.
     */
    public List<GoodsCommodityBean.getSubList> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CategoryFirstAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies arr's elements into items, so later changes to arr are not seen. A null arr makes
     * addAll throw after items has already been cleared.
     */
    public void setItems(List<GoodsCommodityBean.getSubList> arr) {
        items.clear();
        items.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = new CategoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_classcific_first_goods, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        holder.title.setText(items.get(position).sysCategorySubName);
        // A new holder gets a GridLayoutManager with 3 columns and a fresh ClassifiedGoodsAdapter.
        // A recycled holder keeps both, and the cast below depends on every inner adapter set here
        // being a ClassifiedGoodsAdapter.
        if (null == holder.recyclerView.getAdapter()) {
            ClassifiedGoodsAdapter crAdapter = new ClassifiedGoodsAdapter(context);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(crAdapter);
            crAdapter.setItems(items.get(position).sysCategoryThreeVo);
        }else {
            ClassifiedGoodsAdapter crAdapter = (ClassifiedGoodsAdapter) holder.recyclerView.getAdapter();
            crAdapter.setItems(items.get(position).sysCategoryThreeVo);
        }

    }

    /**
     * Stores the listener in onItemClickListener.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.onItemClickListener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_classcific_first_title);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.rlv_classcific_goods_detail);
            AutoUtils.auto(itemView);
        }
    }

}
