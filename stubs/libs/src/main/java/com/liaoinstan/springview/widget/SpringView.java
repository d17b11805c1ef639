// Stand-in for SpringView 1.x: holds its content; pulling past the header/footer height refreshes or loads more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View content;
    private DragHander headerHander;
    private DragHander footerHander;
    private View header;
    private View footer;
    private OnFreshListener listener;
    private int state = IDLE;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean beyondLimit;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeader(DragHander headerHander) {
        if (header != null) {
            removeView(header);
        }
        this.headerHander = headerHander;
        header = attach(headerHander, Gravity.TOP);
    }

    public void setFooter(DragHander footerHander) {
        if (footer != null) {
            removeView(footer);
        }
        this.footerHander = footerHander;
        footer = attach(footerHander, Gravity.BOTTOM);
    }

    public DragHander getFooter() {
        return footerHander;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load: the header or footer goes back out of sight. */
    public void onFinishFreshAndLoad() {
        DragHander hander = state == REFRESHING ? headerHander : state == LOADING ? footerHander : null;
        state = IDLE;
        // Snaps the header or footer out of sight at once, where the library scrolls it back with
        // an animation.
        setOffset(0);
        if (hander != null) {
            hander.onFinishAnim();
        }
    }

    /** A hander may inflate into this view (attachToRoot) or return a view of its own. */
    private View attach(DragHander hander, int gravity) {
        if (content == null) {
            content = getChildAt(0);
        }
        int before = getChildCount();
        View view = hander.getView(LayoutInflater.from(getContext()), this);
        if (getChildCount() > before) {
            view = getChildAt(getChildCount() - 1);
        } else {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) view.getLayoutParams()).gravity = gravity;
        requestLayout();
        return view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    private void setOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        // out of sight (hidden) until pulled into view
        if (header != null) {
            header.setTranslationY(value - header.getHeight());
            header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setTranslationY(footer.getHeight() + value);
            footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private int limit(DragHander hander, View view) {
        int limit = hander.getDragLimitHeight(view);
        return limit > 0 ? limit : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null && !dragging) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && header != null && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && footer != null && !content.canScrollVertically(1));
            if (dragging) {
                beyondLimit = false;
                if (dy > 0) {
                    headerHander.onPreDrag(header);
                } else {
                    footerHander.onPreDrag(footer);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            onInterceptTouchEvent(ev);
        }
        if (!dragging || state != IDLE) {
            return super.onTouchEvent(ev);
        }
        float dy = (ev.getY() - downY) / 2;
        boolean down = dy > 0;
        DragHander hander = down ? headerHander : footerHander;
        View view = down ? header : footer;
        if (hander == null) {
            return true;
        }
        int limit = limit(hander, view);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setOffset(dy);
            hander.onDropAnim(view, (int) Math.abs(dy));
            if (Math.abs(dy) >= limit != beyondLimit) {
                beyondLimit = !beyondLimit;
                hander.onLimitDes(view, !beyondLimit);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= limit) {
            dragging = false;
            state = down ? REFRESHING : LOADING;
            setOffset(down ? limit : -limit);
            hander.onStartAnim();
            if (listener != null) {
                if (down) {
                    listener.onRefresh();
                } else {
                    listener.onLoadmore();
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            setOffset(0);
        }
        return true;
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What a header or footer does while it is dragged; BaseHeader/BaseFooter implement it. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }
}
