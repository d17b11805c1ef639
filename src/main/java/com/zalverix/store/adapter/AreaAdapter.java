/*
 * Runs a province, city and county choice through one list. Each show method sets level, replaces
 * the backing list for that level, and rebuilds items from the entries' names before redrawing. A
 * row tap reads the entry at the same position from the list of the current level and reports its
 * name, parentId and level to the listener. The lists of the other levels are kept but not read
 * until their level is shown again.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.CityBean;
import com.zalverix.store.bean.CountryBean;
import com.zalverix.store.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 省市级联选择
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    private List<String> items = new ArrayList<>();
    private Context context;
    private OnAreaSelectListener listener;
    /**
     * Picks the list a tap reads from: 0 provinces, 1 cities, 2 countries. Only the show methods
     * change it.
     */
    private int level = 0;//默认省
    private List<ProvinceBean> provinces = new ArrayList<>();
    private List<CityBean> cities = new ArrayList<>();
    private List<CountryBean> countries = new ArrayList<>();

    public AreaAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * 展示省级  level 0
     */
    public void showProvinces(List<ProvinceBean> arr) {
        level = 0;
        provinces.clear();
        provinces.addAll(arr);
        // items mirrors the level's backing list one to one, so row i shows the name of entry i.
        items.clear();
        for (ProvinceBean item : provinces) {
            items.add(item.name);
        }
        notifyDataSetChanged();
    }

    /**
     * 展示市级 level1
     */
    public void showCities(List<CityBean> arr) {
        level = 1;
        cities.clear();
        cities.addAll(arr);
        items.clear();
        for (CityBean item : cities) {
            items.add(item.name);
        }
        notifyDataSetChanged();
    }

    /**
     * 展示县级 level2
     */
    public void showCountries(List<CountryBean> arr) {
        level = 2;
        countries.clear();
        countries.addAll(arr);
        items.clear();
        for (CountryBean item : countries) {
            items.add(item.name);
        }
        notifyDataSetChanged();
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AreaViewHolder viewHolder = new AreaViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_dialog_address, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // level is read when the row is tapped, not when it is bound. Every show call also
                // redraws, so the tapped position refers to the list now shown.
                switch (level) {
                    case 0:
                        if (listener != null) {
                            // The listener gets the entry's parentId field with its name. For
                            // example, tapping row 3 while cities are shown reports cities[3] with
                            // level 1.
                            listener.onAreaSelected(provinces.get(position).name, provinces.get(position).parentId, level);
                        }
                        break;
                    case 1:
                        if (listener != null) {
                            listener.onAreaSelected(cities.get(position).name, cities.get(position).parentId, level);
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onAreaSelected(countries.get(position).name, countries.get(position).parentId, level);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnAreaSelectListener(OnAreaSelectListener listener1) {
        // Null is ignored, so the current listener stays.
        if (listener1 != null) {
            listener = listener1;
        }
    }


    class AreaViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView nameText;

        public AreaViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rltRoot);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            AutoUtils.auto(itemView);
        }
    }

    public interface OnAreaSelectListener {
        /**
         * level 0 省   1 市   2县
         */
        void onAreaSelected(String name, long parentId, int level);
    }
}
