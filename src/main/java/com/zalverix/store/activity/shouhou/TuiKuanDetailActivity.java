/*
 * Shows the after-sales detail of one refund request and offers the follow-up actions for it.
 * initData reads the product and sale numbers from the launching Intent. Each onResume, and each
 * OrderChangedEvent delivered to update, posts them to StoreApi, parses the JSON reply into
 * returnDetail and fills the views on the UI thread. updateStatusView chooses the headline, timer,
 * hint rows and modify button from returnStatus and isPlatform. For statuses 2 and 3 it also
 * queries the refund through checkRefundStatus, which reloads the whole detail when the server
 * answers "true".
 */
package com.zalverix.store.activity.shouhou;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.DealHistoryActivity;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.CountDownTimerTool.OrderCountDownTimer;

import org.greenrobot.eventbus.Subscribe;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import okhttp3.FormBody;

/**
 * 仅退款详情页面
 */
public class TuiKuanDetailActivity extends MyBaseActivity {
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_goods_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.rltHistory)
    RelativeLayout rltHistory;
    /**
     * Row holding the rejection reason (tvYuanyin); only status -1 makes it visible, and the other
     * handled statuses hide it.
     */
    @BindView(R.id.temp)
    RelativeLayout temp;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;
    /**
     * Countdown widget, shown only for status 1 with isPlatform 1, where it counts toward
     * orderReturnsEndTime; every other handled status hides it in favour of tvTimer1.
     */
    @BindView(R.id.tvTimer)
    OrderCountDownTimer tvTimer;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    /**
     * Static time text that replaces the countdown; depending on status it shows returnTime,
     * modifyTime or createTime.
     */
    @BindView(R.id.tvTimer1)
    TextView tvTimer1;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;

    @BindView(R.id.rl_reason2)
    RelativeLayout rlReason2;


    @BindView(R.id.rl_reason1)
    RelativeLayout rlReason1;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    /**
     * Container for the two hint lines tvReason1 and tvReason2; every handled status makes it
     * visible and sets at least the first line.
     */
    @BindView(R.id.rlt_reson)
    RelativeLayout rlt_reson;
    /**
     * Read once in initData and then reused by every loadDetail call and by the Intents the modify
     * button starts.
     */
    private String orderProductId;
    private String saleNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuikuan_detail;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "售后详情";
    }

    @Override
    protected void initData() {
        // Both extras may be absent, in which case the fields stay null and are still added to the
        // form in loadDetail.
        orderProductId = getIntent().getStringExtra("orderProductId");
        saleNo=getIntent().getStringExtra("sale_no");
    }

    /**
     * EventBus handler: any OrderChangedEvent, for example after a new request is filed elsewhere,
     * refetches the detail without showing the loading dialog.
     */
    @Subscribe
    public void update(OrderChangedEvent event) {
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown here and hidden inside every callback branch of loadDetail, so each
        // return to this screen, such as coming back from ExchangeNewActivity, refreshes the data.
        showLoadingDialog();
        loadDetail();
    }

    /**
     * Network callbacks may arrive off the main thread, so every view change in them is wrapped in
     * runOnUiThread.
     */
    private void loadDetail() {
        FormBody formBody = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("sale_no",saleNo)
                .build();
        StoreApi.fetchOrderReturnInfoById(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // An empty data string only hides the dialog and leaves the previous content in
                // place.
                if (!TextUtils.isEmpty(data)) {
                    // returnDetail is assigned before the UI runnable runs; the click handlers and
                    // updateStatusView read it later.
                    returnDetail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                    TuiKuanDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();

                            // Runs first so the status-specific views are set before the common
                            // product fields are filled.
                            updateStatusView(returnDetail.orderReturnProduct.returnStatus,returnDetail.orderReturnProduct.isPlatform);

                            tvReason.setText("退款原因：" + returnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);

                            tvId.setText("售后编号：" + returnDetail.orderReturnProduct.orderReturnId);

                            ImageUtils2.displayRoundedImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180", 8, 15, R.drawable.blank, ivItemOrderconfirm);
                            tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);

                            // Joins the specification titles, each followed by a space; ["Red",
                            // "L"] becomes "Red L ".
                            StringBuffer goodsInfoBuilder = new StringBuffer("");
                            for (String spec : returnDetail.orderReturnProduct.specifications_titles) {
                                goodsInfoBuilder.append(spec);
                                goodsInfoBuilder.append(" ");
                            }
                            tvGoodsInfo.setText(goodsInfoBuilder.toString());

                            tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);//商品数量
                            // The unit price shown is activityPrice when it is non-empty,
                            // otherwise price.
                            tvItemOrderconfirmMoney.setText(MoneyFormatter.formatWithCommas(TextUtils.isEmpty(returnDetail.orderReturnProduct.activityPrice) ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));

                            tvYunFubao.setText("补贴券： " + returnDetail.orderReturnProduct.give_exchange_chain_num);
                            tvWay.setText("退款方式：原路返回");

                            // The refund total uses the same price choice multiplied by
                            // productCount. Example: activityPrice "12.5" and productCount 2 give
                            // 25.0, so "25.0" is passed to formatWithCommas; with no
                            // activityPrice, price "8" and count 3 give "24.0".
                            if (returnDetail.orderReturnProduct.activityPrice == null || TextUtils.isEmpty(returnDetail.orderReturnProduct.activityPrice))
                                tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.price) * returnDetail.orderReturnProduct.productCount)));
                            else
                                tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.activityPrice) * returnDetail.orderReturnProduct.productCount)));
                        }
                    });
                } else {
                    TuiKuanDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // Failure path: the dialog is dismissed and the server's description is shown as a
                // toast.
                TuiKuanDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        showToast(desc);
                    }
                });
            }
        });
    }

    // Reloads the detail when the server reports "true" for this return
    private void checkRefundStatus() {
        // Reads returnDetail, so it must only be called after a successful load; updateStatusView
        // calls it for statuses 2 and 3.
        FormBody formBody = new FormBody.Builder()
                .add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId)
                .build();
        // A successful reply reloads the detail, and updateStatusView runs again. If the status is
        // still 2 or 3, it issues this query once more.
        StoreApi.fetchUserReturns(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (!TextUtils.isEmpty(data)) {
                    TuiKuanDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();

                            // Any answer other than the exact string "true" leaves the screen as
                            // it is.
                            if ("true".equals(data)) {
                                loadDetail();
                            }


                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                TuiKuanDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }


    /**
     * Null until the first non-empty reply from loadDetail; the click handlers may run before
     * that.
     */
    private AppOrderReturnsDetailVoBean returnDetail;


    /**
     * Only btnModify and rltHistory have cases below; a click on the third bound id matches
     * neither and does nothing.
     */
    @OnClick({R.id.btnModify, R.id.rltHistory, 2131297349})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnModify:
                // Opens the request form with type 4. In status -1, updateStatusView replaces this
                // listener on btnModify with one that sends type 3.
                Intent intent = new Intent(this, ExchangeNewActivity.class);
                // Without a loaded detail, the sevenDayTuihuo extra is left out and only the
                // product id is sent.
                if (returnDetail != null)
                    intent.putExtra("sevenDayTuihuo", returnDetail.orderReturnProduct.orderReturnId);
                intent.putExtra("orderProductId", orderProductId);
                intent.putExtra("type", 4);
                intent.putExtra("isThirdJoin",true);
                startActivity(intent);
                break;
            case R.id.rltHistory:
                Intent intent1 = new Intent(this, DealHistoryActivity.class);
                // Hands the whole detail bean to the history screen; it is null if no detail has
                // loaded yet.
                intent1.putExtra("datas", returnDetail);
                startActivity(intent1);
                break;
        }
    }

    /**
     * status is returnStatus. isPlatform equal to 1 selects the merchant wording, and any other
     * value selects the platform wording. Statuses other than -1, 1, 2, 3, 9 and 10 change
     * nothing, so the views keep their layout defaults or the previous state.
     */
    private void updateStatusView(int status,int isPlatform) {
        switch (status) {
            // Rejected request. isPlatform 1 shows "merchant rejected", anything else shows
            // "platform rejected".
            case -1:
                tvType.setVisibility(View.VISIBLE);

                if(isPlatform==1){
                    tvType.setText("商家驳回售后申请");
                }else{
                    tvType.setText("平台驳回售后申请");
                }

                //已经被驳回
                temp.setVisibility(View.VISIBLE);
                // A null or empty reply leaves only the label "驳回原因：" with nothing after it.
                if (returnDetail.orderReturnProduct.reply == null || "".equals(returnDetail.orderReturnProduct.reply))
                    tvYuanyin.setText("驳回原因：");
                else
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);

                rlt_reson.setVisibility(View.VISIBLE);
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");
                rlReason2.setVisibility(View.VISIBLE);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("再次申请");
                // Replacing the click listener here means a rejected request always reopens the
                // form with type 3, not the type 4 used by onViewClicked.
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                        if (returnDetail != null)
                            intent.putExtra("sevenDayTuihuo", returnDetail.orderReturnProduct.orderReturnId);
                        intent.putExtra("orderProductId", orderProductId);
                        intent.putExtra("type", 3);
                        intent.putExtra("isThirdJoin",true);
                        startActivity(intent);
                    }
                });
                break;
            // Refund completed: the time shown is modifyTime, and the modify button and rejection
            // row are hidden.
            case 9:
                tvType.setVisibility(View.VISIBLE);

                rlt_reson.setVisibility(View.VISIBLE);

                tvType.setText("退款成功");
                tvReason1.setText("货款已经返回您的账户，请及时核对");
                tvReason2.setText("本次售后服务结束，如有疑问可联系星河商城官方客服");
                rlReason2.setVisibility(View.VISIBLE);
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.modifyTime);
                break;
            // Bank refund error: only the first hint line is shown, with returnTime as the time.
            case 10:
                tvType.setVisibility(View.VISIBLE);
                rlt_reson.setVisibility(View.VISIBLE);
                tvType.setText("银行退款异常，请耐心等待平台处理");
                tvReason1.setText("银行已驳回您的退款申请，平台正在火速处理中，请耐心等待");
                rlReason2.setVisibility(View.GONE);

                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);
                break;
            // Request submitted. A live countdown appears only in the isPlatform 1 case; otherwise
            // the static createTime is shown.
            case 1:
                tvType.setVisibility(View.VISIBLE);

                if(isPlatform==1){
                    tvType.setText("退款申请提交成功，请耐心等待商家处理");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);

                    rlt_reson.setVisibility(View.VISIBLE);
                    // Passes the service end time to the countdown widget.
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);//传入截止服务时间
                    tvReason1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                    rlReason2.setVisibility(View.GONE);
                }
                else {
                    // In this branch, rlReason2's visibility is not set, so whether the second
                    // hint line shows depends on its prior state.
                    tvType.setText("退款申请提交成功，请耐心等待平台处理");
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(returnDetail.orderReturnProduct.createTime);

                    rlt_reson.setVisibility(View.VISIBLE);
                    tvReason1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                    tvReason2.setText("平台会全力保障用户财产，如有疑问可联系星河商城官方客服");
                }
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                break;
            // Approved and waiting for the bank. The text follows isPlatform, and the second hint
            // line is hidden in both cases.
            case 2:
                tvType.setVisibility(View.VISIBLE);


                rlt_reson.setVisibility(View.VISIBLE);
                if(isPlatform==1){
                    tvType.setText("商家已同意退款申请，请耐心等待银行处理");
                    tvReason1.setText("商家已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                    rlReason2.setVisibility(View.GONE);
                }
                else
                {
                    tvType.setText("平台已同意退款申请，请耐心等待银行处理");
                    tvReason1.setText("平台已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                    rlReason2.setVisibility(View.GONE);
                }

                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);
                // Asks the server about the refund, and on "true" the detail is reloaded.
                checkRefundStatus();
                break;
            // Same display as status 2 with merchant wording, whatever the value of isPlatform.
            case 3:
                tvType.setVisibility(View.VISIBLE);

                rlt_reson.setVisibility(View.VISIBLE);
                tvType.setText("商家已同意退款申请，请耐心等待银行处理");
                tvReason1.setText("商家已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                rlReason2.setVisibility(View.GONE);
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);

                // Same follow-up query as status 2, so a "true" answer also triggers a reload
                // here.
                checkRefundStatus();
                break;
        }
    }
}
