/*
 * Provides an auto-rolling picture pager. Its pages, titles and dots work the same way: an adapter
 * loads each URL with Glide, and a page-change listener updates the title and dots. refresh
 * installs or notifies the adapter and schedules rollTask on a main-thread Handler, which advances
 * one page and posts itself again. Touches cancel the task and reschedule it when the finger
 * lifts, and detaching cancels it.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager over imageUrls that rolls on by itself every 4000 ms. The dot views follow the
 * selected page, the optional title view shows its title, and a tap on a page is reported with its
 * position. Touching a page pauses the rolling until the finger is lifted. refresh() builds the
 * pages after imageUrls is set and starts rolling.
 */
public class RollViewNewPager extends ViewPager {

    private static final long ROLL_DELAY = 4000;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles;
    private TextView titleView;
    private ImageView.ScaleType scaleType;
    private final List<View> dotViews;
    private final OnItemClickListener clickListener;
    private RollPagerAdapter pagerAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper and reposts itself every ROLL_DELAY ms until it is removed.
     */
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // The next page wraps to the first: with 4 URLs, page 3 goes to (3 + 1) % 4 = 0. With
            // fewer than 2 URLs the page stays but the task keeps posting itself.
            if (imageUrls.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % imageUrls.size());
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public RollViewNewPager(Context context, List<View> dotList, OnItemClickListener clickListener) {
        super(context);
        this.dotViews = dotList;
        this.clickListener = clickListener;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (titles != null && titleView != null && position < titles.size() && titles.get(position) != null) {
                    titleView.setText(titles.get(position));
                }
                if (dotViews != null) {
                    for (int i = 0; i < dotViews.size(); i++) {
                        dotViews.get(i).setBackgroundResource(i == position ? R.drawable.red_dot : R.drawable.white_dot);
                    }
                }
            }
        });
    }

    public void setTitles(List<String> titles, TextView titleView) {
        this.titles = titles;
        this.titleView = titleView;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Returns the list that is held, not a copy.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        // The list itself is kept and null becomes an empty list. The pages change only after
        // refresh.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
    }

    /** Shows the current imageUrls and (re)starts the rolling. */
    public void refresh() {
        if (pagerAdapter == null) {
            pagerAdapter = new RollPagerAdapter();
            setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Removing the task before posting it leaves only one pending, so calling refresh more
        // than once does not speed up the rolling.
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, ROLL_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so multi-pointer actions fall to the default case and leave the
        // schedule alone.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(rollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the finger lifts, or the gesture is cancelled, the rolling restarts with a
                // full ROLL_DELAY wait.
                handler.removeCallbacks(rollTask);
                handler.postDelayed(rollTask, ROLL_DELAY);
                break;
            default:
                break;
        }
        // The event is always passed on, so swipes and taps still reach the pager and the pages.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only refresh or a later touch posts the task again; attaching to a window does not.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    class RollPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page inflates its own layout; the scale type applies only if one was set.
            View view = View.inflate(getContext(), R.layout.viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            Glide.with(getContext()).load(imageUrls.get(position)).into(imageView);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page from the current URL
            // list.
            return POSITION_NONE;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
