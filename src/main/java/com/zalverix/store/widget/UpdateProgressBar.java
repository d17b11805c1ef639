/*
 * A determinate horizontal progress bar that, once an indicator drawable is set, reserves room for
 * it through padding and draws it centred above the current position with the whole percentage
 * inside. Both setters recompute the padding, then relayout and redraw. The top padding stays the
 * indicator height plus offset, and each side gets half the indicator width, which keeps the
 * marker inside the view at 0% and 100%.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal download progress with a marker above the current position showing the percentage.
 * The marker drawable is set with setmDrawableIndicator; offset is the gap in px between the
 * marker and the bar.
 */
public class UpdateProgressBar extends ProgressBar {

    private Drawable indicator;
    private int offset;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UpdateProgressBar(Context context) {
        this(context, null);
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmDrawableIndicator(Drawable indicator) {
        this.indicator = indicator;
        updatePadding();
        requestLayout();
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        updatePadding();
        requestLayout();
        invalidate();
    }

    private void updatePadding() {
        int top = indicator == null ? 0 : indicator.getIntrinsicHeight() + offset;
        int side = indicator == null ? 0 : indicator.getIntrinsicWidth() / 2;
        setPadding(side, top, side, getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a marker, or with a max of 0, only the bar is drawn; the second check also keeps
        // the divisions below from dividing by zero.
        if (indicator == null || getMax() <= 0) {
            return;
        }
        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft() + barWidth * getProgress() / getMax();
        int w = indicator.getIntrinsicWidth();
        int h = indicator.getIntrinsicHeight();
        // w - w / 2 keeps the full width for odd sizes: w = 25 spans x - 12 to x + 13.
        indicator.setBounds(x - w / 2, 0, x + w - w / 2, h);
        indicator.draw(canvas);
        // Integer division truncates: progress 2 of max 3 shows 66%.
        String text = (getProgress() * 100 / getMax()) + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This baseline centres the text vertically within the marker's height.
        canvas.drawText(text, x, h / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
