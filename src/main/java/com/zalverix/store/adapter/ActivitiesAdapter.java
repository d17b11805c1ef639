/*
 * Shows a list of promotional images, one per activity entry, loaded with Glide, clipped to
 * rounded corners and resized so each row's height follows its image. onBindViewHolder starts each
 * load with both the memory and disk caches off. It attaches a listener that sets the ImageView to
 * FIT_XY and recomputes its height when the load succeeds or fails. It then gives the entry's
 * jump_url to the holder, which opens it in MyH5Activity with the login token appended when the
 * image is tapped.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.HomeDataBean2;

import java.security.MessageDigest;
import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;
import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ActivityViewHolder> {

    private final Context context;
    /**
     * The list is stored as given, not copied. getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly, so it only runs when the list is non-null.
     */
    private final ArrayList<HomeDataBean2.Activities> activities;

    public ActivitiesAdapter(Context context, ArrayList<HomeDataBean2.Activities> activities) {
        this.context = context;
        this.activities = activities;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActivityViewHolder holder = new ActivityViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_store_activities_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ActivityViewHolder holder, int position) {
        final ImageView imageView = holder.imageView;
        // With both caches off, every bind fetches the image again. The same drawable serves as
        // placeholder and error image, and the rounded-corner transform applies to the loaded
        // bitmap.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.activities_err)
                .error(R.drawable.activities_err)
                .transform(new RoundCornerTransform(context))
                .skipMemoryCache(true);
        // Both listener callbacks return false, so Glide still puts the error drawable or the
        // loaded drawable into the view itself. The listener only adjusts the scale type and the
        // layout height.
        Glide.with(context).load(activities.get(position).img_url).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                     Target<Drawable> target, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        ImageView.ScaleType scaleType = imageView.getScaleType();
                        if (scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Content width is the view width minus horizontal padding. If the view
                        // has not been laid out yet, getWidth() is 0, and the height set below
                        // comes from padding only.
                        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Fallback height uses a fixed width/height ratio of 1.52
                        // For example, a content width of 760 px gives 760 / 1.52 = 500 px, before
                        // padding is added back.
                        int h = (int) Math.round(w / 1.52);
                        params.height = h + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                     Target<Drawable> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        ImageView.ScaleType scaleType = imageView.getScaleType();
                        if (scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Keeps the drawable's aspect ratio at the view's content width. For
                        // example, a content width of 720 and a 360x240 drawable give scale 2.0
                        // and h = 480, before top and bottom padding are added.
                        float scale = (float) w / resource.getIntrinsicWidth();
                        int h = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = h + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        return false;
                    }
                })
                .into(imageView);
        // The click listener is replaced on every bind, so a recycled holder opens the URL of the
        // row it now shows.
        holder.bindJumpUrl(context, activities.get(position).jump_url);
    }

    @Override
    public int getItemCount() {
        return activities != null ? activities.size() : 0;
    }

    /**
     * Glide transformation that draws the source bitmap through a clamped BitmapShader as an
     * anti-aliased rounded rectangle onto a same-size ARGB_8888 bitmap, leaving the corners
     * transparent. The radius is dp times the system display density, so the default 4 dp becomes
     * 8 px at density 2.0. outWidth and outHeight are ignored, and the output always matches the
     * input size.
     */
    class RoundCornerTransform extends BitmapTransformation {

        private float radius = 0f;

        public RoundCornerTransform(Context context, int dp) {
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        public RoundCornerTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundBitmap(pool, toTransform);
        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // Takes a bitmap of the exact size and config from Glide's pool. If the pool returns
            // null, a new one is allocated.
            Bitmap result = pool.get(bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(bitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        /**
         * Builds an id from the class name plus the rounded radius, for example the class name
         * followed by 8 for an 8 px radius.
         */
        public String getId() {
            return getClass().getName() + Math.round(radius);
        }

        /**
         * Adds nothing to the cache key. The loads in onBindViewHolder turn disk caching off.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Holds the activity image view. AutoUtils.autoSize runs once, when the holder is created, not
     * on each bind.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_activities);
            AutoUtils.autoSize(itemView);
        }

        /**
         * The listener captures this url. A null or empty url makes a tap do nothing. The
         * adapter's context starts MyH5Activity with the url under the "url" extra, after
         * ApiUrls.appendLoginToken has processed it.
         */
        public void bindJumpUrl(final Context context, final String url) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, MyH5Activity.class);
                        intent.putExtra("url", ApiUrls.appendLoginToken(url));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}
