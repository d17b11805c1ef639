/*
 * Shows two or three fixed cells, and the position decides the target: 0 is WeChat friends, 1 is
 * moments and 2 is saving to the gallery. A tap hides sharePanel when one was given. It then
 * either opens a ShareAction for the chosen platform or inserts the image into MediaStore, and the
 * outcome is shown in a toast. Both paths get the image from image(), which returns the set bitmap
 * or else decodes imagePath and keeps the result in the same field. A later setBitmap therefore
 * replaces a decoded image.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;

import app.utils.ToastUtils;

/**
 * Share targets for a poster image: WeChat friends, WeChat moments and, when withSave is set,
 * saving the picture to the gallery. The image is the bitmap given (setBitmap / setPosterBitmap)
 * or else the file at imagePath. Picking a target hides sharePanel.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.PlatformHolder> {

    /**
     * Cell positions that also choose the target, in display order.
     */
    private static final int TARGET_WECHAT = 0;
    private static final int TARGET_MOMENTS = 1;
    private static final int TARGET_SAVE = 2;

    private final Context context;
    private final String imagePath;
    private final boolean withSave;
    private final View sharePanel;
    /**
     * Set by either setter or filled by decoding imagePath; null until then.
     */
    private Bitmap bitmap;

    public ShareAdapter(Context context, String imagePath, boolean withSave, View sharePanel) {
        this.context = context;
        this.imagePath = imagePath;
        this.withSave = withSave;
        this.sharePanel = sharePanel;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPosterBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getItemCount() {
        // Without withSave, position 2 never exists, so only the save cell reaches the default
        // case in binding.
        return withSave ? 3 : 2;
    }

    @Override
    public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformHolder(LayoutInflater.from(context).inflate(R.layout.item_share_platform, parent, false));
    }

    @Override
    public void onBindViewHolder(PlatformHolder holder, final int position) {
        switch (position) {
            case TARGET_WECHAT:
                holder.icon.setImageResource(R.drawable.ic_share_wechat);
                holder.name.setText("微信好友");
                break;
            case TARGET_MOMENTS:
                holder.icon.setImageResource(R.drawable.ic_share_moments);
                holder.name.setText("朋友圈");
                break;
            // Only position 2 reaches this case.
            default:
                holder.icon.setImageResource(R.drawable.ic_share_save);
                holder.name.setText("保存图片");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePanel != null) {
                    sharePanel.setVisibility(View.GONE);
                }
                // The position fixed at bind time is used, which is correct because the cells
                // never move.
                if (position == TARGET_SAVE) {
                    saveToGallery();
                } else {
                    share(position == TARGET_WECHAT ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
    }

    private Bitmap image() {
        // Decodes only when nothing is held; a failed decode leaves null, so the next tap tries
        // again.
        if (bitmap == null && !TextUtils.isEmpty(imagePath)) {
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        return bitmap;
    }

    private void share(SHARE_MEDIA platform) {
        Bitmap image = image();
        // ShareAction needs an Activity; a plain Context or a missing image shows the failure
        // toast instead.
        if (!(context instanceof Activity) || image == null) {
            ToastUtils.showShort(context, "分享失败");
            return;
        }
        // Only the chosen platform is passed to setDisplayList, and the callback toasts the
        // outcome.
        new ShareAction((Activity) context)
                .withMedia(new UMImage(context, image))
                .setDisplayList(platform)
                .setCallback(new UMShareListener() {
                    // Start and cancel show nothing; only a result or an error shows a toast.
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        ToastUtils.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        ToastUtils.showShort(context, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                })
                .open();
    }

    private void saveToGallery() {
        Bitmap image = image();
        // insertImage returns the new content URI as a string, or null when it fails; a failed
        // insert or a missing image shows the failure toast.
        String uri = image == null ? null
                : MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "poster", "poster");
        ToastUtils.showShort(context, uri == null ? "保存失败" : "已保存到相册");
    }

    /**
     * Holds the icon and label views that binding fills for each target.
     */
    class PlatformHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        PlatformHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_platform);
            name = itemView.findViewById(R.id.tv_platform_name);
        }
    }
}
