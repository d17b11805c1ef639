/*
 * Shows a mixed feed of GoodsListBean.getGoods entries, where each entry is either a red-packet
 * banner or a goods card, chosen per position from view_type. getItemViewType maps each position
 * to one of the two layouts registered in the constructor, and convert dispatches to bindRedPacket
 * or bindGoods to match. Goods cards open a product H5 page on a throttled tap and carry a collect
 * panel, shown by the three-dot button and hidden by the dim background. Red-packet items route to
 * a fixed ARouter path.
 */
package com.zalverix.store.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.List;

public class SuperValueGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {

    /**
     * These must equal the keys registered in the constructor and the case labels in convert.
     * Being final with constant initializers makes them compile-time constants, which the switch
     * requires.
     */
    private final int redPacketItemType = 0x0B;
    private final int goodsItemType = 0x16;
    private final String redPacketTypeTag = "2";

    public SuperValueGoodsAdapter(List<GoodsListBean.getGoods> data) {
        super(data);
        addItemType(redPacketItemType, R.layout.item_list_home_red_packet);
        addItemType(goodsItemType, R.layout.item_list_home_goods_list);
    }

    @Override
    public int getItemViewType(int position) {
        int size = getData().size();
        // Positions at or past the data size return 0x222. That value differs from both item
        // types, so such rows never match a case in convert.
        if (position >= size) {
            return 0x222;
        } else {
            String viewType = getData().get(position).view_type;

            // Only a view_type of exactly "2" selects the red-packet layout. "1", any other text,
            // an empty string and null all select goods: "2" maps to 0x0B, while "1" and null map
            // to 0x16.
            if (!TextUtils.isEmpty(viewType)) {
                if (viewType.equals(redPacketTypeTag)) {
                    return redPacketItemType;
                } else {
                    return goodsItemType;
                }
            } else {
                return goodsItemType;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        // Any other view type matches no case, and nothing is bound for it.
        switch (helper.getItemViewType()) {
            case redPacketItemType:
                bindRedPacket(helper, item);
                break;
            case goodsItemType:
                bindGoods(helper, item);
                break;
        }
    }

    private void bindGoods(BaseViewHolder helper, final GoodsListBean.getGoods item) {
        // Returns before any view is touched when the item or its price is null.
        if (item == null || item.price == null) return;
        // The price text comes from MoneyFormatter.formatWithCommas. The sales count is turned
        // into a string by concatenation, so a null value shows as "null".
        helper.setText(R.id.tv_price, MoneyFormatter.formatWithCommas(item.price));
        helper.setText(R.id.tv_sold, item.sales + "");
        helper.setText(R.id.tvGoodsName, item.title);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                DisplayHelper.openGoodsH5(SuperValueGoodsAdapter.this.mContext, item.productId);
            }
        }, helper.getView(R.id.rl_list_grad));

        //隐藏收藏面板
        helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCollectPanel(helper);
            }
        });

        //点击三个点显示收藏
        helper.setOnClickListener(R.id.iv_three_dots, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dim and collect are shown together and are hidden together by hideCollectPanel.
                helper.getView(R.id.bg_dim).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_collect).setVisibility(View.VISIBLE);
            }
        });

        //背景遮罩
        helper.setOnClickListener(R.id.bg_dim, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCollectPanel(helper);
            }
        });

        //收藏点击事件（拦截穿透）
        helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //隐藏抵扣
        helper.setVisible(R.id.tvDikou, false);

        ImageView ivGoodsIcon = helper.getView(R.id.ivGoodsIcon);
        // A fixed query suffix is appended to the image URL. With no URL, any pending Glide load
        // is cleared and the image removed, so a recycled card does not show the previous
        // product's picture.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageUtils2.loadUrlInto(mContext, ivGoodsIcon, item.imgUrl + "?imageView2/1/w/373/h/373");
        } else {
            Glide.with(mContext).clear(ivGoodsIcon);
            ivGoodsIcon.setImageDrawable(null);
        }

        TextView tvDikou = helper.getView(R.id.tvDikou);
        // tvDikou is hidden above, but its text is still set. Without productYunFuValue, a fixed
        // fallback string is shown instead.
        if (item.productYunFuValue != null) {
            String str = "" + item.productYunFuValue + "";
            tvDikou.setText(Html.fromHtml(str));
        } else {
            String str = "最多可抵扣0.0元";
            tvDikou.setText(Html.fromHtml(str));
        }
    }

    /**
     * Hides the dim background and the collect label together. Called from the dim background's
     * tap handler.
     */
    private void hideCollectPanel(BaseViewHolder holder) {
        holder.setVisible(R.id.bg_dim, false);
        holder.setVisible(R.id.tv_collect, false);
    }

    private void bindRedPacket(BaseViewHolder helper, GoodsListBean.getGoods item) {
        // Loads the icon through the adapter's Context. The tap ignores the item and always
        // navigates to the same route.
        Glide.with(mContext).load(item.imgUrl).into(((ImageView) helper.getView(R.id.iv_icon)));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/Account/CertificationCreate").navigation();
            }
        });
    }
}
