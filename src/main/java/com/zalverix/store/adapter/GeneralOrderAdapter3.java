/*
 * Lists orders, one row per order, each with a nested list of its merchants, a goods count, a
 * total that includes freight, and buttons chosen by the order type. Delete and cancel each ask
 * for confirmation in a PublicDialog, send a form request through StoreApi, and switch to the UI
 * thread with runOnUiThread before touching views, the list or the dialog. A successful delete or
 * cancel posts an OrderChangedEvent. Pay opens the cashier screen and finishes the current
 * activity. Call starts the chain CallClickListener, CallRequestCallback, CallSuccessRunnable,
 * which ends in showServiceDialog.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.lianfu.NewCashierActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import com.zalverix.store.widget.widget.ClickUtils;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 普通订单数据
 */
public class GeneralOrderAdapter3 extends RecyclerView.Adapter<GeneralOrderAdapter3.OrderViewHolder> {
    private static final String TAG = "GeneralOrderAdapter";

    /**
     * The adapter's own list: addOrders appends to it, clear empties it, and a successful delete
     * removes its order from it.
     */
    private ArrayList<UnpaidOrderDetailsBean> orders;
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * Package-private because CallClickListener and its callbacks reach the hosting activity
     * through the adapter.
     */
    Activity activity;

    public GeneralOrderAdapter3(Activity activity) {
        this.activity = activity;
        orders = new ArrayList<>();
    }

    /**
     * Empties the list and notifies the RecyclerView. The next addOrders call refreshes every
     * row.
     */
    public void clear() {
        this.orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list, and an order passed twice is
     * shown twice. The whole list is redrawn after each call.
     */
    public void addOrders(List<UnpaidOrderDetailsBean> orders) {
        for (UnpaidOrderDetailsBean o : orders) {
            this.orders.add(o);
        }
        LogUtils.log("xgr", Thread.currentThread().getName());
        notifyDataSetChanged();
    }

    /**
     * Every row reports the same type, so any recycled holder can be reused for any order.
     */
    @Override
    public int getItemViewType(int position) {
        //缺省类型
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Every row uses the wait-pay layout and holder, so viewType is ignored.
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //待付款界面
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_list_wait_pay,
                parent, false);
        return new WaitPayViewHolder(view);
    }



    /**
     * @param type 1：计算总金额；2：计算总运费
     */
    private double computeAmount(UnpaidOrderDetailsBean order, int type) {
        // Walks the order's merchants, adding each totalPrice to money and each freight to
        // freight, then adds the freight to money. Type 1 returns that total and any other type
        // returns the freight alone. Example: merchants with totalPrice 10.5 and 20 and freight 3
        // and 0 give 33.5 for type 1 and 3 for type 2.
        double money = 0;
        int count =0;
        double freight = 0;
        for (UnpaidOrderDetailsBean.InsertPayMerchantVoListBean item: order.insertPayMerchantVoList) {
            money += Double.valueOf(item.totalPrice);
            freight += Double.valueOf(item.freight);
            count +=item.count;
        }

        // The total includes freight, which is why the row's label repeats the freight in brackets
        // as a part of it.
        money += freight;

        return type == 1 ? money : freight;
    }

