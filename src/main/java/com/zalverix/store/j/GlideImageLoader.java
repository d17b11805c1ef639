/*
 * Loads a local image file into an ImageView for the image picker library using Glide, with a
 * circular transform, a placeholder that is also shown on error, a fixed target size, and full
 * disk caching. Clearing the memory cache does nothing here.
 */
package com.zalverix.store.j;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalverix.store.R;
import com.zalverix.store.utils.CircleTransform;

import java.io.File;

/**
 * 描述：Glide实现的图片加载器
 */
public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // override makes Glide decode the image at width by height, instead of the view's measured
        // size.
        RequestOptions mOptions = new RequestOptions().centerInside()
                .transform(new CircleTransform(activity))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .override(width, height) //指定加载的目标大小
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // path is read as a local file path, and Glide ties the request to the activity's
        // lifecycle.
        Glide.with(activity)
                .load(new File(path))
                .apply(mOptions)
                .into(imageView);
    }

    /**
     * Nothing is cleared, so Glide's own caches are left as they are.
     */
    @Override
    public void clearMemoryCache() {
    }
}
