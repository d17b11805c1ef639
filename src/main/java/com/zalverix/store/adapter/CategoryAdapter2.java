/*
 * Shows a single-choice column of category titles. One index, checkedPosition, decides which row
 * is drawn highlighted. A tap reports the row to the registered OnItemClickListener, then moves
 * the highlight to that row and redraws every row. The caller sets the starting index in the
 * constructor and the titles through setCategories.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    private Context context;

    public List<String> categories = new ArrayList<String>();

    /**
     * Index of the highlighted row. A value outside 0 to size-1 highlights nothing, and the index
     * is not reset when the titles change.
     */
    private int checkedPosition;//选中的位置

    private OnItemClickListener itemClickListener;//接口

    public CategoryAdapter2(Context context, int mCheckPositon) {
        this.context = context;
        checkedPosition = mCheckPositon;
    }

    /**
     * Copies arr into the adapter's own list and redraws. checkedPosition keeps its index, so the
     * highlight stays at the same place even if a different title is now there.
     */
    public void setCategories(List<String> arr) {
        categories.clear();
        this.categories.addAll(arr);
        this.notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定viewHolder
        CategoryViewHolder viewHolder = new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classcific_first_dir, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        holder.titleView.setText(categories.get(position));
        // A click handler is attached only when a listener is already set, so rows bound before
        // setOnItemClickListener stay unclickable until they are bound again.
        if (itemClickListener != null) {
            //点击事件
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is told before the highlight moves, so it receives the tapped
                    // index while checkedPosition still holds the old one.
                    itemClickListener.onItemClick(holder.itemLayout, position);

                    checkedPosition = position;
                    // Redrawing all rows is what clears the old highlight. With row 0 checked, a
                    // tap on row 2 sets checkedPosition to 2, and rebinding row 0 returns it to
                    // the plain style.
                    notifyDataSetChanged();
                }
            });
        }
        // Both branches set the mark, the text color and the background, because a recycled holder
        // keeps whatever style its last row had.
        if (checkedPosition == position) {
            holder.checkedMark.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#E7393C"));
            holder.firstLevelLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // INVISIBLE keeps the mark's space, so titles stay aligned whether or not the row is
            // checked.
            holder.checkedMark.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#494848"));
            holder.firstLevelLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    //单击接口
    public interface OnItemClickListener {
        /**
         * defined the behavior when item clicked.
         *
         * @param position argument need provide to remember the clicked position
         */
        void onItemClick(View view, int position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout itemLayout;
        LinearLayout firstLevelLayout;
        ImageView checkedMark;
        TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_classific);
            firstLevelLayout = (LinearLayout) itemView.findViewById(R.id.ll_first_classcific);
            checkedMark = (ImageView) itemView.findViewById(R.id.deepView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            AutoUtils.auto(itemView);
        }
    }

    //供外部创建接口的对象 交给外部调用
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }
}
