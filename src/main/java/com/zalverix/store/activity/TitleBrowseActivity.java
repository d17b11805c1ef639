/*
 * Shows a web page in a WebView under a title bar and lets the user share that page's link. start
 * packs the url and title into an Intent, and initData reads them back. initData closes the screen
 * when no url was given; otherwise it sets the title and loads the page through the WebView set up
 * in configureWebView. The page client shows a loading indicator only during the first load, and
 * it holds back network images until each page finishes. The share button builds a web card from
 * the same url and title and reports the outcome through shareListener.
 */
package com.zalverix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalverix.store.R;
import com.zalverix.store.utils.LogUtils;

public class TitleBrowseActivity extends MyBaseActivity {


    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_commodity_detail_share)
    RelativeLayout rlCommodityDetailShare;
    /**
     * Stays empty unless the Intent carries a non-empty title; it is both the header text and the
     * share description.
     */
    private String title="";
    private String url;
    /**
     * Becomes 1 after the first page finishes. Later navigations inside the page then no longer
     * show or hide the loading indicator.
     */
    private int pageLoaded = 0;
    /**
     * The title may be empty, in which case the screen keeps its empty default.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an Activity.
     */
    public static void start(Context activity, String url,String title) {
        Intent intent = new Intent(activity, TitleBrowseActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.acticity_h5_browser;
    }
    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        rlCommodityDetailShare.setVisibility(View.VISIBLE);
        // Without a url there is nothing to load or share, so the screen closes at once. The share
        // button has already been made visible just above.
        if (url == null) {
            finish();
            return;
        }
        String mytitle=getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mytitle)){
            this.title=mytitle;
        }
        tvH5Title.setText(title);
        configureWebView(webview);
        webview.loadUrl(url);

    }
    /**
     * 配置WebView属性
     *
     * @param webView
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked until onPageFinished unblocks them, so the page text shows
        // before its images download.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多8M
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Captured once when the client is installed, so each logged time counts milliseconds
        // since configuration, not since the current page began.
        final long lasttime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageLoaded is never reset here, so redirects and later page loads run without
                // the loading indicator.
                if (pageLoaded == 0) {
                    showLoading2();
                }
                LogUtils.d("页面开始加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoaded == 0) {
                    hideLoading2();
                    pageLoaded = 1;
                }
                // Runs for every finished page, undoing the image block set above.
                webSettings.setBlockNetworkImage(false);
                LogUtils.d("页面结束加载时间 " + (System.currentTimeMillis() - lasttime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    // 友盟分享页面回调接口

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(TitleBrowseActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TitleBrowseActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    @OnClick({R.id.rl_aboutmine_back, R.id.rl_commodity_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_commodity_detail_share:

                // The card shares the page url with a fixed headline, the app logo as thumbnail
                // and the page title as description. It is offered only on the two WEIXIN targets.
                UMImage image = new UMImage(TitleBrowseActivity.this, R.drawable.logo);

                UMWeb web = new UMWeb(url);
                web.setTitle("示例商城头条");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(title);//描述

                new ShareAction(TitleBrowseActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                image.compressFormat = Bitmap.CompressFormat.PNG;
        }
    }
}
