// Stand-in for Android-PickerView 4.x: shows a picker wheel at the bottom of a Dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected View clickView;
    private final Dialog mDialog;
    private final FrameLayout contentContainer;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        FrameLayout root = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        root.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every picker opens in a Dialog here; the library by default adds the picker to the
        // activity's decor view and uses a Dialog only in dialog mode, so getDialog() is never
        // null in this stub.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    /** Puts the wheel into the caller's layout (its "optionspicker"/"timepicker" group if it has one) or the built-in one. */
    protected void setWheel(View wheel, String slotName) {
        View content;
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            int slotId = context.getResources().getIdentifier(slotName, "id", context.getPackageName());
            View slot = slotId != 0 ? content.findViewById(slotId) : null;
            ((ViewGroup) (slot instanceof ViewGroup ? slot : content)).addView(wheel);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = button("取消");
            TextView submit = button("确定");
            View gap = new View(context);
            bar.addView(cancel);
            bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            column.addView(bar);
            column.addView(wheel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView = v;
                    returnData();
                    dismiss();
                }
            });
            content = column;
        }
        contentContainer.addView(content);
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(content);
        }
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        return button;
    }

    /** Sends the wheel's current value to the select listener. */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
