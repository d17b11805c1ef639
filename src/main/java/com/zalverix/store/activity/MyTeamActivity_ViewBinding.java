/*
 * Binds MyTeamActivity's annotated view fields and click handlers to views found under a root
 * view, and clears them again on unbind. The constructor looks up each id, casts the view to the
 * field's type and assigns it straight into the activity. Those fields are therefore valid only
 * between construction and unbind. Two views also get click listeners that forward to
 * onViewClicked; they are kept in fields so unbind can detach them. unbind may run only once, and
 * a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.ObServableScrollView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private MyTeamActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewRePersonNumber;

  /**
   * Held for the same reason, for the share-person row.
   */
  private View viewSharePerson;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The description string names the field in that error.
    target.tvRecommendTeamNumber = Utils.findRequiredViewAsType(source, R.id.rv_recommend_team_number, "field 'tvRecommendTeamNumber'", TextView.class);
    target.tvRegisteredUsers = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yunfen, "field 'tvRegisteredUsers'", TextView.class);
    target.tv_sqwd = Utils.findRequiredViewAsType(source, R.id.tv_sqwd, "field 'tv_sqwd'", TextView.class);
    target.tvSalesManagers = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yunfu, "field 'tvSalesManagers'", TextView.class);
    target.tvSalesDirectors = Utils.findRequiredViewAsType(source, R.id.tv_recommend_job, "field 'tvSalesDirectors'", TextView.class);
    target.tvCounselors = Utils.findRequiredViewAsType(source, R.id.tv_recommend_orign, "field 'tvCounselors'", TextView.class);
    target.tvRecommendCity = Utils.findRequiredViewAsType(source, R.id.tv_recommend_city, "field 'tvRecommendCity'", TextView.class);
    target.ivRePersonHead = Utils.findRequiredViewAsType(source, R.id.iv_re_person_head, "field 'ivRePersonHead'", ImageView.class);
    target.ivRePersonName = Utils.findRequiredViewAsType(source, R.id.iv_re_person_name, "field 'ivRePersonName'", TextView.class);
    // Found with findRequiredView first because this one view is both cast into a field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.iv_re_person_number, "field 'ivRePersonNumber' and method 'onViewClicked'");
    target.ivRePersonNumber = Utils.castView(view, R.id.iv_re_person_number, "field 'ivRePersonNumber'", TextView.class);
    viewRePersonNumber = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled. It passes the clicked view on to onViewClicked, which tells the two views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_person, "field 'llSharePerson' and method 'onViewClicked'");
    target.llSharePerson = Utils.castView(view, R.id.ll_share_person, "field 'llSharePerson'", LinearLayout.class);
    viewSharePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommendListNum = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list_num, "field 'tvRecommendListNum'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.rv_re_person_list, "field 'expandableListView'", ExpandableListView.class);
    target.rvMyTeam = Utils.findRequiredViewAsType(source, R.id.rv_my_team, "field 'rvMyTeam'", RecyclerView.class);
    target.ivTeamLevel = Utils.findRequiredViewAsType(source, R.id.iv_team_level, "field 'ivTeamLevel'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.tvTeamLevelName = Utils.findRequiredViewAsType(source, R.id.tv_team_level_name, "field 'tvTeamLevelName'", TextView.class);
    target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sellall, "field 'tvSalesAmount'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_recommend_payall, "field 'tvTotalSales'", TextView.class);
    target.tvTodaySales = Utils.findRequiredViewAsType(source, R.id.tv_recommend_own, "field 'tvTodaySales'", TextView.class);
    target.tvTodayTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_recommend_jjown, "field 'tvTodayTotalSales'", TextView.class);
    target.tvRecommendYj = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yj, "field 'tvRecommendYj'", TextView.class);
    target.tvRecommendYjall = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yjall, "field 'tvRecommendYjall'", TextView.class);
    target.tvYoupinNum = Utils.findRequiredViewAsType(source, R.id.tv_youpin_num, "field 'tvYoupinNum'", TextView.class);
    target.tvYoupinCount = Utils.findRequiredViewAsType(source, R.id.tv_youpin_count, "field 'tvYoupinCount'", TextView.class);
    target.tvYoupinTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_youpin_today_num, "field 'tvYoupinTodayNum'", TextView.class);
    target.tvYoupinTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_youpin_today_count, "field 'tvYoupinTodayCount'", TextView.class);
    target.mLlShareName = Utils.findRequiredViewAsType(source, R.id.ll_share_name, "field 'mLlShareName'", LinearLayout.class);
    // Bound as a plain View with no cast, matching the field's View type.
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    // Every bound field goes back to null, so activity code that runs after unbind will find null
    // view fields.
    target.tvRecommendTeamNumber = null;
    target.tvRegisteredUsers = null;
    target.tv_sqwd = null;
    target.tvSalesManagers = null;
    target.tvSalesDirectors = null;
    target.tvCounselors = null;
    target.tvRecommendCity = null;
    target.ivRePersonHead = null;
    target.ivRePersonName = null;
    target.ivRePersonNumber = null;
    target.llSharePerson = null;
    target.tvRecommendListNum = null;
    target.expandableListView = null;
    target.rvMyTeam = null;
    target.ivTeamLevel = null;
    target.scrollview = null;
    target.tvTeamLevelName = null;
    target.tvSalesAmount = null;
    target.tvTotalSales = null;
    target.tvTodaySales = null;
    target.tvTodayTotalSales = null;
    target.tvRecommendYj = null;
    target.tvRecommendYjall = null;
    target.tvYoupinNum = null;
    target.tvYoupinCount = null;
    target.tvYoupinTodayNum = null;
    target.tvYoupinTodayCount = null;
    target.mLlShareName = null;
    target.layoutNoData = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were just set to null.
    viewRePersonNumber.setOnClickListener(null);
    viewRePersonNumber = null;
    viewSharePerson.setOnClickListener(null);
    viewSharePerson = null;
  }
}
