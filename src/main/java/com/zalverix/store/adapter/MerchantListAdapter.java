/*
 * Shows a list of merchants. Each row holds a rounded logo, the store name, a horizontal strip of
 * that merchant's products and, when there are any, a vertical list of store activities sorted by
 * their sort field. Every bind builds a fresh MerchantGoodsAdapter and layout manager for the
 * row's product strip. A tap on the row reports the merchant through OnMerchantClickListener. A
 * tap on a product opens its page through DisplayHelper.openGoodsH5, using that product's
 * productId.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.MerchantListBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.MerchantViewHolder> {

    private List<MerchantListBean.getMerchant> merchants = new ArrayList<>();
    private Context            context;
    /**
     * Points only at the product adapter made by the latest bind; each row keeps its own instance
     * through its RecyclerView.
     */
    private MerchantGoodsAdapter merchantProAdapter;

    public MerchantListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends after the current merchants, whereas setMerchants clears first; both redraw the
     * whole list.
     */
    public void addMerchants(List<MerchantListBean.getMerchant> arr) {
        merchants.addAll(arr);
        notifyDataSetChanged();
    }

    public void setMerchants(List<MerchantListBean.getMerchant> arr) {
        this.merchants.clear();
        this.merchants.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list_store, parent, false);
        MerchantViewHolder viewHolder = new MerchantViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, final int position) {

        // With no merchants, nothing is bound.
        if (merchants.size() > 0) {

            final MerchantListBean.getMerchant datas = merchants.get(position);

            // A fixed size suffix (w 210, h 210) is appended to the logo url before it is shown as
            // a rounded image.
            ImageUtils2.displayRoundedImage(datas.merchantImgUrl + "?imageView2/1/w/210/h/210",
                    8, 15, R.drawable.blank, holder.logo);

            holder.storeName.setText(datas.merchantName);

            // A new product adapter on each bind keeps recycled rows from showing another
            // merchant's products.
            merchantProAdapter = new MerchantGoodsAdapter(context);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.pictureList.setLayoutManager(layoutManager);
            holder.pictureList.setAdapter(merchantProAdapter);

            merchantProAdapter.setProducts(datas.merchantProVoList);


            List<MerchantListBean.getMerchant.StoreActivity> activityTitles = datas.activityTitles;
            // Rows without activities hide the activity list. Otherwise the list gets a vertical
            // layout and a new StoreActivityAdapter.
            if(activityTitles != null && activityTitles.size() > 0){
                holder.activityList.setVisibility(View.VISIBLE);
                holder.activityList.setLayoutManager(new LinearLayoutManager(context));
                StoreActivityAdapter storeActivityAdapter = new
                        StoreActivityAdapter(R.layout.store_activity_item_layout);

                // Sorts the bean's own activity list in place, ascending by sort. Sorts 3, 1, 2
                // become 1, 2, 3, and the list stays in that order on later binds.
                Collections.sort(datas.activityTitles,activitySortComparator);
                storeActivityAdapter.setNewData(datas.activityTitles);
                holder.activityList.setAdapter(storeActivityAdapter);
            }else{
                holder.activityList.setVisibility(View.GONE);
            }

            // Attached only if a listener was set before this bind; it passes the clicked view,
            // the bound position and the merchant.
            if (itemClickListener != null) {
                holder.goodsListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position,datas);
                    }
                });
            }
            // The product index mposition is looked up in this merchant's merchantProVoList to get
            // the productId to open.
            merchantProAdapter.setOnItemClickListener(new MerchantGoodsAdapter.OnMerchantGoodsClickListener() {
                @Override
                public void onItemClick(View view, int mposition, MerchantListBean.getMerchant.getProVoList goods) {
                    DisplayHelper.openGoodsH5(context, datas.merchantProVoList.get(mposition).productId);
                }
            });
        }
    }

    /**
     * Looks up the row views once per inflated layout and scales them with AutoUtils.auto.
     */
    class MerchantViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goodsListLayout;
        ImageView logo;//店铺logo
        TextView storeName;//店铺名称
        ImageView    enterIcon;
        RecyclerView pictureList;//商品图片列表
        RecyclerView activityList;//活动

        public MerchantViewHolder(View itemView) {
            super(itemView);

            goodsListLayout = (LinearLayout) itemView.findViewById(R.id.ll_goodslist_store);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            storeName = (TextView) itemView.findViewById(R.id.tv_store);
            enterIcon = (ImageView) itemView.findViewById(R.id.iv_enter_shop);
            pictureList = (RecyclerView) itemView.findViewById(R.id.rlv_picture);
            activityList = (RecyclerView) itemView.findViewById(R.id.rv_activity);
            AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(OnMerchantClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    public interface OnMerchantClickListener {
        void onItemClick(View view, int position, MerchantListBean.getMerchant merchant);
    }

    private OnMerchantClickListener itemClickListener;

    /**
     * Orders activities by ascending sort using subtraction; if either activity is null, the pair
     * counts as equal.
     */
    private Comparator<MerchantListBean.getMerchant.StoreActivity> activitySortComparator = new Comparator<MerchantListBean.getMerchant.StoreActivity>() {
        @Override
        public int compare(MerchantListBean.getMerchant.StoreActivity obj1, MerchantListBean.getMerchant.StoreActivity obj2) {
            if(obj1 != null && obj2 != null){
                return obj1.sort - obj2.sort;
            }
            return 0;
        }
    };
}
