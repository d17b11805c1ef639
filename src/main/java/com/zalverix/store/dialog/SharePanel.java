/*
 * Shows a share overlay that already lives in the caller's view tree. The first show() finds the
 * platform grid and preview image inside dialogShare, gives the grid three columns, makes a tap on
 * bg_dim hide the overlay, and builds the enter animation. Every call then installs a new
 * ShareAdapter for imgPath and the bitmap, loads the bitmap into the preview with Glide, plays the
 * animation and makes the overlay visible.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ShareAdapter;

public class SharePanel {

    ScaleAnimation enterAnimation;
    ImageView shareImageView;
    RecyclerView platformList;

    public void show(Context context, String imgPath, final View dialogShare, Bitmap bitmap) {
        // Lookups happen only once, so later calls should pass the same dialogShare: a different
        // view would be made visible while the cached list and image stay in the first one.
        if (platformList == null) {
            platformList = dialogShare.findViewById(R.id.rv_platform);
            platformList.setLayoutManager(new GridLayoutManager(context, 3));
            shareImageView = dialogShare.findViewById(R.id.iv_share);

            dialogShare.findViewById(R.id.bg_dim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogShare.setVisibility(View.GONE);
                }
            });

            // Height grows from half to full over 400 ms, pivoting on the view's centre; width
            // stays at full size.
            enterAnimation = new ScaleAnimation(1, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            enterAnimation.setDuration(400);
        }


        ShareAdapter adapter = new ShareAdapter(context, imgPath, true, dialogShare);
        adapter.setBitmap(bitmap);
        platformList.setAdapter(adapter);
        Glide.with(context).load(bitmap).into(shareImageView);
        shareImageView.startAnimation(enterAnimation);
        dialogShare.setVisibility(View.VISIBLE);
    }
}
