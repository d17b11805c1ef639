/*
 * Lists users tied to a task, each with an avatar, name, phone-based ID, level badge and one
 * detail field that depends on the task type. The constructor fixes the task type, and
 * addUserInfos appends users and redraws. onBindViewHolder fills the shared fields and makes the
 * row open a call dialog for the user's phone. It then lets bindByType fill the type-specific
 * field.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.renwu.FindUserTaskActivityInfoBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class UserTaskAdapter extends RecyclerView.Adapter<UserTaskAdapter.UserTaskViewHolder> {

  private ArrayList<FindUserTaskActivityInfoBean.UserInfoVos> userInfos = new ArrayList<>();
  private Activity activity;
  private String taskId;
  /**
   * Stays -1 when the constructor gets a null type, and -1 matches no case in bindByType, so only
   * the shared fields are filled.
   */
  private int taskType = -1;

  public UserTaskAdapter(Activity activity, String taskType) {
    this.activity = activity;
    if (taskType != null) {
      // The type string must be a decimal integer such as "16"; anything else makes
      // Integer.valueOf throw NumberFormatException.
      this.taskType = Integer.valueOf(taskType);
    }
  }

  /**
   * Appends rather than replaces, so calling it once per page builds up the list; each call
   * overwrites taskId.
   */
  public void addUserInfos(ArrayList<FindUserTaskActivityInfoBean.UserInfoVos> list, String taskId) {
    this.taskId = taskId;
    userInfos.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public UserTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new UserTaskViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_limit_detail_mission, parent, false));
  }

  @Override
  public void onBindViewHolder(UserTaskViewHolder holder, final int position) {
    final FindUserTaskActivityInfoBean.UserInfoVos bean = userInfos.get(position);
    ImageUtils2.displayRoundedImage(bean.accountImg, 10, 15, R.drawable.blank, holder.iconView);
    holder.nameView.setText(bean.userName);
    // The ID line shows the phone after it passes through StringUtils.maskPhone, while the call
    // dialog below uses the unchanged phone.
    holder.idView.setText("ID: " + StringUtils.maskPhone(bean.phone));
    holder.typeView.setBackgroundResource(getLevelDrawable(bean.level));
    holder.touchLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The positive button calls StringUtils.callPhone with the bean's phone and then dismisses
        // the dialog; the negative button only dismisses it.
        PublicDialog.Builder dialog = new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE);
        dialog.setTitle("是否呼叫" + bean.phone + "?")
          .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              StringUtils.callPhone(activity, bean.phone, 0);
              dialog.dismiss();
            }
          })
          .setNegativeButton("取消",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
          .create().show();
      }
    });
    bindByType(taskType, holder, bean);
  }

  /**
   * Types 1 to 5 show the time, 16 shows the sales amount and reveals rootLayout, and 17 shows
   * whether the address is complete. Any other type changes nothing, so a recycled row keeps the
   * views from its earlier bind.
   */
  private void bindByType(int type, UserTaskViewHolder holder, FindUserTaskActivityInfoBean.UserInfoVos bean) {
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        holder.timeView.setText(bean.time);
        break;
      case 16:
        // toPlainString keeps the amount out of exponent notation, so an amount whose BigDecimal
        // form prints as 1E+3 is shown as "1000".
        BigDecimal amountBigDecimal = new BigDecimal(bean.amount);
        holder.moneyView.setText("销售业绩: ¥ " + amountBigDecimal.toPlainString());
        holder.rootLayout.setVisibility(View.VISIBLE);
        break;
      case 17:
        // Only completeAddres == 1 counts as complete and shows in grey; any other value shows the
        // incomplete label in red.
        if (bean.completeAddres == 1) {
          holder.timeView.setText("已完善地址");
          holder.timeView.setTextColor(Color.parseColor("#666666"));
        } else {
          holder.timeView.setText("尚未完善地址");
          holder.timeView.setTextColor(Color.parseColor("#f43e4e"));
        }
        break;
    }

  }

  @Override
  public int getItemCount() {
    return userInfos.size();
  }

  public class UserTaskViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public RelativeLayout touchLayout;
    public ImageView iconView;
    public TextView nameView;
    public TextView idView;
    public ImageView typeView;
    public RelativeLayout rootLayout;
    public TextView moneyView;

    public UserTaskViewHolder(View itemView) {
      super(itemView);
      timeView = itemView.findViewById(R.id.tvTime);
      touchLayout = itemView.findViewById(R.id.rltTouch);
      iconView = itemView.findViewById(R.id.ivIcon);
      nameView = itemView.findViewById(R.id.tvName);
      idView = itemView.findViewById(R.id.tvId);
      typeView = itemView.findViewById(R.id.ivType);
      rootLayout = itemView.findViewById(R.id.rltRoot);
      moneyView = itemView.findViewById(R.id.tvMoney);
      AutoUtils.auto(itemView);
    }
  }


  /**
   * Maps levels 1 to 5 to their badge drawables. Any other level returns 0, which
   * setBackgroundResource treats as removing the background.
   */
  private int getLevelDrawable(int level) {
    switch (level) {
      case 1:
        return R.drawable.level1;
      case 2:
        return R.drawable.level2;
      case 3:
        return R.drawable.level3;
      case 4:
        return R.drawable.level4;
      case 5:
        return R.drawable.level5;
    }
    return 0;
  }
}
