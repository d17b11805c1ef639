/*
 * Shows a full-screen task-reward dialog with a spinning ring and a shareable card. show2 loads
 * the background into the root layout and sends two StoreApi requests: share info for the task,
 * which stores shareBean and fills the name, info text and a rounded image from shareBean.phone,
 * and a code whose first qrcode string is drawn as a QR image with the app logo. btn1 opens
 * RenwuMainActivity and posts a page-switch event, btn2 shares a capture of the card once
 * shareBean is loaded, and btnCancel dismisses. Callbacks update views only through the owner
 * activity's UI thread, and only while that activity is present and not finishing.
 */
package com.zalverix.store.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuMainActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.bean.renwu.RenwuMainPageSwitchEvent;
import com.zalverix.store.bean.renwu.RenwuShareBean;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.QrCodeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import app.utils.ToastUtils;
import okhttp3.FormBody;
import app.http.ResultCallback;

public class RenwuAwardDialog extends FullScreenDialog implements View.OnClickListener {

    private RelativeLayout rootLayout;

    public RenwuAwardDialog(@NonNull Context context) {
        super(context);
    }

    public RenwuAwardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_renwu_arrard_type2;
    }

    @Override
    public void initViews(View view, Context context) {
        bindShareViews(view);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rltBg);

        Button btn1 = (Button) view.findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) view.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        ImageView ivRing = (ImageView) view.findViewById(R.id.ivRing);
        startRotateAnimation(ivRing);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Does not call show() itself. rootLayout is null until initViews has run, in which case the
     * background is skipped while both requests are still sent.
     */
    public void show2(String bgUrl, String taskId) {
        if (rootLayout != null) {
            ImageUtils2.loadUrlInto(getContext(), rootLayout, bgUrl);
        }
        loadShareInfo(taskId);
        // The code request sends an empty form; its result goes to QrCodeCallback.
        StoreApi.fetchOrCodeGenerate(new FormBody.Builder().build(), new QrCodeCallback());
    }

    @Override
    public void onDialogReady() {

    }

    private ImageView shareIconView;
    private TextView shareNameView;
    private TextView shareInfoView;
    private ImageView shareCodeView;
    private NestedScrollView scrollRoot;
    /**
     * Null until the share-info request succeeds; btn2 checks it before sharing.
     */
    private RenwuShareBean shareBean;
    private ObjectAnimator rotateAnimator;

    @Override
    protected void onStart() {
        super.onStart();
        // cancel() in onStop leaves isStarted() false, so a stopped and restarted dialog spins
        // again from 0 degrees.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    private void bindShareViews(View view) {
        shareIconView = view.findViewById(R.id.ivShareIcon);
        shareNameView = view.findViewById(R.id.tvShareName);
        scrollRoot = view.findViewById(R.id.scrollRoot);
        shareInfoView = view.findViewById(R.id.tvShareInfo);
        shareCodeView = view.findViewById(R.id.ivShareCord);
    }

    /**
     * One full turn every 1000 ms, repeated while the dialog is shown; cancelled in onStop.
     */
    private void startRotateAnimation(ImageView ring) {
        // With no interpolator set, the default one eases in and out within each turn.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ring, "rotation", 0f, 360f);
        rotateAnimator = animator;
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // With no owner activity, or one finishing or destroyed, the tap does nothing and
                // the dialog stays open.
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    Activity activity = getOwnerActivity();
                    activity.startActivity(new Intent(activity, RenwuMainActivity.class));

                    // Posted on the default EventBus after the activity is started, with page
                    // index 0.
                    EventBus.getDefault().post(new RenwuMainPageSwitchEvent(0));

                    dismiss();
                }
                break;
            case R.id.btn2:
                if (shareBean != null) {
                    shareToWeixin();
                } else {
                    ToastUtils.showSingle(getOwnerActivity(), "获取信息失败，请稍后重试");
                }

                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    private void shareToWeixin() {
        // ImageUtils.captureScrollView renders scrollRoot, the card filled by loadShareInfo and
        // QrCodeCallback, into the shared image; the share panel offers only WEIXIN and
        // WEIXIN_CIRCLE, and the dialog is dismissed right after the panel opens.
        UMImage image = new UMImage(getOwnerActivity(), ImageUtils.captureScrollView(scrollRoot, 2));
        new ShareAction(getOwnerActivity())
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();

        dismiss();
    }

    private void loadShareInfo(String taskId) {
        StoreApi.fetchUserSareInfo(new FormBody.Builder().add("taskId", taskId).build(),
                new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        // Results are dropped when there is no live owner activity; otherwise
                        // parsing and view updates run on its UI thread, the same thread on which
                        // btn2's click reads shareBean.
                        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                            getOwnerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareBean = new Gson().fromJson(data, RenwuShareBean.class);

                                    shareNameView.setText(shareBean.userName);
                                    shareInfoView.setText(shareBean.practicality);

                                    ImageUtils2.displayRoundedImage(shareBean.phone, 10, 15, R.drawable.blank,
                                            shareIconView);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResult3(final String code, final String desc) {
                        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                            getOwnerActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showSingle(getOwnerActivity(), desc);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Result handler for the code request started in show2; like the share-info callback, it
     * touches views only through the owner activity's UI thread.
     */
    private class QrCodeCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, final String data) {
            if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first CodeBean's qrcode is rendered, with R.drawable.logo
                        // decoded and passed to QrCodeUtils.createQrCode; a null or empty list
                        // leaves shareCodeView unchanged.
                        ArrayList<CodeBean> beanList = JsonUtils.parseList(data , CodeBean.class);
                        if (beanList != null && beanList.size() != 0) {
                            shareCodeView.setImageBitmap(QrCodeUtils.createQrCode(getOwnerActivity(), beanList.get(0).qrcode,
                                    BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.drawable.logo)));
                        }
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingle(getOwnerActivity().getBaseContext(), desc);
                    }
                });
            }
        }
    }

}
