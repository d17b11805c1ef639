/*
 * Binds the scanner activity's ZXingView field and attaches click handlers that call its back,
 * turnOnFlashlight and chooseFromGallery methods. The constructor finds each view under the given
 * root and throws if an id is missing. unbind clears the field and detaches the three listeners,
 * and it throws if called a second time.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalverix.store.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    /**
     * These clicked views are retained only so unbind can remove their listeners. None of them is
     * a field of the activity.
     */
    private View viewBack;
    private View viewFlashlight;
    private View viewGallery;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Searches the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zXingView'", ZXingView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        // Debounced listener: clicks that follow an accepted one too closely are dropped, so a
        // double tap on back finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flashlight, "method 'turnOnFlashlight'");
        viewFlashlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnOnFlashlight();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'chooseFromGallery'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseFromGallery();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw.
        this.target = null;


        target.zXingView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFlashlight.setOnClickListener(null);
        viewFlashlight = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
    }
}
