/*
 * Shows a store web page in a WebView, reading the URL, an optional title and a product id from
 * the launching intent. initData configures the WebView, rewrites the URL with resolveUrl, loads
 * it and registers named JavaScript objects. Through these the page can read the stored token,
 * change the title bar, open native screens, show toasts or close the activity. The WebViewClient
 * records each page's URL, shows a loading indicator only for the first load and pushes the status
 * bar height into the page after every load. getToken compares currentUrl, written on the UI
 * thread, with startHost so that the token goes only to pages on the starting host.
 */
package com.zalverix.store.activity;

import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.utils.LogUtils;
import app.utils.PrefsUtils;
import app.utils.ToastUtils;

public class ShopWebViewActivity extends MyBaseActivity {

    private static final String LOG_TAG = "YunFuShopWebViewActivit";
    private String title = "";
    private String url;
    /**
     * 0 until the first page finishes, then 1 for good; this keeps the loading indicator to the
     * first load only.
     */
    private int loadState = 0;
    /**
     * Set in onPause and read and reset in onResume, so a reload happens only when returning from
     * a pause.
     */
    private boolean paused = false;
    /**
     * Host of the resolved starting URL, the only host getToken will serve.
     */
    private String startHost;
    /**
     * Written on the UI thread by onPageStarted and read by getToken on the JavaScript bridge
     * thread, hence volatile.
     */
    private volatile String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_h5_browser;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate; below API 21 the bar keeps its
        // default look.
        if (Build.VERSION.SDK_INT  >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#EA5756"));
        }

        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTitle1)
    ImageView ivTitle1;
    @BindView(R.id.ivTitle2)
    ImageView ivTitle2;
    @BindView(R.id.rlttip)
    RelativeLayout rlttip;

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        this.url = url;
        // With no URL the activity closes, and the early return skips all WebView setup.
        if (null == url) {
            finish();
            return;
        }

        Log.d(LOG_TAG, "url:" + url);
        //动态改变标题
        String mytitle = getIntent().getStringExtra("title");

        // A missing or empty title hides the whole title bar rather than showing a blank one.
        if (!TextUtils.isEmpty(mytitle)) {
            title = mytitle;
            tvH5Title.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }

        // Kept only so getFirstId can hand it back to the page; it is null when the extra is
        // absent.
        productId = getIntent().getStringExtra("productid");
        Log.d(LOG_TAG, "productid:" + productId);

        configureWebView(webview);

        // Only the local variable is rewritten; the url field keeps the intent's unresolved value,
        // which is what onResume checks.
        url = resolveUrl(url);
        // Taken after resolution, so when resolveUrl swaps the host, startHost is the swapped
        // host.
        startHost = Uri.parse(url).getHost();
        webview.loadUrl(url);
        // The height is sent here and again in onPageFinished, once the page has loaded.
        sendStatusBarHeight();
        addJsInterfaces(url);
    }

    private String productId;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断 提现页面
        if (paused && !TextUtils.isEmpty(url) && url.contains("rolls/withdraw") && webview!=null) {
            webview.reload();
        }
        paused = false;
    }


    /**
     * Each object becomes a global in the page's JavaScript under the given name, so the page
     * calls, for example, control.toastMessage("done").
     */
    private void addJsInterfaces(String url) {
        webview.addJavascriptInterface(new TokenJsInterface(), "token");
        webview.addJavascriptInterface(new BackJsInterface(), "back");
        webview.addJavascriptInterface(new AppBackJsInterface(), "hBayAndroidAppBack");
        webview.addJavascriptInterface(new NavJsInterface(), "ActiveXObject");
        webview.addJavascriptInterface(new ToastJsInterface(), "control");
        webview.addJavascriptInterface(new JsBridge(this, url), "FYNative");
    }

    /**
     * Methods here run on the WebView's JavaScript bridge thread, not the UI thread; the ones that
     * touch views post their work through runOnUiThread, while the ones that start activities call
     * directly.
     */
    class NavJsInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toRegister() {

            //跳转到登录
            ActivityNavigator.checkLogin(activity);

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getFirstId() {
            //获取一级id
            return productId;
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void showTitleBar(int type) {

            //0只是返回,1返回加跳转

            runOnUiThread(new Runnable() {
                public void run() {
                    switch (type) {
                        case -1:
                            //隐藏首页顶部
                            rlTitle.setVisibility(View.GONE);
                            rlttip.setVisibility(View.GONE);
                            break;

                        case 0:
                            rlTitle.setVisibility(View.VISIBLE);
                            rlttip.setVisibility(View.GONE);
                            break;
                        case 1:
                            rlTitle.setVisibility(View.VISIBLE);
                            //显示首页顶部
                            rlttip.setVisibility(View.VISIBLE);
                            rlttip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPopupMenu(v);
                                }
                            });
                            break;
                    }

                }
            });

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void changeTitleName(String name) {
            runOnUiThread(new Runnable() {
                public void run() {
                    tvH5Title.setText(name);
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getBarrow(String id) {
            runOnUiThread(new Runnable() {
                public void run() {
                    //改变titlu颜色
                    ivTitle1.setVisibility(View.GONE);
                    ivTitle2.setVisibility(View.VISIBLE);
                    ivTitle2.setBackgroundColor(Color.parseColor(id));
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpDetail(String id) {
            //跳转商品详情
            DisplayHelper.openGoodsH5(ShopWebViewActivity.this, id);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpShop(String id) {
            //跳转商城
            Intent intent = new Intent(ShopWebViewActivity.this, StoreActivity.class);
            intent.putExtra("merchantId", id);
            startActivity(intent);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpProduct(String id) {
            //分类点击
            Intent intent = new Intent(activity, GoodsListActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("categoryId", id);
            activity.startActivity(intent);
        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpIndex() {
            //跳转首页
            startActivity(new Intent(ShopWebViewActivity.this, HomeActivity.class));
            // Turns off the transition animation, and finish removes this page from the back stack
            // so Back does not return to it.
            overridePendingTransition(0, 0);
            finish();
        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpSearch(String tag) {
            //跳转全局搜索
            Gson gson = new Gson();
            // tag is parsed as a JSON string value, so the page passes a quoted string:
            // "\"shoes\"" arrives in categoryId as shoes.
            String parameter = gson.fromJson(tag, new String().getClass());
            Intent intent = new Intent(ShopWebViewActivity.this, SearchNewActivity.class);
            intent.putExtra("isChildShoppingMall", true);
            intent.putExtra("categoryId", parameter);
            startActivity(intent);

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpAttention() {
            //跳转关注
            Intent sjIntent = new Intent(ShopWebViewActivity.this, FollowingGoodsActivity.class);
            startActivity(sjIntent);

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpHistory() {
            //历史浏览
            startActivity(new Intent(ShopWebViewActivity.this, BrowseRecordActivity.class));
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jumpCard() {
            //跳转购物车
            openActivity(ShoppingCarActivity2.class);
        }

    }

    //沉浸式透明状态栏
    private void setTransparentStatusBar() {
        // Lets the layout extend under the status bar and makes the bar transparent; this happens
        // only on API 21 and above.
        if (Build.VERSION.SDK_INT  >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    class TokenJsInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getToken() {
            // Reads the volatile field once, so the null check and the host comparison see the
            // same URL; if the page started on the shop host and then moved to another host, the
            // hosts differ and null is returned.
            String page = currentUrl;
            if (page == null || startHost == null
                    || !TextUtils.equals(startHost, Uri.parse(page).getHost())) {
                return null;
            }
            // The stored value under key "token"; this can itself be null when nothing has been
            // saved.
            String token = PrefsUtils.getString("token");
            return token;
        }
    }

    //Html页面返回
    class BackJsInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goBack() {
            // goBack and goAppBack both simply close the activity.
            finish();
        }

    }

    //Html页面返回
    class AppBackJsInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goAppBack() {
            finish();
        }

    }

    public class ToastJsInterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toastMessage(String message) {
            // Shows the page's text unchanged, for the long toast duration, using the application
            // context.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void sendStatusBarHeight() {
        // ScreenUtil gives the height in pixels, and it reaches the page as a quoted string: a
        // height of 63 runs navHeight('63').
        int statusbarheight = ScreenUtil.getStatusBarHeight(this);
        Log.e("statusBarHeight", "statusBarHeight: " + statusbarheight);
        webview.loadUrl("javascript:navHeight('" + statusbarheight + "')");

    }

    //本地调试地址时替换成本地服务器的页面地址
    public static String resolveUrl(String url) {
        // Only when the API host contains "192" is the URL rewritten: every ".html" and "/h5" is
        // removed, then the fixed staging prefix is replaced by the API host, so
        // ".../h5/goods/list.html" becomes "<host>/goods/list"; any other URL is returned
        // unchanged.
        String host = ApiUrls.getApiHost();
        if (host.contains("192")) {
            url = url.replace(".html", "");
            url = url.replace("/h5", "")
                    .replace("https://staging.store.example", host);
        }
        return url;
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 进行缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 分辨率自适应
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page scripts and for every interface registered in
        // addJsInterfaces.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用数据存储
        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked until onPageFinished unblocks them, so text renders first on
        // the first load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 关闭框架缓存
        webSettings.setAppCacheEnabled(false);

        //开启Flash支持
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTPS pages may load some HTTP content under the platform's
            // compatibility rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Captured once when the WebView is configured, so every later timing log measures from
        // this moment, not from the start of each page.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.d("url " + request.getUrl());
                // The default returns false, so the WebView follows every link itself; this
                // override only logs the URL.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated at the start of every page load, redirects included, so getToken checks
                // the page now loading.
                currentUrl = url;
                if (loadState == 0) {
                    showLoading2();
                }
                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 0) {
                    hideLoading2();
                    loadState = 1;
                }
                // Images are unblocked after every finished page, and the setting then stays off.
                webSettings.setBlockNetworkImage(false);
                sendStatusBarHeight();
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, shows a network error toast and closes the
                // activity.
                handler.cancel();
                ToastUtils.showShort(ShopWebViewActivity.this, "网络错误");
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the page is told through callJsBack.
        super.onBackPressed();
        //返回
        webview.loadUrl("javascript:callJsBack()");
    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        //返回
        webview.loadUrl("javascript:callJsBack()");
    }

    //标题栏右侧的弹出菜单
    private void showPopupMenu(View v) {

        // A new focusable popup is built on every tap of the tip row.
        final View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_goods_detail, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            // Returning false lets every touch reach the popup's own handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int y = 0;
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int hhalf = height / 2;
        y = hhalf - v.getHeight() * 3 - 100;
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(v);

        LinearLayout ll_goodsdetial_new = contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = contentView.findViewById(R.id.ll_goodsdetial_brow);

        // The messages, followed-goods and history items need a login: a logged-in user gets the
        // screen and the popup closes; otherwise checkLogin runs and the popup stays open.
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(ShopWebViewActivity.this, NewCenterActivity.class));
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);

                }
            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home item opens HomeActivity with no login check.
                openActivity(HomeActivity.class);
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search needs no login; the popup closes once the screen is started.
                startActivity(new Intent(ShopWebViewActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent sjIntent = new Intent(ShopWebViewActivity.this, FollowingGoodsActivity.class);
                    startActivity(sjIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);

                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent brIntent = new Intent(ShopWebViewActivity.this, BrowseRecordActivity.class);
                    startActivity(brIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }

            }
        });
    }
}
