/*
 * Adapts the banner library's image loader to Glide: each path, as any model Glide accepts, loads
 * into the given ImageView.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context).load(path).into(imageView);
	}
}
