/*
 * Draws five star outlines, each first in the off paint and then, clipped to the filled part of
 * its width, in the on paint, so a mark of 3.5 shows three full stars and half of a fourth.
 * Touches become marks through setStarMark, which clamps them to 0-5 and may round them up, and
 * onDraw reads the stored mark. Drawing and touch share starSize, so a tap lands on the star drawn
 * under it.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for a rating. Touching or dragging sets the mark; with integer marks on, it
 * is rounded up to whole stars. getStarMark() gives the mark (0-5).
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float starMark;
    private boolean integerMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(Color.parseColor("#ff5041"));
        offPaint.setColor(Color.parseColor("#dddddd"));
        setClickable(true);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Clamps first, then rounds up: -1 gives 0, 7 gives 5, and 2.3 stays 2.3, or becomes 3
        // with integer marks on.
        float value = Math.max(0, Math.min(STAR_COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(value) : value;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    private float starSize() {
        // Square cell size limited by both axes: 300 px wide with 10 px side padding gives 280 / 5
        // = 56, and a 40 px height makes it 40; the max with 0 covers padding larger than the
        // view.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp per star (48 px at density 2); resolveSize lets the parent's spec
        // override that.
        int star = Math.round(24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, top, size);
            canvas.drawPath(starPath, offPaint);
            // Filled fraction of star i: with a mark of 3.5, stars 0-2 get 1, star 3 gets 0.5, and
            // star 4 clamps to 0 and is skipped.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The save and restore pair limits the clip to this one star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, onPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size * 0.48f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer and inner radius, 36 degrees apart, starting at
        // the top; y subtracts the sine because canvas y grows downwards.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float size = starSize();
        if (size <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // With 40 px stars and 10 px left padding, x = 70 gives 1.5, or 2 with integer
                // marks; touches past either end clamp to 0 or 5.
                setStarMark((event.getX() - getPaddingLeft()) / size);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
