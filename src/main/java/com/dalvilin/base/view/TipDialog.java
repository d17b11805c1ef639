package com.dalvilin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.base.R;

/**
 * One-button notice of the base module (a rule or a hint): title, message and a single button
 * whose click is reported as BUTTON_POSITIVE; without a listener the button just closes it.
 */
public class TipDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView buttonView;
    private DialogInterface.OnClickListener buttonListener;

    public TipDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.common_dialog_layout);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_content);
        buttonView = findViewById(R.id.tv_dialog_confirm);
        findViewById(R.id.tv_prompt).setVisibility(View.GONE);
        findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(TipDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setButton(String text, DialogInterface.OnClickListener listener) {
        buttonView.setText(text);
        buttonListener = listener;
    }

    public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        setButton(text, listener);
    }

    public void setButtonTextColor(int color) {
        buttonView.setTextColor(color);
    }

    public void setButtonColor(int color) {
        setButtonTextColor(color);
    }
}
