/*
 * Shows the user's QR codes as pages of a ViewPager and shares a screenshot of the pager. Loading
 * is a chain: initData requests storage permissions and the code list, CodeListCallback parses the
 * list and requests user info, and UserInfoCallback builds one CodeFragment per code with a QR
 * bitmap from createQrCodeWithLogo, fills headPortraitUrl, userAccount and nickName, and installs
 * the adapter. Sharing starts in onViewClicked on a worker thread, which calls saveScreenshot to
 * capture the pager on the UI thread and write a PNG, then opens the share panel, whose outcome
 * arrives at shareListener.
 */
package com.zalverix.store.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.zalverix.store.fragment.code.CodeFragment;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.QrCodeUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.FormBody;

/**
 * Other screens open this activity through this router path rather than by class name.
 */
@Route(path = "/mine/qrcode")
public class NewCodeActivity extends MyBaseActivity {
  private static final String TAG = "NewCodeActivity";

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  private FragmentListAdapter pagerAdapter;
  /**
   * Written on the share worker thread and read inside the runnable it posts to the UI thread; an
   * empty string means no screenshot file was produced.
   */
  String shareImagePath = "";
  public String headPortraitUrl;
  public String userAccount;
  public String nickName;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_code;
  }

  @Override
  protected int getTitleLayoutId() {
    return 0;
  }

  @Override
  protected void initData() {
    // The permission request returns at once; the code list fetch below starts without waiting for
    // the user's answer.
    requestStoragePermissions();

    FormBody formBody = new FormBody.Builder().build();
    StoreApi.fetchOrCodeGenerate(formBody, new CodeListCallback());
  }

  private class CodeListCallback implements ResultCallback {
    @Override
    public void onResult2(String code, String desc, String data) {
      // Responses that arrive after the activity has started finishing are dropped before any UI
      // work.
      if (isFinishing()) {
        return;
      }

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The parsed list is handed to the next request, so pages are built only after both
          // responses have arrived.
          final ArrayList<CodeBean> beanList = JsonUtils.parseList(data, CodeBean.class);

          FormBody formBody = new FormBody.Builder().add("accountId", "1").build();

          StoreApi.fetchUserInfo(formBody, new UserInfoCallback(beanList));
        }
      });
    }

    @Override
    public void onResult3(String code, String desc) {
      if (isFinishing()) {
        return;
      }

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }
  }

  private class UserInfoCallback implements ResultCallback {
    public ArrayList<CodeBean> beans = new ArrayList<>();

    public UserInfoCallback(ArrayList<CodeBean> beans) {
      this.beans = beans;
    }

    @Override
    public void onResult2(String code, String desc, String data) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Empty user data leaves the pager without an adapter and shows no message.
          if (!TextUtils.isEmpty(data)) {
            FindUserInfoBean infoBean = gson.fromJson(data, FindUserInfoBean.class);
            headPortraitUrl = infoBean.headPortraitUrl;

            // Decoded once and passed to every QR bitmap built in the loop.
            Bitmap logoBitmap = BitmapFactory.decodeResource(NewCodeActivity.this.getResources(), R.drawable.logo);

            ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

            // Pages follow the order of the parsed list; an empty list installs an adapter with no
            // pages.
            for (CodeBean codeBean : beans) {
              CodeFragment codeFragment = new CodeFragment();

              codeFragment.setData(QrCodeUtils.createQrCodeWithLogo(NewCodeActivity.this, codeBean.qrcode, logoBitmap), codeBean);
              fragmentArrayList.add(codeFragment);
            }

            userAccount = infoBean.userAccount;
            nickName = infoBean.nickName;

            pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
            // Keeps every page alive so swiping never recreates a fragment; ViewPager raises
            // values below 1 to 1, so an empty list still gives a limit of 1.
            viewPager.setOffscreenPageLimit(fragmentArrayList.size());
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setFragments(fragmentArrayList);
          }
        }
      });
    }

    @Override
    public void onResult3(String code, String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }
  }

  @OnClick({R.id.rltBack, R.id.rltShare})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rltBack:
        finish();
        break;
      case R.id.rltShare:
        // The loading indicator is hidden on both outcomes of the posted runnable below: the early
        // return on an empty path and after the share panel opens.
        showLoading2();

        new Thread(new Runnable() {
          @Override
          public void run() {
            // The file write and gallery insert run on this worker thread; only the view capture
            // inside saveScreenshot is posted back to the UI thread.
            shareImagePath = saveScreenshot();

            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (TextUtils.isEmpty(shareImagePath)) {
                  hideLoading2();
                  return;
                }
                UMImage image = new UMImage(NewCodeActivity.this,
                  ImageUtils.decodeBitmap(shareImagePath, 2));

                image.compressFormat = Bitmap.CompressFormat.PNG;

                // Only the two WEIXIN platforms are offered; success, error and cancel are
                // reported to shareListener.
                new ShareAction(NewCodeActivity.this)
                  .withMedia(image)
                  .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                  .setCallback(shareListener)
                  .open();

                // Runs right after the panel opens, not when sharing completes.
                hideLoading2();
              }
            });
          }
        }).start();

        break;
    }
  }

  public String saveScreenshot() {
    File tempFile = null;
    String filePath = "";
    final View dView = viewPager;      //要截图的界面
    FutureTask<Bitmap> capture = new FutureTask<>(new Callable<Bitmap>() {
      @Override
      public Bitmap call() {
        // Switching the cache off first discards any earlier cached bitmap, so buildDrawingCache
        // renders the page as it looks now.
        dView.setDrawingCacheEnabled(false);
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap cache = dView.getDrawingCache();
        // A null cache, for example from a view with zero width or height, yields null and makes
        // saveScreenshot return an empty path.
        return cache == null ? null : cache.copy(cache.getConfig(), false);
      }
    });
    // The view is only touched on the UI thread; the file write uses a private copy.
    runOnUiThread(capture);
    Bitmap bmp = null;
    try {
      // Blocks until the UI thread has run the capture; an interruption or a failure inside it
      // leaves bmp null.
      bmp = capture.get();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (bmp != null) {
      try {
        // 获取内置SD卡路径
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        // 图片文件路径
        filePath = sdCardPath + "/" + java.lang.Long.toString(System.currentTimeMillis()) + "screenshot.png";
        // With currentTimeMillis at 12345 the path is sdCardPath + "/12345screenshot.png".
        tempFile = new File(filePath);

        FileOutputStream os = new FileOutputStream(tempFile);

        bmp.compress(Bitmap.CompressFormat.PNG, 10, os);
        os.flush();
        os.close();
      } catch (Exception e) {
        e.printStackTrace();
        // Both are reset so the caller gets an empty path and the gallery steps below are skipped.
        tempFile = null;
        filePath = "";
      }
    }
    // Reached with tempFile null when no bitmap was captured or writing failed; filePath is then
    // empty.
    if (tempFile == null) {
      return filePath;
    }
    // 把文件插入到系统图库
    try {
      // A failure to add the image to the gallery is only logged; the saved file's path is still
      // returned and used for sharing.
      MediaStore.Images.Media.insertImage(getBaseContext().getContentResolver(),
        tempFile.getAbsolutePath(), "二维码", null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    // 保存图片后发送广播通知更新数据库
    Uri uri = Uri.fromFile(tempFile);
    getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

    return filePath;
  }

  //微信分享的结果回调
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      Log.d(TAG, "platform" + platform);
      Toast.makeText(NewCodeActivity.this.getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      Toast.makeText(NewCodeActivity.this.getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
      if (t != null) {
        Log.d(TAG, "throw:" + t.getMessage());
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Log.d(TAG, "onCancel");
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    requestStoragePermissions();
    // The share SDK needs this result forwarded to finish and fire shareListener.
    // requestStoragePermissions checks permissions again after returning.
    UMShareAPI.get(NewCodeActivity.this).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * This only requests the storage permissions, and only when either one is missing on API 23+.
   */
  private void requestStoragePermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
        // This is true after an earlier denial that did not choose never to be asked again; the
        // toast is shown and the request below is still made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          //已经拒绝过一次
          ToastUtils.showShort(this, "您已经拒绝过一次");
        }
        String mPermissionList[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // 123 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(this, mPermissionList, 123);
      }
    }
  }
}
