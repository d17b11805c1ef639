/*
 * Base for dialogs that fill the screen. Construction inflates the subclass layout and runs
 * initViews before setting it as content. showFullScreen shows the dialog, sizes its window to the
 * display, records the owner activity and only then calls onDialogReady. Unlike in BaseDialog,
 * onDialogReady therefore runs once per showFullScreen call rather than during construction.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public abstract class FullScreenDialog extends Dialog {
    public FullScreenDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FullScreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);

    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(getLayoutRes(), null);
        initViews(contentView, context);
        setContentView(contentView);
    }

    public void showFullScreen(Activity context) {
        show();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;
        // Both dimensions take the display size, so a 1080x1920 display gives a 1080 by 1920
        // window.
        p.height = size.y;
        getWindow().setAttributes(p);
        setOwnerActivity(context);
        onDialogReady();
    }

    public abstract void onDialogReady();

    public abstract void initViews(View view, Context context);

    public abstract int getLayoutRes();
}
