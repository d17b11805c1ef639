/*
 * Shows account security rows for the login password, the payment password, and a pay row whose
 * tap does nothing. The login-password row asks StoreApi.verifyPassword whether a password still
 * has to be set, then opens either the first-time setup screen or the change screen. Two EventBus
 * subscribers each receive every posted String event: "loginUpdateSuccess" closes the screen, and
 * "BaoLianFuPayChange" fetches the union-pay status again and updates the tvLianPay label.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.LFUserInfoBean;

import app.http.ResultCallback;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

public class AccountSecureActivity extends MyBaseActivity {


    @BindView(R.id.tv_lian_pay)
    TextView tvLianPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_secure;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {

        return "账户安全";
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onEvent(String event) {
        if ("loginUpdateSuccess".equals(event)) {
            finish();
        }
    }

    @OnClick({R.id.rltLoginPwd, R.id.rltPayPwd, R.id.rltLF})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltLoginPwd:
                //登录密码
                openLoginPasswordScreen();
                break;
            case R.id.rltPayPwd:
                //支付密码
                openActivity(SetPayPasswordActivity.class);
                break;
            case R.id.rltLF:
                //连付支付

                break;
        }
    }

    //查询是否设置过登录密码，进入对应页面
    private void openLoginPasswordScreen() {
        showLoading2();
        // The form carries no fields, so the request depends only on what the API layer adds.
        FormBody request = new FormBody.Builder().build();
        StoreApi.verifyPassword(request, new ResultCallback() {
            @Override
            public void onResult2(String code, final String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Only the exact string "true" means no login password is set yet; any
                        // other value, including null, opens the change-password screen.
                        if ("true".equals(data)) {//未设置过密码,需要设置密码
                            openActivity(FirstSetLoginPasswordActivity.class);
                            return;
                        }
                        openActivity(ModifyLoginPasswordActivity.class);
                    }
                });

            }

            @Override
            public void onResult3(String code, final String desc) {
                // The error path hides the loading indicator shown before the request and shows
                // desc as a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(desc);
                    }
                });

            }
        });
    }

    @Subscribe
    public void bindRefreshEvent(String event) {
        if ("BaoLianFuPayChange".equals(event)) {
            FormBody query = new FormBody.Builder()
                    .add("productType", "3").build();
            StoreApi.findUserUnionPay(query, new UserInfoCallback());
        }
    }

    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, final String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An onOff value of 1 shows the enabled text in light gray and 2 shows the
                        // disabled text in orange; any other value leaves the label as it was.
                        final LFUserInfoBean datas = gson.fromJson(data, LFUserInfoBean.class);
                        int wifiSwitch = datas.onOff;
                        if (wifiSwitch == 1) {
                            tvLianPay.setText("已开启");
                            tvLianPay.setTextColor(ContextCompat.getColor(AccountSecureActivity.this, R.color.light_gray));
                        } else if (wifiSwitch == 2) {
                            tvLianPay.setText("未开启");
                            tvLianPay.setTextColor(ContextCompat.getColor(AccountSecureActivity.this, R.color.orange));
                        }
                    }
                });

            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            // Only shows desc as a toast, because no loading indicator was shown for this request.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    showToast(desc);
                }
            });

        }
    }
}
