/*
 * Binds the two views of NewProductsOfFollowingStoreFragment using literal resource ids, and
 * unbind clears them again. A second unbind throws because the fragment reference is nulled first.
 */
package com.zalverix.store.fragment.followingStores;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewProductsOfFollowingStoreFragment_ViewBinding implements Unbinder {
  private NewProductsOfFollowingStoreFragment fragment;

  @UiThread
  public NewProductsOfFollowingStoreFragment_ViewBinding(
      NewProductsOfFollowingStoreFragment target, View source) {
    this.fragment = target;

    // Both lookups are required: a missing view, or one of another type, throws and stops binding.
    target.rlvShop = Utils.findRequiredViewAsType(source, 2131297862, "field 'rlvShop'", RecyclerView.class);
    target.rltEmtry = Utils.findRequiredViewAsType(source, 2131297777, "field 'rltEmtry'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    NewProductsOfFollowingStoreFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rlvShop = null;
    target.rltEmtry = null;
  }
}
