/*
 * Shows a message with one or two buttons and passes the answer to a callback. The constructor
 * body writes to messageView at once, so the views must already be found by then. setMode and the
 * callback setters can follow in any order before the user taps. A null or empty message hides the
 * text view instead of showing a blank line.
 */
package com.zalverix.store.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.dialog.BaseDialog;

/**
 * Asks the user to confirm a message. Mode 1 (default) has "cancel" and "confirm", mode 2 only a
 * "know" button. The answer goes to the ChoiceCallback with the mode as "which"; the dialog closes
 * on either button.
 */
public class ConfirmDialog extends BaseDialog {

    public static final int MODE_CHOICE = 1;
    public static final int MODE_NOTICE = 2;

    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private View buttonLine;
    private int mode = MODE_CHOICE;
    private DialogActions.ChoiceCallback callback;

    public ConfirmDialog(Activity activity, String message) {
        super(activity, R.style.Dialog);
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onDialogReady() {
    }

    @Override
    public void initViews(View view, Context context) {
        messageView = view.findViewById(R.id.tv_message);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        buttonLine = view.findViewById(R.id.v_line);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is closed even if the callback throws.
                dismiss();
                if (callback != null) {
                    callback.onCancel(mode);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    // Confirm always passes null as the second argument, so callers get only the
                    // mode.
                    callback.onConfirm(mode, null);
                }
            }
        });
    }

    /**
     * The mode is kept for the callbacks and also reshapes the buttons. MODE_NOTICE hides cancel
     * and its divider and relabels confirm. Any other value, not only MODE_CHOICE, restores the
     * two-button look.
     */
    public void setMode(int mode) {
        this.mode = mode;
        boolean notice = mode == MODE_NOTICE;
        cancelView.setVisibility(notice ? View.GONE : View.VISIBLE);
        buttonLine.setVisibility(notice ? View.GONE : View.VISIBLE);
        confirmView.setText(notice ? "知道了" : "确定");
    }

    public void setCallback(DialogActions.ChoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * This sets the same field as setCallback; whichever is called last wins.
     */
    public void setChoiceCallback(DialogActions.ChoiceCallback callback) {
        this.callback = callback;
    }
}
