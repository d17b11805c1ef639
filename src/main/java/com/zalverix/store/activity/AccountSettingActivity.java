/*
 * Shows the account settings screen. On start it fills in the cache size and the app version, and
 * it makes two server requests that fill in the avatar, nickname, level badge, bind label and
 * real-name status. After that, taps on each row open other screens. User info arrives through the
 * shared userInfoCallback and is kept in userInfo, and certification status is kept in
 * certificationVo. Both stay null until their responses land, and the taps that need them do
 * nothing while they are null. EventBus events re-run the same requests, and logout and cache
 * clearing each ask for confirmation in a PublicDialog first.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nim.demo.login.LogoutHelper;
import com.zalverix.store.BaseApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.certification.CertificationCreateActivity;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.CashierBanckBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.certification.CertificationVo;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.CacheUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.ResultCallback;
import app.model.UserInfoChangedEvent;
import okhttp3.FormBody;

/**
 * Registered with ARouter under /mine/setting, so other screens can open it by that path instead
 * of by class.
 */
@Route(path = "/mine/setting")
public class AccountSettingActivity extends MyBaseActivity {
    private static final String TAG = "YunFuAccountSettingActi";
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_accountsetting_size)
    TextView tvAccountSettingSize;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvConnectType)
    TextView tvConnectType;

    /**
     * Holds the last parsed user info. UserInfoCallback writes it, and the rltConnectAccount tap
     * reads it and ignores taps while it is null.
     */
    private FindUserInfoBean userInfo;
    /**
     * Holds the real-name status, either from loadCertification or built locally when the server
     * answers code 1330. Taps on rltAuthentication do nothing while it is null.
     */
    private CertificationVo certificationVo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "账户设置";
    }

    /**
     * Runs its steps in this order: local cache size first, then two network requests whose
     * results arrive later, then the version name from the package manager, then the card row
     * click.
     */
    @Override
    protected void initData() {
        refreshCacheSize();

        loadUserInfo();
        loadCertification();
        // Looks up this app's own package. On NameNotFoundException the version text stays as the
        // layout set it.
        try {
            tvVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setupCardClick();
    }

    private void setupCardClick() {
        // Sends taps on rltCard to openBankCardScreen through ClickUtils.bindThrottledClick rather
        // than through a plain listener or the @OnClick list below.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openBankCardScreen();
            }
        }, findViewById(R.id.rltCard));
    }

    /**
     * Requests the current user's info with an empty form body, and the answer goes to the shared
     * userInfoCallback.
     */
    private void loadUserInfo() {
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchUserInfo(params, userInfoCallback);
    }

    /**
     * One callback reused by loadUserInfo and the accountsetrefresh event. Every UserInfoCallback
     * instance writes the same userInfo field and the same views of this activity.
     */
    private UserInfoCallback userInfoCallback = new UserInfoCallback();

    /**
     * Refetches user info on the main thread whenever a UserInfoChangedEvent is posted. It sends
     * accountId 1 and uses a fresh callback, so the avatar, nickname and level on this screen
     * follow changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIcon(UserInfoChangedEvent event) {
        FormBody params = new FormBody.Builder().add("accountId","1").build();
        StoreApi.fetchUserInfo(params, new UserInfoCallback());
    }

    /**
     * No thread mode is given, so EventBus calls this on whichever thread posted the string.
     * accountsetrefresh reloads both user info and certification status, loginUpdateSuccess opens
     * HomeActivity and closes this screen, and any other string is ignored.
     */
    @Subscribe
    public void bindRefreshEvent(String msg) {
        if ("accountsetrefresh".equals(msg)) {
            FormBody params = new FormBody.Builder().add("accountId","1").build();
            StoreApi.fetchUserInfo(params, userInfoCallback);
            loadCertification();
        }else if ("loginUpdateSuccess".equals(msg)) {
            openActivity(HomeActivity.class);
            finish();
        }
    }

    /**
     * Fills the header views from the user info response. Only onResult2 parses data, while
     * onResult3 just shows the server's message as a toast.
     */
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            try {
                // Drops the response when the activity is gone or finishing, or when data is
                // empty, so nothing is parsed or drawn for a closed screen.
                if (getBaseContext() == null || isDestroyed() || isFinishing() || TextUtils.isEmpty(data))
                    return;
                // Parsing happens on the callback's thread, and the views are touched only inside
                // the runOnUiThread block below.
                userInfo = gson.fromJson(data, FindUserInfoBean.class);
                if (userInfo != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //头像
                            com.bumptech.glide.Glide.with(getBaseContext()).load(userInfo.headPortraitUrl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivAvatar);
                            // Saves the avatar URL under the headPortraitUrl preference key so
                            // other code can read it without making this request again.
                            PreferencesUtils.putString("headPortraitUrl", userInfo.headPortraitUrl);
                            //昵称
                            tvNickname.setText(userInfo.nickName);
                            //设置用户等级
                            if (userInfo.userLevel != null) {
                                // Levels 1 to 5 load the level1 to level5 drawables. Any other
                                // number, or a null level, leaves ivLevel showing whatever it had
                                // before.
                                switch (userInfo.userLevel) {
                                    case 1:
                                        ImageUtils2.loadResourceInto(getBaseContext(), ivLevel, R.drawable.level1);
                                        break;
                                    case 2:
                                        ImageUtils2.loadResourceInto(getBaseContext(), ivLevel, R.drawable.level2);
                                        break;
                                    case 3:
                                        ImageUtils2.loadResourceInto(getBaseContext(), ivLevel, R.drawable.level3);
                                        break;
                                    case 4:
                                        ImageUtils2.loadResourceInto(getBaseContext(), ivLevel, R.drawable.level4);
                                        break;
                                    case 5:
                                        ImageUtils2.loadResourceInto(getBaseContext(), ivLevel, R.drawable.level5);
                                        break;
                                }
                            }
                            //绑定方式
                            tvConnectType.setText(userInfo.bindUrl);
                        }
                    });
                }
            } catch (NullPointerException e) {
                // Only a NullPointerException is absorbed here, by printing its stack trace, and
                // the views then keep their previous content.
                e.printStackTrace();
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because the activity can finish between the
                    // failure callback and this Runnable running.
                    if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                        showToast(desc);
                }
            });
        }
    }

    /**
     * Each row opens its own screen. rltAuthentication and rltConnectAccount depend on data loaded
     * in initData and do nothing until that data has arrived.
     */
    @OnClick({R.id.rltAccountInfo, R.id.rltAccountSecure, R.id.rltMyShareUrl, R.id.rltAuthentication, R.id.rltAddressManager, R.id.rlt_account_bind, R.id.rltConnectAccount, R.id.rlttest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltAccountInfo://账户设置信息
                openActivity(PersonalInformationActivity.class);
                break;
            case R.id.rltAccountSecure://账户安全
                openActivity(AccountSecureActivity.class);
                break;
            case R.id.rltMyShareUrl://我的分享链接
                openActivity(ShareActivity2.class);
                break;
            case R.id.rltAuthentication://实名认证
                if (certificationVo != null) {
                    // An isCertification of 0 means not yet verified and opens the create screen.
                    // -1, 1, 2 or any other value opens the type screen.
                    if (certificationVo.isCertification == 0) {//未实名认证
                        openActivity(CertificationCreateActivity.class);
                    } else {
                        openActivity(CertificationTypeActivity.class);
                    }
                }
                break;
            case R.id.rltAddressManager://地址管理
                openActivity(AddressManagerActivity.class);
                break;
            case R.id.rlt_account_bind://收款账户
                // openReceiptAccountScreen requests the receipt accounts and then opens the list
                // screen or the bind screen.
                openReceiptAccountScreen();
                break;
            case R.id.rltConnectAccount:
                if (userInfo != null) {
                    // Passes the account and the current bind label to the third-party connect
                    // screen under the extras userAccount and bind.
                    Intent intentConnect = new Intent(getBaseContext(), AccountSecureThridConnectActivity.class);
                    intentConnect.putExtra("userAccount", userInfo.userAccount);
                    intentConnect.putExtra("bind", userInfo.bindUrl);
                    startActivity(intentConnect);
                }
                break;
           case R.id.rlttest:
               break;
        }
    }


    @OnClick(R.id.rlHelp)
    public void showHelpCenter() {
        // Opens the help center page in ShopWebViewActivity, handing over the URL from ApiUrls
        // under the url extra.
        Intent intentHelp= new Intent(getBaseContext(), ShopWebViewActivity.class);
        intentHelp.putExtra("url", ApiUrls.getHelpCenterUrl());
        startActivity(intentHelp);
    }

    //显示退出登录窗口
    @OnClick(R.id.btnLogout)
    public void showLogoutDialog() {
        // Only the positive button logs out. The negative button just dismisses the dialog.
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("确定退出登录？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout(dialog);
                    }
                }).create().show();
    }

    /**
     * Clears the login through LoginManager, starts HomeActivity, then runs
     * ActivityNavigator.checkLogin and LogoutHelper.logout. Next it posts a LogoutEvent so
     * subscribers elsewhere can react, and it dismisses the dialog only after all of these steps
     * have run.
     */
    private void logout(DialogInterface dialog) {
        LoginManager.getInstance().logout(0);
        //跳转到首页
        Intent homeIntent = new Intent(this, HomeActivity.class);
        Intent[] intents = {homeIntent};
        startActivities(intents);
        ActivityNavigator.checkLogin(activity);
        LogoutHelper.logout(getBaseContext());
        postEvent(new BaseApplication.Events.LogoutEvent());
        dialog.dismiss();
    }


    @OnClick(R.id.rlsizedelete)
    public void showClearCacheDialog() {
        // Reads the size shown on screen instead of measuring again. refreshCacheSize writes 0MB
        // for an empty cache, so that exact text means there is nothing to clear and only a toast
        // is shown.
        String cache = tvAccountSettingSize.getText().toString().trim();
        if (!"0MB".equals(cache)) {
            new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle("确定清除缓存数据？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // clearCache returns at once and does its work on another thread, so
                            // this dialog closes before the cache is actually cleared.
                            clearCache();
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            showToast("暂无可清除的本地缓存！");
        }
    }

    /**
     * Shows the loading indicator and asks for the user's bank cards. It opens the card manager
     * when at least one card exists, or the add-card screen when the list is empty.
     */
    public void openBankCardScreen() {
        showLoading2();
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchUserBankList(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // A finishing activity skips all UI work here, including hiding the loading
                // indicator.
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // With empty data the tap ends with the indicator hidden and no screen
                        // opened.
                        if (TextUtils.isEmpty(data)) return;
                        ArrayList<CashierBanckBean> beanList = JsonUtils.parseList(data, CashierBanckBean.class);
                        // For example, a list with two cards opens BankCardManageActivity, and an
                        // empty list opens AddCardActivity.
                        if (beanList.size() > 0) {
                            openActivity(BankCardManageActivity.class);
                        } else {
                            openActivity(AddCardActivity.class);
                        }
                    }
                });

            }

            @Override
            public void onResult3(String code, final String desc) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // A failure keeps the user on this screen and shows the server message
                        // only when one is present.
                        if (!TextUtils.isEmpty(desc)) showToast(desc);
                    }
                });
            }
        });
    }


    /**
     * Requests certification status with type 0 and shows it in tvRealName. The same answer also
     * sets certificationVo, which decides where the next rltAuthentication tap goes.
     */
    private void loadCertification() {
        FormBody params = new FormBody.Builder()
                .add("type", "0")
                .build();
        StoreApi.selectCertificationVo(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Gson returns null for empty data. The switch then throws, the catch
                            // below absorbs it, certificationVo stays null and the label is
                            // unchanged.
                            certificationVo = gson.fromJson(data, CertificationVo.class);
                            // -1, 0 and 1 map to fixed labels, and 2 shows a masked name. Other
                            // values leave the label unchanged, although certificationVo is still
                            // stored.
                            switch (certificationVo.isCertification) {
                                case -1:
                                    tvRealName.setText("实名认证不通过");
                                    break;
                                case 0:
                                    tvRealName.setText("未实名认证");
                                    break;
                                case 1:
                                    tvRealName.setText("实名待认证");
                                    break;
                                case 2://只显示姓名最后一个字，其余用*代替

                                    // Adds one star for each character except the last, then
                                    // appends the last character. For example, realName ABC gives
                                    // two stars and C, so the label reads **C. A one-character
                                    // name shows unchanged, and an empty or null name throws, so
                                    // the catch below leaves the label as it was.
                                    String allStar = "";
                                    for (int i = 0; i < certificationVo.realName.length() - 1; i++) {
                                        allStar += "*";
                                    }
                                    tvRealName.setText(allStar + certificationVo.realName.substring(certificationVo.realName.length() - 1, certificationVo.realName.length()));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1330 marks the certification as no longer valid. certificationVo is
                        // set to not verified so the next tap opens CertificationCreateActivity,
                        // the real-name dialog is shown and the label changes. Any other failure
                        // code only shows the message.
                        if (code.equals("1330")) {
                            certificationVo = new CertificationVo();
                            certificationVo.isCertification = 0;
                            showRealNameDialog();
                            tvRealName.setText("实名认证已失效");
                        } else {
                            showToast(desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // Starts from 0MB so the label still gets a value when CacheUtils throws. The 0.0Byte
        // result is rewritten to the same 0MB text that showClearCacheDialog checks for.
        String cache = "0MB";
        try {
            cache = CacheUtils.getTotalCacheSize(getApplicationContext());
            if ("0.0Byte".equals(cache)) {
                cache = "0MB";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvAccountSettingSize.setText(cache);
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // Clears the cache on a new thread, then returns to the UI thread to show the toast and
        // measure the size again, so the label shows the new size.
        new Thread() {
            @Override
            public void run() {
                CacheUtils.clearAllCache(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("清理完毕！");
                        refreshCacheSize();
                    }
                });
            }
        }.start();
    }

    /**
     * Routing works like this: non-empty data with an alipay entry opens the account list.
     * Non-empty data without one, or a failed request, opens the bind screen. Empty data only
     * hides the indicator.
     */
    private void openReceiptAccountScreen() {
        showLoading2();
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchBankList(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        if (!TextUtils.isEmpty(data)) {
                            ReceiptAccountInfoBean bean = gson.fromJson(data, ReceiptAccountInfoBean.class);
                            if (bean != null && bean.alipay != null) {
                                openActivity(ReceiptAccountListActivity.class);
                            } else {
                                openActivity(BindReceiptAccountActivity.class);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        openActivity(BindReceiptAccountActivity.class);
                    }
                });
            }
        });
    }
}
