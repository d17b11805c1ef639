/*
 * Connects CertificationEditActivity to its layout in one pass over the source view. Five cancel
 * buttons, the commit view and five other views send clicks to target.onViewClicked, which has to
 * branch on the view id. Three images and two text inputs are only stored for the activity to use.
 * Each clickable view is kept in its own field so unbind() can remove its listener. The activity's
 * fields are nulled first, then the listeners.
 */
package com.zalverix.store.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.LimitChineseEditText;

public class CertificationEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(). A null here means the bindings are
   * already gone.
   */
  private CertificationEditActivity target;

  /**
   * Used only by unbind(). The activity's btnFrontCancel points to the same view but is nulled
   * before this field is used.
   */
  private View btnFrontCancelView;

  private View btnBackCancelView;

  private View btnHandCancelView;

  private View btnNameCancelView;

  private View btnCodeCancelView;

  private View ctvCommitView;

  private View rltBackView;

  private View rltFrontView;

  private View ivPhoneView;

  private View rltHandView;

  private View rltbackView;

  @UiThread
  public CertificationEditActivity_ViewBinding(CertificationEditActivity target) {
    // Uses the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationEditActivity_ViewBinding(final CertificationEditActivity target, View source) {
    this.target = target;

    View view;
    // Each cancel button is stored on the activity and also given a listener. A missing id or a
    // view that is not a Button throws here, and the message names the field.
    view = Utils.findRequiredView(source, R.id.btnFrontCancel, "field 'btnFrontCancel' and method 'onViewClicked'");
    target.btnFrontCancel = Utils.castView(view, R.id.btnFrontCancel, "field 'btnFrontCancel'", Button.class);
    btnFrontCancelView = view;
    // Debounced, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackCancel, "field 'btnBackCancel' and method 'onViewClicked'");
    target.btnBackCancel = Utils.castView(view, R.id.btnBackCancel, "field 'btnBackCancel'", Button.class);
    btnBackCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHandCancel, "field 'btnHandCancel' and method 'onViewClicked'");
    target.btnHandCancel = Utils.castView(view, R.id.btnHandCancel, "field 'btnHandCancel'", Button.class);
    btnHandCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNameCancel, "field 'btnNameCancel' and method 'onViewClicked'");
    target.btnNameCancel = Utils.castView(view, R.id.btnNameCancel, "field 'btnNameCancel'", Button.class);
    btnNameCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCodeCancel, "field 'btnCodeCancel' and method 'onViewClicked'");
    target.btnCodeCancel = Utils.castView(view, R.id.btnCodeCancel, "field 'btnCodeCancel'", Button.class);
    btnCodeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get no listeners. edtName must be a LimitChineseEditText in the layout, or
    // the cast throws.
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", LimitChineseEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    // ctvCommit is a CheckedTextView that sends clicks to the same onViewClicked as the cancel
    // buttons.
    view = Utils.findRequiredView(source, R.id.ctvCommit, "field 'ctvCommit' and method 'onViewClicked'");
    target.ctvCommit = Utils.castView(view, R.id.ctvCommit, "field 'ctvCommit'", CheckedTextView.class);
    ctvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rltBack and rltback differ only in letter case, but they are separate ids, each with its own
    // listener and field here.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only. The activity has no field for them and must match
    // them by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.rltFront, "method 'onViewClicked'");
    rltFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "method 'onViewClicked'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltHand, "method 'onViewClicked'");
    rltHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltback, "method 'onViewClicked'");
    rltbackView = view;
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
    CertificationEditActivity target = this.target;
    // Calling unbind() twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFrontCancel = null;
    target.btnBackCancel = null;
    target.btnHandCancel = null;
    target.btnNameCancel = null;
    target.btnCodeCancel = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivHand = null;
    target.edtName = null;
    target.edtCode = null;
    target.ctvCommit = null;

    // Removing the listeners stops a late click from reaching an activity whose view fields are
    // already null.
    btnFrontCancelView.setOnClickListener(null);
    btnFrontCancelView = null;
    btnBackCancelView.setOnClickListener(null);
    btnBackCancelView = null;
    btnHandCancelView.setOnClickListener(null);
    btnHandCancelView = null;
    btnNameCancelView.setOnClickListener(null);
    btnNameCancelView = null;
    btnCodeCancelView.setOnClickListener(null);
    btnCodeCancelView = null;
    ctvCommitView.setOnClickListener(null);
    ctvCommitView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltFrontView.setOnClickListener(null);
    rltFrontView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    rltHandView.setOnClickListener(null);
    rltHandView = null;
    rltbackView.setOnClickListener(null);
    rltbackView = null;
  }
}
