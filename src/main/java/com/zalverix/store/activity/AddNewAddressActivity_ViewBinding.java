/*
 * Puts the address form's views into AddNewAddressActivity's fields and sends taps on ctvSelect,
 * rltAreaSelection and tvAdd to the activity's single onViewClicked handler. That handler tells
 * the three apart by the view passed in. The constructor must run after the activity's layout is
 * set, because every lookup is required and fails if its id is missing. unbind then clears the
 * fields and detaches the three listeners, and it can be called only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Kept so unbind can remove the listener; the activity's own ctvSelect field is cleared
   * separately.
   */
  private View ctvSelectView;

  /**
   * rltAreaSelection gets a listener but no activity field, so this reference is the only way
   * unbind can reach it to detach the listener.
   */
  private View rltAreaSelectionView;

  private View tvAddView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // Using the decor view as the source lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvAreaSelect = Utils.findRequiredViewAsType(source, R.id.tvAreaSelect, "field 'tvAreaSelect'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // ctvSelect is both a field and a click source, so it is found once as a plain View. That View
    // is cast for the field, and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.ctvSelect, "field 'ctvSelect' and method 'onViewClicked'");
    target.ctvSelect = Utils.castView(view, R.id.ctvSelect, "field 'ctvSelect'", CheckedTextView.class);
    ctvSelectView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAreaSelection, "method 'onViewClicked'");
    rltAreaSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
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
    AddNewAddressActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so the guard above trips on any later call.
    this.target = null;

    target.tvContent = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.tvAreaSelect = null;
    target.etAddress = null;
    target.ctvSelect = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the activity
    // reachable from its view. Dropping the reference alone is not enough; the listener has to be
    // removed too.
    ctvSelectView.setOnClickListener(null);
    ctvSelectView = null;
    rltAreaSelectionView.setOnClickListener(null);
    rltAreaSelectionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
