/*
 * Draws a tab strip for a ViewPager. Each tab shows its title and name, and the tab at
 * selectedPosition gets the highlight colours and the indicator background. Tapping a tab only
 * calls viewPager.setCurrentItem. The highlight moves when the caller passes the new position to
 * setSelectedPosition, which rebinds every row. setIndicatorStyle can set the indicator's height
 * and the name's alpha, and setIndicatorHidden can remove the indicator area at the next bind.
 */
package com.zalverix.store.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.widget.widget.DensityUtil;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    private ArrayList<HomeDataBeanX.HomeVp> categories;
    private ViewPager viewPager;

    /**
     * Starts at 0, so the first tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private boolean indicatorHidden = false;
    /**
     * Null means no style has been set, and onBindViewHolder then leaves the indicator's layout
     * height and alpha untouched.
     */
    private Integer indicatorSize;
    private float indicatorAlpha;

    public TabAdapter(ArrayList<HomeDataBeanX.HomeVp> list, ViewPager pager) {
        this.categories = list;
        this.viewPager = pager;
    }

    /**
     * A true value hides the indicator area. No refresh is triggered, so the change shows only
     * when rows are next bound.
     */
    public void setIndicatorHidden(boolean visibleTag) {
        indicatorHidden = visibleTag;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setIndicatorStyle(int size, float indicatorAlpha) {
        this.indicatorSize = size;
        this.indicatorAlpha = indicatorAlpha;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_tab, parent, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, final int position) {
        final HomeDataBeanX.HomeVp item = categories.get(position);
        holder.titleView.setText(item.title);
        holder.nameView.setText(item.name);

        // The size is given in dp and converted to pixels for the layout height. For example, size
        // 20 becomes DensityUtil.dp2px(context, 20). Once applied to a holder, the height is never
        // reset, since a null style skips this block.
        if (indicatorSize != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.subtitleLayout.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(holder.nameView.getContext(), indicatorSize);
            holder.subtitleLayout.setLayoutParams(layoutParams);
            holder.nameView.setAlpha(indicatorAlpha);
        }

        // Both branches set all three properties, so a recycled row never keeps the highlight of
        // the tab it showed before.
        if (position == selectedPosition) {
            holder.titleView.setTextColor(Color.parseColor("#FE3420"));
            holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            holder.subtitleLayout.setBackgroundResource(R.drawable.shape_min_title);
        } else {
            holder.titleView.setTextColor(Color.parseColor("#42434D"));
            holder.nameView.setTextColor(Color.parseColor("#999999"));
            holder.subtitleLayout.setBackgroundResource(0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time. The pager's page change is what
                // should lead the caller to update selectedPosition.
                viewPager.setCurrentItem(position);
            }
        });

        holder.subtitleLayout.setVisibility(indicatorHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tabs.
        return categories == null ? 0 : categories.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView titleView;
        RelativeLayout subtitleLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            nameView = (TextView) itemView.findViewById(R.id.tv_min_name);
            subtitleLayout = (RelativeLayout) itemView.findViewById(R.id.layout_subtitle);
        }
    }
}
