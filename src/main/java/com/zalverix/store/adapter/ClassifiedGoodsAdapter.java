/*
 * Shows third-level categories as tiles, each with a name and an optional thumbnail, and opens the
 * goods list for a category when its tile is tapped. setItems replaces the backing list and
 * rebinds everything. Each bind loads or clears the image and attaches a throttled click that
 * starts GoodsListActivity with the category id.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.bean.GoodsCommodityBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class ClassifiedGoodsAdapter extends RecyclerView.Adapter<ClassifiedGoodsAdapter.ClassifiedViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Public and mutable, so outside code can change it directly. Such changes only appear after a
     * notify call.
     */
    public List<GoodsCommodityBean.getSubList.getThreeVoList> items = new ArrayList<>();

    public ClassifiedGoodsAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<GoodsCommodityBean.getSubList.getThreeVoList> arr) {
        items.clear();
        items.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public ClassifiedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifiedViewHolder holder = new ClassifiedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classicic_goods, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final ClassifiedViewHolder holder, final int position) {
        final GoodsCommodityBean.getSubList.getThreeVoList item = items.get(position);
        holder.label.setText(item.name);


        // With no image URL the pending Glide request is cleared and the drawable is removed, so a
        // recycled tile does not show the previous category's picture. Otherwise a fixed query
        // suffix is appended to the URL before loading.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageUtils2.loadUrlInto(context, holder.image, item.imgUrl+"?imageView2/1/w/130/h/130");
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        // The click action captures this bind's item, so each rebind attaches a handler for the
        // category now shown.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openCategory(item.id);
            }
        }, holder.root);
    }

    private void openCategory(String categoryId) {

        Intent intent = new Intent(context, GoodsListActivity.class);
        // GoodsListActivity receives a type extra of 6 together with the category id.
        intent.putExtra("type", 6);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class ClassifiedViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView image;
        TextView label;

        public ClassifiedViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_classific_goods);
            image = (ImageView) itemView.findViewById(R.id.iv_classific_goods);
            label = (TextView) itemView.findViewById(R.id.tv_classific_goods);
            AutoUtils.auto(itemView);
        }
    }


}
