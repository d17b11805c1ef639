/*
 * Runs a camera QR scanner and routes each decoded string to a follow-up screen. initData asks for
 * camera permission and sets this activity as the scanner's delegate. For logged-in users it also
 * fetches partner info into recommendPerson. The camera runs between onStart and onStop. Decoded
 * text, from the live camera or from a gallery image chosen through the picker, arrives in
 * onScanQRCodeSuccess and goes to handleResult. That method sends digit-only strings to the goods
 * list, strings holding promote_code to registration handling, and URL-shaped strings to a browser
 * page, then closes the scanner.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PermissionHelper;

import app.model.NumberHolder;
import app.http.ResultCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * This class is registered as zXingView's delegate in initData, so the scanner view calls the
 * overridden onScanQRCodeSuccess, onCameraAmbientBrightnessChanged and onScanQRCodeOpenCameraError.
 */
public class ScanActivity extends MyBaseActivity implements QRCodeView.Delegate {
    private static final int REQUEST_CODE_SCAN = 666;
    /**
     * Set from the register extra. When true, a scanned promote code is posted back as an event
     * instead of opening registration, and URLs are rejected with a toast.
     */
    private boolean fromRegister = false;
    private int sourceType = 0;
    /**
     * Tracks the flashlight state locally, starting off. The scanner itself is never queried for
     * it.
     */
    private boolean flashlightOn;
    /**
     * Filled by RecommendQueryCallback. Stays null when the user is not logged in or the response
     * carries no data.
     */
    private RecommendOtherPersonBean recommendPerson;
    private static final int MAX_RETRY_COUNT = 3;
    @BindView(R.id.zxingview)
    ZXingView zXingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan2;
    }

    @Override
    protected void initData() {
        requestCameraPermission();
        // The tip starts empty. onCameraAmbientBrightnessChanged only adds or removes the darkness
        // note on whatever text is present.
        zXingView.getScanBoxView().setTipText("");
        zXingView.setDelegate(this);
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));

        fromRegister = getIntent().getBooleanExtra("register", false);

        loadRecommendPerson();
    }

    private void requestCameraPermission() {

        PermissionHelper.requestPermission(this, "android.permission.CAMERA", new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Once permission is granted, the camera is started through onStart, the same path
                // used when the activity becomes visible.
                onStart();
            }
        }, "申请摄像头权限", "请打开摄像头权限");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started here and stopped in onStop, so it runs only while the activity is
        // visible.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds or strips the darkness note on the current tip text. The contains checks keep
        // repeated dark callbacks from appending the note more than once.
        String tipText = zXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts at the first occurrence of the note, dropping the note and anything after
                // it. A tip of "Align" plus the note becomes "Align".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_flashlight)
    public void turnOnFlashlight() {

        if (flashlightOn) {

            zXingView.closeFlashlight();
        } else {
            zXingView.openFlashlight();
        }
        // Flips after acting, so the first tap opens the light because the flag starts false.
        flashlightOn = !flashlightOn;
    }

    @OnClick(R.id.btn_gallery)
    public void chooseFromGallery() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        picker.setShowCamera(true);
        // Single image, with no multi mode or cropping, so at most one path comes back.
        picker.setSelectLimit(1);
        picker.setMultiMode(false);
        picker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting is restarted whenever any result comes back, whether or not an image was
        // picked.
        zXingView.startSpotAndShowRect();

        // Only the picker's item result code counts as success. Every other code, including a
        // cancel, shows the failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images.size() > 0) {
                ImageItem imageItem = images.get(0);
                String imagePath = imageItem.path;
                // Decoding the file reports its text through the same delegate callback as a live
                // scan, so it reaches handleResult as well.
                zXingView.decodeQRCode(imagePath);
            }

        } else {
            showToast("图片获取失败,请重新点击获取!");
        }
    }

    /**
     * 查询推荐人信息的回调
     */
    private class RecommendQueryCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            // Both outcomes hide the loading indicator. Only a non-empty data string replaces
            // recommendPerson.
            hideLoading2();
            if (!TextUtils.isEmpty(data)) {
                recommendPerson = gson.fromJson(data, RecommendOtherPersonBean.class);
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            hideLoading2();
        }
    }

    private void loadRecommendPerson() {
        // Skipped for guests, so the loading indicator appears only when a request is actually
        // sent. The request carries an empty form body.
        if (!LoginManager.isLoggedIn())
            return;
        showLoading();
        FormBody frombody = new FormBody.Builder().build();
        StoreApi.fetchPartnerInfo(frombody, new RecommendQueryCallback());

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d("scan---result: " + result);
        // Spotting resumes before the result is handled.
        zXingView.startSpot();
        handleResult(result);
    }

    /**
     * 处理扫描的结果
     */
    private void handleResult(String result) {
        LogUtils.log(tag, "Scan content:" + result);
        // Checks run in a fixed order. Digit-only text goes to the goods search first. Next, any
        // text containing promote_code is handled as a registration code before the URL test, so a
        // registration link never opens in the browser.
        if (isNumeric(result)) {
            openGoodsList(result);
        } else if (result != null && result.contains("promote_code")) {// 注册的二维码
            if (fromRegister) {
                postEvent(new NumberHolder(parsePromoteCode(result)));//返回图片中带的推广码
            } else if (LoginManager.isLoggedIn()) {
                LogUtils.log(tag, "Scan result :" + recommendPerson);
                if (recommendPerson != null && !TextUtils.isEmpty(recommendPerson.superiorName)) {
                    showToast("已有推荐人，扫描无效");
                } else {
                    showToast("无码注册用户，扫描无效");
                }
            } else {
                openFastRegister(result);
            }
            // The scanner closes after every promote-code outcome, including the two toasts.
            finish();
        } else {
            if (fromRegister) {
                showToast("图片无效，请重新选择");
            } else if (isUrl(result)) {
                if (sourceType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    setResult(1010, intent);
                } else {
                    TitleBrowseActivity.start(ScanActivity.this, result, "");
                }
            } else {
                showToast("图片无效，请重新选择");
            }
            // This branch also closes the scanner after every outcome, so an invalid scan is not
            // retried in place.
            finish();
        }
    }

    private boolean isUrl(String result) {
        if (result == null)
            return false;
        Pattern p = Pattern.compile("[a-zA-Z]+://[^\\s]*");
        Matcher m = p.matcher(result);
        return m.matches();
    }

    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // The empty check above is needed because "[0-9]*" also matches an empty string. "12345"
        // passes, while "12a" and "-1" fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 分解推广码
     *
     * @param scan_result 扫描结果
     * @return 推广码
     */
    private String parsePromoteCode(String scan_result) {
        String promote_code = "";
        String[] firstArr = scan_result.split("[?]");
        for (String arr : firstArr) {
            if (arr.contains("promote_code")) {
                String[] secondArr = arr.split("&");
                for (String tempArr : secondArr) {
                    if (tempArr.contains("promote_code")) {
                        String[] thirdArr = tempArr.split("=");
                        for (String contentArr : thirdArr) {
                            if (!contentArr.contains("promote_code")) {
                                promote_code = contentArr;
                            }
                        }
                    }
                }
            }
        }
        return promote_code;
    }

    /**
     * 注册页
     */
    private void openFastRegister(String result) {
        Intent intent = new Intent(getBaseContext(), FastRegisterActivity.class);
        // Passes an empty string when no value follows promote_code.
        intent.putExtra("promoteCode", parsePromoteCode(result));
        startActivity(intent);
    }

    /**
     * 商品列表
     */
    private void openGoodsList(String result) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("searchText", result);
        startActivity(intent);
        // Closes the scanner, so going back from the list skips it.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.d("scan---error");
    }

    @Override
    protected void onStop() {
        // Releases the camera started in onStart each time the activity leaves the screen.
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Final teardown of the scanner view, after onStop has already stopped the camera.
        zXingView.onDestroy();
        super.onDestroy();
    }
}
