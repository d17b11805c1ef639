/*
 * Sets horizontal gaps for a two-column RecyclerView: 8dp on each item's outer edge and 4dp on its
 * inner edge. Two neighbouring items therefore have 8dp between them, matching the 8dp at each
 * screen edge.
 */
package com.zalverix.store.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalverix.store.widget.MZBannerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call resets outRect to zero, so top and bottom stay zero because only left and
        // right are set below.
        super.getItemOffsets(outRect, view, parent, state);
        // In a staggered grid the column comes from the span index, so an item in span 0 gets the
        // 8dp left gap whatever its adapter position.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            if (spanIndex == 0) {
                outRect.left = MZBannerView.dpToPx(8);
                outRect.right = MZBannerView.dpToPx(4);
            } else {
                outRect.right = MZBannerView.dpToPx(8);
                outRect.left = MZBannerView.dpToPx(4);
            }
        } else {
            // Otherwise the column is inferred from adapter position: even is left and odd is
            // right, so position 5 gets left 4dp and right 8dp. The branches for 0 and 1 give the
            // same result as the parity rule. NO_POSITION (-1) gives a remainder of -1 and falls
            // to the right-column case.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = MZBannerView.dpToPx(8);
                outRect.right = MZBannerView.dpToPx(4);
            } else if (pos == 1) {
                outRect.left = MZBannerView.dpToPx(4);
                outRect.right = MZBannerView.dpToPx(8);
            } else {
                if (pos % 2 == 0) {
                    outRect.left = MZBannerView.dpToPx(8);
                    outRect.right = MZBannerView.dpToPx(4);
                } else {
                    outRect.left = MZBannerView.dpToPx(4);
                    outRect.right = MZBannerView.dpToPx(8);
                }
            }
        }
    }
}
