/*
 * Binds a list of deal items into cards, each showing a Glide-loaded image and three text fields,
 * and opening a screen on a throttled click. The context is taken from the first parent seen in
 * onCreateViewHolder and then reused by binding, click handling and dpToPx, so those all depend on
 * a view having been created first. A click opens the item's jumpUrl as a web page when it is set,
 * and otherwise a screen chosen by iconType. Each bind also resets the card's horizontal margins
 * so the first card gets a wider leading gap.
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

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.view.ToastUtil;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import app.utils.ToastUtils;

public class HomeDealAdapter extends RecyclerView.Adapter<HomeDealAdapter.HomeDealViewHolder> {

    /**
     * Null until the first onCreateViewHolder call; after that it is set once and never replaced.
     */
    private Context context;

    /**
     * Held as passed in. A null list is reported as zero items by getItemCount, so
     * onBindViewHolder is not reached.
     */
    private final ArrayList<HomeDataBeanX.BaoKuanListX> items;

    public HomeDealAdapter(ArrayList<HomeDataBeanX.BaoKuanListX> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public HomeDealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; later parents are not consulted.
        if (context == null) {
            context = parent.getContext();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_list_home_jiadian_subactivity_x, parent, false);
        return new HomeDealViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDealViewHolder holder, int position) {
        // Any exception while binding is caught and shown as a long toast instead of crashing, so
        // the row can be left partly filled.
        try {
            final HomeDataBeanX.BaoKuanListX item = items.get(position);
            Glide.with(holder.image).load(item.imgUrl).into(holder.image);
            // Concatenating with an empty string turns sub_title into its string form, so a null
            // value is displayed as the text "null".
            holder.moneyText.setText("" + item.sub_title);
            holder.ticketText.setText(item.key_data);
            holder.titleText.setText(item.name);
            ToastUtil.applyStyle(holder.moneyText, true);
            // The anonymous action captures this binding's item, so a click acts on the item that
            // was last bound to the holder.
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    // Only a null jumpUrl routes by iconType and key_data; an empty jumpUrl still
                    // goes to the web-page branch.
                    if (item.jumpUrl == null) {
                        ActivityNavigator.openByType(context, item.iconType,item.key_data);
                    }else{
                        ActivityNavigator.openH5Page(context,item.jumpUrl);
                    }
                }
            }, holder.itemView);
            // The cast needs rootLayout's parent to be a LinearLayout; a ClassCastException here
            // is caught by the surrounding catch.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
            // Margins are set on every bind because holders are recycled, so a holder reused away
            // from position 0 drops back to the 4dp leading margin.
            if (position == 0) {
                layoutParams.setMargins(dpToPx(10f), 0, dpToPx(4f), 0);
            } else {
                layoutParams.setMargins(dpToPx(4f), 0, dpToPx(4f), 0);
            }
            holder.rootLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            ToastUtils.showLong(context, "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the five card views once per inflated row so binding can skip repeated findViewById
     * calls.
     */
    public class HomeDealViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView moneyText;
        TextView ticketText;
        TextView titleText;
        LinearLayout rootLayout;

        public HomeDealViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_activity);
            moneyText = itemView.findViewById(R.id.tv_money);
            ticketText = itemView.findViewById(R.id.tv_ticket);
            titleText = itemView.findViewById(R.id.tv_title);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }

    // Rounds half away from zero.
    private int dpToPx(float dp) {
        // Example with density 2.75: 10dp gives 27.5 + 0.5 = 28.0, which truncates to 28 px, and
        // 4dp gives 11.0 + 0.5 = 11.5, which truncates to 11 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

}
