/*
 * Runs the start screen: it shows a cached start image, asks a presenter for a launch ad, and then
 * routes to the guide screen or the home screen. A "config" SharedPreferences flag chooses between
 * guide and home. If the ad has an image, the move happens after a 3-second delay while a
 * countdown label ticks; without one, it happens at once. Tapping the ad can cancel the pending
 * move and open a web page, and onRestart then re-runs the routing with no ad so the screen leaves
 * immediately. A separate status request copies two config values onto the application object.
 */
package com.zalverix.store.activity;

import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.ConfBean;
import com.zalverix.store.bean.LoadingAdBean;
import com.zalverix.store.contract2.LoadingAdContract;
import com.zalverix.store.presenter.AdPresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;

import okhttp3.FormBody;

public class SplashActivity extends MyBaseActivity implements LoadingAdContract.LoadingAdView {

    @BindView(R.id.iv_start_load)
    ImageView ivStartLoad;
    @BindView(R.id.tv_ad_time_tip)
    TextView tv_ad_time_tip;
    /**
     * Sets the length of the visible countdown only; the route delays in handleLoadingAd use their
     * own literal 3000, so the two must be changed together.
     */
    private final int timeoutMillis = 3 * 1000; // millis

    private LoadingAdContract.LoadingAdPresenter presenter;
    private CountDownTimer countDownTimer;
    /**
     * Set when the ad's jump link opens a web page; onRestart reads it and resets it.
     */
    private boolean adPageOpened;

