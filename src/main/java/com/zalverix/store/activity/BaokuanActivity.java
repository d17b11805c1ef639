/*
 * Loads the hot-sale activity list once on creation and shows it in a vertical RecyclerView, with
 * a no-data view shown instead when the list is empty. The request runs on the io scheduler and
 * its result is delivered on the main thread, so both callbacks can touch views directly. The
 * response is converted into the bean type the adapter takes before it is shown.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.ActivitiesAdapter;
import com.zalverix.store.api.HomeApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The hot-sale ("爆款") activities, opened from the home screen: one banner per activity, read
 * from japi/index/queryBaoKuan; a tap opens the activity's page.
 */
public class BaokuanActivity extends MyBaseActivity {

    private RecyclerView rcvActivities;
    private View layoutNoData;
    /**
     * Final and refilled in place; the adapter is built with it once in initData and only notified
     * of changes afterwards.
     */
    private final ArrayList<HomeDataBean2.Activities> activities = new ArrayList<>();
    private ActivitiesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baokuan;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "爆款专区";
    }

    @Override
    protected void initData() {
        rcvActivities = findViewById(R.id.rcv_activities);
        layoutNoData = findViewById(R.id.layout_no_data);
        rcvActivities.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivitiesAdapter(this, activities);
        rcvActivities.setAdapter(adapter);
        loadActivities();
    }

    private void loadActivities() {
        showLoading2();
        RetrofitClient.getInstance().create(HomeApi.class).getBaoKuanActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<List<HomeDataBean.Activities>>>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading2();
                        // The list is cleared before the null check, so a success with no data
                        // empties it and shows the no-data view.
                        activities.clear();
                        if (data != null) {
                            // Same fields in both beans; the adapter takes the HomeDataBean2 one.
                            activities.addAll(JsonUtils.parseList(gson.toJson(data), HomeDataBean2.Activities.class));
                        }
                        adapter.notifyDataSetChanged();
                        layoutNoData.setVisibility(activities.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading2();
                        showToast(msg);
                        // On failure the earlier contents stay, so the no-data view appears only
                        // if nothing had been loaded yet.
                        layoutNoData.setVisibility(activities.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
