/*
 * Wires the views of RenwuDaysDetailActionActivtiy's layout into that activity's fields, and sends
 * clicks on the icon, the back area and the share icon to its onViewClicked method. The
 * constructor looks up each view by id in a source view, and each ButterKnife lookup throws if the
 * id is missing or the view has another type. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind can succeed only once, and afterwards the activity's
 * bound fields are null.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RenwuDaysDetailActionActivtiy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private RenwuDaysDetailActionActivtiy target;

  /**
   * These are kept only so unbind can clear their listeners. The ivIcon view is both a bound field
   * and a click target.
   */
  private View viewIvIcon;

  private View viewRltBack;

  private View viewIvShare;

  /**
   * Uses the activity's decor view as the source, so ids are searched across the whole window.
   */
  @UiThread
  public RenwuDaysDetailActionActivtiy_ViewBinding(RenwuDaysDetailActionActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuDaysDetailActionActivtiy_ViewBinding(final RenwuDaysDetailActionActivtiy target,
      View source) {
    this.target = target;

    View view;
    // This one view is used twice: it is cast into the ivIcon field and it is given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly, then
    // passes the clicked view on. onViewClicked tells the three sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.btnBig = Utils.findRequiredViewAsType(source, R.id.btnBig, "field 'btnBig'", Button.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tvTips3, "field 'tvTips3'", TextView.class);
    target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tvTips4, "field 'tvTips4'", TextView.class);
    target.rltList = Utils.findRequiredViewAsType(source, R.id.rltList, "field 'rltList'", RecyclerView.class);
    target.rltRoot = Utils.findRequiredViewAsType(source, R.id.rltRoot, "field 'rltRoot'", RelativeLayout.class);
    // rltBack and ivShare are needed only as click targets, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    viewIvShare = view;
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
    RenwuDaysDetailActionActivtiy target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view tree, so the views are no longer
    // reachable through the activity after unbind.
    target.ivIcon = null;
    target.tvName = null;
    target.tvNum = null;
    target.btnBig = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvTips4 = null;
    target.rltList = null;
    target.rltRoot = null;

    // Each anonymous listener holds the target activity, so the listeners are removed as well as
    // forgotten.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
