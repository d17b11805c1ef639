// Stand-in for BGAQRCode-Android 1.3: scanner view; the camera is a device, so only the state is kept. Pictures are decoded for real.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected boolean mCameraOn;
    protected boolean mSpotting;
    protected boolean mFlashlightOn;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the back camera; without one the delegate hears onScanQRCodeOpenCameraError. */
    public void startCamera() {
        if (mCameraOn) {
            return;
        }
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            mCameraOn = true;
        } else if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        mCameraOn = false;
    }

    public void startSpot() {
        mSpotting = mCameraOn;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture at picturePath; the delegate gets the text (null when none was found) after this call returns. */
    public void decodeQRCode(String picturePath) {
        // Decodes on the calling thread, unlike the library, which decodes in a background task;
        // only the delivery is posted to the main looper.
        final String result = processPictureData(picturePath);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    protected abstract String processPictureData(String picturePath);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * Never called in this stub; the library reports it from camera preview frames.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
