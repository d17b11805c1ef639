/*
 * Shows up to four of the newest good reviews that have pictures. It uses the same flow as the
 * plain good-review fragment: a type 6 request, results taken from discussPicture, and
 * MerchantCommitSecondAdapter drawing them. loadData2 sets up the list, sends the request and
 * shows a loading dialog, which both callbacks hide on the UI thread. ButterKnife binds the view
 * fields in onCreateView and nulls them in onDestroyView, and the success path checks the
 * container field for that null before changing views. The "more" click opens the store list with
 * type 2.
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
import com.zalverix.store.adapter.goodcommit.MerchantCommitSecondAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildGoodCommitWithPictureFragment extends BaseFragment2 {
    @BindView(R.id.rlvGoodCommitWithPicture)
    RecyclerView rlvGoodCommitWithPicture;
    /**
     * Created in setupRecyclerView before the request goes out, so it exists when the response is
     * applied.
     */
    private MerchantCommitSecondAdapter adapter;
    /**
     * Saved in onCreateView for onDestroyView; unbinding it a second time throws.
     */
    Unbinder contentUnbinder;
    @BindView(R.id.tvEmtryGoodCommitWithPic)
    TextView tvEmtryGoodCommitWithPic;
    /**
     * Container for the section; it is also the field checked for null after the views are
     * unbound.
     */
    @BindView(R.id.rltGoodCommitWithPic)
    RelativeLayout rltGoodCommitWithPic;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_good_commit_with_picture;
    }

    @Override
    protected void loadData2() {
        // Runs before loadCommits so the callback's adapter.setItems has a target.
        setupRecyclerView();
        loadCommits(6);   //  6---最新好评小记(带图）

        showLoadingDialog();
    }

    private void setupRecyclerView() {
        adapter = new MerchantCommitSecondAdapter(getActivity());
        rlvGoodCommitWithPicture.setNestedScrollingEnabled(false);
        rlvGoodCommitWithPicture.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_dddddd));
        rlvGoodCommitWithPicture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommitWithPicture.setAdapter(adapter);
    }

    private void loadCommits(int type) {
        FormBody params = new FormBody.Builder()
                .add("type", "" + type)
                .build();
        StoreApi.fetchMerchantNewDailyActivity(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Work is dropped if the fragment is detached or its activity is finishing or
                // destroyed.
                if(getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The data is parsed before the dialog is hidden and before the null
                            // check, so it is parsed even when the views are gone.
                            FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);
                            hideLoadingDialog();
                            // Null means onDestroyView ran while the request was pending; the
                            // dialog has already been hidden above.
                            if (rltGoodCommitWithPic == null) {
                                return;
                            }
                            ArrayList<FindNewMerchantDailyBean.AttentionVo> discussPicture = bean.discussPicture;
                            if (discussPicture != null) {
                                // A list longer than four is cut to its first four entries; with
                                // six picture reviews, entries 0 to 3 are shown.
                                if (discussPicture.size() > 4) {
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                    for(int i=0;i<4;i++){
                                        tempList.add(bean.discussPicture.get(i));
                                        adapter.setItems(tempList);
                                    }
                                }else{
                                    // An empty list hides the container and the list and shows the
                                    // empty-state text; one to four entries make the container
                                    // visible and are all shown.
                                    if(bean.discussPicture.size() == 0){
                                        rltGoodCommitWithPic.setVisibility(View.GONE);
                                        rlvGoodCommitWithPicture.setVisibility(View.GONE);
                                        tvEmtryGoodCommitWithPic.setVisibility(View.VISIBLE);
                                    }else{
                                        rltGoodCommitWithPic.setVisibility(View.VISIBLE);
                                        adapter.setItems(bean.discussPicture);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // Failure path: hides the dialog and toasts desc, under the same activity checks
                // as the success path.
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
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binds against the root that the superclass inflates from getLayoutId; the unbinder is
        // kept for onDestroyView.
        contentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three view fields and detaches the click listener, which the response handler
        // relies on.
        contentUnbinder.unbind();
    }

    @OnClick(2131298240)
    public void onViewClicked() {
        // Passes extra type 2, where the plain good-review fragment passes 1.
        Intent intentGoodCommitPic = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        intentGoodCommitPic.putExtra("type", 2);
        startActivity(intentGoodCommitPic);
    }

}
