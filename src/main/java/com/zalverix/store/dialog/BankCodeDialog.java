/*
 * Collects a verification code with a resend countdown. initViews runs from the base constructor
 * and starts a 60-second timer that keeps the send view disabled and shows the seconds left. When
 * the timer ends the view becomes clickable again, and a click restarts the countdown and calls
 * the resend listener. Confirm hands non-empty input to the confirm listener. The listeners and
 * title are set after construction, so the first countdown is already running by then.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.utils.ToastUtils;
import com.zalverix.store.R;

public class BankCodeDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText codeInput;
    private TextView sendCodeView;
    private TextView titleText;
    private CodeCountDownTimer timer;
    private ConfirmListener confirmListener;
    private ResendListener resendListener;
    /**
     * Ticks once per second, and each tick makes the send view unclickable, so a click on it can
     * only land after onFinish re-enables it.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            updateSendButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows "59s".
            sendCodeView.setText(millisUntilFinished / 1000 + "s");
        }
    }
    
    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setResendListener(ResendListener listener) {
        resendListener = listener;
    }

    public BankCodeDialog(@NonNull Context context) {
        super(context);
    }

    public BankCodeDialog(@NonNull Context context, int themeResId, String tvTitle) {
        super(context, themeResId);
        // titleText is non-null here because the base constructor already ran initViews.
        titleText.setText(tvTitle);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bank_code;
    }

    @Override
    public void onDialogReady() {

    }

    @Override
    public void initViews(View view, Context context) {
        // With the dialog not cancelable, back press and outside taps do not close it; the cancel
        // button dismisses it.
        setCancelable(false);
        titleText = view.findViewById(R.id.tv_title);
        codeInput = view.findViewById(R.id.et_code);
        sendCodeView = view.findViewById(R.id.tv_code);
        cancelButton = view.findViewById(R.id.leftButton);
        confirmButton = view.findViewById(R.id.rightButton);
        //first time to send , 1 min
        timer = new CodeCountDownTimer(1000 * 60, 1000);
        timer.start();

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer = new CodeCountDownTimer(1000 * 60, 1000);
                timer.start();
                resendListener.onResend();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no confirm listener the click does nothing, not even the empty-input toast.
                if(confirmListener != null) {
                    if(codeInput.getText().toString().length() != 0) {
                        confirmListener.onCodeEntered(codeInput.getText().toString());
                    } else {
                        ToastUtils.showSingle(getContext(),"请输入验证码");
                    }
                }
            }
        });
    }

    /**
     * This class only reaches the true branch, from onFinish, where the timer is cancelled before
     * the label switches to the retry text and the view becomes clickable.
     */
    private void updateSendButton(boolean isClickable) {
        if (isClickable) {
            if (timer != null) {
                timer.cancel();
            }
            sendCodeView.setText("重新获取");
            sendCodeView.setClickable(true);
        } else {
            sendCodeView.setClickable(false);
        }
    }

    public interface ConfirmListener {
        public void onCodeEntered(String code);
    }
    public interface ResendListener {
        public void onResend();
    }
}
