/*
 * Gives every screen a common frame and toolkit. onCreate stacks an optional top bar and the
 * content layout in a vertical LinearLayout, fills the bar, binds ButterKnife views and runs the
 * subclass's initData. It then registers the screen on EventBus when the screen has a public
 * @Subscribe method; onDestroy undoes the registration and closes the dialogs. The layout hooks
 * are read during onCreate, so subclasses answer them from constants or the Intent, not from state
 * set in initData. The remaining methods are shared helpers for toasts, a single loading dialog,
 * navigation, the certification check and the expired-login dialog.
 */
package com.zalverix.store.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.certification.CertificationVo;
import com.zalverix.store.dialog.LoadingDialog;
import com.zalverix.store.user.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.http.ResultCallback;
import app.utils.PrefsUtils;
import app.utils.ToastUtils;
import okhttp3.FormBody;

/**
 * Base of the app's screens. It lays out the optional top bar above the content layout, binds the
 * views, and then hands over to initData. Subclasses name their layouts through the hooks below.
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    /**
     * One Gson instance shared by all screens, taken from MyApplication when this class loads.
     */
    public static Gson gson = MyApplication.gson;
    public MyBaseActivity activity;
    public String tag;

    /**
     * Created on the first showLoading and then reused, so every show and hide alias works on the
     * same dialog.
     */
    private LoadingDialog loadingDialog;
    private AlertDialog tokenExpiredDialog;
    /**
     * The bar inflated, or set as the custom view, in onCreate. It is null when no bar hook gives
     * a layout, which turns setupToolbar, updateTitle and hideBottomLine into no-ops.
     */
    private View topBar;

    /**
     * Falls back to getContentLayoutId, so a subclass may override either hook; when both give 0
     * the screen has no content view.
     */
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    protected abstract void initData();

    protected int getContentLayoutId() {
        return 0;
    }

    /** A bar layout shown above the content; 0 for none. The hooks below are alternatives. */
    protected int getToolbarLayoutId() {
        return 0;
    }

    /** A bar layout that becomes the custom view of the support action bar. */
    protected int getActionBarLayoutId() {
        return 0;
    }

    protected int setActionBar() {
        return 0;
    }

    protected int getTitleLayoutId() {
        return 0;
    }

    protected int getTopLayoutId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected String getTitleText() {
        return null;
    }

    public String getToolbarTitle() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public String getTvAction1Content() {
        return null;
    }

    public int getActionIconResId() {
        return 0;
    }

    public boolean hasBackButton() {
        return true;
    }

    public int getToolbarBackgroundColor() {
        return 0;
    }

    public int getToolbarTitleColor() {
        return 0;
    }

    /** Runs when the bar's back is tapped, before the screen closes. */
    public void onBackClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        tag = getClass().getSimpleName();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // getActionBarLayoutId wins over setActionBar. Either one makes the bar the support action
        // bar's custom view, so the window's theme must not already supply an action bar, or
        // setSupportActionBar throws.
        int barLayoutId = getActionBarLayoutId() != 0 ? getActionBarLayoutId() : setActionBar();
        if (barLayoutId != 0) {
            Toolbar toolbar = new Toolbar(this);
            // Zero insets let the custom view span the full width instead of starting after the
            // default start inset.
            toolbar.setContentInsetsAbsolute(0, 0);
            root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            setSupportActionBar(toolbar);
            getSupportActionBar().setCustomView(barLayoutId);
            // Showing only the custom view hides the default title and home button.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            topBar = getSupportActionBar().getCustomView();
        } else {
            // Only one plain bar is used, chosen in this order: toolbar, title, top layout. For
            // example, a screen returning R.layout.toolbar from getToolbarLayoutId never gets its
            // title layout.
            int topLayoutId = getToolbarLayoutId() != 0 ? getToolbarLayoutId()
                    : getTitleLayoutId() != 0 ? getTitleLayoutId() : getTopLayoutId();
            if (topLayoutId != 0) {
                topBar = LayoutInflater.from(this).inflate(topLayoutId, root, false);
                root.addView(topBar);
            }
        }
        if (getLayoutId() != 0) {
            View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
            // Height 0 with weight 1 gives the content all the height left below the bar.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        // The bar is filled before initData runs, so initData can still change the title with
        // updateTitle.
        setupToolbar();
        // Binding needs setContentView to have run first, because ButterKnife looks the ids up in
        // the window's views.
        ButterKnife.bind(this);
        initData();
        // Screens with @Subscribe methods receive events while they exist.
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    /** Fills the top bar: title, action text or icon, back button and colours. */
    public void setupToolbar() {
        if (topBar == null) {
            return;
        }
        // getTitleText takes precedence over getToolbarTitle, and the two action-text hooks are
        // resolved the same way; a null answer leaves the layout's own text.
        updateTitle(getTitleText() != null ? getTitleText() : getToolbarTitle());
        String actionText = getActionText() != null ? getActionText() : getTvAction1Content();
        TextView tvAction = topBar.findViewById(R.id.tv_action1);
        if (tvAction != null && actionText != null) {
            tvAction.setText(actionText);
            tvAction.setVisibility(View.VISIBLE);
        }
        ImageView ivAction = topBar.findViewById(R.id.iv_action1);
        if (ivAction != null && getActionIconResId() != 0) {
            ivAction.setImageResource(getActionIconResId());
            ivAction.setVisibility(View.VISIBLE);
        }
        View back = topBar.findViewById(R.id.rl_back);
        if (back != null) {
            back.setVisibility(hasBackButton() ? View.VISIBLE : View.GONE);
            // The bar's back button calls onBackClick and finish directly, so it bypasses
            // onBackPressed and any override of it.
            back.setOnClickListener(v -> {
                onBackClick();
                finish();
            });
        }
        // A value of 0 means keep the layout's colour, so fully transparent black cannot be set
        // through these hooks.
        if (getToolbarBackgroundColor() != 0) {
            topBar.setBackgroundColor(getToolbarBackgroundColor());
        }
        TextView tvTitle = topBar.findViewById(R.id.tv_title);
        if (tvTitle != null && getToolbarTitleColor() != 0) {
            tvTitle.setTextColor(getToolbarTitleColor());
        }
    }

    public void updateTitle(String title) {
        TextView tvTitle = topBar == null ? null : topBar.findViewById(R.id.tv_title);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    public void hideBottomLine() {
        View line = topBar == null ? null : topBar.findViewById(R.id.view_line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void setStatusBarColor(int color, int viewId) {
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarColor2(int color, int viewId) {
        setStatusBarColor(color, viewId);
    }

    public void setToolbarColor(int color, int viewId) {
        View bar = findViewById(viewId);
        if (bar != null) {
            bar.setBackgroundColor(color);
        }
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showError(String error) {
        showToast(error);
    }

    /**
     * Skips a finishing screen, whose window may be about to go, and an already showing dialog, so
     * repeated calls do not stack dialogs.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show(this);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading2() {
        showLoading();
    }

    public void hideLoading2() {
        hideLoading();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public Intent createIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void openActivity(Class<?> cls) {
        startActivity(createIntent(cls));
    }

    public void openH5Url(String url) {
        Intent intent = createIntent(MyH5Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void openShopWebView(String url) {
        openShopWebViewWithTitle(url, null);
    }

    public void openShopWebViewWithTitle(String url, String title) {
        Intent intent = createIntent(ShopWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public String getToken2() {
        return PrefsUtils.getString("token");
    }

    /** Asks the user to certify first; confirming opens the certification screen. */
    public void showRealNameDialog() {
        showRealNameDialog(getString(R.string.text_real_name_tip));
    }

    /**
     * Cancel only closes the dialog; confirm opens CertificationTypeActivity.
     */
    private void showRealNameDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> openActivity(CertificationTypeActivity.class))
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    /**
     * Reads the user's certification of the given type; unless it has passed (2), the message is
     * shown with the way to certify. The callback, when given, gets the server's answer.
     */
    public void checkRealName(String message, String type, ResultCallback callback) {
        // The certification type is sent as the form field "type", and the server's answer decides
        // whether the dialog appears.
        FormBody params = new FormBody.Builder().add("type", type).build();
        StoreApi.selectCertificationVo(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Empty data counts as no certification. isCertification is checked for null
                // before the comparison unboxes it, so a missing field shows the dialog instead of
                // throwing. For example, a value of 1 shows the dialog and 2 does not.
                CertificationVo vo = TextUtils.isEmpty(data) ? null : gson.fromJson(data, CertificationVo.class);
                if (vo == null || vo.isCertification == null || vo.isCertification != 2) {
                    // The dialog is posted to the UI thread, while the forwarded callback below
                    // runs on whatever thread delivers this reply.
                    runOnUiThread(() -> showRealNameDialog(message));
                }
                if (callback != null) {
                    callback.onResult2(code, desc, data);
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // A failed request only shows its description as a toast; no dialog appears.
                runOnUiThread(() -> showToast(desc));
                if (callback != null) {
                    callback.onResult3(code, desc);
                }
            }
        });
    }

    /** Shown when the server answers that the login token is no longer valid. */
    public void showTokenExpiredDialog() {
        // Built once per screen and kept, so several failing requests reuse it; the isShowing
        // check below stops it from opening twice.
        if (tokenExpiredDialog == null) {
            tokenExpiredDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.text_token_expired)
                    .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                        LoginManager.getInstance().logout(0);
                        openActivity(NewLoginActivity.class);
                    })
                    .create();
        }
        if (!isFinishing() && !tokenExpiredDialog.isShowing()) {
            tokenExpiredDialog.show();
        }
    }

    public void dismissTokenExpiredDialog() {
        if (tokenExpiredDialog != null && tokenExpiredDialog.isShowing()) {
            tokenExpiredDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy so that none outlives its window.
        hideLoading();
        dismissTokenExpiredDialog();
        // Only screens with a public @Subscribe method were registered, so this check skips
        // unregistering the others.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
