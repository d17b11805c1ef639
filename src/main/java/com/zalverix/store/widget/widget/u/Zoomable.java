package com.zalverix.store.widget.widget.u;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Contract for an image view that can zoom and pan. The listener types are nested in
 * PhotoViewAttacher, so implementers depend on that class.
 */
public interface Zoomable {

    /**
     * If you want to use another implementation of {@link ImageView}
     * Use this method for when you implement zoom functionality for your {@link ImageView}
     *
     * @param zoomable true if currently zoomable
     */
    void setZoomable(boolean zoomable);

    /**
     * Returns true if the ImageView is set to be zoomable
     *
     * @return true if the ImageView is currently zoomable
     */
    @SuppressWarnings("unused")
    boolean canZoom();

    /**
     * Gets the Display Rectangle of the currently displayed Drawable. The
     * Rectangle is relative to this View and includes all scaling and
     * translations.
     *
     * @return - RectF of Displayed Drawable
     */
    RectF getDisplayRect();

    /**
     * Sets the Minimum Scale that may be achieved when zooming out
     *
     * @param minScale - Minimum Scale for view
     */
    @SuppressWarnings("unused")
    void setMinScale(float minScale);

    /**
     * @return The Current Minimum Scale
     */
    float getMinScale();

    /**
     * Sets the Maximum Scale that may be achieved when zooming in
     *
     * @param maxScale - Maximum Scale for View
     */
    @SuppressWarnings("unused")
    void setMaxScale(float maxScale);

    /**
     * @return The Current Maximum Scale
     */
    float getMaxScale();

    /**
     * Sets the Mid-level Scale that may be achieved. This scale is a sensible target between Min and Max.
     *
     * @param midScale - Mid-Scale for View
     */
    @SuppressWarnings("unused")
    void setMidScale(float midScale);

    /**
     * @return The Current Mid-level Scale
     */
    float getMidScale();

    /**
     * Returns the current scale value
     *
     * @return float - current scale value
     */
    @SuppressWarnings("unused")
    float getScale();

    /**
     * Return the current scale type in use by the ImageView
     *
     * @return current ScaleType that is in use
     */
    @SuppressWarnings("unused")
    ImageView.ScaleType getScaleType();

    /**
     * Whether to allow the ImageView's parent to intercept the touch event
     * when the photo is scroll to it's horizontal edge.
     */
    void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge);

    /**
     * Register a callback to be invoked when the Photo is tapped
     *
     * @param listener - Listener to be registered.
     */
    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    /**
     * Register a callback to be invoked when the View is tapped with a single
     * tap.
     *
     * @param listener - Listener to be registered.
     */
    @SuppressWarnings("unused")
    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    /**
     * Controls how the image should be resized or moved to match the size
     * of the ImageView. Any scaling or panning will happen within the confines
     * of this {@link ImageView.ScaleType}.
     *
     * @param scaleType - The desired scaling mode.
     */
    void setScaleType(ImageView.ScaleType scaleType);

    /**
     * Register a callback to be invoked when the Matrix has changed for this View. An example would be the user
     * panning or scaling the Photo.
     *
     * @param listener - Listener to be registered.
     */
    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangeListener listener);


    /**
     * Register a callback to be invoked when the ImageView is long-pressed.
     *
     * @param listener - Listener to be registered.
     */
    void setOnLongClickListener(View.OnLongClickListener listener);

    /**
     * Changes the current scale to the value supplied
     *
     * @param scale float value of new scale
     * @param x     Focal X Point
     * @param y     Focal Y Point
     */
    void setScale(float scale, float x, float y);


}
