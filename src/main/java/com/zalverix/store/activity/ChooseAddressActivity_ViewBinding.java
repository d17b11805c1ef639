/*
 * Binds the views of the ChooseAddressActivity layout into the activity's fields and routes clicks
 * on three of them to the activity's onViewClicked(View). The constructor looks up each required
 * view under the given root and casts it where a field exists. It also keeps its own reference to
 * each clickable view, so that unbind can detach their listeners later. unbind clears every
 * binding and may run only once: a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View tvAddressManagerView;

  private View rltAddView;

  /**
   * RltAddrass has no field on the activity, so this reference is the only handle for clearing its
   * listener.
   */
  private View rltAddrassView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_action1, "field 'tvAddressManager' and method 'onViewClicked'");
    target.tvAddressManager = Utils.castView(view, R.id.tv_action1, "field 'tvAddressManager'", TextView.class);
    tvAddressManagerView = view;
    // The listener passes on the clicked view itself, so the shared onViewClicked can tell the
    // three targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.rltAddress = Utils.findRequiredViewAsType(source, R.id.rltAddress, "field 'rltAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.RltAdd, "field 'RltAdd' and method 'onViewClicked'");
    target.RltAdd = Utils.castView(view, R.id.RltAdd, "field 'RltAdd'", LinearLayout.class);
    rltAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvAddressList = Utils.findRequiredViewAsType(source, R.id.rcvAddressList, "field 'rcvAddressList'", RecyclerView.class);
    target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rltContainer, "field 'rltContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.RltAddrass, "method 'onViewClicked'");
    rltAddrassView = view;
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
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.tvAddressManager = null;
    target.ivIcon = null;
    target.rltAddress = null;
    target.RltAdd = null;
    target.rcvAddressList = null;
    target.rltContainer = null;

    // Removing each listener drops the anonymous class, which holds the activity through the
    // captured target.
    tvAddressManagerView.setOnClickListener(null);
    tvAddressManagerView = null;
    rltAddView.setOnClickListener(null);
    rltAddView = null;
    rltAddrassView.setOnClickListener(null);
    rltAddrassView = null;
  }
}
