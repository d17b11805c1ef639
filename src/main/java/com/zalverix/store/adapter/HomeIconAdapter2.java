/*
 * Renders home icons, each an image and a name, and turns a tap into navigation chosen by the
 * icon's iconType. The icon list is held as given and read during binding. context is captured
 * from the first parent in onCreateViewHolder and reused for every click and width calculation.
 * Each bound icon also gets a fixed width of one fifth of the screen minus a margin, with a lower
 * bound.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.FoldPurchaseActivity;
import com.zalverix.store.activity.OneYuanShopActivit;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.widget.widget.ClickUtils;
import com.talvanex.activity.SuperYouActivity;

import java.util.List;

public class HomeIconAdapter2 extends RecyclerView.Adapter<HomeIconAdapter2.HomeIconViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; a null list reports zero items through getItemCount.
     */
    private final List<HomeDataBeanX.HomeIcon> icons;

    public HomeIconAdapter2(List<HomeDataBeanX.HomeIcon> allIconVos) {
        this.icons = allIconVos;
    }

    @NonNull
    @Override
    public HomeIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        // Inflated without a parent, so layout params from the root element are not applied.
        View view = View.inflate(context, R.layout.item_sort_buttom, null);

        return new HomeIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIconViewHolder holder, int position) {
        HomeDataBeanX.HomeIcon allIconVo = icons.get(position);

        // A null entry leaves the holder as it was, with no change to its image, text, click or
        // width.
        if (allIconVo != null) {
            Glide.with(holder.itemView).load(allIconVo.imgUrl).into(holder.icon);
            holder.title.setText(allIconVo.name);
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    // Type 1 adds the login token to jumpUrl before opening it. Types 4 and 5 open
                    // by key_data, 3 opens StoreActivity with key_data as merchantId, and 9 opens
                    // SuperYouActivity. Any other type does nothing.
                    switch (allIconVo.iconType) {
                        case 1:
                            String url = ApiUrls.appendLoginToken(allIconVo.jumpUrl);
                            ActivityNavigator.openByType(context, 1, url);
                            break;
                        case 9:
                            Intent intent = new Intent(context, SuperYouActivity.class);
                            context.startActivity(intent);
                            break;
                        case 4:
                            ActivityNavigator.openByType(context, 4, allIconVo.key_data);
                            break;
                        case 5:
                            ActivityNavigator.openByType(context, 5, allIconVo.key_data);
                            break;
                        case 3:
                            Intent intentstore = new Intent(context, StoreActivity.class);
                            intentstore.putExtra("merchantId", allIconVo.key_data);
                            context.startActivity(intentstore);
                            break;
                        case 11:
                            // activityId is a string; if it does not parse as an int, the
                            // exception is swallowed and no screen opens. Type 12 below follows
                            // the same rule.
                            try {
                                Intent oneYuanIt = new Intent(context, OneYuanShopActivit.class);
                                oneYuanIt.putExtra("activityId", Integer.parseInt(allIconVo.activityId));
                                context.startActivity(oneYuanIt);
                            } catch (Exception ex) {

                            }
                            break;
                        case 12:
                            try {
                                Intent foldPurchaseIt = new Intent(context, FoldPurchaseActivity.class);
                                foldPurchaseIt.putExtra("activityId", Integer.parseInt(allIconVo.activityId));
                                context.startActivity(foldPurchaseIt);
                            } catch (Exception ex) {

                            }
                            break;
                    }
                }
            }, holder.itemView);

            int weight = DisplayHelper.getScreenWidth(this.context);
            // Each icon's width is (screen width minus 22dp) split five ways with integer
            // division. For example, a 1080px screen and a 66px margin give (1080 - 66) / 5 =
            // 202px. The result is raised to 42dp when it comes out smaller.
            int rootWeight = (weight - DisplayHelper.dpToPx(this.context, 22.0F)) / 5;
            if (rootWeight < DisplayHelper.dpToPx(this.context, 42.0F)) {
                rootWeight = DisplayHelper.dpToPx(this.context, 42.0F);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootWeight, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.rootLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    class HomeIconViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;
        LinearLayout rootLayout;

        public HomeIconViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
