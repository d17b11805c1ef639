/*
 * ViewPager that draws the child closest to its horizontal centre last, so that child sits on top
 * of overlapping neighbours. getChildDrawingOrder rebuilds a map from each child's on-screen
 * distance to the pager centre to its index, plus a sorted list of those distances, then returns
 * draw positions from the far end of that list. Padding is not clipped and overscroll is off, so
 * neighbouring pages stay visible in the padding.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CenterOrderViewPager extends ViewPager {
        private ArrayList<Integer> childOrder = new ArrayList<>();

        private SparseArray<Integer> childIndexMap = new SparseArray<>();

        public CenterOrderViewPager(Context context) {
            super(context);
            configureScroll();
        }

        public CenterOrderViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            configureScroll();
        }

        private void configureScroll() {
            setClipToPadding(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        @Override
        protected int getChildDrawingOrder(int childCount, int drawIndex) {
            // Rebuilding at drawIndex 0 refreshes the order once per drawing pass, and the size
            // check catches children that were added or removed since the last build.
            if (drawIndex == 0 || childIndexMap.size() != childCount) {
                childOrder.clear();
                childIndexMap.clear();

                //方式1 居中优先
                int centerX = getViewCenterX(this);
                for (int i = 0; i < childCount; i++) {
                    //方式1 居中优先
                    int locationX = Math.abs(centerX - getViewCenterX(getChildAt(i)));

                    // Two children at the same distance would share a key, so the second is bumped
                    // by 1 until its key is free.
                    while (childIndexMap.get(locationX) != null) {
                        // Example: distances 0, 120 and 120 become keys 0, 120 and 121.
                        locationX += 1;
                    }
                    childOrder.add(locationX);
                    childIndexMap.append(locationX, i);
                }
                // Ascending order puts the most centred child first. With keys [0, 120, 121],
                // drawIndex 0 reads 121, 1 reads 120 and 2 reads 0, so the centred child is drawn
                // last, on top.
                Collections.sort(childOrder);
            }

            //方式1 居中优先
            return childIndexMap.get(childOrder.get(childCount - 1 - drawIndex));
        }

        private int getViewCenterX(View v) {
            int[] location = new int[2];
            // Screen coordinates put the pager and its children in one frame, so scroll offsets
            // and translations are already included in each centre.
            v.getLocationOnScreen(location);
            return location[0] + v.getWidth() / 2;
        }

}
