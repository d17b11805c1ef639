package com.zalverix.store.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pictures for sharing: a view (or a scroll view's whole content) drawn into a bitmap, and image
 * files read at a reduced size. scale divides width and height (2 gives a quarter of the pixels).
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /** The view as it is laid out now, drawn on white. */
    public static Bitmap captureView(View view, int scale) {
        return draw(view, view.getWidth(), view.getHeight(), scale);
    }

    /** The whole content of the scroll view, including the part scrolled out of sight. */
    public static Bitmap captureScrollView(ViewGroup scrollView, int scale) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return draw(scrollView, scrollView.getWidth(), Math.max(height, scrollView.getHeight()), scale);
    }

    private static Bitmap draw(View view, int width, int height, int scale) {
        int s = Math.max(1, scale);
        int w = Math.max(1, width / s);
        int h = Math.max(1, height / s);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(1f / s, 1f / s);
        view.draw(canvas);
        return bitmap;
    }

    /** The image file read with sampleSize (2 = half width and height); null if it cannot be read. */
    public static Bitmap decodeBitmap(String path, int sampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap compressImage(String path, int sampleSize) {
        return decodeBitmap(path, sampleSize);
    }
}
