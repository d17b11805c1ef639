/*
 * Shows the user's asset entries as a list, each with a title, a subtitle and an icon that Glide
 * fetches and sets as the icon view's background. setAssets replaces the whole list and redraws
 * it. A tap on the row at position 0 opens CouponActivity and a tap at position 2 opens
 * MoneyActivity, and both carry the row's accountId. Taps on other rows do nothing, so what each
 * row does depends on the order of the data passed in.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.CouponActivity;
import com.zalverix.store.activity.MoneyActivity;
import com.zalverix.store.bean.MyAssetsBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.AssetsViewHolder> {

    private List<MyAssetsBean> assets;
    private Activity activity;

    public AssetsAdapter(Activity activity) {
        this.activity = activity;
        assets = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to dataSet are not seen
     * until the next call; dataSet must not be null.
     */
    public void setAssets(List<MyAssetsBean> dataSet) {
        this.assets.clear();
        assets.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    @Override
    public AssetsViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_assets, parent, false);
        AssetsViewHolder holder = new AssetsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AssetsViewHolder holder, final int position) {
        final MyAssetsBean bean = assets.get(position);

        holder.infoView.setText(bean.mainTitle);
        holder.detailView.setText(bean.subTitle);
        // A recycled holder may still have a load pending for its previous row. Clearing the
        // target stored under this tag stops that load from putting the old row's icon on this
        // one.
        Object previous = holder.iconView.getTag(R.id.ivIcon);
        if (previous instanceof SimpleTarget) {
            Glide.with(activity).clear((SimpleTarget) previous);
        }
        SimpleTarget target = new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                // Only Drawable results are applied, and they are set as the background, so the
                // image fills the view's bounds instead of following the ImageView scale type.
                if (resource instanceof Drawable) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.iconView.setBackground((Drawable) resource);
                        }
                    });
                }
            }
        };
        // The target is stored before the load starts so that the next bind of this holder can
        // find it and clear it.
        holder.iconView.setTag(R.id.ivIcon, target);
        Glide.with(activity).load(bean.imgUrl).into(target);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the choice follows the row's
                // place when it was last bound. 0 opens coupons, 2 opens money, and any other
                // index falls through the switch with no action.
                switch (position) {
                    case 0: {
                        Intent intent = new Intent(activity, CouponActivity.class);
                        intent.putExtra("accountId", bean.accountId);
                        activity.startActivity(intent);
                    }
                    break;

                    case 2: {
                        Intent intent = new Intent(activity, MoneyActivity.class);
                        intent.putExtra("accountId", bean.accountId);
                        activity.startActivity(intent);
                    }

                }
            }
        });
    }

    class AssetsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView infoView;
        TextView detailView;
        ImageView iconView;

        public AssetsViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.lltContainer);
            infoView = itemView.findViewById(R.id.tvAssetsInfo);
            detailView = itemView.findViewById(R.id.tvAssetsDetail);
            iconView = itemView.findViewById(R.id.ivIcon);

            AutoUtils.autoSize(itemView);
        }
    }
}
