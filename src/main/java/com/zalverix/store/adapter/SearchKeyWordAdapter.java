/*
 * Shows search keywords as clickable text rows and reports a tapped keyword with its position
 * through OnKeyWordClickListener; setKeyWords copies the given items into the adapter's own list
 * and redraws every row.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.search.SelectKeyWordBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchKeyWordAdapter extends RecyclerView.Adapter<SearchKeyWordAdapter.KeyWordViewHolder> {

    private List<SelectKeyWordBean> keyWords = new ArrayList<>();
    private Context context;
    private OnKeyWordClickListener itemClickListener;

    public SearchKeyWordAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter's list is cleared and refilled, so later changes to the passed list do not show
     * until the next call.
     */
    public void setKeyWords(ArrayList<SelectKeyWordBean> data) {
        keyWords.clear();
        keyWords.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    @Override
    public KeyWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyWordViewHolder holder = new KeyWordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final KeyWordViewHolder holder, final int position) {

        holder.keyWordText.setText(keyWords.get(position).keyWord);
        // The click listener is attached only if one is set when the row binds, so one set later
        // takes effect as rows are rebound; the position is captured at bind time.
        if (itemClickListener != null) {
            holder.keyWordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position, keyWords.get(position));
                }
            });
        }

    }

    class KeyWordViewHolder extends RecyclerView.ViewHolder {

        TextView keyWordText;

        public KeyWordViewHolder(final View itemView) {
            super(itemView);
            this.keyWordText = (TextView) itemView.findViewById(R.id.btnName);
            AutoUtils.autoSize(itemView);
        }

    }

    public void setOnItemClickListener(OnKeyWordClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Receives the tapped view, its position and the keyword bean at that position.
     */
    public interface OnKeyWordClickListener {
        void onItemClick(View view, int pos, SelectKeyWordBean keyword);
    }

}
