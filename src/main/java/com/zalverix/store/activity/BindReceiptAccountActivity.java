/*
 * Adds a payout account: the user picks "wechat" or "alipay", enters a name and account number,
 * and can attach a code image from the camera or the gallery. The image icon toggles a chooser
 * panel, and both picking routes return through onActivityResult. There the image is previewed
 * with Glide, a thumbnail is uploaded, and the returned remote path is stored in codeImagePath.
 * Confirm reads the account number and calls submitAccount, which checks the input and posts a
 * form to StoreApi.addBank. On success it posts a StatusHolder event for the account type, opens
 * the account list and finishes.
 */
package com.zalverix.store.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dalvilin.base.util.KeyboardHelper;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.h.StatusHolder;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.permission.PermissionCallback;
import com.zalverix.store.permission.PermissionHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.QiniuUploader;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.FormBody;

public class BindReceiptAccountActivity extends MyBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    /**
     * One image view serves two roles: tapping it opens the chooser panel, and it also shows the
     * preview of the chosen image.
     */
    @BindView(R.id.iv_show_select_dialog)
    ImageView ivPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_Take_Photo)
    TextView tvTakePhoto;
    @BindView(R.id.tv_PhotoList)
    TextView tvPhotoList;
    @BindView(R.id.tv_Photo_Cancel)
    TextView tvPhotoCancel;
    @BindView(R.id.rltShowPhotoView)
    View rltShowPhotoView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Starts as "wechat" and changes only through the radio-button clicks, so it stays "wechat" if
     * neither button is tapped.
     */
    private String accountType = "wechat";
    private String accountNumber;
    /**
     * Remote path from the latest successful upload; it stays null until an upload callback sets
     * it.
     */
    private String codeImagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_receipt_account;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.rb_wechat, R.id.rb_alipay, R.id.tv_Photo_Cancel, R.id.tv_Take_Photo, R.id.tv_PhotoList,R.id.rootView, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_wechat:
                accountType = "wechat";
                break;
            case R.id.rb_alipay:
                accountType = "alipay";
                break;
            case R.id.rootView:
                KeyboardHelper.hideKeyboard(getContext());
                break;
            case R.id.tv_Photo_Cancel:
                rltShowPhotoView.setVisibility(View.GONE);
                break;
            case R.id.tv_Take_Photo:
                requestCameraPermission();
                break;
            case R.id.tv_PhotoList:
                openPhotoList();
                break;
            case R.id.tv_confirm:
                // The number is trimmed here, before validation, while the name is read inside
                // submitAccount.
                accountNumber=etAccountNumber.getText().toString().trim();
                submitAccount();
                break;
        }
    }


    @OnClick(R.id.iv_show_select_dialog)
    public void showImageSelectDialog() {
        // Hides the keyboard before showing or hiding the chooser panel.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAccountNumber.getWindowToken(), 0);
        if (rltShowPhotoView.getVisibility() == View.VISIBLE) {
            rltShowPhotoView.setVisibility(View.GONE);
        } else {
            rltShowPhotoView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the camera or the gallery first closes the chooser panel.
        rltShowPhotoView.setVisibility(View.GONE);
        // Request code 0 is the one openPhotoList passes to startActivityForResult.
        if (requestCode == 0) {
            //相册返回
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // The picker is in single-select mode, so only item 0 of the returned list is
                // used.
                ArrayList<ImageItem> fUpdatePicture = (ArrayList<ImageItem>) data.getSerializableExtra
                        ("extra_result_items");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getBaseContext()).load(fUpdatePicture.get(0).path).into(ivPhone);
                    }
                });
                // The upload sends a thumbnail made from the picked file, while the preview above
                // loads the original.
                QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(fUpdatePicture.get(0).path)), new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        codeImagePath=path;
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("");
                            }
                        });
                    }
                });
            }else{
                ToastUtils.showShort(this, "");
            }
        } else if (requestCode == ImagePicker.REQUEST_CODE_TAKE) {

            // Path of the file the camera wrote to; it is used only when the result is RESULT_OK
            // and the path is non-empty.
            String absolutePath = ImagePicker.getTakeImageFilePath(this, "takeImageFile", "");
            if (resultCode == RESULT_OK && !absolutePath.isEmpty()) {
                File file = new File(absolutePath);
                // Adds the captured file to the device gallery before it is previewed and
                // uploaded.
                ImagePicker.galleryAddPic(this, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions options = new RequestOptions()
                                .centerInside();
                        Glide.with(getBaseContext()).load(ImageUtils2.saveThumbnail(absolutePath))
                                .apply(options)
                                .into(ivPhone);

                    }
                });
                QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(absolutePath)), new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        // Written from the uploader's callback, so a submit made before this runs
                        // uses the earlier value or null.
                        codeImagePath=path;
                    }
                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                takePhoto();
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    private void takePhoto() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE);

    }

    /**
     * Sets up the ImagePicker instance for a single image with no camera tile and no crop, then
     * opens the grid with request code 0.
     */
    private void openPhotoList() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Rejects an empty name, an empty number, or a number that PhoneMaskUtils.containsMask reports
     * as masked, in that order. Each rejection shows a toast and returns before any request is
     * made.
     */
    private void submitAccount() {
        final String accountName = etAccountName.getText().toString();
        if(TextUtils.isEmpty(accountName)){
            ToastUtils.showLong(this, "");
            return;
        }
        if(TextUtils.isEmpty(accountNumber)){
            ToastUtils.showLong(this, "");
            return;
        }
        if (PhoneMaskUtils.containsMask(accountNumber)) {
            ToastUtils.showLong(this, "");
            return;
        }
        // code_img is codeImagePath + "", so when no upload has finished the form carries the
        // four-letter text "null".
        StoreApi.addBank(new FormBody.Builder().add("account_type", accountType).add("account", accountNumber +"").add("code_img",codeImagePath+"")
                .add("name", accountName).build(), new ResultCallback() {
            @Override
            public void onResult2(final String code, final String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An alipay account posts StatusHolder(1) and a wechat account posts
                        // StatusHolder(2), before the success toast.
                        if (accountType.equals("alipay")) {
                            EventBus.getDefault().post(new StatusHolder(1));
                        }
                        if (accountType.equals("wechat")) {
                            EventBus.getDefault().post(new StatusHolder(2));
                        }
                        ToastUtils.showShort(BindReceiptAccountActivity.this, "" + desc);
                        // Opens the account list and finishes this screen, so going back does not
                        // return to the filled-in form.
                        openActivity(ReceiptAccountListActivity.class);
                        finish();
                    }
                });
            }

            @Override
            public void onResult3(final String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(BindReceiptAccountActivity.this, desc);
                    }
                });
            }
        });
    }


}
