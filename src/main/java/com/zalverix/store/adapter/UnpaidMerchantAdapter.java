/*
 * Lists the merchants of one unpaid order. Each row shows the shop name, the item count, the total
 * including freight and a nested list of that merchant's products. All rows share one orderId and
 * one orderType, which go into every nested UnpaidProductAdapter and into cancelOrder. Contacting
 * a merchant checks login and then fetches its chat info; ContactCallback and its Runnables bring
 * the result back to the UI thread, where showContactDialog offers chat or the phone number.
 * Cancelling asks for confirmation, sends the request and broadcasts OrderChangedEvent on success.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import com.zalverix.store.widget.widget.ClickUtils;

import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 待付款页面订单数据
 */
public class UnpaidMerchantAdapter extends RecyclerView.Adapter<UnpaidMerchantAdapter.MerchantViewHolder> {

    private List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean> merchants = new ArrayList<>();
    /**
     * Package-private because ContactCallback and ShowErrorTask read it to reach the UI thread and
     * to show toasts.
     */
    Activity activity;
    /**
     * Identifies the whole order. Every merchant row's cancel button cancels this same order.
     */
    private String orderId;
    // 订单类型，传给商品列表用于判断点击操作
    private int orderType;

    /**
     * Leaves orderType at 0, which the product adapter treats like type 4 when the row container
     * is tapped.
     */
    public UnpaidMerchantAdapter(Activity activity,String orderId){
        this.activity = activity;
        this.orderId = orderId;
    }
    /**
     * orderType is only passed on to each nested product adapter, where it decides what a tap
     * opens.
     */
    public UnpaidMerchantAdapter(Activity activity,String orderId,int orderType){
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
    }


    /**
     * Replaces the rows with a copy of the given list. A null argument leaves no merchants to
     * show.
     */
    public void setMerchants(List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean> merchants){
        this.merchants.clear();
        if(this.merchants==null){
            this.merchants = new ArrayList<>();
        }
        if(merchants != null){
            this.merchants.addAll(merchants);
        }

        notifyDataSetChanged();
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutUtils inflates the merchant row layout against the parent.
        View view = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_wait_pay, parent);
        MerchantViewHolder holder = new MerchantViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        // One merchant per row. Its products are shown by a nested list that is rebuilt below.
        final UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean = merchants.get(position);

        // A new layout manager and a new product adapter are created on every bind, so a recycled
        // row never keeps the previous merchant's products.
        holder.productList.setLayoutManager(new LinearLayoutManager(activity));

        holder.shopName.setText(merchantBean.merchantName);

        UnpaidProductAdapter productAdapter = new UnpaidProductAdapter(activity,orderId,orderType);
        holder.productList.setAdapter(productAdapter);

        holder.goodsNum.setText(merchantBean.count+ "");
        // The item total and the freight are added as doubles. For example, 100.5 and 12 give
        // 112.5; this is formatted by MoneyFormatter and followed by the freight alone in
        // parentheses.
        Double goodsTotalMoney = Double.valueOf(merchantBean.totalPrice) + Double.valueOf(merchantBean.freight);
        holder.goodsMoney.setText(
                MoneyFormatter.formatWithCommas(Double.toString(goodsTotalMoney))
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(String.valueOf(merchantBean.freight))+")");
        // Called after the adapter is attached, and setProducts notifies the nested list to draw.
        productAdapter.setProducts(merchantBean.insertPayProductVoList);

        // The cancel applies to the adapter-wide orderId, not only to this merchant's goods.
        ClickUtils.bindThrottledClick(
                new ClickUtils.ClickAction<View>() {
                    @Override
                    public void invoke(View view) {
                        cancelOrder();
                    }
                },holder.cancelButton
        );

