/*
 * Volley ImageCache backed by an LruCache keyed by URL. sizeOf returns each bitmap's byte count,
 * so the 4 MiB cap limits pixel memory rather than the number of entries.
 */
package com.zalverix.store.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 自定义的Bitmap缓存
 **/

public class MemoryBitmapCache implements ImageLoader.ImageCache {

    //定义缓存空间为4M
    int maxCacheSize = 4 * 1024 * 1024;
    LruCache<String, Bitmap> bitmapLruCache = new LruCache<String, Bitmap>(maxCacheSize) {
        /**
         * 重写sizeOf方法，计算出要缓存的每张图片的大小
         */
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // For example, a 500x500 ARGB_8888 bitmap counts 1,000,000 bytes, so about four fit
            // before the least recently used one is evicted.
            return value.getByteCount();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        // Prints on every lookup, hit or miss. A null return tells ImageLoader the image is not
        // cached.
        System.out.println("--------------从缓存中加载--------------");
        return bitmapLruCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        System.out.println("--------------放置到缓存--------------");
        bitmapLruCache.put(url, bitmap);
    }
}
