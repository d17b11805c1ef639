/*
 * Hosts a web page in a WebView and lets the page call back into the app through three JavaScript
 * bridges, named "token", "back" and "goShop". initData reads url, flag and merchantId from the
 * intent extras and records the host of the url. It then loads the page and, after that, applies
 * the WebView settings and registers the bridges. The WebViewClient stores each starting page's
 * url in currentUrl. getToken reads currentUrl and hands out the stored token only while the page
 * is on the start host. goBack always closes the activity, and goShop may first open the store
 * screen.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SoftKeyboardResizer;

public class BrowseKeFuActivity extends com.zalverix.store.activity.MyBaseActivity {
  private static final String TAG = "H5IncubatorActivity";
  private String merchantId;
  @BindView(R.id.webView)
  WebView webView;

  WebSettings settings;
  private String url;
  /**
   * Stays 0 until the first page finishes loading, so the loading indicator is shown and dismissed
   * only for that first page and not for later navigations.
   */
  private int pageState = 0;
  /**
   * When this is "1", goShop only closes the screen; any other value, including null, opens
   * StoreActivity first.
   */
  private String flag="";
  /**
   * Host part of the launch url, e.g. the host segment before the first path slash; getToken
   * compares the current page's host against it.
   */
  private String startHost;
  /**
   * Written in onPageStarted on the UI thread and read in getToken, which the WebView calls on its
   * own JavaScript bridge thread, hence volatile.
   */
  private volatile String currentUrl;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_h5_incubator;
  }

  @Override
  protected int getActionBarLayoutId() {
    return 0;
  }

  @Override
  protected void initData() {
    SoftKeyboardResizer.attach(this);

    // All three extras come from the launching intent; url must be present because it is parsed
    // for startHost and then loaded.
    url = getIntent().getExtras().getString("url");
    flag = getIntent().getExtras().getString("flag");
    merchantId = getIntent().getExtras().getString("merchantId");
    startHost = Uri.parse(url).getHost();
    webView.loadUrl(url);
    initWebSettings(webView);
    addTokenBridge();
    addBackBridge();
    addShopBridge();
  }

  private void initWebSettings(WebView webView) {
    settings = webView.getSettings();
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    //打开页面时 自适应屏幕
    settings.setUseWideViewPort(true);     //将图片调整到适合webview的大小
    settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

    //打开js支持
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setDomStorageEnabled(true);
    // Network images stay blocked until onPageFinished clears this flag, so text and layout render
    // first.
    settings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
    //缓存
    settings.setAppCacheMaxSize(1024 * 1024 * 8);
    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    settings.setAppCachePath(appCachePath);
    settings.setAllowFileAccess(true);

    //设置可以缩放
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true);
    settings.setAppCacheEnabled(false);
    //软件绘制
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // Captured once, when settings are applied, so both logged durations measure time since setup
    // rather than per page.
    long lasttime = System.currentTimeMillis();
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Updated on every navigation, including redirects, so getToken always checks the page now
        // being shown.
        currentUrl = url;

        if (pageState == 0) {
          showLoading();
        }
        LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageState == 0) {
          dismissLoading();
          pageState = 1;
        }
        // Lifts the image block set during setup; it runs after every page finish, not just the
        // first.
        settings.setBlockNetworkImage(false);
        LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
      }
    });
  }

  private void addTokenBridge() {
    webView.addJavascriptInterface(new BrowseKeFuActivity.TokenJsBridge(), "token");
  }

  private void addBackBridge() {
    webView.addJavascriptInterface(new BrowseKeFuActivity.BackJsBridge(), "back");
  }

  private void addShopBridge() {
    webView.addJavascriptInterface(new BrowseKeFuActivity.ShopJsBridge(), "goShop");
  }

  class BackJsBridge {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void goBack() {
      Log.d(TAG, "调成功了");
      finish();
    }
  }

  class TokenJsBridge {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public String getToken() {
      Log.d(TAG, "调成功了");
      // Copied to a local once so the null test and the host comparison both see the same value
      // even if a navigation updates the field meanwhile.
      String page = currentUrl;
      // Returns null when no page has started, when the launch url had no host, or when the
      // current page's host differs from the start host.
      if (page == null || startHost == null
          || !TextUtils.equals(startHost, Uri.parse(page).getHost())) {
        return null;
      }
      return PreferencesUtils.getString2("token");
    }
  }

  class ShopJsBridge {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void goShop() {
      Log.d(TAG, "调成功了");
      // Reduces to "1".equals(flag); in that case the screen only closes.
      if (flag!=null&&!TextUtils.isEmpty(flag)&&"1".equals(flag)){
        finish();
      }else{
        // Opens StoreActivity for the same merchantId, then closes this screen so it is not left
        // under the store.
        Intent intent = new Intent(BrowseKeFuActivity.this,StoreActivity.class);
        intent.putExtra("merchantId",merchantId);
        startActivity(intent);
        finish();
      }

    }
  }
}
