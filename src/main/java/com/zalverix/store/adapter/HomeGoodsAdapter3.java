/*
 * Shows goods as list or grid rows, each with a price, a name, an image and a deduction note, plus
 * an optional "no more" footer row. The footer is not stored apart: it is an empty placeholder
 * item appended to the same goods list, and the last position is treated as the footer while
 * hasFooter is set. showFooter only sets the flag and the text, so it must be called before
 * setGoods or replaceGoods for the placeholder to be added. Taps on goods rows go to
 * OnGoodsClickListener with the position and the bean.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class HomeGoodsAdapter3 extends RecyclerView.Adapter<HomeGoodsAdapter3.GoodsViewHolder> {
    /**
     * Holds the goods and, when the footer is on, one trailing empty placeholder for the footer
     * row, so its size is the full item count.
     */
    private List<GoodsListBean.getGoods> goods = new ArrayList<>();
    private Activity activity;
    private boolean hasFooter;
    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_FOOT = 1111;
    private String footText;

    private OnGoodsClickListener itemClickListener;


    public HomeGoodsAdapter3(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy, so later setGoods and clearGoods calls
     * change the caller's list too.
     */
    public HomeGoodsAdapter3(Activity activity, List<GoodsListBean.getGoods> arr) {

        this.activity = activity;
        goods = arr;

    }

    /**
     * Replaces the contents and, if showFooter was called earlier and the new list is not empty,
     * appends an empty placeholder for the footer; an empty list gets no footer. For example, 3
     * goods become 4 items with the footer at position 3.
     */
    public void setGoods(List<GoodsListBean.getGoods> arr) {
        goods.clear();
        goods.addAll(arr);
        if (hasFooter && goods.size() != 0) {
            goods.add(new GoodsListBean.getGoods());
        }
        notifyDataSetChanged();
    }

    public void replaceGoods(List<GoodsListBean.getGoods> arr) {
        goods.clear();
        goods.addAll(arr);
        if (hasFooter && goods.size() != 0) {
            goods.add(new GoodsListBean.getGoods());
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Also drops the footer placeholder, since it lives in the same list.
     */
    public void clearGoods() {
        goods.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a normal row, so a footer can only appear at position 1 or later;
        // with the footer on, the last position is the placeholder.
        if (position == 0) {
            return VIEW_TYPE_NORMAL;
        } else if (hasFooter && position == goods.size() - 1) {
            return VIEW_TYPE_FOOT;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOT) {
            View viewFoot = LayoutInflater.from(activity).inflate(R.layout.item_not_more, parent, false);
            return new GoodsViewHolder(viewFoot, VIEW_TYPE_FOOT);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_list_home_goods_list, parent, false);
            return new GoodsViewHolder(view, VIEW_TYPE_NORMAL);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //判断是否为 GridLayoutManager
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            //关键代码
            gridLayoutManager.getSpanSizeLookup();
            //关键代码
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    return viewType == VIEW_TYPE_FOOT ? spanCount : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {

        // Footer holders only have noMoreText set, so they must take this branch and never the
        // goods branch.
        if (hasFooter && getItemViewType(position) == VIEW_TYPE_FOOT) {
            holder.noMoreText.setText(footText);
        } else {
            holder.priceText.setText("¥ " + MoneyFormatter.formatWithCommas(goods.get(position).price));
            holder.nameText.setText(goods.get(position).title);
            holder.discountTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goods.get(position).imgUrl)) {

                // A fixed resize query is appended to the image URL before loading.
                ImageUtils2.loadUrlInto(activity, holder.goodsIcon, goods.get(position).imgUrl + "?imageView2/1/w/373/h/373");

            } else {
                // Clearing the Glide request and the drawable stops a recycled holder from showing
                // the image of the item it showed before.
                Glide.with(activity).clear(holder.goodsIcon);
                holder.goodsIcon.setImageDrawable(null);
            }

            // The listener is attached only if it is already set at bind time; the captured
            // position is checked against the list size before the click is reported.
            if (itemClickListener != null) {
                holder.gradLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goods.size() > position)
                            itemClickListener.onItemClick(holder.gradLayout, position, goods.get(position));
                    }
                });
            }
            String dikou;
            // The deduction text is filled even though the tag was hidden above; a null value
            // shows as a zero amount.
            if (goods.get(position).productYunFuValue != null) {
                dikou = "最多可抵扣" + goods.get(position).productYunFuValue + "元";
                holder.discountTag.setText(Html.fromHtml(dikou));
            } else {
                dikou = "最多可抵扣0.0元";
                holder.discountTag.setText(Html.fromHtml(dikou));
            }
        }


    }

    /**
     * Only sets the flag and the text; the placeholder is added by the next setGoods or
     * replaceGoods, so call this first.
     */
    public void showFooter(String footViewText) {
        hasFooter = true;
        footText = footViewText;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView priceText;
        TextView nameText;
        TextView infoText;
        TextView discountTag;
        TextView noMoreText;

        RelativeLayout gradLayout;
        ImageView goodsIcon;

        /**
         * Footer rows look up only noMoreText and normal rows leave it null, so each holder's
         * fields match its view type.
         */
        public GoodsViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == VIEW_TYPE_NORMAL) {
                this.discountTag = (TextView) itemView.findViewById(R.id.tvDikou);
                this.gradLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
                this.goodsIcon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
                this.priceText = (TextView) itemView.findViewById(R.id.tv_price);
                this.nameText = (TextView) itemView.findViewById(R.id.tvGoodsName);
                this.infoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            } else {
                this.noMoreText = itemView.findViewById(R.id.tv_nomore);
            }

            AutoUtils.auto(itemView);
        }


    }

    public void setOnItemClickListener(OnGoodsClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnGoodsClickListener {
        void onItemClick(View view, int position, GoodsListBean.getGoods goodsItem);
    }
    /**
     * A message with what 1 posts the refreshShopCar event on the default EventBus and shows
     * msg.obj as a short toast; other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                EventBus.getDefault().post("refreshShopCar");
                ToastUtils.showShort(activity, (String) msg.obj);
            }

        }
    };
}
