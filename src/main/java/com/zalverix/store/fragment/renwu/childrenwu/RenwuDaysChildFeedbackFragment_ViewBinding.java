/*
 * Binds RenwuDaysChildFeedbackFragment's tip text and wires the feedback button to onViewClicked,
 * then undoes both on unbind. The button is kept in a field only so its listener can be removed. A
 * second unbind throws because the target is already cleared.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysChildFeedbackFragment_ViewBinding implements Unbinder {
  private RenwuDaysChildFeedbackFragment target;

  private View feedbackButton;

  @UiThread
  public RenwuDaysChildFeedbackFragment_ViewBinding(final RenwuDaysChildFeedbackFragment target,
      View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
    feedbackButton = view;
    // Debounced, so rapid repeat taps on the button open the message center once.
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
    RenwuDaysChildFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
