/*
 * Shows activity blocks, each a header image above a horizontal strip of that activity's goods.
 * The activity list is reversed once in the constructor. The Context taken from the first
 * onCreateViewHolder is shared by image loading, the inner CommonAdapter and openUrl. openUrl
 * starts MyH5Activity with the target URL after ApiUrls.appendLoginToken. A tap on a goods cell or
 * on the header opens its URL only when that URL is non-empty.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.HomeDataBean2;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//卓越风采
public class TangibleGoodsAdapter extends RecyclerView.Adapter<TangibleGoodsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HomeDataBean2.Activities> activities;
    /**
     * Collections.reverse works in place, so the caller's own list is reversed too. For example,
     * [A, B, C] becomes [C, B, A] for both sides.
     */
    public TangibleGoodsAdapter( ArrayList<HomeDataBean2.Activities> activities) {
        if(activities!=null)
        Collections.reverse(activities);
        this.activities=activities;
    }
    @NonNull
    @Override
    public TangibleGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context==null) {
            context=parent.getContext();
        }
        // With a null root, the layout_ attributes on the item's root element are not applied, and
        // RecyclerView supplies default layout params when it attaches the view.
        View view= LayoutInflater.from(context)
                .inflate(R.layout.item_list_tangible_goods,null,false);
        TangibleGoodsAdapter.ViewHolder holder=new TangibleGoodsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeDataBean2.Activities item = activities.get(position);

        Glide.with(context).load(item.img_url).into(holder.ivExcellent);

        List<HomeDataBean2.Activities.GoodsListBean> goods_list = item.goods_list;
        // A new layout manager and CommonAdapter are built on every bind, replacing the recycled
        // holder's strip with this activity's goods_list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rcvExcellentGoods.setLayoutManager(mLayoutManager);
        CommonAdapter<HomeDataBean2.Activities.GoodsListBean> mAdapter = new CommonAdapter<HomeDataBean2.Activities.GoodsListBean>(context, R.layout.item_excellent_goods,goods_list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final HomeDataBean2.Activities.GoodsListBean goodsListBean, int position) {
                ImageView iv_goods = holder.getView(R.id.iv_goods);
                Glide.with(context).load(goodsListBean.img_urlX).into(iv_goods);

                holder.setText(R.id.tv_goods_name,goodsListBean.title);
                holder.setText(R.id.tv_goods_price,goodsListBean.price);
                // Cells without a goods_url get no tap handler from this bind.
                if(!TextUtils.isEmpty(goodsListBean.goods_url)){
                  holder.setOnClickListener(R.id.ll_excellent, new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          openUrl(goodsListBean.goods_url);
                      }
                  });
                }

            }
        };
        holder.rcvExcellentGoods.setAdapter(mAdapter);

        holder.ivExcellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // jump_url is read at tap time from the item captured at bind, and empty or null
                // values do nothing.
                String excellentUrl = item.jump_url;
                if(!TextUtils.isEmpty(excellentUrl))
                    openUrl(excellentUrl);
            }
        });
    }

    private void openUrl(String excellentUrl) {
        Intent intent = new Intent(context, MyH5Activity.class);
        // The token-appended URL is passed under the "url" extra. The stored Context starts the
        // activity.
        intent.putExtra("url", ApiUrls.appendLoginToken(excellentUrl));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return activities==null?0:activities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_excellent)
        ImageView ivExcellent;
        @BindView(R.id.rcv_excellent_goods)
        RecyclerView rcvExcellentGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind uses the generated TangibleGoodsAdapter$ViewHolder_ViewBinding to
            // fill the two annotated fields.
            ButterKnife.bind(this,itemView);
        }
    }
}
