/*
 * Shows an activity's products as cards with an image, a name, a comma-formatted price and a promo
 * title. addData appends products and keeps the merchant id that openDiscountPage later puts into
 * its Intent. Tapping a card opens that product's page through DisplayHelper using its product and
 * activity ids. The more icon appears only on the last card, and tapping it starts
 * DiscountActivity for the stored merchant.
 */
package com.zalverix.store.adapter.storeactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.discount.DiscountActivity;
import com.zalverix.store.bean.ActionNewsPageModleBean;
import com.zalverix.store.bean.StoreGetActivityBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.GoodsHolder> {

    private List<StoreGetActivityBean.getProducts> goods = new ArrayList<>();

    /**
     * Set only by addData and read only when the discount page is opened.
     */
    private String merchantId;

    private Activity activity;

    public StoreGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Products accumulate across calls, but merchantId is overwritten, so the discount page always
     * gets the id from the latest call.
     */
    public void addData(List<StoreGetActivityBean.getProducts> beanList, String merchantId) {
        goods.addAll(beanList);
        this.merchantId = merchantId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_store_goods_list,
                parent, false);
        GoodsHolder holder = new GoodsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        final StoreGetActivityBean.getProducts bean = goods.get(position);
        // Only the last row shows the more icon; every other row hides it, which also resets
        // recycled views that showed it before.
        holder.moreIcon.setVisibility(position == goods.size() - 1 ?
                View.VISIBLE : View.GONE);
        // Adds an image-processing query to the stored image url that asks for a 250 by 250
        // thumbnail.
        String url = bean.img + "?imageView2/1/w/250/h/250";
        ImageUtils2.displayRoundedImage(url, 8,
                3, R.drawable.blank, holder.image);
        holder.nameText.setText(bean.name);
        // MoneyFormatter.formatWithCommas supplies the digit grouping, so the raw price is never
        // shown as it is.
        holder.moneyText.setText(MoneyFormatter.formatWithCommas(bean.price));
        holder.promoText.setText(bean.title);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final local bean captures the row's product at bind time, so the tap opens
                // that product with its own activity id.
                DisplayHelper.openGoodsH5WithActivity(activity,
                        bean.productId, bean.activityId);
            }
        });
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscountPage();
            }
        });
    }

    /**
     * 打开折扣专区
     */
    private void openDiscountPage() {
        // merchantId is read when the tap happens, so it carries whatever the most recent addData
        // call stored.
        Intent intent = new Intent(activity, DiscountActivity.class);
        intent.putExtra("merchantId", merchantId);
        activity.startActivity(intent);
    }

    public void setOnItemClickListener(StoreGoodsAdapter.GoodsClickListener listener) {
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    private StoreGoodsAdapter.GoodsClickListener clickListener;

    public interface GoodsClickListener {
        void onItemClick(ActionNewsPageModleBean beans);
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView image;
        ImageView moreIcon;
        ImageView cartIcon;
        TextView nameText;
        TextView moneyText;
        TextView promoText;

        public GoodsHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_new_recommend);
            image = itemView.findViewById(R.id.iv_new_recommend);
            nameText = itemView.findViewById(R.id.tv_new_recommend);
            cartIcon = itemView.findViewById(R.id.iv_new_recommend_shopcar);
            moneyText = itemView.findViewById(R.id.tv_new_recommend_money);

            moreIcon = itemView.findViewById(R.id.iv_sell_more);
            promoText = itemView.findViewById(R.id.tv_yunfubao);

            // Applies the autolayout library's size adjustment to the item once all views are
            // found.
            AutoUtils.autoSize(itemView);
        }
    }
}
