/*
 * Binds ExhibitionActivity's recycler views, root view and refresh layout after the superclass
 * binding has bound the views it handles. The one-argument form searches the activity window's
 * decor view, and each lookup fails if its id is absent. unbind clears this class's fields and
 * then calls super.unbind so the base binding releases its own views. It throws on a second call
 * because target is already null.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;

public class ExhibitionActivity_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  private ExhibitionActivity target;

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rv_exhibition, "field 'rvActivities'", RecyclerView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupons = null;
    target.rvActivities = null;
    target.root = null;
    target.rvGoods = null;
    target.springView = null;

    super.unbind();
  }
}
