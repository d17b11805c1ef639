/*
 * Lists limited-time tasks as rows with a rounded poster, a progress bar, a percent label,
 * instruction text and an action button. setItems replaces the public list limitTasks and redraws
 * all rows. Binding caps the progress at 100 before showing it as both the bar value and the "N%"
 * text. The poster, the button and the whole row each open RenwuLimitDetailActivity with the
 * task's id.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuLimitDetailActivity;
import com.zalverix.store.bean.renwu.FindLimitTaskBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class LimitTaskAdapter extends RecyclerView.Adapter<LimitTaskAdapter.LimitTaskViewHolder> {
    /**
     * Serves as the inflation context and the starter of RenwuLimitDetailActivity for every row.
     */
    private Activity activity;
    public LimitTaskAdapter(Activity activity) {
        this.activity = activity;
    }
    /**
     * Public, so other code can read or change entries directly. A direct change is not shown
     * until setItems or another notify call redraws the list.
     */
    public ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo> limitTasks = new ArrayList<>();
    public void setItems(ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo> items){
        // Clearing first replaces the whole list; an empty input leaves no rows.
        limitTasks.clear();
        limitTasks.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LimitTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LimitTaskViewHolder holder =  new LimitTaskViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_fragment_limit_time, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(LimitTaskViewHolder holder, int position) {
        FindLimitTaskBean.UserTaskActivityInfoVo bean = limitTasks.get(position);

        ImageUtils2.displayRoundedImage(bean.posterImg,10,3,R.drawable.blank,holder.iconView);
        // The cap is written back into the bean, so the stored entry itself keeps 100 afterwards.
        // For example, 130 becomes 100 and shows as "100%". Only the upper bound is checked, so
        // values below zero pass through unchanged.
        if(bean.taskProgress > 100)bean.taskProgress =100;
        holder.progressBar.setProgress(bean.taskProgress);
        holder.progressText.setText(bean.taskProgress+"%");
        holder.newsView.setText(bean.taskInstructions);
        // Forced visible on every bind so a recycled row always shows the button, whatever its
        // earlier state.
        holder.actionButton.setVisibility(View.VISIBLE);
        // The button, the poster and the root layout each get their own listener that builds the
        // same intent, so all three taps lead to one detail screen for bean.taskId.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =  new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId", bean.taskId);
                activity.startActivity(intent);
            }
        });
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =  new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId", bean.taskId);
                activity.startActivity(intent);
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId", bean.taskId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return limitTasks.size();
    }
    public class LimitTaskViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public LinearLayout rootLayout;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView newsView;
        public Button actionButton;
        public LimitTaskViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            rootLayout = itemView.findViewById(R.id.lltRoot);
            progressBar = itemView.findViewById(R.id.progress);
            progressText = itemView.findViewById(R.id.tvPgNum);
            newsView = itemView.findViewById(R.id.tvNews);
            actionButton = itemView.findViewById(R.id.btnGetType);
            // Called once per holder, after every view is found, with the whole inflated row.
            AutoUtils.auto(itemView);
        }
    }
}
