/*
 * Lets a user set a login password from a single field and send it to the server. A text watcher
 * stores every edit and enables the confirm button only at six or more characters. On confirm,
 * isPasswordValid reads the trimmed text again and also rejects more than twenty characters before
 * StoreApi.setPassword runs with a loading indicator shown. On success the user is logged out,
 * "loginUpdateSuccess" is posted on EventBus and the screen closes. On failure only the server's
 * message is shown. A toggle row switches the field between masked and visible text.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;

import org.greenrobot.eventbus.EventBus;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

public class FirstSetLoginPasswordActivity extends MyBaseActivity {

    @BindView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.cb_lpassword_see)
    CheckedTextView cbLpasswordSee;
    @BindView(R.id.rl_lpassword_see)
    RelativeLayout rlLpasswordSee;

    private static final String TAG = "FirstSetLoginPasswordActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_set_login_password;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_modify_login_password;
    }

    @Override
    protected void initData() {

        etNewPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored untrimmed on every keystroke, so the button state can differ from the
                // confirm check. For example, "abc" plus three spaces has six characters and
                // enables the button, but after trimming it is 3 long and fails validation.
                password = s.toString();
                if (password.length()<6){
                    btnConfirm.setEnabled(false);
                }else {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shared by the text watcher and isPasswordValid. Validation replaces it with the trimmed text
     * before it is sent.
     */
    private String password;


    @OnClick({R.id.rl_aboutmine_back, R.id.btnConfirm, R.id.rl_lpassword_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.btnConfirm:

                if (isPasswordValid()){
                    // Both callback paths hide the loading indicator on the UI thread.
                    showLoading2();
                    // The form field is named passWorld, as spelled here. Its value is the trimmed
                    // text set by isPasswordValid.
                    FormBody formBody = new FormBody.Builder()
                            .add("passWorld", password)
                            .build();
                    StoreApi.setPassword(formBody, new ResultCallback(){
                        @Override
                        public void onResult2(String code, final String desc, String data) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading2();
                                    // The logout and the EventBus post both run before finish. The
                                    // toast follows and shows the server's desc.
                                    LoginManager.getInstance().logout(0);
                                    EventBus.getDefault().post("loginUpdateSuccess");


                                    finish();
                                    ToastUtils.showShort(FirstSetLoginPasswordActivity.this, desc);
                                }
                            });
                        }

                        @Override
                        public void onResult3(String code, final String desc) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading2();
                                    ToastUtils.showShort(FirstSetLoginPasswordActivity.this, desc);
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.rl_lpassword_see:
                if (cbLpasswordSee.isChecked()){
                    cbLpasswordSee.setChecked(false);
                    // Both modes keep TYPE_CLASS_TEXT and change only the password variation flag.
                    etNewPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // The cursor is moved to the trimmed length of the text. For example, "abc12"
                    // with one trailing space puts it at 5.
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().toString().trim().length());
                }else {
                    cbLpasswordSee.setChecked(true);
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().toString().trim().length());

                }
                break;
        }
    }

    private class PasswordChangeCallback implements ResultCallback {

        @Override
        public void onResult2(String code, final String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    finish();
                    ToastUtils.showShort(getBaseContext(), "密码修改成功");
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Trims before measuring, so spaces at either end do not count. For example, "abcdef" with a
     * space on each side passes at length 6, while 21 characters shows the length toast and
     * returns false.
     */
    private boolean isPasswordValid() {
        password=etNewPasswordAgain.getText().toString().trim();

        if (password.length()<6||password.length()>20){
            ToastUtils.showShort(getBaseContext(),"密码由6~20位英文字母、数字组成");
            return false;
        }else {
            return true;
        }

    }


}
