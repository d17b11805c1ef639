/*
 * Fills the twelve icon and label fields of a BaseBottomTabActivity. It also gives each of the six
 * tab containers a listener that calls openTab with the matching screen class. Every lookup is
 * required, so the bar that BaseBottomTabActivity.setContentView adds below the screen's layout
 * must be in the view tree first. unbind clears the fields and the six listeners, and it can run
 * only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

/**
 * Binds the bottom tab bar shared by the tab screens; each tab opens its screen.
 */
public class BaseBottomTabActivity_ViewBinding implements Unbinder {
  private BaseBottomTabActivity target;

  /**
   * Holds the six tab containers in tabIds order, so unbind can detach their listeners.
   */
  private View[] tabViews;

  @UiThread
  public BaseBottomTabActivity_ViewBinding(BaseBottomTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBottomTabActivity_ViewBinding(final BaseBottomTabActivity target, View source) {
    this.target = target;

    target.ivMainPage = Utils.findRequiredViewAsType(source, R.id.iv_main_page, "field 'ivMainPage'", ImageView.class);
    target.tvMainPage = Utils.findRequiredViewAsType(source, R.id.tv_main_page, "field 'tvMainPage'", TextView.class);
    target.ivClasscificPage = Utils.findRequiredViewAsType(source, R.id.iv_classcific_page, "field 'ivClasscificPage'", ImageView.class);
    target.tvClasscificPage = Utils.findRequiredViewAsType(source, R.id.tv_classcific_page, "field 'tvClasscificPage'", TextView.class);
    target.ivExhibition = Utils.findRequiredViewAsType(source, R.id.iv_exhibition, "field 'ivExhibition'", ImageView.class);
    target.tvExhibition = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'tvExhibition'", TextView.class);
    target.ivMessages = Utils.findRequiredViewAsType(source, R.id.iv_messages, "field 'ivMessages'", ImageView.class);
    target.tvMessages = Utils.findRequiredViewAsType(source, R.id.tv_messages, "field 'tvMessages'", TextView.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
    target.tvShoppingCar = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car, "field 'tvShoppingCar'", TextView.class);
    target.ivMinePage = Utils.findRequiredViewAsType(source, R.id.iv_mine_page, "field 'ivMinePage'", ImageView.class);
    target.tvMinePage = Utils.findRequiredViewAsType(source, R.id.tv_mine_page, "field 'tvMinePage'", TextView.class);

    // tabIds and tabs are parallel arrays: the container at index i opens the class at index i.
    // For example, index 4, ll_shopping_car, opens ShoppingCarActivity2. Adding a tab means
    // extending both arrays at the same position.
    int[] tabIds = {R.id.ll_main_page, R.id.ll_classcific_page, R.id.ll_exhibition, R.id.ll_messages, R.id.ll_shopping_car, R.id.ll_mine_page};
    final Class<?>[] tabs = {HomeActivity.class, CategoryActivity.class, ExhibitionActivity.class, MessageCenterActivity.class, ShoppingCarActivity2.class, MineActivity2.class};
    tabViews = new View[tabIds.length];
    for (int i = 0; i < tabIds.length; i++) {
      // The listener captures a final copy for each pass, because the changing loop variable
      // cannot be captured.
      final int index = i;
      tabViews[i] = Utils.findRequiredView(source, tabIds[i], "method 'openTab'");
      tabViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(View p0) {
          // The cast is unchecked and erased, so nothing here verifies that the class extends
          // BaseBottomTabActivity. openTab returns early when this screen is already an instance
          // of that class, so tapping the active tab does nothing.
          target.openTab((Class<? extends BaseBottomTabActivity>) tabs[index]);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomTabActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainPage = null;
    target.tvMainPage = null;
    target.ivClasscificPage = null;
    target.tvClasscificPage = null;
    target.ivExhibition = null;
    target.tvExhibition = null;
    target.ivMessages = null;
    target.tvMessages = null;
    target.ivShoppingCar = null;
    target.tvShoppingCar = null;
    target.ivMinePage = null;
    target.tvMinePage = null;

    // Walks the same six views that were bound, so every listener set in the constructor is
    // removed.
    for (View view : tabViews) {
      view.setOnClickListener(null);
    }
    tabViews = null;
  }
}
