/*
 * Binds ModifyNickNameActivity's text field and routes clicks on its back, confirm and clear views
 * to the activity's onViewClicked. The three clickable views are kept in fields only so unbind can
 * detach their listeners. unbind also nulls the activity's field and throws if called a second
 * time.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder{
    private ModifyNickNameActivity target;

    /**
     * These views get listeners only; none of them is stored on the activity.
     */
    private View rltBackView, tvDeciseView, rltCleanView;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target){
        // Searches from the window's decor view, so the content view must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source){
        this.target = target;
        View view;

        // Throws when the id is missing or is not an EditText; the quoted text appears only in
        // that error.
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        rltBackView = view;
        // After one click, clicks on any debounced view are dropped until a reset posted to the
        // main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDecise, "method 'onViewClicked'");
        tvDeciseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClean, "method 'onViewClicked'");
        rltCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        ModifyNickNameActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etNickName = null;

        rltBackView.setOnClickListener(null);
        rltBackView = null;
        tvDeciseView.setOnClickListener(null);
        tvDeciseView = null;
        rltCleanView.setOnClickListener(null);
        rltCleanView = null;
    }
}
