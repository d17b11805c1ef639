/*
 * Hosts a WebView set up for JavaScript, DOM storage, zoom and file access, with a loading overlay
 * around its first page load. initData reads three intent extras, configures the WebView and shows
 * the overlay. The page client shares loadState with them: the overlay is shown and hidden only
 * while it is 0, and the first finished page sets it to 1 for good. Network images stay blocked
 * until a page finishes, and certificate errors cancel loading.
 */
package com.zalverix.store.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalverix.store.R;
import com.zalverix.store.utils.LogUtils;

import okhttp3.FormBody;

public class ZhaoShangWebActivity extends MyBaseActivity {
    private static final String TAG = "ZhaoShangWebActivity";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    /**
     * Kept as a field so onPageFinished can unblock network images after a load.
     */
    WebSettings settings;
    // 首次加载状态   0：未加载完成   1：已加载完成
    private int loadState = 0;

    private String yunFuValueType;
    private String payType;
    private String orderPayId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zs_web;
    }

    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Each extra is null when the starting intent did not supply it.
        orderPayId = getIntent().getStringExtra("OrderId");
        payType = getIntent().getStringExtra("type");
        yunFuValueType = getIntent().getStringExtra("yunFuValueType");

        configureWebView(webView);
        // With loadState still 0, this overlay is hidden by the first onPageFinished.
        showLoading2();
        FormBody params = new FormBody.Builder()
                .add("orderPayId", orderPayId)
                .add("type", payType)
                .add("yunFuValueType", yunFuValueType)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void configureWebView(WebView webView) {

        settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        //支持自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        // Images are blocked during loading and unblocked in onPageFinished.
        settings.setBlockNetworkImage(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(false);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Captured once here, so both logged times are measured from configuration, not from each
        // page start.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only while loadState is 0 does a page start show the overlay. Later navigations
                // load without it.
                if (loadState == 0){
                    showLoading2();
                }

                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay once and sets loadState to 1, so no later page start shows it
                // again.
                if(loadState == 0) {
                    hideLoading2();
                    loadState = 1;
                }
                // Runs on every finished page, not only the first.
                settings.setBlockNetworkImage(false);
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
                LogUtils.d("页面访问链接：----------------->" + url);
            }

            // Every certificate error cancels the load, with no path for the user to proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
    }
}
