/*
 * Lists merchants for one of five task types, read from the Intent extra "type". initData adds a
 * divider, creates the adapter that matches the type, and requests the list with the type sent as
 * a form field. The reply's data is parsed into AttentionVo items and handed to that same adapter.
 * setupAdapter and showList switch on the same values, so only the adapter created for the current
 * type is ever filled. A type outside 1 to 5 gets no adapter, and the list stays empty. Both
 * callbacks hide the loading indicator, and the one without data shows its description as a toast.
 */
package com.zalverix.store.activity.renwu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.adapter.goodcommit.MerchantAttentionAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantCommitAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantCommitSecondAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantShareProductAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantShareShopAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.widget.ColorDividerDecoration;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysStoreListActivity extends MyBaseActivity {

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Read once in initData. It defaults to 0 when the extra is absent, and 0 matches no adapter
     * case.
     */
    private int type;

    /**
     * Only the adapter for the current type is created, so the other four stay null.
     */
    private MerchantCommitAdapter adapterTypeOne;
    private MerchantCommitSecondAdapter adapterTypeTwo;
    private MerchantAttentionAdapter adapterTypeThree;
    private MerchantShareShopAdapter adapterTypeFour;
    private MerchantShareProductAdapter adapterTypeFive;

    /**
     * Holds the last parsed reply. Every adapter type takes this same element type.
     */
    private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentionList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwu_store_list;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_store_list;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);

        //初始化列表
        list.addItemDecoration(new ColorDividerDecoration(getBaseContext(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        setupAdapter(type);
        // The type is sent as its decimal string; for example, 3 becomes "3".
        loadStoreList(type + "");
        // Both callbacks call hideLoading2 when the reply is handled.
        showLoading2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, 2131296959})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
        }
    }

    private void loadStoreList(String type) {
        StoreApi.fetchCenterMerchantList(new FormBody.Builder()
                .add("type", type)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // A reply arriving after the screen has closed is ignored, so no views are
                // touched.
                if (getBaseContext() == null
                        || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();

                        // JsonUtils turns the data string into a list of AttentionVo objects.
                        attentionList = JsonUtils.parseList(data, FindNewMerchantDailyBean.AttentionVo.class);

                        // The outer field is named explicitly because the method parameter also
                        // called type is the String form and shadows it.
                        showList(RenwuDaysStoreListActivity.this.type, attentionList);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null
                        || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden here as well, so a failed request does not leave the loading
                        // indicator showing.
                        hideLoading2();
                        //显示toast
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Creates and attaches the adapter for the given type; for example, type 3 gives a
     * MerchantAttentionAdapter. There is no default case, so any other value leaves the
     * RecyclerView without an adapter.
     */
    private void setupAdapter(int type) {
        switch (type) {
            case 1:
                adapterTypeOne = new MerchantCommitAdapter(this);
                list.setAdapter(adapterTypeOne);
                break;
            case 2:
                adapterTypeTwo = new MerchantCommitSecondAdapter(this);
                list.setAdapter(adapterTypeTwo);
                break;
            case 3:
                adapterTypeThree = new MerchantAttentionAdapter(this);
                list.setAdapter(adapterTypeThree);
                break;
            case 4:
                adapterTypeFour = new MerchantShareShopAdapter(this);
                list.setAdapter(adapterTypeFour);
                break;
            case 5:
                adapterTypeFive = new MerchantShareProductAdapter(this);
                list.setAdapter(adapterTypeFive);
                break;
        }
    }

    /**
     * Must be called with the same type that setupAdapter used, because each case reads the
     * adapter field that only setupAdapter's matching case creates.
     */
    private void showList(int type, ArrayList<FindNewMerchantDailyBean.AttentionVo> list) {
        switch (type) {
            case 1:
                adapterTypeOne.setItems(list);
                break;
            case 2:
                adapterTypeTwo.setItems(list);
                break;
            case 3:
                adapterTypeThree.setItems(list);
                break;
            case 4:
                adapterTypeFour.setItems(list);
                break;
            case 5:
                adapterTypeFive.setItems(list);
                break;
        }
    }
}
