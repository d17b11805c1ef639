/*
 * Sets Glide's caches when Glide builds itself. It uses a 100 MB disk cache in the app's internal
 * cache directory. The memory cache and bitmap pool are each 1.2 times the sizes Glide's
 * MemorySizeCalculator picks for the device, and registerComponents adds nothing.
 */
package com.zalverix.store.utils;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class CustomCachingGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Despite its name, this value sizes the disk cache, not the memory cache: 1024 * 1024 *
        // 100 = 104,857,600 bytes.
        int memoryCacheSizeBytes = 1024 * 1024 * 100; // 100mb

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, memoryCacheSizeBytes));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Example: a default of 20,000,000 bytes becomes 24,000,000; the int cast drops any
        // fraction.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
