/*
 * Fills RenwuLimitTimeFragment's five view fields from its layout and nulls them on unbind. Each
 * lookup is required, so a view that is absent from the layout or of another type fails at bind
 * time with the field's name in the message.
 */
package com.zalverix.store.fragment.renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class RenwuLimitTimeFragment_ViewBinding implements Unbinder {
  private RenwuLimitTimeFragment target;

  @UiThread
  public RenwuLimitTimeFragment_ViewBinding(RenwuLimitTimeFragment target, View source) {
    this.target = target;

    // The field list is bound to the id List; the capital letter must match the id used in the
    // layout.
    target.list = Utils.findRequiredViewAsType(source, R.id.List, "field 'list'", RecyclerView.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.ivCord = Utils.findRequiredViewAsType(source, R.id.ivCord, "field 'ivCord'", ImageView.class);
    target.rltNoData = Utils.findRequiredViewAsType(source, R.id.rltNoData, "field 'rltNoData'", RelativeLayout.class);
    target.lltCord = Utils.findRequiredViewAsType(source, R.id.lltCord, "field 'lltCord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuLimitTimeFragment target = this.target;
    // Guards against a second unbind: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.spring = null;
    target.ivCord = null;
    target.rltNoData = null;
    target.lltCord = null;
  }
}
