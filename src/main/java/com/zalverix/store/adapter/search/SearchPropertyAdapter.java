/*
 * Shows the values of a product property as tappable text tags in the search filter dialog. The
 * list is replaced by setData, and each tag's color and background are chosen from its isCheck
 * flag while it is bound. When a PropertyClickListener is present at bind time, a tap stores the
 * inverse of isCheck in isChecked and reports position, the productJsonDetail text and that flag.
 * Selection state in isCheck is left to the caller, because nothing here edits it or triggers a
 * redraw after a tap.
 */
package com.zalverix.store.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.search.SearchDialogBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPropertyAdapter extends RecyclerView.Adapter<SearchPropertyAdapter.PropertyHolder> {

    /**
     * Holds references to the caller's description beans, so isChecked changes made on tap are
     * visible to whoever supplied the list.
     */
    public List<SearchDialogBean.getProperts.getDescription> properties = new ArrayList<>();
    private Context context;

    public SearchPropertyAdapter(Context mContext) {
        super();
        context = mContext;
    }

    /**
     * Replaces rather than appends: the old entries are cleared first, then notifyDataSetChanged
     * redraws every row with the new set.
     */
    public void setData(List<SearchDialogBean.getProperts.getDescription> arr, int currPositon) {
        properties.clear();
        properties.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PropertyHolder holder = new PropertyHolder(LayoutInflater.from(context).inflate(R.layout.item_search_style_content, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PropertyHolder holder, final int position) {
        final SearchDialogBean.getProperts.getDescription datas = properties.get(position);

        holder.nameText.setText(datas.productJsonDetail);
        // isCheck == 1 gives the highlighted text color and outlined shape; every other value
        // falls back to gray text on the plain shape.
        holder.nameText.setTextColor(Color.parseColor(datas.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameText.setBackgroundResource(datas.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);

        // Without a listener at bind time no click handler is attached, so a listener set later
        // reaches only rows bound after it.
        if (clickListener != null){
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: isCheck 0 leads to isChecked true and a report of true, meaning the
                    // tap asks to select this value.
                    if (datas.isCheck == 1){
                        datas.isChecked = false;
                        clickListener.onItemClick(view,position,datas.productJsonDetail,datas.isChecked);
                    }else {
                        datas.isChecked = true;
                        clickListener.onItemClick(view,position,datas.productJsonDetail,datas.isChecked);
                    }
                }
            });
        }
    }

    class PropertyHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        PropertyHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_ss_name);
        }
    }

    private PropertyClickListener clickListener;

    public void setOnItemClickListener(PropertyClickListener mOnItemClickLitener) {
        this.clickListener = mOnItemClickLitener;
    }

    public interface PropertyClickListener {
        void onItemClick(View view, int position, String productJsonDetail, boolean isChecked);
    }
}
