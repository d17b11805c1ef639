/*
 * Binds search-result goods as a linear list using the same two kinds of row as the grid adapter:
 * itemType 0 for goods and 1 for an empty attribute label row. Goods rows show formatted price,
 * title, a rounded image, '|'-separated service labels, a labelled yfb value and an activity
 * badge. Their cart icon posts the row position on EventBus as a GoodsListShopBean.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.base.view.LabelsView;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.GoodsListShopBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表(条目是线性)
 */

public class SearchGoodsListLinearAdapter extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {
    public SearchGoodsListLinearAdapter(List<GoodsListBean.getGoods> data) {
        super(data);
        addItemType(0, R.layout.item_search_goods_type_list);
        // Maps the itemType values to layouts; convert handles only these same two values.
        addItemType(1,R.layout.item_search_goods_attr_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
        switch (item.itemType){
            case 0:
                helper.setText(R.id.tvGoodsActivityCost, MoneyFormatter.formatWithCommas(item.price));
                helper.setText(R.id.tvGoodsName, item.title);
                // The cart icon asks the list screen (its GoodsListShopBean subscriber) to add this row.
                helper.setOnClickListener(R.id.ivGoodsShopCar, v -> {
                    GoodsListShopBean event = new GoodsListShopBean();
                    // The position is taken at tap time, so it matches the row's current place in
                    // the list.
                    event.postion = helper.getAdapterPosition();
                    EventBus.getDefault().post(event);
                });
                ImageView ivGoodsIcon = helper.getView(R.id.ivGoodsIcon);
                LabelsView goodAttrView = helper.getView(R.id.lb_good_attr);
                if (!TextUtils.isEmpty(item.imgUrl)) {
                    // ImageUtils2 loads a rounded image, with the blank drawable as placeholder.
                    // An empty URL sets the blank drawable directly.
                    ImageUtils2.displayRoundedImage(item.imgUrl, 8, 15,R.drawable.blank, ivGoodsIcon);
                } else {
                    ivGoodsIcon.setImageResource(R.drawable.blank);
                }
                if (!TextUtils.isEmpty(item.baseService)) {
                    goodAttrView.setVisibility(View.VISIBLE);
                    // Each segment between '|' separators adds one label, so "a|b|c" gives three.
                    String[] split = item.baseService.split("\\|");
                    int length = split.length;
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        String[] split1 = split[i].split("");
                        labels.add(split1[0]);
                    }
                    goodAttrView.setLabels(labels);
                } else
                    goodAttrView.setVisibility(View.GONE);

                // A non-empty yfb shows the string resource followed by "+" and the value, so "5"
                // ends in "+5". setVisible with false keeps the view's space, unlike the grid
                // adapter's setGone.
                if (!TextUtils.isEmpty(item.yfb)) {
                    helper.setVisible(R.id.tv_yunfubao, true);
                    helper.setText(R.id.tv_yunfubao, mContext.getString(R.string.text_duilian_integral) + "+" + item.yfb);
                } else {
                    helper.setVisible(R.id.tv_yunfubao, false);
                }
                // Any positive activityType shows the activity badge; 0 or below hides it but
                // keeps its space.
                if (item.activityType > 0) {
                    //显示活动
                    helper.setVisible(R.id.tv_activity_type1,true);
                }else {
                    //隐藏活动
                    helper.setVisible(R.id.tv_activity_type1,false);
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
}
