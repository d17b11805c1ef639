/*
 * Drives the message tab of the bottom-tab screen. initData may finish the activity when the
 * session is lost or the user is not logged in. Otherwise it starts the IM connection and shows
 * either the feedback page or the IM home fragment. It also requests the merchant's
 * official-service contact. InfoCallback saves that phone and service id encrypted in preferences
 * and posts the parsed bean on EventBus. showContactService later reads the saved service id when
 * an event carries no number.
 */
package com.zalverix.store.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.demo.main.fragment.NimHomeFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.adapter.MessageTabAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.fragment.messagecenter.FeedbackFragment;
import com.zalverix.store.permission.PermissionHelper;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.PreferencesUtils;

import app.http.ResultCallback;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/messageCenter")
public class MessageCenterActivity extends BaseBottomTabActivity {

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    private BroadcastReceiver receiver;
    /**
     * Last parsed official-service info; it stays null when the response has no body.
     */
    private GFInforBean infoBean;
    /**
     * 反馈 fragment
     */
    FeedbackFragment feedbackFragment = new FeedbackFragment();

    private MessageTabAdapter tabAdapter;

    private NimHomeFragment nimHomeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData() {
        // finishIfSessionLost may finish this activity when the intent carries a removal, kick or
        // conflict flag. The rest of initData still runs afterwards.
        finishIfSessionLost();
        // The loading indicator is hidden by InfoCallback on both success and error.
        showLoading2();
        requestMessageInfo();

        nimHomeFragment = new NimHomeFragment();
        initViewPager();

        registerDebugReceiver();

        // ivMessages and tvMessages belong to the tab bar set up by BaseBottomTabActivity;
        // activating them marks this tab as current.
        ivMessages.setActivated(true);
        tvMessages.setActivated(true);
        // Logged-out users are sent to the login check and this screen closes; IM account setup
        // runs only for an authenticated user.
        if (!LoginManager.isAuthenticated()) {
            ActivityNavigator.checkLogin(this);
            finish();
        } else {
            initImAccount();
        }

        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        // "toPage" 3 (the task centre's and the goods list's feedback buttons) shows the feedback page.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                getIntent().getIntExtra("toPage", 0) == 3 ? feedbackFragment : new NimHomeFragment()).commit();
    }

    /**
     * 获取 商家私聊信息
     */
    private void requestMessageInfo() {
        // The request carries an empty form; the official service is not chosen by any parameter
        // here.
        FormBody formBody = new FormBody.Builder()
                .build();
        StoreApi.fetchOfficialService(formBody, new InfoCallback());
    }

    private void initViewPager() {
        tabAdapter = new MessageTabAdapter();
        // The tab list is laid out as a grid of three columns.
        rvTab.setLayoutManager(new GridLayoutManager(this, 3));
        rvTab.setAdapter(tabAdapter);
    }

    private void finishIfSessionLost() {
        // Any of the three removal flags finishes the screen and sends the user to the login
        // check; isConflict does the same but passes the base activity field.
        if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) || getIntent().getBooleanExtra("kicked_by_change_password", false) || getIntent().getBooleanExtra("kicked_by_another_device", false))) {
            finish();
            ActivityNavigator.checkLogin(this);
        } else if (getIntent() != null && getIntent().getBooleanExtra("isConflict", false)) {
            finish();
            ActivityNavigator.checkLogin(this.activity);
        }
    }

    private void initImAccount() {
        // When MyApplication.debugEnabled is set, the IM account is neither initialised nor
        // connected.
        if (!MyApplication.debugEnabled) {
            MyApplication.getInstance().getHelper().initAccount();
            MyApplication.getInstance().getHelper().connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDebugReceiver, which runs in initData.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens HomeActivity with no transition animation; the method returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(HomeActivity.class);
            overridePendingTransition(0, 0);
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters feedbackFragment from EventBus whenever this activity stops.
        EventBus.getDefault().unregister(feedbackFragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    private void registerDebugReceiver() {
        // The receiver's body is empty; it only registers a listener for the package-scoped debug
        // action.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        registerReceiver(receiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showContactService(RecentContactsFragment.ShowContactServiceEvent event) {
        if (LoginManager.isAuthenticated()) {
            // A missing number falls back to the service id that InfoCallback saved under
            // "kefuAccount_im".
            if (event.number == null) {
                event.number = PreferencesUtils.getEncryptedString("jumpPageData", "kefuAccount_im");
            }
            // Action bar type 0 applies only to the session started here and is reset to -1 right
            // after.
            NimUIKitImpl.setP2pageActionBarType(0);
            NimUIKit.startP2PSession(this, event.number, null);
            NimUIKitImpl.setP2pageActionBarType(-1);
        } else {
            ActivityNavigator.checkLogin(this);
        }
    }

    @Subscribe
    public void updateDot(String message) {
        message.equals("update message dot");
    }

    /**
     * 商家客户通讯所需参数获取
     */
    private class InfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // Gson returns null for a null body; without a bean or a serviceId nothing is
                    // saved or posted.
                    infoBean = gson.fromJson(data, GFInforBean.class);
                    if (infoBean == null || infoBean.serviceId == null) {
                        return;
                    }
                    // Old entries are removed only when both keys already exist, then both are
                    // written again.
                    if (PreferencesUtils.hasValue("phoneNumber_im") && PreferencesUtils.hasValue("kefuAccount_im")) {
                        PreferencesUtils.removeKey("jumpPageData", "phoneNumber_im");
                        PreferencesUtils.removeKey("jumpPageData", "kefuAccount_im");
                    }
                    PreferencesUtils.putEncryptedString("jumpPageData", "phoneNumber_im", infoBean.phone);
                    // The service id is trimmed before saving, so showContactService starts
                    // sessions with the trimmed id.
                    PreferencesUtils.putEncryptedString("jumpPageData", "kefuAccount_im", infoBean.serviceId.trim());

                    // Other subscribers receive the same bean that was just saved.
                    EventBus.getDefault().post(infoBean);
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                }
            });
        }
    }
}
