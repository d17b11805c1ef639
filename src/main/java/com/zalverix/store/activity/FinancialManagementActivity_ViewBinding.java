/*
 * Wires FinancialManagementActivity's views into its fields and sends clicks on the back row and
 * the four rl_fm_* tab rows to one onViewClicked handler. The two-argument constructor looks up
 * each view under a root view. If an id is missing or has the wrong type, Utils fails with the
 * quoted field or method description. The one-argument form uses the window's decor view as that
 * root. unbind clears the activity's fields and detaches the listeners, and it may run only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FinancialManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private FinancialManagementActivity activity;

  /**
   * The five clickable views are held only so unbind can detach their listeners. The four tab rows
   * have no matching field on the activity.
   */
  private View backView;

  private View yfqbView;

  private View yfbView;

  private View yfjfView;

  private View dljfView;

  @UiThread
  public FinancialManagementActivity_ViewBinding(FinancialManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialManagementActivity_ViewBinding(final FinancialManagementActivity target,
      View source) {
    this.activity = target;

    View view;
    // The back row is both a field and a click target. It is fetched once with findRequiredView
    // and then cast into the field, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    backView = view;
    // Clicks pass through Butter Knife's debouncing listener, so quick repeat taps are dropped.
    // onViewClicked must tell the sources apart by view id.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each tab pairs a TextView label with a plain View. Every id here is required, so a layout
    // missing one fails at binding time, not later with a null field.
    target.tvFmYfqb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfqb, "field 'tvFmYfqb'", TextView.class);
    target.vFmYfqb = Utils.findRequiredView(source, R.id.v_fm_yfqb, "field 'vFmYfqb'");
    target.tvFmYfb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfb, "field 'tvFmYfb'", TextView.class);
    target.vFmYfb = Utils.findRequiredView(source, R.id.v_fm_yfb, "field 'vFmYfb'");
    target.tvFmYfjf = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfjf, "field 'tvFmYfjf'", TextView.class);
    target.vFmYfjf = Utils.findRequiredView(source, R.id.v_fm_yfjf, "field 'vFmYfjf'");
    target.tvFmDljf = Utils.findRequiredViewAsType(source, R.id.tv_fm_dljf, "field 'tvFmDljf'", TextView.class);
    target.vFmDljf = Utils.findRequiredView(source, R.id.v_fm_dljf, "field 'vFmDljf'");
    target.vpPageContainer = Utils.findRequiredViewAsType(source, R.id.vpPageContainer, "field 'vpPageContainer'", ViewPager.class);
    // The tab rows are bound only for clicks, so only the local holders keep them. The view
    // variable is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.rl_fm_yfqb, "method 'onViewClicked'");
    yfqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_yfb, "method 'onViewClicked'");
    yfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_yfjf, "method 'onViewClicked'");
    yfjfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_dljf, "method 'onViewClicked'");
    dljfView = view;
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
    FinancialManagementActivity target = this.activity;
    // A second unbind throws here because activity is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After unbinding, the activity's bound fields read as null.
    target.rlAboutmineBack = null;
    target.tvFmYfqb = null;
    target.vFmYfqb = null;
    target.tvFmYfb = null;
    target.vFmYfb = null;
    target.tvFmYfjf = null;
    target.vFmYfjf = null;
    target.tvFmDljf = null;
    target.vFmDljf = null;
    target.vpPageContainer = null;

    // Each listener is removed before its holder is dropped, so these views stop calling back into
    // the detached activity.
    backView.setOnClickListener(null);
    backView = null;
    yfqbView.setOnClickListener(null);
    yfqbView = null;
    yfbView.setOnClickListener(null);
    yfbView = null;
    yfjfView.setOnClickListener(null);
    yfjfView = null;
    dljfView.setOnClickListener(null);
    dljfView = null;
  }
}
