/*
 * Shows the shop home page's recommended products as rows with a rounded image, a name, a price
 * pair and a cart icon. setProducts swaps in a whole list, and RecommendGoodsHolder caches each
 * row's views. onBindViewHolder fills those views: a row tap opens the product page through
 * DisplayHelper, and a cart tap calls addToCart, which posts a one-unit cart request and shows its
 * result on the UI thread.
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
import com.zalverix.store.bean.StoreHeadPageV2Bean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import okhttp3.FormBody;

import java.util.ArrayList;

/**
 * 店铺首页推荐
 */
public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.RecommendGoodsHolder> {
    private Activity activity;
    /**
     * Replaced wholesale by setProducts, so it holds exactly the last list passed in.
     */
    private ArrayList<StoreHeadPageV2Bean.ProductDetailNewInfo> productList = new ArrayList<>();
    public RecommendGoodsAdapter(Activity activity){
        this.activity = activity;
    }
    /**
     * Clears before adding, so an empty list empties the view; addAll copies the element
     * references, so later adds or removes on the caller's list do not reach the adapter.
     */
    public void setProducts(ArrayList<StoreHeadPageV2Bean.ProductDetailNewInfo> list) {
        productList.clear();
        productList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public RecommendGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_store_head_page_recommond_v2,parent,false);
        RecommendGoodsHolder viewHolder = new RecommendGoodsHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecommendGoodsHolder viewHolder, int position) {
        final StoreHeadPageV2Bean.ProductDetailNewInfo bean = productList.get(position);
        viewHolder.nameText.setText(bean.productName);
        // Unlike the other store-home adapters, this one goes through displayRoundedImage with
        // fixed arguments 20 and 3 and R.drawable.blank; the size query is appended with a bare ?.
        ImageUtils2.displayRoundedImage(bean.productImg+"?imageView2/1/w/250/h/250",20,3,
                R.drawable.blank,viewHolder.iconView);
        // A null or empty activityPrice, for example "", makes the regular price the large figure
        // and blanks the old-price view; this layout has no tempText to toggle.
        if(!TextUtils.isEmpty(bean.activityPrice)) {
            viewHolder.activityPriceText.setText(MoneyFormatter.formatWithCommas(bean.activityPrice));
            viewHolder.priceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            viewHolder.activityPriceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            viewHolder.priceText.setText("");
        }
        // Rebound on every bind so a recycled row's cart icon targets the product now shown.
        viewHolder.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart("1",bean.productId, bean.specialId);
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
        return productList.size();
    }
    /**
     * number is sent as the count field, and the cart icon always passes "1"; the form fields and
     * callbacks match GoodsRecommendAdapter.addToCart.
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
                // onResult2 is handled as success: on the UI thread it shows a toast and posts the
                // string refreshShopCar on the default EventBus.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity,"加入购物车成功！");
                        EventBus.getDefault().post("refreshShopCar");
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                // onResult3 is handled as failure and only shows a toast, posting no refresh
                // event.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity,"加入购物车失败！");
                    }
                });
            }
        });
    }

    class RecommendGoodsHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView iconView;
        TextView nameText;
        TextView activityPriceText;
        TextView priceText;
        ImageView cartButton;
        public RecommendGoodsHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated row, and AutoUtils.auto then runs on the whole
            // row.
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            activityPriceText = (TextView) itemView.findViewById(R.id.tvCost1);
            priceText = (TextView) itemView.findViewById(R.id.tvCost2);
            cartButton = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
            AutoUtils.auto(itemView);
        }
    }
}
