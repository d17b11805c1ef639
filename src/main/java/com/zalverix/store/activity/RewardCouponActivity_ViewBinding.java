/*
 * Binds RewardCouponActivity's balance text and goods image and wires its goods, back, withdraw
 * and transfer taps, on top of what the parent binding handles. Each clickable view is kept in a
 * field only so that unbind can detach its listener later. unbind may run only once, and it clears
 * this class's references before handing over to the parent's unbind.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RewardCouponActivity_ViewBinding extends BaseCouponsActivity_ViewBinding {
  private RewardCouponActivity target6;

  private View showGoodsView;
  private View backView;
  private View withdrawalView;
  private View transferView;

  @UiThread
  public RewardCouponActivity_ViewBinding(RewardCouponActivity target6) {
    // Uses the window's decor view as the root, so every bound id must be found in the activity's
    // view tree.
    this(target6, target6.getWindow().getDecorView());
  }

  @UiThread
  public RewardCouponActivity_ViewBinding(final RewardCouponActivity target6, View source) {
    super(target6, source);

    this.target6 = target6;

    // The required-view lookups throw when the id is missing from the layout instead of leaving
    // the field null.
    target6.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the error
    // description names both.
    View view = Utils.findRequiredView(source, R.id.iv_show_goods, "field 'ivShowGoods' and method 'showGoods'");
    target6.ivShowGoods = Utils.castView(view, R.id.iv_show_goods, "field 'ivShowGoods'", ImageView.class);
    showGoodsView = view;
    // DebouncingOnClickListener drops taps that follow another one too closely, so a fast double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target6.showGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target6.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'withdrawal'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target6.withdrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'transfer'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target6.transfer();
      }
    });
  }

  @Override
  public void unbind() {
    RewardCouponActivity target6 = this.target6;
    // A second unbind is rejected because target6 is already null.
    if (target6 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target6.tvBalance = null;
    target6.ivShowGoods = null;

    // Listeners are removed from the stored views so they no longer call into the released
    // activity.
    showGoodsView.setOnClickListener(null);
    showGoodsView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    transferView.setOnClickListener(null);
    transferView = null;

    // The parent cleanup runs only after this class has released its own views.
    super.unbind();
  }
}
