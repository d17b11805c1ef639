/*
 * Fills the limited-time task list from one request and keeps it in step with pull-to-refresh.
 * loadData2 builds the adapter and the SpringView once, shows the loading dialog and calls
 * loadTasks; each refresh calls loadTasks again. Both callbacks of loadTasks return early if the
 * activity is gone. Otherwise they post to the UI thread, hide the dialog and stop the spring
 * animation. A successful reply replaces the whole list and toggles the no-data panel and the QR
 * block. A failure keeps the current items and only shows the message.
 */
package com.zalverix.store.fragment.renwu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.renwu.LimitTaskAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindLimitTaskBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.MainPageHeader;

import java.util.ArrayList;

import app.http.ResultCallback;
import app.utils.ToastUtils;

/**
 * First tab of the task centre: the limited-time task activities read from
 * /api/taskcenter/findTaskActivity, each opening RenwuLimitDetailActivity, and the task QR code
 * when the server sends one. Pull down reloads.
 */
public class RenwuLimitTimeFragment extends BaseFragment2 {

    RecyclerView list;
    SpringView spring;
    ImageView ivCord;
    RelativeLayout rltNoData;
    LinearLayout lltCord;

    private LimitTaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renwu_limit_time;
    }

    @Override
    protected void loadData2() {
        adapter = new LimitTaskAdapter(getActivity());
        // Nested scrolling is off, so the list does not hand its scroll events to an enclosing
        // scrolling parent.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        spring.setHeader(new MainPageHeader(getActivity()));
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadTasks();
            }

            @Override
            public void onLoadmore() {
                // There is no paging; a pull-up only ends the spring animation.
                spring.onFinishFreshAndLoad();
            }
        });
        showLoadingDialog();
        loadTasks();
    }

    private void loadTasks() {
        StoreApi.fetchTaskActivity(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // The reply can arrive after the fragment has left its activity; returning here
                // leaves the views and the dialog untouched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        spring.onFinishFreshAndLoad();
                        // An empty data string gives a null bean, so the list is emptied, the
                        // no-data panel shows and the QR block hides.
                        FindLimitTaskBean bean = TextUtils.isEmpty(data) ? null : gson.fromJson(data, FindLimitTaskBean.class);
                        // A null task list is treated as empty, so adapter.setItems never receives
                        // null from here.
                        ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo> tasks = bean == null || bean.userTaskActivityInfoVos == null
                                ? new ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo>() : bean.userTaskActivityInfoVos;
                        adapter.setItems(tasks);
                        rltNoData.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
                        list.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
                        if (bean != null && !TextUtils.isEmpty(bean.qRCode)) {
                            lltCord.setVisibility(View.VISIBLE);
                            Glide.with(ivCord).load(bean.qRCode).into(ivCord);
                        } else {
                            lltCord.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        spring.onFinishFreshAndLoad();
                        ToastUtils.showShort(getActivity(), desc);
                        // Example: a failed refresh over 3 shown tasks keeps them and hides the
                        // no-data panel; a failed first load with no items shows it.
                        rltNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }
}
