/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, sex and
 * birthday, then uploads the changes on exit. initData fetches the profile, and UserInfoCallback
 * fills the views and keeps the fetched bean in userInfo as the baseline. Edits go straight into
 * the labels: the birthday picker sets one directly, the sex and nickname editors return through
 * onActivityResult, and a gallery or camera image is uploaded so that avatarUrl gets the new URL
 * while avatarUploading is true. The toolbar arrow and the system back button both call tryExit,
 * which compares the labels with the baseline, validates them, asks for confirmation and then
 * posts the form.
 */
package com.zalverix.store.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.CircleTransform;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PermissionHelper;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.widget.widget.ClickUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.model.UserInfoChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

public class PersonalInformationActivity extends MyBaseActivity {


    @BindView(R.id.rltShowPhotoView)
    RelativeLayout rltShowPhotoView;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvBrithday)
    TextView tvBrithday;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvRegisterTime)
    TextView tvRegisterTime;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;


    // 头像url
    private String avatarUrl = "";
    // 用以记录头像是否正在上传,上传会检查此变量
    private boolean avatarUploading = false;
    /**
     * Baseline profile from the server. It stays null until a fetch returns data, and while it is
     * null hasInfoChanged reports no change, so leaving the screen simply finishes.
     */
    FindUserInfoBean userInfo = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }


    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }


    @Override
    public String getTitleText() {
        return "个人信息";
    }


    @Override
    protected void initData() {
        // The request has an empty form body. The reply may arrive off the main thread, which is
        // why UserInfoCallback posts its view updates with runOnUiThread.
        StoreApi.fetchUserInfo(new FormBody.Builder()
                        .build(),
                new UserInfoCallback());
        blockPhotoViewTouch();

        // The toolbar arrow goes through tryExit, just like onBackPressed, so unsaved edits are
        // handled the same way on both exit paths.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                tryExit();
            }
        }, findViewById(R.id.iv_back));


    }


    /**
     * Returning true consumes every touch that reaches the sheet's container, so taps on its
     * background are not handled by the rows behind it.
     */
    private void blockPhotoViewTouch() {
        rltShowPhotoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Clicking the view bound to this id hides the avatar-source sheet, as the cancel row does.
     */
    @OnClick(2131297400)
    public void maskClicked() {
        rltShowPhotoView.setVisibility(View.GONE);
    }


    /**
     * The gallery and camera rows live inside rltShowPhotoView, which only becomes visible after
     * rltPersonalIcon is tapped. Each photo source asks for its permission before it opens.
     */
    @OnClick({R.id.rltPersonalIcon, R.id.tvPhotoList, R.id.tvTakePhoto, R.id.rltNickname, R.id.tvPhotoCancel, R.id.rltBrithday, R.id.rltSex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltPersonalIcon:
                rltShowPhotoView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvPhotoList:
                requestStoragePermission();
                break;
            case R.id.tvTakePhoto:
                requestCameraPermission();
                break;
            case R.id.tvPhotoCancel:
                rltShowPhotoView.setVisibility(View.GONE);
                break;
            case R.id.rltNickname:
                showNicknameEditor();
                break;
            case R.id.rltBrithday:
                showBirthdayPicker();
                break;
            case R.id.rltSex:
                showSexEditor();
                break;
            default:
        }
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickPhotoFromGallery();
                    }
                }, "申请存储权限", "请打开存储权限");
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermission(this,
                Manifest.permission.CAMERA, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        takePhoto();
                    }
                }, "申请摄像头权限", "请打开摄像头权限");
    }


    private void showSexEditor() {
        Intent intent = new Intent(this, ModifySexActivity.class);
        // Sends 1 when the label reads "男" and 0 otherwise, the same encoding that userInfo.sex
        // and submitInfo use. Request code 1 sends the reply to the sex branch of
        // onActivityResult.
        intent.putExtra("sex", tvSex.getText().toString().equals("男") ? 1 : 0);
        startActivityForResult(intent, 1);
    }


    private void showNicknameEditor() {
        Intent i = new Intent(this, ModifyNickNameActivity.class);
        i.putExtra("nickName", tvNickname.getText().toString());
        // Request code 2 sends the edited nickname back to the matching branch of
        // onActivityResult.
        startActivityForResult(i, 2);
    }


    /**
     * onResult2 carries the profile JSON in data, and onResult3 carries a message to show. When
     * data is empty, neither userInfo nor the views change.
     */
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String resultCode, String resultString, String data) {
            if (!TextUtils.isEmpty(data)) {
                userInfo = gson.fromJson(data, FindUserInfoBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestOptions options = new RequestOptions()
                                .transform(new CircleTransform(getBaseContext()))
                                .centerInside();
                        Glide.with(getBaseContext()).load(userInfo.headPortraitUrl).apply(options).into(ivAvatar);
                        tvID.setText(userInfo.promoteCode);
                        // avatarUrl is seeded with the server's URL, so hasInfoChanged sees no
                        // avatar change until a new upload succeeds and replaces it.
                        avatarUrl = userInfo.headPortraitUrl;
                        if (userInfo.createTime != null && !userInfo.createTime.equals("")) {
                            // Only the first 10 characters of the creation timestamp are shown,
                            // which is its yyyy-MM-dd prefix.
                            tvRegisterTime.setText(userInfo.createTime.substring(0, 10));
                        }
                        tvUsername.setText(userInfo.userAccount);
                        tvNickname.setText(userInfo.nickName);
                        tvSex.setText((userInfo.sex == 0 ? "女" : "男"));
                        // The trimmed birthday is written back into userInfo, so the baseline
                        // matches the yyyy-MM-dd text that is displayed and that the picker
                        // produces. Without this, a longer stored value would differ from the
                        // label and always count as a change.
                        if (userInfo.birthday.length() > 10) userInfo.birthday = userInfo.birthday.substring(0, 10);
                        tvBrithday.setText(userInfo.birthday);
                        tvLevel.setText(userInfo.userLevelName);
                    }
                });

            }
        }

        @Override
        public void onResult3(String resultCode, String resultString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(resultString);
                }
            });
        }
    }


    /**
     * Checks the avatar URL, then the birthday, then the nickname, then the sex against the
     * labels. The first difference found returns true.
     */
    private boolean hasInfoChanged() {
        if (userInfo == null) {
            return false;
        }
        // 先确定头像
        if (!TextUtils.equals(userInfo.headPortraitUrl, avatarUrl)) {
            return true;
        }
        if (!userInfo.birthday.equals(tvBrithday.getText().toString())) {
            return true;
        }
        if (!userInfo.nickName.equals(tvNickname.getText().toString())) {
            return true;
        }
        String sex = tvSex.getText().toString();
        // Reports a change only when the label contradicts the stored code. For example, a stored
        // 1 with the label "女" gives true. A stored value other than 0 or 1 never counts as
        // changed.
        return (userInfo.sex == 1 && sex.equals("女")) || (userInfo.sex == 0 && sex.equals("男"));


    }

    // 有修改时校验并确认上传,否则直接退出
    public void tryExit() {
        // With no change, the screen closes at once. With a change that fails validation, it shows
        // a toast and stays open. Otherwise it asks before uploading.
        if (hasInfoChanged()) {
            if (validateInfo()) {
                showSubmitConfirmDialog();
            } else {
                showToast("信息不完整无法上传");
            }
        } else {
            finish();
        }
    }


    /**
     * Kept in a field so that both button listeners can dismiss the dialog. It is assigned before
     * show, so it is set by the time a button is pressed.
     */
    private PublicDialog confirmDialog;

    private void showSubmitConfirmDialog() {
        confirmDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("是否上传信息？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Declining dismisses the dialog and closes the screen, discarding the edits.
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                        submitInfo();
                    }
                }).create();

        confirmDialog.show();
    }


    private void submitInfo() {
        // Turns the label back into the 1 or 0 code, the same mapping that showSexEditor uses.
        String sex = tvSex.getText().toString().equals("男") ? "1" : "0";
        FormBody p = new FormBody.Builder()
                .add("accountId", "1")
                .add("headPortraitUrl", avatarUrl)
                .add("nickName", tvNickname.getText().toString())
                .add("sex", sex)
                .add("birthday", tvBrithday.getText().toString())
                .build();
        // On success it posts UserInfoChangedEvent, caches the avatar URL under "headPortraitUrl"
        // and closes. On failure it shows the server's message and also closes, so the edits are
        // dropped.
        StoreApi.updateUserInfo(p, new ResultCallback() {

            @Override
            public void onResult2(String code, String desc, String data) {
                postEvent(new UserInfoChangedEvent());
                PreferencesUtils.putString("headPortraitUrl", avatarUrl);
                finish();
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(desc);
                        finish();
                    }
                });
            }
        });
    }

    private void pickPhotoFromGallery() {
        // ImagePicker is a shared instance, so single-image mode with no camera tile and no crop
        // is set each time before the grid opens. Request code 0 sends the pick to the upload
        // branch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 0);
    }


    private void takePhoto() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Request code 1001 sends the capture to the camera branch, which reads the file path back
        // with getTakeImageFilePath.
        imagePicker.takePicture(this, 1001);
    }

    private void showBirthdayPicker() {
        // The picker allows dates from the year 1950 up to now.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1950, 1, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(new Date());
        Calendar nowDate = Calendar.getInstance();
        // An empty label, or one that fails to parse (the exception is caught), leaves nowDate at
        // the current time, so the picker opens on today.
        if (TextUtils.isEmpty(tvBrithday.getText())) {
            nowDate.setTime(new Date());
        } else {
            try {
                nowDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tvBrithday.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The type flags show only year, month and day. The chosen date is written as
                // yyyy-MM-dd, matching the trimmed baseline that hasInfoChanged compares against.
                tvBrithday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(minDate, maxDate)
                .build();
        pvTime.setDate(nowDate);
        pvTime.show();
    }

    /**
     * Requires a non-empty birthday, nickname and sex, no upload in progress and a non-empty
     * avatarUrl. Only the two avatar checks show a toast. An empty username is filled with "匿名"
     * and still passes; the username is not part of the submitted form.
     */
    private boolean validateInfo() {
        if (TextUtils.isEmpty(tvBrithday.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(tvNickname.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(tvSex.getText().toString())) {
            return false;
        }
        if (avatarUploading) {
            Toast.makeText(this, "头像正在上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            Toast.makeText(this, "头像未上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvUsername.getText().toString())) {
            tvUsername.setText("匿名");
            return true;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result hides the photo-source sheet first, including the results from the sex and
        // nickname editors.
        rltShowPhotoView.setVisibility(View.GONE);
        switch (requestCode) {
            case 0:
                // avatarUploading is set before the result code is checked. It is cleared in the
                // else branch and in both upload callbacks, so validateInfo blocks submission only
                // while an upload is pending.
                avatarUploading = true;
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    // The select limit is 1, so only element 0 of the returned list is used.
                    final ArrayList<ImageItem> fUpdatePicture = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestOptions options = new RequestOptions()
                                    .transform(new CircleTransform(getBaseContext()));
                            options.centerInside();
                            Glide.with(getBaseContext())
                                    .load(fUpdatePicture.get(0).path)
                                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                    .into(ivAvatar);
                        }

                    });

                    // Uploads the thumbnail file that ImageUtils2.saveThumbnail produces. On
                    // success, the returned URL replaces avatarUrl and becomes the change that
                    // hasInfoChanged detects. On failure, avatarUrl keeps its previous value.
                    QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(fUpdatePicture.get(0).path)),
                            new QiniuUploader.UploadCallback() {
                                @Override
                                public void onSuccess(String avatarUrl) {
                                    avatarUploading = false;
                                    PersonalInformationActivity.this.avatarUrl = avatarUrl;
                                }

                                @Override
                                public void onFailure() {
                                    avatarUploading = false;
                                    showToast("图片上传失败请重试");
                                }
                            });
                }else{
                    avatarUploading=false;
                    ToastUtils.showShort(this,"图片获取失败,请重新点击获取!");
                }
                break;
            case 1://性别修改回调
                // A reply without a "sex" extra falls back to 1, which is shown as "男".
                tvSex.setText(data.getIntExtra("sex", 1) == 1 ? "男" : "女");
                break;
            case 2:
                tvNickname.setText(data.getStringExtra("nickName"));
                break;
            case 1001:
                // A cancelled capture returns without touching avatarUploading or the sheet's
                // contents.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // An empty path skips the whole branch, so nothing is shown or uploaded.
                String absolutePath = ImagePicker.getTakeImageFilePath(this, "takeImageFile", "");
                if (!absolutePath.isEmpty()) {
                    final File file = new File(absolutePath);
                    ImagePicker.galleryAddPic(this, file); // 刷新相册
                    // Marked before the upload starts, so a submission attempted during the upload
                    // is refused by validateInfo.
                    avatarUploading = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RequestOptions options = new RequestOptions()
                                    .transform(new CircleTransform(getBaseContext()));
                            options.centerInside();
                            Glide.with(getBaseContext())
                                    .load(ImageUtils2.saveThumbnail(absolutePath))
                                    .apply(options)
                                    .into(ivAvatar);
                        }
                    });

                    QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(absolutePath)), new QiniuUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String avatarUrl) {
                            avatarUploading = false; //上传完成后
                            PersonalInformationActivity.this.avatarUrl = avatarUrl;
                        }

                        @Override
                        public void onFailure() {
                            avatarUploading = false; // 上传完成后
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("图片上传失败请重试");

                                }
                            });

                        }
                    });
                }
                break;

        }
    }

    /**
     * Routes the system back button through tryExit, so changed fields are offered for upload
     * instead of being dropped by a plain finish.
     */
    @Override
    public void onBackPressed() {
        tryExit();
    }
}
