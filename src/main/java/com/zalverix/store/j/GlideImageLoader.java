package com.zalverix.store.j;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.t.h_2;
import com.zalverix.store.R;
import com.zalverix.store.utils.CircleTransform;

import java.io.File;

/**
 * 描述：Glide实现的图片加载器
 */
public class GlideImageLoader implements com.lzy.imagepicker.g.a_2 {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // A new options object is built on every call; every image gets CircleTransform.
        h_2 mOptions = new h_2().c()
                .b(new CircleTransform(activity))
                .e(R.mipmap.default_image)
                .b(R.mipmap.default_image)
                .a(width, height) //指定加载的目标大小
                .i()
                .a(j_2.a);
        // path is wrapped in a File, so it must be a local file path, not a URL.
        d_2.a(activity)
                .a(new File(path))
                .a(mOptions)
                .a(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
