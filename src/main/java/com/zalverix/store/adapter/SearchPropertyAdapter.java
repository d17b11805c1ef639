/*
 * Shows search filter groups as collapsible headers, each with a three-column grid of options
 * drawn by a nested adapter from the search package with the same simple name. Each bind creates a
 * new nested adapter and fills it with the group's description and propertPosition. It also
 * restores the expanded state from isSpread. A choice in the grid is written back into the group
 * and then passed to the listener with the group position and the option position.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.search.SearchDialogBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchPropertyAdapter extends RecyclerView.Adapter<SearchPropertyAdapter.PropertyViewHolder> {
    private Context context;
    private OnPropertyItemClickListener listener;
    public List<SearchDialogBean.getProperts> properties = new ArrayList<>();
    /**
     * Refers only to the nested adapter of the row bound most recently, because every bind
     * overwrites it.
     */
    public com.zalverix.store.adapter.search.SearchPropertyAdapter propertyAdapter;
    public SearchPropertyAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setProperties(List<SearchDialogBean.getProperts> arr) {
        properties.clear();
        properties.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }


    @Override
    public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PropertyViewHolder holder = new PropertyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_style, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PropertyViewHolder holder, final int position) {
        //header
        holder.nameText.setText(properties.get(position).title);

        //content
        propertyAdapter = new com.zalverix.store.adapter.search.SearchPropertyAdapter(context);
        // Created fresh on each bind, so a recycled row gets a grid for the group it now shows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        holder.subList.setLayoutManager(linearLayoutManager);
        holder.subList.setAdapter(propertyAdapter);

        propertyAdapter.setData(properties.get(position).description,properties.get(position).propertPosition);

        // The isSpread value on the data, not the view, decides expansion, so a recycled row shows
        // the state of its own group.
        holder.subList.setVisibility(properties.get(position).isSpread ? View.VISIBLE : View.GONE);
        holder.arrow.setChecked(properties.get(position).isSpread);
        // The option click handler is attached only if a listener is already set at bind time. A
        // listener set later reaches only rows bound after that.
        if (listener != null) {
            propertyAdapter.setOnItemClickListener(new com.zalverix.store.adapter.search.SearchPropertyAdapter.PropertyClickListener() {
                @Override
                public void onItemClick(View view, int mposition,String StrData,boolean isCheck) {
                    // Unchecking sets strDescription to empty, so the group keeps no chosen text.
                    properties.get(position).isChecked = isCheck;
                    if (isCheck) {
                        properties.get(position).propertPosition = position;
                        properties.get(position).strDescription = StrData;
                    } else {
                        properties.get(position).propertPosition = position;
                        properties.get(position).strDescription = "";
                    }
                    listener.onItemClick(view, position, mposition,StrData);
                }


            });
        }



        // Toggles from the arrow's checked state and writes isSpread back without a rebind, so the
        // state survives recycling.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.arrow.isChecked()) {
                    holder.arrow.setChecked(false);
                    holder.subList.setVisibility(View.GONE);
                    properties.get(position).isSpread = false;
                } else {
                    holder.arrow.setChecked(true);
                    holder.subList.setVisibility(View.VISIBLE);
                    properties.get(position).isSpread = true;
                }
            }
        });
    }

    public void setOnItemClickListener(OnPropertyItemClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    /**
     * position is the group row and subPosition is the option inside that group's grid.
     */
    public interface OnPropertyItemClickListener {
        void onItemClick(View view, int position, int subPosition,String StrData);
    }


    class PropertyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout headerLayout;
        private TextView nameText;
        private CheckedTextView arrow;
        private RecyclerView subList;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ss_style);
            nameText = (TextView) itemView.findViewById(R.id.tv_ss_name);
            arrow = (CheckedTextView) itemView.findViewById(R.id.iv_ss_arrow);
            subList = (RecyclerView) itemView.findViewById(R.id.rlv_ss_content);
            AutoUtils.autoSize(itemView);
        }
    }


}
