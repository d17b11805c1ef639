/*
 * Process-wide holder of one Volley request queue, an LRU bitmap memory cache and an ImageLoader
 * wired to both, all created together on the first getInstance call. Callers use the getters to
 * reach the loader or its parts, and all of them share the same queue and cache.
 */
package com.zalverix.store.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderManager {

    /*网络请求队列*/
    RequestQueue requestQueue;
    /*Volley框架自带的ImageLoader 实现图片加载*/

    ImageLoader  imageLoader;
    /*Volley框架自带的ImageLoader.ImageCache 图片缓存实现*/

    ImageLoader.ImageCache memoryCache;
    /*获得本类实例*/
    private static ImageLoaderManager instance;


    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ImageLoader.ImageCache getMemoryCache() {
        return memoryCache;
    }

    /**
     * The queue and cache must exist before the ImageLoader is built, because its constructor
     * takes both.
     */
    private ImageLoaderManager(Context context) {

/* 初始化网络请求队列 */
        requestQueue = Volley.newRequestQueue(context);
/*内存缓存*/
        memoryCache = new MemoryBitmapCache();


        /*构建图片加载器*/
        imageLoader = new ImageLoader(requestQueue, memoryCache);
    }

    /**
     * 用于提供给外部获取本类实例
     * @param context
     * @return
     */
    public static ImageLoaderManager getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing one. Only the first caller's
        // context is used, and later contexts are ignored.
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager(context);
                }
            }
        }
        return instance;
    }
}
