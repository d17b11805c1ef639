/*
 * Shows followed goods in a RecyclerView and offers an edit mode in which rows become checkable
 * for batch actions. The host fills the list with setGoods or appendGoods, and both also set the
 * edit flag. It switches modes with setEditMode, and every one of these calls triggers a full
 * rebind. Selection lives in each item's ischecked field, so it survives rebinds and is read by
 * isAllSelected, getSelectedCount and getSelectedIds. After a tap toggles a row, or
 * removeGoodsByIds deletes rows, the listener gets the all-selected flag and the checked count.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.AttentionGoodsBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class AttentionGoodsAdapter extends RecyclerView.Adapter<AttentionGoodsAdapter.GoodsViewHolder> {

    private Activity activity;
    private boolean isEditMode = false;
    /**
     * Optional and may stay null; every callback site checks for null before calling it.
     */
    private OnSelectionChangedListener listener;

    /**
     * Owned by the adapter: callers' lists are copied into it with addAll, so later adds or
     * removes on those lists are not seen here. The item objects themselves are shared, so
     * ischecked changes are visible to whoever holds them.
     */
    private List<AttentionGoodsBean.getAGoods> goods = new ArrayList<>();

    public AttentionGoodsAdapter(Activity context, OnSelectionChangedListener listener) {
        if (listener != null) this.listener = listener;
        activity = context;
    }

    /**
     * Adds to the end without clearing, so items already shown keep their checked flags.
     */
    public void appendGoods(List<AttentionGoodsBean.getAGoods> list, boolean isEditType) {
        this.isEditMode = isEditType;

        goods.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, and each item keeps whatever ischecked value it arrives with.
     */
    public void setGoods(List<AttentionGoodsBean.getAGoods> list, boolean isEditType) {
        this.isEditMode = isEditType;

        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEditType) {
        this.isEditMode = isEditType;

        notifyDataSetChanged();
    }

    /**
     * Works like a select-all button: if every item is checked, all are unchecked, otherwise all
     * become checked. For example, 2 of 3 checked leads to all 3 checked. An empty list counts as
     * all selected, so nothing changes. The listener is not notified here.
     */
    public void toggleSelectAll() {
        if (isAllSelected()) {
            for (int i = 0; i < goods.size(); i++) {
                goods.get(i).ischecked = false;
            }
        } else {
            for (int i = 0; i < goods.size(); i++) {
                goods.get(i).ischecked = true;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(activity).inflate(R.layout.item_list_following_goods, parent, false);

        return new GoodsViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        final AttentionGoodsBean.getAGoods item = goods.get(position);

        ImageUtils2.displayRoundedImage(item.imgUrl, 10, 15, R.drawable.blank, holder.icon);
        holder.nameText.setText(item.title);
        holder.coinText.setText("¥");

        holder.priceText.setText(item.price);
        // An onlineType of 1 shows the item as on sale: the off-shelf label is hidden, the bonus
        // text is shown and the price is red. Any other value grays the price and shows the
        // off-shelf label instead.
        if (item.onlineType == 1) {
            holder.offShelfLabel.setVisibility(View.GONE);
            holder.bonusText.setVisibility(View.VISIBLE);
            holder.coinText.setTextColor(Color.parseColor("#ff5041"));
            holder.priceText.setTextColor(Color.parseColor("#ff5041"));
        } else {
            holder.offShelfLabel.setVisibility(View.VISIBLE);
            holder.bonusText.setVisibility(View.GONE);
            holder.coinText.setTextColor(Color.parseColor("#aeadad"));
            holder.priceText.setTextColor(Color.parseColor("#aeadad"));
        }
        // The bonus text is filled only when yunFuBao is non-null, not "0" and not empty.
        // Otherwise it is blanked so that a recycled row does not keep the previous item's text.
        String yunFuBao = item.yunFuBao;
        if (yunFuBao != null && !yunFuBao.equals("0") && !item.yunFuBao.equals("")) {
            holder.bonusText.setText("补贴券+" + item.yunFuBao);
        } else {
            holder.bonusText.setText("");
        }

        // Only the last row hides its divider. The else branch must set it visible again because
        // row views are recycled.
        if (position == goods.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // In edit mode the checkbox, root, icon and name all toggle the same item. Each handler
        // flips ischecked and swaps the checkbox drawable directly, without a rebind. It then
        // rescans the whole list for the listener's totals.
        if (isEditMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.ischecked) {
                holder.checkBox.setBackgroundResource(R.drawable.base_service_ok);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.register_normal);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.ischecked) {
                        item.ischecked = false;
                        holder.checkBox.setBackgroundResource(R.drawable.register_normal);
                    } else {
                        item.ischecked = true;
                        holder.checkBox.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(isAllSelected(), getSelectedCount());
                    }
                }
            });

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.ischecked) {
                        item.ischecked = false;
                        holder.checkBox.setBackgroundResource(R.drawable.register_normal);
                    } else {
                        item.ischecked = true;
                        holder.checkBox.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(isAllSelected(), getSelectedCount());
                    }
                }
            });

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.ischecked) {
                        item.ischecked = false;
                        holder.checkBox.setBackgroundResource(R.drawable.register_normal);
                    } else {
                        item.ischecked = true;
                        holder.checkBox.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(isAllSelected(), getSelectedCount());
                    }
                }
            });

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.ischecked) {
                        item.ischecked = false;
                        holder.checkBox.setBackgroundResource(R.drawable.register_normal);
                    } else {
                        item.ischecked = true;
                        holder.checkBox.setBackgroundResource(R.drawable.base_service_ok);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(isAllSelected(), getSelectedCount());
                    }
                }
            });

        } else {
            // Outside edit mode the icon and name open the goods page. The root's listener is
            // cleared so that a recycled row stops toggling selection.
            holder.checkBox.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayHelper.openGoodsH5(activity, item.productId);
                }
            });

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayHelper.openGoodsH5(activity, item.productId);
                }
            });
            holder.root.setOnClickListener(null);

        }
    }

    /**
     * Returns true for an empty list, because no unchecked item is found.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < goods.size(); i++) {
            if (!goods.get(i).ischecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recounted by a full scan on each call, which happens after every toggle and removal.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).ischecked) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    // Comma-separated product ids of the checked items
    public String getSelectedIds() {
        // Ids are joined in list order, and a comma is added only once ids is non-empty, so the
        // first checked id never gets a leading comma. Example: A unchecked, B and C checked gives
        // "B,C". If nothing is checked the result is "".
        String ids = "";
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).ischecked) {
                if (i == 0) {
                    ids += goods.get(i).productId;
                } else {
                    if (!ids.equals("")) {
                        ids += ("," + goods.get(i).productId);
                    } else {
                        ids += goods.get(i).productId;
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Takes the comma-joined format that getSelectedIds produces. For each id the inner loop keeps
     * the last matching position, and only that one entry is removed. Ids that are not found are
     * skipped.
     */
    public void removeGoodsByIds(String ids) {
        String[] idsArr = ids.split(",");
        for (int i = 0; i < idsArr.length; i++) {
            int position = -1;
            for (int n = 0; n < goods.size(); n++) {
                if (goods.get(n).productId.equals(idsArr[i])) {
                    position = n;
                }
            }
            if (position != -1) {
                goods.remove(position);
            }
        }
        // Runs before the rebind and reports the new totals. If every row was removed,
        // isAllSelected reports true with a count of 0.
        if (listener != null) listener.onSelectionChanged(isAllSelected(), getSelectedCount());

        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binds reuse these references.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView offShelfLabel;
        ImageView icon;
        TextView nameText;
        TextView coinText;
        TextView priceText;
        TextView bonusText;
        ImageView divider;
        ImageView checkBox;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.lltRoot);
            offShelfLabel = (TextView) itemView.findViewById(R.id.tvXiajia);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            coinText = (TextView) itemView.findViewById(R.id.tvCoin);
            priceText = (TextView) itemView.findViewById(R.id.tvMoney);
            bonusText = (TextView) itemView.findViewById(R.id.tvBao);
            divider = (ImageView) itemView.findViewById(R.id.line);
            checkBox = (ImageView) itemView.findViewById(R.id.ivSelect);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Called with the select-all state and the number of checked items after a row toggle or a
     * removal.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean isAllSelected, int selectedCount);
    }
}
