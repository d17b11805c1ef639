package com.zalverix.store.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		com.bumptech.glide.d_2.f(context).a(path).a(imageView);
	}
}
