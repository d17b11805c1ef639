/*
 * Shows one exchange order and lets the user act on it. initData finds the order number, from the
 * order_sn extra or else from the JSON in the ARouter-injected parameter, fetches the detail
 * through StoreApi and then, on the UI thread, sets texts, visibility and clickability from
 * my_role, status, the appeal fields and pay_type. Button clicks post cancel, pay or receipt
 * requests; each toasts the server's description and closes the screen when the callback with data
 * arrives. A voucher image from the gallery or camera is previewed, uploaded through
 * QiniuUploader, and the returned path is kept in payImagePath for confirmPay.
 */
package com.zalverix.store.activity.integration;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.IntegrationShoppingMallOrderDetailBean;
import com.zalverix.store.dialog.ShowPayCodeDialog;
import com.zalverix.store.h.BaseModel;
import com.zalverix.store.permission.PermissionCallback;
import com.zalverix.store.permission.PermissionHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.j.GlideImageLoader;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

/**
 * Opened by route path as well as by explicit intent; a routed launch passes its data in the
 * parameter extra rather than in order_sn.
 */
@Route(path = "/Integration/orderDetail")
public class IntegrationOrderDetailActivity extends MyBaseActivity {
    @BindView(R.id.tv_seller_title)
    TextView tv_seller_title;
    @BindView(R.id.iv_back)
    ImageView iv_Back;
    @BindView(R.id.tv_buy_num)
    TextView tv_BuyNum;
    @BindView(R.id.tv_buy_total_number)
    TextView tv_Buy_TotalNumber;
    @BindView(R.id.tv_buy_order_number)
    TextView tv_BuyOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay_code)
    TextView tv_PayCode;
    @BindView(R.id.tv_buy_price)
    TextView tv_BuyPrice;
    @BindView(R.id.tv_seller)
    TextView tv_Seller;
    @BindView(R.id.btn_cancel_order)
    Button btn_CancelOrder;
    @BindView(R.id.tv_pay_code_tip)
    TextView tv_Pay_CodeTip;
    @BindView(R.id.iv_code)
    ImageView iv_Code;
    @BindView(R.id.iv_code_wechat)
    ImageView iv_CodeWechat;
    @BindView(R.id.btn_confirm_pay)
    Button btn_ConfirmPay;
    @BindView(R.id.img_get_voucher)
    ImageView img_get_voucher;
    @BindView(R.id.btn_appeal)
    Button btn_appeal;
    @BindView(R.id.tv_tip_title)
    TextView tv_tip_title;
    @BindView(R.id.tv_tips)
    TextView tv_Tips;
    @BindView(R.id.tv_alipay_account)
    TextView tv_AlipayAccount;
    @BindView(R.id.tv_alipay_copy)
    TextView tv_AlipayCopy;
    @BindView(R.id.tv_wechat_account)
    TextView tv_WechatAccount;
    @BindView(R.id.tv_wechat_copy)
    TextView tv_WechatCopy;
    @BindView(R.id.btn_confirm_receivable)
    Button btn_confirm_receivable;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.tv_show_appeal_tip)
    TextView tv_show_appeal_tip;
    @BindView(R.id.tv_PhotoList)
    TextView tv_Photo_List;
    @BindView(R.id.tv_Take_Photo)
    TextView tv_Take_Photo;
    @BindView(R.id.tv_Photo_Cancel)
    TextView tv_Photo_Cancel;
    @BindView(R.id.rb_wechat)
    RadioButton rb_Wechat;
    @BindView(R.id.rb_alipay)
    RadioButton rb_Alipay;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat ;
    @BindView(R.id.rltShowPhotoView)
    RelativeLayout rlt_ShowPhotoView;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay ;
    /**
     * Set by the generated ARouter syringe during the inject call in initData; holds a JSON object
     * whose order_sn key is used only when the order_sn extra is absent.
     */
    @Autowired
    public String parameter;
    private Unbinder unbinder;
    /**
     * Order number sent by all four StoreApi requests on this screen; the appeal screen instead
     * gets orderDetail.order_sn.
     */
    private String orderSn;
    /**
     * Set only by radio button clicks: rb_wechat gives 0 and rb_alipay gives 1. The radio state
     * loaded from the server does not change it. btn_confirm_pay refuses to proceed while it is
     * still -1, and confirmPay sends it as pay_type.
     */
    private int payType = -1; //0微信 1支付宝
    /**
     * Empty until an upload's onSuccess runs, then holds the returned path; each later successful
     * upload overwrites it.
     */
    private String payImagePath = "";
    /**
     * Null until a fetch returns non-empty data; a reload with empty data keeps the previous
     * detail.
     */
    private IntegrationShoppingMallOrderDetailBean orderDetail;
    /**
     * Copied from the fetched detail, so startChat does nothing before the first successful load.
     */
    private String sellerUsername;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_order_pay_detail;
    }

    /**
     * Runs once at startup and again whenever onActivityResult sees request code 100, so every
     * step here must be safe to repeat. The extra is read first and the injection second, because
     * the fallback needs both values.
     */
    @Override
    protected void initData() {
        orderSn = getIntent().getStringExtra("order_sn");
        // Must come before the check below, because parameter is only filled by this injection.
        ARouter.getInstance().inject(this);
        if (orderSn == null && parameter != null){
            Gson gson = new Gson();
            // Gson parses into a raw HashMap, so order_sn must be a JSON string for the cast to
            // succeed; for example, {"order_sn":"A1"} gives orderSn "A1". A missing key leaves
            // orderSn null.
            HashMap hashMap = gson.fromJson(parameter,new HashMap().getClass());
            orderSn = (String) hashMap.get("order_sn");
        }
        // Both callbacks post their view work through runOnUiThread, so that work runs on the UI
        // thread whichever thread invokes them.
        StoreApi.fetchExchangeOrderDetail(new FormBody.Builder().add("order_sn", orderSn).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Empty data leaves orderDetail unchanged, so after a reload the views below are
                // redrawn from the older detail.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    orderDetail = gson.fromJson(data, IntegrationShoppingMallOrderDetailBean.class);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (orderDetail != null) {
                            tv_BuyNum.setText("" + orderDetail.sale_quantity);
                            tv_Buy_TotalNumber.setText("" + orderDetail.order_amount);
                            tv_BuyOrderNumber.setText(orderDetail.order_sn);
                            tv_PayCode.setText("付款码" + orderDetail.payment_code);
                            sellerUsername = orderDetail.seller_username;
                            // A my_role of "buyer" shows the seller and the payment accounts. Any
                            // other value, null included, takes the seller-side branch further
                            // down.
                            if ("buyer".equals(orderDetail.my_role)) {
                                tv_seller_title.setText("出售用户:");
                                tv_Seller.setText(orderDetail.seller_nickname);
                                if (orderDetail.alipay != null) {
                                    tv_AlipayAccount.setText("" + orderDetail.alipay.account);
                                }
                                if (orderDetail.wechat != null) {
                                    tv_WechatAccount.setText("" + orderDetail.wechat.account);
                                }
                                // Status 1 locks both radio buttons and both code images. The
                                // appeal button appears only when appeal_status is 0 and
                                // can_appeal is 1; a nonzero appeal_status shows tips_text
                                // instead.
                                if (orderDetail.status == 1) {
                                    img_get_voucher.setVisibility(View.GONE);
                                    if (orderDetail.appeal_status == 0) { //非申述状态
                                        if (orderDetail.can_appeal == 1) { //是否可以申述
                                            btn_CancelOrder.setVisibility(View.GONE);
                                            btn_ConfirmPay.setVisibility(View.GONE);
                                            btn_appeal.setVisibility(View.VISIBLE);
                                            tv_order_time.setText("付款时间: " + orderDetail.pay_time);
                                        } else {
                                            btn_CancelOrder.setVisibility(View.GONE);
                                            btn_ConfirmPay.setVisibility(View.GONE);
                                            btn_appeal.setVisibility(View.GONE);
                                        }
                                    } else { //申述状态
                                        btn_CancelOrder.setVisibility(View.GONE);
                                        btn_ConfirmPay.setVisibility(View.GONE);
                                        btn_appeal.setVisibility(View.GONE);
                                        tv_show_appeal_tip.setText("" + orderDetail.tips_text);
                                        tv_order_time.setText("付款时间: " + orderDetail.pay_time);
                                    }
                                    iv_Code.setClickable(false);
                                    iv_CodeWechat.setClickable(false);
                                    // A pay_type of 0 checks the WeChat button and any other value
                                    // checks Alipay; the same mapping is used in every branch
                                    // below.
                                    if (orderDetail.pay_type == 0) {
                                        rb_Wechat.setChecked(true);
                                    } else {
                                        rb_Alipay.setChecked(true);
                                    }
                                    rb_Alipay.setClickable(false);
                                    rb_Wechat.setClickable(false);
                                } else if (orderDetail.status == 2) {
                                    img_get_voucher.setVisibility(View.GONE);
                                    btn_CancelOrder.setVisibility(View.GONE);
                                    btn_ConfirmPay.setVisibility(View.GONE);
                                    btn_appeal.setVisibility(View.GONE);
                                    btn_confirm_receivable.setVisibility(View.GONE);
                                    if (orderDetail.pay_type == 0) {
                                        rb_Wechat.setChecked(true);
                                        rb_Wechat.setClickable(false);
                                        iv_CodeWechat.setClickable(false);
                                    } else {
                                        rb_Alipay.setChecked(true);
                                        rb_Alipay.setClickable(false);
                                        iv_Code.setClickable(false);
                                    }
                                } else {
                                    tv_order_time.setText("请在15分钟之内付款！");
                                }
                            } else {
                                // Seller side: the radio buttons are locked, but both code images
                                // stay clickable. Confirm receivable is shown unless the status is
                                // 2.
                                img_get_voucher.setVisibility(View.GONE);
                                tv_seller_title.setText("购买用户:");
                                tv_Seller.setText(orderDetail.buyer_nickname);
                                rb_Alipay.setClickable(false);
                                rb_Wechat.setClickable(false);
                                if (orderDetail.pay_type == 0) {
                                    rb_Wechat.setChecked(true);
                                } else {
                                    rb_Alipay.setChecked(true);
                                }
                                iv_Code.setClickable(true);
                                iv_CodeWechat.setClickable(true);
                                tv_Seller.setText(orderDetail.buyer_nickname);
                                tv_tip_title.setVisibility(View.INVISIBLE);
                                tv_Tips.setVisibility(View.INVISIBLE);
                                btn_confirm_receivable.setVisibility(View.VISIBLE);
                                btn_ConfirmPay.setVisibility(View.GONE);
                                btn_CancelOrder.setVisibility(View.GONE);
                                if (orderDetail.status == 2){
                                    btn_confirm_receivable.setVisibility(View.GONE);
                                }
                            }
                            // Applies to both roles: a payment row is hidden when its object or
                            // its account is null.
                            if (orderDetail.alipay == null || orderDetail.alipay.account == null) {
                                rl_alipay.setVisibility(View.GONE);
                            }
                            if (orderDetail.wechat == null || orderDetail.wechat.account == null) {
                                rl_wechat.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound after super.onCreate returns. The permission request made right
        // after that ignores the outcome, because both callbacks are empty.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        requestCameraPermissions();
    }

    @Override
    protected void onDestroy() {
        // Posts an empty BaseModel on the default EventBus before teardown, so subscribers are
        // told that this screen is closing.
        EventBus.getDefault().post(new BaseModel());
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btn_cancel_order, R.id.btn_confirm_pay, R.id.tv_alipay_copy, R.id.btn_appeal, R.id.tv_wechat_copy,
            R.id.btn_confirm_receivable,
            R.id.rb_alipay,R.id.rb_wechat,R.id.tv_Photo_Cancel,R.id.tv_Take_Photo,R.id.tv_PhotoList,
            R.id.iv_code,R.id.iv_code_wechat,R.id.iv_chat,R.id.img_get_voucher,R.id.iv_back,
            2131298655, 2131298656})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Unchecks the WeChat button by hand and sets payType 1. Only the Alipay code image
            // and copy link stay clickable; the WeChat case mirrors this with payType 0.
            case R.id.rb_alipay:
                if (rb_Wechat.isChecked()) {
                    rb_Wechat.setChecked(false);
                }
                payType = 1;
                iv_Code.setClickable(true);
                iv_CodeWechat.setClickable(false);
                tv_AlipayCopy.setClickable(true);
                tv_WechatCopy.setClickable(false);
                break;
            case R.id.rb_wechat:
                if (rb_Alipay.isChecked()) {
                    rb_Alipay.setChecked(false);
                }
                payType = 0;
                iv_Code.setClickable(false);
                iv_CodeWechat.setClickable(true);
                tv_AlipayCopy.setClickable(false);
                tv_WechatCopy.setClickable(true);
                break;
            case R.id.tv_alipay_copy:
                copyText(tv_AlipayAccount);
                break;
            case R.id.tv_wechat_copy:
                copyText(tv_WechatAccount);
                break;
            // takePhoto starts straight after the permission request without waiting for it; the
            // result comes back as request code 1001.
            case R.id.tv_Take_Photo: //拍照
                requestCameraPermissions();
                takePhoto();
                break;
            // The gallery picker returns under request code 0.
            case R.id.tv_PhotoList:
                requestCameraPermissions();
                openImagePicker();
                break;
            case R.id.tv_Photo_Cancel:
                rlt_ShowPhotoView.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm_pay:
                // -1 means no radio button has been clicked since the screen opened.
                if (payType == -1) {
                    ToastUtils.showShort(this, "请选择支付方式");
                    return;
                }
                confirmPay();
                break;
            case R.id.btn_cancel_order:
                cancelOrder();
                break;
            case R.id.btn_confirm_receivable:
                confirmReceipt();
                break;
            case R.id.btn_appeal:
                // Passes the order number, the buyer username as "mobile", and the account
                // holder's name for pay_type 0 or 1. Request code 100 makes onActivityResult
                // reload the detail when the appeal screen returns.
                Intent intent = new Intent(this, IntegrationOrderAppealActivity.class);
                intent.putExtra("order_sn", orderDetail.order_sn);
                intent.putExtra("mobile", orderDetail.buyer_username);
                if (orderDetail.pay_type == 0){
                    intent.putExtra("real_name",orderDetail.wechat.name);
                }
                if (orderDetail.pay_type == 1){
                    intent.putExtra("real_name",orderDetail.alipay.name);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_chat:
                requestCameraPermissions();
                startChat();
                break;
            case R.id.iv_code:
                showPayCodeDialog();
                break;
            case R.id.iv_code_wechat:
                showPayCodeDialog();
                break;
            case R.id.img_get_voucher:
                rlt_ShowPhotoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens a NIM peer-to-peer session with the seller unless the stored username matches. The
     * action bar type is set to 0 only around the launch call and is reset to -1 straight after
     * it.
     */
    private void startChat() {
        if (sellerUsername != null) {
            String currentUser = PreferencesUtils.getString2("username");
            if (sellerUsername.equals(currentUser)) {
                Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                NimUIKitImpl.setP2pageActionBarType(0);
                NimUIKit.startP2PSession(this, sellerUsername, null);
                NimUIKitImpl.setP2pageActionBarType(-1);
            }
        }
    }

    /**
     * Needs one radio button checked. The image URL follows the checked radio button.
     */
    private void showPayCodeDialog() {
        // Stays empty when the checked method has no object. The dialog is still shown and is
        // handed the empty URL. WeChat is tested first.
        String imgurl = "";
        if (!rb_Alipay.isChecked() && !rb_Wechat.isChecked()) {
            ToastUtils.showShort(this,"请选择支付方式！");
            return;
        }
        if (rb_Wechat.isChecked() && orderDetail.wechat != null){
            imgurl = orderDetail.wechat.code_img;
        }else if (rb_Alipay.isChecked() && orderDetail.alipay != null){
            imgurl = orderDetail.alipay.code_img;
        }
        ShowPayCodeDialog dialog = new ShowPayCodeDialog(this);
        // Clears the window's padding and background so that only the dialog's own layout is
        // drawn.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.loadPayCode(imgurl);
    }

    /**
     * Copies plain text only when the view is non-empty; otherwise nothing happens and no toast is
     * shown.
     */
    private void copyText(TextView textView) {
        ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(textView.getText())) {
            c.setText(textView.getText());
            ToastUtils.showShort(IntegrationOrderDetailActivity.this, "复制成功");
        }
    }

    /**
     * Same shape as confirmPay and confirmReceipt. The callback with data shows the server's
     * description and finishes the screen; the other callback only shows the description, so the
     * user can retry.
     */
    private void cancelOrder() {
        StoreApi.payCancelExchangeTrade(new FormBody.Builder().add("order_sn", orderSn).build(),
                new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                            }
                        });
                    }
                });
    }

    /**
     * pay_img is sent exactly as stored, so it is the empty string if no upload has succeeded yet.
     */
    private void confirmPay() {
        StoreApi.payFinishExchangeTrade(
                new FormBody.Builder().add("order_sn", orderSn).add("pay_type", payType + "").add("pay_img", payImagePath).build()
                , new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                            }
                        });
                    }
                });
    }

    /**
     * Posts only the order number; the seller-side layout shows this button unless the status is
     * 2.
     */
    private void confirmReceipt() {
        StoreApi.payConfirmExchangeTrade(new FormBody.Builder().add("order_sn", orderSn).build(),
                new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(IntegrationOrderDetailActivity.this, desc);
                            }
                        });
                    }
                });
    }

    /**
     * Runtime permissions exist from API 23. This asks for camera and external-storage read
     * access, and both callbacks ignore the result.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermissions() {
        PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    /**
     * Hands the grant results back to PermissionHelper so that it can resolve the pending request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.getInstance().handleResult(permissions, grantResults);
    }


    /**
     * Request codes: 100 comes back from the appeal screen, 0 from the gallery picker, and 1001
     * from the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the detail so the appeal state returned by the server is shown.
        if (requestCode == 100) {
            initData();
        }
        if (requestCode == 0) {
            rlt_ShowPhotoView.setVisibility(View.GONE);
            // The picker is limited to one image, so only the first item is used.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                final ArrayList<ImageItem> fUpdatePicture = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The preview uses the original file, but the upload below sends a
                        // thumbnail made from it.
                        Glide.with(getBaseContext()).load(fUpdatePicture.get(0).path).into(img_get_voucher);
                    }
                });
                // The path returned by saveThumbnail is wrapped in a File and uploaded. Success
                // only writes payImagePath, so confirmPay must run after it for the image to be
                // sent.
                QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(fUpdatePicture.get(0).path)), new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        payImagePath = path;
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "图片上传失败请重试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                // Any other result code, including a cancel, shows a toast asking the user to pick
                // again.
                ToastUtils.showShort(IntegrationOrderDetailActivity.this, "图片获取失败,请重新点击获取!");
            }
        } else if (requestCode == 100) {
            initData();
        } else if (requestCode == 1001) {
            rlt_ShowPhotoView.setVisibility(View.GONE);
            // Recovers the path the camera wrote to. Only RESULT_OK with a non-empty path goes on;
            // anything else just closes the photo panel.
            String absolutePath = ImagePicker.getTakeImageFilePath(this, "takeImageFile", "");
            if (resultCode == RESULT_OK && !absolutePath.isEmpty()) {
                File file = new File(absolutePath);
                // Adds the new photo to the device gallery before the thumbnail is previewed and
                // uploaded.
                ImagePicker.galleryAddPic(this, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions options = new RequestOptions()
                                .centerInside();
                        Glide.with(getBaseContext()).load(ImageUtils2.saveThumbnail(absolutePath)).apply(options).into(img_get_voucher);
                    }
                });
                QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(absolutePath)), new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        payImagePath = path;
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "图片上传失败请重试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Request code 1001 sends the captured photo to the camera branch of onActivityResult.
     */
    private void takePhoto() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.takePicture(this, 1001);
    }

    /**
     * Allows one image, without a camera tile, cropping or multi-select; request code 0 sends the
     * result to the gallery branch of onActivityResult.
     */
    private void openImagePicker() {
        // configure the picker before opening the gallery
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
