/*
 * Full-screen update prompt that shows the new version's size and notes, downloads the APK on
 * demand and opens the system installer once the download succeeds. The caller must pass a
 * DownloadInfo and an UpdateBean through setUpdateData first, because onDialogReady reads
 * updateBean and the start button reads downloadInfo. After initViews wires the views, the
 * start/stop button toggles between starting an AllenVersionChecker download and cancelling the
 * library's missions, while the download callbacks drive the progress bar, the failure reset and
 * installation. Each handler reached from those callbacks first returns if the owner activity is
 * missing, finishing or destroyed.
 */
package com.zalverix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.utils.ToastUtils;

import com.zalverix.store.R;
import com.zalverix.store.bean.DownloadInfo;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.widget.UpdateProgressBar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.androidkun.breakpoints.event.EventMessage;

/**
 * @Description:     更新提示弹窗
 */
public class UpdateDialog extends FullScreenDialog {

    private TextView versionNameText;

    /**
     * 安装包大小
     */
    private TextView versionSizeText;

    /**
     * 暂停或下载按钮
     */
    private ImageView startStopButton;

    /**
     * 进度条父容器
     */
    private LinearLayout seekBarContainer;

    /**
     * 进度条
     */
    private UpdateProgressBar progressBar;

    /**
     * 升级提示父容器
     */
    private RelativeLayout updateInfoContainer;

    /**
     * 升级信息说明
     */
    private TextView updateInfoText;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    public static final int UPDATE_STATUS_CODE = 1;

    /**
     * Supplies startDownload with its URL and takes the start or pause state text on each toggle
     * of the button.
     */
    private DownloadInfo downloadInfo;


