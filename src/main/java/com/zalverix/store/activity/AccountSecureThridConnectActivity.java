/*
 * Lets the user link a WX or QQ account to the current store account and shows which of the two is
 * already linked. Tapping a row sets platformType and calls checkPasswordThenAuthorize, which asks
 * StoreApi.verifyPassword and, unless it answers "true", starts platform authorization through
 * UMShareAPI. authListener copies the platform's user data into thirdLoginBean and calls
 * requestBind, whose ServerBindCallback passes the bean as JSON to LoginManager. PreBindCallback
 * opens BindPhoneActivity on code "1011", and its result comes back through onActivityResult to
 * updateBindState. platformType and thirdLoginBean are shared by every step, so a second tap
 * before the chain ends changes what the later callbacks read.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.ThirdLoginBean;
import com.zalverix.store.dialog.PublicDialog;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 账号管理 -- 第三方绑定
 */
public class AccountSecureThridConnectActivity extends MyBaseActivity {

    /**
     * Each platform has a label (tv), an indicator view (v) shown only while unlinked, and a
     * clickable row (rl) that is disabled once linked; all six fields stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_wx_gl)
    TextView tvWxGl;
    @BindView(R.id.v_wx_gl)
    View vWxGl;
    @BindView(R.id.tv_qq_gl)
    TextView tvQqGl;
    @BindView(R.id.v_qq_gl)
    View vQqGl;
    @BindView(R.id.rl_wx_gl)
    RelativeLayout rlWxGl;
    @BindView(R.id.rl_qq_gl)
    RelativeLayout rlQqGl;

    /**
     * One bean is reused for every attempt; onComplete overwrites its fields, and
     * ServerBindCallback serializes the whole bean to JSON.
     */
    private ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
    /**
     * Single callback instances, shared by every bind attempt instead of being created per
     * request.
     */
    private ServerBindCallback serverBindCallback = new ServerBindCallback();
    private PreBindCallback preBindCallback = new PreBindCallback();
    /**
     * Either "WX" or "QQ", set by onViewClicked before anything else in the chain runs, and read
     * again by the later callbacks to choose the platform-specific step.
     */
    private String platformType;
    /**
     * Every callback returns early once the activity is finishing, so no UI is touched after it
     * starts closing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (isFinishing()) return;
            // Hides the spinner that checkPasswordThenAuthorize showed, while the platform's own
            // authorization screen is up.
            hideLoading2();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            if (isFinishing()) return;
            // A null or empty result map ends the flow silently: no request, no spinner and no
            // toast.
            if (map != null && map.size() > 0) {
                // Keys that are absent from the map leave the matching bean field null.
                thirdLoginBean.accesstoken = map.get("accessToken");
                thirdLoginBean.city = map.get("city");
                thirdLoginBean.country = map.get("country");
                thirdLoginBean.expiration = map.get("expiration");
                thirdLoginBean.followers_count = map.get("followers_count");
                thirdLoginBean.friends_count = map.get("friends_count");
                thirdLoginBean.gender = map.get("gender");
                thirdLoginBean.iconurl = map.get("iconurl");
                thirdLoginBean.is_yellow_year_vip = map.get("is_yellow_year_vip");
                thirdLoginBean.location = map.get("location");
                thirdLoginBean.name = map.get("name");
                thirdLoginBean.openid = map.get("openid");
                thirdLoginBean.province = map.get("province");
                thirdLoginBean.refreshtoken = map.get("refreshtoken");
                thirdLoginBean.uid = map.get("uid");
                thirdLoginBean.unionid = map.get("unionid");
                thirdLoginBean.yellow_vip_level = map.get("yellow_vip_level");
                thirdLoginBean.thirdPart = platformType;
                // The spinner stays up through the server round trips and is hidden by
                // ServerBindCallback or PreBindCallback.
                showLoading2();
                // The server type code is "2" for QQ and "1" for WX; the openid is sent as the
                // uid.
                switch (platformType) {
                    case "QQ":
                        requestBind(thirdLoginBean.openid, "2");
                        break;
                    case "WX":
                        requestBind(thirdLoginBean.openid, "1");
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            if (isFinishing()) return;
            hideLoading2();
            // The error and cancel paths show the same "link failed" toast.
            Toast.makeText(getApplicationContext(), "关联失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            if (isFinishing()) return;
            hideLoading2();
            Toast.makeText(getApplicationContext(), "关联失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_third_connect;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_account_third_connect;
    }

    @Override
    protected void initData() {
        // Expected values are "未关联" (nothing linked), "微信" (WX linked) or "QQ"; a missing extra is
        // null and falls through to the branch that marks both as linked.
        String bind = getIntent().getStringExtra("bind");
        updateBindState(bind);
    }

    /**
     * For each platform, linked means the label reads "已关联", the indicator is gone and the row is
     * disabled, while unlinked means "去关联", a visible indicator and an enabled row. For example,
     * "微信" disables the WX row and leaves the QQ row clickable.
     */
    private void updateBindState(String bind) {
        if ("未关联".equals(bind)) {
            tvWxGl.setText("去关联");
            vWxGl.setVisibility(View.VISIBLE);
            rlWxGl.setEnabled(true);
            rlQqGl.setEnabled(true);
            tvQqGl.setText("去关联");
            vQqGl.setVisibility(View.VISIBLE);
        } else if ("微信".equals(bind)) {
            tvWxGl.setText("已关联");
            vWxGl.setVisibility(View.GONE);
            rlWxGl.setEnabled(false);
            rlQqGl.setEnabled(true);
            tvQqGl.setText("去关联");
            vQqGl.setVisibility(View.VISIBLE);
        } else if ("QQ".equals(bind)) {
            tvWxGl.setText("去关联");
            vWxGl.setVisibility(View.VISIBLE);
            rlWxGl.setEnabled(true);
            rlQqGl.setEnabled(false);
            tvQqGl.setText("已关联");
            vQqGl.setVisibility(View.GONE);
        } else {
            tvWxGl.setText("已关联");
            vWxGl.setVisibility(View.GONE);
            rlWxGl.setEnabled(false);
            rlQqGl.setEnabled(false);
            tvQqGl.setText("已关联");
            vQqGl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so that the layout is already set; the returned
        // Unbinder is not kept.
        ButterKnife.bind(this);

    }

    /**
     * The two platform rows record their platform before the shared flow starts; the back row only
     * closes the screen.
     */
    @OnClick({R.id.rl_wx_gl, R.id.rl_qq_gl, R.id.rl_userupgrade_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_gl:
                platformType = "WX";
                checkPasswordThenAuthorize();
                break;
            case R.id.rl_qq_gl:
                platformType = "QQ";
                checkPasswordThenAuthorize();
                break;
            case R.id.rl_userupgrade_back:
                finish();
                break;
        }
    }

    // 发起第三方平台授权
    private void startPlatformAuth() {
        if ("WX".equals(platformType)) {
            // Only WX is checked for an installed client; QQ goes straight to authorization.
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showShort(this, getString(R.string.text_install_weixin_client));
                // No authListener callback will follow here, so the spinner has to be hidden
                // directly.
                hideLoading2();
            } else
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if ("QQ".equals(platformType)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
    }

    // 先查询账号密码状态，再发起授权
    private void checkPasswordThenAuthorize() {
        // The spinner shown here is hidden either by this request's failure path or by
        // authListener.onStart.
        showLoading2();
        // The request carries no form fields.
        FormBody params = new FormBody.Builder()
                .build();
        StoreApi.verifyPassword(params, new ResultCallback() {
            @Override
            public void onResult2(final String code, final String desc, final String data) {
                // The result is posted to the UI thread before any view or toast work is done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        // Only the exact string "true" stops the flow with the
                        // text_account_not_set_pwd message; any other data, including null, goes
                        // on to authorization.
                        if ("true".equals(data)) {
                            hideLoading2();
                            ToastUtils.showShort(AccountSecureThridConnectActivity.this, getString(R.string.text_account_not_set_pwd));
                        } else {

                            startPlatformAuth();
                        }
                    }
                });

            }

            @Override
            public void onResult3(String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        hideLoading2();
                        ToastUtils.showShort(AccountSecureThridConnectActivity.this, desc);
                    }
                });

            }
        });
    }

    /**
     * Asks the server about this openid and type code; the outcome arrives in serverBindCallback.
     */
    private void requestBind(String uniqueId, String type) {
        FormBody frombody = new FormBody.Builder()
                .add("uid", uniqueId)
                .add("type", type)
                .build();
        StoreApi.checkThirdPartBind(frombody, serverBindCallback);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code used when PreBindCallback starts BindPhoneActivity. Only
        // RESULT_OK with non-null data refreshes the rows, using its "bindType" extra, which has
        // the same values as the "bind" extra.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            if (data != null) {
                String bindType = data.getStringExtra("bindType");
                updateBindState(bindType);
            }
        } else {
            // Every other result, including 3001 without RESULT_OK, is forwarded so that
            // UMShareAPI can finish authorization and call authListener.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the checkThirdPartBind reply: success goes on to the LoginManager call, and failure
     * shows a dialog.
     */
    private class ServerBindCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // The success path does not inspect code or data; QQ and WX use different
                    // LoginManager methods, and both report to preBindCallback.
                    switch (platformType) {
                        case "QQ":
                            LoginManager.loginWithThirdPartyToken(new Gson().toJson(thirdLoginBean),
                                    preBindCallback
                            );
                            break;
                        case "WX":
                            LoginManager.loginWithThirdPartyTokenAlt(new Gson().toJson(thirdLoginBean),
                                    preBindCallback
                            );
                            break;
                    }
                }
            });

        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    hideLoading2();
                    // Shows the server's description in a "link failed" dialog whose only button
                    // just dismisses it.
                    final PublicDialog dialog =
                            new PublicDialog.Builder(AccountSecureThridConnectActivity.this,
                                    PublicDialog.STYLE_NO_POSITIVE)
                                    .setTitle("关联失败")
                                    .setMessage(desc)
                                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                    dialog.show();
                }
            });

        }
    }

    /**
     * Handles the LoginManager reply; only code "1011" with non-empty data leads on to phone
     * binding, and every other success just hides the spinner.
     */
    private class PreBindCallback implements ResultCallback {


        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 1011 mobi need bind
                    hideLoading2();
                    if (!TextUtils.isEmpty(data)) {
                        if ("1011".equals(code)) {
                            // The data must be a JSON object with string members thirdPartId and
                            // thirdPartType, which are forwarded as extras.
                            JsonObject infocode = new JsonParser().parse(data).getAsJsonObject();
                            Intent unitIntent =
                                    new Intent(AccountSecureThridConnectActivity.this, BindPhoneActivity.class);
                            unitIntent.putExtra("openId",thirdLoginBean.openid);
                            unitIntent.putExtra("thirdPartId", infocode.get("thirdPartId").getAsString());
                            unitIntent.putExtra("thirdPartType", infocode.get("thirdPartType").getAsString());
                            unitIntent.putExtra("type", "1");
                            unitIntent.putExtra("thirdPartName", thirdLoginBean.name);
                            // The caller's "userAccount" extra is passed on under the key
                            // "useracount", but only when it is present.
                            if (getIntent().getStringExtra("userAccount") != null) {
                                unitIntent.putExtra("useracount", getIntent().getStringExtra("userAccount"));
                            }
                            // The phone-binding result returns to onActivityResult under request
                            // code 3001.
                            startActivityForResult(unitIntent, 3001);
                        }
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            // Failure hides the spinner and shows the server's description as a toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    hideLoading2();
                    ToastUtils.showShort(AccountSecureThridConnectActivity.this, desc);
                }
            });

        }
    }
}
