/*
 * Binds TransferDetailActivity's layout with ButterKnife. It sets eight view fields on the
 * activity and routes clicks on the enter, account-cancel and back views to onViewClicked. unbind
 * reverses both and throws if called a second time.
 */
package com.zalverix.store.activity.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  private TransferDetailActivity target;

  /**
   * Held only so unbind can remove the listeners from these three views.
   */
  private View btnEnterView;

  private View btnAccountCancelView;

  private View rlAboutmineBackView;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // Searches the window's decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailActivity_ViewBinding(final TransferDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException here, and the remaining
    // fields stay unset.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvJiFenMoney = Utils.findRequiredViewAsType(source, R.id.tvJiFenMoney, "field 'tvJiFenMoney'", TextView.class);
    target.tvWeiHuMoney = Utils.findRequiredViewAsType(source, R.id.tvWeiHuMoney, "field 'tvWeiHuMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEnter, "method 'onViewClicked'");
    btnEnterView = view;
    // Each of the three listeners is debounced and captures the activity. A click is dropped while
    // the previous one is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountCancel, "method 'onViewClicked'");
    btnAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    rlAboutmineBackView = view;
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
    TransferDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeat unbind hit the exception above.
    this.target = null;

    target.etAccount = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvJiFenMoney = null;
    target.tvWeiHuMoney = null;

    // Removing the listeners releases their hold on the activity. After this the binding keeps no
    // views.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnAccountCancelView.setOnClickListener(null);
    btnAccountCancelView = null;
    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;
  }
}
