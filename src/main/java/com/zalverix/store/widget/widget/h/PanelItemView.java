/*
 * Inflates a panel item layout into this frame, then shows focus through an overlay view and shows
 * the rate in a text view. The three constructors chain down to the last one, which inflates the
 * layout and looks up both child views, so those lookups are done before setFocus or setTextRate
 * can use them. Children get auto-layout params, and each measure pass first lets the helper
 * resize them.
 */
package com.zalverix.store.widget.widget.h;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalverix.store.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class PanelItemView extends FrameLayout implements PanelItem {

    /**
     * Bound to this view; onMeasure uses it to resize children from the auto-layout params created
     * in generateLayoutParams.
     */
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    private View overlayView;
    private TextView rateView;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);
        overlayView = findViewById(R.id.overlay);
        rateView = (TextView) findViewById(R.id.tv_paneitem_rate);
    }

    @Override
    public void setFocus(boolean hasFocus){
        // The overlay lookup gives null if the inflated layout lacks that id, and then focus
        // changes are ignored.
        if (overlayView != null) {
            // Focus hides the overlay with INVISIBLE rather than GONE, so it keeps its space and
            // the layout does not shift.
            if (hasFocus) overlayView.setVisibility(INVISIBLE);
            else overlayView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTextRate(String rate) {
        rateView.setText(rate);
    }


    /**
     * Children inflated from XML get auto-layout params, which the helper reads when it adjusts
     * their sizes.
     */
    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview; adjusting before super.onMeasure makes the measure
        // pass use the adjusted sizes.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
