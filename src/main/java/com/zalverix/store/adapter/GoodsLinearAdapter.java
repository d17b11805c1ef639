/*
 * Lists goods vertically, one row per product with its title, formatted price, a thumbnail and a
 * discount label driven by productYunFuValue. The adapter works on the list handed to the
 * constructor, and setGoods, appendGoods and refresh all redraw the whole list. A tap on a row
 * reports to two optional listeners in turn: first the one that gets the position, then the one
 * that also gets the full list.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class GoodsLinearAdapter extends RecyclerView.Adapter<GoodsLinearAdapter.GoodsLinearViewHolder> {

    /**
     * The constructor replaces this with its argument, so this list and the caller's are the same
     * object. setGoods therefore clears and refills the caller's list too, and a null argument
     * makes every later call throw.
     */
    private List<GoodsListBean.getGoods> goodsList = new ArrayList<>();
    private Context context;
    private OnGoodsListClickListener goodsListListener;
    private OnItemClickListener itemClickListener;

    public GoodsLinearAdapter(Context mContext, List<GoodsListBean.getGoods> goods){
        this.context = mContext;
        this.goodsList = goods;
    }

    public void setGoods(List<GoodsListBean.getGoods> goods) {
        this.goodsList.clear();
        this.goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Redraws after items inside the shared list have been changed in place.
     */
    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Adds to the end and redraws every row, not only the new ones.
     */
    public void appendGoods(List<GoodsListBean.getGoods> goods) {
        this.goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class GoodsLinearViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName, goodsInfo, activityCost, discountText;
        ImageView icon;
        LinearLayout container;
        ImageView badgeIcon;
        TextView subtitle;


        public GoodsLinearViewHolder(View itemView) {
            super(itemView);
            discountText = itemView.findViewById(R.id.tvDikou);
            container = itemView.findViewById(R.id.ll_list_linear);
            icon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            activityCost = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            goodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            goodsInfo = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
        }
    }

    @Override
    public GoodsLinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final GoodsLinearViewHolder holder = new GoodsLinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_linear, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodsLinearViewHolder holder, final int position) {
        holder.activityCost.setText(MoneyFormatter.formatWithCommas(goodsList.get(position).price));
        holder.goodsName.setText(goodsList.get(position).title);
        if (!TextUtils.isEmpty(goodsList.get(position).imgUrl)){
            // A fixed query suffix is added to the image URL before loading.
            String url = goodsList.get(position).imgUrl+ "?imageView2/1/w/180/h/180";
            Glide.with(holder.itemView)
                    .load(url)
                    .into(holder.icon);
        } else {
            // With no image URL the request is cleared and the drawable removed, so a recycled row
            // does not keep showing the previous product's picture.
            Glide.with(holder.itemView).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        // position is the one captured at bind time. Every change to the list rebinds all rows, so
        // it matches the row at click time.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.container, position);
                }

                if (goodsListListener != null){
                    goodsListListener.onItemClick(holder.container, position, goodsList);
                }

            }
        });

        // The discount text is built only for a value that is not null, not empty and not "0"
        // after trimming. For example, "5" produces the label with 5 inserted, passed through
        // Html.fromHtml.
        if(goodsList.get(position).productYunFuValue != null){
            if(goodsList.get(position).productYunFuValue.isEmpty()){
                holder.discountText.setVisibility(View.INVISIBLE);
            }else {
                if("0".equals(goodsList.get(position).productYunFuValue.trim())){
                    holder.discountText.setVisibility(View.INVISIBLE);
                }else {
                    holder.discountText.setVisibility(View.INVISIBLE);
                    String discount = "最多可抵扣"+goodsList.get(position).productYunFuValue+"元";
                    holder.discountText.setText(Html.fromHtml(discount));
                }
            }

        }else {
            holder.discountText.setVisibility(View.INVISIBLE);
        }



    }

    public void setOnGoodsListClickListener(OnGoodsListClickListener goodsListener){
        this.goodsListListener = goodsListener;

    }


    public interface OnGoodsListClickListener{
        void onItemClick(View view, int position, List<GoodsListBean.getGoods> goods);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;

    }


}