    @Override
    public void onBindViewHolder(GeneralOrderAdapter3.OrderViewHolder holder, int position) {
        // Every cast to WaitPayViewHolder below holds because onCreateViewHolder creates only that
        // holder type.
        final UnpaidOrderDetailsBean order = orders.get(position);

        ((WaitPayViewHolder) holder).goodsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        ((WaitPayViewHolder) holder).goodsRecycler.setLayoutManager(new LinearLayoutManager(activity));



        ((WaitPayViewHolder) holder).orderIdView.setText(order.order_no);
        // A new merchant adapter is built on each bind and given the order's id and type, so
        // nothing from the holder's previous order carries over.
        UnpaidMerchantAdapter goodsAdapter = new UnpaidMerchantAdapter(activity, order.id, order.type);
        ((WaitPayViewHolder) holder).goodsRecycler.setAdapter(goodsAdapter);

        goodsAdapter.setMerchants(order.insertPayMerchantVoList);

        // These two calls walk the merchant list twice, once for the total and once for the
        // freight alone.
        double money = computeAmount(order, 1);
        double freight = computeAmount(order, 2);

        // The goods count comes from the order itself, not from the per-merchant counts that
        // computeAmount walks.
        int count = order.count;

        ((WaitPayViewHolder) holder).goodsNumView.setText("共" + count+ "件商品");
        ((WaitPayViewHolder) holder).goodsMoneyView.setText(
                MoneyFormatter.formatWithCommas(String.valueOf(money))
                        + " (含运费 ¥" +
                        MoneyFormatter.formatWithCommas(String.valueOf(freight)) +
                        ")");
        // Type 4 is the closed state: only Delete is shown, with a closed status. Every other type
        // is treated as awaiting payment and shows Call, Cancel and Pay. Each branch sets all four
        // buttons, because the holder may come from a row of the other kind.
        if (order.type == 4) {
            ((WaitPayViewHolder) holder).callButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) holder).cancelButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) holder).payButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
            holder.orderDetailView.setText("交易关闭");
        } else {
            ((WaitPayViewHolder) holder).callButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) holder).cancelButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) holder).payButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) holder).deleteButton.setVisibility(View.GONE);
            holder.orderDetailView.setText("待付款");
        }



        ((WaitPayViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion starts only from the dialog's confirm button. The dialog stays open
                // until the server answers and is dismissed in either result callback.
                new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setMessage("确定要删除订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Log.d(TAG, "orderid: " + order.order_no);
                        // The delete request identifies the order by order_no, while cancel below
                        // sends order.id; these are two different fields of the order.
                        FormBody requestParams = new FormBody.Builder()
                                .add("id", order.order_no)
                                .add("accountId", "1")
                                .build();

                        StoreApi.deleteOrderPay(requestParams, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {

                                // Switches to the UI thread before showing the toast, changing the
                                // list, closing the dialog and posting the event.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(activity, "删除订单成功");
                                        // Removal is by object rather than by index, so it still
                                        // finds the order if its row moved after this listener was
                                        // bound.
                                        orders.remove(order);
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                        EventBus.getDefault().post(new OrderChangedEvent());
                                    }
                                });

                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(activity, desc);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

            }

        });

        ((WaitPayViewHolder) holder).cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel confirms in the same kind of dialog but does not remove the row here. On
                // success it only shows a toast, posts an OrderChangedEvent and closes the dialog.
                new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setMessage("确定要取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        FormBody requestParams = new FormBody.Builder()
                                .add("orderPayId", order.id)
                                .build();

                        StoreApi.cancelOrder(requestParams, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {
                                // The UI work is skipped when the activity is already finishing,
                                // and in that case the dialog is left as it is.
                                if(!activity.isFinishing()){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(activity, "取消订单成功");
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                if(!activity.isFinishing()){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(activity, desc);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

            }

        });

        // Pay is bound through ClickUtils.bindThrottledClick rather than a plain listener, and it
        // opens the cashier for the order bound here.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {

                openCashier(order);

            }
        }, ((WaitPayViewHolder) holder).payButton);

        ((WaitPayViewHolder) holder).callButton.setOnClickListener(new CallClickListener(this, order));
    }

    /**
     * Starts the cashier with the order's price fields, its order_no as id, the freight-inclusive
     * total from computeAmount as a string, and the consignee wrapped in an OrderUserInfo. It then
     * finishes the hosting activity, so going back from the cashier does not return to this list.
     */
    private void openCashier(UnpaidOrderDetailsBean order) {
        double money = computeAmount(order, 1);
        Intent intent = new Intent(activity, NewCashierActivity.class);
        intent.putExtra("yunFuValue", order.orderYunFuZhiPriceAll);
        intent.putExtra("duiLianValue", order.duiLianValue);
        intent.putExtra("xiaoFeiValue", order.xiaoFeiValue);
        intent.putExtra("yfMoneyValue", order.yfMoneyValue);
        intent.putExtra("id", order.order_no);
        // String.valueOf on a double uses Java's default format: 33.5 becomes "33.5" and 20.0
        // becomes "20.0".
        intent.putExtra("money", String.valueOf(money));
        // Always true for orders opened from this adapter.
        intent.putExtra("isFridayGoods", true);
        //收件人信息
        OrderUserInfo contactInfo = new OrderUserInfo();
        contactInfo.setContactName(order.consignee);
        contactInfo.setContactPhone(order.consigneePhone);
        contactInfo.setContactAddress(order.receivAddres);
        intent.putExtra("contactInfo", contactInfo);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }





    /**
     * 订单条目
     */
    public class WaitPayViewHolder extends OrderViewHolder {

        /**
         * Buttons of an order row; onBindViewHolder decides from the order type which of them are
         * visible.
         */
        public TextView orderIdView;
        public Button payButton;
        public Button cancelButton;
        public Button callButton;
        public Button deleteButton;

        WaitPayViewHolder(View itemView) {
            super(itemView);
            orderIdView = (TextView) itemView.findViewById(R.id.tvOrderId);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            deleteButton = itemView.findViewById(R.id.btnOrderDelete);

            AutoUtils.auto(itemView);
        }
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        //商铺名称
        public TextView shopNameView;
        //订单状态
        public TextView orderDetailView;
        //商铺条目列表
        public RecyclerView goodsRecycler;
        //商铺商品条目总数与总金额
        public TextView goodsNumView;
        public TextView goodsMoneyView;
        public RelativeLayout storeLayout;

        public OrderViewHolder(View itemView) {
            super(itemView);


            shopNameView = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetailView = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNumView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = itemView.findViewById(R.id.rltOrderStore);

            AutoUtils.auto(itemView);


        }
    }

    //调用在线客服
    final void showServiceDialog(final UnpaidOrderDetailsBean order, String phoneNumer, String data) {
        // Builds the merchant-service dialog from the reply JSON parsed into HXInforBean. The
        // hotline that is shown and dialled is afterTel, or the trimmed merchant phone when
        // afterTel is the empty string. The negative button opens an IM chat with the order's
        // first merchant about its first product, keyed by ImAccount. The positive button dials
        // the number, and the icon only closes the dialog.
        Gson gson = MyApplication.gson;
        final HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);

        PublicDialog.Builder builder = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);

        builder.setMessage(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? phoneNumer : hxInforBean.afterTel)).setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ImChatHelper toImChatPage = new ImChatHelper();
                // Needs at least one merchant with at least one product; otherwise get(0) throws.
                toImChatPage.setChatTarget(order.insertPayMerchantVoList.get(0).merchantId,
                        order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId,
                        order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName,
                        order.insertPayMerchantVoList.get(0).merchantName,
                        hxInforBean.ImAccount
                );
                toImChatPage.openChat(activity, hxInforBean.ImAccount);
            }
        }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Makes the same choice of number as the message above, so the number dialled
                // matches the one shown.
                StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? phoneNumer : hxInforBean.afterTel, 0);
            }
        }).setIconClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create().show();

    }
}
