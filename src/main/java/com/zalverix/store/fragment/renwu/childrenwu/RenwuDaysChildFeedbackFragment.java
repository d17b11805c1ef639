/*
 * Shows the feedback task's tip text, fetched from the server each time loadData2 runs, and a
 * button that opens the message center. On success the response is parsed and its context field is
 * rendered as HTML into tvTips. On failure the server's message is shown as a toast. Neither path
 * does anything once the activity is finishing or destroyed.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalverix.store.R;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.MessageFeedbackBean;
import com.zalverix.store.fragment.BaseFragment2;

import app.http.ResultCallback;
import app.utils.ToastUtils;

public class RenwuDaysChildFeedbackFragment extends BaseFragment2 {
    @BindView(R.id.tvTips)
    TextView tvTips;
    Unbinder contentUnbinder;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_feedback;
    }

    @Override
    protected void loadData2() {
        loadFeedback();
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

    @OnClick(R.id.btnFeedback)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        // Passes 3 as the toPage extra to MessageCenterActivity.
        intent.putExtra("toPage", 3);
        startActivity(intent);
    }

    private void loadFeedback() {
        StoreApi.fetchUserSuggest(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // The result can arrive after the user has left, so it is checked against the
                // activity state and posted to the UI thread before any view is touched.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageFeedbackBean bean = gson.fromJson(data, MessageFeedbackBean.class);
                            // tvTips is null after onDestroyView unbinds it, so a late response is
                            // dropped.
                            if (tvTips != null) {
                                // Html.fromHtml turns the markup in context into styled text.
                                tvTips.setText(Html.fromHtml(bean.context));
                            }
                        }
                    });
                }

            }

            @Override
            public void onResult3(String code, String desc) {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showSingle(getActivity(), desc);
                        }
                    });
                }
            }
        });

    }
}
