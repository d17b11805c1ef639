/*
 * Sets item offsets for a RecyclerView grid of spanCount columns, keeping a one-pixel gap between
 * items. getItemOffsets takes the adapter position, works out the item's row and column from it,
 * and fills the top, left and right of outRect. The bottom is always zero.
 */
package com.zalverix.store.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//列数
    private int spacing = 1; //宽度间隔
    private boolean firstInRow = false;

    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {

        // Example: a 1080 px parent with 3 columns and spacing 1 gives frameWidth (1080 - 2) / 3 =
        // 359 after truncation, and padding 1080 / 3 - 359 = 1.
        int frameWidth = (int) ((parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        int padding = parent.getWidth() / spanCount - frameWidth;

        int column = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        //头部
        if(column < spanCount) {//top edge
            outRect.top = 0;
        } else {
            outRect.top =  spacing;
        }

        //左右两边
        if(column % spanCount == 0) {//first in row
            // The order of the branches settles overlaps. With 2 columns, position 1 passes both
            // the last-in-row test and the second-column test, and it takes the last-in-row branch
            // because that one comes first.
            outRect.left = 0;
            outRect.right = padding;
            // firstInRow records whether the view offset last was the first in its row.
            firstInRow = true;
        } else if((column + 1) % spanCount == 0) {//last in row
            outRect.right = 0;
            outRect.left = padding;
            firstInRow = false;
        } else if((column - 1) % spanCount == 0){
            // With 3 columns, position 1 is also second to last, so both of its sides get spacing
            // - padding, which is 0 in the example above.
            outRect.left = spacing - padding;
            firstInRow = false;

            if((column + 2) % spanCount == 0) {//second to last in row
                outRect.right = spacing - padding;
            } else {
                outRect.right = spacing / 2;
            }
        } else if((column + 2) % spanCount == 0) {
            outRect.left = spacing / 2;
            outRect.right = spacing - padding;
            firstInRow = false;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            firstInRow = false;

        }

        //底部
        outRect.bottom = 0;//item bottom
    }

}
