// Stand-in for MyPwdInputLibrary (lmj): a 6-digit payment password panel; reports close, "forgot" and the finished password.
package com.lmj.mypwdinputlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputPwdView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private final EditText passwordField;
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hide();
                }
            }
        });
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText("请输入支付密码");
        passwordField = new EditText(context);
        passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH && listener != null) {
                    listener.finishPwd(s.toString());
                }
            }
        });
        TextView forget = new TextView(context);
        forget.setGravity(Gravity.END);
        forget.setText("忘记密码?");
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.forgetPwd();
                }
            }
        });
        addView(close);
        addView(title);
        addView(passwordField);
        addView(forget);
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    /** Clears what was typed. */
    public void reSetView() {
        passwordField.setText("");
    }

    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }
}
