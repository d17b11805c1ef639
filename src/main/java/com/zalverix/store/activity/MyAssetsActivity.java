/*
 * Shows the asset accounts in a list. initData wires the RecyclerView to an AssetsAdapter and
 * starts loadAssets, whose two callbacks fill the adapter and toggle the empty-state layout. Both
 * callbacks move to the UI thread before touching views, and both hide the loading dialog shown at
 * the start.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.zalverix.store.R;
import com.zalverix.store.adapter.AssetsAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.MyAssetsBean;
import com.zalverix.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * "My assets" from the message centre: one row per asset account read from
 * /api/myAssets/findMyAssets; the rows open the coupon and money screens (see AssetsAdapter).
 */
public class MyAssetsActivity extends MyBaseActivity {

    /**
     * Kept across callbacks so that a failed reload can check whether rows are already shown.
     */
    private AssetsAdapter adapter;
    private View layoutNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "我的资产";
    }

    @Override
    protected void initData() {
        RecyclerView rcvAssets = findViewById(R.id.rcv_assets);
        layoutNoData = findViewById(R.id.layout_no_data);
        rcvAssets.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetsAdapter(this);
        rcvAssets.setAdapter(adapter);
        loadAssets();
    }

    private void loadAssets() {
        showLoading2();
        // An empty form body: the request carries no parameters.
        StoreApi.fetchMyAssets(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Starts empty, so missing data or a parse error both end with an empty
                        // list and the no-data layout rather than a crash.
                        List<MyAssetsBean> assets = new ArrayList<>();
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                assets = JsonUtils.parseList(data, MyAssetsBean.class);
                            } catch (JsonParseException | IllegalStateException e) {
                                showToast("资产信息有误");
                            }
                        }
                        // Every success hands the parsed list to the adapter, even an empty one,
                        // and the empty state follows that list's size.
                        adapter.setAssets(assets);
                        layoutNoData.setVisibility(assets.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(desc);
                        // A failure keeps whatever rows the adapter holds and shows the no-data
                        // layout only when it has none, for example when a first load fails.
                        layoutNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }
}
