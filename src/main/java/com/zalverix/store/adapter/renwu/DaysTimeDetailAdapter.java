/*
 * Lists daily activities for one store, each with an icon, a name, an end time, a reward or
 * claimed label and a join button. replaceActivities loads the list and onBindViewHolder fills
 * each row. The join button starts RenwuDaysDetailActionActivtiy with the activity's id, type,
 * trimmed end time and reward count, plus the storeId given to the constructor.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.zalverix.store.bean.renwu.RenwuDaysStoreMissionListBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class DaysTimeDetailAdapter extends RecyclerView.Adapter<DaysTimeDetailAdapter.DaysTimeDetailViewHolder> {

  private ArrayList<RenwuDaysStoreMissionListBean.AllDailyActivityVos> activities = new ArrayList<>();
  private Activity activity;
  /**
   * Store id fixed at construction and sent with every join intent under the "shoreId" key.
   */
  private String storeId;

  public DaysTimeDetailAdapter(Activity activity, String storeId) {
    this.activity = activity;
    this.storeId = storeId;
  }

  public void replaceActivities(ArrayList<RenwuDaysStoreMissionListBean.AllDailyActivityVos> list) {
    activities.clear();
    activities.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public DaysTimeDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DaysTimeDetailViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_fragment_days_time_detail, parent, false));
  }

  @Override
  public void onBindViewHolder(DaysTimeDetailViewHolder holder, final int position) {
    final RenwuDaysStoreMissionListBean.AllDailyActivityVos bean = activities.get(position);
    // The divider is hidden on the last row unless it is also the first. With three items,
    // position 2 gets GONE, but a single item at position 0 stays VISIBLE.
    holder.lineView.setVisibility(position != 0 && position == activities.size() - 1 ? View.GONE : View.VISIBLE);
    ImageUtils2.loadUrlInto(activity, holder.iconView, bean.activityIcon);
    holder.nameView.setText(bean.activityName);
    // Only the first ten characters of endTime are shown, so a non-null endTime must be at least
    // ten characters long or substring throws. A null endTime shows the permanent-validity label
    // instead.
    if (bean.endTime != null) {
      holder.timeView.setText("结束时间: " + bean.endTime.substring(0, 10));
    } else {
      holder.timeView.setText("结束时间：永久有效");
    }
    // hasGet == 1 shows the claimed state in grey with a fixed label. In any other case the reward
    // text is set when counts is non-null, and cleared otherwise.
    if (bean.hasGet == 1) {
      holder.typeView.setChecked(false);
      holder.typeView.setTextColor(Color.parseColor("#666666"));
      holder.typeView.setText("已领取");
    } else {
      if (bean.counts != null) {
        holder.typeView.setChecked(true);
        holder.typeView.setTextColor(Color.parseColor("#fd751a"));
        holder.typeView.setText("+" + bean.counts + "补贴券");
      } else {
        holder.typeView.setText("");
      }
    }
    // The click builds its intent from the bean captured at bind time. The time and yunfubao
    // extras are added only when endTime and counts are non-null, so the receiving screen must
    // handle their absence.
    holder.joinButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, RenwuDaysDetailActionActivtiy.class);
        intent.putExtra("activityId", bean.activityId);
        intent.putExtra("type", bean.activityType);
        if (bean.endTime != null) {
          intent.putExtra("time", bean.endTime.substring(0, 10));
        }
        if (bean.counts != null) {
          intent.putExtra("yunfubao", bean.counts);
        }
        intent.putExtra("shoreId", storeId);
        activity.startActivity(intent);
      }
    });
  }


  @Override
  public int getItemCount() {
    return activities.size();
  }

  public class DaysTimeDetailViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView nameView;
    private TextView timeView;
    private CheckedTextView typeView;
    private Button joinButton;
    private View lineView;

    public DaysTimeDetailViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.ivIcon);
      nameView = itemView.findViewById(R.id.tvName);
      timeView = itemView.findViewById(R.id.tvTime);
      typeView = itemView.findViewById(R.id.ctvType);
      joinButton = itemView.findViewById(R.id.btnJoin);
      lineView = itemView.findViewById(R.id.line);
      AutoUtils.auto(itemView);
    }
  }
}
