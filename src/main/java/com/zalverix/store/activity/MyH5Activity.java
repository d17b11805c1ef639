/*
 * Hosts a web page in a WebView with JavaScript and DOM storage turned on. initData works out the
 * address, gives it to a JsBridge exposed to page scripts as FYNative, and loads it. onBackPressed
 * steps back through the page history before leaving the screen.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalverix.store.R;
import com.zalverix.store.utils.JsBridge;

/**
 * The H5 page container: loads the "url" extra (or the url inside the "parameter" JSON that the
 * native bridge hands on) and attaches the bridge as FYNative.
 */
public class MyH5Activity extends MyBaseActivity {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_h5;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        String parameter = getIntent().getStringExtra("parameter");
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(parameter)) {
            JsonElement element = JsonParser.parseString(parameter);
            url = element.isJsonObject()
                    ? (element.getAsJsonObject().has("url")
                            ? element.getAsJsonObject().get("url").getAsString() : null)
                    : element.getAsString();
        }
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The bridge is attached before loading, so the first page can call it; with no address,
        // nothing loads but the bridge stays attached.
        webView.addJavascriptInterface(new JsBridge(this, url), "FYNative");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
