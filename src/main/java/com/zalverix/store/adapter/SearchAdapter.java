/*
 * Lists search strings taken from a JSONArray as tappable text rows. Each tap, with its position
 * and text, is forwarded to an optional OnItemClickListener. setItems replaces the whole list and
 * redraws it.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    private List<String> items;
    private OnItemClickListener listener;
    private Context context;

    public SearchAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(JSONArray beanList) {
        items.clear();
        // Each element is read with getString. An element that makes it throw JSONException is
        // printed and skipped, so the list can end shorter than the array.
        for (int i = 0; i < beanList.length(); i++) {
            try {
                items.add(beanList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the Context given to the constructor rather than the parent's.
        SearchViewHolder viewHolder = new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_new, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Position and text are copied into finals so the click handler reports the values from
        // this bind.
        final int pos = position;
        final String bean = items.get(position);
        holder.nameText.setText(bean);
        // The listener is attached only at bind time, so rows bound before setOnItemClickListener
        // get no click handler until they are bound again.
        if (listener != null) {
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, pos, bean);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.btnName);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * category receives the tapped row's text.
         */
        void onItemClick(View view, int position, String category);
    }
}
