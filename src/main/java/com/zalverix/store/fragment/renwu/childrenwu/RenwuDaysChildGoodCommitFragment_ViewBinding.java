/*
 * ButterKnife binding for the plain good-review fragment. The constructor looks up the list, the
 * empty-state text and the container, stores them in the fragment's fields, and wires the "more"
 * view to onViewClicked. unbind reverses each step and can succeed only once per binding.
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

public class RenwuDaysChildGoodCommitFragment_ViewBinding implements Unbinder {
    private RenwuDaysChildGoodCommitFragment target;

    private View moreView;

    @UiThread
    public RenwuDaysChildGoodCommitFragment_ViewBinding(RenwuDaysChildGoodCommitFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has
        // another type.
        target.rlvGoodCommit = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommit, "field 'rlvGoodCommit'", RecyclerView.class);
        target.tvEmtryGoodCommit = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommit, "field 'tvEmtryGoodCommit'", TextView.class);
        target.rltGoodCommitRoot = Utils.findRequiredViewAsType(source, R.id.rltGoodCommitRoot, "field 'rltGoodCommitRoot'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvGoodCommitMore, "method 'onViewClicked'");
        moreView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap opens one screen.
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
        RenwuDaysChildGoodCommitFragment target = this.target;
        // target is cleared before anything else, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvGoodCommit = null;
        target.tvEmtryGoodCommit = null;
        target.rltGoodCommitRoot = null;

        // Removing the listener stops the view from keeping the fragment reachable through the
        // click handler.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
