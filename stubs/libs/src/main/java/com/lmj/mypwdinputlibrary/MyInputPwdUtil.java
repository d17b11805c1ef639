// Stand-in for MyPwdInputLibrary (lmj): shows the password panel in its dialog and passes its events on.
package com.lmj.mypwdinputlibrary;

import android.content.Context;

public class MyInputPwdUtil {

    private final InputPwdView inputView;
    private final MyInputDialogBuilder myInputDialogBuilder;
    private InputPwdView.InputPwdListener inputListener;

    public MyInputPwdUtil(Context context) {
        myInputDialogBuilder = new MyInputDialogBuilder(context);
        inputView = new InputPwdView(context);
        myInputDialogBuilder.setContentView(inputView);
        inputView.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                if (inputListener != null) {
                    inputListener.hide();
                }
            }

            @Override
            public void forgetPwd() {
                if (inputListener != null) {
                    inputListener.forgetPwd();
                }
            }

            @Override
            public void finishPwd(String pwd) {
                if (inputListener != null) {
                    inputListener.finishPwd(pwd);
                }
            }
        });
    }

    public void setListener(InputPwdView.InputPwdListener inputListener) {
        this.inputListener = inputListener;
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return myInputDialogBuilder;
    }

    public void show() {
        inputView.reSetView();
        myInputDialogBuilder.show();
    }

    public void hide() {
        myInputDialogBuilder.dismiss();
    }
}
