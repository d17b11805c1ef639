/*
 * Binds home-page goods rows of two kinds, red-packet cards and product cards, onto a
 * quick-adapter list. getItemViewType picks the kind from each item's view_type. convert then
 * sends the holder to bindRedPacket or bindGoods by that kind, and each binder sets text, images
 * and click handling. Product taps open the product page and pass sourceTag along when it is set;
 * red-packet taps navigate to a certification route. sourceTag is a public field that callers set
 * from outside.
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
import org.jetbrains.annotations.NotNull;

/**
 * description：商品信息的适配器
 */
public class HomeGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {

    /**
     * Both type codes must match the layouts registered in the constructor and the cases in
     * convert.
     */
    private final int redPacketType = 11;//红包item类型
    private final int goodsType = 22;
    /**
     * Only this exact view_type string selects the red-packet layout.
     */
    private final String redPacketViewType = "2";
    /**
     * 商品跳转详情的来源
     ***/
    @NotNull
    public String sourceTag;

    public HomeGoodsAdapter(List<GoodsListBean.getGoods> data) {
        super(data);
        addItemType(redPacketType, R.layout.item_list_home_red_packet);
        addItemType(goodsType, R.layout.item_list_home_goods);
    }

    @Override
    public int getItemViewType(int position) {
        int size = getData().size();
        // Positions past the data, such as the load-more footer, return the base adapter's
        // LOADING_VIEW so it binds them itself.
        if (position >= size) return LOADING_VIEW;

        // A null, empty or any other view_type falls back to the goods layout. For example, "2"
        // gives 11, while "1" or null gives 22.
        String viewType = getData().get(position).view_type;
        if (!TextUtils.isEmpty(viewType)) {
            if (viewType.equals(redPacketViewType)) {
                return redPacketType;
            } else {
                return goodsType;
            }
        } else {
            return goodsType;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        // Any other type code, such as the loading footer, binds nothing here.
        switch (helper.getItemViewType()) {
            case redPacketType:
                bindRedPacket(helper, item);
                break;
            case goodsType:
                bindGoods(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindGoods(final BaseViewHolder helper, final GoodsListBean.getGoods item) {

        // Items without a price return before anything is set, so every view in the row is left as
        // it was.
        if (item == null || item.price == null) return;
        helper.setText(R.id.tvGoodsName, item.title);
        // The points badge is gone when obtain_integral is empty; otherwise it shows that text.
        if (TextUtils.isEmpty(item.obtain_integral)) {
            helper.setGone(R.id.iv_super_value_coupon, false);
        } else {
            helper.setText(R.id.iv_super_value_coupon, "" + item.obtain_integral + "");
            helper.setVisible(R.id.iv_super_value_coupon, true);
        }
        helper.setText(R.id.discountMoney, "" + MoneyFormatter.formatWithCommas(item.price));
        // The price label and money hint are hidden on every product card.
        helper.setGone(R.id.tv_price,false);
        helper.setGone(R.id.moneyHint,false);
        // The tap action is attached to rl_list_grad and reads sourceTag when tapped, not when
        // bound.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View t) {
                if (TextUtils.isEmpty(sourceTag)) {
                    DisplayHelper.openGoodsH5(mContext, item.productId);
                } else {
                    DisplayHelper.openGoodsH5WithActivity(mContext, item.productId, TextUtils.isEmpty(sourceTag) ? "" : sourceTag);
                }
            }
        }, helper.getView(R.id.rl_list_grad));
        helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCollectPanel(helper);
            }
        });
        // The three-dots button shows the dim layer and the collect button; tapping the dim layer
        // hides both again through hideCollectPanel.
        helper.setOnClickListener(R.id.iv_three_dots, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.bg_dim).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_collect).setVisibility(View.VISIBLE);
            }
        });
        helper.setOnClickListener(R.id.bg_dim, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCollectPanel(helper);
            }
        });

        helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.setVisible(R.id.tvDikou,false);//永远都隐藏抵扣
        ImageView ivGoodsIcon = (ImageView) helper.getView(R.id.ivGoodsIcon);
        // A non-empty image url is loaded with a fixed suffix appended. Without a url, any pending
        // Glide load is cleared and the drawable emptied, so a recycled row shows no earlier
        // picture.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageUtils2.loadUrlInto(mContext, ivGoodsIcon, item.imgUrl + "?imageView2/1/w/373/h/373");
        } else {
            Glide.with(mContext).clear(ivGoodsIcon);
            ivGoodsIcon.setImageDrawable(null);
        }
        TextView tvDikou = (TextView) helper.getView(R.id.tvDikou);
        // tvDikou is hidden above, yet its text is still set: productYunFuValue when present,
        // otherwise a fixed zero-amount text. Both pass through Html.fromHtml.
        if(item.productYunFuValue != null) {
            String isDiKouContent = "" + item.productYunFuValue + "";
            tvDikou.setText(Html.fromHtml(isDiKouContent));
        } else {
            String noDiKouContent = "最多可抵扣0.0元";
            tvDikou.setText(Html.fromHtml(noDiKouContent));
        }
    }

    //  隐藏收藏的面板
    private void hideCollectPanel(BaseViewHolder helper) {
        helper.setVisible(R.id.bg_dim, false);
        helper.setVisible(R.id.tv_collect, false);
    }

    private void bindRedPacket(BaseViewHolder helper, GoodsListBean.getGoods item) {
        // Only the image and the tap route are bound; the item's other fields are not used for
        // this card.
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_icon));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转是否认证
                ARouter.getInstance().build("/Account/CertificationCreate").navigation();
            }
        });
    }

}
