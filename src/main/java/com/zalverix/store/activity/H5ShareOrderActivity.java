/*
 * Opens a notice. start packs the content, title and picture address into the Intent, and
 * getTitleText and initData read them back when the screen builds itself through MyBaseActivity.
 */
package com.zalverix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;

/**
 * One message from the notice list: its title in the bar, its picture (if any) above, and its
 * content below, which is either a page address or HTML text.
 */
public class H5ShareOrderActivity extends MyBaseActivity {

    private String title;

    public static void start(Context context, String content, String title, String img) {
        Intent intent = new Intent(context, H5ShareOrderActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_share_order;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        // The extra is read once and kept. A missing title is returned as "", which updateTitle
        // writes as an empty bar title; a null would instead leave the layout's default text.
        if (title == null) {
            title = getIntent().getStringExtra("title");
        }
        return title == null ? "" : title;
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        String img = getIntent().getStringExtra("img");
        ImageView ivImg = findViewById(R.id.iv_letter_img);
        // TextUtils.isEmpty covers both a missing and an empty img, and either case hides the
        // picture.
        if (TextUtils.isEmpty(img)) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(img).into(ivImg);
        }
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
