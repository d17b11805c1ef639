/*
 * Shows a RecyclerView list of goods, each row with an image, a title, a price, the price reduced
 * by one, and a tip area that is dimmed for goods already bought. updateData fills or replaces the
 * items list, sorts it so unbought rows come first, and refreshes every row. onBindViewHolder
 * reads the list by position both for display and when a row is tapped. Tapping an unbought row
 * opens the goods page through DisplayHelper, and the activity id is passed only when it is
 * positive.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.utils.DisplayHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OneYuanShopAdapter extends RecyclerView.Adapter<OneYuanShopAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The backing list is never null. updateData either appends to its contents or replaces them,
     * and then re-sorts it.
     */
    private List<ActivityShopBean.ListBean> items;
    private DecimalFormat priceFormat;
    /**
     * A value of 0 or below opens goods without an activity id.
     */
    private int activityId;

    public OneYuanShopAdapter(Context context, int activityId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        this.activityId = activityId;
        // Always two decimals: 12.5 formats as "12.50" and 3 as "3.00".
        priceFormat = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_oneyuanshop, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getImgUrl()).into(holder.commodityImages);
        holder.titleName.setText(items.get(position).getTitle());
        // An empty price string counts as 0, while a non-numeric one makes parseDouble throw. For
        // example, "12.5" is shown as "12.50".
        double price = TextUtils.isEmpty(items.get(position).getPrice()) ? 0 : Double.parseDouble(items.get(position).getPrice());
        holder.commodityPrices.setText(priceFormat.format(price) + "");
        // The same price string is parsed again. For "12.5" the branch below shows "11.50", and a
        // value of 0 or less leaves the field blank.
        double preferentialPrice = Double.parseDouble(TextUtils.isEmpty(items.get(position).getPrice()) ? "0" : items.get(position).getPrice());
        if (preferentialPrice > 0) {
            holder.preferentialPrice.setText(priceFormat.format(preferentialPrice - 1) + "");
        } else {
            holder.preferentialPrice.setText("");
        }

        // Rows are recycled, so both branches set alpha explicitly: bought rows (is_buy 1) dim to
        // 0.3 and all others go back to full opacity.
        if (items.get(position).getIs_buy() == 1){
            //已购买
            holder.tipTextLayout.setAlpha(0.3f);
        }else{
            holder.tipTextLayout.setAlpha(1.f);
        }

        // The listener keeps the position from bind time and looks the item up again when the row
        // is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows already bought do nothing.
                if (items.get(position).getIs_buy() == 1){
                    //已购买
                    return;
                }
                // With activityId 0 the plain goods page opens. With 7, the activity variant
                // receives "7": inside this else branch activityId is positive, so the ternary
                // yields String.valueOf(activityId).
                if (activityId <= 0) {
                    DisplayHelper.openGoodsH5(context, items.get(position).getProductId());
                } else {
                    DisplayHelper.openGoodsH5WithActivity(context, items.get(position).getProductId(), activityId <= 0 ? "" : String.valueOf(activityId));
                }
            }
        });
    }

    public void updateData(List<ActivityShopBean.ListBean> listData, boolean isLoad) {
        // Null or empty input changes nothing, so an empty page leaves the current rows in place.
        if (listData == null || listData.isEmpty())
            return;
        // When isLoad is true the new page is appended; when false, all rows are replaced.
        if (isLoad){
            items.addAll(listData);
        }else{
            if (!items.isEmpty()) {
                items.clear();
            }
            items.addAll(listData);
        }
        // Sorts by is_buy in ascending order, so unbought rows (0) come before bought rows (1).
        // Collections.sort is stable, so order inside each group is kept. Because the whole list
        // is re-sorted after appending, unbought rows from a new page move above bought rows from
        // earlier pages.
        Collections.sort(items, new Comparator<ActivityShopBean.ListBean>() {
            @Override
            public int compare(ActivityShopBean.ListBean o1, ActivityShopBean.ListBean o2) {
                return o1.getIs_buy()-o2.getIs_buy();
            }
        });
        // The whole list is refreshed because sorting may have moved any row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityImages)
        ImageView commodityImages;
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.commodityPrices)
        TextView commodityPrices;
        @BindView(R.id.priceDetails)
        LinearLayout priceDetails;
        @BindView(R.id.tipText)
        TextView tipText;
        @BindView(R.id.tipTextLayout)
        RelativeLayout tipTextLayout;
        @BindView(R.id.preferentialPrice)
        TextView preferentialPrice;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