    /**
     * Must be set through setUpdateData before onDialogReady runs, which dereferences it without a
     * null check.
     */
    private UpdateBean updateBean;

    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }

    /**
     * Looks up every view in dialog_update and gives the cancel and start/stop buttons separate
     * ButtonClickListener instances, which share one switch on view id.
     */
    @Override
    public void initViews(View contentView, Context context) {
        versionNameText = contentView.findViewById(R.id.tvVersionName);
        versionSizeText = contentView.findViewById(R.id.tvVersionSize);
        startStopButton = contentView.findViewById(R.id.ctvStartOrStop);
        startStopButton.setOnClickListener(new ButtonClickListener());
        seekBarContainer = contentView.findViewById(R.id.lltSeekBarContainer);
        progressBar = contentView.findViewById(R.id.progressBar);
        updateInfoContainer = contentView.findViewById(R.id.rltUpdateInfoList);
        updateInfoText = contentView.findViewById(R.id.tvUpdateInfoList);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new ButtonClickListener());

        updateInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar.setMax(100);
        Drawable drawableIndicator = ContextCompat.getDrawable(context, R.drawable.update_indication_msg);
        // The indicator's bounds are its intrinsic size widened by 5 pixels; for example, a 40x20
        // drawable gets bounds from 0,0 to 45,20.
        Rect bounds = new Rect(0, 0, drawableIndicator.getIntrinsicWidth() + 5, drawableIndicator.getIntrinsicHeight());
        drawableIndicator.setBounds(bounds);
        progressBar.setmDrawableIndicator(drawableIndicator);
        // The bar starts at 10, and updateProgress ignores values of 10 or less, so the bar never
        // drops below this starting point.
        progressBar.setProgress(10);
        progressBar.setOffset(10);
    }

    /**
     * Back presses and outside taps cannot cancel the dialog. When forceUpdate is 1 the cancel
     * button is removed, so no control in the dialog closes it; any other value, such as 0, keeps
     * Cancel visible.
     */
    @Override
    public void onDialogReady() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        versionSizeText.setText("版本大小：" + updateBean.fileSize + "M");
        updateInfoText.setText(updateBean.versionDescribe);
        if (updateBean.forceUpdate == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }


    public void setUpdateData(DownloadInfo downloadInfo, UpdateBean updateBean) {
        this.downloadInfo = downloadInfo;
        this.updateBean = updateBean;
    }

    /**
     * Starts a download-only mission for downloadInfo's URL with forced redownload; the APK
     * listener drives all visible progress, while the custom dialog listener hands this dialog to
     * the library and only logs.
     */
    private void startDownload() {
        UIData uiData = UIData.create();
        uiData.setTitle("");
        uiData.setContent("");
        AllenVersionChecker.getInstance().downloadOnly(UIData.create().setDownloadUrl(downloadInfo.getUrl()))
                .setForceRedownload(true)
                .setApkDownloadListener(new APKDownloadListener() {

                    @Override
                    public void onDownloading(int progress) {
                        // A progress of 0 counts as the start of a download and shows the start
                        // toast on each such callback.
                        if (progress == 0) {
                            showDownloadStart();
                        }
                        updateProgress(progress);
                        Log.e("downloading", "progress: " + progress);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        installApk(file);
                    }

                    @Override
                    public void onDownloadFail() {
                        showDownloadFailed();
                    }
                }).setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                // Returning this dialog makes the library use it as its downloading dialog instead
                // of building one.
                return UpdateDialog.this;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                //进度条的实时进度
                Log.e("downloading2", "progress: " + progress);
            }
        }).executeMission(getContext());
    }

    /**
     * Receives breakpoints-library events on the main thread while this dialog is registered with
     * EventBus; types 4 and 7 reuse the start and failure handlers, 8 shows a pause toast, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage event) {
        switch (event.getType()) {
            case 4:

                showDownloadStart();
                break;
            case 7:
                showDownloadFailed();
                break;
            case 8:
                if (getOwnerActivity() == null
                        || getOwnerActivity().isFinishing()
                        || getOwnerActivity().isDestroyed()) {
                    return;
                } else {
                    ToastUtils.showShort(getContext(), "下载暂停");
                }
                break;
        }
    }

    /**
     * Resets the view to the release notes and marks the button inactive so the next tap starts a
     * new download; if the owner activity is gone, the early return skips this reset as well.
     */
    private void showDownloadFailed() {
        if (getOwnerActivity() == null
                || getOwnerActivity().isFinishing()
                || getOwnerActivity().isDestroyed()) {
            return;
        } else {
            ToastUtils.showShort(getContext(), "下载失败");
        }
        seekBarContainer.setVisibility(View.GONE);
        updateInfoContainer.setVisibility(View.VISIBLE);
        startStopButton.setActivated(false);
    }

    private void installApk(File file) {
        if (getOwnerActivity() == null
                || getOwnerActivity().isFinishing()
                || getOwnerActivity().isDestroyed()) {
            return;
        } else {
            ToastUtils.showShort(getContext(), "下载完成");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above M (API 23) the APK is passed as a FileProvider content URI with a read grant; API
        // 23 and below receive a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { //判读版本是否在7.0以上
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths, and nothing here catches it.
            Uri apkUri = FileProvider.getUriForFile(getOwnerActivity(), "com.zalverix.store.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startIntentSafely(intent);
    }

    /**
     * Ignores values at or below the starting 10: progress 5 leaves the bar at 10, while progress
     * 42 sets it to 42.
     */
    private void updateProgress(int progress) {
        if (getOwnerActivity() == null
                || getOwnerActivity().isFinishing()
                || getOwnerActivity().isDestroyed()) {
            return;
        }
        if (progress > 10) {
            progressBar.setProgress(progress);
        }
    }

    private void showDownloadStart() {
        if (getOwnerActivity() == null
                || getOwnerActivity().isFinishing()
                || getOwnerActivity().isDestroyed()) {
            return;
        } else {
            ToastUtils.showShort(getContext(), "开始下载");
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * The start/stop case uses the button's activated state: activated means a download is
     * running, so a tap cancels the library's missions and shows the notes; otherwise a tap starts
     * a download and shows the progress bar. The state is flipped after either branch.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCancel:
                    dismiss();
                    break;
                case R.id.ctvStartOrStop:
                    if (startStopButton.isActivated()) {
                        downloadInfo.setDownState("暂停");
                        AllenVersionChecker.getInstance().cancelAllMission(getContext());
                        seekBarContainer.setVisibility(View.GONE);
                        updateInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        downloadInfo.setDownState("开始");
                        startDownload();
                        seekBarContainer.setVisibility(View.VISIBLE);
                        updateInfoContainer.setVisibility(View.GONE);
                    }
                    startStopButton.setActivated(!startStopButton.isActivated());
                    break;
            }

        }
    }

    /**
     * Starts the intent only when at least one activity resolves it; any exception, including one
     * from a null owner activity, is caught and logged with an empty tag and message.
     */
    private void startIntentSafely(Intent intent) {
        try {
            if (getOwnerActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                getOwnerActivity().startActivity(intent);
            }
        } catch (Exception ignored) {
            Log.e("", "");
        }
    }

}
