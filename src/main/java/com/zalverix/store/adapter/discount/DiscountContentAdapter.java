/*
 * Lists discount goods as rows of image, name, title, formatted price and coupon label, and opens
 * the goods page when a row is tapped. The list changes only through replaceItems, appendItems and
 * clearItems, and each of them redraws all rows. onBindViewHolder reads the item at the bound
 * position and wires the tap to that item's productId.
 */
package com.zalverix.store.adapter.discount;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.DicountContentBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.DisplayHelper;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class DiscountContentAdapter extends RecyclerView.Adapter<DiscountContentAdapter.DiscountContentViewHolder> {

    /**
     * Backing list for all rows; getItemCount returns its size directly, and the list starts empty
     * rather than null.
     */
    private List<DicountContentBean.getDataContent.getDiscountContent> items = new ArrayList<>();
    private Activity activity;

    public DiscountContentAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * arr must not be null, since addAll throws on null; an empty arr leaves the adapter with no
     * rows.
     */
    public void replaceItems(List<DicountContentBean.getDataContent.getDiscountContent> arr) {
        items.clear();
        items.addAll(arr);
        notifyDataSetChanged();
    }

    public void appendItems(List<DicountContentBean.getDataContent.getDiscountContent> arr) {
        items.addAll(arr);
        notifyDataSetChanged();
    }

    /**
     * Forces every row to rebind from the current list without changing it, for callers that
     * altered item fields in place.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DiscountContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiscountContentViewHolder holder = new DiscountContentViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_discount_grad_main, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscountContentViewHolder holder, final int position) {
        final DicountContentBean.getDataContent.getDiscountContent datas = items.get(position);
        holder.nameView.setText(datas.name);

        holder.titleView.setText(datas.title);
        // The price text comes from MoneyFormatter.formatWithCommas rather than from the raw
        // field.
        holder.priceView.setText(MoneyFormatter.formatWithCommas(datas.price));
        holder.yfbView.setText("补贴券+" + datas.yfb);
        // A fixed query suffix is appended to the image URL before loading. With no image the
        // drawable is cleared, so a recycled row does not keep the previous item's picture.
        if (!TextUtils.isEmpty(datas.img)) {
            //显示图片
            ImageUtils2.loadUrlInto(activity, holder.imageView, datas.img + "?imageView2/1/w/371/h/371");
        } else {
            holder.imageView.setImageDrawable(null);
        }

        // The listener captures this row's bean, so a tap opens the goods page for the productId
        // of the item as it was bound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayHelper.openGoodsH5(activity, datas.productId);
            }
        });
    }

    class DiscountContentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout rootLayout;
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        TextView yfbView;

        public DiscountContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_yunfubao_title);
            rootLayout = itemView.findViewById(R.id.rl_list_grad);
            imageView = itemView.findViewById(R.id.ivGoodsIcon);
            nameView = itemView.findViewById(R.id.tvGoodsName);
            priceView = itemView.findViewById(R.id.tv_new_recommend_money);
            yfbView = itemView.findViewById(R.id.tv_yunfubao);
            // Adapts the inflated row's dimensions through AutoUtils once per holder, not on each
            // bind.
            AutoUtils.auto(itemView);
        }
    }

    private DiscountContentClickListener listener;


    public interface DiscountContentClickListener {
        void onItemClick(View v, int t);
    }

    public void setOnItemClickListener(DiscountContentClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }
}
