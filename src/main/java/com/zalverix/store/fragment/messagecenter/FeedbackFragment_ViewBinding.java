/*
 * Binds FeedbackFragment's view fields to the views in the source layout and routes their clicks
 * to onViewClicked; unbind later undoes both. The constructor fills each field by id and, for each
 * clickable id, sets a ButterKnife debouncing listener that forwards to the fragment. It also
 * keeps those views in its own fields so unbind can detach them. The fragment's fields are only
 * valid between construction and unbind, and unbind may run only once.
 */
package com.zalverix.store.fragment.messagecenter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which clears it; this is what lets unbind detect a
     * second call.
     */
    private FeedbackFragment target;

    /**
     * Each holds one view that got a click listener, so that unbind can remove it. For btnCancel,
     * iv_fb_camera and btnFeedback this is the only reference kept, since the fragment has no
     * field for them.
     */
    private View view2131296452;
    private View view2131296481;
    private View view2131296484;
    private View view2131296485;
    private View view2131296486;
    private View view2131296487;
    private View view2131296437;
    private View view2131297023;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        // Each lookup passes a description of the field, which ButterKnife uses in the error it
        // raises when the id is missing from the layout.
        target.feedbackListPage = Utils.findRequiredViewAsType(source, R.id.feedbackListPage, "field 'feedbackListPage'", NestedScrollView.class);
        target.lltFeedbackPage = Utils.findRequiredViewAsType(source, R.id.lltFeedbackPage, "field 'lltFeedbackPage'", LinearLayout.class);
        target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tvFeedbackTitle, "field 'tvFeedbackTitle'", TextView.class);
        target.tvThank = Utils.findRequiredViewAsType(source, R.id.tvThank, "field 'tvThank'", TextView.class);
        target.lltCommitListRoot = Utils.findRequiredViewAsType(source, R.id.lltCommitListRoot, "field 'lltCommitListRoot'", LinearLayout.class);
        target.rlvCommitList = Utils.findRequiredViewAsType(source, R.id.rlvCommitList, "field 'rlvCommitList'", RecyclerView.class);
        // The same view is looked up once and serves both as the fragment's field and as the
        // listener target, and the description names both roles.
        View view = Utils.findRequiredView(source, R.id.btnType1, "field 'btnType1' and method 'onViewClicked'");
        target.btnType1 = Utils.castView(view, R.id.btnType1, "field 'btnType1'", CheckedTextView.class);
        view2131296484 = view;
        // The listener hands the clicked view to onViewClicked, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnType2, "field 'btnType2' and method 'onViewClicked'");
        target.btnType2 = Utils.castView(view, R.id.btnType2, "field 'btnType2'", CheckedTextView.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnType3, "field 'btnType3' and method 'onViewClicked'");
        target.btnType3 = Utils.castView(view, R.id.btnType3, "field 'btnType3'", CheckedTextView.class);
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnType4, "field 'btnType4' and method 'onViewClicked'");
        target.btnType4 = Utils.castView(view, R.id.btnType4, "field 'btnType4'", CheckedTextView.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.rlvFeedbackCamera = Utils.findRequiredViewAsType(source, R.id.rlv_feedback_camera, "field 'rlvFeedbackCamera'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnSuccess, "field 'btnSuccess' and method 'onViewClicked'");
        target.btnSuccess = Utils.castView(view, R.id.btnSuccess, "field 'btnSuccess'", Button.class);
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rltCamera = Utils.findRequiredViewAsType(source, R.id.rltCamera, "field 'rltCamera'", RelativeLayout.class);
        // This view is bound for its click only; there is no fragment field to assign.
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb_camera, "method 'onViewClicked'");
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled so the fragment keeps no views after unbinding.
        target.feedbackListPage = null;
        target.lltFeedbackPage = null;
        target.tvFeedbackTitle = null;
        target.tvThank = null;
        target.lltCommitListRoot = null;
        target.rlvCommitList = null;
        target.btnType1 = null;
        target.btnType2 = null;
        target.btnType3 = null;
        target.btnType4 = null;
        target.etContent = null;
        target.rlvFeedbackCamera = null;
        target.btnSuccess = null;
        target.rltCamera = null;

        // Removing each listener drops the listener's reference to target; the stored view is then
        // cleared as well.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
