/*
 * Auto-scrolling image banner built on ViewPager, with optional page titles and a row of indicator
 * dots. Callers pass image URLs to setImageUrls and then call startAutoScroll. That call attaches
 * RollPagerAdapter and posts AutoScrollTask after four seconds. The task picks the next index and
 * messages the handler, which turns the page and calls startAutoScroll again, so the loop keeps
 * itself going. Touching a page clears the handler and releasing restarts it. stopAutoScroll and
 * detaching clear it for good. Page selection recolours the dots and updates the title, and touch
 * dispatch decides when a parent container may take over a drag.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zalverix.store.R;
import com.zalverix.store.utils.ImageLoaderManager;

import com.android.volley.toolbox.Volley;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class RollViewPager2 extends ViewPager {

    private List<String> imageUrls;
    /**
     * Receives the empty message sent by AutoScrollTask. It shows currentIndex and then re-arms
     * the loop, so clearing this handler is the only way the scrolling stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            setCurrentItem(currentIndex);
            startAutoScroll();
        }

        ;
    };
    private AutoScrollTask autoScrollTask;
    /**
     * Written only by AutoScrollTask and read only by the handler.
     */
    private int currentIndex = 0;
    private RollPagerAdapter pagerAdapter;
    protected ImageView.ScaleType scaleType = null;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private List<String> titles;
    private TextView titleView;
    private int downX;
    private int downY;
    protected RequestQueue requestQueue;
    protected ImageLoader volleyImageLoader;
    private RequestManager imageLoader;
    private List<View> dotViews;

    public RollViewPager2(Context context, List<View> dotList, OnItemClickListener clickListener) {
        super(context);
        this.dotViews = dotList;
        this.clickListener = clickListener;
        requestQueue = Volley.newRequestQueue(context);
        // Page images are loaded through this Glide request manager in instantiateItem.
        imageLoader = Glide.with(context);
        volleyImageLoader = ImageLoaderManager.getInstance(context).getImageLoader();
        autoScrollTask = new AutoScrollTask();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posts a plain string built from the position, for example "RollViewPager2" when
                // the third page is selected. Subscribers must match that exact text.
                EventBus.getDefault().post("RollViewPager" + String.valueOf(position));
                // Titles are indexed by page position, and setTitles must have supplied a TextView
                // for this to run.
                if (titles != null && !"".equals(titles.get(position)) && titles.get(position) != null) {
                    titleView.setText(titles.get(position));
                }
                // Makes the selected position's dot red and every other dot white. If dotList has
                // fewer entries than there are pages, later pages leave every dot white.
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position) {
                        dotList.get(position).setBackgroundResource(R.drawable.red_dot);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.white_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    /**
     * Long-click variant of the constructor. It sets no click listener and posts no EventBus event
     * when a page is selected.
     */
    public RollViewPager2(Context context, List<View> dotList, OnItemLongClickListener longClickListener) {
        super(context);
        this.dotViews = dotList;
        this.longClickListener = longClickListener;
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = Glide.with(context);
        volleyImageLoader = ImageLoaderManager.getInstance(context).getImageLoader();
        autoScrollTask = new AutoScrollTask();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (titles != null && !"".equals(titles.get(position)) && titles.get(position) != null) {
                    titleView.setText(titles.get(position));
                }
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position) {
                        dotList.get(position).setBackgroundResource(R.drawable.red_dot);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.white_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }


    public void stopAutoScroll() {
        // The null token removes both the posted AutoScrollTask runnable and any pending
        // page-change message, because both go through this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears pending work before detaching so the loop does not keep turning pages on a view
        // that is off screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // On press, claims the gesture from the parent. The ACTION_MOVE checks below may
                // hand it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // For example, a press at (100,100) moving to (110,140) has dy 40 greater than dx
                // 10, so it counts as vertical and the parent may intercept it.
                if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) { // 上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // A leftward drag on the last page has no next page. With 3 pages and item 2
                    // showing, the parent gets the drag.
                    if (moveX - downX < 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (moveX - downX < 0 && getCurrentItem() > 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (moveX - downX > 0 && getCurrentItem() == 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (moveX - downX > 0 && getCurrentItem() < getAdapter().getCount()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // The event always reaches ViewPager's own handling, whatever the parent was told.
        return super.dispatchTouchEvent(ev);
    }

    public void setTitles(List<String> titles, TextView title) {
        this.titles = titles;
        this.titleView = title;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void startAutoScroll() {
        // The first call creates and attaches the adapter. Later calls refresh it, which rebuilds
        // the pages because getItemPosition returns POSITION_NONE. imageUrls must be set
        // beforehand, since getCount reads it.
        if (pagerAdapter == null) {
            pagerAdapter = new RollPagerAdapter();
            setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Each call posts one more task, 4000 ms out.
        handler.postDelayed(autoScrollTask, 4000);
    }

    class RollPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the current size of imageUrls.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            // Appends a fixed query suffix to each URL before Glide loads it.
            imageLoader.load(imageUrls.get(position) + "?imageView2/1/w/750/h/750").into(imageView);
            // 添加触摸事件
            view.setOnTouchListener(new OnTouchListener() {
                private long upTime;
                private int downX;
                private int upX;
                private long downTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downTime = System.currentTimeMillis();
                            // Touching a page stops auto-scroll until the finger lifts or the
                            // gesture is cancelled.
                            handler.removeCallbacksAndMessages(null);
                            break;

                        case MotionEvent.ACTION_UP:
                            upX = (int) event.getX();
                            upTime = System.currentTimeMillis();
                            // 如果按下时间和弹起时间都小于500就考虑为点击了
                            if (downX == upX && upTime - downTime < 500) {
                                if (clickListener != null) {
                                    clickListener.onItemClick(position);
                                }
                            } else if (downX - upX < 10 && downX - upX > -10 && upTime - downTime > 500) {
                                if (longClickListener != null) {
                                    longClickListener.onItemLongClick(position);
                                }
                            }
                            // Auto-scroll restarts after every release, whether or not a listener
                            // fired.
                            startAutoScroll();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }
                    // Returning true makes the page consume the whole touch sequence, so it also
                    // receives the ACTION_UP.
                    return true;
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
            // Reporting POSITION_NONE makes ViewPager destroy and re-instantiate every page on
            // each notifyDataSetChanged, so changed URLs show up. This also happens on every
            // auto-scroll tick.
            return POSITION_NONE;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // 当前的索引值加1
            currentIndex = imageUrls.isEmpty() ? 0 : (getCurrentItem() + 1) % (imageUrls.size());
            // Changes the page indirectly by posting a message; the handler then calls
            // setCurrentItem and startAutoScroll.
            handler.obtainMessage().sendToTarget();
        }
    }

}
