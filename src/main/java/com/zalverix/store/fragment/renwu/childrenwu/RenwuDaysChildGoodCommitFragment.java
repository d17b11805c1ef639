/*
 * Shows up to four of the newest good reviews in a vertical list. It gets them by posting a form
 * with type 5 through StoreApi.fetchMerchantNewDailyActivity. loadData2 sets up the list before
 * sending the request, then shows a loading dialog that either callback hides on the UI thread. On
 * success the JSON data is parsed and its goodDiscuss list is shown; an empty list swaps in the
 * empty-state text. ButterKnife fills the view fields in onCreateView and clears them in
 * onDestroyView, so the response handler checks for null first.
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
import com.zalverix.store.adapter.goodcommit.MerchantCommitAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildGoodCommitFragment extends BaseFragment2 {
    /**
     * Set to null by unbind after onDestroyView; the response handler tests this field before
     * touching any view.
     */
    @BindView(R.id.rlvGoodCommit)
    RecyclerView rlvGoodCommit;
    /**
     * Created in setupRecyclerView, which runs before the request, so it exists when a response
     * arrives.
     */
    private MerchantCommitAdapter adapter;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views; a second unbind throws.
     */
    Unbinder contentUnbinder;
    @BindView(R.id.tvEmtryGoodCommit)
    TextView tvEmtryGoodCommit;
    @BindView(R.id.rltGoodCommitRoot)
    RelativeLayout rltGoodCommitRoot;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_good_commit;
    }

    @Override
    protected void loadData2() {
        // Must come first, because the callback writes into the adapter that setupRecyclerView
        // creates.
        setupRecyclerView();
        loadCommits(5);    //  5---最新好评小记

        showLoadingDialog();
    }

    private void setupRecyclerView() {
        adapter = new MerchantCommitAdapter(getActivity());
        rlvGoodCommit.setNestedScrollingEnabled(false);
        rlvGoodCommit.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_dddddd));
        // false keeps the items in normal top-to-bottom order.
        rlvGoodCommit.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommit.setAdapter(adapter);

    }

    private void loadCommits(int type) {
        FormBody params = new FormBody.Builder()
                .add("type", "" + type)
                .build();
        StoreApi.fetchMerchantNewDailyActivity(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Skipped when the fragment is detached or its activity is closing, so nothing is
                // posted to a dead screen.
                if(getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()){
                    // runOnUiThread makes the view changes on the main thread, whichever thread
                    // delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hidden before the null check, so the dialog closes even when the
                            // views are already gone.
                            hideLoadingDialog();
                            // Null here means onDestroyView unbound the views while the request
                            // was in flight.
                            if (rlvGoodCommit == null) {
                                return;
                            }
                            FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);
                            ArrayList<FindNewMerchantDailyBean.AttentionVo> goodDiscuss = bean.goodDiscuss;
                            if (goodDiscuss != null) {
                                // More than four results are cut to the first four; for seven
                                // reviews, indices 0 to 3 are shown.
                                if (goodDiscuss.size() > 4) {
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                    for(int i=0;i<4;i++){
                                        tempList.add(bean.goodDiscuss.get(i));
                                        adapter.setItems(tempList);
                                    }
                                }else{
                                    // Zero results hide the container and the list and show the
                                    // empty-state text; one to four are shown in full, so three
                                    // reviews give three rows.
                                    if(bean.goodDiscuss.size() == 0){
                                        rltGoodCommitRoot.setVisibility(View.GONE);
                                        rlvGoodCommit.setVisibility(View.GONE);
                                        tvEmtryGoodCommit.setVisibility(View.VISIBLE);
                                    }else{
                                        rltGoodCommitRoot.setVisibility(View.VISIBLE);
                                        adapter.setItems(bean.goodDiscuss);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // Failure path: under the same activity checks, it hides the dialog and toasts the
                // desc text.
                if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showSingle(getActivity(), desc);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that the superclass inflates; the unbinder is stored for
        // onDestroyView.
        contentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentUnbinder.unbind();
    }

    @OnClick(2131298239)
    public void onViewClicked() {
        // Opens the store list with extra type 1, while the with-picture fragment passes 2.
        Intent intentGoodCommit = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        intentGoodCommit.putExtra("type", 1);
        startActivity(intentGoodCommit);
    }
}
