/*
 * Shows recommended products under the shopping cart, each with an image, title, a price pair, a
 * sales count and a cart button. appendGoods adds pages to the list and redraws it. The cart
 * button sends an add-to-cart form for that product through StoreApi.insertShoppingCart. Both the
 * success and the failure callback hand a message to RefreshHandler, which posts "refreshShopCar"
 * on the default EventBus and shows a toast with the outcome text.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ShopCarRecommendAdapter extends RecyclerView.Adapter<ShopCarRecommendAdapter.GoodsViewHolder> {

    private List<GoodsListBean.getGoods> goods = new ArrayList<>();
    private Context    context;

    /**
     * The handler is created here, so its messages run on the looper of the thread that constructs
     * the adapter; the toast and the event are issued there.
     */
    public ShopCarRecommendAdapter(Context mContext) {
        this.context = mContext;
        refreshHandler = new RefreshHandler(mContext);
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    /**
     * Size of goods right after the most recent append.
     */
    private int lastSize = 0;

    /**
     * Adds arr after the current goods, records the new size in lastSize and redraws the whole
     * list.
     */
    public void appendGoods(List<GoodsListBean.getGoods> arr) {

        DiffUtil.calculateDiff(new SizeDiffCallback(lastSize, goods.size()), true);
        goods.addAll(arr);
        int start = goods.size() - arr.size();
        int count = goods.size() - 1;
        lastSize = goods.size();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter what the
     * adapter shows once it is notified.
     */
    public List<GoodsListBean.getGoods> getGoods() {
        return goods;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_shop_car_recommend);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        final GoodsListBean.getGoods item = goods.get(position);

        // No image request is made for a null or empty url, and any image the recycled holder
        // last showed is cleared.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            String url = item.imgUrl + "?imageView2/1/w/373/h/373";
            Glide.with(holder.itemView).load(url).into(holder.image);
        } else {
            Glide.with(holder.itemView).clear(holder.image);
        }

        // An activity price above zero becomes the main price, with the regular price struck
        // through and prefixed with "¥ ". For activity "59.9" and price "99", the row shows 59.9
        // and a struck-through "¥ 99". Otherwise the regular price takes the main slot and the
        // secondary text is blanked.
        if (!"".equals(item.activityPrice) && Double.parseDouble(item.activityPrice) > 0) {
            holder.activityPrice.setText(MoneyFormatter.formatWithCommas(item.activityPrice));
            holder.price.setText("\u00a5 " + MoneyFormatter.formatWithCommas(item.price));
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.activityPrice.setText(MoneyFormatter.formatWithCommas(item.price));
            holder.price.setText("");
        }

        // A sales count of zero shows no sales text.
        if (item.sales != 0) {
            holder.sales.setText(item.sales + "人付款");
        } else {
            holder.sales.setText("");
        }
        holder.title.setText(item.title);
        // Attached only if a listener was set before this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }


        //购物车操作
        holder.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart(item);
            }
        });
    }

    /**
     * Sends productId, goodsId as specId and a count of 1, so each tap adds a single unit.
     */
    private void addToCart(GoodsListBean.getGoods item) {
        FormBody formBody = new FormBody.Builder()//添加数据
                .add("productId", item.productId)
                .add("specId", Long.toString(item.goodsId))
                .add("count", "1")
                .build();
        StoreApi.insertShoppingCart(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Both outcomes send a message with what set to 1, so the cart is refreshed
                // whether or not the add succeeded; only the toast text differs.
                Message message = new Message();
                message.what = 1;
                message.obj = "添加成功";
                refreshHandler.sendMessage(message);
            }

            @Override
            public void onResult3(String code, String desc) {
                Message message = new Message();
                message.what = 1;
                message.obj = "添加失败";
                refreshHandler.sendMessage(message);
            }
        });
    }


    /**
     * As a static nested class, it holds only the context and no reference to the adapter.
     */
    private static class RefreshHandler extends Handler {
        private final Context hostContext;

        RefreshHandler(Context context) {
            hostContext = context;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what equal to 1 are handled; any others are ignored.
            if (msg.what == 1) {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShort(hostContext, (String) msg.obj);
            }
        }
    }

    private RefreshHandler refreshHandler;

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;//产品封面

        TextView price;//产品价格
        TextView title;//产品标题
        TextView activityPrice;//活动价

        ImageView cartButton;//加入购物车
        TextView  sales;//产品销量

        public GoodsViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_scr);
            title = (TextView) itemView.findViewById(R.id.tv_goods_name);
            activityPrice = (TextView) itemView.findViewById(R.id.tv_shop_car_activity_money);
            cartButton = (ImageView) itemView.findViewById(R.id.iv_shop_car);
            price = (TextView) itemView.findViewById(R.id.tv_shop_car_money);
            sales = (TextView) itemView.findViewById(R.id.tv_sale);
            AutoUtils.autoSize(itemView);

        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;


    /**
     * Describes two lists by size alone. Since no pair of items ever counts as the same, every old
     * item is treated as removed and every new one as inserted.
     */
    private class SizeDiffCallback extends DiffUtil.Callback {
        private final int oldSize;
        private final int newSize;

        public SizeDiffCallback(int oldSize, int newSize) {
            this.oldSize = oldSize;
            this.newSize = newSize;
        }

        @Override
        public int getOldListSize() {
            return oldSize;
        }

        @Override
        public int getNewListSize() {
            return newSize;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }
}
