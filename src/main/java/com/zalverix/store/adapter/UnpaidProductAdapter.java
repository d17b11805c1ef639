/*
 * Shows the products of one merchant inside an unpaid-order row. Each shows an image, the name, a
 * price, a struck-through price, an optional coupon label, the spec titles joined by spaces, and
 * the quantity. Taps are routed by orderId and orderType: the row container goes through
 * handleProductClick, while the image has its own rules, so the two can open different pages for
 * the same product. setProducts replaces the list as a whole.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.order.UnpaidOrderDetailsActivity;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 订单商品列表适配器
 *
 */
public class UnpaidProductAdapter extends RecyclerView.Adapter<UnpaidProductAdapter.ProductViewHolder> {

    private List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products = new ArrayList<>();

    // 根据orderType判断点击操作：0、4跳商品详情，其余跳订单详情页
    private String orderId;
    private int orderType;

    /**
     * orderId may be null. Container taps then open the specs H5 page, and image taps open the
     * goods H5 page unless the type is 4.
     */
    public UnpaidProductAdapter(Activity activity, String orderId,int orderType) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
    }
    private Activity activity;

    /**
     * The argument must not be null. Its elements are copied into the adapter's own list before a
     * full redraw.
     */
    public void setProducts(List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_1,parent,false);
        ProductViewHolder holder = new ProductViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean item = products.get(position);

        // Only the first image is used, so imgUrl must have at least one entry. A fixed query
        // suffix is appended before the image is shown rounded, with a blank placeholder.
        String imgUrl = item.imgUrl.get(0)+ "?imageView2/1/w/145/h/145";
        ImageUtils2.displayRoundedImage(imgUrl, 8, 15, R.drawable.blank,holder.productImage);

        holder.productName.setText(item.productName);
        // Both price views show item.price, and the second is drawn struck through.
        holder.priceView.setText(MoneyFormatter.formatWithCommas(item.price));
        holder.originalPriceView.setText(MoneyFormatter.formatWithCommas(item.price));
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String yunFuBao = String.valueOf(item.giveExchangeChainNum);
        // The coupon label shows only when the value's string is non-empty, is not "0.0" and does
        // not format as "0.00", so a value of 0.0 hides it.
        if(!TextUtils.isEmpty(yunFuBao)&& !yunFuBao.equals("0.0")&&!MoneyFormatter.formatWithCommas(yunFuBao).equals("0.00")){
            holder.yunFuBaoView.setVisibility(View.VISIBLE);
            holder.yunFuBaoView.setText("补贴券："+MoneyFormatter.formatWithCommas(yunFuBao));
        } else {
            holder.yunFuBaoView.setVisibility(View.GONE);
        }

        // Each spec title is followed by a space, so ["Red","XL"] gives "Red XL " and an empty
        // list gives an empty string.
        StringBuffer specsView = new StringBuffer("");
        for (String s : item.specifications_titles) {
            specsView.append(s);
            specsView.append(" ");
        }
        holder.specsView.setText(specsView.toString());
        holder.countView.setText("" + products.get(position).productCount);

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleProductClick(item);
            }
        });
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image taps do nothing for orderType 4.
                if(orderType == 4 ){
                    return;
                }
                // With an orderId, the image opens order details for every other type, including
                // 0, where a container tap would open the H5 page instead.
                if(orderId!=null){
                    openOrderDetails(orderId);
                }else{// 未传orderId时打开商品详情
                    DisplayHelper.openGoodsH5(activity,String.valueOf(item.productId));
                }
            }
        });
    }

    /**
     * 类型0和4或未传orderId时跳h5商品详情，其余类型跳订单详情
     */
    private void handleProductClick(UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean productBean) {
        // Example: orderId "A1" with orderType 2 reaches openOrderDetails("A1"). With no orderId,
        // any type reaches the specs page, which also gets productSpecificationsId and
        // activity_id.
        if (null != orderId) {
            if (orderType == 4 || orderType == 0) {
                //h5
                DisplayHelper.openProductH5Specs(activity, String.valueOf(productBean.productId), productBean.productSpecificationsId, productBean.activity_id);
            } else {
                openOrderDetails(orderId);
            }
        } else {
            //h5
            DisplayHelper.openProductH5Specs(activity, String.valueOf(productBean.productId), productBean.productSpecificationsId, productBean.activity_id);
        }
    }

    /**
     * Opens UnpaidOrderDetailsActivity with the id under the "orderId" extra.
     */
    private void openOrderDetails(String orderId) {

        Intent intent = new Intent(activity, UnpaidOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{


        TextView typeView;

        TextView yunFuBaoView;

        /**
         * 订单商品图片
         */
        ImageView productImage;

        /**
         * 商品标题
         */
        TextView productName;

        TextView moneyView;
        TextView priceView;
        TextView specsView;
        /**
         * 商品数量
         */
        TextView countView;
        RelativeLayout moneyContainer;
        TextView money1View;
        TextView originalPriceView;
        LinearLayout containerLayout;
        View childContainer;

        public ProductViewHolder(View convertView) {
            super(convertView);

            typeView = (TextView)convertView.findViewById(R.id.tvType);
            this.childContainer=convertView.findViewById(R.id.ordertypechild2);
            containerLayout = (LinearLayout) convertView.findViewById(R.id.lltContainer);
            yunFuBaoView = (TextView)convertView.findViewById(R.id.tvYunFuBao);
            productImage = (ImageView) convertView.findViewById(R.id.iv_item_orderconfirm);
            productName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            moneyView = (TextView) convertView.findViewById(R.id.money);
            priceView = (TextView) convertView.findViewById(R.id.tv_item_orderconfirm_money);
            specsView = (TextView) convertView.findViewById(R.id.tvGoodsInfo);
            countView = (TextView) convertView.findViewById(R.id.tv_orderconfirm_num);
            moneyContainer = (RelativeLayout) convertView.findViewById(R.id.rltMoneyTvContainer1);
            money1View = (TextView) convertView.findViewById(R.id.money1);
            originalPriceView = (TextView) convertView.findViewById(R.id.tv_item_orderconfirm_money1);


            // Scales the row's views through AutoUtils after all lookups.
            AutoUtils.auto(convertView);
        }
    }
}
