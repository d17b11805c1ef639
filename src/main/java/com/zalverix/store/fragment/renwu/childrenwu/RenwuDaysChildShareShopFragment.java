/*
 * Shows up to four merchants from the daily-activity endpoint in a vertical list, with an
 * empty-state text and a button that opens the full store list. When loadData2 runs, the list and
 * adapter are set up first, then the type-4 request is sent and a loading dialog is shown. The
 * callback hides the dialog and fills the adapter or shows an error on the UI thread. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView, so they exist only between
 * those two calls.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.annotation.SuppressLint;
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
import com.zalverix.store.adapter.goodcommit.MerchantShareShopAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildShareShopFragment extends BaseFragment2 {

    @BindView(R.id.rlvShareShop)
    RecyclerView rlvShareShop;
    @BindView(R.id.tvEmtryShareShop)
    TextView tvEmtryShareShop;
    @BindView(R.id.rltShareShopRoot)
    RelativeLayout rltShareShopRoot;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * views.
     */
    Unbinder contentUnbinder;
    private MerchantShareShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_share_shop;
    }

    @Override
    protected void loadData2() {
        // The adapter must exist before the request is sent, because the callback writes into it.
        initRecyclerView();
        loadShareShops(4);
        showLoadingDialog();
    }

    @SuppressLint("WrongConstant")
    private void initRecyclerView() {
        adapter = new MerchantShareShopAdapter(getActivity());
        // Nested scrolling is turned off, so this list does not take part in a parent's nested
        // scroll.
        rlvShareShop.setNestedScrollingEnabled(false);
        rlvShareShop.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_dddddd));
        rlvShareShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareShop.setAdapter(adapter);
    }

    private void loadShareShops(int type) {
        // The type is sent as a form field. The same value 4 is passed to the store list screen in
        // onViewClicked.
        StoreApi.fetchMerchantNewDailyActivity(new FormBody.Builder().add("type", "" + type).build(), new ResultCallback() {
            @Override
            public void onResult2(String ret, String desc, String data) {

                // The response may arrive after the host activity is gone. In that case it stops
                // here, so no views or dialogs are touched.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                // Views may only be changed on the UI thread, so the work is posted there.
                // runOnUiThread runs it at once if the callback is already on that thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        final FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> shareMerchant = bean.shareMerchant;
                        if (shareMerchant != null) {
                            // With seven merchants, the list shows the first four. With zero, the
                            // root and list are hidden and the empty text is shown. With one to
                            // four, all are shown and the root is made visible. A null list
                            // changes nothing.
                            if (shareMerchant.size() > 4) {

                                //如果大于4  取前4
                                ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(bean.shareMerchant.get(i));
                                    adapter.setItems(tempList);
                                }
                            } else if (bean.shareMerchant.size() == 0) {
                                rltShareShopRoot.setVisibility(View.GONE);
                                rlvShareShop.setVisibility(View.GONE);
                                tvEmtryShareShop.setVisibility(View.VISIBLE);
                            } else {

                                rltShareShopRoot.setVisibility(View.VISIBLE);
                                adapter.setItems(bean.shareMerchant);
                            }

                        }

                    }
                });
            }

            @Override
            public void onResult3(String ret, String desc) {
                // Failure path: it makes the same activity check, then hides the dialog and shows
                // the server's desc as a toast.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showSingle(getActivity(), desc);
                    }
                });
            }
        });
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);


        contentUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the views bound in onCreateView. A second unbind throws, so it must pair
        // with exactly one bind.
        contentUnbinder.unbind();
    }

    @OnClick(R.id.tvShareShopMore)
    public void onViewClicked() {
        Intent intentShareShop = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        intentShareShop.putExtra("type", 4);
        startActivity(intentShareShop);
    }
}
