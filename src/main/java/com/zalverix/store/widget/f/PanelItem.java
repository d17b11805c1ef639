/*
 * Inflates a panel layout into itself and drives two views from it through the PanelItemView
 * contract: an overlay whose visibility marks focus, and a text view for a rate label. Layout
 * params and measuring go through AutoLayoutHelper. Children declared in XML get AutoFrameLayout
 * params, and the helper adjusts them before every measure pass except in edit mode.
 */
package com.zalverix.store.widget.f;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalverix.store.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class PanelItem extends FrameLayout implements PanelItemView {

        private TextView rateText;
        /**
         * Null when the inflated layout has no overlay id, which is why setFocus checks it before
         * use.
         */
        private View overlay;

        private final AutoLayoutHelper autoLayout = new AutoLayoutHelper(this);

        public PanelItem(Context context) {
            this(context,null);
        }

        public PanelItem(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs ,0);
        }

        public PanelItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            FrameLayout.inflate(context, R.layout.view_panel_item,this);
            overlay = findViewById(R.id.overlay);
            rateText = findViewById(R.id.tv_paneitem_rate);
        }

        @Override
        public void setFocus(boolean focus) {
            if(overlay != null) {
                if(focus) {
                    // Focus hides the overlay and no focus shows it; INVISIBLE keeps the overlay's
                    // space, so the item's size does not change when focus moves.
                    overlay.setVisibility(INVISIBLE);
                } else {
                    overlay.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void setTextRate(String rateMultiple) {
            // No null check here, unlike setFocus, so the inflated layout must contain the rate
            // text view.
            rateText.setText(rateMultiple);
        }

        /**
         * Returning AutoFrameLayout params lets children inflated from XML keep the attributes
         * that AutoLayoutHelper reads when it adjusts them.
         */
        @Override
        public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new AutoFrameLayout.LayoutParams(getContext(), attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (!isInEditMode()) {
                // Children are adjusted before super.onMeasure so their adapted sizes are already
                // set when the frame measures them; the layout preview skips this step.
                autoLayout.adjustChildren();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


}
