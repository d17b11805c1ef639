package com.dalvilin.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.base.R;

import java.util.List;

/**
 * Labels laid out in rows that wrap: one small text per label, wordMargin apart, rows lineMargin
 * apart, at most maxLine rows (0 = no limit). Text look comes from the labels_view attributes.
 */
public class LabelsView extends ViewGroup {

    private ColorStateList textColor;
    private float textSize;
    private Drawable labelBackground;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int wordMargin;
    private int lineMargin;
    private int maxLine;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.labels_view);
        textColor = a.getColorStateList(R.styleable.labels_view_labelTextColor);
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.parseColor("#ff5041"));
        }
        textSize = a.getDimension(R.styleable.labels_view_labelTextSize, 10 * getResources().getDisplayMetrics().scaledDensity);
        labelBackground = a.getDrawable(R.styleable.labels_view_labelBackground);
        paddingLeft = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingLeft, Math.round(4 * density));
        paddingTop = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingTop, Math.round(1 * density));
        paddingRight = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingRight, Math.round(4 * density));
        paddingBottom = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingBottom, Math.round(1 * density));
        wordMargin = a.getDimensionPixelOffset(R.styleable.labels_view_wordMargin, Math.round(5 * density));
        lineMargin = a.getDimensionPixelOffset(R.styleable.labels_view_lineMargin, Math.round(5 * density));
        maxLine = a.getInteger(R.styleable.labels_view_maxLine, 0);
        a.recycle();
    }

    /** Replaces the labels with one text per entry. */
    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setSingleLine(true);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (labelBackground != null && labelBackground.getConstantState() != null) {
                view.setBackground(labelBackground.getConstantState().newDrawable().mutate());
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && !unbounded && lineWidth + wordMargin + w > maxWidth) {
                if (maxLine > 0 && lines >= maxLine) {
                    child.setVisibility(GONE);
                    continue;
                }
                widest = Math.max(widest, lineWidth);
                height += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            child.setVisibility(VISIBLE);
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
