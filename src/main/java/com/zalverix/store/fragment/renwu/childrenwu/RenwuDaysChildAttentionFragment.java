/*
 * Loads the attention data for this tab and, from the same response, supplies the banner list for
 * RenwuDaysMainFragment. loadData2 prepares the list, sends one request and shows a loading dialog
 * that both callback paths hide. On success the response is parsed and a RenwuBannerListEvent is
 * posted. Then either up to four stores fill the list or an empty-state text appears. The more
 * link opens the full store list screen.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuDaysStoreListActivity;
import com.zalverix.store.adapter.goodcommit.MerchantAttentionAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.bean.renwu.RenwuBannerListEvent;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

public class RenwuDaysChildAttentionFragment extends BaseFragment2 {
    @BindView(R.id.rlvAttention)
    RecyclerView rlvAttention;
    @BindView(R.id.tvEmtryAttention)
    TextView tvEmtryAttention;
    @BindView(R.id.rltAttentionTitleRoot)
    RelativeLayout rltAttentionTitleRoot;
    Unbinder contentUnbinder;

    private MerchantAttentionAdapter adapter;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_attention;
    }

    @Override
    protected void loadData2() {
        initRecyclerView();
        // Sends type 2 as a form field; the adapter is created just above, so the callback always
        // has one to fill.
        loadAttention(2);
        // Shown after the request is queued; both onResult2 and onResult3 hide it.
        showLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        contentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentUnbinder.unbind();
    }

    @OnClick(R.id.tvAttentionMore)
    public void onViewClicked() {
        Intent intentAttention = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        // Passes type 3 as an extra to RenwuDaysStoreListActivity.
        intentAttention.putExtra("type", 3);
        startActivity(intentAttention);
    }

    private void initRecyclerView() {
        adapter = new MerchantAttentionAdapter(getActivity());
        // Turns off nested scrolling, so the list does not take part in nested scroll handling
        // with an enclosing scrolling parent.
        rlvAttention.setNestedScrollingEnabled(false);
        // Draws a horizontal divider of thickness 1 in color_dddddd between rows.
        rlvAttention.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL,
                1, R.color.color_dddddd));
        rlvAttention.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvAttention.setAdapter(adapter);
    }


    private void loadAttention(int type) {
        StoreApi.fetchMerchantNewDailyActivity(new FormBody.Builder()
                .add("type", "" + type)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // The result can arrive after the user has left, so nothing runs for a finishing
                // or destroyed activity; runOnUiThread moves the view updates onto the main
                // thread.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);
                            // A banner event is posted on every successful parse, with an empty
                            // list when the server sends none, so the main fragment hides its
                            // banner area instead of leaving it unset.
                            if (bean.merchantDailyBannerVos != null) {
                                EventBus.getDefault().post(new RenwuBannerListEvent(bean.merchantDailyBannerVos));
                            } else {
                                EventBus.getDefault().post(new RenwuBannerListEvent(new ArrayList<FindNewMerchantDailyBean.BannerVo>()));
                            }
                            ArrayList<FindNewMerchantDailyBean.AttentionVo> attention = bean.attention;
                            // rltAttentionTitleRoot is null once the view has been unbound, so
                            // this skips list updates for a torn-down view.
                            if (attention != null && rltAttentionTitleRoot != null) {
                                // Example: 6 stores gives a list of the first 4; 3 stores shows
                                // all three with the title row; 0 stores hides the title and list
                                // and shows the empty text.
                                if (attention.size() > 4) {
                                    // only the first four stores are shown
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        tempList.add(bean.attention.get(i));
                                        adapter.setItems(tempList);
                                    }
                                } else if (bean.attention.size() == 0) {
                                    rltAttentionTitleRoot.setVisibility(View.GONE);
                                    rlvAttention.setVisibility(View.GONE);
                                    tvEmtryAttention.setVisibility(View.VISIBLE);
                                } else {
                                    rltAttentionTitleRoot.setVisibility(View.VISIBLE);
                                    adapter.setItems(bean.attention);
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onResult3(String code, String desc) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // Shows the server's description text as the error message.
                            ToastUtils.showSingle(getActivity(), desc);
                        }
                    });
                }
            }
        });
    }
}
