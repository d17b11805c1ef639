package com.zalverix.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports every scroll change to a ScrollViewListener, so a screen can fade its
 * title bar or show a "back to top" button as the content moves.
 */
public class ObServableScrollView extends NestedScrollView {

    private ScrollViewListener scrollViewListener;

    public ObServableScrollView(Context context) {
        super(context);
    }

    public ObServableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObServableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /** Jumps to the top (FOCUS_UP) or the bottom (FOCUS_DOWN) of the content. */
    public void scrollToEdge(int direction) {
        fullScroll(direction);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
