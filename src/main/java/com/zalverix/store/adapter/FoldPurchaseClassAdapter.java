/*
 * Shows a list of discounted products in a RecyclerView: each row has an image, title, original
 * price, deduction and price after deduction, and a tap opens the product page. updateData fills
 * the shared items list, either appending a page or replacing everything, and onBindViewHolder
 * reads that list by position. The image height is fixed once from the window width passed to the
 * constructor. activityId decides whether the product page opens with or without an activity id.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.widget.MZBannerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoldPurchaseClassAdapter extends RecyclerView.Adapter<FoldPurchaseClassAdapter.ViewHolder> {
    private final Context context;
    private int activityId;
    private LayoutInflater inflater;
    private List<ActivityShopBean.ListBean> items = new ArrayList<>();
    private DecimalFormat priceFormat;
    private int imageHeight;

    public FoldPurchaseClassAdapter(Context context, int activityId,  int windowWidth) {
        this.context = context;
        this.activityId = activityId;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("0.00");
        // The height is half the window width minus the pixel value MZBannerView.dpToPx returns
        // for 30. For example, if that value is 90, a 1080 px window gives 540 − 90 = 450 px.
        imageHeight = windowWidth / 2 - MZBannerView.dpToPx((30));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_foldpurchaseclass_layout, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // A fresh full-width layout with the fixed height is applied on every bind, so each
            // recycled holder gets the same image height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            holder.commodityImages.setLayoutParams(layoutParams);
            Glide.with(context).load(items.get(position).getImgUrl()).into(holder.commodityImages);
            holder.titleName.setText(items.get(position).getTitle());
            // An empty or null price counts as 0.0 and shows as "0.00". A non-numeric price throws
            // NumberFormatException, the outer catch swallows it, and the rest of this bind is
            // skipped.
            double commodityPrice = TextUtils.isEmpty(items.get(position).getPrice()) ? 0.0 : Double.parseDouble(items.get(position).getPrice());
            holder.commodityPrices.setText(priceFormat.format(commodityPrice) + "");
            holder.preferentialPrice.setText(priceFormat.format(items.get(position).getDeduct_amount()) + "");
            // The after-deduction price is set only when a price exists; for example, price "99.5"
            // with deduction 10 shows "89.50". With no price, this view is not touched.
            if (!TextUtils.isEmpty(items.get(position).getPrice())) {
                try {
                    double aDouble = Double.parseDouble(items.get(position).getPrice());
                    holder.afterDiscountPrice.setText(priceFormat.format(aDouble - items.get(position).getDeduct_amount()));
                } catch (Exception ignored) {
                }

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero or negative activityId opens the plain product page; otherwise the id
                    // is passed along as a string.
                    if (activityId <= 0) {
                        DisplayHelper.openGoodsH5(context, items.get(position).getProductId());
                    } else {
                        DisplayHelper.openGoodsH5WithActivity(context, items.get(position).getProductId(), activityId <= 0 ? "" : String.valueOf(activityId));
                    }
                }
            });

        } catch (Exception ignored) {
        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Null or empty input returns early, so neither appending nor replacing can leave the list
     * empty.
     */
    public void updateData(List<ActivityShopBean.ListBean> listData, boolean isLoad) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        // Appending notifies only the new range, which starts at the old size. For example, 20
        // existing items plus 10 new ones inserts positions 20 to 29.
        if (isLoad) {
            int startPos = items.size();
            items.addAll(listData);
            notifyItemRangeInserted(startPos, listData.size());
        } else {
            // Replacing clears the list, refills it and redraws every row.
            if (!items.isEmpty()) {
                items.clear();
            }
            items.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * FoldPurchaseClassAdapter$ViewHolder_ViewBinding, which assigns them directly, so they cannot
     * be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityImages)
        ImageView commodityImages;
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.commodityPrices)
        TextView commodityPrices;
        @BindView(R.id.preferentialPrice)
        TextView preferentialPrice;
        @BindView(R.id.afterTheDiscount)
        TextView afterTheDiscount;
        @BindView(R.id.afterDiscountPrice)
        TextView afterDiscountPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
