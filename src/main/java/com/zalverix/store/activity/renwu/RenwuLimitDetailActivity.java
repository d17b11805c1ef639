/*
 * Loads one task's detail with StoreApi.fetchUserTaskActivityInfo and shows it through showDetail.
 * The user can claim the reward with StoreApi.receiveTaskReward, after which the detail is fetched
 * again so the button shows the new state. Both requests show the loading indicator first and hide
 * it in either callback, and onFailed is their shared error path. initData fills the view fields
 * before the first request, because showDetail writes to them.
 */
package com.zalverix.store.activity.renwu;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCodeActivity;
import com.zalverix.store.adapter.renwu.TaskProgressAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindUserTaskActivityInfoBean;

import java.util.ArrayList;

import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * One limited-time task (extra "taskId", from LimitTaskAdapter): its poster, name, time, rules and
 * remaining places, the progress of each condition, and the button that claims the reward once
 * the server says it can be claimed (quoTa 1). A condition's action button opens the invitation
 * code screen.
 */
public class RenwuLimitDetailActivity extends MyBaseActivity {

    /**
     * Read from the intent. When it is absent, both requests send an empty taskId instead of
     * leaving it out.
     */
    private String taskId;
    private ImageView ivBg;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvInstructions;
    private TextView tvPlaces;
    private Button btnGetReward;
    private TaskProgressAdapter progressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwu_limit_detail;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "任务详情";
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        ivBg = findViewById(R.id.iv_bg);
        tvName = findViewById(R.id.tv_activity_name);
        tvTime = findViewById(R.id.tv_activity_time);
        tvInstructions = findViewById(R.id.tv_activity_instructions);
        tvPlaces = findViewById(R.id.tv_surplus_places);
        btnGetReward = findViewById(R.id.btn_get_reward);
        RecyclerView rcvProgress = findViewById(R.id.rcv_progress);
        rcvProgress.setNestedScrollingEnabled(false);
        rcvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives the taskId. onAction has no arguments, so every condition's
        // action opens NewCodeActivity no matter which row fired it.
        progressAdapter = new TaskProgressAdapter(this, taskId, new TaskProgressAdapter.ActionListener() {
            @Override
            public void onAction() {
                openActivity(NewCodeActivity.class);
            }
        });
        rcvProgress.setAdapter(progressAdapter);
        btnGetReward.setOnClickListener(v -> receiveReward());
        loadDetail();
    }

    private void loadDetail() {
        showLoading2();
        // Always asks for page 1. The response is parsed as a single detail object, not a page of
        // items.
        FormBody params = new FormBody.Builder().add("taskId", taskId == null ? "" : taskId).add("pageNum", "1").build();
        StoreApi.fetchUserTaskActivityInfo(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // Views are touched only inside runOnUiThread, which works whichever thread the
                // callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Empty data leaves the screen as it was; only the loading indicator is
                        // removed.
                        if (!TextUtils.isEmpty(data)) {
                            showDetail(gson.fromJson(data, FindUserTaskActivityInfoBean.class));
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                onFailed(desc);
            }
        });
    }

    /**
     * A null bean, such as one parsed from a JSON null body, is ignored. An empty image url keeps
     * whatever image ivBg already shows.
     */
    private void showDetail(FindUserTaskActivityInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.urlImg)) {
            Glide.with(this).load(bean.urlImg).into(ivBg);
        }
        tvName.setText(bean.activityName);
        tvTime.setText(bean.activityTime);
        tvInstructions.setText(bean.activityInstructions);
        // limitNumber 1 means no cap on places. Any other value shows surpluPlaces, so a value of
        // 3 gives the remaining-places label followed by 3.
        tvPlaces.setText(bean.limitNumber == 1 ? "名额不限" : "剩余名额：" + bean.surpluPlaces);
        // A missing list becomes an empty one, so the adapter drops rows left from an earlier
        // load.
        progressAdapter.setItems(bean.taskProgres == null ? new ArrayList<FindUserTaskActivityInfoBean.TaskProgres>() : bean.taskProgres);
        // quoTa 1 means claimable and 2 means already claimed; -1 to -3 are three blocking states.
        // Any other value, such as 0, falls through to the unfinished label.
        switch (bean.quoTa) {
            case 1:
                btnGetReward.setText("领取奖励");
                break;
            case 2:
                btnGetReward.setText("已领取");
                break;
            case -1:
                btnGetReward.setText("名额不足");
                break;
            case -2:
                btnGetReward.setText("已领完");
                break;
            case -3:
                btnGetReward.setText("活动已结束");
                break;
            default:
                btnGetReward.setText("未完成");
                break;
        }
        // Only the claimable state enables the button, so a tap in any other state cannot start
        // receiveReward.
        btnGetReward.setEnabled(bean.quoTa == 1);
    }

    /**
     * Posts only the taskId. On success it shows a toast, ignores desc and data, and calls
     * loadDetail, which shows the loading indicator again and sets the button from the server's
     * new quoTa.
     */
    private void receiveReward() {
        showLoading2();
        StoreApi.receiveTaskReward(new FormBody.Builder().add("taskId", taskId == null ? "" : taskId).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, final String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast("领取成功");
                        loadDetail();
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                onFailed(desc);
            }
        });
    }

    /**
     * Shared failure path for both requests. It hides the loading indicator and shows the server's
     * message on the main thread.
     */
    private void onFailed(final String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading2();
                showToast(desc);
            }
        });
    }
}
