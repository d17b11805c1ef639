/*
 * Shows a merchant's daily-activity details. The merchant id comes from the launching Intent, and
 * one request fetches user info, a list of headline strings and the activity list. The response
 * fills the header, a ViewFlipper of headlines and a RecyclerView of activities. initData uses the
 * @BindView fields, so it depends on ButterKnife.bind having filled them. Replies that arrive once
 * the activity is finishing or destroyed are dropped, and all others are handled on the UI thread.
 * The store button opens StoreActivity for the same merchant, and the back area closes the screen.
 */
package com.zalverix.store.activity.renwu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.renwu.DaysTimeDetailAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.RenwuDaysStoreMissionListBean;
import com.zalverix.store.utils.ImageUtils2;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

public class RenwuDaysDetailActivity extends MyBaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvInfo)
    ViewFlipper tvInfo;
    @BindView(R.id.rlvList)
    RecyclerView rlvList;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btnStore)
    Button btnStore;
    @BindView(R.id.rltNoData)
    RelativeLayout rltNoData;

    /**
     * Created once in initData with the merchant id. Its contents are replaced only when a reply
     * carries a non-empty activity list.
     */
    private DaysTimeDetailAdapter adapter;
    /**
     * Read from the Intent extra "merchantId". The same value goes into the request form and the
     * StoreActivity Intent.
     */
    private String merchantId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwu_days_detail;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_renwu_days_detail;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        merchantId = getIntent().getStringExtra("merchantId");
        //初始化列表
        rlvList.setNestedScrollingEnabled(false);
        rlvList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new DaysTimeDetailAdapter(this, merchantId);
        rlvList.setAdapter(adapter);

        loadDaysDetail(merchantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and hooks up the click handler, and initData reads
        // those fields.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.btnStore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStore:
                startActivity(new Intent(getBaseContext(), StoreActivity.class).putExtra("merchantId", merchantId));
                break;
            case R.id.rltBack:
                finish();
                break;
        }
    }

    /**
     * Posts merchantId as a form field. Which callback runs decides whether the data is parsed or
     * only a message is shown.
     */
    private void loadDaysDetail(String merchantId) {
        StoreApi.fetchDailyActivity(new FormBody.Builder()
                .add("merchantId", merchantId)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // The reply can arrive after the screen has closed, and in that case no views are
                // touched.
                if (getBaseContext() == null
                        || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // userMerchantInfoVo and record are read without null checks, so the reply
                        // must contain both.
                        RenwuDaysStoreMissionListBean bean = gson.fromJson(data, RenwuDaysStoreMissionListBean.class);

                        ImageUtils2.displayRoundedImage(bean.userMerchantInfoVo.userIcon,
                                10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(bean.userMerchantInfoVo.userNickName);
                        ivLevel.setBackgroundResource(getLevelDrawable(bean.userMerchantInfoVo.userLevel));
                        tvStoreName.setText(bean.userMerchantInfoVo.merchantName);
                        //加载头条消息
                        for (int i = 0; i < bean.record.size(); i ++){
                            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_renwu_detail_text, null);
                            TextView tvNewsTag = view.findViewById(R.id.tvContent);
                            tvNewsTag.setText(bean.record.get(i));
                            tvInfo.addView(view);
                        }

                        // Turning on auto start and calling startFlipping begins cycling through
                        // the headlines immediately.
                        tvInfo.setAutoStart(true);
                        tvInfo.startFlipping();
                        //显示列表
                        if (bean.allDailyActivityVos == null || bean.allDailyActivityVos.size() == 0) {
                            nestedScrollView.setVisibility(View.GONE);
                            rltNoData.setVisibility(View.VISIBLE);
                        }
                        else {
                            adapter.replaceActivities(bean.allDailyActivityVos);
                            rltNoData.setVisibility(View.GONE);
                            nestedScrollView.setVisibility(View.VISIBLE);
                        }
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
                        //显示toast
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Maps levels 1 to 5 to their badge drawables. Any other level returns 0, and
     * setBackgroundResource(0) leaves the level image with no background.
     */
    private int getLevelDrawable(int level) {
        switch (level) {
            case 1:
                return R.drawable.level1;
            case 2:
                return R.drawable.level2;
            case 3:
                return R.drawable.level3;
            case 4:
                return R.drawable.level4;
            case 5:
                return R.drawable.level5;
        }
        return 0;
    }
}
