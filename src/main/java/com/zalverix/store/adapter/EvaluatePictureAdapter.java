/*
 * Shows a comma-separated string of image URLs as thumbnails in a RecyclerView, with one cell per
 * URL. setImageUrls splits the string into imageUrls, which sets the item count, and copies the
 * same pieces into images, which onBindViewHolder reads by position, so the two must always be
 * filled together. Until setImageUrls is called the list is empty. A tap on a thumbnail is passed
 * to the registered listener along with the cell's layout and position.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * 订单评论-图片适配器
 */
public class EvaluatePictureAdapter extends RecyclerView.Adapter<EvaluatePictureAdapter.PictureViewHolder> {

    /**
     * Holds the pieces of the last string given to setImageUrls; it stays null until then, and
     * getItemCount reports null as zero items.
     */
    public String[] imageUrls;
    public String imageUrlsText;
    public ArrayList<String> images = new ArrayList<>();

    private OnItemClickListener listener;
    private Context context;

    public EvaluatePictureAdapter(Context mContext){
        context = mContext;
    }

    @Override
    public int getItemCount() {
        if(imageUrls == null){
            return 0;
        }
        else {
            return imageUrls.length;
        }
    }

    /**
     * Expects a non-null string. For example, "a.jpg,b.jpg" gives two cells, and because split
     * drops trailing empty pieces, "a.jpg," gives one.
     */
    public void setImageUrls(String urls){
        imageUrlsText = urls;
        imageUrls = urls.split(",");
        // Clearing first makes each call replace the previous set rather than append to it.
        images.clear();
        for(int i = 0;i < imageUrls.length;i++){
            images.add(imageUrls[i]);
        }

        notifyDataSetChanged();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_picture, parent, false);

        PictureViewHolder holder = new PictureViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {
        String imagurl = images.get(position);

        if(!TextUtils.isEmpty(imagurl)){
            // Before loading, an image-processing query with width and height 160 is appended to
            // the URL.
            ImageUtils2.loadUrlInto(context, holder.image, imagurl+"?imageView2/1/w/160/h/160");
        }

        // The click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier keep no handler.
        if(listener !=null){
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.layout,position);
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener){
        this.listener = mOnItemClickLitener;
    }

    public interface  OnItemClickListener{
        void onItemClick(View view,int position);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView image;

        public PictureViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_classific_goods);
            image = (ImageView) itemView.findViewById(R.id.ivGoodPic);
        }
    }
}
