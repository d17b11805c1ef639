/*
 * Shows the return, exchange or refund record for one ordered product, fetched by the
 * "orderProductId" intent extra. The "type" extra only chooses the title. The parsed record is
 * stored in returnDetail. It is used to fill the product card and the refund lines, and it is
 * later passed to DealHistoryActivity when the deal-history row is tapped, so a tap before the
 * load has succeeded passes null. The class is marked @Deprecated.
 */
package com.zalverix.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * 与客服沟通的 换货 客服 退货详情
 * 这个废弃了
 */
@Deprecated
public class HuanHuoKeFuJeRuActivity extends MyBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tv_goods_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tv_yunfubao)
    TextView tvYunfubao;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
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
    @BindView(R.id.rl_deal_history)
    RelativeLayout rlDealHistory;
    /**
     * Stays null until a response with non-empty data has been parsed.
     */
    private AppOrderReturnsDetailVoBean returnDetail;
    private String orderProductId;
    private int type;
    
    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_order_detail;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_huanhuo_kefu_goods_detail;
    }
    
    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        // Defaults to 2 when the extra is absent, which gives the "退货退款" title.
        type = getIntent().getIntExtra("type", 2);
        // Type 2 maps to "退货退款" and 3 to "换货详情". Any other value, for example 1, maps to "退款详情".
        tvTitle.setText(type == 2 ? "退货退款" : (type == 3 ? "换货详情" : "退款详情"));
        loadDetail();
    }
    
    private void loadDetail() {
        
        // The request body carries only orderProductId, which may be null if the extra was not
        // supplied.
        FormBody formBody = new FormBody.Builder().add("orderProductId", orderProductId).build();
        
        
        StoreApi.fetchOrderReturnInfoById(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                
                // With empty data nothing happens, so hideLoading2 is not called on that path.
                if (!TextUtils.isEmpty(data)) {
                    // Parsing happens in the callback before the UI work is posted, so
                    // returnDetail is already set when the runnable runs.
                    returnDetail = HuanHuoKeFuJeRuActivity.this.gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                    
                    
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            
                            hideLoading2();
                            
                            // Adds a fixed query suffix with width and height 180 to the product
                            // image URL. The 8 and 15 are passed through unchanged to
                            // displayRoundedImage.
                            ImageUtils2.displayRoundedImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180", 8, 15, R.drawable.blank, ivItemOrderconfirm);
                            
                            
                            tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);
                            
                            // Joins the specification titles, each followed by a space, so
                            // ["Red","XL"] becomes "Red XL " with a trailing space.
                            StringBuffer stringBuffer = new StringBuffer("");
                            for (String s : returnDetail.orderReturnProduct.specifications_titles) {
                                stringBuffer.append(s);
                                stringBuffer.append(" ");
                            }
                            tvGoodsInfo.setText(stringBuffer.toString());
                            // Shows the activity price when there is one, and falls back to the
                            // regular price when activityPrice is null.
                            tvItemOrderconfirmMoney.setText(MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));
                            
                            tvYunfubao.setText("补贴券： " + returnDetail.orderReturnProduct.give_exchange_chain_num);
                            // A productCount of 3 is shown as "x3".
                            tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);
                            
                            
                            tvReason.setText("退货原因：" + returnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                            tvId.setText("退款编号：" + returnDetail.orderReturnProduct.orderReturnId);
                            tvWay.setText("退款方式：原路返回");
                            
                            
                            // The refund total is the unit price times productCount, using the
                            // same price choice as above. For example, price "12.5" and count 2
                            // give the double 25.0, whose string "25.0" is then passed to
                            // formatWithCommas.
                            if (returnDetail.orderReturnProduct.activityPrice == null) {
                                tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.valueOf(returnDetail.orderReturnProduct.price) * returnDetail.orderReturnProduct.productCount + ""));
                            } else {
                                tvMoney.setText("退款金额：¥" + MoneyFormatter.formatWithCommas(Double.valueOf(returnDetail.orderReturnProduct.activityPrice) * returnDetail.orderReturnProduct.productCount + ""));
                            }
                        }
                    });
                }
            }
            
            @Override
            public void onResult3(String code, String desc) {
                
                
                // Clears the loading state before the toast, so a failed load does not leave the
                // loading indicator showing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        
                        // 取消加载模式
                        
                        hideLoading2();
                        
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
                
                
            }
        });
    }
    
    /**
     * Back closes the screen. The deal-history row opens DealHistoryActivity with the current
     * returnDetail under "datas".
     */
    @OnClick({R.id.rltBack, R.id.rl_deal_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_deal_history:
                Intent intent = new Intent(this, DealHistoryActivity.class);
                intent.putExtra("datas", returnDetail);
                startActivity(intent);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate returns, so the annotated fields are usable only
        // from that point on.
        ButterKnife.bind(this);
    }
}
