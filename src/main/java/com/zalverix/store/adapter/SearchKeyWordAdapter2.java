/*
 * Lists search suggestions and highlights the user's typed text inside each one. setKeyWords
 * replaces the suggestions and stores the current input with them, so every row is highlighted
 * against the same text. onBindViewHolder passes the search_text_key color, the suggestion and
 * that input to StringUtils.highlightKeyword. When a listener is set, tapping a row reports the
 * row layout, its position and its SelectKeyWordBean.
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
import com.zalverix.store.bean.search.SelectKeyWordBean;
import com.zalverix.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class SearchKeyWordAdapter2 extends RecyclerView.Adapter<SearchKeyWordAdapter2.KeyWordHolder> {
    private List<SelectKeyWordBean> keyWords = new ArrayList<>();
    /**
     * The input that the current suggestions belong to. It is replaced only together with them, in
     * setKeyWords.
     */
    private String keyWord;
    private Context context;
    private OnKeyWordClickListener itemClickListener;

    public SearchKeyWordAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Clears before copying, so a null list throws after the old suggestions are already gone.
     */
    public void setKeyWords(List<SelectKeyWordBean> arr, String mkeyText) {
        keyWords.clear();
        keyWords.addAll(arr);
        keyWord = mkeyText;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    @Override
    public KeyWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyWordHolder holder = new KeyWordHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final KeyWordHolder holder, final int position) {

        // The highlight color is read from resources on every bind and applied to the part of the
        // suggestion that matches keyWord.
        holder.keyWordText.setText(StringUtils.highlightKeyword(context.getResources().getColor(R.color.search_text_key),
                keyWords.get(position).keyWord, keyWord));

        // The click handler is attached only when a listener exists at bind time. Rows bound
        // before setOnItemClickListener was called get no handler until they are bound again.
        if (itemClickListener != null) {
            holder.searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time to read the bean from keyWords when
                    // the row is tapped.
                    itemClickListener.onItemClick(holder.searchLayout, position, keyWords.get(position));
                }
            });

        }
    }

    /**
     * Holder for one suggestion row. It finds the row layout and text view once and applies
     * AutoUtils scaling.
     */
    class KeyWordHolder extends RecyclerView.ViewHolder {

        RelativeLayout searchLayout;
        TextView keyWordText;

        public KeyWordHolder(View itemView) {
            super(itemView);
            searchLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search);
            keyWordText = (TextView) itemView.findViewById(R.id.tv_search_key);
            AutoUtils.auto(itemView);
        }
    }

    public interface OnKeyWordClickListener {
        void onItemClick(View view, int position, SelectKeyWordBean bean);
    }

    public void setOnItemClickListener(OnKeyWordClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

}
