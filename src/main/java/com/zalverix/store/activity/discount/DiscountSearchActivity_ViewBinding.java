/*
 * Connects DiscountSearchActivity to its search bar. rltBack, iv_delete and ivMessage are stored
 * on the activity and also send clicks to target.onViewClicked. rl_click_search sends clicks but
 * is not stored. The search input, its icon, its container and tvPersonalInformation are only
 * stored. unbind() nulls the stored fields and detaches each listener, and it may run only once.
 */
package com.zalverix.store.activity.discount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class DiscountSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeat call is detected.
   */
  private DiscountSearchActivity target;

  private View rltBackView;

  private View ivDeleteView;

  private View ivMessageView;

  private View rlClickSearchView;

  @UiThread
  public DiscountSearchActivity_ViewBinding(DiscountSearchActivity target) {
    // Looks up views under the decor view, so the layout must already be set. A missing id throws
    // at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountSearchActivity_ViewBinding(final DiscountSearchActivity target, View source) {
    this.target = target;

    View view;
    // rltBack is cast to RelativeLayout, so the layout element with this id must be one.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The field is named ivDelete but the id is iv_delete. The failure message uses the field
    // name.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
    // Click-only: the activity gets this view only as the argument of onViewClicked and must match
    // it by id.
    view = Utils.findRequiredView(source, R.id.rl_click_search, "method 'onViewClicked'");
    rlClickSearchView = view;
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
    DiscountSearchActivity target = this.target;
    // A second unbind() throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.ivMessage = null;
    target.tvPersonalInformation = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are nulled.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rlClickSearchView.setOnClickListener(null);
    rlClickSearchView = null;
  }
}
