/*
 * Binds a grid of search-result goods with two kinds of row. itemType 0 shows price, title, image,
 * service labels, a tv_yunfubao value badge and an activity badge; itemType 1 shows an empty
 * attribute label row. The constructor maps each type to its layout, and convert switches on the
 * item's itemType. Tapping a cart icon posts a GoodsListShopBean carrying the row position on the
 * default EventBus, and replaceData swaps the whole list.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.base.view.LabelsView;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.GoodsListShopBean;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于商品列表的宫格样式adapter
 */

public class SearchGoodsListGridAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {

    public SearchGoodsListGridAdapter(List<GoodsListBean.getGoods> data) {
        super(data);
        // The itemType of each getGoods must be one of these two keys for its layout to be chosen.
        addItemType(0, R.layout.item_search_goods_type_grid);
        addItemType(1, R.layout.item_search_goods_attr_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        switch (item.itemType) {
            case 0:
                helper.setText(R.id.tvGoodsActivityCost, MoneyFormatter.formatWithCommas(item.price));
                helper.setText(R.id.tvGoodsName, item.title);
                // The cart icon asks the list screen (its GoodsListShopBean subscriber) to add this row.
                helper.setOnClickListener(R.id.ivGoodsShopCar, v -> {
                    GoodsListShopBean event = new GoodsListShopBean();
                    // The position is read when the icon is tapped, not when the row is bound, so
                    // it follows later moves in the list.
                    event.postion = helper.getAdapterPosition();
                    EventBus.getDefault().post(event);
                });
                ImageView ivGoodsIcon = helper.getView(R.id.ivGoodsIcon);
                LabelsView labelView = helper.getView(R.id.lb_good_attr);
                // An empty URL clears any pending Glide request on the recycled view before the
                // blank image is set, so a late load for an earlier row cannot overwrite it.
                if (!TextUtils.isEmpty(item.imgUrl)) {
                    Glide.with(mContext).load(item.imgUrl).apply(RequestOptions.placeholderOf(R.drawable.blank)).into(ivGoodsIcon);
                } else {
                    Glide.with(mContext).clear(ivGoodsIcon);
                    ivGoodsIcon.setImageResource(R.drawable.blank);
                }
                LogUtils.log(TAG, "--->" + item.baseService);
                // baseService is split on '|' and each segment adds one label, so "a|b" gives two
                // labels.
                if (!TextUtils.isEmpty(item.baseService)) {
                    labelView.setVisibility(View.VISIBLE);
                    String[] split = item.baseService.split("\\|");
                    int length = split.length;
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        String[] split1 = split[i].split("");
                        labels.add(split1[0]);
                    }
                    labelView.setLabels(labels);
                } else
                    labelView.setVisibility(View.GONE);
                //送云付值
                if(!TextUtils.isEmpty(item.productYunFuValue)){
                    // The badge shows productYunFuValue as given unless the value is empty or is
                    // "0" after trimming. So " 0 " hides the badge but "0.0" shows it; setGone
                    // with false removes the view from layout.
                    if("0".equals(item.productYunFuValue.trim())) {
                        //不显示
                        helper.setGone(R.id.tv_yunfubao,false);
                    }else {
                        helper.setGone(R.id.tv_yunfubao,true);
                        helper.setText(R.id.tv_yunfubao,""+item.productYunFuValue+"");
                    }
                }else{
                    helper.setGone(R.id.tv_yunfubao,false);
                }

                // Any positive activityType shows the activity badge. Otherwise setGone takes it
                // out of the layout.
                if (item.activityType > 0) {
                    //显示活动
                    helper.setVisible(R.id.tv_activity_type1,true);
                }else {
                    //隐藏活动
                    helper.setGone(R.id.tv_activity_type1,false);
                }



                break;
            case 1:
                //属性标签
                LabelsView recommendAttrView = helper.getView(R.id.lb_recommend_good_attr);
                ArrayList<String> attrs = new ArrayList<>();
                // Type-1 rows always receive an empty label list.
                recommendAttrView.setLabels(attrs);
                break;
        }

    }

    /**
     * Clears the shared mData and then appends goodsList, so passing an empty goodsList leaves the
     * grid empty.
     */
    public void replaceData(List<GoodsListBean.getGoods> goodsList) {
        mData.clear();
        addData(goodsList);
        notifyDataSetChanged();
    }

}
