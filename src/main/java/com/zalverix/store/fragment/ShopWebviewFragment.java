/*
 * Hosts a shop page in a WebView and lets the page drive native UI through five JavaScript bridge
 * objects. The URL, optional title and product id come from the fragment arguments. Bridge calls
 * arrive off the main thread, so those that touch views post through runOnUiThread2. The token
 * bridge reads the volatile currentUrl set by the WebView client to decide whether the page may
 * see the token. A loading dialog covers only the first page, and images are blocked until a page
 * finishes. The title bar's menu button opens a popup that routes to other screens, some behind a
 * login check.
 */
package com.zalverix.store.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.activity.SearchNewActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;

public class ShopWebviewFragment extends BaseFragment2 {
    private static final String LOG_TAG = "AcmeShopWebViewActivit";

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

    private String title = "";
    private String productId;
    /**
     * 0 until the first page finishes, then 1; it limits the loading dialog to the first load.
     */
    private int pageLoaded = 0;
    /**
     * Host of the URL first passed in; getToken compares the current page against it.
     */
    private String startHost;
    /**
     * Written by the WebView client on page start and read by the token bridge on another thread,
     * hence volatile.
     */
    private volatile String currentUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5_browser;
    }


    @Override
    protected void loadData2() {
        String url = getArguments().getString("url");
        // Without a url argument nothing is configured or loaded.
        if (url == null) {
            return;
        }
        Log.d(LOG_TAG, "url:" + url);
        String mytitle = getArguments().getString("title");
        // An empty or missing title hides the whole title bar rather than showing a blank one.
        if (!TextUtils.isEmpty(mytitle)) {
            title = mytitle;
            tvH5Title.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        productId = getArguments().getString("productId");

        // Taken before loading, so the token check has a host to compare with from the first page
        // on.
        startHost = Uri.parse(url).getHost();
        configWebView(webview);
        webview.loadUrl(url);
        // Each object appears to page scripts as a global under the given name, e.g. the page
        // calls token.getToken() or control.toastMessage(text).
        webview.addJavascriptInterface(new TokenJsBridge(), "token");
        webview.addJavascriptInterface(new BackJsBridge(), "back");
        webview.addJavascriptInterface(new AppBackJsBridge(), "hBayAndroidAppBack");
        webview.addJavascriptInterface(new ShopJsBridge(), "ActiveXObject");
        webview.addJavascriptInterface(new ToastJsBridge(), "control");


    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }


    private void configWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Images are held back until onPageFinished lifts the block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCachePath(getActivity().getApplicationContext()
                .getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Read by both log lines; times are measured from configuration, not per page.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // WebResourceRequest only exists from API 21; the URL is logged and the WebView still
            // loads it itself.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.d("url " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every navigation so getToken judges the page now loading, not the
                // first one.
                currentUrl = url;
                if (pageLoaded == 0) {
                    showLoadingDialog();
                }
                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page hides the dialog and flips the flag; later starts
                // and finishes skip the dialog entirely.
                if (pageLoaded == 0) {
                    hideLoadingDialog();
                    pageLoaded = 1;
                }
                webSettings.setBlockNetworkImage(false);
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");

            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load and only shows a toast; the fragment itself stays open.
                handler.cancel();
                showToast("网络错误");
            }
        });


    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        // The back button hands control to the page's own callJsBack script function instead of
        // navigating natively.
        webview.loadUrl("javascript:callJsBack()");
    }

    private void showPopupMenu(View v) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_goods_detail, null);
        // The true argument makes the popup focusable, so a touch outside or the back key can
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Returning false lets every touch reach the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截

            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(v);


        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);

        // This item, the attention item and the history item open their screen and close the popup
        // only for a logged-in user; otherwise checkLogin takes over and the popup stays.
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                if (LoginManager.getInstance().isLoggedIn()) {
                    openActivity(NewCenterActivity.class);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(getActivity());
                }
            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeActivity.class);
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                if (LoginManager.getInstance().isLoggedIn()) {
                    openActivity(FollowingGoodsActivity.class);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(getActivity());
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                if (LoginManager.getInstance().isLoggedIn()) {
                    openActivity(BrowseRecordActivity.class);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(getActivity());
                }
            }
        });


    }

    public class ToastJsBridge {
        /**
         * Lets the page show a native toast with whatever text it passes.
         */
        @JavascriptInterface
        public void toastMessage(String toastMessage) {
            showToast(toastMessage);
        }

    }

    class BackJsBridge {
        @JavascriptInterface
        public void goBack() {

        }

    }

    class TokenJsBridge {
        @JavascriptInterface
        public String getToken() {
            String page = currentUrl;
            if (page == null || startHost == null
                    || !TextUtils.equals(startHost, Uri.parse(page).getHost())) {
                return null;
            }
            return PreferencesUtils.getString2("token");
        }

    }


    class AppBackJsBridge {
        @JavascriptInterface
        public void goAppBack() {
        }

    }

    class ShopJsBridge {
        @JavascriptInterface
        public void toRegister() {
            ActivityNavigator.checkLogin(getActivity());
        }

        @JavascriptInterface
        public String getFirstId() {
            // Returns the productId argument as passed in, or null if none was given.
            return productId;
        }


        @JavascriptInterface
        public void showTitleBar(final int type) {
            // JavaScript bridge calls run on a WebView background thread, so view changes are
            // posted to the UI thread.
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        // -1 hides the title bar and the tip, 0 hides only the tip, and 1 shows
                        // the tip and makes a tap open the popup menu; other values change
                        // nothing.
                        case -1:
                            rlTitle.setVisibility(View.GONE);
                            rlttip.setVisibility(View.GONE);
                            break;
                        case 0:
                            rlttip.setVisibility(View.GONE);

                            break;
                        case 1:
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
        public void changeTitleName(final String str) {
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    tvH5Title.setText(str);
                }
            });

        }


        @JavascriptInterface
        public void getBarrow(final String str) {
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    ivTitle1.setVisibility(View.GONE);
                    ivTitle2.setVisibility(View.VISIBLE);
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and a few color
                    // names, and throws IllegalArgumentException otherwise.
                    ivTitle2.setBackgroundColor(Color.parseColor(str));// 开始设置颜色
                    //sets Background color
                }
            });

        }

        @JavascriptInterface
        public void jumpDetail(String id) {

            DisplayHelper.openGoodsH5(getActivity(),id);
        }

        @JavascriptInterface
        public void jumpShop(String id) {
            // The id is passed on unchanged as the store's merchantId.
            Intent intent =new Intent(getActivity(), StoreActivity.class);
            intent.putExtra("merchantId",id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpProduct(String id) {
            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
            intent.putExtra("type", 6);
            // Long.valueOf throws NumberFormatException if the page passes a non-numeric id.
            intent.putExtra("categoryId", Long.valueOf(id));
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void jumpIndex() {

        }

        @JavascriptInterface
        public void jumpSearch(String tag){
            // The tag is read as a JSON string value, so the page sends quoted JSON text such as
            // "12" and the search screen receives 12 without quotes.
            String parameter = gson.fromJson(tag, new String().getClass());
            Intent intent = new Intent(getActivity(), SearchNewActivity.class);
            intent.putExtra("isChildShoppingMall", true);
            intent.putExtra("categoryId", parameter);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpAttention() {
            // Opens the followed-goods screen directly with no login check, unlike the popup's
            // attention item.
            openActivity(FollowingGoodsActivity.class);
        }


        @JavascriptInterface
        public void jumpHistory() {
            openActivity(BrowseRecordActivity.class);
        }

        @JavascriptInterface
        public void jumpCard() {
            openActivity(ShoppingCarActivity2.class);
        }

    }


}
