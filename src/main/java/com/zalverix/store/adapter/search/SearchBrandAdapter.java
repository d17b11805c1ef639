/*
 * Shows brand choices as tappable text tags in a search filter dialog. setData swaps in a new list
 * of brands and redraws it. onBindViewHolder styles each tag from its isCheck flag and adds a
 * click handler only when a BrandClickListener has been set. A tap writes the opposite of isCheck
 * into the item's isChecked field and passes the brand text and that value to the listener. The
 * adapter never changes isCheck or redraws by itself, so the look only changes after the caller
 * updates the data.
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

public class SearchBrandAdapter extends RecyclerView.Adapter<SearchBrandAdapter.BrandHolder> {

    /**
     * Public, and filled by setData with the caller's own bean objects, so a click's write to
     * isChecked lands on those same beans.
     */
    public List<SearchDialogBean.getBrandVos> brands = new ArrayList<>();
    private Context context;

    public SearchBrandAdapter(Context mContext) {
        super();
        context = mContext;
    }

    /**
     * Clears before adding so brands from an earlier result never linger, then redraws every row.
     */
    public void setData(List<SearchDialogBean.getBrandVos> arr, int currPositon) {
        brands.clear();
        brands.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrandHolder holder = new BrandHolder(LayoutInflater.from(context).inflate(R.layout.item_search_style_content, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandHolder holder, final int position) {
        final SearchDialogBean.getBrandVos datas = brands.get(position);

        holder.nameText.setText(datas.brandDetail);
        // Only isCheck == 1 picks the highlight color and outlined shape; 0 or any other value
        // gives the plain gray look.
        holder.nameText.setTextColor(Color.parseColor(datas.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameText.setBackgroundResource(datas.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);

        // Rows bound before setOnItemClickListener is called get no handler until they are bound
        // again.
        if (clickListener != null){
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a tag with isCheck 1 reports isChecked false, a request to
                    // deselect; a tag with isCheck 0 reports true.
                    if (datas.isCheck == 1){
                        datas.isChecked = false;
                        clickListener.onItemClick(view,position,datas.brandDetail,datas.isChecked);
                    }else {
                        datas.isChecked = true;
                        clickListener.onItemClick(view,position,datas.brandDetail,datas.isChecked);
                    }
                }
            });
        }
    }

    class BrandHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        BrandHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_ss_name);
        }
    }

    private BrandClickListener clickListener;

    public void setOnItemClickListener(BrandClickListener mOnItemClickLitener) {
        this.clickListener = mOnItemClickLitener;
    }

    public interface BrandClickListener {
        void onItemClick(View view, int position, String brandDetail, boolean isChecked);
    }
}
