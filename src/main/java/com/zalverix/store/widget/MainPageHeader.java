/*
 * Draws the pull-to-refresh header for a SpringView container: an arrow that grows as the user
 * pulls, and a frame animation that runs while refreshing. getView must run first, because it
 * inflates the layout and caches the arrow, the progress view and its AnimationDrawable, which the
 * other callbacks use. onDropAnim scales the arrow, records the offset for getScrollDistance and
 * notifies the optional PullListener. onStartAnim and onFinishAnim then switch between the arrow
 * and the animation.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.liaoinstan.springview.container.BaseHeader;
import com.zalverix.store.R;

/**
 * 首页Header
 */
public class MainPageHeader extends BaseHeader {

    private static final String TAG = "MainPageHeader";

    private AnimationDrawable progressAnimation;
    private ImageView arrowView;
    private ImageView progressView;
    private int scrollDistance=0;
    private Context context;
    private MainPageHeader.PullListener listener;

    public MainPageHeader(Context context, @DrawableRes int progressRes, @DrawableRes int arrowRes) {
        this.context = context;
    }

    public MainPageHeader(Context context, MainPageHeader.PullListener listener) {
        this(context, R.drawable.progress_small, R.drawable.arrow);
        this.listener = listener;
    }

    public MainPageHeader(Context context) {
        this(context, R.drawable.progress_small, R.drawable.arrow);

    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot set to true, inflate returns viewGroup itself, so the lookups below
        // search the container the header was added to.
        View view = inflater.inflate(R.layout.mainpage_header, viewGroup, true);
        arrowView = view.findViewById(R.id.default_header_arrow);
        progressView = view.findViewById(R.id.default_header_progressbar);
        // The progress view's drawable must be an AnimationDrawable, or this cast throws.
        progressAnimation = (AnimationDrawable) progressView.getDrawable();
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int offset) {

        scrollDistance=offset;

        // The scale grows linearly up to an offset of 220 and is capped at 1: offset 110 gives
        // 0.5, and offset 440 gives 1.
        float rate =offset/220.0f;
        if (rate > 1.0f) {
            rate = 1.0f;
        }


        arrowView.setScaleX(rate);
        arrowView.setScaleY(rate);

        if(listener!=null){
            // This fires on every onDropAnim call, not once per pull.
            listener.onPullStart();
        }
    }

    public int getScrollDistance() {
        return scrollDistance;
    }

    @Override
    public void onLimitDes(View rootView, boolean moveUpORdown) {

    }

    @Override
    public void onStartAnim() {
        Log.d(TAG, "onStartAnim");

        // The arrow and the progress view swap visibility here, and onFinishAnim() reverses the swap.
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

    public interface PullListener {
        void onPullStart();
    }
}
