/*
 * Shows home-page banner blocks as cards, each with an image, a trimmed name and two text fields
 * taken from a BlockBannerX. Binding loads the image with Glide, fills the texts, attaches a click
 * action and sets per-item margins so the first card has a wider leading edge. The context is
 * taken from the first parent seen in onCreateViewHolder and is then reused for navigation and dp
 * conversion, so binding depends on a holder having been created first. An exception while binding
 * one item is caught, so the rest of the list still binds.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;

public  class HomeBannerAdapter2 extends RecyclerView.Adapter<HomeBannerAdapter2.BannerViewHolder> {




    /**
     * The list is held by reference, not copied, so changes the caller makes show only after the
     * caller notifies the adapter.
     */
    private final ArrayList<HomeDataBeanX.BlockBannerX> items;
    private Context context;

    public HomeBannerAdapter2(ArrayList<HomeDataBeanX.BlockBannerX> items) {
        this.items = items;

    }
    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured once from the parent view because the constructor receives none.
        if (context == null) {
            context = parent.getContext();
        }
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_list_home_second_subactivity_x, parent, false);

        return new BannerViewHolder(itemview);
    }




    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {

        try {

            final HomeDataBeanX.BlockBannerX item = items.get(position);

            Glide.with(holder.image).load(item.imgUrl).into(holder.image);

            // trim needs name to be non-null. A null name throws and drops into the catch block,
            // which leaves this card's remaining fields and margins unset.
            holder.title.setText(item.name.trim());
            holder.ticket.setText(item.key_data);
            holder.money.setText(item.sub_title);



            // The target is chosen at tap time: with no jumpUrl the screen is opened by iconType
            // and key_data, otherwise jumpUrl is opened as a web page.
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {

                    if (item.jumpUrl==null){
                        ActivityNavigator.openByType(context, item.iconType, item.key_data);
                    }else {
                        ActivityNavigator.openH5Page(context, item.jumpUrl);
                    }
                }
            }, holder.itemView);

            //rv布局处理
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root
                    .getLayoutParams();
            // The first card gets a 10dp left margin and every later card gets 4dp on each side,
            // so neighbouring cards sit 8dp apart (4 + 4).
            if (position == 0) {
                params.setMargins(dpToPx(10), 0, dpToPx(4), 0);
            } else {
                params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            }
            holder.root.setLayoutParams(params);

        } catch (Exception e) {
            ToastUtils.showLong(context, "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    /**
     * Rounds half away from zero. At density 2.75, 10dp gives 27.5, plus 0.5, cast to 28 px, and
     * -10dp gives -28 px.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView title;
        TextView ticket;
        TextView money;
        LinearLayout root;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_activity);

            title = (TextView) itemView.findViewById(R.id.tv_title);
            ticket = (TextView) itemView.findViewById(R.id.tv_ticket);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            root = (LinearLayout) itemView.findViewById(R.id.rootLayout);

        }
    }
}
