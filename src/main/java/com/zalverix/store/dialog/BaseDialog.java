/*
 * Gives subclasses a shared construction sequence. Both constructors make the dialog cancelable,
 * inflate the subclass layout, let initViews look up views before the view becomes the content,
 * then call onDialogReady. All of this runs inside the superclass constructor, so subclass fields
 * are not yet initialized at that point. Any field initializer on a view field would later
 * overwrite what initViews set.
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

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);

    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        inflateContent(context);
        onDialogReady();
    }

    private void inflateContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(getLayoutRes(), null);
        initViews(contentView, context);
        setContentView(contentView);
    }

    public void showInActivity(Activity context) {
        show();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // Width is set only after show(), which stretches the dialog to the display width, e.g.
        // 1080 on a 1080x1920 display.
        p.width = size.x;
        getWindow().setAttributes(p);
    }

    public abstract void onDialogReady();

    public abstract void initViews(View view, Context context);

    public abstract int getLayoutRes();
}
