/*
 * Shows the store home page's recommended goods as RecyclerView rows, each with a name, an image,
 * a price pair and a cart icon. addGoods appends products and refreshes, and GoodsRecommendHolder
 * caches each row's views. onBindViewHolder fills those views and wires two taps: the row opens
 * the product page through DisplayHelper, and the cart icon calls addToCart, which posts a
 * one-unit cart request and reports the outcome on the UI thread.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.StoreHeadPageGoodsRecommodV2Bean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import okhttp3.FormBody;

import java.util.ArrayList;

/**
 * 商店首页 商品推荐adapter
 */
public class GoodsRecommendAdapter extends RecyclerView.Adapter<GoodsRecommendAdapter.GoodsRecommendHolder>{
    private Activity activity;
    private ArrayList<StoreHeadPageGoodsRecommodV2Bean.GoodsRecommond> goodsList = new ArrayList<>();

    public GoodsRecommendAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows its products twice;
     * notifyDataSetChanged then rebinds every row, not only the new ones.
     */
    public void addGoods(ArrayList<StoreHeadPageGoodsRecommodV2Bean.GoodsRecommond> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsRecommendHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_store_head_page_goods_recommond_v2, viewGroup, false);
        GoodsRecommendHolder viewholder = new GoodsRecommendHolder(v);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(GoodsRecommendHolder viewHolder, final int position) {
        final StoreHeadPageGoodsRecommodV2Bean.GoodsRecommond bean = goodsList.get(position);
        viewHolder.nameText.setText(bean.productName);
        // The resize query is appended with a bare ?, so productImg must not already carry a query
        // string of its own.
        ImageUtils2.loadUrlInto(activity,viewHolder.goodsIcon, bean.productImg+"?imageView2/1/w/373/h/373");
        // TextUtils.isEmpty treats null and "" alike, so a product whose activityPrice is "" shows
        // its regular price in the large activity-price view, empties the old-price view and hides
        // tempText.
        if(!TextUtils.isEmpty(bean.activityPrice)) {
            viewHolder.activityPriceText.setText(MoneyFormatter.formatWithCommas(bean.activityPrice));
            viewHolder.priceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            // Strikes through the regular price so it reads as the price before the activity
            // price.
            viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            viewHolder.tempText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.activityPriceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            viewHolder.priceText.setText("");
            viewHolder.tempText.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so a recycled row never keeps the previous product's
        // click target.
        viewHolder.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart icon always adds a quantity of 1, using the product and spec ids of
                // this row.
                addToCart("1", bean.productId, bean.specialId);
            }
        });
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayHelper.openGoodsH5WithActivity(activity, bean.productId, bean.activityId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
    /**
     * Builds a form with productId, specId and count and hands it to StoreApi.insertShoppingCart;
     * the callback's onResult2 is handled as success and onResult3 as failure.
     */
    public void addToCart(String number, String gId, String scId) {
        FormBody params = new FormBody.Builder()
                .add("productId", gId)
                .add("specId", scId)
                .add("count",  number)
                .build();

        StoreApi.insertShoppingCart(params,new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Both outcomes go through runOnUiThread before touching the toast or the event
                // bus, whatever thread the callback arrives on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity,"加入购物车成功！");
                        // Posts the plain string refreshShopCar on the default EventBus, where any
                        // subscriber taking String events receives it.
                        EventBus.getDefault().post("refreshShopCar");
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity,"加入购物车失败！");
                    }
                });
            }
        });
    }

    class GoodsRecommendHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView goodsIcon;
        TextView nameText;
        TextView activityPriceText;
        TextView priceText;
        ImageView cartButton;
        TextView tempText;
        public GoodsRecommendHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
            goodsIcon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvGoodsName);
            activityPriceText = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            priceText = (TextView) itemView.findViewById(R.id.tvGoodsCost);
            cartButton = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
            tempText = (TextView) itemView.findViewById(R.id.tvtemp1);
            // Runs after every child view is found, handing the whole row to AutoUtils.
            AutoUtils.auto(itemView);
        }
    }
}
