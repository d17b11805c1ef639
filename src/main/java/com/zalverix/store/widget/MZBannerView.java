/*
 * Shows a ViewPager with a row of dots laid over its bottom. setPages copies the items, stores the
 * factory and installs a new adapter that asks the factory for a renderer for each page. Page
 * changes recolour the dots. Automatic turning is a task posted on a main-thread Handler: start
 * and pause set the running flag and schedule or cancel the task. Detaching cancels the task but
 * keeps the flag, and attaching again restarts it.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.i.ItemRenderer;
import com.zalverix.store.i.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages made by a ViewHolderFactory from a list of items, turning every delayedTime ms
 * once started, with an optional row of dots. A tap on a page is reported with its position.
 */
public class MZBannerView extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The main looper makes turnTask run on the UI thread, where the ViewPager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private ViewHolderFactory<? extends ItemRenderer> factory;
    private BannerPageClickListener pageClickListener;
    private int delayedTime = 3000;
    private boolean indicatorVisible = true;
    /**
     * Remembers that start was called, so onAttachedToWindow can resume turning after a detach.
     */
    private boolean running;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The next page wraps to the first: with 3 items, page 2 goes to (2 + 1) % 3 = 0. The
            // task posts itself again even with fewer than 2 items, so it stays scheduled until it
            // is removed.
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dpToPx(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Uses the system display density, not this view's context.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    /**
     * Only the next post uses the new value; a task already posted keeps its old delay.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The items are copied into this view's own list, and a null list gives an empty banner. The
     * factory is stored before setAdapter because the adapter calls it when it builds pages.
     */
    public <T> void setPages(List<T> pages, ViewHolderFactory<? extends ItemRenderer> factory) {
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        this.factory = factory;
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        updateIndicator(0);
    }

    /** Starts turning the pages. */
    public void start() {
        running = true;
        // Removing the task before posting it means repeated calls to start leave only one task
        // pending.
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, delayedTime);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed. running is kept so that onAttachedToWindow can
        // restart.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // With 0 or 1 item no dots are made, and updateIndicator then has nothing to colour.
        if (items.size() < 2) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
            params.setMargins(dpToPx(3), 0, dpToPx(3), 0);
            indicator.addView(dot, params);
        }
        // The visibility is applied again because setIndicatorVisible may have been called before
        // the dots existed.
        indicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call gives every dot a new oval. A position with no matching dot leaves all the dots in
     * the unselected colour.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new renderer is made for each page. Its view is created first and then bound to
            // the page's position and item.
            ItemRenderer<Object> renderer = (ItemRenderer<Object>) factory.createViewHolder();
            View view = renderer.createView(container.getContext());
            renderer.bindView(container.getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // position is the one captured when the page was created.
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
