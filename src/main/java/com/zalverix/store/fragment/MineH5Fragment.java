/*
 * Shows a logged-in user's page in a WebView, loading a URL built from the stored token and
 * exposing a JsBridge to the page under the name FYNative. View binding is done by hand in
 * onCreateView and released in onDestroyView. loadData2 then configures the WebView before
 * loading. Images are blocked until a page finishes, and a loading dialog covers the load. Any SSL
 * error cancels the load and closes the host activity.
 */
package com.zalverix.store.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.utils.ToastUtils;

import androidx.annotation.Nullable;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;

public class MineH5Fragment extends BaseFragment2 {
    private static final String LOG_TAG = "MineH5Fragment";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.view_back)
    View mViewback;
    private Unbinder contentUnbinder;

    private MyBaseActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the WebView client's toast and finish calls and for the cache path; the cast
        // fails if the host is not a MyBaseActivity.
        activity = (MyBaseActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated; the unbinder is kept so
        // onDestroyView can clear them.
        contentUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentUnbinder != null) {
            contentUnbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_wy_h5;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected void loadData2() {
        mViewback.setVisibility(View.GONE);
        String token = PreferencesUtils.getString2("token");
        String url = ApiUrls.getMyIndexUrl(token);
        // Settings and clients are applied before loadUrl so that the first load already uses
        // them.
        configWebView(mWebView);
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(new JsBridge((MyBaseActivity) getActivity()), "FYNative");
    }

    private void configWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked until onPageFinished lifts the block, so text renders first.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCachePath(activity.getApplicationContext()
                .getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        // Every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some plain-HTTP content such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Captured once at configuration, so the logged times count from setup, not from each
        // page's own start.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is shown only while the base class holds none yet.
                if (loadingDialog == null) {
                    showLoadingDialog();
                }
                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog.isShowing()) {
                    hideLoadingDialog();
                }

                webSettings.setBlockNetworkImage(false);
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled rather than continued, then the user is told and the host
                // activity is closed.
                handler.cancel();
                ToastUtils.showShort(activity, "网络错误");
                activity.finish();
            }
        });
    }
}
