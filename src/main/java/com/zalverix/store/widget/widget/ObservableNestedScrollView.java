/*
 * A NestedScrollView that passes each scroll position change to one optional listener, along with
 * itself and the new and old offsets.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 滑动时回调监听的NestedScrollView
 */
public class ObservableNestedScrollView extends NestedScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null turns the callbacks off.
     */
    private ScrollViewListener scrollListener = null;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // x and y are the new scroll offsets, oldx and oldy the previous ones.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrolled(ObservableNestedScrollView scrollView, int x, int y,
                        int oldx, int oldy);
    }
}
