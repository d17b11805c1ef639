/*
 * Uploads a file in two steps. It first asks the store server for an upload token and file name,
 * sending the file's extension. It then puts the file with the Qiniu UploadManager and reports
 * baseUrl plus fileName on success. A failed token request and a failed upload both end in
 * onFailure, and a null callback is skipped in both cases.
 */
package com.zalverix.store.utils;

import com.zalverix.store.MyApplication;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.TokenqiniuBean;

import java.io.File;
import okhttp3.FormBody;
import org.json.JSONObject;
import app.http.ResultCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛云上传工具类 — 封装文件上传至七牛云存储的完整流程
 */
public class QiniuUploader {

    /**
     * 上传回调接口
     */
    public interface UploadCallback {
        void onSuccess(String filePath);
        void onFailure();
    }

    public static void upload(String filePath, UploadCallback callback) {
        upload(new File(filePath), callback);
    }

    public static void upload(final File imageFile, final UploadCallback callback) {
        // Takes the text after the last dot, so "photo.jpg" gives "jpg"; with no dot, lastIndexOf
        // is -1 and the whole name is sent.
        String extension = imageFile.getName().substring(imageFile.getName().lastIndexOf(".") + 1);
        FormBody params = new FormBody.Builder()
                .add("extension", extension)
                .build();

        StoreApi.fetchQiniuToken(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                final TokenqiniuBean bean = MyApplication.gson.fromJson(data, TokenqiniuBean.class);
                Configuration.Builder builder = new Configuration.Builder();
                // A custom host (the debug host screen) takes the uploads too, at its /qiniu path.
                if (ApiUrls.hostType == ApiUrls.HOST_TYPE_CUSTOM) {
                    builder.zone(new FixedZone(new String[]{ApiUrls.resolveHost().replaceFirst("^https?://", "") + "/qiniu"}));
                }
                Configuration config = builder.build();
                // A new manager is built for each upload, so the zone choice follows the host type
                // at the time of the call.
                UploadManager uploadManager = new UploadManager(config);
                uploadManager.put(imageFile, bean.fileName, bean.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The reported URL is built from the token response, not from the key
                        // returned by the upload.
                        if (info.isOK()) {
                            if (callback != null) {
                                callback.onSuccess(bean.baseUrl + bean.fileName);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }, null);
            }

            @Override
            public void onResult3(String code, String desc) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
