package com.zalverix.store.utils;

import android.content.Context;

public class CustomCachingGlideModule implements com.bumptech.glide.r.c_2 {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.e_2 builder) {
        // 1024 * 1024 * 100 = 104,857,600 bytes.
        int memoryCacheSizeBytes = 1024 * 1024 * 100; // 100mb

        builder.a(new com.bumptech.glide.load.o.b0.h_2(context, memoryCacheSizeBytes));

        com.bumptech.glide.load.o.b0.l_2 calculator = new com.bumptech.glide.load.o.b0.l_2.a_2(context).a();
        int defaultMemoryCacheSize = calculator.c();
        int defaultBitmapPoolSize = calculator.b();

        // Both sizes are 20% above the calculator's defaults, truncated to int; a default of
        // 50,000,000 becomes 60,000,000.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.a(new com.bumptech.glide.load.o.b0.i_2(customMemoryCacheSize));
        builder.a(new com.bumptech.glide.load.o.a0.k_2(customBitmapPoolSize));

    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.d_2 glide, com.bumptech.glide.k_2 registry) {

    }
}
