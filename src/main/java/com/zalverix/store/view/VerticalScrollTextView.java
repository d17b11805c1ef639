/*
 * TextSwitcher that shows one line of a list at a time and cycles through them. setTextList stores
 * a copy of the list and posts nextTask on a main-looper Handler. Each run advances index modulo
 * the list size, switches the text with the slide-up animations, and posts itself again after
 * stillTime plus animTime. Attaching to a window restarts the cycle, and detaching removes any
 * pending run. Style fields are shared between the factory and setTextStyle.
 */
package com.zalverix.store.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that rolls upwards through a list of lines: each line stays for the "still"
 * time, then slides out while the next slides in.
 */
public class VerticalScrollTextView extends TextSwitcher {

    /**
     * A copy of the caller's list, replaced as a whole by setTextList.
     */
    private final List<String> lines = new ArrayList<>();
    /**
     * All scheduling goes through this one handler, so removeCallbacks(nextTask) cancels any
     * pending step.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float textSize = 12;
    private int padding;
    private int textColor = 0xff999999;
    private long stillTime = 3000;
    private long animTime = 300;
    private int index;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // With one line or none there is nothing to roll, and the task ends without posting
            // itself again, which stops the loop.
            if (lines.size() > 1) {
                // Wraps to the first line after the last: with three lines, index goes 0, 1, 2, 0.
                index = (index + 1) % lines.size();
                setText(lines.get(index));
                // The delay includes the slide time, so each line stays still for stillTime after
                // its slide-in finishes: 3000 + 300 = 3300 ms with the defaults.
                handler.postDelayed(this, stillTime + animTime);
            }
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher asks the factory for its two child views here. They take the style fields
        // as they are at that moment, which are still the defaults when called from the
        // constructor.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                view.setMaxLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setPadding(padding, padding, padding, padding);
                view.setTextColor(textColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return view;
            }
        });
        applyAnimations();
    }

    /** size in sp, padding in px, color as a colour value; applies to the lines from now on. */
    public void setTextStyle(float size, int padding, int color) {
        this.textSize = size;
        this.padding = padding;
        this.textColor = color;
        // Both children already exist, so the new style is pushed into them directly; changing the
        // fields alone would not restyle them.
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(color);
        }
    }

    /**
     * Takes effect from the next posted step; a delay that is already posted keeps its old value.
     */
    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long time) {
        this.animTime = time;
        // Each animation fixes its duration when it is created, so both are rebuilt for the new
        // time.
        applyAnimations();
    }

    /** Shows the first line and starts rolling when there is more than one. */
    public void setTextList(List<String> list) {
        // Cancels the pending step of the previous list, so one handler never runs two loops.
        handler.removeCallbacks(nextTask);
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        index = 0;
        // setCurrentText shows the first line without animation. An empty or null list shows empty
        // text.
        setCurrentText(lines.isEmpty() ? "" : lines.get(0));
        if (lines.size() > 1) {
            // The first step waits only stillTime because the first line appears without a
            // slide-in.
            handler.postDelayed(nextTask, stillTime);
        }
    }

    private void applyAnimations() {
        // The incoming line slides from one own height below up into place, and the outgoing one
        // from its place to one height above, so the text rolls upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting, so re-attaching never leaves two chains of nextTask running.
        handler.removeCallbacks(nextTask);
        if (lines.size() > 1) {
            handler.postDelayed(nextTask, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen. index is kept, so onAttachedToWindow resumes from the
        // line shown last.
        handler.removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}
