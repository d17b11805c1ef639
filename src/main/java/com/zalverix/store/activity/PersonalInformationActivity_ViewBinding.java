/*
 * Connects PersonalInformationActivity to its layout. Nine profile views (photo panel, name, ID,
 * sex, level, birthday, nickname, registration time, avatar) go into the activity's fields, and
 * eight clickable views get debouncing listeners. Seven of those call onViewClicked with the
 * tapped view, so the activity branches on its id; the mask view calls maskClicked with no
 * argument. unbind nulls the nine fields, then takes the eight listeners off, and throws on a
 * second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; null means the binding was already
   * released.
   */
  private PersonalInformationActivity target;

  /**
   * Each View field below is kept only so that unbind can reach the view again to clear its
   * listener.
   */
  private View maskViewView;

  private View rltPersonalIconView;

  private View tvPhotoListView;

  private View tvTakePhotoView;

  private View rltNicknameView;

  private View tvPhotoCancelView;

  private View rltBrithdayView;

  private View rltSexView;

  /**
   * The one-argument form searches the activity's whole window from its decor view.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a layout without one of these ids, or with a different widget
    // type, stops binding with an IllegalStateException.
    target.rltShowPhotoView = Utils.findRequiredViewAsType(source, R.id.rltShowPhotoView, "field 'rltShowPhotoView'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tvBrithday, "field 'tvBrithday'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'tvRegisterTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // This view is looked up by a numeric id rather than an R.id name; that id must still exist
    // under source, or the constructor throws.
    view = Utils.findRequiredView(source, 2131297400, "method 'maskClicked'");
    maskViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one passes no view to the activity.
        target.maskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rltPersonalIcon, "method 'onViewClicked'");
    rltPersonalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhotoList, tvTakePhoto and tvPhotoCancel share onViewClicked with the row views, so the
    // activity tells them apart only by view id.
    view = Utils.findRequiredView(source, R.id.tvPhotoList, "method 'onViewClicked'");
    tvPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTakePhoto, "method 'onViewClicked'");
    tvTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltNickname, "method 'onViewClicked'");
    rltNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhotoCancel, "method 'onViewClicked'");
    tvPhotoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBrithday, "method 'onViewClicked'");
    rltBrithdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltSex, "method 'onViewClicked'");
    rltSexView = view;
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
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy because this.target is already null; the activity
    // must not touch these views after unbind.
    target.rltShowPhotoView = null;
    target.tvUsername = null;
    target.tvID = null;
    target.tvSex = null;
    target.tvLevel = null;
    target.tvBrithday = null;
    target.tvNickname = null;
    target.tvRegisterTime = null;
    target.ivAvatar = null;

    // Removing each listener lets the views drop the anonymous listeners, which hold the activity.
    maskViewView.setOnClickListener(null);
    maskViewView = null;
    rltPersonalIconView.setOnClickListener(null);
    rltPersonalIconView = null;
    tvPhotoListView.setOnClickListener(null);
    tvPhotoListView = null;
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    rltNicknameView.setOnClickListener(null);
    rltNicknameView = null;
    tvPhotoCancelView.setOnClickListener(null);
    tvPhotoCancelView = null;
    rltBrithdayView.setOnClickListener(null);
    rltBrithdayView = null;
    rltSexView.setOnClickListener(null);
    rltSexView = null;
  }
}
