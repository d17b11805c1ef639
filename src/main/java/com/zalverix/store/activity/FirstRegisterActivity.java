/*
 * Shows a pager of registration share QR codes and shares a screenshot of the visible page to
 * WeChat through UMeng. initData asks for storage permissions and requests the code list.
 * UserInfoCallback parses that list into CodeBean objects and requests user info.
 * ShareCodeCallback keeps the list and builds one RegistShareCodeFrament per code, each with a QR
 * bitmap made from the code and the logo drawable. Sharing writes the pager's drawing cache to a
 * PNG on external storage, adds it to the gallery and hands a compressed copy to ShareAction.
 */
package com.zalverix.store.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;
import com.zalverix.store.adapter.FragmentListAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.fragment.code.RegistShareCodeFrament;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.QrCodeUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FirstRegisterActivity extends MyBaseActivity {
    @BindView(R.id.rltShare)
    RelativeLayout rltShare;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;

    /**
     * Set from the user-info response in ShareCodeCallback. Null until that response arrives with
     * data.
     */
    public String headPortraitUrl;
    public String nickName;

    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_register;
    }

    @Override
    protected void initData() {
        // The permission request is not awaited, so the fetch below starts whether or not access
        // is granted.
        requestStoragePermission();

        // An empty form is posted. The result lands in UserInfoCallback, which starts the second
        // request.
        StoreApi.fetchOrCodeGenerate(new FormBody.Builder().build(), new UserInfoCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltShare, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltShare:
                // The capture runs on the click itself, so it shows whichever page the pager
                // displays at that moment.
                String imagePath = saveScreenshot();
                UMImage image = new UMImage(FirstRegisterActivity.this, ImageUtils.compressImage(imagePath,2));
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // The share panel offers only WeChat and WeChat Moments, and the outcome is
                // reported to shareListener.
                new ShareAction(FirstRegisterActivity.this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            case R.id.rltBack:
                finish();
                break;
        }
    }

    /**
     * Reports outcomes only. Success and error each show a toast naming the platform, cancel is
     * only logged, and start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(tag, "platform" + platform);

            Toast.makeText(getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d(tag, "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(tag, "onCancel");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking again here means a return from any started activity, including the settings
        // screen from openAppSettings, asks again if access is still missing.
        requestStoragePermission();
        // Passed to UMeng so its share flow receives the results of activities it started.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    private void requestStoragePermission() {//先判断有没有权限 ，没有就在这里进行权限的申请
        // Runtime permission requests exist only from API 23, so below that nothing is asked here.
        if (Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // The rationale check is true only after an earlier denial. The toast then
                // appears, and the request below is made in either case.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ToastUtils.showShort(this, "您已经拒绝过一次");
                }

                String[] mPermissionList = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                // 123 is the request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, mPermissionList,123);
            }
        }
    }

    // 截取viewPager保存为图片并加入相册，返回图片路径
    public String saveScreenshot() {

        View dView = viewPager;
        // Turning the cache off first discards any earlier bitmap, so the capture shows the
        // current page, not a stale one.
        dView.setDrawingCacheEnabled(false);
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        File file = null;
        String filePath = "";
        // getDrawingCache can return null. In that case file stays null and the method returns
        // without writing or touching the gallery.
        if (bmp != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                filePath = sdCardPath + "/" + Long.toString(System.currentTimeMillis()) + "screenshot.png";
                file = new File(filePath);
                FileOutputStream os = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 10, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (file != null) {
                    file.delete();
                }
                filePath = "";
                file = null;
            }
        }
        if (file == null) {
            return filePath;
        }
        try {
            // MediaStore adds the image to the gallery under the title given here. A missing file
            // only logs the error.
            android.provider.MediaStore.Images.Media.insertImage(getBaseContext().getContentResolver(), file.getAbsolutePath(), "二维码", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The broadcast also asks the media scanner to index the written file at its own path.
        getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return filePath;
    }


    /**
     * First step of the request chain. On success it parses the code list, then on the UI thread
     * requests user info and passes the list on inside a ShareCodeCallback.
     */
    private class UserInfoCallback implements ResultCallback{
        @Override
        public void onResult2(String code, String desc, final String data) {
            // A result that arrives once the activity is finishing is dropped, so the chain stops
            // there.
            if (!FirstRegisterActivity.this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> beanList = JsonUtils.parseList(data, CodeBean.class);
                        FormBody formBody = new FormBody.Builder()
                                .add("accountId", "1")
                                .build();
                        StoreApi.fetchUserInfo(formBody, new ShareCodeCallback(beanList));
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (!FirstRegisterActivity.this.isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Only the first result is checked, which corresponds to WRITE_EXTERNAL_STORAGE in the
            // requested array. A grant needs nothing more here: sharing starts only from rltShare.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                openAppSettings();
                ToastUtils.showShort(this, "权限被禁止，请在权限管理中打开权限！");
            }
        }
    }

    //用来前往手机当前应用的权限设置
    private void openAppSettings() {
        // Opens this package's app-details settings screen. FLAG_ACTIVITY_NEW_TASK launches it as
        // a separate task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }
    /**
     * Second step of the chain. It holds the code list from the first response so the pages can be
     * built once user info arrives.
     */
    private class ShareCodeCallback implements ResultCallback {

        public ArrayList<CodeBean> codeBeans = new ArrayList<>();

        public ShareCodeCallback(ArrayList<CodeBean> beanList) {
            codeBeans = beanList;
        }

        @Override
        public void onResult2(String code, String desc, final String data) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pages are built only when user info has data. With empty data the pager gets
                    // no adapter.
                    if (!TextUtils.isEmpty(data)) {
                        // gson is inherited from the base activity, and the parsed name and
                        // portrait URL go into the activity's public fields.
                        FindUserInfoBean dat = gson.fromJson(data, FindUserInfoBean.class);
                        headPortraitUrl =dat.headPortraitUrl;
                        nickName =dat.nickName;

                        // The logo is decoded once and reused for every QR code in the loop.
                        Bitmap logo = BitmapFactory.decodeResource(getResources(),R.drawable.logo);
                        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
                        for (CodeBean codeBean : codeBeans) {
                            RegistShareCodeFrament fragment = new RegistShareCodeFrament();
                            fragment.setData(QrCodeUtils.createQrCode(FirstRegisterActivity.this,codeBean.qrcode,logo), codeBean);
                            fragmentArrayList.add(fragment);
                        }
                        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
                        // The offscreen limit equals the page count so every page stays created.
                        // For example, three codes keep all three fragments alive while swiping.
                        viewPager.setOffscreenPageLimit(fragmentArrayList.size());
                        viewPager.setAdapter(pagerAdapter);
                        pagerAdapter.setFragments(fragmentArrayList);
                    }
                }
            });

        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }
}
