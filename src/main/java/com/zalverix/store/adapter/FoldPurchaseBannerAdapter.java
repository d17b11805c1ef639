/*
 * Shows banner cards for a purchase activity. Each card loads an image with Glide and shows the
 * name, the original price text, an activity price and the difference between the two prices. A
 * tap opens the item's jump URL in MyH5Activity, with a login token and the status-bar height
 * added. The adapter owns its list; addData replaces the whole contents and refreshes every row.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.FoldPurchaseBannerBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoldPurchaseBannerAdapter extends RecyclerView.Adapter<FoldPurchaseBannerAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private List<FoldPurchaseBannerBean> items;
    private Context context;
    private int activityId;
    private DecimalFormat priceFormat;
    public FoldPurchaseBannerAdapter(Context context, int activityId) {
        super();
        this.context = context;
        this.activityId = activityId;
        // The inflater comes from the constructor's context. That same context is also used for
        // Glide and for starting the H5 screen.
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // "0.00" always keeps two decimals and a leading zero: 0.5 shows as "0.50" and 12.3
        // as "12.30".
        this.priceFormat = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contetnView = inflater.inflate(R.layout.item_foldpurchase_banner, parent, false);
        return new ViewHolder(contetnView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getImgUrl()).into(holder.commodityImages);
        //名称
        holder.titleName.setText(items.get(position).getName());

        //最小活动价
        try {

            // An empty keyData counts as 0. A non-numeric value throws, and the catch below clears
            // both price texts for this bind.
            double price=TextUtils.isEmpty(items.get(position).getKeyData())?0:Double.parseDouble(items.get(position).getKeyData());
            holder.afterDiscountPrice.setText("¥"+priceFormat.format(price));
            //原价
            double originalPrice= TextUtils.isEmpty(items.get(position).getPrice())?0:Double.parseDouble(items.get(position).getPrice());

            // With price "10" and keyData "7.5", the activity price reads ¥7.50 and the saving 10
            // − 7.5 = 2.5 is shown as ¥2.50 after its prefix.
            double saving = originalPrice- price;
            holder.preferentialPrice.setText("最多优惠¥"+priceFormat.format(saving));

        } catch (Exception e) {
            holder.afterDiscountPrice.setText("");
            holder.preferentialPrice.setText("");
        }

        // The original price is shown as the raw string, not through priceFormat, so "10" appears
        // as "¥10" and not "¥10.00".
        holder.commodityPrices.setText("原价 ¥"+items.get(position).getPrice());

        // The listener is replaced on each bind, so a recycled row does not keep an earlier item's
        // handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items without a jump URL leave the card doing nothing when tapped.
                if(TextUtils.isEmpty(items.get(position).getJumpUrl())){
                    return;
                }
                // HomeActivity's status-bar height is appended as navHeight after the login token
                // is added.
                String url = ApiUrls.appendLoginToken(items.get(position).getJumpUrl())
                        + "&navHeight=" + HomeActivity.screenStatusBarHeight;

                Intent intent = new Intent(context, MyH5Activity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addData(List<FoldPurchaseBannerBean> foldPurchaseBannerBeanData) {
        // A null list is ignored and leaves the current items untouched; an empty list clears
        // them.
        if (foldPurchaseBannerBeanData == null) {
            return;
        }

        if (!items.isEmpty()) {
            items.clear();
        }

        // The elements are copied into the adapter's own list, so later changes to the argument
        // list do not show here.
        items.addAll(foldPurchaseBannerBeanData);
        notifyDataSetChanged();
    }

    public List<FoldPurchaseBannerBean> getItems() {
        // Returns the live list, not a copy; callers who change it must notify the adapter.
        return items;
    }

    /**
     * Row holder whose seven fields ButterKnife fills from item_foldpurchase_banner when
     * constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityImages)
        ImageView commodityImages;
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.commodityPrices)
        TextView commodityPrices;
        @BindView(R.id.afterTheDiscount)
        TextView afterTheDiscount;
        @BindView(R.id.afterDiscountPrice)
        TextView afterDiscountPrice;
        @BindView(R.id.preferentialPrice)
        TextView preferentialPrice;
        @BindView(R.id.priceDetails)
        RelativeLayout priceDetails;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
