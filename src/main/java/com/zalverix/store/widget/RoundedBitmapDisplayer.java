/*
 * Displays images loaded by Universal Image Loader with rounded corners, and can round only some
 * of the corners. display wraps each bitmap in a RoundedDrawable, built from the radius and a
 * corner bit mask, and sets it on the ImageView. The drawable paints the bitmap through a
 * BitmapShader. onBoundsChange stretches the shader to the drawable's size, and draw fills a
 * rounded rectangle and then squares off each corner that is missing from the mask.
 */
package com.zalverix.store.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    /**
     * Each corner is one bit, so CORNER_ALL is 15 and masks combine with |; for example,
     * CORNER_TOP_LEFT | CORNER_TOP_RIGHT is 3.
     */
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    protected int cornerRadius;
    /**
     * Bit mask of the corners to round, made from the CORNER_ constants.
     */
    protected int corners;

    public RoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.corners = CORNER_ALL;
    }


    public RoundedBitmapDisplayer(int cornerRadius, int corners) {
        this.cornerRadius = cornerRadius;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Anything that is not an ImageViewAware is rejected before a drawable is built.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, corners));
    }

    public static class RoundedDrawable extends Drawable {
        protected final float cornerRadius;
        protected final BitmapShader bitmapShader;
        protected final RectF bitmapRect;
        /**
         * rect stays empty until onBoundsChange sets it, so draw paints nothing before the bounds
         * are set.
         */
        protected final RectF rect = new RectF();
        protected final Paint paint;
        private int corners;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int corners) {
            this.cornerRadius = cornerRadius;
            this.corners = corners;
            // CLAMP repeats the edge pixels beyond the bitmap, but the matrix set in
            // onBoundsChange maps the bitmap onto the whole drawable area.
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // rect starts at 0,0 and takes only the size of the bounds, not their position.
            rect.set(0, 0, bounds.width(), bounds.height());

            // Resize the original bitmap to fit the new bound
            Matrix shaderMatrix = new Matrix();

            // FILL scales each axis separately, so the aspect ratio is not kept: a 200 x 100
            // bitmap in 100 x 100 bounds is scaled 0.5 horizontally and 1 vertically.
            shaderMatrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }



        @Override
        public void draw(Canvas canvas) {

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            // Corners that are not rounded are painted over with square rects
            int not_corners = RoundedBitmapDisplayer.CORNER_ALL^corners;

            // XOR with CORNER_ALL gives the corners to square off. For example, corners 3 (the two
            // top corners) gives 12, so each bottom corner gets a cornerRadius-sized square. Each
            // square is drawn with the same shader paint, so it covers the rounding with bitmap
            // pixels.
            if ((not_corners & RoundedBitmapDisplayer.CORNER_TOP_LEFT) != 0) {
                canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
            }

            if ((not_corners & RoundedBitmapDisplayer.CORNER_TOP_RIGHT) != 0) {
                canvas.drawRect(rect.right - cornerRadius, 0, rect.right, cornerRadius, paint);
            }

            if ((not_corners & RoundedBitmapDisplayer.CORNER_BOTTOM_LEFT) != 0) {
                canvas.drawRect(0, rect.bottom - cornerRadius, cornerRadius, rect.bottom, paint);
            }

            if ((not_corners & RoundedBitmapDisplayer.CORNER_BOTTOM_RIGHT) != 0) {
                canvas.drawRect(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right, rect.bottom, paint);
            }
        }

        @Override
        public int getOpacity() {
            // The rounded corners leave transparent pixels, so the drawable reports itself as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter both go to the shared paint, so they apply to the rounded
            // shape and the corner squares alike.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }

}
