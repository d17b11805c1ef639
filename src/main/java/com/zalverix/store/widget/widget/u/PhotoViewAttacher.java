package com.zalverix.store.widget.widget.u;

import android.graphics.RectF;
import android.view.View;

/**
 * Holder of the listener types a Zoomable image view reports through.
 */
public class PhotoViewAttacher {

    /** The displayed rectangle changed (zoom or pan). */
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    /** A tap on the photo; x and y are fractions (0-1) of the photo's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap anywhere on the view, in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
