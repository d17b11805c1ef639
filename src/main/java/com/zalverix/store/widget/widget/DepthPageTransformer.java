/*
 * PageTransformer that scales pages from 1.0 at the centre down to 0.9 at one page away and shifts
 * them toward the centre, closing the gap that shrinking leaves. Positions are first corrected by
 * centerOffset, because with left padding the centred page does not report position 0. The offset
 * and the page width are cached on first use and shared by every page.
 */
package com.zalverix.store.widget.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    /**
     * Adds an extra shift that grows linearly from 0 at half a page to its full value at one page
     * away.
     */
    private int pageGap;
    private  float translationRange = 0;
    private float pageWidth = 0;
    private float centerOffset = 0;
    private ViewPager viewPager;
    private float maxScale = 1.0f;
    private float minScale = 0.90f;

    public DepthPageTransformer(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // The offset is cached once it is non-zero; while paddingLeft is 0 it stays 0 and is
        // recomputed on each call.
        if (centerOffset == 0) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            float width = viewPager.getMeasuredWidth();
            // Example: width 1080 with 120 padding on each side gives 120 / 840 ≈ 0.143, so the
            // centred page's 0.143 becomes pagePosition 0.
            centerOffset = paddingLeft / (width - paddingLeft - paddingRight);
        }

        float pagePosition = position - centerOffset;

        // Taken from the first page transformed and reused for every page.
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // A page scaled to 0.9 about its centre loses 0.05 of its width on each side. For an
            // 840 px page the range is 42 px, which is the shift that closes that gap.
            translationRange = pageWidth * (2 - maxScale - minScale) / 2;
        }

        // One page or more to the left: minimum scale, shifted right by the full range.
        if (pagePosition <= -1) { // [-Infinity,-1]
            page.setTranslationX(translationRange + pageGap);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (pagePosition <= 1) { // (-1,1]
            // Scale runs from 1.0 at 0 through 0.95 at ±0.5 to 0.9 at ±1.
            float scaleFactor = (maxScale - minScale) * Math.abs(1 - Math.abs(pagePosition));
            // Example: at pagePosition 1 the shift is -42 px, pulling the right neighbour left; at
            // -1 it is +42 px.
            float currentTranlation = -translationRange * pagePosition;
            // Past half a page, pageGap is blended in, so the shift meets the values of the outer
            // branches at ±1.
            if (pagePosition <= -0.5) {
                page.setTranslationX(currentTranlation + Math.abs(Math.abs(pagePosition) - 0.5F) / 0.5F * pageGap);
            } else if (pagePosition <= 0
                    ) {
                page.setTranslationX(currentTranlation);
            } else if (pagePosition >= 0.5) {
                page.setTranslationX(currentTranlation - Math.abs(Math.abs(pagePosition) - 0.5F)
                        / 0.5F * pageGap);
            } else {
                page.setTranslationX(currentTranlation);
            }
            page.setScaleX(minScale + scaleFactor);
            page.setScaleY(minScale + scaleFactor);
        } else { // (1,+Infinity]
            // One page or more to the right: minimum scale, mirrored shift to the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-translationRange - pageGap);
        }
    }
}