        holder.payButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                });

        // Tapping the shop header opens this merchant's store page.
        holder.storeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMerchantStore(merchantBean);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactMerchant(merchantBean);
            }
        });
    }

    /**
     * 联系商家
     */
    private void contactMerchant(UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean) {
        // telPhone must be non-null. The fallback username is its last 11 characters: a
        // 13-character value loses its first 2, and a value of 11 characters or fewer is kept
        // whole.
        String telPhone = merchantBean.telPhone;
        String username = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());

        LoginManager.getInstance();
        boolean isLogin = LoginManager.isLoggedIn();
        // If not logged in, only ActivityNavigator.checkLogin is called and no request is sent.
        if (isLogin) {
            FormBody formBody = new FormBody.Builder()
                    .add("merchantId", merchantBean.merchantId)
                    .build();
            // The request carries only merchantId. ContactCallback routes the result to
            // showContactDialog or to a toast.
            StoreApi.fetchHyphenateMerchantInfo(formBody, new ContactCallback(UnpaidMerchantAdapter.this, username, merchantBean));


        } else {
            ActivityNavigator.checkLogin(activity);
        }
    }

    /**
     * 打开店铺
     */

    private void openMerchantStore(UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean) {
        // StoreActivity receives the merchant id under the "merchantId" extra.
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("merchantId", merchantBean.merchantId);
        activity.startActivity(intent);
    }

    /**
     * Must run on the UI thread; ShowContactDialogTask calls it through runOnUiThread. data is
     * JSON that the app's shared Gson parses into HXInforBean.
     */
    final void showContactDialog(String data, String username, UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean) {

        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);

        PublicDialog.Builder builder = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
        // When afterTel is an empty string, the title falls back to the username taken from
        // telPhone. The phone action below makes the same choice.
        builder.setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ImChatHelper toImChatPage = new ImChatHelper();
                        // Chat is opened about the first product in the merchant's list, so
                        // insertPayProductVoList must not be empty. The IM account comes from the
                        // fetched info.
                        toImChatPage.setChatTarget(merchantBean.merchantId, merchantBean.insertPayProductVoList.get(0).productId, merchantBean.insertPayProductVoList.get(0).productName, merchantBean.merchantName, hxInforBean.ImAccount);
                        toImChatPage.startChat(activity, hxInforBean.ImAccount);
                    }
                })
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StringUtils.showBriefly(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);
                    }
                })
                .setIconClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The icon click only closes the dialog, without starting chat or showing the number.
        builder.create().show();
    }

    /* 取消订单 */
    private void cancelOrder() {
        // Asks for confirmation first, and only the positive button sends the cancel request.
        PublicDialog.Builder builder = new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE);
        builder.setTitle(
                "")
                .setPositiveButton(
                        "",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // orderPayId is the adapter-wide orderId, the same for every
                                // merchant row.
                                FormBody formBody = new FormBody.Builder()
                                        .add("orderPayId", orderId)
                                        .build();
                                StoreApi.cancelOrder(
                                        formBody,
                                        new ResultCallback() {
                                            @Override
                                            public void onResult2(String code, String desc, String data) {
                                                // A response that arrives after the activity starts
                                                // finishing is dropped: no toast, no event, and the
                                                // dialog is not dismissed here.
                                                if (activity.isFinishing()) {
                                                    return;
                                                }
                                                // Toasts and dialog dismissal run on the UI thread.
                                                // The confirmation dialog stays open until the
                                                // response arrives.
                                                activity.runOnUiThread(
                                                        new Runnable() {
                                                            public void run() {
                                                                ToastUtils.showShort(activity, "取消订单成功");
                                                                // Broadcasts OrderChangedEvent on the default
                                                                // EventBus, so its subscribers learn that the order
                                                                // changed.
                                                                EventBus.getDefault().post(new OrderChangedEvent());
                                                                dialog.dismiss();
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onResult3(String code, final String desc) {
                                                if (activity.isFinishing()) {
                                                    return;
                                                }
                                                activity.runOnUiThread(
                                                        new Runnable() {
                                                            public void run() {
                                                                // On failure the server's description is shown and
                                                                // nothing is broadcast.
                                                                ToastUtils.showShort(activity, desc);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                            }
                                        });
                            }
                        })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing here leaves the order untouched and sends no request.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    class MerchantViewHolder extends RecyclerView.ViewHolder{

        /**
         * 店铺名称
         */
        public TextView shopName;


        public TextView orderDetail;

        /**
         * 订单商品列表
         */
        public RecyclerView productList;
        /**
         * 订单商品数量
         */
        public TextView goodsNum;
        public TextView goodsMoney;
        public RelativeLayout storeContainer;
        /**
         * 付款
         */
        public Button payButton;
        /**
         * 取消订单
         */
        public Button cancelButton;
        /**
         * 呼叫商家
         */
        public Button callButton;

        /**
         * Looks up every view of the merchant row, then lets AutoUtils scale the row.
         */
        public MerchantViewHolder(View view) {
            super(view);
            shopName = (TextView) view.findViewById(R.id.tvShopName);
            orderDetail = (TextView) view.findViewById(R.id.tvOrderDetail);
            productList = (RecyclerView) view.findViewById(R.id.rcvItemContainer);
            goodsNum = (TextView) view.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoney = (TextView) view.findViewById(R.id.tvMyorderGoodsMoney);
            storeContainer = (RelativeLayout) view.findViewById(R.id.rltOrderStore);
            payButton = (Button) view.findViewById(R.id.btnPay);
            cancelButton = (Button) view.findViewById(R.id.btnOrderCancel);
            callButton = (Button) view.findViewById(R.id.btnCall);
            AutoUtils.auto(view);
        }
    }

}
