/*
 * Drives a screen where the user edits identity verification: a name, an ID number and three
 * photos (front, back and a hand-held one). initData binds the text watchers and fetches service
 * contact info into userInfo. It then loads the saved detail and fills the fields. Each photo goes
 * through the image picker, onActivityResult and an upload, and the uploaded URL is kept as the
 * tag of its ImageView. updateCommitState checks or unchecks ctvCommit from the two fields, the
 * three tags and commitLocked. Submitting joins the tags with commas, locks the button for a
 * 60-second countdown, and on success posts a refresh event and closes the screen.
 */
package com.zalverix.store.activity.certification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.certification.CertificationDetail;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QiniuUploader;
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
 * A photo slot counts as filled only through its ImageView tag. Tags are set from the saved detail
 * or after an upload, and cleared by the cancel buttons or a failed upload. Submission and the
 * commit check both read these tags, not the shown bitmaps.
 */
public class CertificationEditActivity extends MyBaseActivity {

    /**
     * The values 0, 1 and 2 also match the positions of front, back and hand in cancelButtons and
     * imageViews, which fillDetail indexes by URL position.
     */
    private final static int REQUEST_FRONT = 0;
    private final static int REQUEST_BACK = 1;
    private final static int REQUEST_HAND = 2;

    @BindView(R.id.btnFrontCancel)
    Button btnFrontCancel;
    @BindView(R.id.btnBackCancel)
    Button btnBackCancel;
    @BindView(R.id.btnHandCancel)
    Button btnHandCancel;
    @BindView(R.id.btnNameCancel)
    Button btnNameCancel;
    @BindView(R.id.btnCodeCancel)
    Button btnCodeCancel;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.edtName)
    LimitChineseEditText edtName;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.ctvCommit)
    CheckedTextView ctvCommit;

    /**
     * Stays null until the service-info request succeeds. While it is null, tapping the phone icon
     * does nothing and a 3603 failure falls back to a toast.
     */
    private GFInforBean userInfo;

    /**
     * Set only by loadDetail's success callback and read right after by fillDetail.
     */
    private CertificationDetail certificationDetail;
    /**
     * Built in initData in the order front, back, hand, matching the order of URLs in the saved
     * and submitted idCardUrl string.
     */
    private Button[] cancelButtons;
    private ImageView[] imageViews;
    //拨打电话的窗
    private PublicDialog contactDialog;
    //计时器 防止重复提交
    private CommitTimer commitTimer;
    /**
     * Is true from CommitTimer construction until onFinish or cancelCommitCountdown. While it is
     * set, updateCommitState keeps the commit button unchecked even when every input is present.
     */
    private boolean commitLocked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_edit;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_certificationed;
    }

    @Override
    protected void initData() {
        bindNameWatcher();
        bindCodeWatcher();
        // The request is sent with an empty form body, and its result only fills userInfo through
        // InfoCallback.
        StoreApi.fetchOfficialService(new FormBody.Builder().build(), new InfoCallback());
        cancelButtons = new Button[]{btnFrontCancel, btnBackCancel, btnHandCancel};
        imageViews = new ImageView[]{ivFront, ivBack, ivHand};
        // Runs after the arrays are assigned, because fillDetail indexes them when the response
        // arrives.
        loadDetail();
    }

    /**
     * 查询实名认证详情
     */
    private void loadDetail() {

        StoreApi.selectCertificationDetailNoVerify(new ResultCallback() {
            @Override
            public void onResult2(final String code, final String desc, final String data) {
                // Drops the response when the activity is going away, so no view or field is
                // touched after the screen closes.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                // Parsing and filling happen inside runOnUiThread, so the views and
                // certificationDetail are only written on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        certificationDetail = gson.fromJson(data, CertificationDetail.class);
                        fillDetail();
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops ticking after the screen is gone. onTick and onFinish
        // also check isDestroyed.
        cancelCommitCountdown();
    }

    /**
     * 填充真实数据
     */
    private void fillDetail() {
        // setText fires the name and code watchers, which show the cancel buttons and re-run
        // updateCommitState.
        edtName.setText(certificationDetail.realName);
        edtCode.setText(certificationDetail.idCard);
        if (!certificationDetail.idCardUrl.equals("")) {
            // For a value such as "u1,u2,u3", u1 goes to the front slot, u2 to the back and u3 to
            // the hand slot. Each URL is both loaded and stored as a tag, so a later submit
            // resends it unchanged. With only two URLs, the hand slot stays empty.
            String[] strs = certificationDetail.idCardUrl.split(",");
            if (!certificationDetail.idCardUrl.equals("")) {
                for (int i = 0; i < strs.length; i += 1) {
                    cancelButtons[i].setVisibility(View.VISIBLE);
                    ImageUtils2.loadUrlInto(getBaseContext(), imageViews[i], strs[i]);
                    imageViews[i].setTag(strs[i]);
                    imageViews[i].setVisibility(View.VISIBLE);
                }
            }
        }
        // Re-checks the button after the tags are set, because the watchers fired earlier, before
        // any image tag existed.
        updateCommitState();

    }

    /**
     * rltBack (capital B) closes the screen, while rltback (lowercase) picks the back photo.
     */
    @OnClick({R.id.btnBackCancel, R.id.btnCodeCancel, R.id.btnFrontCancel, R.id.btnHandCancel, R.id.rltBack,
            R.id.btnNameCancel, R.id.ctvCommit, R.id.rltFront, R.id.ivPhone, R.id.rltHand, R.id.rltback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBackCancel:
                clearBackImage();
                break;
            case R.id.btnCodeCancel:
                edtCode.setText("");
                break;
            case R.id.btnFrontCancel:
                clearFrontImage();
                break;
            case R.id.btnHandCancel:
                clearHandImage();
                break;
            case R.id.btnNameCancel:
                edtName.setText("");
                break;
            case R.id.ctvCommit:
                // The tap acts only while the button is checked, meaning every input is present
                // and no countdown is running. It then still has to pass validateInput's name and
                // length checks.
                if (ctvCommit.isChecked() && validateInput()) {
                    hideLoading2();
                    // The CommitTimer constructor sets commitLocked and the button is unchecked
                    // before the request goes out. A second tap during the request therefore fails
                    // the isChecked test.
                    startCommitCountdown();
                    ctvCommit.setChecked(false);
                    submitCertification();
                }
                break;
            case R.id.ivPhone:
                if (userInfo != null) {
                    final ImChatHelper toImChatPage = new ImChatHelper();
                    toImChatPage.setServiceInfo(userInfo.phone, userInfo.serviceId);

                    final PublicDialog.Builder publicDialogView = new PublicDialog.Builder(this, PublicDialog.STYLE_VALUE_ERROR);
                    publicDialogView
                            .setTitle(" 平台客服热线" + "\n" + userInfo.phone)
                            .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Online chat opens only for a logged-in user. Otherwise
                                    // checkLogin runs instead.
                                    if (LoginManager.getInstance().isLoggedIn()) {
                                        toImChatPage.startChat(activity, userInfo.serviceId);
                                    } else {
                                        ActivityNavigator.checkLogin(activity);
                                    }
                                }
                            })
                            .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    StringUtils.callPhone(CertificationEditActivity.this, userInfo.phone, 0);
                                }
                            })
                            .setIconClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltFront:
                pickImage(REQUEST_FRONT);
                break;
            case R.id.rltHand:
                pickImage(REQUEST_HAND);
                break;
            case R.id.rltback:
                pickImage(REQUEST_BACK);
                break;
            default:
                break;
        }
    }

    /**
     * The name must be non-empty and the ID number at least 18 characters long. For example,
     * "12345" (5 characters) is rejected with a toast, while any string of 18 or more characters
     * passes.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(edtName.getText().toString())) {
            ToastUtils.showShort(CertificationEditActivity.this, "请输入正确的姓名!");
            return false;
        }

        if (StringUtils.isEmpty(edtCode.getText().toString()) || edtCode.getText().toString().length() < 18) {
            ToastUtils.showShort(CertificationEditActivity.this, "身份证号不正确，请重新输入");
            return false;
        }

        return true;
    }

    /**
     * 提交实名认证
     */
    private void submitCertification() {
        // The tags are joined in front, back, hand order, the same order fillDetail expects when
        // it splits a saved value. This point is reached only when all three tags are non-null.
        String imageUrls = (String) ivFront.getTag() + "," + (String) ivBack.getTag() + "," + (String) ivHand.getTag();
        Log.d(tag, "str: " + imageUrls);
        FormBody parms = new FormBody.Builder()
                .add("name", edtName.getText().toString())
                .add("idCard", edtCode.getText().toString())
                .add("idCardUrl", imageUrls)
                .build();

        // Success hides the loading view, toasts, and posts the string event "accountsetrefresh"
        // on the default EventBus for other screens. It then finishes this activity and resets the
        // countdown and button.
        StoreApi.updateCertification(parms, new ResultCallback() {
            @Override
            public void onResult2(final String code, final String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        ToastUtils.showSingle(getBaseContext(), "提交成功");
                        EventBus.getDefault().post("accountsetrefresh");
                        finish();
                        cancelCommitCountdown();
                        updateCommitState();
                    }
                });
            }

            @Override
            public void onResult3(final String code, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure path does not cancel the countdown, so the commit button
                        // stays locked until the 60 seconds run out.
                        hideLoading2();
                        // Only code "3603" opens the contact dialog, once service info is loaded.
                        // Every other case shows the server's message.
                        if (code.equals("3603") && userInfo != null) {
                            showContactDialog();
                        } else {
                            ToastUtils.showSingle(getBaseContext(), desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clearing the tag is what removes this photo from the commit check and from submission.
     * Hiding the view and bitmap only affects the display.
     */
    private void clearFrontImage() {
        ivFront.setVisibility(View.GONE);
        btnFrontCancel.setVisibility(View.GONE);
        ivFront.setImageBitmap(null);
        ivFront.setTag(null);
        updateCommitState();
    }

    private void clearBackImage() {
        ivBack.setVisibility(View.GONE);
        btnBackCancel.setVisibility(View.GONE);
        ivBack.setImageBitmap(null);
        ivBack.setTag(null);
        updateCommitState();
    }

    private void clearHandImage() {
        ivHand.setVisibility(View.GONE);
        btnHandCancel.setVisibility(View.GONE);
        ivHand.setImageBitmap(null);
        ivHand.setTag(null);
        updateCommitState();
    }

    /**
     * The preview loads from the local file path, while the tag holds the uploaded URL that
     * submission sends. The same pattern applies to the back and hand methods below.
     */
    private void showFrontImage(String imgPath, String urlPath) {
        btnFrontCancel.setVisibility(View.VISIBLE);
        ivFront.setVisibility(View.VISIBLE);
        ivFront.setTag(null);
        ImageUtils2.loadUrlInto(getBaseContext(), ivFront, imgPath);
        ivFront.setTag(urlPath);
        updateCommitState();
    }

    private void showBackImage(String imgPath, String urlPath) {
        btnBackCancel.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setTag(null);
        ImageUtils2.loadUrlInto(getBaseContext(), ivBack, imgPath);
        ivBack.setTag(urlPath);
        updateCommitState();
    }

    private void showHandImage(String imgPath, String urlPath) {
        btnHandCancel.setVisibility(View.VISIBLE);
        ivHand.setVisibility(View.VISIBLE);
        ivHand.setTag(null);
        ImageUtils2.loadUrlInto(getBaseContext(), ivHand, imgPath);
        ivHand.setTag(urlPath);
        updateCommitState();
    }

    /**
     * 选择图片
     *
     * @param requestCode 区分正面、反面、手持照片的请求码
     */
    public void pickImage(int requestCode) {
        // ImagePicker is a shared instance, so its options are set again on every pick: a single
        // image, camera allowed, no crop. The request code tells onActivityResult which slot the
        // result belongs to.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(getBaseContext(), ImageGridActivity.class);
        // The request code comes back unchanged in onActivityResult and is passed on to
        // uploadImage to pick the slot.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 提交锁定倒计时
     */
    private void startCommitCountdown() {
        // A total of 60,000 ms with 1,000 ms steps gives roughly one label update per second for a
        // minute.
        commitTimer = new CommitTimer(60 * 1000, 1000);
        commitTimer.start();
    }

    /**
     * Does nothing if no countdown was ever started. It resets the lock and label but does not
     * re-check the button by itself.
     */
    private void cancelCommitCountdown() {
        if (commitTimer != null) {
            commitTimer.cancel();
            commitLocked = false;
            ctvCommit.setText(getText(R.string.text_confirm));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of result data is checked. The first picked item's local path is used,
        // since the picker limit is one image.
        if (data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            uploadImage(items.get(0).path, requestCode);
        }
    }

    private void uploadImage(String imgPath, int requestCode) {
        // A thumbnail of the picked image is saved and that file is uploaded. The callback then
        // routes by request code to the matching show or clear method.
        QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(imgPath)), new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String urlPath) {
                switch (requestCode) {
                    case REQUEST_FRONT:
                        showFrontImage(imgPath, urlPath);
                        break;
                    case REQUEST_BACK:
                        showBackImage(imgPath, urlPath);
                        break;
                    case REQUEST_HAND:
                        showHandImage(imgPath, urlPath);
                        break;
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(getBaseContext(), "图片上传失败请重试", Toast.LENGTH_SHORT).show();

                // A failed upload also clears whatever photo the slot held before, so the user has
                // to pick that slot again.
                switch (requestCode) {
                    case REQUEST_FRONT:
                        clearFrontImage();
                        break;
                    case REQUEST_BACK:
                        clearBackImage();
                        break;
                    case REQUEST_HAND:
                        clearHandImage();
                        break;
                }
            }
        });
    }

    private void bindNameWatcher() {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name's cancel button is shown only while the field has text. Every edit
                // re-checks the commit button.
                if (edtName.getText().toString().length() == 0) {
                    btnNameCancel.setVisibility(View.GONE);
                } else {
                    btnNameCancel.setVisibility(View.VISIBLE);
                }
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The button's checked state serves as its enabled flag. For example, with name and ID typed
     * and front and back uploaded but no hand photo, the hand tag is null and the button stays
     * unchecked.
     */
    private void updateCommitState() {
        if (edtName.getText().length() != 0 && edtCode.getText().length() != 0 && ivFront.getTag() != null
                && ivBack.getTag() != null && ivHand.getTag() != null && !commitLocked) {
            ctvCommit.setChecked(true);
        } else {
            ctvCommit.setChecked(false);
        }
    }

    private void bindCodeWatcher() {
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the name watcher: the code's cancel button follows whether the field is
                // empty, then the commit state is re-checked.
                if (edtCode.getText().toString().length() == 0) {
                    btnCodeCancel.setVisibility(View.GONE);
                } else {
                    btnCodeCancel.setVisibility(View.VISIBLE);
                }
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The dialog is built once and reused, so its title keeps the phone number from userInfo at
     * first creation. The isShowing check avoids showing it twice.
     */
    private void showContactDialog() {
        if (contactDialog == null) {
            contactDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_certificationed_call) + userInfo.phone)
                    .setNegativeButton("暂不需要", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringUtils.callPhone(CertificationEditActivity.this, userInfo.phone, 0);
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!contactDialog.isShowing()) {
            contactDialog.show();
        }
    }

    /**
     * The timer is an inner class so it can set commitLocked and update ctvCommit directly. The
     * lock is set when the timer is constructed, before start is called.
     */
    class CommitTimer extends CountDownTimer {

        public CommitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            commitLocked = true;
        }

        @Override
        public void onFinish() {

            if (isDestroyed()) {
                return;
            }
            // Releasing the lock and re-running updateCommitState re-enables the button only if
            // all inputs are still present.
            commitLocked = false;
            updateCommitState();
            ctvCommit.setText(getText(R.string.text_confirm));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isDestroyed()) {
                return;
            }
            // For example, millisUntilFinished of 42,500 gives 42 with integer division, so the
            // label shows the confirm text followed by "(42s)".
            ctvCommit.setText(getText(R.string.text_confirm) + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

    /**
     * Handles the service-info request. Success stores the parsed contact data in userInfo on the
     * UI thread, and failure shows the server message.
     */
    private class InfoCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    userInfo = gson.fromJson(data, GFInforBean.class);
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSingle(getBaseContext(), desc);
                }
            });

        }
    }

}
