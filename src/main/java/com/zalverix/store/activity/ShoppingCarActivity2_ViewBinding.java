/*
 * Binds the shopping-cart screen's views and three click handlers onto a ShoppingCarActivity2, on
 * top of whatever the parent binding sets up. The constructor looks up each required view in the
 * source tree, stores it in the activity's fields, and wires the select-all, pay and delete clicks
 * to activity methods. unbind reverses this: it nulls the fields, detaches the listeners and then
 * delegates to the parent. Each binding object can be unbound only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;
import com.zalverix.store.widget.NestedExpandaleListView;

public class ShoppingCarActivity2_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  /**
   * Kept only so unbind can clear the activity's fields; it is set to null there, which is how a
   * second unbind is detected.
   */
  private ShoppingCarActivity2 target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can detach their
   * listeners.
   */
  private View viewSelectAll;

  private View viewPay;

  private View viewDelete;

  @UiThread
  public ShoppingCarActivity2_ViewBinding(ShoppingCarActivity2 target) {
    // This convenience form uses the window's decor view as the search root, so every bound id
    // must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity2_ViewBinding(final ShoppingCarActivity2 target, View source) {
    // The parent binding runs first, so its fields are in place before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_car_goods, "field 'rvGoods'", NestedExpandaleListView.class);
    target.rvRecommendedGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendedGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297609, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rlNotShop = Utils.findRequiredViewAsType(source, R.id.rl_not_shop, "field 'rlNotShop'", LinearLayout.class);
    target.mRlBottomCashier = Utils.findRequiredViewAsType(source, R.id.rl_bottom_cashier, "field 'mRlBottomCashier'", RelativeLayout.class);
    target.llShopcarRecommend = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_recommend, "field 'llShopcarRecommend'", LinearLayout.class);
    target.mTvGotoMain = Utils.findRequiredViewAsType(source, R.id.tv_goto_main, "field 'mTvGotoMain'", TextView.class);
    View view;
    // This view backs both a field and a click handler, so it is fetched as a plain View first and
    // cast on the next step.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all' and method 'selectAll'");
    target.cb_select_all = Utils.castView(view, R.id.cb_select_all, "field 'cb_select_all'", ImageView.class);
    viewSelectAll = view;
    // The debounced listener forwards taps to the activity's selectAll, so a burst of rapid taps
    // does not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.tv_all_mu_money = Utils.findRequiredViewAsType(source, R.id.tv_all_mu_money, "field 'tv_all_mu_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_car_pay, "field 'tv_shop_car_pay' and method 'pay'");
    target.tv_shop_car_pay = Utils.castView(view, R.id.tv_shop_car_pay, "field 'tv_shop_car_pay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rlShopcarCount = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_count, "field 'rlShopcarCount'", RelativeLayout.class);
    target.rlShopcarEdit = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_edit, "field 'rlShopcarEdit'", RelativeLayout.class);
    // The delete button gets a click handler only and no activity field, so viewDelete is the sole
    // reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.btn_ase_delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCarActivity2 target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are cleared so the activity no longer holds references into the view tree after
    // unbinding.
    target.rvGoods = null;
    target.rvRecommendedGoods = null;
    target.refreshLayout = null;
    target.btnLogin = null;
    target.rlNotShop = null;
    target.mRlBottomCashier = null;
    target.llShopcarRecommend = null;
    target.mTvGotoMain = null;
    target.cb_select_all = null;
    target.tv_all_mu_money = null;
    target.tv_shop_car_pay = null;
    target.appbar = null;
    target.collapsingToolbarLayout = null;
    target.rlShopcarCount = null;
    target.rlShopcarEdit = null;

    // Listeners are detached before the parent unbinds, which reverses the constructor's order.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
