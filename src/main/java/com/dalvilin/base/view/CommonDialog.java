package com.dalvilin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.base.R;

/**
 * Two-button dialog of the base module: an optional title, an optional message and an optional
 * tip line above "cancel" and "confirm". A button shows only once its text is set, and a click
 * reports the button (BUTTON_NEGATIVE / BUTTON_POSITIVE) to its listener.
 */
public class CommonDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView tipView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final View buttonLine;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.common_dialog_layout);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_content);
        tipView = findViewById(R.id.tv_prompt);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        buttonLine = findViewById(R.id.v_line);
        showText(titleView, null);
        showText(messageView, null);
        showText(tipView, null);
        cancelView.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        showText(titleView, title);
    }

    public void setDialogTitle(String title) {
        showText(titleView, title);
    }

    public void setMessage(String message) {
        showText(messageView, message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setTip(String tip) {
        showText(tipView, tip);
    }

    public void setTipText(String tip) {
        showText(tipView, tip);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        cancelView.setText(text);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
        updateLine();
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        confirmView.setText(text);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
        updateLine();
    }

    private void updateLine() {
        boolean both = cancelView.getVisibility() == View.VISIBLE && confirmView.getVisibility() == View.VISIBLE;
        buttonLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }
}
