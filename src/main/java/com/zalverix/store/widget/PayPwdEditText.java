/*
 * Builds a digit-entry box from a row of cells over which lies an EditText with transparent text.
 * The EditText takes the focus and the keys, and its TextWatcher turns the current text into dots
 * in the cells. It calls the finish listener when the length equals the number of cells. setStyle
 * rebuilds the cells and the length limit, and the constructor calls it once with defaults.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Pay-password box: a row of cells, one per digit, each showing a dot once typed. The digits go
 * into a hidden input; when all cells are filled the whole password is reported.
 */
public class PayPwdEditText extends FrameLayout {

    private final EditText input;
    private final LinearLayout cells;
    /**
     * Empty until setStyle runs; the TextWatcher reads whichever array is current.
     */
    private TextView[] cellViews = new TextView[0];
    private OnTextFinishListener finishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setCursorVisible(false);
        input.setBackground(null);
        // With no cursor, no background and transparent text, only the cells show, yet the input
        // still gets focus and keys.
        input.setTextColor(Color.TRANSPARENT);
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the cells, so it lies on top and receives the taps.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cell i shows a dot once at least i + 1 digits have been typed.
                for (int i = 0; i < cellViews.length; i++) {
                    cellViews[i].setText(i < s.length() ? "\u25cf" : "");
                }
                // Fires each time the text reaches full length, and the length filter stops it
                // going further. With 0 cells it never fires, and clearing the text does not fire
                // it.
                if (cellViews.length > 0 && s.length() == cellViews.length && finishListener != null) {
                    finishListener.onTextFinish(s.toString());
                }
            }
        });
        // Defaults: no background resource, 6 digits, 1 dp lines, default colours and 20 sp dots.
        setStyle(0, 6, 1, 0, 0, 20);
    }

    /**
     * bgResId: background of the box; length: number of digits; splitLineWidth: width of the lines
     * between cells in dp; splitLineColorRes / pwdColorRes: colour resources of those lines and of
     * the dots; pwdSize: dot size in sp. A resource of 0 keeps the default.
     */
    public void setStyle(int bgResId, int length, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdSize) {
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        int lineColor = splitLineColorRes != 0 ? ContextCompat.getColor(getContext(), splitLineColorRes) : Color.LTGRAY;
        int pwdColor = pwdColorRes != 0 ? ContextCompat.getColor(getContext(), pwdColorRes) : Color.BLACK;
        // The width is at least one pixel: 0.3 dp at density 1 rounds to 0 and becomes 1.
        int lineWidth = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth,
                getResources().getDisplayMetrics())));
        cells.removeAllViews();
        // The array is replaced before setText("") below, so the watcher already sees the new
        // cells when the text is cleared.
        cellViews = new TextView[length];
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                // Lines go only between cells, so 6 cells get 5 lines.
                cells.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(pwdColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Width 0 with weight 1 gives every cell an equal share of the space the lines leave.
            cells.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cellViews[i] = cell;
        }
        // This replaces every filter on the input with a cap equal to the number of cells.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // Clears any old digits. The watcher then blanks every cell.
        input.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    public String getPwdText() {
        return input.getText().toString();
    }

    /** Focuses the box and brings up the keyboard. */
    public void showKeyboard() {
        // Focus comes first so the soft keyboard is bound to the hidden input.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnTextFinishListener {
        void onTextFinish(String str);
    }
}