    /**
     * Message 1 leads to the guide and message 0 to home. Each case first checks that the activity
     * is still alive, so a delayed message cannot start a screen after the splash has closed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                        //Activity已经退出，不再跳转主界面
                        removeMessages(0);
                        break;
                    }
                    showHome();
                    break;
                case 1:
                    if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                        //Activity已经退出，不再跳转引导界面
                        removeMessages(1);
                        break;
                    }
                    goToGuide();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The LAYOUT flags let content extend under the system bars, and HIDE_NAVIGATION hides the
        // navigation bar until the user touches the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The presenter must exist before loadStartImageAndAd runs, because that method calls
        // presenter.loadAd.
        presenter = new AdPresenter(this);
        loadStartImageAndAd();
        // The status request runs alongside the ad flow, and its result plays no part in routing.
        loadStatusConf();
    }

    private void loadStatusConf() {
        FormBody params = new FormBody.Builder()
                .build();
        // An empty form body is sent; the endpoint needs no parameters from this screen.
        StoreApi.fetchUserStatusConf(params, new app.http.ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Null or empty data leaves the application's values unchanged.
                if (!TextUtils.isEmpty(data)) {
                    ConfBean confBean = gson.fromJson(data, ConfBean.class);
                    if (confBean != null) {
                        // show_red_envelopes maps to pendingCount and force_recommender maps to
                        // limit.
                        MyApplication.getInstance().pendingCount = confBean.show_red_envelopes;
                        MyApplication.getInstance().limit = confBean.force_recommender;
                    }
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // On failure the description is only logged, and the earlier values stay in place.
                Log.e("", desc);
            }
        });
    }

    public void handleLoadingAd(LoadingAdBean bean) {
        SharedPreferences shared_preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        //判断是否显示启动引导图界面
        boolean is_insurance_guide = shared_preferences.getBoolean("is_insurance_guide", true);
        // A missing key reads as true, so the guide path is the default. With the flag set and an
        // ad image, the guide opens after 3000 ms; with the flag set and no image, it opens at
        // once.
        if (is_insurance_guide) {
            if ((bean != null) && (bean.getImgUrl() != null)) {
                // Sent as message 1 so the handler case re-checks the activity state;
                // removeCallbacksAndMessages in the ad click cancels it.
                handler.sendEmptyMessageDelayed(1, 3000);
                startAdCountdown();
            } else {
                //去往引导去界面
                goToGuide();
            }
        } else {
            //切换成启动广告图定时器，3秒后显示HomeActivity
            if ((bean != null) && (bean.getImgUrl() != null)) {
                // The home route posts a Runnable instead of a message, so it makes its own
                // finishing check; removeCallbacksAndMessages(null) also cancels it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        showHome();
                    }
                }, 3000);
                startAdCountdown();
            } else {
                showHome();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs only after the ad web page was opened. Passing null skips the 3-second wait
        // and sends the user straight to the guide or home.
        if (adPageOpened) {
            adPageOpened = false;
            handleLoadingAd(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. Only a "pay_result" extra equal to "success", in any
        // letter case, shows a toast; every other outcome stays silent.
        if (data == null) {
            return;
        }
        /*
        pay_result是支付结果，success代表支付成功
         */
        String payResult = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            showToast("支付成功");
        }
    }

    private void loadStartImageAndAd() {
        // The cached start image is shown first, then the ad is requested; if an ad image arrives,
        // it replaces the start image in the same view.
        loadStartImage();
        presenter.loadAd();
    }

    private void loadStartImage() {
        SharedPreferences shared_preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The empty default means nothing is loaded while no start image URL has been saved.
        String img_url = shared_preferences.getString("start_img_url", "");
        if (!TextUtils.isEmpty(img_url)) {
            ImageUtils2.loadUrlInto(getBaseContext(), ivStartLoad, img_url);
        }
    }

    private void showHome() {
        openActivity(HomeActivity.class);
        // finish removes the splash from the back stack, so pressing Back from home does not
        // return to it.
        finish();
    }

    private void goToGuide() {
        openActivity(GuideActivity.class);
        finish();
    }

    @Override
    public void showLoadingAd(LoadingAdBean bean) {
        // The ad image and tap handler are set only when an image URL exists, but routing runs in
        // every case.
        if (bean != null && bean.getImgUrl() != null) {
            loadAdImage(bean);
            setAdClickListener(bean);
        }
        handleLoadingAd(bean);
    }

    @Override
    public void dismissAd() {
        // The presenter's dismiss goes straight to home and skips the guide flag check.
        showHome();
    }

    private void setAdClickListener(LoadingAdBean bean) {
        ivStartLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    if (bean.getJump_url() != null) {
                        // The login token is appended to the jump URL before the page opens.
                        String url = ApiUrls.appendLoginToken(bean.getJump_url());
                        // Every pending route message and Runnable is removed, so the splash does
                        // not move on while the web page is showing.
                        handler.removeCallbacksAndMessages(null);
                        adPageOpened = true;
                        openH5Url(url);
                    } else {
                        openAdTarget(bean);
                    }
                }
            }
        });
    }

    private void openAdTarget(LoadingAdBean bean) {
        // Home is started first and the linked screen after it, so the linked screen sits above
        // home on the back stack.
        startActivity(new Intent(getBaseContext(), HomeActivity.class));
        // If the link type or link context is missing, only home opens.
        if (bean.getLinkType() != null && bean.getLinkContext() != null) {
            ActivityNavigator.openByType(this, bean.getLinkType(), bean.getLinkContext());
        }
        finish();
    }

    private void loadAdImage(LoadingAdBean bean) {
        Log.e("loadImg", "url: "+bean.getImgUrl());
        // Both listener methods return false, so after logging Glide still applies its default
        // handling to the image or the failure.
        Glide.with(ivStartLoad)
                .load(bean.getImgUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("loadImg","onLoadFailed: "+e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e("loadImg", "onResourceReady");
                        return false;
                    }
                }).into(ivStartLoad);
    }

    private void startAdCountdown() {
        if (countDownTimer == null) {
            // The timer runs 3000 ms with 1000 ms ticks. The value shown is floored, so 2999 ms
            // left displays "2s". onFinish does nothing, so the label keeps the last tick.
            countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int second = (int) (millisUntilFinished / 1000);
                    tv_ad_time_tip.setText(second + "s");
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        } else {
            // Calling this again restarts the existing timer from the full duration instead of
            // creating a new one.
            countDownTimer.start();
        }
    }

}
