/*
 * Collects an appeal reason and up to MAX_PICS pictures, uploads each picture as soon as it is
 * picked, and posts the reason with the uploaded keys when the user commits. localPics drives the
 * thumbnail grid, uploadedPics collects keys as uploads succeed, and pendingUploads counts uploads
 * still running. All three change only on the UI thread. commitAppeal refuses to send while any
 * upload is pending, and a failed upload removes its path from localPics.
 */
package com.zalverix.store.activity.integration;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.adapter.renwu.FeedbackPicAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QiniuUploader;

import java.io.File;
import java.util.ArrayList;

import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * Appeal against an exchange order. Extras: "order_sn", "mobile" and "real_name" from
 * IntegrationOrderDetailActivity, which reloads the order when this screen returns. The user
 * writes the reason and may add up to three pictures, which are uploaded as they are picked.
 */
public class IntegrationOrderAppealActivity extends MyBaseActivity {

    /**
     * Request code matched in onActivityResult. MAX_PICS also sets the grid's column count, so
     * three pictures fill one row.
     */
    private static final int REQUEST_PICK = 0;
    private static final int MAX_PICS = 3;

    ImageView iv_Back;
    EditText edt_AppealContent;
    ImageView iv_AppealCamera;
    Button btnCommit;
    RecyclerView rcv_show_pic;

    private String orderSn;
    private String mobile;
    private String realName;
    private FeedbackPicAdapter picAdapter;
    /**
     * Local paths in the order they were picked, as shown by the grid.
     */
    private final ArrayList<String> localPics = new ArrayList<>();
    /**
     * Upload keys in the order the uploads finish, which can differ from the pick order. They are
     * sent as imgs.
     */
    private final ArrayList<String> uploadedPics = new ArrayList<>();
    /**
     * Incremented before each upload starts and decremented in either callback, so zero means no
     * upload is in flight.
     */
    private int pendingUploads;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_order_appeal;
    }

    @Override
    protected void initData() {
        orderSn = getIntent().getStringExtra("order_sn");
        mobile = getIntent().getStringExtra("mobile");
        realName = getIntent().getStringExtra("real_name");
        picAdapter = new FeedbackPicAdapter(this);
        rcv_show_pic.setLayoutManager(new GridLayoutManager(this, MAX_PICS));
        rcv_show_pic.setAdapter(picAdapter);
    }

    /**
     * Handles iv_back, iv_appeal_camera and btn_commit; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_appeal_camera:
                openImagePicker();
                break;
            case R.id.btn_commit:
                commitAppeal();
                break;
            default:
                break;
        }
    }

    private void openImagePicker() {
        // Once three pictures are held, the picker is not opened.
        if (localPics.size() >= MAX_PICS) {
            showToast("最多上传" + MAX_PICS + "张图片");
            return;
        }
        // ImagePicker is shared, so its options are set again on every open. The limit is the room
        // left, so one held picture allows two more.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(MAX_PICS - localPics.size());
        imagePicker.setCrop(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode != REQUEST_PICK || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items == null) {
            return;
        }
        for (ImageItem item : items) {
            // Checks the cap again in case the picker returned more pictures than there is room
            // for.
            if (localPics.size() >= MAX_PICS) {
                break;
            }
            localPics.add(item.path);
            upload(item.path);
        }
        picAdapter.replacePics(localPics);
    }

    private void upload(String path) {
        pendingUploads++;
        // Uploads a thumbnail file made from the path, not the picked file itself.
        QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(path)), new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String key) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pendingUploads--;
                        uploadedPics.add(key);
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pendingUploads--;
                        // ArrayList.remove(Object) drops the first equal path. That frees a slot,
                        // so the picture can be picked again.
                        localPics.remove(path);
                        picAdapter.replacePics(localPics);
                        showToast("图片上传失败请重试");
                    }
                });
            }
        });
    }

    private void commitAppeal() {
        String content = edt_AppealContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写申诉内容");
            return;
        }
        // Committing waits for the uploads so imgs holds every key that succeeded. Failed pictures
        // have already left localPics.
        if (pendingUploads > 0) {
            showToast("图片上传中，请稍候");
            return;
        }
        // The button stays disabled until a reply comes, so a second tap cannot send the appeal
        // twice. It is re-enabled only on failure.
        btnCommit.setEnabled(false);
        showLoading2();
        // Missing extras are sent as empty strings. With no pictures, imgs is an empty string.
        FormBody params = new FormBody.Builder()
                .add("order_sn", orderSn == null ? "" : orderSn)
                .add("remark", content)
                .add("mobile", mobile == null ? "" : mobile)
                .add("real_name", realName == null ? "" : realName)
                .add("imgs", TextUtils.join(",", uploadedPics))
                .build();
        StoreApi.appealExchangeTrade(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast("申诉已提交");
                        // RESULT_OK tells the caller that the appeal was accepted.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        btnCommit.setEnabled(true);
                        showToast(desc);
                    }
                });
            }
        });
    }
}
