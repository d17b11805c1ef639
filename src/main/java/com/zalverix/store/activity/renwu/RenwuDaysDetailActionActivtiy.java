/*
 * Shows the detail screen for one merchant task, picked by an integer mission type from 1 to 5 in
 * the launching intent. initData reads the intent extras and fills the tip lines once. Each
 * onResume calls dispatchMission, which sends the one request that matches the type. Each reply is
 * checked against the activity's lifecycle, moved to the UI thread, and then fills the merchant
 * header and calls setupActionButtons to wire the buttons for that type. Claim buttons send a
 * claim and repeat the dispatch, which reloads the header and button state.
 */
package com.zalverix.store.activity.renwu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.renwu.ProductDiscussAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.GoodStartBean;
import com.zalverix.store.bean.renwu.RenwuMerchantActivityShareBean;
import com.zalverix.store.utils.ImageUtils2;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

/**
 * Extends MyBaseActivity, which gets the content and action bar layouts from the two id getters
 * and the startup work from initData; the views are injected by ButterKnife in onCreate.
 */
public class RenwuDaysDetailActionActivtiy extends MyBaseActivity {
    /**
     * Merchant logo; tapping it opens the store page through onViewClicked.
     */
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvTips3)
    TextView tvTips3;
    @BindView(R.id.tvTips4)
    TextView tvTips4;
    /**
     * Review list fed by discussAdapter; it is made visible only for mission type 2, while its
     * container rltRoot is shown or hidden by the review loaders.
     */
    @BindView(R.id.rltList)
    RecyclerView rltList;
    /**
     * Container of the review list; the review loaders show it only when the returned list is
     * non-empty, and setupActionButtons hides it for types 3 to 5.
     */
    @BindView(R.id.rltRoot)
    RelativeLayout rltRoot;
    /**
     * btnLeft and btnRight serve types 1, 2, 4 and 5; btnBig replaces both for type 3.
     */
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnBig)
    Button btnBig;
    /**
     * Created once in initData and attached to rltList again on every setupActionButtons call for
     * types 1 and 2, so each new review list goes into the same adapter.
     */
    private ProductDiscussAdapter discussAdapter;
    /**
     * Taken from the "shoreId" and "activityId" extras and added as form fields to the requests;
     * merchantId is also passed to the store and share screens.
     */
    private String merchantId, activityId;
    /**
     * From the "type" extra, default 0; only 1 to 5 match a case, so 0 or any other value sends no
     * request, shows no tips and leaves the buttons untouched.
     */
    private int missionType;
    /**
     * From the "time" extra; when it is absent, a fixed fallback text is stored instead, and types
     * 3 to 5 show it after the end-time label.
     */
    private String endTime;
    /**
     * From the "yunfubao" extra, set to "0" when absent.
     */
    private String payType;
    /**
     * Set only by the replies of requestMissionDetail and requestAttentionDetail and null until
     * one arrives; setupActionButtons reads its attention and hasGet flags for types 3 to 5, so
     * those branches must run after such a reply.
     */
    private RenwuMerchantActivityShareBean activityInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwu_detail_action;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_renwu_detail_action;
    }

    /**
     * Reads the intent extras and fills the tip lines. The adapter is created here so the first
     * setupActionButtons call already has one to attach. The tips depend only on missionType and
     * endTime, so they are set once and not on every resume.
     */
    @Override
    protected void initData() {
        activityId = getIntent().getStringExtra("activityId");
        discussAdapter = new ProductDiscussAdapter(this);
        merchantId = getIntent().getStringExtra("shoreId");
        missionType = getIntent().getIntExtra("type", 0);
        endTime = getIntent().getStringExtra("time");
        payType = getIntent().getStringExtra("yunfubao");
        if (payType == null) {
            payType = "0";
        }
        if (endTime == null) {
            endTime = "永久有效";
        }
        showMissionTips(missionType);
    }

    /**
     * Reloads the mission on every resume, the first one included, so returning from the order,
     * share or store screens refreshes the header and the claim state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dispatchMission(missionType);
    }

    /**
     * ButterKnife.bind runs after super.onCreate returns, so the annotated view fields are filled
     * only from that point on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // Loads the data of the current mission; the buttons are set up once it arrives
    private void dispatchMission(int missionType) {
        switch (missionType) {
            case 1:
                loadProductDiscuss(merchantId, 1, activityId);
                break;
            case 2:
                loadProductDiscussAlt(merchantId, 2, activityId);
                break;
            case 3:
                requestAttentionDetail();
                break;
            // Types 4 and 5 share one endpoint and differ only in the type field; values outside 1
            // to 5 match no case and send no request.
            case 4:
                requestMissionDetail(4);
                break;
            case 5:
                requestMissionDetail(5);
                break;
        }
    }

    /**
     * Used for mission types 4 and 5. It posts type, merchantId and activityId, and on success
     * stores the parsed reply in activityInfo before setupActionButtons reads it. For example,
     * type 5 posts the form field type=5; if the reply has hasGet 2, the claim button then sends
     * "5".
     */
    private void requestMissionDetail(int type) {
        StoreApi.fetchMerchantActivityShare(new FormBody.Builder()
                .add("type", type + "")
                .add("merchantId", merchantId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // Drops the reply when the activity is finishing or destroyed, so no view of a
                // closed screen is touched.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                // runOnUiThread posts the work to the main thread, or runs it at once if already
                // there, because Android views may only be changed on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The assignment has to come before setupActionButtons, whose branches for
                        // types 4 and 5 read activityInfo.hasGet.
                        activityInfo = gson.fromJson(data, RenwuMerchantActivityShareBean.class);
                        ImageUtils2.displayRoundedImage(activityInfo.merchantDailyInfoVo.merchantLogo,
                                10,
                                15,
                                R.drawable.blank,
                                ivIcon);
                        tvName.setText(activityInfo.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + activityInfo.merchantDailyInfoVo.fans);
                        setupActionButtons(missionType);
                    }
                });
            }

            // Failure path: the server's description is shown as a short toast, and the buttons
            // keep whatever state they had.
            @Override
            public void onResult3(String responseCode, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Mission type 3: the same flow as requestMissionDetail but through fetchMerchantAttention and
     * without a type field; the parsed reply supplies the attention flag that setupActionButtons
     * checks.
     */
    private void requestAttentionDetail() {
        StoreApi.fetchMerchantAttention(new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Must be stored before setupActionButtons runs, since its type 3 branch
                        // reads activityInfo.attention.
                        activityInfo = gson.fromJson(data, RenwuMerchantActivityShareBean.class);
                        ImageUtils2.displayRoundedImage(activityInfo.merchantDailyInfoVo.merchantLogo,
                                10,
                                15,
                                R.drawable.blank,
                                ivIcon);
                        tvName.setText(activityInfo.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + activityInfo.merchantDailyInfoVo.fans);
                        setupActionButtons(missionType);
                    }
                });
            }

            @Override
            public void onResult3(String responseCode, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Sets the four tip views by type. Types 1 and 2 fill tvTips2, and type 1 also fills tvTips4.
     * Types 3 to 5 put endTime into tvTips3 and an instruction into tvTips4. tvTips1 is hidden in
     * every handled case.
     */
    private void showMissionTips(int missionType) {
        switch (missionType) {
            case 1:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.VISIBLE);
                tvTips2.setText("• 每个好评仅可获得一次");
                tvTips3.setVisibility(View.GONE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips4.setText("• 只有近180天内的评价才能获得，超期不能获得");
                break;
            case 2:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.VISIBLE);
                tvTips2.setText("• 每个好评+晒图仅可获得一次");
                tvTips3.setVisibility(View.GONE);
                tvTips4.setVisibility(View.GONE);
                break;
            case 3:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips3.setText("• 结束时间：" + endTime);
                tvTips4.setText("• 请点击去关注按钮进入店铺首页关注店铺即可");
                break;
            case 4:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips3.setText("• 结束时间：" + endTime);
                tvTips4.setText("• 请点击去分享按钮选择要分享的方式，然后返回示例商城APP点击领取按钮即可");
                break;
            case 5:
                tvTips1.setVisibility(View.GONE);
                tvTips2.setVisibility(View.GONE);
                tvTips3.setVisibility(View.VISIBLE);
                tvTips4.setVisibility(View.VISIBLE);
                tvTips3.setText("• 结束时间：" + endTime);
                tvTips4.setText("• 请点击去分享按钮选择要分享的方式，然后返回示例商城APP点击领取按钮即可");
                break;
        }
    }


    /**
     * Sets visibility, backgrounds and click listeners for the current type. It runs on every
     * success reply, so each call replaces the listeners instead of adding more. The parameter has
     * the same value as the field it shadows, and the listeners capture it for their reload call.
     */
    @SuppressLint("WrongConstant")
    private void setupActionButtons(int missionType) {
        switch (missionType) {
            case 1:
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                // For type 1 the list stays hidden even though the adapter is attached; only the
                // header and rltRoot are shown.
                rltList.setVisibility(View.GONE);
                // A new layout manager is set on every call, and each resume triggers a call once
                // the data arrives.
                rltList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                rltList.setAdapter(discussAdapter);
                btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                // Sends the claim with type "1" and at once dispatches the mission again; the
                // reload does not wait for the claim's reply, so both requests are in flight
                // together.
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimReward(merchantId, "1");
                        dispatchMission(missionType);
                    }
                });
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_pingjia);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), MyOrderActivity.class);
                        intent.putExtra("orderType", 4);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                rltList.setVisibility(View.VISIBLE);
                rltList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                rltList.setAdapter(discussAdapter);
                btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimReward(merchantId, "2");
                        dispatchMission(missionType);
                    }
                });
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_pingjia);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), MyOrderActivity.class);
                        intent.putExtra("orderType", 4);
                        startActivity(intent);
                    }
                });
                break;
            case 3:
                // Type 3 hides the review container and uses only btnBig; its drawable and
                // listener depend on activityInfo.attention.
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);

                // An attention value of 2 shows the follow drawable and opens the store page on
                // tap; any other value shows the followed drawable.
                if (activityInfo.attention == 2) {
                    btnBig.setBackgroundResource(R.drawable.renwu_detail_action_attent);
                    btnBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                            intent.putExtra("merchantId", merchantId);
                            startActivity(intent);
                        }
                    });
                } else {
                    btnBig.setBackgroundResource(R.drawable.renwu_detail_action_attented);
                }
                break;
            case 4:
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                // A hasGet value of 2 enables claiming with type "4". Any other value switches to
                // the claimed drawable and removes the claim listener.
                if (activityInfo.hasGet == 2) {
                    btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            claimReward(merchantId, "4");
                            dispatchMission(missionType);
                        }
                    });
                } else {
                    btnLeft.setBackgroundResource(R.drawable.renwu_detail_action_geted);
                    btnLeft.setOnClickListener(null);
                }

                // The type goes to the share screen as a String, not an int, in the same way as
                // the ivShare handler converts missionType.
                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_share);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), RenwuShareActivity.class);
                        intent.putExtra("storeId", merchantId);
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                });
                break;
            // Type 5 follows type 4 for the claim button but sends "5"; its right button opens the
            // store page with merchantId instead of the share screen.
            case 5:
                rltRoot.setVisibility(View.GONE);
                btnBig.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                if (activityInfo.hasGet == 2) {
                    btnLeft.setBackgroundResource(R.drawable.renwu_click_get_hl);
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            claimReward(merchantId, "5");
                            dispatchMission(missionType);
                        }
                    });
                } else {
                    btnLeft.setBackgroundResource(R.drawable.renwu_detail_action_geted);
                    btnLeft.setOnClickListener(null);
                }

                btnRight.setBackgroundResource(R.drawable.renwu_detail_action_share);
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                        intent.putExtra("merchantId", merchantId);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Posts merchantId and the type string to clickToGetPrize; callers start their own reload. A
     * success reply shows a fixed toast text and ignores data and desc, while a failure reply
     * shows the server's description.
     */
    private void claimReward(String merchantId, String type) {
        StoreApi.clickToGetPrize(new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("type", type)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), "亲，没有可领取的奖励哦");
                    }
                });
            }

            @Override
            public void onResult3(String responseCode, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }


    /**
     * Mission type 1: fetches the merchant's good-star data and, for type 1, fills the adapter
     * from productDiscussHistoryVos. The type parameter also covers 2, so both loaders carry the
     * same reply handler; dispatchMission passes 1 here and 2 to loadProductDiscussAlt.
     */
    private void loadProductDiscuss(String merchantId, final int type, String activityId) {
        StoreApi.fetchMerchantGoodStar(new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The buttons are wired before the reply is parsed. setupActionButtons
                        // does not touch rltRoot for types 1 and 2, so the visibility chosen below
                        // is the one that stays.
                        setupActionButtons(missionType);
                        GoodStartBean bean = gson.fromJson(data, GoodStartBean.class);
                        if (type == 1) {
                            // An empty list hides the whole container and leaves the adapter's
                            // earlier rows in place; for example, zero history entries leave
                            // rltRoot gone and replaceDiscussions uncalled.
                            if (bean.productDiscussHistoryVos.size() != 0) {
                                discussAdapter.replaceDiscussions(bean.productDiscussHistoryVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        } else if (type == 2) {
                            if (bean.productDiscussPictureVos.size() != 0) {
                                discussAdapter.replaceDiscussions(bean.productDiscussPictureVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        }
                        // The header comes from this reply's merchantDailyInfoVo, not from
                        // activityInfo, which types 1 and 2 never set.
                        ImageUtils2.displayRoundedImage(bean.merchantDailyInfoVo.merchantLogo,
                                10,
                                15,
                                R.drawable.blank,
                                ivIcon);
                        tvName.setText(bean.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + bean.merchantDailyInfoVo.fans);
                    }
                });
            }

            @Override
            public void onResult3(String responseCode, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Mission type 2: the same handler as loadProductDiscuss, but the request goes to
     * fetchMerchantGoodStarPicture, and with type 2 the list comes from productDiscussPictureVos.
     */
    private void loadProductDiscussAlt(String merchantId, final int type, String activityId) {
        StoreApi.fetchMerchantGoodStarPicture(new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("activityId", activityId)
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupActionButtons(missionType);
                        GoodStartBean bean = gson.fromJson(data, GoodStartBean.class);
                        if (type == 1) {
                            if (bean.productDiscussHistoryVos.size() != 0) {
                                discussAdapter.replaceDiscussions(bean.productDiscussHistoryVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        } else if (type == 2) {
                            // A non-empty picture review list replaces the adapter contents and
                            // shows rltRoot; setupActionButtons already made rltList visible for
                            // type 2.
                            if (bean.productDiscussPictureVos.size() != 0) {
                                discussAdapter.replaceDiscussions(bean.productDiscussPictureVos);
                                rltRoot.setVisibility(View.VISIBLE);
                            } else {
                                rltRoot.setVisibility(View.GONE);
                            }
                        }
                        ImageUtils2.displayRoundedImage(bean.merchantDailyInfoVo.merchantLogo,
                                10,
                                15,
                                R.drawable.blank,
                                ivIcon);
                        tvName.setText(bean.merchantDailyInfoVo.merchantName);
                        tvNum.setText("粉丝数 " + bean.merchantDailyInfoVo.fans);
                    }
                });
            }

            @Override
            public void onResult3(String responseCode, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }


    /**
     * Handles three taps bound by ButterKnife. The logo opens the store page with merchantId. The
     * share icon opens RenwuShareActivity with the current type as a string, so type 3 becomes
     * "3". The back area finishes this activity.
     */
    @OnClick({R.id.ivIcon, R.id.ivShare, R.id.rltBack})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivIcon:
                intent = new Intent(getBaseContext(), StoreActivity.class);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
                break;
            case R.id.ivShare:
                intent = new Intent(getBaseContext(), RenwuShareActivity.class);
                intent.putExtra("storeId", merchantId);
                intent.putExtra("type", "" + missionType);
                startActivity(intent);
                break;
            case R.id.rltBack:
                finish();
                break;
        }
    }
}
