/*
 * Restricts an edit box to characters in one code range plus two dot characters. It does this by
 * adding an InputFilter to the filters the view already has. Every constructor calls init, so the
 * filter is in place however the view is created.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input box that accepts Chinese characters only (and the "·" used in transliterated names), for
 * real names. Anything else typed or pasted is dropped.
 */
public class LimitChineseEditText extends AppCompatEditText {

    public LimitChineseEditText(Context context) {
        super(context);
        init();
    }

    public LimitChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitChineseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The filter is appended rather than set alone, so any filters already on the view, such as a
     * maxLength from the layout, keep working.
     */
    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new ChineseFilter();
        setFilters(filters);
    }

    static boolean isChinese(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5') || c == '\u00b7' || c == '\u2022';
    }

    private static class ChineseFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isChinese(c)) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            // Returning null accepts the inserted text unchanged with its spans. Otherwise only
            // the allowed characters are kept: typing "ab" returns "", so nothing is inserted.
            return changed ? kept.toString() : null;
        }
    }
}
