/*
 * SpringView footer whose view is a centred grey "没有更多了" text with 16 dp padding, built in code
 * rather than inflated from a layout. All the drag and animation callbacks are empty, so pulling
 * changes nothing on the view beyond showing the text.
 */
package com.zalverix.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;

/**
 * SpringView footer put in place once the last page is loaded: it only says there is nothing more.
 */
public class NoMoreFooter extends BaseFooter {

    /**
     * Kept from the constructor because getView builds the TextView with it and ignores the
     * inflater.
     */
    private final Context context;

    public NoMoreFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // 16 dp in pixels, for example 48 px at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(pad, pad, pad, pad);
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setText("没有更多了");
        return hint;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    @Override
    public void onStartAnim() {
    }

    @Override
    public void onFinishAnim() {
    }
}
