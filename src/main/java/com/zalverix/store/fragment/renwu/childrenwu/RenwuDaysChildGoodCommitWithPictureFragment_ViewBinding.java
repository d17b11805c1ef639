/*
 * ButterKnife binding for the picture-review fragment. The constructor assigns its RecyclerView,
 * empty-state TextView and RelativeLayout fields and makes tvGoodCommitWithPictureMore call
 * onViewClicked. unbind clears the target first, then the three fields, then the listener, so it
 * works only once.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysChildGoodCommitWithPictureFragment_ViewBinding implements Unbinder {

    private RenwuDaysChildGoodCommitWithPictureFragment target;

    private View moreView;

    @UiThread
    public RenwuDaysChildGoodCommitWithPictureFragment_ViewBinding(RenwuDaysChildGoodCommitWithPictureFragment
                                                                           target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view is not the expected type.
        target.rlvGoodCommitWithPicture = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommitWithPicture,
                "field 'rlvGoodCommitWithPicture'", RecyclerView.class);
        target.tvEmtryGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommitWithPic, "field" +
                " 'tvEmtryGoodCommitWithPic'", TextView.class);
        target.rltGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.rltGoodCommitWithPic, "field " +
                "'rltGoodCommitWithPic'", RelativeLayout.class);
        View view;
        // The description string names onViewClicked, so an error for a missing view points at the
        // method that needs it.
        view = Utils.findRequiredView(source, R.id.tvGoodCommitWithPictureMore, "method 'onViewClicked'");
        moreView = view;
        // A DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RenwuDaysChildGoodCommitWithPictureFragment target = this.target;
        // this.target is nulled right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvGoodCommitWithPicture = null;
        target.tvEmtryGoodCommitWithPic = null;
        target.rltGoodCommitWithPic = null;

        // Detaching the listener keeps the view from holding the fragment after unbinding.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
