/*
 * Shows picked images as tiles, each with a delete button. The list is replaced as a whole through
 * replacePictures, and the adapter never removes items itself. A delete tap only reports the
 * position, through EventBus and an optional listener, so the caller must update its own list and
 * call replacePictures again.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * 图片选择器 Adapter
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PictureViewHolder> {
    private Context context;

    /**
     * The adapter's own copy of the items. replacePictures clears it before copying new ones in.
     */
    private ArrayList<ImageItem> pictures = new ArrayList<>();

    private int selectedPosition = -1;

    public ImagePickerAdapter(Context context) {
        this.context = context;
    }


    /**
     * The argument must not be null. Its elements are copied into the adapter's list, so later
     * changes to the caller's list are not shown until the next call.
     */
    public void replacePictures(ArrayList<ImageItem> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PictureViewHolder viewHolder = new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_update_picture, parent, false));
        return viewHolder;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }

    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {

        // A tile whose path is empty or null loads nothing here.
        if (!TextUtils.isEmpty(pictures.get(position).path)) {
            ImageUtils2.loadUrlInto(context, holder.pictureView, pictures.get(position).path);
        }

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is posted as a String, such as "2" for the third tile, so
                // subscribers must listen for String events. The listener then gets the same index
                // as an int.
                EventBus.getDefault().post(String.valueOf(position));
                if(deleteListener!=null){
                    deleteListener.onDelete(position);
                }
            }
        });
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        /**
         * 图片
         */
        private ImageView pictureView;


        /**
         * 删除
         */
        private ImageView deleteView;


        public PictureViewHolder(View itemView) {
            super(itemView);

            pictureView = (ImageView) itemView.findViewById(R.id.iv_update_picture);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_update_picture_delete);

            AutoUtils.auto(itemView);
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
