/*
 * Lists a product's specification options as selectable labels, each showing its joined titles and
 * styled by stock and selection state. Options come from setSpecs or from the values of a map.
 * selectedPosition limits which row may appear selected: while it is -1 every row keeps its own
 * isSelect, otherwise binding clears isSelect on every other row. Tapping an in-stock label
 * toggles isSelect and reports the option and its position, leaving the redraw to the caller, for
 * example through setSelectedPosition.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.SkuBean;
import com.zalverix.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkuSpecAdapter extends RecyclerView.Adapter<SkuSpecAdapter.SkuSpecViewHolder> {
    private Context context;
    /**
     * -1 means no single position is favored.
     */
    private int selectedPosition = -1;
    private List<SkuBean.SpecialParametersBean> specs = new ArrayList<>();
    private OnSpecSelectListener selectListener;

    public SkuSpecAdapter(Context context) {
        this.context = context;
    }

    /**
     * Row order follows the map's iteration order; keys are dropped and only the values are kept.
     */
    public void setSpecsFromMap(Map<String, SkuBean.SpecialParametersBean> specs) {
        this.specs.clear();
        Iterator<Map.Entry<String, SkuBean.SpecialParametersBean>> iterator = specs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SkuBean.SpecialParametersBean> entry = iterator.next();
            this.specs.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so the clearing in onBindViewHolder applies to every position other than
     * this one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OnSpecSelectListener {
        void onSpecSelected(SkuBean.SpecialParametersBean spec, int pos);
    }

    public void setSpecs(List<SkuBean.SpecialParametersBean> specs) {
        this.specs.clear();
        this.specs.addAll(specs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    @Override
    public SkuSpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SkuSpecViewHolder viewHolder = new SkuSpecViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcar_modify, parent, false));
        return viewHolder;
    }

    private String joinSpec(String firstSpec, String secondSpec) {
        if (StringUtils.isEmpty(firstSpec) || StringUtils.isEmpty(secondSpec)) {
            return firstSpec + secondSpec;
        } else {
            return firstSpec + " " + secondSpec;
        }
    }
    @Override
    public void onBindViewHolder(SkuSpecViewHolder holder, final int position) {
        final SkuBean.SpecialParametersBean item = specs.get(position);
        List<String> specifications_titles = item.specifications_titles;

        // Every title is followed by a space, so ["Red", "XL"] becomes "Red XL " with a trailing
        // space. A null titles list throws.
        StringBuffer titles = new StringBuffer();
        for (int i = 0; i < specifications_titles.size(); i++) {
            String s = specifications_titles.get(i);
            titles.append(s).append(" ");
        }
        holder.specText.setText(titles.toString());

        // Options with zero stock are drawn gray with the normal background, whatever their
        // isSelect flag.
        if (item.repertory == 0) {
            holder.specText.setTextColor(ContextCompat.getColor(context, R.color.dep_gray));
            holder.specText.setBackgroundResource(R.drawable.shopcar_modify_select_normal);
        } else {
            if (position == selectedPosition || selectedPosition == -1) {
                holder.specText.setTextColor(item.isSelect ?
                        ContextCompat.getColor(context, R.color.white) :
                        ContextCompat.getColor(context, R.color.color_333333));
                holder.specText.setBackgroundResource(item.isSelect ?
                        R.drawable.shopcar_modify_select_hl : R.drawable.shopcar_modify_select_normal);
            } else {
                // Binding changes the data here. For example, with selectedPosition 2, binding row
                // 0 sets its isSelect to false, so only row 2 can stay highlighted after a redraw.
                item.isSelect = false;
                holder.specText.setTextColor(item.isSelect ?
                        ContextCompat.getColor(context, R.color.white) :
                        ContextCompat.getColor(context, R.color.color_333333));
                holder.specText.setBackgroundResource(item.isSelect ?
                        R.drawable.shopcar_modify_select_hl : R.drawable.shopcar_modify_select_normal);
            }
        }

        // No handler is attached when the listener is null at bind time, so set the listener
        // before the specs.
        if (selectListener != null) {
            holder.specText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on options with zero stock are ignored and nothing is reported.
                    if (item.repertory == 0) {
                        return;
                    }

                    if (item.isSelect) {
                        item.isSelect = false;
                    } else {
                        item.isSelect = true;
                    }
                    // The adapter does not redraw after toggling; the label changes only on the
                    // next notify.
                    selectListener.onSpecSelected(item, position);
                }
            });
        }
    }

    public void setOnSpecSelectListener(OnSpecSelectListener listener) {
        this.selectListener = listener;
    }


    class SkuSpecViewHolder extends RecyclerView.ViewHolder {

        TextView specText;
        public SkuSpecViewHolder(View itemView) {
            super(itemView);
            specText = (TextView) itemView.findViewById(R.id.tvName);
            AutoUtils.auto(itemView);
        }
    }



}
