/*
 * Shows an about screen with the app's version name and turns taps on its rows into web pages,
 * server-fetched articles or closing the screen. Web rows open ShopWebViewActivity with a "url"
 * extra taken from ApiUrls. The two article rows post a form with a dictionary type to
 * StoreApi.fetchHelpForm, and ArticleCallback opens the first returned entry's content in
 * TitleBrowseActivity. A granted permission result, while updateUrl holds a value, shows a dialog
 * that can queue the update download through the system DownloadManager. UI work inside the
 * callbacks is posted with runOnUiThread.
 */
package com.zalverix.store.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.AppInfoUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

/**
 * Registers this activity with ARouter under "/mine/aboutUs", so other screens can navigate to it
 * by that path.
 */
@Route(path = "/mine/aboutUs")
public class AboutUsActivity extends MyBaseActivity {


    @BindView(R.id.rl_aboutmine_service)
    RelativeLayout rlAboutmineService;
    @BindView(R.id.rl_aboutmine_help)
    RelativeLayout rlAboutmineHelp;
    @BindView(R.id.rl_aboutming_update)
    RelativeLayout rlAboutmingUpdate;
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update_logo)
    TextView tvUpdateLogo;
    /**
     * Read by onRequestPermissionsResult and its upgrade button; a null or empty value means no
     * upgrade dialog is shown.
     */
    private String updateUrl;
    /**
     * Both are replaced on every downloadApk call and hold the most recent request and manager.
     */
    DownloadManager.Request downloadRequest;
    DownloadManager downloadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_mine;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_about_mine;
    }

    @Override
    protected void initData() {

        // Prefixes the version name with "v", so a version name of "2.3.1" is shown as "v2.3.1".
        tvVersion.setText("v" + AppInfoUtils.getInstance().getVersionName(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null, and @OnClick handlers stay unattached, until this
        // bind runs.
        ButterKnife.bind(this);

    }

    /**
     * 获取当前本地apk的版本
     */
    public int getVersionCode(Context mContext) {
        // Stays 0 when the package lookup throws, so callers get 0 rather than an exception.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Seven ids are routed here; iv_logo has no case and falls through to default, so tapping it
     * does nothing.
     */
    @OnClick({R.id.rl_new_guid, R.id.rl_aboutmine_help,
            R.id.rl_aboutmine_back, R.id.rl_aboutming_update, R.id.rl_aboutmine_response, R.id.rl_aboutmine_service, R.id.iv_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_aboutmine_help:
                //帮助中心
                showHelpCenter();
                break;
            case R.id.rl_aboutming_update:
                //版本更新
                Intent intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
                intent.putExtra("url", ApiUrls.getVersionUpdateUrl());
                startActivity(intent);

                break;
            case R.id.rl_aboutmine_response:
                //名词解释,字典类型为15
                FormBody relationshipParams = new FormBody.Builder()
                        .add("type", "15").build();
                StoreApi.fetchHelpForm(relationshipParams, new ArticleCallback("名词解释"));
                break;
            case R.id.rl_aboutmine_service:
                //服务协议,字典类型为2
                FormBody serviceParams = new FormBody.Builder().add("type", "2").build();
                StoreApi.fetchHelpForm(serviceParams, new ArticleCallback("服务协议"));
                break;
            case R.id.rl_new_guid:
                //新手引导
                Intent intentGuid = new Intent(getBaseContext(), ShopWebViewActivity.class);
                intentGuid.putExtra("url", ApiUrls.getNoviceGuidanceUrl());
                startActivity(intentGuid);
                break;
            default:
                break;
        }
    }

    /**
     * Carries the page title across the asynchronous request so the opened article gets the label
     * of the row that was tapped.
     */
    private class ArticleCallback implements ResultCallback {
        private String title;

        public ArticleCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, final String desc, final String data) {
            // Null or empty data ends the callback here, so no page is opened.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    JsonParser parser = new JsonParser();
                    // Data must parse as a JSON array whose first element has a "content" string;
                    // for example [{"content":"Hello"}] opens TitleBrowseActivity with body
                    // "Hello" and this callback's title.
                    JsonArray Jarray = parser.parse(data).getAsJsonArray();
                    String content = Jarray.get(0).getAsJsonObject().get("content").getAsString();
                    TitleBrowseActivity.start(AboutUsActivity.this, content, title);
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            // The error path hides the loading indicator and shows the server's desc text as a
            // short toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Opens the help center page in the web view.
     */
    private void showHelpCenter() {
        //跳去帮助中心
        Intent intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
        String url = ApiUrls.getHelpCenterUrl();
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * 下载APK
     */
    private void downloadApk(String url) {
        // The download runs only over Wi-Fi, not while roaming, with a visible progress
        // notification, and is saved as examplestore.apk in the public Downloads directory.
        downloadRequest = new DownloadManager.Request(Uri.parse(url));
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        downloadRequest.setMimeType("application/vnd.android.package-archive");
        //在通知栏显示下载进度条
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadRequest.setTitle("下载");
        downloadRequest.setDescription("示例商店正在下载");
        downloadRequest.setAllowedOverRoaming(false);
        //存放到公共下载目录
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "examplestore.apk");
        //将下载请求加到请求队列
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(downloadRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty result array is handled like a denial
        // and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Even with the permission granted, an empty update URL returns silently without a
            // dialog.
            if (TextUtils.isEmpty(updateUrl)) {
                return;
            }
            PublicDialog.Builder publicDialogView = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE);
            publicDialogView.setMessage("有新版本可以使用").setNegativeColor(R.color.orange).setPositiveButton("升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //开始下载
                    downloadApk(updateUrl);
                    dialog.dismiss();
                    ToastUtils.showShort(getBaseContext(), "正在下载最新版本");
                }
            }).setNegativeButton("稍后升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back on the dialog closes the whole activity. The repeat-count check means
                    // holding the key acts only on its first event, and returning true stops the
                    // dialog's default cancel.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        finish();
                        return true;
                    } else {
                        return false;
                    }
                }
            }).create().show();
        } else {
            ToastUtils.showShort(getBaseContext(), "权限被拒绝，无法升级");
        }
    }
}
