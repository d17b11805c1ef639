/*
 * A pull-to-refresh header for the SpringView container that scales an arrow image with the pull
 * distance and swaps it for an animated progress image while refreshing. getView() inflates the
 * layout and looks up both images, so it must run before the drag and animation callbacks that use
 * them. onDropAnim() records the distance and notifies the optional listener.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liaoinstan.springview.container.BaseHeader;
import com.zalverix.store.R;

public class MainPageHeader extends BaseHeader {
    private final static String TAG = "MainPageHeader";
    private int pullDistance = 0;
    private Context context;
    private ImageView arrowView;
    private ImageView progressView;
    private AnimationDrawable progressAnimation;
    private OnPullListener listener;

    public MainPageHeader(Context context, int progressSrc, int arrowSrc) {
        this.context = context;
    }

    public MainPageHeader(Context context, OnPullListener listener) {
        this(context, R.drawable.progress_small, R.drawable.arrow);
        this.listener = listener;
    }

    public MainPageHeader(Context context) {
        this(context, R.drawable.progress_small, R.drawable.arrow);
    }


    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate adds the layout to parent and returns parent, so the
        // lookups search the parent and the parent is returned.
        View headerView = inflater.inflate(R.layout.mainpage_header, parent, true);
        arrowView = (ImageView) headerView.findViewById(R.id.default_header_arrow);
        progressView = (ImageView) headerView.findViewById(R.id.default_header_progressbar);
        // The progress image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        progressAnimation = (AnimationDrawable) progressView.getDrawable();

        return headerView;
    }

    @Override
    public void onPreDrag(View headerView) {

    }

    @Override
    public void onDropAnim(View headerView, int extendHeight) {

        this.pullDistance = extendHeight;
        // Scale grows linearly with the pull and is capped at 1 from 220 px; a 110 px pull gives
        // 0.5, 440 px gives 1.
        float rotation = ((float) extendHeight / 220);

        if (rotation > 1) {
            rotation = 1;
        }
        arrowView.setScaleX(rotation);
        arrowView.setScaleY(rotation);
        // Called on every onDropAnim call, whatever the distance.
        if (listener != null) {
            listener.onPullThreshold();
        }
    }

    public int getPullDistance() {
        return this.pullDistance;
    }

    @Override
    public void onLimitDes(View headerView, boolean isPullDownToRefresh) {

    }

    @Override
    public void onStartAnim() {
        Log.d(TAG, "onStartAnim");
        // Hides the arrow and starts the progress animation; onFinishAnim() reverses both.
        arrowView.setVisibility(View.INVISIBLE);
        progressAnimation.start();
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        Log.d(TAG, "onFinishAnim");
        arrowView.setVisibility(View.VISIBLE);
        progressAnimation.stop();
        progressView.setVisibility(View.INVISIBLE);
    }

    public interface OnPullListener {
        void onPullThreshold();
    }
}
