/*
 * Binds ModifySexActivity's two option views and routes clicks on the male row, the female row and
 * the back view to its onViewClicked. The clickable views are held here so unbind can remove their
 * listeners. unbind nulls the activity's fields and throws on a second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ModifySexActivity_ViewBinding implements Unbinder{
    private ModifySexActivity target;

    /**
     * Kept from construction until unbind, only to clear listeners; they are not stored on the
     * activity.
     */
    private View rltMaleView, rltFemaleView, rltBackView;

    @UiThread
    public ModifySexActivity_ViewBinding(ModifySexActivity target){
        // The decor view is the search root, so lookups fail if the content view is not yet set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifySexActivity_ViewBinding(final ModifySexActivity target, View source){
        this.target = target;
        View view;

        // Each lookup throws when the id is absent or the view is not a CheckedTextView.
        target.ctvMale = Utils.findRequiredViewAsType(source, R.id.ctvMale, "field 'ctvMale'", CheckedTextView.class);
        target.ctvFemale = Utils.findRequiredViewAsType(source, R.id.ctvFemale, "field 'ctvFemale'", CheckedTextView.class);

        view = Utils.findRequiredView(source, R.id.rltMale, "method 'onViewClicked'");
        rltMaleView = view;
        // The debouncing listener drops clicks on any debounced view until its posted reset has
        // run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltFemale, "method 'onViewClicked'");
        rltFemaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        rltBackView = view;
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
        ModifySexActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw at the check above.
        this.target = null;

        target.ctvMale = null;
        target.ctvFemale = null;

        rltMaleView.setOnClickListener(null);
        rltMaleView = null;
        rltFemaleView.setOnClickListener(null);
        rltFemaleView = null;
        rltBackView.setOnClickListener(null);
        rltBackView = null;
    }
}
