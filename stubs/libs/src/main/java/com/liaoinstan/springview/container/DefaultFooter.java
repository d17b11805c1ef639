// Stand-in for SpringView 1.x: the plain "load more" footer (a spinner and a hint), built in code.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultFooter extends BaseFooter {

    private final Context context;
    private ProgressBar progress;
    private TextView hint;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    /**
     * Both arguments are ignored in this stub, and the view is built in code, unlike SpringView,
     * which inflates its own footer layout with the inflater into viewGroup.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        hint = new TextView(context);
        hint.setText("查看更多");
        root.addView(progress);
        root.addView(hint);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        hint.setText("查看更多");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        hint.setText(upORdown ? "查看更多" : "松开载入更多");
    }

    @Override
    public void onStartAnim() {
        progress.setVisibility(View.VISIBLE);
        hint.setText("正在加载");
    }

    @Override
    public void onFinishAnim() {
        progress.setVisibility(View.GONE);
        hint.setText("查看更多");
    }
}
