/*
 * Connects RenwuMissionListActivity's view fields and its click handler to the layout. The
 * constructor finds each id under a root view, assigns it to the matching activity field, and
 * makes taps on the back and share views call onViewClicked. unbind undoes this exactly once by
 * dropping the activity reference, nulling every field and removing both listeners.
 */
package com.zalverix.store.activity.renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class RenwuMissionListActivity_ViewBinding implements Unbinder {
  private RenwuMissionListActivity target;

  private View ivShareView;

  private View rltBackView;

  @UiThread
  public RenwuMissionListActivity_ViewBinding(RenwuMissionListActivity target) {
    // Given only the activity, lookups run under its window's decor view, so the layout must
    // already be attached before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuMissionListActivity_ViewBinding(final RenwuMissionListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    // Adding a field or changing a view class must therefore be matched in the layout.
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tvShareInfo, "field 'tvShareInfo'", TextView.class);
    target.ivShareCord = Utils.findRequiredViewAsType(source, R.id.ivShareCord, "field 'ivShareCord'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.ivShareIcon, "field 'ivShareIcon'", ImageView.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", NestedScrollView.class);
    target.rootList = Utils.findRequiredViewAsType(source, R.id.rootList, "field 'rootList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.lltRoot = Utils.findRequiredViewAsType(source, R.id.lltRoot, "field 'lltRoot'", LinearLayout.class);
    // The back and share views are kept in fields so unbind can detach their listeners; both route
    // to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    // Debouncing drops a tap that arrives before the previous one has been handled, so a double
    // tap on back or share acts once.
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
    RenwuMissionListActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that touches these views, such as a late paging callback, would
    // see null fields.
    target.tvShareName = null;
    target.tvShareInfo = null;
    target.ivShareCord = null;
    target.ivShareIcon = null;
    target.scrollRoot = null;
    target.rootList = null;
    target.springView = null;
    target.lltRoot = null;

    // Clearing the listeners keeps a late tap from calling into the unbound activity.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
