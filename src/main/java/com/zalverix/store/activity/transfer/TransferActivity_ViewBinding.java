/*
 * Binds TransferActivity's layout with ButterKnife. Thirteen views are written into the activity's
 * fields. Four clickable views (enter, reset, account cancel and back) all forward to the
 * activity's single onViewClicked. The clickable views are held in this object, not on the
 * activity, because unbind needs them to detach the listeners; unbind then clears every field it
 * set and can run only once.
 */
package com.zalverix.store.activity.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * These four references exist only for unbind, and nothing else reads them.
   */
  private View btnEnterView;

  private View btnResetView;

  private View btnAccountCancelView;

  private View rlAboutmineBackView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Binds against the decor view, so the content view must already be inflated or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a view of another type stops binding with
    // IllegalStateException and leaves the later fields unset.
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvWeihuFei = Utils.findRequiredViewAsType(source, R.id.tvWeihuFei, "field 'tvWeihuFei'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvKouKuanJine = Utils.findRequiredViewAsType(source, R.id.tvKouKuanJine, "field 'tvKouKuanJine'", TextView.class);
    target.lltInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'lltInfo'", LinearLayout.class);
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    // One handler serves all four views, so onViewClicked must branch on the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btnEnter, "method 'onViewClicked'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    btnResetView = view;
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
    // Copying target into a local before nulling the field lets the rest of the method still reach
    // the activity.
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccount = null;
    target.ivLevel = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.etAccount = null;
    target.etMoney = null;
    target.tvWeihuFei = null;
    target.tvJiFen = null;
    target.tvTips = null;
    target.tvKouKuanJine = null;
    target.lltInfo = null;
    target.tvYunFuBao = null;
    target.tvLevel = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnAccountCancelView.setOnClickListener(null);
    btnAccountCancelView = null;
    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;
  }
}
