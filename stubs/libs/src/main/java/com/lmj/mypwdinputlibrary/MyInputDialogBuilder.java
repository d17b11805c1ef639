// Stand-in for MyPwdInputLibrary (lmj): the full-width bottom dialog that holds the password panel.
package com.lmj.mypwdinputlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class MyInputDialogBuilder {

    private final Dialog dialog;

    public MyInputDialogBuilder(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public MyInputDialogBuilder setContentView(View view) {
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public MyInputDialogBuilder setAnimStyle(int animStyle) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(animStyle);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
