/*
 * Loads a share card for the merchant whose id arrives in the "storeId" intent extra, fills it
 * with the avatar, nickname, promote code, merchant name and a QR code, and lets the user share a
 * screenshot of that card. After a share, the server is told about it with the same merchantId and
 * the intent's "type" extra, and a toast is shown. That report is sent from the share SDK's
 * success callback and also from onActivityResult for request code 10103. Each network callback
 * first checks that the activity is neither finishing nor destroyed, then does its view work
 * through runOnUiThread.
 */
package com.zalverix.store.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.RenwuFindMerchantContentShareBean;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QrCodeUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * description 分享任务
 */
public class RenwuShareActivity extends MyBaseActivity {
  
  
  /**
   * Log tag, used only to print request and result codes in onActivityResult.
   */
  private static final String TAG = "RenwuShareActivity";
  @BindView(R.id.ivIcon)
  ImageView ivIcon;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvId)
  TextView tvId;
  @BindView(R.id.tvStoreName)
  TextView tvStoreName;
  @BindView(R.id.ivCode)
  ImageView ivCode;
  @BindView(R.id.lltRoot)
  LinearLayout lltRoot;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_renwu_share;
  }
  
  @Override
  protected int getActionBarLayoutId() {
    return 0;
  }
  
  @Override
  protected void initData() {
    // Kept in a field because the share report requests in onActivityResult and shareScreenshot
    // send it again as merchantId.
    storeId = getIntent().getStringExtra("storeId");
    loadShareInfo(storeId);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
  
  private String storeId;
  
  
  /**
   * Back closes the screen. Share captures whatever the card views hold at that moment, so a tap
   * before loadShareInfo has filled them shares the unfilled layout.
   */
  @OnClick({R.id.rltBack, R.id.rltShare})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rltBack:
        finish();
        break;
      case R.id.rltShare:
        shareScreenshot();
        break;
    }
  }
  
  /**
   * Sends merchantId as a form field. onResult2 gets the payload string, and onResult3 gets only a
   * code and a description, which is shown as a toast.
   */
  private void loadShareInfo(String storeId) {
    
    StoreApi.fetchMerchantContentShare(
            new FormBody.Builder()
                    .add("merchantId", storeId)
                    .build(),
            new ResultCallback() {
              @Override
              public void onResult2(String code, String desc, String data) {
    
    
                // Stops the callback from touching views once the activity is finishing or
                // destroyed, because the response can arrive after the user has left.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                  return;
                }
    
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
          
          // Turns the JSON payload into the share bean using the gson instance inherited from the
          // base activity.
          RenwuFindMerchantContentShareBean bean = gson.fromJson(data, RenwuFindMerchantContentShareBean.class);
          
          ImageUtils2.displayRoundedImage(bean.headPortraitUrl, 10, 15, R.drawable.blank, ivIcon);
          tvName.setText(bean.userNickName);
          // A promoteCode of "A12" is shown as "ID: A12".
          tvId.setText("ID: " + bean.promoteCode);
          tvStoreName.setText(bean.merchantName);
          
                    // The QR content is merchantUrl and merchantId joined with no separator, so
                    // "base?id=" and "88" encode "base?id=88".
                    ivCode.setImageBitmap(QrCodeUtils.createQrCode(RenwuShareActivity.this, bean.merchantUrl+bean.merchantId, null));
        }
    });
              }
    
    
              @Override
              public void onResult3(String code, String desc) {
    
    
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                  return;
                }
    
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
        }
    });
              }
            });
  }
  
  /**
   * Only request code 10103 triggers the share report. resultCode is logged but not checked, so
   * every return with that code is reported.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
    if (requestCode == 10103) {
      StoreApi.shareCallBack(
              new FormBody.Builder()
                      .add("merchantId", storeId)
                      .add("type", getIntent().getStringExtra("type")).build(),
              new ResultCallback() {
    
    
                @Override
                public void onResult2(String code, String desc, String data) {
      if (getBaseContext() == null || isFinishing() || isDestroyed()) {
        return;
      }
    
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
                      // Shows a fixed success text, whatever the code or description in the
                      // response.
                      ToastUtils.showShort(getBaseContext(), "分享成功");
                    }
                  });
                }
    
    
                @Override
                public void onResult3(String code, String desc) {
      if (getBaseContext() == null || isFinishing() || isDestroyed()) {
        return;
      }
    
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
                      ToastUtils.showShort(getBaseContext(), desc);
                    }
                  });
                }
              });
    }
  }
  
  /**
   * Turns the lltRoot card into a bitmap with ImageUtils.captureView, passing 2 as its second
   * argument, so the shared image matches what is on screen.
   */
  private void shareScreenshot() {
    
    UMImage img = new UMImage(RenwuShareActivity.this, ImageUtils.captureView(lltRoot, 2));
    
    
    // Opens the share panel with the screenshot. The display list limits the panel to the two
    // WeChat targets, chat and moments.
    new ShareAction(RenwuShareActivity.this)
            .withMedia(img)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {
    
              }
    
    
              // The share is reported to the server only on success. onStart, onError and onCancel
              // do nothing, so a failed or cancelled share sends no report and shows no toast.
              @Override
              public void onResult(SHARE_MEDIA share_media) {
    
    
                StoreApi.shareCallBack(
                        new FormBody.Builder()
                                .add("merchantId", storeId)
                                .add("type", getIntent().getStringExtra("type")).build(),
                        new ResultCallback() {
              
              
                          @Override
                          public void onResult2(String code, String desc, String data) {
                            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                              return;
                            }
              
                            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                ToastUtils.showShort(getBaseContext(), "分享成功");
                              }
                            });
                          }
              
              
                          @Override
                          public void onResult3(String code, String desc) {
                            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                              return;
                            }
              
                            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                ToastUtils.showShort(getBaseContext(), desc);
                              }
                            });
                          }
                        });
              }
    
    
              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    
              }
    
    
              @Override
              public void onCancel(SHARE_MEDIA share_media) {
    
              }
            })
            .open();
    
    
  }
}
