/*
 * Shows a verification-code screen with a 60-second resend countdown. Opening the screen starts
 * the timer, each one-second tick shows the seconds left and keeps the resend row untappable, and
 * when the timer finishes the row becomes tappable again. Tapping the resend row restarts the
 * countdown, the back row closes the screen, and onDestroy cancels the timer.
 */
package com.zalverix.store.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;

public class AddAccountCodeActivity extends MyBaseActivity {

    @BindView(R.id.rlttip)
    RelativeLayout rlttip;
    @BindView(R.id.tv_addaccount_code_phone)
    TextView tvAddaccountCodePhone;
    @BindView(R.id.et_addaccount_code)
    EditText etAddaccountCode;
    @BindView(R.id.tv_addaccount_code_time)
    TextView tvAddaccountCodeTime;
    @BindView(R.id.tv_account_deal)
    TextView tvAccountDeal;
    @BindView(R.id.rl_et_accout_confirm)
    RelativeLayout rlEtAccoutConfirm;
    @BindView(R.id.rl_addaccount_code_time)
    RelativeLayout rlAddaccountCodeTime;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    private String accountCode = "";
    /**
     * Counts down in one-second steps and drives the resend row's text and clickable state. Only
     * one instance is held in countDownTimer at a time.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setResendEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cleared on every tick, so the rows stay untappable for the whole countdown.
            tvAddaccountCodeTime.setClickable(false);
            rlAddaccountCodeTime.setClickable(false);
            // Integer division drops the fraction, so 59999 ms left shows (59) and 999 ms left
            // shows (0).
            tvAddaccountCodeTime.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
        }
    }

    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaccount_code;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_addaccount;
    }

    @Override
    protected void initData() {
        rlttip.setVisibility(View.GONE);
        // 60 * 1000 ms in total with a 1000 ms interval. Starting it here locks the resend row as
        // soon as the screen opens.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();

        setToolbarColor(getResources().getColor(R.color.white), R.id.toolbar);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to views after the activity is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }


    @OnClick({ R.id.rl_et_accout_confirm, R.id.rl_addaccount_code_time, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_et_accout_confirm:
                break;
            case R.id.rl_addaccount_code_time:
                // The old timer is cancelled before a new one replaces it, so two countdowns never
                // write to the same text.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
                break;
               case R.id.rltBack:
                   finish();

        }
    }

    /**
     * 设置获取验证码按钮是否可点击，可点击时停止倒计时
     */
    private void setResendEnabled(boolean enabled) {
        // With true, the countdown is cancelled and the resend row is made tappable with its plain
        // label. With false, only the text view is made untappable and the row keeps its state.
        if (enabled) {
            if (countDownTimer != null)
                countDownTimer.cancel();
            tvAddaccountCodeTime.setText("获取验证码");
            tvAddaccountCodeTime.setClickable(true);
            rlAddaccountCodeTime.setClickable(true);

        } else {
            tvAddaccountCodeTime.setClickable(false);
        }
    }
}
