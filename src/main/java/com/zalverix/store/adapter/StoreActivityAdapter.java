/*
 * Binds each store activity's title into its item and styles a type tag from item.type. Type 2 and
 * type 1 each set their own background drawable, label string and text colour on the tag.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.MerchantListBean;

//店铺活动适配器
public class StoreActivityAdapter extends BaseQuickAdapter<MerchantListBean.getMerchant.StoreActivity, BaseViewHolder> {
    public StoreActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantListBean.getMerchant.StoreActivity item) {
        helper.setText(R.id.tv_store_activity,item.title);
        // Any type other than 1 or 2 leaves the tag view untouched by this bind.
        switch (item.type){
            case 2: //每日特供
                // Background, text and colour are set together so the tag's frame and label always
                // match the chosen type.
                helper.setBackgroundRes(R.id.tv_store_activity_type,R.drawable.shape_4180ff_5rd_nosolid);
                helper.setText(R.id.tv_store_activity_type,mContext.getString(R.string.text_daily));
                helper.setTextColor(R.id.tv_store_activity_type,mContext.getResources().getColor(R.color.color_4180ff));

                break;
            case 1://直减活动
                helper.setBackgroundRes(R.id.tv_store_activity_type,R.drawable.shape_ff8021_5rd_nosolid);
                helper.setText(R.id.tv_store_activity_type,mContext.getString(R.string.text_reduce_money));
                helper.setTextColor(R.id.tv_store_activity_type,mContext.getResources().getColor(R.color.color_ff8021));
                break;

        }
    }
}
