/*
 * Draws a solid divider or gap between RecyclerView items. getItemOffsets reserves the space
 * around each item, and onDraw fills that same space with the paint, using the same orientation,
 * size and last-item rules. The size is in pixels in the main constructor; the other two
 * constructors turn dp into pixels and use the default colour.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between list items, drawn in one colour. Orientation 0 puts a line of the given height
 * under each item but the last (vertical lists), 1 a line of that width after each item but the
 * last (horizontal lists), and 2 leaves a gap of that size between the cells of a grid. The colour
 * is either a colour value or a colour resource id.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private static final int DEFAULT_COLOR = Color.parseColor("#f4f4f4");

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * size is in pixels. The colour is resolved into the paint once, here, so the constructor is
     * the only place it can be set.
     */
    public ColorDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        // Resource ids are positive 0x7fxxxxxx values; opaque colours are negative ints.
        boolean isResource = color > 0 && (color >>> 24) == 0x7f;
        paint.setColor(isResource ? ContextCompat.getColor(context, color) : color);
        paint.setStyle(Paint.Style.FILL);
    }

    public ColorDividerDecoration(Context context, int orientation) {
        this(context, orientation, dp(context, 1), DEFAULT_COLOR);
    }

    /** sizeDp: the divider size in dp, e.g. "2". */
    public ColorDividerDecoration(Context context, int orientation, String sizeDp) {
        // A size of "2" on a screen of density 3 gives dp(context, 2) = 6 pixels.
        this(context, orientation, dp(context, parse(sizeDp)), DEFAULT_COLOR);
    }

    /**
     * A null, blank or non-numeric value makes parseInt or trim throw, and the caught
     * RuntimeException turns that into a size of 1.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 2 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A view with no adapter position gives -1, so it counts as last only when the adapter is
        // empty and count - 1 is also -1.
        boolean last = position == count - 1;
        switch (orientation) {
            case HORIZONTAL:
                outRect.set(0, 0, 0, last ? 0 : size);
                break;
            case VERTICAL:
                outRect.set(0, 0, last ? 0 : size, 0);
                break;
            default:
                // An odd size is split so the two sides still add up to it: size 5 gives 2 at the
                // left and top and 3 at the right and bottom, so two neighbouring cells sit 5
                // pixels apart.
                outRect.set(size / 2, size / 2, size - size / 2, size - size / 2);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // onDraw paints before the children, so each rectangle is placed in the space that
        // getItemOffsets reserved beside a child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean last = position == count - 1;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                if (!last) {
                    // The line starts below the child's bottom margin and spans the parent's width
                    // inside its padding.
                    int top = child.getBottom() + params.bottomMargin;
                    c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
                }
            } else if (orientation == VERTICAL) {
                if (!last) {
                    int left = child.getRight() + params.rightMargin;
                    c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
                }
            } else {
                // The grid case fills four bands around each child: above, below, left and right.
                // Each band matches the half-size offsets, so neighbouring cells together fill the
                // gap.
                int half = size / 2;
                c.drawRect(child.getLeft() - half, child.getTop() - half, child.getRight() + size - half, child.getTop(), paint);
                c.drawRect(child.getLeft() - half, child.getBottom(), child.getRight() + size - half, child.getBottom() + size - half, paint);
                c.drawRect(child.getLeft() - half, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size - half, child.getBottom(), paint);
            }
        }
    }
}
