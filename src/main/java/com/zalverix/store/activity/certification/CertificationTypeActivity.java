/*
 * Shows the user's identity-verification record and steers them to the next step. On start it
 * fetches the platform's service contact and the record in parallel. The record's server code is
 * mapped to a local status, which picks the badge image and whether the reason row and commit
 * button show. The commit button opens an edit screen, while the check link runs a chain of
 * requests: a token request, a send request, then a code dialog whose entry is posted to the
 * server before a check screen opens. Every network callback drops its result once the activity is
 * finishing or destroyed, and applies it on the main thread.
 */
package com.zalverix.store.activity.certification;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.RegisterCodeBean;
import com.zalverix.store.bean.RegisterTokenBean;
import com.zalverix.store.bean.certification.CertificationVo;
import com.zalverix.store.dialog.BankCodeDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.AppInfoUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;

import org.greenrobot.eventbus.Subscribe;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

public class CertificationTypeActivity extends MyBaseActivity {

    @BindView(R.id.ivCertificationType)
    ImageView ivCertificationType;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.lltReason)
    LinearLayout lltReason;

    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Local status codes, which differ from the server's isCertification values, so
     * showCertificationInfo translates them; for example server value 1 becomes STATUS_WAIT, which
     * is 0 here.
     */
    private static final int STATUS_WAIT = 0;
    private static final int STATUS_FAIL = 1;
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_UNVERIFIED = 3;

    /**
     * Starts as STATUS_WAIT and changes only when a record loads; a server code outside -1..2
     * leaves whatever value it held before.
     */
    private int status = STATUS_WAIT;
    /**
     * Holds the latest code dialog so submitCaptcha can dismiss it; each resend builds a new
     * dialog and overwrites this reference.
     */
    private BankCodeDialog captchaDialog;
    /**
     * Reused across requests: each token response overwrites all six fields before the send
     * request is serialized from it.
     */
    private RegisterCodeBean registerCode = new RegisterCodeBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_type;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public int getActionIconResId() {
        return R.drawable.ic_headset;
    }

    /** The bar takes the accent colour, so the white headset and the white title show on it. */
    @Override
    public int getToolbarBackgroundColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getToolbarTitleColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    /**
     * Null until loadCertificationInfo succeeds, and read only right after that parse.
     */
    private CertificationVo certificationInfo;
    /**
     * Null until the service request succeeds; while it is null the headset icon does nothing.
     */
    private GFInforBean serviceInfo;

    @Override
    protected void initData() {
        // The two requests run independently, so the contact info and the record may arrive in
        // either order, and neither needs the other.
        StoreApi.fetchOfficialService(new FormBody.Builder().build(),new GfInfoCallback());
        loadCertificationInfo();
        tintActionIcon();
    }

    /**
     * Applies a white colour filter to the toolbar's action image view, whatever colours the
     * drawable itself uses.
     */
    private void tintActionIcon() {
        ImageView ivAction1 = findViewById(R.id.iv_action1);
        ivAction1.setColorFilter(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.iv_action1, R.id.tvCheck, R.id.btnCommit})
    public void onViewClicked(View view) {
        // Commit goes straight to editing, the check link starts the SMS verification chain
        // instead of navigating, and the headset opens the contact dialog.
        switch (view.getId()) {
            case R.id.btnCommit:
                Intent intent = new Intent(getBaseContext(), CertificationEditActivity.class);
                startActivity(intent);
                break;
            case R.id.tvCheck:
                requestVerifyCode();
                break;
            case R.id.iv_action1:
                showCustomerServiceDialog();
                break;
        }
    }

    private void showCustomerServiceDialog() {
        // Ignored until GfInfoCallback has stored the contact info.
        if (serviceInfo != null) {
            // The helper is primed with the phone and service id before the dialog opens, and the
            // online-chat listener then uses it.
            ImChatHelper toImChatPage = new ImChatHelper();
            toImChatPage.setChatInfo(serviceInfo.phone, serviceInfo.serviceId);
            PublicDialog.Builder publicDialogView = new PublicDialog.Builder(CertificationTypeActivity.this, PublicDialog.STYLE_VALUE_ERROR);
            publicDialogView
                    .setTitle(" 平台客服热线\n" + serviceInfo.phone)
                    .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Chat needs a session; without one the user is routed through the
                            // login check instead.
                            if (LoginManager.isLoggedIn()) {
                                toImChatPage.openChat(activity, serviceInfo.serviceId);
                            } else {
                                ActivityNavigator.checkLogin(activity);
                            }
                        }
                    })
                    .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            StringUtils.dialPhone(CertificationTypeActivity.this, serviceInfo.phone, 0);
                        }
                    })
                    .setIconClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Fills the text rows and translates the server code into the local status (-1 fail, 0
     * unverified, 1 waiting, 2 success); it changes no visibility itself, so updateStatusView must
     * run after it.
     */
    private void showCertificationInfo() {
        tvName.setText(certificationInfo.realName);
        tvCode.setText(certificationInfo.idCard);
        tvReason.setText(certificationInfo.remake);
        switch (certificationInfo.isCertification) {
            case -1:
                status = STATUS_FAIL;
                break;
            case 0:
                status = STATUS_UNVERIFIED;
                break;
            case 1:
                status = STATUS_WAIT;
                break;
            case 2:
                status = STATUS_SUCCESS;
                break;
        }
    }

    /**
     * Dispatches on the local status to one of four view setups; it is called only after a record
     * has been applied.
     */
    private void updateStatusView() {
        switch (status) {
            case STATUS_WAIT:
                showWaitingState();
                break;
            case STATUS_FAIL:
                showFailedState();
                break;
            case STATUS_SUCCESS:
                showSuccessState();
                break;
            case STATUS_UNVERIFIED:
                showUnverifiedState();
                break;
        }
    }

    /**
     * Unlike the other three states, this one sets no badge image and enables the name and code
     * views; the reason row hides and the commit button shows.
     */
    private void showUnverifiedState() {
        tvName.setEnabled(true);
        tvCode.setEnabled(true);
        lltReason.setVisibility(View.GONE);
        btnCommit.setVisibility(View.VISIBLE);
    }

    /**
     * First step of the SMS chain: loading shows, then a token request is sent with device id, app
     * version and platform as JSON.
     */
    private void requestVerifyCode() {
        showLoading();
        RegisterTokenBean token = new RegisterTokenBean();
        token.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
        token.version = AppInfoUtils.getInstance().getVersionName(this);
        token.platform = "android";
        StoreApi.sendSmsToken(new Gson().toJson(token), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Guard used by every callback here: results that arrive after the screen is
                // finishing or destroyed are dropped, so no view or dialog is touched on a dead
                // activity.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                // runOnUiThread runs the body on the main thread, whichever thread delivered the
                // result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        registerCode.deviceId = AppInfoUtils.getInstance().getDeviceId(CertificationTypeActivity.this);
                        registerCode.phone = PreferencesUtils.getString2("username");
                        registerCode.platform = "android";
                        // The token returned in data joins the send-message payload; type is fixed
                        // at "13" and the phone comes from the stored username preference.
                        registerCode.token = data;
                        registerCode.type = "13";
                        registerCode.version = AppInfoUtils.getInstance().getVersionName(CertificationTypeActivity.this);

                        showCaptchaDialog(new Gson().toJson(registerCode));
                    }
                });
            }

            // On failure, loading is hidden and the server's description is toasted; no dialog
            // opens.
            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Despite its name, it first posts the SMS send request with the JSON payload s, and builds
     * the dialog only once the server accepts it.
     */
    private void showCaptchaDialog(String s) {
        showLoading();
        StoreApi.sendMessage(s, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        //弹窗
                        captchaDialog = new BankCodeDialog(CertificationTypeActivity.this, R.style.Dialog, "请输入" + PhoneMaskUtils.maskPhone(PreferencesUtils.getString2("username")) + "收到的验证码");
                        captchaDialog.setConfirmListener(new BankCodeDialog.ConfirmListener() {
                            @Override
                            public void onCodeEntered(String code) {
                                submitCaptcha(code);
                            }
                        });
                        captchaDialog.setResendListener(new BankCodeDialog.ResendListener() {
                            @Override
                            public void onResend() {
                                // Resend restarts from the token step, so each resend produces a
                                // fresh token and a new dialog.
                                requestVerifyCode();
                            }
                        });
                        captchaDialog.showInActivity(CertificationTypeActivity.this);
                        ToastUtils.showSingle(getBaseContext(), "验证码发送成功");
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * EventBus hands any posted String here; only the exact text accountsetrefresh reloads the
     * record, and anything else is ignored.
     */
    @Subscribe
    public void bindRefreshEvent(String refresh) {
        if ("accountsetrefresh".equals(refresh)) {
            loadCertificationInfo();
        }
    }

    /**
     * Posts the entered code as the captcha form field; inside the callbacks, the code parameter
     * shadows this argument and means the server's result code.
     */
    private void submitCaptcha(String code) {
        StoreApi.selectCertificationDetail(new FormBody.Builder().add("captcha", code).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes on both outcomes; a successful check then opens the
                        // check screen, while a failure toasts the server's reason, and a new code
                        // needs another tap on the check link.
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                        Intent intent = new Intent(getBaseContext(), CertificationCheckActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Waiting and success both hide the reason row and the commit button, and differ only in the
     * badge image.
     */
    private void showWaitingState() {
        ImageUtils2.loadResourceInto(this, ivCertificationType, R.drawable.certification_type_wait);
        lltReason.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
    }

    /**
     * Failure is the one state that shows the server's reason (remake) together with the commit
     * button, so the user can edit and resubmit.
     */
    private void showFailedState() {
        ImageUtils2.loadResourceInto(this, ivCertificationType, R.drawable.certification_type_fail);
        lltReason.setVisibility(View.VISIBLE);
        btnCommit.setVisibility(View.VISIBLE);
    }

    private void showSuccessState() {
        ImageUtils2.loadResourceInto(this, ivCertificationType, R.drawable.certification_type_success);
        lltReason.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
    }

    /**
     * Requests the record with form field type=0, parses data with the inherited gson, then
     * applies text and status in that order; a failure only toasts and leaves the views as they
     * were.
     */
    private void loadCertificationInfo() {
        StoreApi.selectCertificationVo(new FormBody.Builder().add("type", "0").build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        certificationInfo = gson.fromJson(data, CertificationVo.class);
                        showCertificationInfo();
                        updateStatusView();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Stores the platform contact info for the headset dialog; a failure only toasts, leaving
     * serviceInfo null so the icon stays inactive.
     */
    private class GfInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    serviceInfo = gson.fromJson(data,GFInforBean.class);
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingle(getBaseContext(),desc);
                }
            });
        }
    }
}
