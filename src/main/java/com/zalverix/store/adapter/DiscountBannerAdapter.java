/*
 * Renders one discount block: a main banner image above a two-column grid, whose items come from a
 * PromotionAdapter over the same discount data. Tapping the banner opens either a typed in-app
 * page or an H5 page. The context is either passed in or taken from the parent on the first
 * inflation, and any failure during binding is caught and reported with a long toast.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

import app.utils.ToastUtils;

public class DiscountBannerAdapter extends RecyclerView.Adapter<DiscountBannerAdapter.BannerViewHolder> {

    private HomeDataBeanX.ZheKouObj discountData;
    private Context context;
    /**
     * Leaves context null. onCreateViewHolder fills it from the parent before any bind uses it for
     * colors or navigation.
     */
    public DiscountBannerAdapter(HomeDataBeanX.ZheKouObj discountData) {
        this.discountData = discountData;
    }
    public DiscountBannerAdapter(HomeDataBeanX.ZheKouObj discountData,Context context) {
        this.discountData = discountData;
        this.context = context;
    }
    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needed for the one-argument constructor, because onBindViewHolder uses context for the
        // grid background and for both navigation calls.
        if(context==null){
            context= parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_super_zhekou_activity_x, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Any exception in these steps skips the rest and shows a toast instead. For example, a
        // null mainBanner fails at item.imgUrl, and the grid is then left without a layout manager
        // or adapter.
        try {
            final HomeDataBeanX.ZheKouBanner item = discountData.mainBanner;

            Glide.with(holder.itemView)
                    .load(item.imgUrl)
                    .into(holder.mainImage);
            // The click goes through ClickUtils. A banner with a null jumpUrl opens by iconType
            // and key_data; otherwise its jumpUrl is opened as an H5 page.
            ClickUtils.bindThrottledClick(
                    new ClickUtils.ClickAction<View>() {
                        @Override
                        public void invoke(View t) {
                            if (item.jumpUrl == null)
                                ActivityNavigator.openByType(context, item.iconType, item.key_data);
                            else
                                ActivityNavigator.openH5Page(context, item.jumpUrl);
                        }
                    },holder.mainImage
            );

            // A fresh two-column layout manager and a fresh PromotionAdapter are set on every
            // bind.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(holder.itemView.getContext(),2);
            holder.subActivityList.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subActivityList.setLayoutManager(gridLayoutManager);
            holder.subActivityList.setAdapter(new PromotionAdapter(discountData,context));
        }catch (Exception e){
          ToastUtils.showLong(context,"");
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the discount data holds.
        return 1;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder{

        ImageView mainImage;
        RecyclerView subActivityList;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mainImage=itemView.findViewById(R.id.iv_main);
            subActivityList=itemView.findViewById(R.id.rv_subactivity);
        }
    }
}
