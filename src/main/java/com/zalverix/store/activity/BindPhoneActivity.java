/*
 * Links a third-party sign-in to a phone account. The user enters a phone number and password, and
 * these are sent with the third-party identifiers as a password login. The returned token is
 * saved, a normal login follows, and the screen returns a result to its caller. initData reads the
 * third-party details from the launching Intent and installs watchers that keep phone, password
 * and passwordValid current, onViewClicked handles the buttons, and checkInput gates the confirm
 * step. LoginCallback moves the response onto the UI thread before calling loginAfterBind.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.text.InputType;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.umeng.message.PushAgent;
import com.zalverix.store.R;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PhoneUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends MyBaseActivity {


    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.et_bind_phone_user)
    EditText etBindPhoneUser;
    @BindView(R.id.et_bind_phone_password)
    EditText etBindPhonePassword;
    @BindView(R.id.cb_bind_phone_see)
    CheckBox cbBindPhoneSee;
    @BindView(R.id.rl_bind_phone_see)
    RelativeLayout rlBindPhoneSee;
    @BindView(R.id.rl_bind_phone_confirm)
    RelativeLayout rlBindPhoneConfirm;
    @BindView(R.id.rl_bind_phone_click_confirm)
    RelativeLayout rlBindPhoneClickConfirm;
    /**
     * Third-party identity read from the launching Intent in initData, then either put into the
     * bind request or passed on to FastRegisterActivity.
     */
    private int thirdPartId;
    private String openId;
    private String thirdPartType;
    private String thirdPartName;
    /**
     * The "type" extra; the value "1" switches the screen into a mode where the account is fixed
     * and comes from the Intent.
     */
    private String loginType;
    private String userAccount;
    /**
     * Written by the phone watcher on every edit and overwritten again by checkInput just before
     * sending. In mode "1" it therefore holds the raw account, not the masked text shown in the
     * field.
     */
    private String phone;
    /**
     * Trimmed password from the watcher; it stays null until the field is first edited, which is
     * why checkInput tests passwordValid rather than this string.
     */
    private String password;
    private String gender;
    private String hearUrl;
    /**
     * A single request bean reused on every confirm; each send overwrites its fields and
     * serializes it with Gson.
     */
    private LoginBean loginBean = new LoginBean();
    private LoginCallback loginCallback = new LoginCallback();
    private static final String TAG = "BindPhoneActivity";
    private PushAgent pushAgent;
    private boolean phoneValid = false;
    /**
     * True once the trimmed password has at least six characters (length > 5).
     */
    private boolean passwordValid = false;


    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_actitivy_bind_phone;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.actitivy_bind_phone;
    }


    @Override
    protected void initData() {
        /*友盟消息推送部分*/
        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.onAppStart();
        pushAgent.getRegistrationId();
        // Any of these extras may be absent: getStringExtra then yields null and thirdPartId falls
        // back to 0.
        openId = getIntent().getStringExtra("openId");
        thirdPartId = getIntent().getIntExtra("thirdPartId", 0);
        thirdPartType = getIntent().getStringExtra("thirdPartType");
        loginType = getIntent().getStringExtra("type");
        thirdPartName = getIntent().getStringExtra("thirdPartName");
        hearUrl = getIntent().getStringExtra("hearUrl");
        gender = getIntent().getStringExtra("gender");
        // Mode "1": the field shows the masked account and can't be focused, and the link to
        // register a new account is hidden. The text is set before the watchers are attached at
        // 103, so the masked value never reaches phone through the watcher.
        if ("1".equals(loginType)) {
            userAccount = getIntent().getStringExtra("useracount");
            etBindPhoneUser.setText(PhoneMaskUtils.maskPhone(userAccount));
            etBindPhoneUser.setFocusable(false);
            rlBindPhoneClickConfirm.setVisibility(View.GONE);
        }
        etBindPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps phone in step with the field on every keystroke.
                phone = s.toString().trim();
                if (PhoneUtils.isMobileNumber(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                // Puts the cursor back at the end of the text after each change.
                etBindPhoneUser.setSelection(etBindPhoneUser.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etBindPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString().trim();
                // Example: "abc12" (5 chars) stays invalid, while "abc123" (6) is valid. Spaces at
                // the ends are trimmed before counting, so "  abc12 " is still invalid.
                if (password.length() > 5) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                etBindPhonePassword.setSelection(etBindPhonePassword.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.cb_bind_phone_see,R.id.rl_bind_phone_click_confirm,R.id.rl_bind_phone_confirm,R.id.rl_bind_phone_see,R.id.rltBack })

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            // The row around the checkbox flips the checkbox itself and then switches the input
            // type. A click on the checkbox (case at 179) reads the state that the click has
            // already flipped.
            case R.id.rl_bind_phone_see:
                if (cbBindPhoneSee.isChecked()) {
                    cbBindPhoneSee.setChecked(false);
                    etBindPhonePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    cbBindPhoneSee.setChecked(true);
                    etBindPhonePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.rl_bind_phone_confirm:
                //判断后直接绑定该手机号（并且登录了）
                if (checkInput()) {
                    // The loading indicator shown here is hidden only in onResult3 or in
                    // loginAfterBind's callbacks, so any new failure path must also call
                    // hideLoading2.
                    showLoading2();
                    loginBean.password = password;
                    loginBean.username = phone;
                    loginBean.openId = openId;
                    loginBean.thirdPartId = thirdPartId;
                    loginBean.thirdPartType = thirdPartType;
                    loginBean.phoneType = 2;
                    // The reply reaches loginCallback: onResult2 on success, onResult3 on failure.
                    LoginManager.loginWithPassword(new Gson().toJson(loginBean), loginCallback);
                }

                break;
            case R.id.cb_bind_phone_see:
                if (cbBindPhoneSee.isChecked()) {
                    etBindPhonePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etBindPhonePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            // Opens registration with the same third-party extras and leaves this screen on the
            // back stack.
            case R.id.rl_bind_phone_click_confirm:
                Intent unitIntent = new Intent(BindPhoneActivity.this, FastRegisterActivity.class);
                unitIntent.putExtra("thirdPartName", thirdPartName);
                unitIntent.putExtra("openId", openId);
                unitIntent.putExtra("thirdPartId", thirdPartId);
                unitIntent.putExtra("hearUrl", hearUrl);
                unitIntent.putExtra("thirdPartType", thirdPartType);
                unitIntent.putExtra("gender", gender);
                startActivity(unitIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the phone from userAccount in mode "1", otherwise from the trimmed field text. It then
     * checks, in order, that the phone is non-empty, that it is a mobile number, and that the
     * password is valid, stopping at the first failure so only one toast shows.
     */
    private boolean checkInput() {
        if ("1".equals(loginType)) {
            phone = userAccount;
        } else {
            phone = etBindPhoneUser.getText().toString().trim();
        }


        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(BindPhoneActivity.this, getString(R.string.text_input_phone_number));
            return false;
        }

        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(BindPhoneActivity.this, getString(R.string.text_input_right_phone_number));
            return false;
        }
        if (!passwordValid) {
            ToastUtils.showShort(BindPhoneActivity.this, getString(R.string.text_input_right_pwd));
            return false;
        }
        return true;
    }

    /**
     * Second step after the bind call saved the token: a "NORMAL" login for phone with fromType 1
     * and needJump false. On success the mode-"1" flow also posts "accountsetrefresh" on EventBus.
     * The result is RESULT_OK with bindType "QQ" when the third-party type is QQ and an empty
     * bindType otherwise, and then the screen finishes.
     */
    public void loginAfterBind() {
        LoginInfo2 param = new LoginInfo2();
        param.setAccountId(phone);
        param.setLoginType("NORMAL");
        param.setFromType(1);
        param.setNeedJump(false);
        LoginManager.getInstance().login(this, param, new LoginManager.LoginListener() {
            @Override
            public void onSuccess() {
                hideLoading2();
                ToastUtils.showShort(BindPhoneActivity.this, getString(R.string.text_bind_success));
                if ("1".equals(loginType)) {
                    EventBus.getDefault().post("accountsetrefresh");
                }
                Intent intent = new Intent();
                if ("QQ".equals(thirdPartType)) {
                    intent.putExtra("bindType", "QQ");
                } else {
                    intent.putExtra("bindType", "");
                }
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLoginError(String code, String errorMsg) {
                hideLoading2();
                ToastUtils.showShort(BindPhoneActivity.this, errorMsg);
            }
        });
    }

    /**
     * Checks, in order, the network, the user name and the password, returning after a toast on
     * the first failure; when all pass it only writes a debug log.
     */
    public  void loginEasemob( String currentUsername, String currentPassword) {

        if (!NetworkUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "EMClient.getInstance().login");

    }

    /**
     * Both callbacks touch views and toasts, so each posts its work with runOnUiThread and exits
     * early if the activity is already finishing.
     */
    private class LoginCallback implements ResultCallback {
        @Override
        public void onResult2(final String code, final String desc, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // The token in data must be saved before loginAfterBind starts the follow-up
                    // login.
                    LoginManager.getInstance().saveLoginToken(data);
                    loginAfterBind();
                }
            });
        }


        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    hideLoading2();
                    // Code "2223" gets its own message, text_account_not_set_pwd; any other code
                    // shows the server's desc as is.
                    if ("2223".equals(code)) {
                        ToastUtils.showShort(BindPhoneActivity.this, getString(R.string.text_account_not_set_pwd));
                    } else {
                        ToastUtils.showShort(BindPhoneActivity.this, desc);
                    }
                }
            });
        }
    }
}
