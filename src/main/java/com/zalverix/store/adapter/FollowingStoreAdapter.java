/*
 * Shows the stores the user follows and switches between two modes. In browse mode, tapping a logo
 * opens StoreActivity for that merchant. In edit mode, tapping the select mark or the logo toggles
 * that shop's ischecked flag. The flags live on the shop beans themselves, so isAllChecked,
 * getCheckedCount, toggleAllChecked and getCheckedIds read the same state the rows draw. After a
 * row toggle or removeShopsByIds, the listener receives the all-selected state and the checked
 * count.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.FollowingStoresBean;
import com.zalverix.store.utils.CircleTransform;
import com.zalverix.store.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class FollowingStoreAdapter extends RecyclerView.Adapter<FollowingStoreAdapter.StoreViewHolder> {
    /**
     * Holds the rows' shop beans. setShops replaces the contents, addShops appends to them and
     * removeShopsByIds deletes from them.
     */
    private ArrayList<FollowingStoresBean.getAShop> shops = new ArrayList<FollowingStoresBean.getAShop>();
    private boolean editMode = false;
    private OnSelectionChangedListener listener;
    private Activity activity;

    public FollowingStoreAdapter(Activity activity, OnSelectionChangedListener listener) {
        // The listener may stay null; every callback site checks it before calling.
        if (listener != null) {
            this.listener = listener;
        }
        this.activity = activity;
    }

    /**
     * Redraws every row so the select marks appear or disappear and the click handlers are rebound
     * for the new mode.
     */
    public void setEditMode(boolean editType) {
        editMode = editType;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing shops and applies the given mode in the same redraw.
     */
    public void addShops(List<FollowingStoresBean.getAShop> productBeans, boolean editType) {
        this.editMode = editType;
        this.shops.addAll(productBeans);
        notifyDataSetChanged();
    }

    public void setShops(List<FollowingStoresBean.getAShop> productBeans, boolean editType) {
        this.editMode = editType;
        shops.clear();
        shops.addAll(productBeans);
        notifyDataSetChanged();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_all_following_store);
        return new StoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final StoreViewHolder holder, final int position) {
        FollowingStoresBean.getAShop productBean = shops.get(position);
        RequestOptions options = new RequestOptions().centerInside().transform(new CircleTransform(activity));
        Glide.with(activity).load(productBean.merchantLogo).apply(options).into(holder.icon);

        holder.nameText.setText(shops.get(position).merchantName);

        // Both branches set the select mark's visibility and the logo's click listener, so a
        // recycled holder gets the behaviour of the current mode.
        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);

            if (shops.get(position).ischecked) {
                holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
            } else {
                holder.selectIcon.setBackgroundResource(R.drawable.register_normal);
            }

            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's flag, repaints only this row's mark, then reports the new
                    // totals. setEditMode and toggleAllChecked redraw without notifying the
                    // listener.
                    if (shops.get(position).ischecked) {
                        shops.get(position).ischecked = false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);

                    } else {
                        shops.get(position).ischecked = true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }

                    if (listener != null) {
                        listener.onSelectionChanged(isAllChecked(), getCheckedCount());
                    }
                }
            });

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode the logo toggles selection exactly like the select mark.
                    if (shops.get(position).ischecked) {
                        shops.get(position).ischecked = false;
                        holder.selectIcon.setBackgroundResource(R.drawable.register_normal);

                    } else {
                        shops.get(position).ischecked = true;
                        holder.selectIcon.setBackgroundResource(R.drawable.base_service_ok);
                    }

                    if (listener != null) {
                        listener.onSelectionChanged(isAllChecked(), getCheckedCount());
                    }
                }
            });
        } else {
            holder.selectIcon.setVisibility(View.GONE);

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StoreActivity.class);
                    intent.putExtra("merchantId", shops.get(position).merchantId);
                    activity.startActivity(intent);
                }
            });
        }

        // The enter text opens the store in both modes.
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", shops.get(position).merchantId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Returns true for an empty list, because no shop fails the check. A removal that empties the
     * list therefore reports allSelected true with a count of 0.
     */
    public boolean isAllChecked() {
        for (int i = 0; i < shops.size(); i++) {
            if (!shops.get(i).ischecked) {
                return false;
            }
        }

        return true;
    }

    /**
     * If every shop is checked, all are cleared; otherwise all are set. For example, with 2 of 5
     * checked, one call checks all 5 and a second call clears all 5.
     */
    public void toggleAllChecked() {
        if (isAllChecked()) {
            for (int i = 0; i < shops.size(); i++) {
                shops.get(i).ischecked = false;
            }
        } else {
            for (int i = 0; i < shops.size(); i++) {
                shops.get(i).ischecked = true;
            }
        }

        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int checkedCount = 0;
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).ischecked) {
                checkedCount++;
            }
        }

        return checkedCount;
    }

    /**
     * Joins the merchantIds of checked shops with commas, in list order. A comma is added only
     * once the string is non-empty, so if only the shops at indexes 1 and 2 are checked, with ids
     * "7" and "9", the result is "7,9" with no leading comma. Nothing checked gives an empty
     * string.
     */
    public String getCheckedIds() {
        String shopIds  = "";
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).ischecked) {
                if (i == 0) {
                    shopIds +=  shops.get(i).merchantId;
                } else {
                    if (!shopIds.equals("")) {
                        shopIds += "," + shops.get(i).merchantId;
                    } else {
                        shopIds += shops.get(i).merchantId;
                    }
                }
            }
        }

        return shopIds;
    }

    /**
     * Splits the comma-separated ids, the format getCheckedIds returns. For each id it deletes the
     * last shop whose merchantId matches, and skips ids with no match. It then reports the
     * recomputed totals and redraws all rows.
     */
    public void removeShopsByIds(String shopIds) {
        String[] ids = shopIds.split(",");

        for (int i = 0; i < ids.length; i++) {
            int delPosition = -1;

            for (int n = 0; n < shops.size(); n++) {
                if (shops.get(n).merchantId.equals(ids[i])) {
                    delPosition = n;
                }
            }

            if (delPosition != -1) {
                shops.remove(delPosition);
            }
        }

        if (listener != null) {
            listener.onSelectionChanged(isAllChecked(), getCheckedCount());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon;
        ImageView icon;
        TextView nameText;
        TextView enterText;

        public StoreViewHolder(View itemView) {
            super(itemView);
            selectIcon = (ImageView)itemView.findViewById(R.id.ivSelect);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameText = (TextView)itemView.findViewById(R.id.tvName);
            enterText = (TextView)itemView.findViewById(R.id.tvEnter);

            AutoUtils.auto(itemView);
        }
    }

    /**
     * Called with whether every shop is checked and how many are.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allSelected, int count);
    }
}
