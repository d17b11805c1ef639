/*
 * Shows a web page in a WebView inside a SpringView, with the URL taken from the fragment's "url"
 * argument. A pull-down on the SpringView reloads that URL. initData wires the back view to the
 * WebView's history, configures the WebView, loads the page and exposes a JsBridge to scripts as
 * FYNative. Page start and finish drive the loading dialog, the network-image block and the end of
 * the refresh animation. A "loginSuccess" string event on EventBus sends the saved token to the
 * page's setToken function, and an activity result of 100 calls the page's refreshPage.
 */
package com.zalverix.store.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.widget.MainPageHeader;

import org.greenrobot.eventbus.Subscribe;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    public WebView mWebView;

    @BindView(R.id.view_back)
    public View mViewback;

    @BindView(R.id.swipe)
    public SpringView swipeLayout;

    private String url;

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        // The back button is wired before the argument checks, so it works even without a URL.
        // Without a URL, the WebView stays unconfigured and the SpringView gets no header, footer
        // or listener.
        initBackButton();
        if (this.getArguments() == null) {
            return;
        }
        url = getArguments().getString("url");

        if (url == null){
            return;
        }
        Log.i("url=",url);

        configWebView(mWebView);
        mWebView.loadUrl(url);


        // The cast needs the hosting activity to be a MyBaseActivity; otherwise it throws
        // ClassCastException.
        mWebView.addJavascriptInterface(new JsBridge(((MyBaseActivity) getActivity())), "FYNative");
        initSpringView();
    }

    private void initSpringView() {
        swipeLayout.setHeader(new MainPageHeader(getActivity()));
        swipeLayout.setFooter(new DefaultFooter(getActivity()));
        swipeLayout.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the URL from the arguments, not the page the user has
                // navigated to since.
                mWebView.loadUrl(url);
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    private void initBackButton() {
        mViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the WebView has no history to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_wy_h5;
    }

    /**
     * Handles String events from EventBus, and only "loginSuccess" does anything. The token is
     * sent only if mWebView is still bound and a token is saved. It is placed inside a quoted
     * JavaScript string, so token abc runs setToken('abc').
     */
    @Subscribe
    public void onEvent(String msg){
        if (msg.equals("loginSuccess")){
            String token = PreferencesUtils.getString2("token");
            if (mWebView != null && token != null) {
                mWebView.loadUrl("javascript:setToken('" + token + "')");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 calls the page's refreshPage script. Other results are ignored.
        if (resultCode == 100) {
            mWebView.loadUrl("javascript:refreshPage()");
        }
    }

    private void configWebView(final WebView webView) {

        final WebSettings webSettings = webView.getSettings();

        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置字体缩放
        webSettings.setTextZoom(100);
        //开启 JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        // 自动打开窗口，一般用于javascript方法window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否阻塞加载网络图片
        webSettings.setBlockNetworkImage(true);//页面加载完成后再放开网络图片

        // 应用缓存api
        String cacheDirPath = this.getActivity().getApplicationContext().getCacheDir().getAbsolutePath();

        webSettings.setAppCachePath(cacheDirPath);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // setMixedContentMode exists from API 21 on, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Captured once, when the WebView is configured. The logged times therefore count from
        // that moment, not from each load, and after a pull-down reload they include all the
        // earlier time.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Calling super returns false, so the WebView loads each link itself in place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A dialog is shown only when loadingDialog, a field from BaseFragment, is still
                // null.
                if (loadingDialog == null) {
                    showLoadingDialog();
                }
                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    hideLoadingDialog();
                }
                // Network images, blocked while the page loads, are allowed again here. This step
                // also ends any refresh animation started by a pull-down.
                webSettings.setBlockNetworkImage(false);
                swipeLayout.onFinishFreshAndLoad();
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // do not load pages whose certificate failed validation
                handler.cancel();
                showToast("网络错误");
            }
        });
    }
}
