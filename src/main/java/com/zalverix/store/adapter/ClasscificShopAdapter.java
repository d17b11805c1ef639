/*
 * Shows a list of plain strings, one per row, each in the tv_name TextView of
 * item_classcific_shop. The list passed to the constructor is used directly, not copied, so later
 * changes to it reach the rows once the adapter is notified. Each holder's view fields are filled
 * by ButterKnife when the holder is created.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalverix.store.R;

import java.util.ArrayList;

public class ClasscificShopAdapter extends RecyclerView.Adapter<ClasscificShopAdapter.MyHolder> {

    private final Context context;
    private final ArrayList<String> itemNames;

    public ClasscificShopAdapter(Context context, ArrayList<String> itemNames) {
        this.context = context;
        this.itemNames = itemNames;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classcific_shop, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClasscificShopAdapter.MyHolder holder, int position) {
        holder.tvName.setText(itemNames.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return itemNames != null? itemNames.size():0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
