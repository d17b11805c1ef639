/*
 * Shows the after-sales detail of one exchange request and offers the action its current status
 * allows. initData reads the order product id and sale number from the launching Intent. Each
 * onResume shows a loader and calls loadDetail. loadDetail posts both values to StoreApi, parses
 * the JSON reply into returnDetail and, on the UI thread, fills the product views and passes
 * returnStatus and isPlatform to showStatus. showStatus picks the texts, a countdown or a fixed
 * time, and the address and courier rows, then binds btnModify to one of four actions: reapplying,
 * the shipping dialog, platform intervention or confirming receipt. The click handlers read
 * returnDetail when they run, so a reload changes what they send.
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
import com.zalverix.store.dialog.ExpressReturnDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.CountDownTimerTool.OrderCountDownTimer;

import org.greenrobot.eventbus.EventBus;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import okhttp3.FormBody;

public class HuanHuoDetalilActivity extends MyBaseActivity {


    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_goods_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Live countdown, fed an end time through setTime. A case that uses it hides tvTimer1, and a
     * case that shows a fixed time in tvTimer1 hides this view instead.
     */
    @BindView(R.id.tvTimer)
    OrderCountDownTimer tvTimer;
    @BindView(R.id.rlt_reson)
    RelativeLayout rltReson;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.rl_reason1)
    RelativeLayout rlReason1;
    @BindView(R.id.rl_reason2)
    RelativeLayout rlReason2;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.btnModify)
    Button btnModify;
    /**
     * Hidden by every positive status that showStatus handles. The negative statuses leave it in
     * whatever state it already had.
     */
    @BindView(R.id.temp)
    RelativeLayout temp;
    @BindView(R.id.tv_yunfubao)
    TextView tvYunfubao;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Return-address block. It is made visible for statuses 2, 3, 7 and 8, and for status 4 on the
     * merchant path. Statuses 4, 7 and 8 also fill the courier rows below it.
     */
    @BindView(R.id.lltAddress)
    LinearLayout lltAddress;
    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.rl_deal_history)
    RelativeLayout rlDealHistory;
    /**
     * Plain text view for a fixed time string, used where a status shows a timestamp instead of a
     * countdown.
     */
    @BindView(R.id.tvTimer1)
    TextView tvTimer1;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;

    /**
     * Last parsed detail, or null until loadDetail gets a non-empty reply. Each reload replaces
     * it. The listeners that showStatus binds dereference it when clicked, so they always use the
     * newest copy rather than the one present when they were bound.
     */
    private AppOrderReturnsDetailVoBean returnDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanhuo_detail;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    /**
     * Both values are read from the Intent in initData. orderProductId goes into the detail
     * request and into reapplication. saleNo goes into the detail request and into the
     * platform-intervention request.
     */
    private String orderProductId, saleNo;

    @Override
    protected void initData() {
        // The extras are read once per activity instance. A missing extra leaves the field null.
        orderProductId = getIntent().getStringExtra("orderProductId");
        saleNo = getIntent().getStringExtra("sale_no");
    }

    @Override
    public String getTitleText() {
        return "售后详情";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loader shown here is cleared on each path through loadDetail's callbacks: an empty
        // body, a parsed body, or a failure.
        showLoading2();
        // Reloading on every resume, not once at creation, means that returning from a screen this
        // activity starts redraws the page from the server's current state.
        loadDetail();
    }

    /*加载售后详情并刷新页面*/
    private void loadDetail() {
        // The detail is looked up by both the order product id and the sale number.
        FormBody formBody = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("sale_no", saleNo)
                .build();
        // onResult2 delivers a data string and onResult3 a code plus a message. In both callbacks,
        // all view work is posted through runOnUiThread.
        StoreApi.fetchOrderReturnInfoById(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // An empty body only clears the loader. The previous page and returnDetail stay as
                // they were. The non-empty branch below checks the opposite condition, so exactly
                // one of the two runs.
                if (TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                        }
                    });
                }
                if (!TextUtils.isEmpty(data)) {
                    // Parsing happens before the Runnable is posted, and the Runnable reads the
                    // field afterwards. The lines below expect orderReturnProduct and its
                    // specifications_titles list to be present in the JSON.
                    returnDetail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            // showStatus never touches the views filled in the lines after it
                            // (image, name, specs, price, count, reason, time, id). Running it
                            // first therefore does not change what those views show.
                            showStatus(returnDetail.orderReturnProduct.returnStatus, returnDetail.orderReturnProduct.isPlatform);
                            // A fixed query string carrying 180 for both width and height is
                            // appended to productImg before the image is loaded.
                            ImageUtils2.displayRoundedImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180",8,15,R.drawable.blank,ivItemOrderconfirm);
                            tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);
                            // Each spec title is followed by a space. For example, ["Red", "XL"]
                            // gives "Red XL " with a trailing space, and an empty list gives an
                            // empty line.
                            StringBuffer stringBuffer = new StringBuffer("");
                            for (String str : returnDetail.orderReturnProduct.specifications_titles) {
                                stringBuffer.append(str);
                                stringBuffer.append(" ");
                            }
                            tvGoodsInfo.setText(stringBuffer.toString());
                            // activityPrice wins whenever it is non-null. For example, with price
                            // 199 and activityPrice 149, the formatted 149 is shown; with
                            // activityPrice null, 199 is shown.
                            tvItemOrderconfirmMoney.setText(MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));
                            // The value is concatenated as is, so a null field shows as the text
                            // null after the label.
                            tvYunfubao.setText("补贴券： " + returnDetail.orderReturnProduct.give_exchange_chain_num);
                            // The count is prefixed with x, so a productCount of 2 shows as x2.
                            tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);
                            tvReason.setText("换货原因：" + returnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                            tvId.setText("售后编号：" + returnDetail.orderReturnProduct.orderReturnId);


                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });

    }

    /**
     * Opens the deal history screen with the whole detail object as the datas extra. Before the
     * first successful load, that extra is null.
     */
    @OnClick(R.id.rl_deal_history)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, DealHistoryActivity.class);
        intent.putExtra("datas", returnDetail);
        startActivity(intent);
    }

    /*再次申请售后*/
    private void reapplyAfterSale() {
        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
        // sevenDayTuihuo carries the current orderReturnId and is added only once a detail has
        // loaded. Without it, ExchangeNewActivity receives just the product id and the fixed
        // flags.
        if (null != returnDetail) {
            intent.putExtra("sevenDayTuihuo", returnDetail.orderReturnProduct.orderReturnId);
        }
        intent.putExtra("orderProductId", orderProductId);
        // type 2 and isThirdJoin true are passed unchanged on every reapplication, whichever
        // status led here.
        intent.putExtra("type", 2);
        intent.putExtra("isThirdJoin", true);
        startActivity(intent);
    }

    /*按售后状态刷新页面，isPlatform == 1 为商家处理，否则为平台处理*/
    private void showStatus(int status, int isPlatform) {
        switch (status) {
            // Rejection state: the reply text, two hint rows, the fixed orderReturnsEndTime and a
            // reapply button.
            case -5:
                /*商家驳回*/
                tvType.setText("商家驳回售后申请");
                String reply = returnDetail.orderReturnProduct.reply;
                // An empty or null reply leaves only the label. For example, a reply of wrong size
                // shows the label followed by wrong size, while null or "" shows the bare label.
                if (null == reply || "".equals(reply)) {
                    tvYuanyin.setText("驳回原因：");
                } else {
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");


                // The countdown is swapped for a fixed time, because a rejected request has
                // nothing left to count down to.
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.orderReturnsEndTime);

                btnModify.setText("再次申请");
                // setOnClickListener replaces any listener bound by an earlier draw, so only the
                // action for the current status stays bound.
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });
                break;
            // Same layout as -5, but with the overdue texts. The second hint row is hidden, and no
            // later case in showStatus makes rlReason2 visible again.
            case -4:
                /*逾期未处理*/
                tvType.setText("逾期未处理，自动撤销换货申请");
                String reply1 = returnDetail.orderReturnProduct.reply;
                if (null == reply1 || "".equals(reply1)) {
                    tvYuanyin.setText("驳回原因：");
                } else {
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                }

                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.orderReturnsEndTime);

                tvReason1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请");
                //不显示第二行
                rlReason2.setVisibility(View.GONE);

                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });


                break;
            // The rejection text names the merchant when isPlatform is 1 and the platform
            // otherwise. Unlike -5, the fixed time shown is returnTime rather than
            // orderReturnsEndTime.
            case -3:
                if (isPlatform == 1) {
                    /*商家*/
                    tvType.setText("商家驳回售后申请");
                } else {
                    /*平台*/
                    tvType.setText("平台驳回售后申请");
                }

                String reply2 = returnDetail.orderReturnProduct.reply;
                if (null == reply2 || "".equals(reply2)) {
                    tvYuanyin.setText("驳回原因：");
                } else {
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");

                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);

                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });
                break;
            // Draws the same texts and views as -4, including hiding the second hint row and
            // binding the reapply button.
            case -2:
                /*逾期未处理，自动撤销换货申请*/
                tvType.setText("逾期未处理，自动撤销换货申请");
                String reply3 = returnDetail.orderReturnProduct.reply;
                if (null == reply3 || "".equals(reply3)) {
                    tvYuanyin.setText("驳回原因：");
                } else {
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                }

                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.orderReturnsEndTime);

                tvReason1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请");
                //不显示第二行
                rlReason2.setVisibility(View.GONE);

                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });


                break;
            // Draws the same texts and views as -3, including the choice between merchant and
            // platform wording and the use of returnTime.
            case -1:
                if (isPlatform == 1) {
                    /*商家*/
                    tvType.setText("商家驳回售后申请");
                } else {
                    /*平台*/
                    tvType.setText("平台驳回售后申请");
                }

                String reply4 = returnDetail.orderReturnProduct.reply;
                if (null == reply4 || "".equals(reply4)) {
                    tvYuanyin.setText("驳回原因：");
                } else {
                    tvYuanyin.setText("驳回原因：" + returnDetail.orderReturnProduct.reply);
                }
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");

                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);

                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });


                break;
            // Waiting state. The merchant path counts down to orderReturnsEndTime and hides the
            // second hint row. The platform path shows createTime as fixed text and both hint
            // rows. Both paths hide the button.
            case 1:
                /*换货申请已提交*/
                if (isPlatform == 1) {
                    tvType.setText("换货申请提交成功，请耐心等待商家处理");
                    tvTimer1.setVisibility(View.GONE);
                    // tvTimer gets the end time, but its visibility is not set here. It shows only
                    // if it is still visible from the layout or from an earlier draw.
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                    tvReason1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                    rlReason2.setVisibility(View.GONE);
                } else {
                    tvType.setText("换货申请提交成功，请耐心等待平台处理结果");
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(returnDetail.orderReturnProduct.createTime);
                    tvReason1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                    tvReason2.setText("平台会全力保障用户财产，如有疑问可联系星河商城官方客服");

                }

                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                break;
            // Approved, awaiting shipment. The merchant and platform paths differ only in their
            // texts. Both count down, show the return address and bind the shipping dialog.
            case 2:
                if (isPlatform == 1) {
                    tvType.setText("商家已同意换货申请，请尽快将商品寄回");
                    tvReason1.setText("商家已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");
                } else {
                    tvType.setText("平台已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason1.setText("平台已同意您的换货申请，请在处理时间内将商品寄回");
                    tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");
                }

                tvTimer1.setVisibility(View.GONE);
                tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                lltAddress.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                // The address line is written only when addressDetail is non-null, non-empty and
                // not the literal text null. Otherwise tvInfo keeps its previous text.
                String addressDetail = returnDetail.addressDetail;
                if (null != addressDetail && !"".equals(addressDetail) && !"null".equals(returnDetail.addressDetail)) {
                    // Joins pccAddress and addressDetail without a separator, followed by the
                    // recipient and phone labels. A null recipient or phone prints as null.
                    tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                }
                temp.setVisibility(View.GONE);
                btnModify.setText("给商家发货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives the return id, the current express id, number and
                        // name, and the detail id. The activity is passed both as the context and
                        // as the last argument.
                        ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(HuanHuoDetalilActivity.this, R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId, returnDetail.orderReturnProduct.expressId, returnDetail.orderReturnProduct.expressNo, returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                        exchangeOrderReturnsDialog.showInActivity(HuanHuoDetalilActivity.this);
                    }
                });

                break;
            // Ignores isPlatform. It always uses the merchant wording of status 2 with the same
            // countdown, address block and shipping-dialog button.
            case 3:
                tvType.setText("商家已同意换货申请，请尽快将商品寄回");
                tvReason1.setText("商家已同意您的换货申请，请在处理时间内将商品寄回");
                tvReason2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请");


                temp.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.GONE);
                lltAddress.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                String addressDetail3 = returnDetail.addressDetail;
                if (null != addressDetail3 && !"".equals(addressDetail3) && !"null".equals(returnDetail.addressDetail)) {
                    tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                }
                tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                btnModify.setText("给商家发货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(HuanHuoDetalilActivity.this, R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId, returnDetail.orderReturnProduct.expressId, returnDetail.orderReturnProduct.expressNo, returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                        exchangeOrderReturnsDialog.showInActivity(HuanHuoDetalilActivity.this);
                    }
                });

                break;
            // Item sent back. The merchant path shows the address and the courier rows built from
            // expressName and expressNo, and offers to edit the shipment. The platform path hides
            // the button and both timers.
            case 4:
                /*商品已寄回*/
                if (isPlatform == 1) {
                    tvType.setText("已将商品寄回，等待商家确认收货");
                    tvReason1.setText("如果商家逾期未处理，将自动确认收货并尽快给您安排换货");
                    rlReason2.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                    lltAddress.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvOrderNum.setVisibility(View.VISIBLE);
                    tvOrderCompany.setVisibility(View.VISIBLE);
                    String addressDetail4 = returnDetail.addressDetail;
                    if (null != addressDetail4 && !"".equals(addressDetail4) && !"null".equals(returnDetail.addressDetail)) {
                        tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                    }
                    // Only the literal text null is blanked. For example, a name of null as a
                    // string shows an empty value, while a Java null still prints as null after
                    // the label.
                    tvOrderCompany.setText("快递公司：" + (("null".equals(returnDetail.orderReturnProduct.expressName) ? "" : returnDetail.orderReturnProduct.expressName)));
                    tvOrderNum.setText("快递单号：" + (("null".equals(returnDetail.orderReturnProduct.expressNo) ? "" : returnDetail.orderReturnProduct.expressNo)));
                    btnModify.setText("修改发货");
                    btnModify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(HuanHuoDetalilActivity.this, R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId, returnDetail.orderReturnProduct.expressId, returnDetail.orderReturnProduct.expressNo, returnDetail.orderReturnProduct.expressName, returnDetail.orderReturnProduct.orderReturnsDetailId, HuanHuoDetalilActivity.this);
                            exchangeOrderReturnsDialog.showInActivity(HuanHuoDetalilActivity.this);
                        }
                    });
                } else {
                    tvType.setText("已将商品寄回，等待平台确认商家收货成功");
                    tvReason1.setText("平台确认商家收货成功后，将尽快给您安排换货，请耐心等待");
                    rlReason2.setVisibility(View.GONE);
                    btnModify.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.GONE);

                }

                temp.setVisibility(View.GONE);

                break;
            // Merchant has received the item. On the merchant path, the countdown runs and the
            // platform-intervention button is bound only when isNeedPlatform is 1; otherwise
            // btnModify keeps its previous text and listener. The platform path shows returnTime
            // as fixed text.
            case 5:
                if (isPlatform == 1) {
                    tvType.setText("商家已确认收货，等待商家发货");
                    tvReason1.setText("商家已确认收货，将尽快给您安排换货，请耐心等待");
                    tvReason2.setText("如果商家逾期未发货，您可以申请平台介入维护权利");

                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                    if (returnDetail.orderReturnProduct.isNeedPlatform == 1) {
                        btnModify.setText("平台介入");
                        btnModify.setVisibility(View.VISIBLE);
                        btnModify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FormBody formBody = new FormBody.Builder()
                                        .add("sale_no", saleNo)
                                        .build();
                                // Success reloads the page through loadDetail, which redraws it
                                // with the new status. Failure only shows the server message.
                                StoreApi.applyPlatformReturn(formBody, new ResultCallback() {
                                    @Override
                                    public void onResult2(String code, String desc, String data) {
                                        loadDetail();
                                    }

                                    @Override
                                    public void onResult3(String code, String desc) {
                                        ToastUtils.showShort(activity, desc);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    tvType.setText("平台已确认商家收货成功，等待商家发货");
                    tvReason1.setText("平台已确认商家收货成功，将尽快给您安排换货，请耐心等待");
                    rlReason2.setVisibility(View.GONE);

                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(returnDetail.orderReturnProduct.returnTime);

                }
                temp.setVisibility(View.GONE);

                // This request fires every time status 5 is drawn, which means on each resume and
                // each reload. Only a body equal to the text true posts OrderChangedEvent.
                FormBody formBody = new FormBody.Builder()
                        .add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId)
                        .build();
                StoreApi.fetchUserReturns(formBody, new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        // The result may arrive after the activity has closed. In that case the
                        // event and the toast are skipped.
                        if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                            // Only an exact lowercase match triggers the event. A body of True or
                            // 1 posts nothing.
                            if (data.equals("true")) {
                                EventBus.getDefault().post(new OrderChangedEvent());
                            }
                        }
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(getBaseContext(), desc);
                                }
                            });
                        }
                    }
                });

                break;
            // Same hint texts and countdown as the merchant side of status 5. The button is
            // hidden, and the same fetchUserReturns request is sent on every draw of this status.
            case 6:
                tvType.setText("商家已确认收货，等待商家发货");
                tvReason1.setText("商家已确认收货，将尽快给您安排换货，请耐心等待");
                tvReason2.setText("如果商家逾期未发货，换货申请将提前关闭，您可以申请平台介入维护权利");

                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);

                tvTimer1.setVisibility(View.GONE);
                tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                FormBody formBody1 = new FormBody.Builder()
                        .add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId)
                        .build();
                StoreApi.fetchUserReturns(formBody1, new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                            if (data.equals("true")) {
                                EventBus.getDefault().post(new OrderChangedEvent());
                            }
                        }
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        if (!isDestroyed() && !isFinishing() && getBaseContext() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(getBaseContext(), desc);
                                }
                            });
                        }
                    }
                });


                break;
            // Shipped back to the user. Both paths count down to orderReturnsEndTime and differ
            // only in the title. The courier rows read mExpressName and mExpressNo, not the
            // expressName and expressNo used in status 4.
            case 7:
                /*商家已发货*/
                if (isPlatform == 1) {
                    tvType.setText("商家已发货");
                    tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                    tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                } else {
                    tvType.setText("平台已确认商家发货");
                    tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                    tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                }
                lltAddress.setVisibility(View.VISIBLE);
                tvOrderCompany.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.VISIBLE);
                tvOrderCompany.setText("快递公司：" + (("null".equals(returnDetail.orderReturnProduct.mExpressName) ? "" : returnDetail.orderReturnProduct.mExpressName)));
                tvOrderNum.setText("快递单号：" + (("null".equals(returnDetail.orderReturnProduct.mExpressNo) ? "" : returnDetail.orderReturnProduct.mExpressNo)));
                temp.setVisibility(View.GONE);
                // The button is made visible explicitly because a status drawn earlier on this
                // page, such as 1 or 6, may have hidden it.
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("确认收货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loader stays up until one of the receiveUserReturn callbacks clears
                        // it.
                        showLoading2();
                        FormBody formBody = new FormBody.Builder()
                                .add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId)
                                .build();
                        StoreApi.receiveUserReturn(formBody, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {
                                // An empty body clears the loader without a toast or an event. A
                                // non-empty body also shows desc and posts OrderChangedEvent. This
                                // activity does not reload itself here; the page updates on its
                                // next loadDetail.
                                if (TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                        }
                                    });
                                }
                                if (!TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                            ToastUtils.showShort(getBaseContext(), desc);
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading2();
                                        ToastUtils.showShort(getBaseContext(), desc);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            // Same as the merchant path of status 7, without the isPlatform branch: courier rows
            // from the m-prefixed fields, the countdown and a confirm-receipt button.
            case 8:
                tvType.setText("商家已发货");
                tvReason1.setText("如果您逾期未处理，将自动确认收货并结束本次售后服务");
                tvReason2.setText("如果对本次更换的商品不满意，您可以在确认收货以后再次申请售后或要求平台介入");
                lltAddress.setVisibility(View.VISIBLE);
                tvOrderCompany.setVisibility(View.VISIBLE);
                tvOrderNum.setVisibility(View.VISIBLE);
                tvOrderCompany.setText("快递公司：" + (("null".equals(returnDetail.orderReturnProduct.mExpressName) ? "" : returnDetail.orderReturnProduct.mExpressName)));
                tvOrderNum.setText("快递单号：" + (("null".equals(returnDetail.orderReturnProduct.mExpressNo) ? "" : returnDetail.orderReturnProduct.mExpressNo)));
                temp.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.GONE);
                tvTimer.setTime(returnDetail.orderReturnProduct.orderReturnsEndTime);
                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("确认收货");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading2();
                        FormBody formBody = new FormBody.Builder()
                                .add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId)
                                .build();
                        StoreApi.receiveUserReturn(formBody, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {
                                if (TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                        }
                                    });
                                }
                                if (!TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                            ToastUtils.showShort(getBaseContext(), desc);
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading2();
                                        ToastUtils.showShort(getBaseContext(), desc);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            // Final state. modifyTime is shown as fixed text and the button offers a new request
            // through reapplyAfterSale.
            case 9:
                /*换货成功*/
                tvType.setText("换货成功");
                tvReason1.setText("如果对本次更换的商品不满意，您也可以再次申请售后或要求平台介入");
                tvReason2.setText("本次售后服务结束，如有疑问可联系星河商城官方客服");
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(returnDetail.orderReturnProduct.modifyTime);

                btnModify.setVisibility(View.VISIBLE);
                btnModify.setText("再次申请");
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reapplyAfterSale();
                    }
                });

                break;
        }
    }


}
