/*
 * Extends the base tab binding for CategoryActivity. The super constructor binds the base class's
 * views first; this constructor then binds llmenu and wires btn_search to search() and iv_back to
 * back(). unbind undoes this in reverse order, clearing this layer's field and listeners before
 * calling super.unbind().
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CategoryActivity_ViewBinding extends BaseBottomTabActivity_ViewBinding {
  /**
   * Kept apart from the base binding's own reference; null here means this layer is already
   * unbound.
   */
  private CategoryActivity target2;

  private View searchView;

  private View backView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    // Java requires this call first, so the base views are bound before the subclass views.
    super(target, source);

    this.target2 = target;

    View view;
    target.llmenu = Utils.findRequiredViewAsType(source, R.id.llmenu, "field 'llmenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.llmenu = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Called last, so the base binding is cleared after this layer; a second unbind throws at the
    // check above before it gets here.
    super.unbind();
  }
}
