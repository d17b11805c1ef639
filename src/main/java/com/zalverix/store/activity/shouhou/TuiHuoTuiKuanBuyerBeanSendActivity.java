/*
 * Shows one return-and-refund request, fetched from the server by the orderProductId passed in the
 * intent, and counts down to its deadline. initData reads the id and calls loadDetail. On success,
 * the response JSON is parsed into returnDetail, and the views are filled on the UI thread before
 * startCountdown is called with the request's end time. countdownHandler then posts a message to
 * itself every second, recomputing the remaining time, until the deadline passes or the activity
 * is finishing. returnDetail is shared state: it is read by the modify and history click paths,
 * and onDestroy drops any pending countdown messages.
 */
package com.zalverix.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.DealHistoryActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;
import com.zalverix.store.dialog.ExpressReturnDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

@Deprecated
public class TuiHuoTuiKuanBuyerBeanSendActivity extends MyBaseActivity {

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rltHistory)
    RelativeLayout rltHistory;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_goods_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;

    /**
     * Parses overTime on every tick. The server's orderReturnsEndTime must match this
     * two-digit-year pattern; otherwise parse throws, the exception is only printed, and the
     * countdown stops.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Deadline text, empty until startCountdown copies it from the loaded detail.
     */
    private String overTime = "";

    private String orderProductId;

    /**
     * Stays null until a response with non-empty data is parsed; the modify click does nothing
     * while it is null.
     */
    private AppOrderReturnsDetailVoBean returnDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuihuo_tuikuan_buyerbeansend;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_tuihuan;
    }

    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the @BindView fields are looked up in whatever content
        // view exists by then.
        ButterKnife.bind(this);
    }

    /**
     * Receives clicks for the ids listed in the annotation. The switch below acts only on rltBack,
     * btnModify and rltHistory.
     */
    @OnClick({2131297786, 2131297757, 2131296464, 2131297349})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnModify://修改申请
                // Without a loaded detail, there are no express values to prefill the dialog with.
                if (returnDetail == null) {
                    break;
                }
                // The dialog is prefilled with the current return id, express id, express number,
                // express name and detail id, and it also gets this activity.
                ExpressReturnDialog dialog = new ExpressReturnDialog(this, R.style.Dialog,
                        returnDetail.orderReturnProduct.orderReturnId, returnDetail.orderReturnProduct.expressId, returnDetail.orderReturnProduct.expressNo, returnDetail.orderReturnProduct.expressName,
                        returnDetail.orderReturnProduct.orderReturnsDetailId, this);
                dialog.showInActivity(this);
                break;
            case R.id.rltHistory:
                Intent nextIntent = new Intent(this, DealHistoryActivity.class);
                // Hands the whole detail bean to the history screen under the key "datas".
                nextIntent.putExtra("datas", returnDetail);
                startActivity(nextIntent);

                break;
        }
    }

    private void loadDetail() {

        FormBody params = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .build();

        StoreApi.fetchOrderReturnInfoById(params, new ResultCallback() {

            @Override
            public void onResult2(String code, String description, String data) {
                // On empty data, neither the views nor the loading indicator are touched.
                if (!TextUtils.isEmpty(data)) {
                    // Parsing happens in the callback itself; every view update is pushed onto the
                    // UI thread below.
                    returnDetail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);

                    runOnUiThread(() -> {
                        hideLoading2();
                        tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "  收件人：" + returnDetail.returnRecipient + "  联系方式：" + returnDetail.phone);
                        tvOrderCompany.setText("快递公司：" + returnDetail.orderReturnProduct.expressName);
                        tvOrderNum.setText("快递单号：" + returnDetail.orderReturnProduct.expressNo);
                        tvReason.setText("退款原因：" + returnDetail.orderReturnProduct.returnReason);
                        tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                        tvId.setText("退款编号：" + returnDetail.orderReturnProduct.orderReturnId);

                        // Adds width and height 180 to the image URL query before loading it with
                        // R.drawable.blank as the placeholder.
                        ImageUtils2.displayRoundedImage(returnDetail.orderReturnProduct.productImg
                                        + "?imageView2/1/w/" + 180 + "/h/" + 180, 8, 15,
                                R.drawable.blank, ivItemOrderconfirm);
                        tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);
                        // Joins the specification titles with a trailing space; for example,
                        // ["Red", "XL"] gives "Red XL ".
                        StringBuffer sb = new StringBuffer("");
                        for (String info : returnDetail.orderReturnProduct.specifications_titles) {
                            sb.append(info);
                            sb.append(" ");
                        }
                        tvGoodsInfo.setText(sb.toString());
                        // activityPrice wins over price when it is non-null; the same unit price
                        // goes into two views.
                        tvItemOrderconfirmMoney1.setText("¥" + MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));
                        tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);
                        tvItemOrderconfirmMoney.setText(MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));
                        tvYunFubao.setText("补贴券： " + returnDetail.orderReturnProduct.give_exchange_chain_num);

                        // countdown
                        startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);

                        // set money
                        tvWay.setText("退款方式：原路返回");
                        // Refund equals unit price times quantity. The activity-price branch
                        // multiplies by counts, and the other branch multiplies by productCount.
                        // For example, activityPrice "12.5" with counts 3 gives "37.5" before
                        // comma formatting.
                        if (returnDetail.orderReturnProduct.activityPrice != null) {
                            tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.activityPrice) * returnDetail.orderReturnProduct.counts)));
                        } else {
                            tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.price) * returnDetail.orderReturnProduct.productCount)));
                        }

                    });

                }
            }
            @Override
            public void onResult3(String code, String description) {
                // On the error path, the loading indicator is hidden and the server's description
                // is shown as a toast.
                runOnUiThread(() -> {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), description);
                });
            }
        });

    }

    /**
     * Each message recomputes the remaining time from the current clock, so late delivery does not
     * add up across ticks.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Date overDate = null;
            try {
                overDate = dateFormat.parse(overTime);
                Calendar limitT = Calendar.getInstance();
                limitT.setTime(overDate);

                // Still before the deadline: show the remaining time and schedule the next tick.
                if (calendar.getTimeInMillis() < limitT.getTimeInMillis()) {// 系统时间小于截止时间
                    // Once the activity is finishing, neither the text is updated nor another tick
                    // posted, so the chain ends.
                    if (!isFinishing()) {
                        long newTime = limitT.getTimeInMillis() - calendar.getTimeInMillis();
                        String day = "";
                        String hour = "";
                        String mins = "";
                        String seconds = "";
                        // Splits the milliseconds into days, hours, minutes and seconds,
                        // zero-padding values below 10. For example, 90061000 ms gives 1 day, with
                        // 3661000 left over for 1 hour, then 61000 for 1 minute, then 1000 for 1
                        // second. Days of 100 or more are shown unpadded.
                        if (newTime / 86400000 >= 10) {//天
                            day = Long.toString(newTime / 86400000);
                        } else {
                            day = "0" + Long.toString(newTime / 86400000);
                        }

                        if ((newTime % 86400000) / 3600000 >= 10) {//时
                            hour = Long.toString((newTime % 86400000) / 3600000);
                        } else {
                            hour = "0" + Long.toString((newTime % 86400000) / 3600000);
                        }
                        if (((newTime % 86400000) % 3600000) / 60000 >= 10) {//分
                            mins = Long.toString(((newTime % 86400000) % 3600000) / 60000);
                        } else {
                            mins = "0" + Long.toString(((newTime % 86400000) % 3600000) / 60000);
                        }
                        if ((((newTime % 86400000) % 3600000) % 60000) / 1000 >= 10) {
                            seconds = Long.toString((((newTime % 86400000) % 3600000) % 60000) / 1000);

                        } else {
                            seconds = "0" + Long.toString((((newTime % 86400000) % 3600000) % 60000) / 1000);
                        }

                        // Only days, hours and minutes are displayed, though the text is refreshed
                        // every second.
                        tvTimer.setText("还剩" + day + "天" + hour + "时" + mins + "分");
                        // Schedules the next tick one second later.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (limitT.getTimeInMillis() <= calendar.getTimeInMillis()) {//系统时间大于或者等于
                    if (!isFinishing()) {
                        tvTimer.setVisibility(View.GONE);
                        countdownHandler.removeMessages(0);
                    }

                }
            } catch (
                    ParseException e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Stores the deadline and posts an immediate first tick; every later tick is scheduled by the
     * handler itself.
     */
    public void startCountdown(String time) {
        overTime = time;
        countdownHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Removes queued ticks so handleMessage cannot touch views after the activity is
        // destroyed.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

}
