/*
 * Connects RenwuMainActivity's view fields and its click handler to the layout. The constructor
 * looks each id up in a root view, stores the view in the matching activity field, and installs
 * click listeners on the back and share views. Both listeners forward to onViewClicked. unbind
 * reverses all of this exactly once: it drops the activity reference, nulls the fields and
 * detaches the listeners.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;
import com.zalverix.store.R;

public class RenwuMainActivity_ViewBinding implements Unbinder {
  private RenwuMainActivity target;

  private View ivShareView;

  private View rltBackView;

  @UiThread
  public RenwuMainActivity_ViewBinding(RenwuMainActivity target) {
    // With only an activity given, views are searched under its window's decor view, so the layout
    // must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuMainActivity_ViewBinding(final RenwuMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view is of a
    // different type. The layout ids and the field types must therefore stay matched.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoTouchViewPager.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", NestedScrollView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tvShareInfo, "field 'tvShareInfo'", TextView.class);
    target.ivShareCord = Utils.findRequiredViewAsType(source, R.id.ivShareCord, "field 'ivShareCord'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.ivShareIcon, "field 'ivShareIcon'", ImageView.class);
    // The back and share views are kept in fields only so unbind can clear their listeners later.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    // The debouncing listener drops a tap that comes before an earlier tap has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    ivShareView = view;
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
    RenwuMainActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these views gets null.
    target.tablayout = null;
    target.viewpage = null;
    target.scrollRoot = null;
    target.tvShareName = null;
    target.tvShareInfo = null;
    target.ivShareCord = null;
    target.ivShareIcon = null;

    // Removing the listeners stops a late tap from reaching an activity that has been unbound.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
