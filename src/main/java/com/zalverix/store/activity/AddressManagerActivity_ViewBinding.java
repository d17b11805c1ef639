/*
 * Binds AddressManagerActivity's three layout fields and sends clicks on two rows to its
 * onViewClicked. The binding keeps the clickable views so that unbind can detach their listeners.
 * unbind clears all of this and throws if called a second time.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View viewRltAdd;

  private View viewRltAddrass;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the window's decor view as the lookup root for every ID below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rltAddress = Utils.findRequiredViewAsType(source, R.id.rltAddress, "field 'rltAddress'", LinearLayout.class);
    target.rcvAddressList = Utils.findRequiredViewAsType(source, R.id.rcvAddressList, "field 'rcvAddressList'", RecyclerView.class);
    target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rltContainer, "field 'rltContainer'", RelativeLayout.class);
    // These rows have no field in the activity, so the view is found without a cast and kept here
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.RltAdd, "method 'onViewClicked'");
    viewRltAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RltAddrass, "method 'onViewClicked'");
    viewRltAddrass = view;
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
    AddressManagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltAddress = null;
    target.rcvAddressList = null;
    target.rltContainer = null;

    viewRltAdd.setOnClickListener(null);
    viewRltAdd = null;
    viewRltAddrass.setOnClickListener(null);
    viewRltAddrass = null;
  }
}
