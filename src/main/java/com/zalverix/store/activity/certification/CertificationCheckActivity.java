/*
 * Shows a user's real-name certification record (name, ID number and up to three ID images) and
 * offers a support-contact dialog. initData fills the image-view array, then starts two
 * independent requests: one stores service contact info in gfInfor, the other parses the
 * certification detail and renders it through fillDetail. Each callback returns early once the
 * activity is finishing or destroyed, and does its parsing and view work inside runOnUiThread.
 * Tapping an image opens the image browser with every collected URL and the tapped index. The
 * headset action shows the dialog only after the service info has arrived.
 */
package com.zalverix.store.activity.certification;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.CommodityGoodsBrowseActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.certification.CertificationDetail;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.util.ArrayList;

public class CertificationCheckActivity extends MyBaseActivity {

    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    private CertificationDetail certificationDetail;
    /**
     * Ordered front, back, hand; fillDetail puts the i-th comma-separated URL into the i-th view,
     * so a fourth URL would overrun this array.
     */
    private ImageView[] imageViews;
    /**
     * Collects URLs in display order for the image browser, whose position extra indexes into it;
     * fillDetail appends without clearing.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Null until the service-info request succeeds; showContactDialog does nothing while it is
     * null.
     */
    private GFInforBean gfInfor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_check;
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public int getActionIconResId() {
        return R.drawable.ic_headset;
    }

    @Override
    protected void initData() {
        // Built before the requests start, so fillDetail can index the views whenever the detail
        // arrives.
        imageViews = new ImageView[]{ivFront, ivBack, ivHand};

        // Sent with an empty form body; its result only sets gfInfor and touches no views, so the
        // two responses may arrive in either order.
        StoreApi.fetchOfficialService(new FormBody.Builder().build(), new GfInforCallback());

        loadDetail();
        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);
    }

    private void loadDetail() {
        StoreApi.selectCertificationDetailNoVerify(new ResultCallback() {
            @Override
            public void onResult2(String data, String desc, String resultJson) {
                // A late response after the screen has closed is dropped here instead of updating
                // views of a finished activity.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parses the full resultJson rather than the data argument.
                        certificationDetail = gson.fromJson(resultJson, CertificationDetail.class);
                        fillDetail();
                    }
                });
            }

            @Override
            public void onResult3(String data, String desc) {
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

    private void fillDetail() {
        tvName.setText(certificationDetail.realName);
        tvCode.setText(certificationDetail.idCard);
        // For "a,b", strs is [a, b]: views 0 and 1 load and become visible while the hand view
        // keeps its layout visibility. An empty idCardUrl splits to one empty element, so the
        // check below skips loading entirely.
        String[] strs = certificationDetail.idCardUrl.split(",");
        if (!certificationDetail.idCardUrl.equals("")) {
            for (int i = 0; i < strs.length; i++) {
                ImageUtils2.loadUrlInto(getBaseContext(), imageViews[i], strs[i]);
                imageUrls.add(strs[i]);
                // Each view is made visible only once a URL has been assigned to it.
                imageViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.rltBack, R.id.iv_action1, R.id.ivFront, R.id.ivBack, R.id.ivHand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.iv_action1:
                showContactDialog();
                break;
            case R.id.ivFront:
                Intent frontIntent = new Intent(getBaseContext(), CommodityGoodsBrowseActivity.class);
                // Passed as a string; "0" matches this image's index in imageUrls when URLs are
                // loaded in order. The same list goes with each of the three images.
                frontIntent.putExtra("position", "0");
                frontIntent.putStringArrayListExtra("urls", imageUrls);
                startActivity(frontIntent);
                break;
            case R.id.ivBack:
                Intent backIntent = new Intent(getBaseContext(), CommodityGoodsBrowseActivity.class);
                backIntent.putExtra("position", "1");
                backIntent.putStringArrayListExtra("urls", imageUrls);
                startActivity(backIntent);
                break;
            case R.id.ivHand:
                Intent handIntent = new Intent(getBaseContext(), CommodityGoodsBrowseActivity.class);
                handIntent.putExtra("position", "2");
                handIntent.putStringArrayListExtra("urls", imageUrls);
                startActivity(handIntent);
                break;
        }
    }


    /**
     * Opens only when gfInfor is set. The chat helper is set up with the phone and service id
     * before the dialog appears, and the online-chat button uses it.
     */
    private void showContactDialog() {
        if (gfInfor != null) {
            ImChatHelper toImChatPage = new ImChatHelper();
            toImChatPage.setServiceInfo(gfInfor.phone, gfInfor.serviceId);
            PublicDialog.Builder publicDialogView = new PublicDialog.Builder(CertificationCheckActivity.this, PublicDialog.STYLE_VALUE_ERROR);
            publicDialogView.setMessage(" " + "平台客服热线" + "\n" + gfInfor.phone)
                    .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //在线客服
                            if (LoginManager.getInstance().isLoggedIn()) {
                                toImChatPage.openChat(CertificationCheckActivity.this.activity, gfInfor.phone);
                            } else {
                                ActivityNavigator.checkLogin(CertificationCheckActivity.this.activity);
                            }
                        }
                    }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //拨打热线电话
                    StringUtils.dialPhone(CertificationCheckActivity.this, gfInfor.phone, 0);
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
     * Handles the service-info request: success stores the parsed bean, failure shows desc as a
     * toast and leaves gfInfor null, so the headset action keeps doing nothing.
     */
    private class GfInforCallback implements ResultCallback {

        @Override
        public void onResult2(String data, String desc, String resultJson) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Written on the UI thread, the same thread where showContactDialog reads it.
                    gfInfor = gson.fromJson(resultJson, GFInforBean.class);
                }
            });
        }

        @Override
        public void onResult3(String data, String desc) {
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
