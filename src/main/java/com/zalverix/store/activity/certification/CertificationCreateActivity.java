/*
 * Collects a name, an 18-character ID number and three uploaded photos (front, back, hand-held),
 * then posts them as one certification form. Each photo goes through pickImage, onActivityResult
 * and uploadImage. When an upload succeeds, its remote URL is stored as the tag of the matching
 * ImageView, and submitCertificationRequest later reads those three tags back. updateCommitState
 * recomputes whether ctvCommit is checked on every text or photo change, and submitIfValid acts
 * only while it is checked. A 60-second CommitCountDownTimer runs during a submission to block
 * repeats, and the customer-service info fetched in initData feeds both help dialogs.
 */
package com.zalverix.store.activity.certification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.utils.QiniuUploader.UploadCallback;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import com.zalverix.store.widget.LimitChineseEditText;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 实名认证发起
 */
@Route(path = "/Account/CertificationCreate")
public class CertificationCreateActivity extends MyBaseActivity {

    /**
     * Photo slots. Each value is used both as the startActivityForResult request code and by
     * uploadImage to pick which ImageView receives the uploaded result.
     */
    private static final int FRONT_IMAGE = 0;
    private static final int BACK_IMAGE = 1;
    private static final int HAND_IMAGE = 2;

    @BindView(R.id.edtName)
    LimitChineseEditText edtName;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.ctvCommit)
    CheckedTextView ctvCommit;
    @BindView(R.id.btnFrontCancel)
    Button btnFrontCancel;
    @BindView(R.id.btnBackCancel)
    Button btnBackCancel;
    @BindView(R.id.btnHandCancel)
    Button btnHandCancel;
    @BindView(R.id.btnNameCancel)
    View btnNameCancel;
    @BindView(R.id.btnCodeCancel)
    Button btnCodeCancel;
    /**
     * Becomes true when a CommitCountDownTimer is constructed and false when it finishes or
     * cancelCountDown runs. While it is true, updateCommitState keeps ctvCommit unchecked, so a
     * second submit is refused.
     */
    private boolean isCountingDown;
    private CommitCountDownTimer countDownTimer;
    /**
     * Filled asynchronously by CustomerInfoCallback and null until that request succeeds. While it
     * is null, the action-icon dialog does nothing and the 3603 branch falls back to a toast.
     */
    private GFInforBean customerInfo;
    /**
     * Built the first time it is needed and reused afterwards, so repeated 3603 failures show the
     * same dialog rather than creating new ones.
     */
    private PublicDialog certifiedDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_create;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    @Override
    public int getActionIconResId() {
        return R.drawable.ic_headset;
    }

    /** The bar takes the accent colour, so the white headset and the white title show on it. */
    @Override
    public int getToolbarBackgroundColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getToolbarTitleColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void initData() {
        // The watchers are attached first so that later text changes, including clears from the
        // cancel buttons, refresh the commit state. The customer-service request then runs, and
        // its result arrives through CustomerInfoCallback.
        bindNameWatcher();
        bindCodeWatcher();
        StoreApi.fetchOfficialService(new FormBody.Builder().build(), new CustomerInfoCallback());
        tintActionIcon();
    }

    /**
     * 统一修改标题栏图标的颜色
     */
    private void tintActionIcon() {
        ImageView ivAction1 = findViewById(R.id.iv_action1);
        ivAction1.setColorFilter(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackClick() {
        // Stops any running submit countdown so its ticks no longer rewrite the button text, and
        // restores the plain label.
        cancelCountDown();
    }

    /**
     * One handler for the three photo areas, their clear buttons, both text-clear buttons and the
     * commit button, switched on view id. Clearing a text field goes through setText, which fires
     * the text watchers and so also refreshes the commit state.
     */
    @OnClick({R.id.btnBackCancel, R.id.btnCodeCancel, R.id.btnFrontCancel, R.id.btnNameCancel, R.id.rltback, R.id.ctvCommit, R.id.rltFront, R.id.rltHand, R.id.btnHandCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnFrontCancel:
                clearFrontImage();
                break;
            case R.id.btnBackCancel:
                clearBackImage();
                break;
            case R.id.btnHandCancel:
                clearHandImage();
                break;
            case R.id.ctvCommit:
                submitIfValid();
                break;
            case R.id.rltback:
                pickImage(BACK_IMAGE);
                break;
            case R.id.rltFront:
                pickImage(FRONT_IMAGE);
                break;
            case R.id.rltHand:
                pickImage(HAND_IMAGE);
                break;
            case R.id.btnNameCancel:
                edtName.setText("");
                break;
            case R.id.btnCodeCancel:
                edtCode.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_action1)
    public void showCustomerServiceDialog() {

        // Without loaded customer-service info the click is ignored, because the dialog needs
        // customerInfo.phone and serviceId.
        if (customerInfo != null) {
            ImChatHelper toImChatPage = new ImChatHelper();
            toImChatPage.setContact(customerInfo.phone, customerInfo.serviceId);
            PublicDialog.Builder publicDialogView = new PublicDialog.Builder(this, PublicDialog.STYLE_VALUE_ERROR);
            publicDialogView.setMessage(" 平台客服热线\n" + customerInfo.phone)
                    .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Online chat needs a signed-in user. Otherwise the login check runs
                            // instead of opening the chat.
                            if (LoginManager.isLoggedIn())
                                toImChatPage.openChat(activity, customerInfo.serviceId);
                            else
                                ActivityNavigator.checkLogin(activity);
                        }
                    }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StringUtils.callPhone(CertificationCreateActivity.this, customerInfo.phone, 0);
                }
            }).setIconClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * 表单合法时提交
     */
    private void submitIfValid() {
        // A checked button already implies a non-empty name, an 18-character ID and no running
        // countdown. validateInput repeats the text checks only to show a toast. Loading, the
        // countdown and unchecking all happen before the request, so a second tap during the
        // network call does nothing.
        if (ctvCommit.isChecked() && validateInput()) {
            showLoading2();
            startCountDown();
            ctvCommit.setChecked(false);
            submitCertificationRequest();
        }
    }

    /**
     * 校验表单
     */
    private boolean validateInput() {
        // The name must be non-empty and the ID must have at least 18 characters. For example, 17
        // digits shows the ID toast and returns false.
        if(StringUtils.isEmpty(edtName.getText().toString())) {
            showToast("请输入正确的姓名!");
            return false;
        } else if (StringUtils.isEmpty(edtCode.getText().toString()) || edtCode.getText().toString().length() < 18) {
            showToast("身份证号不正确，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 切换提交按钮的状态
     */
    private void updateCommitState() {
        boolean allImageLoaded = true;
        if (ivFront.getTag() == null ||
                ivBack.getTag() == null ||
                ivHand.getTag() == null) {
            allImageLoaded = false;
        }
        // The ID counts as valid only at exactly 18 characters: 17 or 19 leave the button
        // unchecked.
        boolean validIdNumber;
        if (edtCode.getText().length() == 18) validIdNumber = true;
        else validIdNumber = false;
        // Checked needs all three conditions. For example, a filled name and an 18-character ID
        // during a countdown still give unchecked.
        boolean canCheckOrCancel = edtName.getText().length() != 0 &&
                validIdNumber && !isCountingDown;
        if (canCheckOrCancel) {
            ctvCommit.setChecked(true);
        } else {
            ctvCommit.setChecked(false);
        }
    }

    /**
     * 读秒计时器，防止重复提交
     */
    private void startCountDown() {
        // Runs 60000 ms with 1000 ms ticks, so the button counts seconds down for one minute
        // before onFinish allows it to be checked again.
        countDownTimer = new CommitCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    /**
     * 终止提交倒计时
     */
    private void cancelCountDown() {
        // Does nothing before the first submit. It does not call updateCommitState, so the button
        // stays unchecked until the next text or photo change re-evaluates it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isCountingDown = false;
            ctvCommit.setText(getText(R.string.text_confirm));//文字恢复
        }
    }

    /**
     * 清除正面照片
     */
    final void clearFrontImage() {
        ivFront.setVisibility(View.GONE); // 叉掉控件
        btnFrontCancel.setVisibility(View.GONE);
        ivFront.setImageBitmap(null); // 重置控件
        ivFront.setTag(null); // 清空标记
        updateCommitState(); // 更新提交控件的状态
    }

    /**
     * 清除反面照片
     */
    final void clearBackImage() {
        ivBack.setVisibility(View.GONE);
        btnBackCancel.setVisibility(View.GONE);
        ivBack.setImageBitmap(null);
        ivBack.setTag(null);
        updateCommitState();
    }

    /**
     * 清除手持照片
     */
    final void clearHandImage() {
        ivHand.setVisibility(View.GONE);
        btnHandCancel.setVisibility(View.GONE);
        ivHand.setImageBitmap(null);
        ivHand.setTag(null);
        updateCommitState();
    }

    /**
     * 显示正面照片
     */
    final void showFrontImage(String imgPath, String urlPath) {
        btnFrontCancel.setVisibility(View.VISIBLE);
        ivFront.setVisibility(View.VISIBLE);
        // The tag is cleared before loading and set to the uploaded URL afterwards. The view shows
        // the local file, while the tag holds the remote address sent at submit time.
        ivFront.setTag(null);
        ImageUtils2.loadUrlInto(getBaseContext(), ivFront, imgPath);
        ivFront.setTag(urlPath);
        updateCommitState();
    }

    /**
     * 显示反面照片
     */
    private void showBackImage(String imgPath, String urlPath) {
        btnBackCancel.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setTag(null); // 清空标记
        ImageUtils2.loadUrlInto(getBaseContext(), ivBack, imgPath);
        ivBack.setTag(urlPath);
        updateCommitState(); // 更新提交控件的状态
    }

    /**
     * 显示手持照片
     */
    private void showHandImage(String imgPath, String urlPath) {
        btnHandCancel.setVisibility(View.VISIBLE);
        ivHand.setVisibility(View.VISIBLE);
        ivHand.setTag(null); // 清空标记
        ImageUtils2.loadUrlInto(getBaseContext(), ivHand, imgPath);
        ivHand.setTag(urlPath);
        updateCommitState(); // 更新提交控件的状态
    }

    /**
     * 选择图片，code 对应照片位置
     */
    public void pickImage(int code) {
        // ImagePicker is a shared instance, so it is reconfigured on every pick: camera allowed,
        // exactly one image, single mode, no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);

        Intent intent = new Intent(getBaseContext(), ImageGridActivity.class);
        // code comes back as requestCode in onActivityResult and selects which slot the photo
        // fills.
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is treated as a pick result, whatever the resultCode. The first
        // item's local path is uploaded for the slot named by requestCode.
        if (data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                    data.getSerializableExtra("extra_result_items");
            String filePath = images.get(0).path;
            uploadImage(filePath, requestCode);
        }
    }

    /**
     * 上传图片，成功后按 requestCode 显示到对应位置，失败则清除对应位置
     */
    private void uploadImage(String imgPath, final int requestCode) {
        // A saved thumbnail is what gets uploaded, while the show methods still display the
        // originally picked path.
        File file = new File(ImageUtils2.saveThumbnail(imgPath));
        QiniuUploader.upload(file, new UploadCallback() {
            @Override
            public void onSuccess(final String urlPath) {
                // Views are changed only on the UI thread, so the slot update is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A requestCode outside the three slots matches no branch, and the
                        // uploaded URL is dropped.
                        if (requestCode == FRONT_IMAGE) {
                            showFrontImage(imgPath, urlPath);
                        } else if (requestCode == BACK_IMAGE) {
                            showBackImage(imgPath, urlPath);
                        } else if (requestCode == HAND_IMAGE) {
                            showHandImage(imgPath, urlPath);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("图片上传失败请重试");

                        // On failure the slot is emptied, which also removes any photo it held
                        // before, and the commit state is recomputed.
                        if (requestCode == FRONT_IMAGE) {
                            clearFrontImage(); // 重置
                        } else if (requestCode == BACK_IMAGE) {
                            clearBackImage(); // 重置
                        } else if (requestCode == HAND_IMAGE) {
                            clearHandImage();
                        }
                    }
                });
            }
        });
    }

    /**
     *  控制名字输入栏
     */
    private void bindNameWatcher() {
        // Each change toggles the name clear button and reruns updateCommitState, keeping the
        // commit button in step with the field.
        edtName.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtName.getText().toString().length() == 0) {
                    btnNameCancel.setVisibility(View.GONE);
                } else {
                    btnNameCancel.setVisibility(View.VISIBLE); // 显示“×”
                }
                updateCommitState();
            }
        });
    }

    /**
     * 控制身份证号输入栏
     */
    private void bindCodeWatcher() {
        // Same pattern as the name watcher, for the ID field and its clear button.
        edtCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtCode.getText().toString().length() == 0) {
                    btnCodeCancel.setVisibility(View.GONE);
                } else {
                    btnCodeCancel.setVisibility(View.VISIBLE);
                }
                updateCommitState();
            }
        });
    }

    /**
     * 提交实名认证信息，三张照片地址以逗号连接
     */
    private void submitCertificationRequest() {
        // Reads the URLs that the show methods stored as tags, joined in front, back, hand order.
        // For example, URLs a, b and c give "a,b,c".
        StringBuilder sb = new StringBuilder();
        String frontUrl = (String) ivFront.getTag() ;
        String backUrl = (String) ivBack.getTag();
        String handUrl = (String) ivHand.getTag();
        String imageUrls = sb.append(frontUrl).append(",").append(backUrl).append(",").
                append(handUrl).toString();
        Log.d(tag, "str: " + imageUrls);
        // Posts a fixed type value together with the name, the ID and the joined URL string.
        FormBody formBody = new FormBody.Builder()
                .add("type","13")
                .add("name", edtName.getText().toString())
                .add("idCard",edtCode.getText().toString())
                .add("idCardUrl", imageUrls )
                .build();
        StoreApi.fetchCertificationInfo(formBody, new ResultCallback() {

            @Override
            public void onResult2(final String code, final String desc, final String data) {
                // Returns early once the activity is finishing or destroyed, so no views are
                // touched after teardown.
                if (getBaseContext() == null || isFinishing() || isDestroyed())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, an "accountsetrefresh" event is posted on the default
                        // EventBus, the next screen opens and this one finishes. The countdown is
                        // then stopped and the commit state recomputed.
                        hideLoading2();
                        showToast("提交成功");
                        EventBus.getDefault().post("accountsetrefresh");
                        openActivity(CertificationTypeActivity.class);
                        finish();
                        cancelCountDown();
                        updateCommitState();
                    }
                });

            }

            @Override
            public void onResult3(final String code, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is hidden before the result is chosen, so the spinner clears on
                        // every failure.
                        hideLoading2();
                        // Code "3603" opens the customer-service dialog once customer-service
                        // info is loaded. Any other failure shows the server's message.
                        if (code.equals("3603") && customerInfo != null){
                            showCertifiedDialog();
                        }else
                            ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * 身份证号已实名认证，拨打客服
     */
    private void showCertifiedDialog() {
        if (certifiedDialog == null) {
            certifiedDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ALT)
                    .setMessage(getString(R.string.text_certificationed_call) + customerInfo.phone)
                    .setNegativeButton("暂不需要", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeColor(R.color.white)
                    .setNegativeBackground(R.color.red)
                    .setPositiveButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringUtils.callPhone(CertificationCreateActivity.this, customerInfo.phone, 0);
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        // Showing is skipped while the dialog is already visible.
        if (!certifiedDialog.isShowing())
            certifiedDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer at teardown. onTick and onFinish also return early once the activity is
        // destroyed.
        cancelCountDown();
    }

    // 提交按钮倒计时
    class CommitCountDownTimer extends CountDownTimer {

        /**
         * Constructing the timer, not starting it, marks the countdown as running.
         */
        public CommitCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isCountingDown = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isDestroyed())
                return;
            // Integer division truncates. For example, 59400 ms shows "(59s)".
            ctvCommit.setText(getText(R.string.text_confirm) + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            if (isDestroyed())
                return;
            // The flag is cleared before updateCommitState so the button can become checked again
            // if the fields are still valid.
            isCountingDown = false;
            updateCommitState();
            ctvCommit.setText(getText(R.string.text_confirm));
        }
    }

    /**
     * Handles the customer-service request from initData. Success parses the data into
     * customerInfo on the UI thread, and failure shows the server's message.
     */
    private class CustomerInfoCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, final String desc, final String data) {

            if(getBaseContext() == null || isFinishing() || isDestroyed())
                return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customerInfo = gson.fromJson(data, GFInforBean.class);
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            if(getBaseContext() == null || isFinishing() || isDestroyed())
                return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingle(getBaseContext(), desc);
                }
            });
        }
    }

}
