/*
 * Lists the conditions of one task, each with a title, completion text, a progress bar, an
 * optional detail link and an optional action button. The task id and an ActionListener come in
 * through the constructor and are shared by every row. setItems replaces the list and redraws it.
 * Binding computes a capped completion ratio and picks view visibility from the row's taskType.
 * The last row gets its own background, while the other rows get back the background captured when
 * their holder was created.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuMissionListActivity;
import com.zalverix.store.bean.renwu.FindUserTaskActivityInfoBean;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class TaskProgressAdapter extends RecyclerView.Adapter<TaskProgressAdapter.TaskProgressViewHolder> {
    private Activity activity;
    /**
     * One id for the whole adapter, sent with every detail launch alongside the row's own
     * taskType.
     */
    private String taskId;
    /**
     * May be null; the click handler checks it, so a null listener turns the action button into a
     * no-op.
     */
    private ActionListener listener;

    public TaskProgressAdapter(Activity activity,String taskId, ActionListener listener) {
        this.activity = activity;
        this.taskId = taskId;
        this.listener = listener;
    }
    private ArrayList<FindUserTaskActivityInfoBean.TaskProgres> items = new ArrayList<>();
    public void setItems(ArrayList<FindUserTaskActivityInfoBean.TaskProgres> newItems){
        // Clear-then-add replaces the rows. Since the last-row background depends on the list
        // size, the full redraw also restores the backgrounds.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public TaskProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskProgressViewHolder holder =  new TaskProgressViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_limit_detail_tiaojian, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskProgressViewHolder holder, int position) {
        // Only the final position gets the special background; with 4 items, that is position 3.
        if(position == items.size()-1){
            holder.rootLayout.setBackgroundResource(R.drawable.renwu_limit_detail_bg);
        }else {
            // Restores the layout's own background captured in the holder. Without this, a
            // recycled holder that was last would keep the special background at any position.
            holder.rootLayout.setBackground(holder.rootBackground);
        }

        FindUserTaskActivityInfoBean.TaskProgres task= items.get(position);
        holder.titleView.setText(task.taskName);
        // A null completion text leaves the label untouched, so a recycled row can still show the
        // previous row's text.
        if(task.taskCompletion != null)
        holder.completionView.setText(task.taskCompletion);
        // completion ratio, capped at 100%
        Double preent =  (double)task.completedCount/ (double)task.condition;
        // Example: 3 of 4 done gives 0.75, so the bar shows 75. 7 of 5 gives 1.4, which is capped
        // to 1, so the bar shows 100. A condition of 0 gives Infinity, which is capped to 100, or
        // NaN when the count is also 0, which the cast turns into 0.
        if( preent*100 >100) preent = 1d;
        // The cast truncates, so 2 of 3 gives 66, not 67.
        holder.progressBar.setProgress((int)(preent*100));
        // Worked cases: type 3 shows both views. Type 7 hides only the detail link. Type 12 hides
        // both. Type 16 shows the detail link but hides the button.
        if(task.taskType != null){
            // detail link is hidden for task types 6..15
            if ((Integer.valueOf(task.taskType)) <=15 && Integer.valueOf(task.taskType)>=6){
                holder.detailView.setVisibility(View.GONE);
            }else {
                holder.detailView.setVisibility(View.VISIBLE);
            }
            // action button is hidden for task types 9..15, 16 and 17
            if((Integer.valueOf(task.taskType))<=15 && Integer.valueOf(task.taskType)>=9){
                holder.actionButton.setVisibility(View.GONE);
            }else if(Integer.valueOf(task.taskType)== 17 || Integer.valueOf(task.taskType)==16){
                holder.actionButton.setVisibility(View.GONE);
            }else{
                holder.actionButton.setVisibility(View.VISIBLE);
                  }
        }else {
            // A missing type hides both views, which matches the detail click doing nothing
            // without a type.
            holder.detailView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }
        // The action callback receives no row data, so every row's button triggers the same host
        // action.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onAction();
                }
            }
        });
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time because the link's visibility and the captured task
                // come from the bind; no activity starts without a type.
                if(task.taskType != null){
                    Intent intent =  new Intent(activity, RenwuMissionListActivity.class);
                    intent.putExtra("taskType", task.taskType);
                    intent.putExtra("taskId", taskId);
                    activity.startActivity(intent);

                }
            }
        });
           }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class TaskProgressViewHolder extends RecyclerView.ViewHolder{
         public Button actionButton;
         public LinearLayout rootLayout;
         public TextView titleView;
         public ProgressBar progressBar;
         public TextView completionView;
         public TextView detailView;
         public Drawable rootBackground;
        public TaskProgressViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.btnAction);
            rootLayout = itemView.findViewById(R.id.lltroot);
            titleView = itemView.findViewById(R.id.tvTitle);
            progressBar = itemView.findViewById(R.id.progress);
            completionView = itemView.findViewById(R.id.tvCompltion);
            detailView = itemView.findViewById(R.id.tvDetail);
            rootBackground = rootLayout.getBackground();
            AutoUtils.auto(itemView);
        }
    }
    /**
     * A callback with no arguments that the host supplies to react to any row's action button.
     */
    public interface ActionListener{
        public void onAction();
    }
}
