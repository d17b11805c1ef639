/*
 * Declares a Serializable contract for loading images from a path into views and clearing their
 * memory cache.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void clearMemoryCache();

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
