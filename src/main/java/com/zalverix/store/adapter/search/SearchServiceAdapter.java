/*
 * Lists service types as tappable text tags for the search filter dialog. setData loads a fresh
 * list and redraws it, and binding paints each tag as selected or not from its isCheck flag. If a
 * ServiceClickListener was registered before binding, a tap sets isChecked to the opposite of
 * isCheck and forwards position, the baseServiceDetail text and that flag. Updating isCheck and
 * redrawing are up to the listener's owner, since the tap handler does neither.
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

public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.ServiceHolder> {

    /**
     * The list keeps the caller's bean objects, so isChecked written by a tap is seen on the
     * caller's data too.
     */
    public List<SearchDialogBean.getServiceTypeVos> services = new ArrayList<>();
    private Context context;

    public SearchServiceAdapter(Context mContext) {
        super();
        context = mContext;
    }

    /**
     * Clearing first keeps the list an exact copy of arr's entries; the full redraw then rebinds
     * all rows.
     */
    public void setData(List<SearchDialogBean.getServiceTypeVos> arr, int currPositon) {
        services.clear();
        services.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceHolder holder = new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_search_style_content, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ServiceHolder holder, final int position) {
        final SearchDialogBean.getServiceTypeVos datas = services.get(position);

        holder.nameText.setText(datas.baseServiceDetail);
        // The highlight color and outlined shape appear only when isCheck equals 1; anything else
        // shows the gray default.
        holder.nameText.setTextColor(Color.parseColor(datas.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameText.setBackgroundResource(datas.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);

        // The handler is attached only if the listener already exists; rows bound earlier stay
        // without one until rebound.
        if (clickListener != null){
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: isCheck 1 produces isChecked false and the listener receives false,
                    // asking to drop this service from the filter.
                    if (datas.isCheck == 1){
                        datas.isChecked = false;
                        clickListener.onItemClick(view,position,datas.baseServiceDetail,datas.isChecked);
                    }else {
                        datas.isChecked = true;
                        clickListener.onItemClick(view,position,datas.baseServiceDetail,datas.isChecked);
                    }
                }
            });
        }
    }

    class ServiceHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        ServiceHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_ss_name);
        }
    }

    private ServiceClickListener clickListener;

    public void setOnItemClickListener(ServiceClickListener mOnItemClickLitener) {
        this.clickListener = mOnItemClickLitener;
    }

    public interface ServiceClickListener {
        void onItemClick(View view, int position, String baseServiceDetail, boolean isChecked);
    }
}
