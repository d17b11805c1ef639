package com.zalverix.store.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalverix.store.R;

/**
 * The loading spinner with a line of text under it (hidden when the text is empty).
 */
public class LoadingDialog extends com.zalverix.store.dialog.LoadingDialog {

    public LoadingDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        TextView messageView = findViewById(R.id.tv_loading_message);
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
