/*
 * Shows a merchant's profile summary and lets the user follow or unfollow that merchant. initData
 * fills the header from Intent extras (logo, name, fan count, follow flag) and then posts the
 * merchant id to fetch the introduction. BrifResponseCallback parses the reply into storeBrif and
 * fills the rating rows on the UI thread. Tapping the follow button calls the follow or unfollow
 * endpoint depending on the button's current checked state. On success the local fan count moves
 * by one, is redisplayed, and is posted on the default EventBus inside merchantInfo; the title
 * bar's more button opens a popup of navigation shortcuts.
 */
package com.zalverix.store.activity.v2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.MerchantInfoParameteV2Bean;
import com.zalverix.store.bean.StoreBrifBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

/**
 * 商户简介页
 */

public class StoreBrifActivity extends MyBaseActivity {
    @BindView(R.id.iv_store_brif_icon)
    ImageView ivStoreBrifIcon;
    @BindView(R.id.rv_store_brif_title)
    TextView rvStoreBrifTitle;
    @BindView(R.id.rv_store_brif_fens)
    TextView rvStoreBrifFens;
    @BindView(R.id.iv_store_brif_shaomiao)
    ImageView ivStoreBrifShaomiao;
    @BindView(R.id.rl_store_brif_title)
    RelativeLayout rlStoreBrifTitle;
    @BindView(R.id.tv_store_brif_goodrate)
    TextView tvStoreBrifGoodrate;
    @BindView(R.id.tv_store_brif_descript)
    TextView tvStoreBrifDescript;
    @BindView(R.id.tv_store_brif_service)
    TextView tvStoreBrifService;
    @BindView(R.id.tv_store_brif_wuliu)
    TextView tvStoreBrifWuliu;
    @BindView(R.id.btn_isatteniton)
    CheckedTextView btnIsatteniton;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    /**
     * Parsed introduction reply. It is assigned on the callback thread in onResult2 just before
     * the UI Runnable that reads it is queued.
     */
    private StoreBrifBean storeBrif;
    private String merchantId;
    private String merchantLogo;
    private String merchantName;
    /**
     * Fan count kept as the string taken from the "countAttention" extra. Follow and unfollow run
     * Integer.parseInt on it, add or subtract one and store the result back, so it must hold a
     * decimal integer.
     */
    private String countAttention;
    /**
     * Raw "merchantFans" extra. Only the exact string "true" marks the merchant as already
     * followed; null or any other text leaves the button unchecked.
     */
    private String merchantFansFlag;
    /**
     * One callback instance, reused for every introduction request made by this activity.
     */
    private StoreBrifActivity.BrifResponseCallback brifCallback = new StoreBrifActivity.BrifResponseCallback();
    /**
     * A single shared event object. Each follow change overwrites its count and flag and then
     * posts this same instance, so a subscriber receives the values set just before that post.
     */
    MerchantInfoParameteV2Bean merchantInfo = new MerchantInfoParameteV2Bean();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_brif;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_store_brif;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for any extra the caller did not put, and that null flows
        // into the header texts and later requests.
        merchantId = getIntent().getStringExtra("merchantId");
        merchantLogo = getIntent().getStringExtra("merchantLogo");
        merchantName = getIntent().getStringExtra("merchantName");
        countAttention = getIntent().getStringExtra("countAttention");
        merchantFansFlag = getIntent().getStringExtra("merchantFans");
        ImageUtils2.loadUrlInto(this, ivStoreBrifIcon, merchantLogo);
        rvStoreBrifTitle.setText(merchantName);
        rvStoreBrifFens.setText("粉丝数："+countAttention);
        // Comparing with "true".equals keeps this null-safe when the extra is absent.
        btnIsatteniton.setChecked("true".equals(merchantFansFlag));
        tvStoreName.setText(merchantName);
        // The header is filled from the extras before the request, so it shows without waiting for
        // the network.
        loadIntroduction();
    }

    // 请求商户简介数据
    private void loadIntroduction() {
        // FormBody.Builder.add rejects a null value, so merchantId must be present in the Intent
        // before this runs.
        FormBody p = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        StoreApi.fetchMerchantIntroduction(p, brifCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // StoreBrifActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    /**
     * Kept as a field so the menu listeners can dismiss it. Each showMorePopup call replaces it
     * with a new window.
     */
    private PopupWindow popupWindow;

    @OnClick({R.id.rltBack, R.id.rlttip, R.id.iv_store_brif_shaomiao, R.id.btn_isatteniton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:    //返回
                finish();
                break;
            case R.id.rlttip:
                showMorePopup(view);
                break;
            case R.id.iv_store_brif_shaomiao:
                break;
            case R.id.btn_isatteniton:     //关注
                // Checked means already following, so a tap on a checked button unfollows. The
                // checked state only changes inside the success callbacks, so a failed request
                // leaves the button and the count as they were.
                if (btnIsatteniton.isChecked()) {
                    unfollowMerchant();
                } else {
                    followMerchant();
                }
                break;
        }
    }

    /**
     * Inflates the navigation menu, places it next to the anchor view and wires its five entries.
     * Three entries need a logged-in user; the other two open their screen directly.
     */
    private void showMorePopup(View view) {
        View vPopWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        // Passing true makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        //获取控件坐标
        int[] location = new int[2];
        // location receives the anchor's x and y on screen.
        view.getLocationOnScreen(location);
        //控件将靠右对齐
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Example: for an anchor at x=600, y=80 that is 120 wide, the popup is placed at x=720,
        // y=160.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(view);
        LinearLayout ll_goodsdetial_new = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_brow);
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If logged in, the screen opens and the popup is dismissed. Otherwise
                // ActivityNavigator.checkLogin is called and the popup stays open.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StoreBrifActivity.this, NewCenterActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });

        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home needs no login check.
                openActivity(HomeActivity.class);
            }
        });
        // Search needs no login; it opens the screen and dismisses the popup.
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreBrifActivity.this, SearchActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent sjIntent = new Intent(StoreBrifActivity.this, FollowingGoodsActivity.class);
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
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent brIntent = new Intent(StoreBrifActivity.this, BrowseRecordActivity.class);
                    startActivity(brIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    // 关注商户
    private void followMerchant() {
        FormBody p = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        StoreApi.attentionMerchant(p, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // View changes are wrapped in runOnUiThread so they run on the main thread
                // whatever thread delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(StoreBrifActivity.this, "添加关注成功");
                        // Example: a count of "12" becomes 13 and is stored back as "13".
                        int number = Integer.parseInt(countAttention)+1;
                        countAttention = String.valueOf(number);
                        rvStoreBrifFens.setText("粉丝数："+countAttention);
                        btnIsatteniton.setChecked(true);
                        merchantInfo.countAttention = countAttention;
                        merchantInfo.merchantFans = true;
                        // The fields are set before posting, so subscribers see the new count and
                        // the followed flag.
                        EventBus.getDefault().post(merchantInfo);
                    }
                });
            }

            // Failure path: shows the server's desc text and leaves the count and the button
            // unchanged.
            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(StoreBrifActivity.this, desc);
                    }
                });
            }
        });
    }

    /**
     * Mirror of followMerchant. On success it unchecks the button, lowers the count by one and
     * posts the event with merchantFans set to false.
     */
    private void unfollowMerchant() {
        FormBody p = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        StoreApi.unattentionMerchant(p, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnIsatteniton.setChecked(false);
                        // Example: "13" becomes 12.
                        int number = Integer.parseInt(countAttention)-1;
                        countAttention = String.valueOf(number);
                        rvStoreBrifFens.setText("粉丝数："+countAttention);
                        ToastUtils.showShort(StoreBrifActivity.this, "取消关注成功");
                        merchantInfo.countAttention = countAttention;
                        merchantInfo.merchantFans = false;
                        EventBus.getDefault().post(merchantInfo);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(StoreBrifActivity.this, desc);
                    }
                });
            }
        });
    }

    /**
     * Handles the introduction reply. Success fills the rate and score rows, and failure shows
     * desc as a toast.
     */
    private class BrifResponseCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            // Parsing happens on the callback thread. Only the view updates are moved to the UI
            // thread.
            storeBrif = gson.fromJson(data, StoreBrifBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // goodRate arrives as text and must parse as a float. Example: "98.5" is shown
                    // as "98.50%"; String.format follows the default locale, so the decimal
                    // separator can differ.
                    Float goodRate = Float.valueOf(storeBrif.goodRate);
                    tvStoreBrifGoodrate.setText(String.format("%.2f%%", goodRate));
                    // Each score is followed by the same fixed comparison suffix text.
                    tvStoreBrifDescript.setText(storeBrif.merchantScore +"  高于同行90%");
                    tvStoreBrifService.setText(storeBrif.serviceScore +"  高于同行90%");
                    tvStoreBrifWuliu.setText(storeBrif.logisticsScore +"  高于同行90%");
                }
            });

        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(StoreBrifActivity.this, desc);
                }
            });
        }
    }
}
