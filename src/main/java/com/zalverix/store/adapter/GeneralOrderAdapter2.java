/*
 * Drives a RecyclerView of a user's orders, one row per order, with a layout and button set chosen
 * by order status. addOrders stamps each incoming bean with a myType code taken from the list type
 * or the bean's own status; getItemViewType, onCreateViewHolder and onBindViewHolder all switch on
 * that same code, so the holder cast inside each bind method matches the class that was inflated.
 * Button taps open confirm dialogs and call StoreApi; the callbacks hop to the main thread to
 * toast, dismiss the dialog, remove deleted rows from the shared orders list, redraw, and post an
 * OrderChangedEvent through EventBus. Each call button follows one flow: trim the row's telPhone,
 * require login, fetch the merchant's chat info, then offer online chat or dialing.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilin.base.view.CommonDialog;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.CommentActivity;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.activity.lianfu.NewCashierActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.FindUserOrderAllBean;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.bean.UserOrderMerchantVos;
import com.zalverix.store.contract2.OrderListContract;
import com.zalverix.store.dialog.LoadingDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.fragment.order.GeneralOrdersFragment;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.ui.dialog.ConfirmDialog;
import com.zalverix.store.ui.dialog.DialogActions;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import com.zalverix.store.widget.widget.ClickUtils;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Keeps no per-row state outside the beans: every bind builds a fresh inner adapter for the goods
 * list and sets each listener again. RecyclerView hands the same holder to different positions as
 * the user scrolls, so a listener left over from an earlier bind would act on another order.
 */
public class GeneralOrderAdapter2 extends RecyclerView.Adapter<GeneralOrderAdapter2.BaseOrderViewHolder> {

    /**
     * Tag for the Log.d lines that record an order_no just before a delete request.
     */
    private static final String logTag = "GeneralOrderAdapter";

    /**
     * These constants and the literal 2 form one number space used as both myType and view type.
     * Several share a value: 0 is TYPE_WAIT_PAY, TYPE_ORDER_SUMMARY and TYPE_WAIT_PAY_ALT; 1 is
     * TYPE_WAIT_SEND, TYPE_WAIT_SEND_ALT and TYPE_RECEIVED; 2 equals TYPE_RETURNING. Changing one
     * value means changing addOrders and both switches, or rows get the wrong layout or a failing
     * cast.
     */
    public static final int TYPE_WAIT_PAY =0;

    public static final int TYPE_WAIT_SEND =1;

    public static final int TYPE_ORDER_SUMMARY = 0;

    public static final int TYPE_WAIT_SEND_ALT = 1;

    public static final int TYPE_WAIT_PAY_ALT = 0;

    public static final int TYPE_RECEIVED = 1;

    public static final int TYPE_RETURNING = 2;

    public static final int TYPE_COMPLETED = 3;

    public static final int TYPE_CLOSED = 4;

    /**
     * Assigned to status 9 in addOrders. Such rows inflate the same finish layout and holder class
     * as TYPE_CLOSED but are bound by bindSuccess, which reads the nested userOrderMerchantVo.
     */
    public static final int TYPE_DELETABLE = 7;

    /**
     * Used to inflate rows, build every dialog, start screens, reach the main thread through
     * runOnUiThread and check isFinishing; openCashier finishes it after launching the cashier.
     */
    Activity activity;
    /**
     * Created on the first showLoading and then reused; receiveAward is the only method here that
     * shows and hides it.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Backing list for the adapter: a row's adapter position is its index here. Rows are removed
     * from it inside main-thread runnables after a delete succeeds, followed by a full redraw.
     */
    private ArrayList<FindUserOrderAllBean> orders = new ArrayList<>();
    /**
     * Contract view supplied by the host. Wait-pay deletes go through its showCancelDialog, and
     * refreshOrderList reloads through it when it is a GeneralOrdersFragment.
     */
    private final OrderListContract.OrderListView orderView;

    public GeneralOrderAdapter2(Activity activity, OrderListContract.OrderListView orderView) {
        this.activity = activity;
        this.orderView = orderView;
    }

    /**
     * addOrders only appends, so replacing the shown orders takes this call first; the redraw
     * makes the list empty on screen at once.
     */
    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets each bean's myType before appending it, because every later switch reads myType rather
     * than the raw type. The type argument is the list's own type and may be null; only the exact
     * string "wait_get" triggers the override below.
     */
    public void addOrders(ArrayList<FindUserOrderAllBean> data, String type) {
        for (FindUserOrderAllBean bean : data) {
            //待收货的item
            boolean isWaitReceived = type != null && type.equals("wait_get");
            // A "wait_get" list overrides per-bean status: every bean becomes myType 2, the
            // wait-receive row, whatever its type field holds.
            if (isWaitReceived) {
                bean.myType = 2;
            } else if (bean.type == 1) {
                bean.myType = TYPE_WAIT_SEND;
            } else if (bean.type == 2) {
                bean.myType = TYPE_WAIT_PAY_ALT;
            } else if (bean.type == 3) {
                bean.myType = TYPE_COMPLETED;
            } else if (bean.type == 4) {
                bean.myType = TYPE_CLOSED;
            } else if (bean.type == 9) {
                bean.myType = TYPE_DELETABLE;
            }
            // Beans are appended without any duplicate check, so adding the same page twice shows
            // those orders twice.
            orders.add(bean);
        }
        // A full redraw rather than a range insert, so every visible row is bound again.
        notifyDataSetChanged();
    }

    //显示显示弹框
    private void showLoading() {
        // Built once and kept, so repeated award requests reuse one dialog instead of stacking new
        // ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.style.Dialog);
        }
        loadingDialog.show(activity);
    }

    //隐藏弹框
    private void hideLoading() {
        // Does nothing if showLoading has never run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code stored by addOrders, so a bean's row layout is fixed at the moment it
        // is added.
        return orders.get(position).myType;
    }

    @Override
    public BaseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only codes 0, 1, 2, 3, 4 and 7 have a case here. Codes 4 and 7 inflate the same finish
        // layout into the same holder class and differ only in the bind method onBindViewHolder
        // picks for them.
        BaseOrderViewHolder holder = null;
        switch (viewType) {
            case TYPE_WAIT_PAY:
                holder = new WaitPayViewHolder(inflateItemView(parent, R.layout.item_order_list_wait_pay));
                break;
            case TYPE_WAIT_SEND:
                holder = new WaitShipViewHolder(inflateItemView(parent, R.layout.item_order_type_root_1_wait_send_goods));
                break;
            // Literal 2 is the wait-receive code that addOrders sets for "wait_get" lists.
            case 2:
                holder = new WaitReceiveViewHolder(inflateItemView(parent, R.layout.item_order_type_root_1_wait_get_goods));
                break;
            case TYPE_COMPLETED:
                holder = new CompleteOrderViewHolder(inflateItemView(parent, R.layout.item_order_type_root_1_complete));
                break;
            case TYPE_CLOSED:
                holder = new FinishedOrderViewHolder(inflateItemView(parent, R.layout.item_order_type_root_1_finish));
                break;
            case TYPE_DELETABLE:
                holder = new FinishedOrderViewHolder(inflateItemView(parent, R.layout.item_order_type_root_1_finish));
                break;
        }
        return holder;
    }

    private View inflateItemView(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own LayoutParams be resolved against it.
        return LayoutInflater.from(activity).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseOrderViewHolder holder, int position) {
        // Dispatches on the same myType as getItemViewType, which is what guarantees each bind
        // method's downcast matches the holder class built for that code.
        FindUserOrderAllBean bean = orders.get(position);
        switch (bean.myType) {
            case TYPE_WAIT_PAY:
                bindWaitPay(holder, position);
                break;
            case TYPE_WAIT_SEND:
                bindWaitSend(holder, position);
                break;
            case 2:
                bindWaitReceive(holder, position);
                break;
            case TYPE_COMPLETED:
                bindCompleted(holder, position);
                break;
            case TYPE_CLOSED:
                bindFinished(holder, position);
                break;
            case TYPE_DELETABLE:
                bindSuccess(holder, position);
                break;
        }
    }

    private void bindWaitReceive(BaseOrderViewHolder origin, int position) {
        // Binds a wait-receive row from the top-level bean: header texts, goods list, and the
        // store, receive, logistics and call buttons. The row's bean is captured final so every
        // listener set here acts on this order even if it fires later.
        final FindUserOrderAllBean getGoodsbean = orders.get(position);
        List<OrderDetail> ods = getGoodsbean.orderDetail;

        origin.shopNameView.setText(getGoodsbean.merchantName);
        // Shows the item count, e.g. merchantCount 3 gives "共3件商品", three items in total.
        origin.goodsCountView.setText("共" + getGoodsbean.merchantCount + "件商品");
        // Total price followed by the freight in brackets, both passed through
        // MoneyFormatter.formatWithCommas; the freight is shown, not added here.
        origin.goodsMoneyView.setText(MoneyFormatter.formatWithCommas(getGoodsbean.totalPrice)
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(getGoodsbean.freight) + ")");

        // A new inner adapter per bind carries this row's order_no, so a recycled holder never
        // shows the goods of the order it held before.
        WaitGetGoodsAdapter adapter = new WaitGetGoodsAdapter(activity,getGoodsbean.order_no);
        // Safe downcast only because myType 2 always inflates a WaitReceiveViewHolder in
        // onCreateViewHolder.
        WaitReceiveViewHolder holder = (WaitReceiveViewHolder) origin;
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsList.setAdapter(adapter);
        // The goods are handed over after the adapter is attached, so the inner list fills in its
        // own data change.
        adapter.setOrders(ods);

        origin.shopNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(getGoodsbean.merchantId);
            }
        });

        // The receive button goes through ClickUtils.bindThrottledClick rather than
        // setOnClickListener; the tap only opens the confirm dialog, and the request waits for its
        // confirm button.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                confirmReceipt(origin, getGoodsbean);
            }
        }, holder.receiveButton);

        // Both helpers cast the holder back to WaitReceiveViewHolder, so they may only be called
        // from this wait-receive bind.
        bindLogisticsButton(origin, getGoodsbean);
        bindCallButton(origin, getGoodsbean);
    }

    private void bindLogisticsButton(final BaseOrderViewHolder holder, final FindUserOrderAllBean getGoodsbean) {
        ((WaitReceiveViewHolder) holder).logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                intent.putExtra("id", getGoodsbean.courierNumber);
                intent.putExtra("name", getGoodsbean.expressCompany);
                intent.putExtra("orderId", getGoodsbean.order_no);
                activity.startActivity(intent);
            }
        });
    }

    private void bindCallButton(final BaseOrderViewHolder holder, final FindUserOrderAllBean getGoodsbean) {
        ((WaitReceiveViewHolder) holder).callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String afterSalesTel = getGoodsbean.telPhone;
                // Keeps the last 11 characters of telPhone as the fallback hotline, e.g.
                // "0086-12345678901" gives "12345678901"; a shorter telPhone is kept whole. It must be
                // non-null. This happens on every tap, before the login check, so it runs even when
                // logged out.
                final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                // The instance returned here is not kept; the login state is read through the
                // static isLoggedIn on the next line.
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    // The request carries only the merchantId; the order itself is not sent.
                    FormBody params = new FormBody.Builder()
                            .add("merchantId", getGoodsbean.merchantId)
                            .build();
                    StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, final String data) {
                            // Empty data ends the flow silently: no dialog and no toast are shown.
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Parsing and building the dialog both run inside the
                                        // runOnUiThread block, as the dialog must be created on
                                        // the main thread.
                                        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                                        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
                                        // The title and the dial action both use the merchant's
                                        // afterTel, falling back to the trimmed telPhone when
                                        // afterTel is the empty string, so the number shown is the
                                        // number dialed.
                                        publicDialogView
                                                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel))
                                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        ImChatHelper toImChatPage = new ImChatHelper();
                                                        // Chat is opened about the first goods line of the
                                                        // order, so orderDetail must hold at least one entry
                                                        // when this button is tapped.
                                                        toImChatPage.setChatInfo(getGoodsbean.merchantId, getGoodsbean.orderDetail.get(0).productId, getGoodsbean.orderDetail.get(0).productName, getGoodsbean.merchantName, hxInforBean.ImAccount);
                                                        toImChatPage.openChat(activity, hxInforBean.ImAccount);
                                                    }
                                                })
                                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Dials the same number the title displays.
                                                        StringUtils.dial(
                                                                activity,
                                                                "".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel,
                                                                0
                                                        );
                                                    }
                                                })
                                                .setIconClickListener(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            // The failure desc from the server is shown as a short toast; no
                            // dialog opens.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, desc);
                                }
                            });
                        }
                    });
                } else {
                    // Logged out: no request is sent, and ActivityNavigator.checkLogin takes over.
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    /**
     * Binds a completed row: header texts, goods list, settle, review and call buttons, then
     * decides which of the award and call buttons are visible.
     */
    private void bindCompleted(BaseOrderViewHolder origin, int position) {
        CompleteOrderViewHolder holder = (CompleteOrderViewHolder) origin;
        final FindUserOrderAllBean completeOrderBean = orders.get(position);
        // Uses the first goods line for review ids and award flags, so orderDetail must be
        // non-empty or the bind throws.
        final OrderDetail orderDetail = completeOrderBean.orderDetail.get(0);
        // Fresh adapter per bind, carrying this order's order_no.
        WaitCommentAdapter adapter = new WaitCommentAdapter(activity, completeOrderBean.order_no);

        holder.shopNameView.setText(completeOrderBean.merchantName);

        origin.shopNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(completeOrderBean.merchantId);
            }
        });

        holder.goodsCountView.setText("共" + completeOrderBean.merchantCount + "件商品");

        holder.goodsMoneyView.setText(MoneyFormatter.formatWithCommas(completeOrderBean.totalPrice)
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(completeOrderBean.freight) + ")");

        // Both the coupon view and the not-returns button get this same action: a confirm dialog
        // warning that settling with the merchant ends returns and exchanges, whose confirm runs
        // receiveAward.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                                          @Override
                                          public void invoke(View v) {
                                              ConfirmDialog dialog = new ConfirmDialog(activity, "与商家结算后不能退换货，是否立即结算？");
                                              dialog.setChoiceCallback(new DialogActions.ChoiceCallback() {
                                                  @Override
                                                  public void onConfirm(int which, Object obj) {
                                                      // The order_no goes out as the "id" parameter.
                                                      // holder is passed along so the success path can
                                                      // hide the award buttons on this exact row.
                                                      receiveAward(completeOrderBean.order_no, holder);
                                                  }

                                                  @Override
                                                  public void onCancel(int which) {

                                                  }
                                              });
                                              dialog.show();
                                          }
                                      }, holder.couponView, holder.notReturnsButton
        );

        // Layout manager and adapter are reattached on every bind, since the holder may come from
        // another row.
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsList.setAdapter(adapter);
        adapter.setOrders(completeOrderBean.orderDetail);

        holder.deleteOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteOrder(completeOrderBean);
            }
        });

        // Reset to visible first because a recycled holder may still carry the hidden state from
        // an order with review_status 0; the check near the end hides it again if needed.
        holder.reviewButton.setVisibility(View.VISIBLE);
        // Opens the comment screen with the product, specification and order-product ids of the
        // first goods line only.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openComment(orderDetail.productId, orderDetail.productSpecificationsId, orderDetail.orderProductId);
            }
        }, holder.reviewButton);

        // Same call flow as the other rows, but routed through requestServiceChat and
        // showServiceDialog, and bound with bindThrottledClick.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {

                                          @Override
                                          public void invoke(View v) {
                                              String afterSalesTel = completeOrderBean.telPhone;
                                              // telPhone must be non-null here too; the trimming
                                              // runs on every tap, logged in or not.
                                              final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                                              if (LoginManager.isLoggedIn()) {
                                                  requestServiceChat(phoneNumberString, completeOrderBean);
                                              } else {
                                                  ActivityNavigator.checkLogin(activity);
                                              }
                                          }
                                      }, holder.callButton
        );

        // Parsed award amount; stays 0 when give_exchange_chain_num is null or empty. A
        // non-numeric value makes Double.valueOf throw during the bind.
        double yhtValue = 0;
        if (!TextUtils.isEmpty(orderDetail.give_exchange_chain_num)) {
            yhtValue = Double.valueOf(orderDetail.give_exchange_chain_num);
        }

        // All three buttons start hidden on every bind so a recycled holder cannot keep an earlier
        // order's buttons; the branches below only turn buttons on.
        holder.callButton.setVisibility(View.GONE);
        holder.couponView.setVisibility(View.GONE);
        holder.notReturnsButton.setVisibility(View.GONE);
        // With noAfter 1: awardStatus 0 shows only the call button; awardStatus 1 or more with
        // has_quan nonzero shows the coupon view when the amount is positive, otherwise the
        // not-returns button. A negative awardStatus, or has_quan 0 with awardStatus 1 or more,
        // leaves all three hidden.
        if (completeOrderBean.noAfter == 1) {
            if (orderDetail.awardStatus == 0) {
                holder.callButton.setVisibility(View.VISIBLE);
            } else if (orderDetail.awardStatus >= 1) {
                if (yhtValue > 0) {
                    if (orderDetail.has_quan != 0) {
                        //有券
                        holder.couponView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (orderDetail.has_quan != 0) {
                        holder.notReturnsButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Same rules as above except one case: awardStatus 1 or more, amount 0 or less and
            // has_quan nonzero also shows the call button. For example, noAfter 0, awardStatus 1,
            // give_exchange_chain_num "0", has_quan 1 shows both the not-returns and call buttons.
            if (orderDetail.awardStatus == 0) {
                holder.callButton.setVisibility(View.VISIBLE);
            } else if (orderDetail.awardStatus >= 1) {
                if (yhtValue > 0) {
                    if (orderDetail.has_quan != 0) {
                        //有券
                        holder.couponView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (orderDetail.has_quan != 0) {
                        holder.notReturnsButton.setVisibility(View.VISIBLE);
                        holder.callButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        // Only a review_status of 0 hides the review button; every other value keeps it visible.
        if (completeOrderBean.review_status == 0) {
            holder.reviewButton.setVisibility(View.GONE);
        }
        // The delete button stays hidden on completed rows whatever the order's flags.
        holder.deleteOrderButton.setVisibility(View.GONE);
    }

    private void openStore(String merchantId) {
        // StoreActivity gets only the merchantId, under the key merchantId.
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("merchantId", merchantId);
        activity.startActivity(intent);
    }

    private void showAwardDialog(final FindUserOrderAllBean completeOrderBean, double yhzValue) {
        // When the first goods line has isNoRenson 0 the award is requested at once; otherwise a
        // dialog asks first and only its confirm button requests it. Both paths send the order's
        // id field, not its order_no, and pass no row holder.
        if (completeOrderBean.orderDetail.get(0).isNoRenson == 0) {
            receiveAward(completeOrderBean.id,null);
        } else {
            // The amount becomes text by concatenation, e.g. 12.5 gives "12.5", before
            // formatWithCommas fills it into the text_get_award_dialog_tip template.
            String message = "" + yhzValue;
            String tip = String.format(activity.getString(R.string.text_get_award_dialog_tip), MoneyFormatter.formatWithCommas(message));
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setMessage(tip);
            dialog.setTitle(null);
            dialog.setTip(activity.getString(R.string.text_seven_day_tips));
            dialog.setConfirmColor(activity.getResources().getColor(R.color.color_14ab10));
            dialog.setNegativeButton(activity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(activity.getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    receiveAward(completeOrderBean.id,null);
                }
            });
            dialog.show();
        }
    }

    private void confirmDeleteOrder(final FindUserOrderAllBean completeOrderBean) {
        // Asks before deleting a completed order; the dialog stays open while the request runs and
        // is dismissed in either callback.
        new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setTitle("确定要删除订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The order goes out as its id field, not its order_no, together with the fixed
                // accountId value "1".
                FormBody params = new FormBody.Builder()
                        .add("id", completeOrderBean.id)
                        .add("accountId", "1")
                        .build();
                StoreApi.deleteOrder(params, new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(activity, "删除订单成功");
                                // ArrayList.remove(Object) drops the first element equal to the
                                // bean, then the whole list is redrawn; the event lets other order
                                // screens react.
                                orders.remove(completeOrderBean);
                                notifyDataSetChanged();
                                dialog.dismiss();
                                EventBus.getDefault().post(new OrderChangedEvent());
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        // On failure the row stays and only the server's desc is toasted.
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

    /**
     * Passes the three ids under their own names; CommentActivity reads them back by these keys.
     */
    private void openComment(String productId, String productSpecificationsId, String orderProductId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productSpecificationsId", productSpecificationsId);
        intent.putExtra("orderProductId", orderProductId);
        activity.startActivity(intent);
    }

    /**
     * Fetches the merchant's chat info by merchantId; empty data ends the flow with no dialog, and
     * a failure shows desc as a toast.
     */
    private void requestServiceChat(final String phoneNumberString, final FindUserOrderAllBean completeOrderBean) {
        FormBody params = new FormBody.Builder()
                .add("merchantId", completeOrderBean.merchantId)
                .build();
        StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread because showServiceDialog builds and shows a
                            // dialog.
                            showServiceDialog(data, completeOrderBean, phoneNumberString);
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, desc);
                    }
                });
            }
        });
    }

    /**
     * Parses the chat info and shows the hotline dialog. The caller passes the trimmed telPhone as
     * username, which serves as the fallback number.
     */
    private void showServiceDialog(String data, final FindUserOrderAllBean completeOrderBean, final String username) {
        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
        // afterTel wins unless it is the empty string, in which case username is both shown and
        // dialed.
        publicDialogView
                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ImChatHelper toImChatPage = new ImChatHelper();
                        // Uses the first goods line, so completeOrderBean.orderDetail must be
                        // non-empty when chat is chosen.
                        toImChatPage.setChatInfo(completeOrderBean.merchantId, completeOrderBean.orderDetail.get(0).productId, completeOrderBean.orderDetail.get(0).productName, completeOrderBean.merchantName, hxInforBean.ImAccount);
                        toImChatPage.openChat(activity,hxInforBean.ImAccount);
                    }
                })
                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StringUtils.dial(
                                activity,
                                "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel,
                                0
                        );
                    }
                })
                .setIconClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Binds a status-9 row. Unlike the wait and completed rows, its data comes from the bean's
     * nested userOrderMerchantVo, which must be non-null.
     */
    private void bindSuccess(BaseOrderViewHolder holder, int position) {

        final UserOrderMerchantVos successbean = orders.get(position).userOrderMerchantVo;
        // A fresh WaitCommentOrderAdapter per bind, filled through setOrderDetails with the nested
        // object's goods lines.
        WaitCommentOrderAdapter adapter = new WaitCommentOrderAdapter(activity);
        holder.shopNameView.setText(successbean.merchantName);
        holder.shopNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", successbean.merchantId);
                activity.startActivity(intent);
            }
        });
        // Count and money texts follow the same pattern as the other rows but read the nested
        // object's fields.
        holder.goodsCountView.setText("共" + successbean.merchantCount + "件商品");

        holder.goodsMoneyView.setText(MoneyFormatter.formatWithCommas(successbean.totalPrice)
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(successbean.freight) + ")");

        // Safe downcast because myType 7 inflates a FinishedOrderViewHolder.
        FinishedOrderViewHolder finishedHolder = (FinishedOrderViewHolder) holder;

        finishedHolder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        finishedHolder.goodsList.setAdapter(adapter);
        adapter.setOrderDetails(successbean.orderDetail);
        // Delete asks first; the request runs only from the dialog's confirm button.
        finishedHolder.deleteOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
                        .setTitle("确定要删除订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                Log.d(logTag, "orderid: " + successbean.order_no);
                                // This delete sends the order_no as id, with the same fixed
                                // accountId, and goes to deleteOrderPay rather than deleteOrder.
                                FormBody params = new FormBody.Builder()
                                        .add("id", successbean.order_no)
                                        .add("accountId", "1")
                                        .build();
                                StoreApi.deleteOrderPay(params, new ResultCallback() {
                                    @Override
                                    public void onResult2(String code, String desc, String data) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort(activity, "删除订单成功");
                                                // Removes by reference: the first row whose
                                                // userOrderMerchantVo is this very object, not an
                                                // equal copy, is dropped, and the loop stops there.
                                                for (int i = 0; i < orders.size(); i++) {
                                                    if (orders.get(i).userOrderMerchantVo == successbean) {
                                                        orders.remove(i);
                                                        break;
                                                    }
                                                }
                                                // Full redraw after the removal, then the dialog is
                                                // closed and the change is announced.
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
                                                // On failure the row stays, the server's desc is
                                                // toasted and the dialog is closed.
                                                ToastUtils.showShort(activity, desc);
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
        // Same call flow as the other rows, built inline for the nested merchant object.
        finishedHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String afterSalesTel = successbean.telPhone;
                // Same rule as the other call buttons: telPhone must be non-null, and it is trimmed
                // before the login check.
                final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                if (LoginManager.isLoggedIn()) {
                    FormBody params = new FormBody.Builder()
                            .add("merchantId", successbean.merchantId)
                            .build();
                    StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, final String data) {
                            // Empty data ends the flow silently, with no dialog and no toast.
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                                        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
                                        publicDialogView
                                                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel))
                                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        ImChatHelper toImChatPage = new ImChatHelper();
                                                        // Chat uses the nested object's first goods line, so
                                                        // its orderDetail must be non-empty.
                                                        toImChatPage.setChatInfo(successbean.merchantId, successbean.orderDetail.get(0).productId, successbean.orderDetail.get(0).productName, successbean.merchantName, hxInforBean.ImAccount);
                                                        toImChatPage.openChat(activity, hxInforBean.ImAccount);
                                                    }
                                                })
                                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        StringUtils.dial(
                                                                activity,
                                                                "".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel,
                                                                0
                                                        );
                                                    }
                                                })
                                                .setIconClickListener(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, desc);
                                }
                            });
                        }
                    });
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    /**
     * Binds a status-4 row from the nested userOrderMerchantVo, moving store, delete and dialog
     * work into helper methods.
     */
    private void bindFinished(BaseOrderViewHolder holder, int position) {
        final UserOrderMerchantVos finishbean = orders.get(position).userOrderMerchantVo;

        // A fresh OrderDetailAdapter per bind, so a recycled holder never keeps another order's
        // goods.
        OrderDetailAdapter adapter = new OrderDetailAdapter(activity);
        holder.shopNameView.setText(finishbean.merchantName);
        holder.shopNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMerchantStore(finishbean);
            }
        });
        holder.goodsCountView.setText("共" + finishbean.merchantCount + "件商品");

        holder.goodsMoneyView.setText(MoneyFormatter.formatWithCommas(finishbean.totalPrice)
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(finishbean.freight) + ")");

        // Safe downcast because myType 4 inflates a FinishedOrderViewHolder.
        FinishedOrderViewHolder finishedHolder = (FinishedOrderViewHolder) holder;
        finishedHolder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        finishedHolder.goodsList.setAdapter(adapter);
        adapter.setOrders(finishbean.orderDetail);
        finishedHolder.deleteOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm first; the delete request and the row removal happen in
                // confirmDeleteFinished.
                confirmDeleteFinished(finishbean);
            }
        });
        // Same call flow; on success the parsed dialog is built by showSuccessServiceDialog on the
        // main thread.
        finishedHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String afterSalesTel = finishbean.telPhone;
                // telPhone must be non-null. Its last 11 characters (all of a shorter value)
                // become the fallback hotline.
                final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                if (LoginManager.isLoggedIn()) {
                    FormBody params = new FormBody.Builder()
                            .add("merchantId", finishbean.merchantId)
                            .build();
                    StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, final String data) {
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSuccessServiceDialog(finishbean, data, phoneNumberString);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, desc);
                                }
                            });
                        }
                    });
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    private void confirmReceipt(final BaseOrderViewHolder holder, final FindUserOrderAllBean getGoodsbean) {
        // Asks before confirming receipt; the confirm button hands the still-open dialog to
        // requestConfirmReceipt so its callbacks can close it.
        new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setTitle("确定收货吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestConfirmReceipt(getGoodsbean, dialog);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void requestConfirmReceipt(final FindUserOrderAllBean getGoodsbean, final DialogInterface dialog) {
        // The order goes out by its order_no under the key id.
        FormBody params = new FormBody.Builder()
                .add("id", getGoodsbean.order_no)
                .build();
        StoreApi.updateConfirmReceipt(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is not changed locally; refreshOrderList reloads the list
                        // through the fragment when the host view is a GeneralOrdersFragment.
                        refreshOrderList();
                        // Two events are posted, the adapter's own OrderRefreshEvent and the
                        // shared OrderChangedEvent, so subscribers to either type are told the
                        // order moved.
                        EventBus.getDefault().post(new OrderRefreshEvent());
                        EventBus.getDefault().post(new OrderChangedEvent());
                        dialog.dismiss();
                        ToastUtils.showShort(activity, "收货成功");
                    }
                });
            }

            @Override
            public void onResult3(final String code, final String desc) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes on failure before the toast, so the user sees the
                        // server's desc.
                        dialog.dismiss();
                        // A failure whose code is the string "11111" still posts
                        // OrderChangedEvent; any other code only toasts.
                        if ("11111".equals(code)) {
                            EventBus.getDefault().post(new OrderChangedEvent());
                        }
                        ToastUtils.showShort(activity, desc);
                    }
                });
            }
        });
    }

    private void refreshOrderList() {
        // A host view of any other type gets no reload, and the list stays as it was.
        if (orderView instanceof GeneralOrdersFragment) {
            GeneralOrdersFragment ordersFragment = (GeneralOrdersFragment) orderView;
            ordersFragment.requestOrders();
        }
    }

    /**
     * Binds a wait-send row from the top-level bean: header texts, throttled store link, goods
     * list and call button.
     */
    private void bindWaitSend(final BaseOrderViewHolder origin, int position) {
        final FindUserOrderAllBean waitSendBean = orders.get(position);

        origin.shopNameView.setText(waitSendBean.merchantName);
        origin.goodsCountView.setText("共" + waitSendBean.merchantCount + "件商品");
        // Same money text as the other rows: formatted total, then the formatted freight in
        // brackets.
        origin.goodsMoneyView.setText(MoneyFormatter.formatWithCommas(waitSendBean.totalPrice)
                + " (含运费" + " ¥" + MoneyFormatter.formatWithCommas(waitSendBean.freight) + ")");

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {
                openStore(waitSendBean.merchantId);
            }
        }, origin.shopNameView);


        // A fresh WaitSendOrderAdapter per bind carries this row's order_no and is filled through
        // setItems.
        WaitSendOrderAdapter adapter = new WaitSendOrderAdapter(activity, waitSendBean.order_no);
        WaitShipViewHolder holder = (WaitShipViewHolder) origin;
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsList.setAdapter(adapter);
        adapter.setItems(waitSendBean.orderDetail);
        // The helper casts back to WaitShipViewHolder, so it belongs to this bind only.
        bindWaitSendCallButton(waitSendBean, origin);

    }

    private void bindWaitSendCallButton(final FindUserOrderAllBean waitSendBean, final BaseOrderViewHolder origin) {
        ((WaitShipViewHolder) origin).callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String afterSalesTel = waitSendBean.telPhone;
                // telPhone must be non-null, or this tap throws before anything is requested.
                final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                if (LoginManager.isLoggedIn()) {
                    FormBody params = new FormBody.Builder()
                            .add("merchantId", waitSendBean.merchantId)
                            .build();
                    StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, final String data) {
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Parsing and the dialog build run together on the main
                                        // thread.
                                        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                                        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
                                        publicDialogView
                                                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel))
                                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        ImChatHelper toImChatPage = new ImChatHelper();
                                                        // Chat uses the first goods line, so orderDetail
                                                        // must be non-empty when chat is chosen.
                                                        toImChatPage.setChatInfo(waitSendBean.merchantId, waitSendBean.orderDetail.get(0).productId, waitSendBean.orderDetail.get(0).productName, waitSendBean.merchantName, hxInforBean.ImAccount);
                                                        toImChatPage.openChat(activity,hxInforBean.ImAccount);
                                                    }
                                                })
                                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        StringUtils.dial(
                                                                activity,
                                                                "".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel,
                                                                0
                                                        );
                                                    }
                                                })
                                                .setIconClickListener(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, desc);
                                }
                            });
                        }
                    });
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    /**
     * 绑定待付款
     */
    private void bindWaitPay(final BaseOrderViewHolder origin, int position) {
        // Wait-pay rows read the nested appFindOrderPayVo, which must be non-null; one payment can
        // span several merchants, listed in insertPayMerchantVoList.
        final UnpaidOrderDetailsBean order = orders.get(position).appFindOrderPayVo;

        // Safe downcast because myType 0 inflates a WaitPayViewHolder.
        WaitPayViewHolder holder = (WaitPayViewHolder) origin;
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));

        holder.orderIdView.setText(order.order_no);
        // The inner adapter gets the payment's id and type and lists one entry per merchant.
        UnpaidMerchantAdapter adapter = new UnpaidMerchantAdapter(activity, order.id, order.type);
        holder.goodsList.setAdapter(adapter);
        adapter.setMerchants(order.insertPayMerchantVoList);

        // The count comes from the payment's own count field, while both amounts are summed from
        // the merchant list by computeAmount.
        int totalCount = order.count;
        // Type 1 gives goods plus freight and type 2 gives freight alone; see computeAmount for a
        // worked example.
        double toolAmount = computeAmount(order, 1);
        double shipAmount = computeAmount(order, 2);

        ((WaitPayViewHolder) origin).goodsCountView.setText("共" + totalCount + "件商品");
        ((WaitPayViewHolder) origin).goodsMoneyView.setText(MoneyFormatter.formatWithCommas(String.valueOf(toolAmount))
                + " (含运费 ¥" + MoneyFormatter.formatWithCommas(String.valueOf(shipAmount)) + ")");

        // Status 4 shows a closed payment: only the delete button and the label "交易关闭",
        // transaction closed. Any other status shows call, cancel and pay with the label "待付款",
        // awaiting payment. Both branches set all four buttons so a recycled holder never keeps
        // the other state.
        if(order.type ==4){
            ((WaitPayViewHolder) origin).callButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) origin).cancelButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) origin).payButton.setVisibility(View.GONE);
            ((WaitPayViewHolder) origin).deleteButton.setVisibility(View.VISIBLE);
            origin.orderDetailLabel.setText("交易关闭");

        }else{
            ((WaitPayViewHolder) origin).callButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) origin).cancelButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) origin).payButton.setVisibility(View.VISIBLE);
            ((WaitPayViewHolder) origin).deleteButton.setVisibility(View.GONE);
            origin.orderDetailLabel.setText("待付款");
        }

        ((WaitPayViewHolder) origin).deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete asks first; the actual deletion is left to the host view.
                new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setTitle("确定要删除订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(logTag, "orderid: " + order.order_no);
                        // Hands both the payment and the open dialog to the contract view's
                        // showCancelDialog; the adapter sends no request for this delete.
                        orderView.showCancelDialog(order, dialog);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        ((WaitPayViewHolder) origin).cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setTitle("确定要取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        onOrderCancelled(order.id, dialog);
                        // Cancels by the payment's id under the key orderPayId.
                        FormBody params = new FormBody.Builder()
                                .add("orderPayId", order.id)
                                .build();
                        StoreApi.cancelOrder(params, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {
                                // Both callbacks skip all UI work when the activity is finishing,
                                // so no toast or dismiss runs on a closing screen.
                                if (!activity.isFinishing()) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(activity, "取消订单成功");
                                            // The row is not removed here; the posted event is
                                            // what lets other listeners update the shown orders.
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                if (!activity.isFinishing()) {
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

        ((WaitPayViewHolder) origin).payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay leaves this screen for the cashier, and openCashier finishes the host
                // activity.
                openCashier(order);
            }
        });

        ((WaitPayViewHolder) origin).callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button uses the first merchant's phone and merchantId.
                // insertPayMerchantVoList must be non-empty, and telPhone non-null.
                String afterSalesTel = order.insertPayMerchantVoList.get(0).telPhone;
                final String phoneNumberString = afterSalesTel.substring(Math.max(0, afterSalesTel.length() - 11), afterSalesTel.length());
                // Logged in: fetch chat info for the first merchant; otherwise hand off to the
                // login check.
                if (LoginManager.isLoggedIn()) {
                    FormBody params = new FormBody.Builder()
                            .add("merchantId", order.insertPayMerchantVoList.get(0).merchantId)
                            .build();
                    StoreApi.fetchHyphenateMerchantInfo(params, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, final String data) {
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                                        // Parsed on the main thread, then the first merchant's
                                        // payment dialog is built.
                                        showPayServiceDialog(hxInforBean,phoneNumberString,order);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, desc);
                                }
                            });
                        }
                    });
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }

    private void onOrderCancelled(String orderId, DialogInterface dialog) {
    }


    private void openCashier(UnpaidOrderDetailsBean order) {
        // The cashier's money is goods plus freight over all merchants, the same total the row
        // displays.
        double money = computeAmount(order, 1);
        Intent intent = new Intent(activity, NewCashierActivity.class);
        // The values are copied as they sit on the payment, with the order_no under id and the
        // computed money as a string.
        intent.putExtra("yunFuValue", order.orderYunFuZhiPriceAll);
        intent.putExtra("duiLianValue", order.duiLianValue);
        intent.putExtra("xiaoFeiValue", order.xiaoFeiValue);
        intent.putExtra("yfMoneyValue", order.yfMoneyValue);
        intent.putExtra("id", order.order_no);
        intent.putExtra("money", String.valueOf(money));
        intent.putExtra("isFridayGoods", true);

        // Consignee name, phone and address travel as one object; putExtra accepts it only because
        // OrderUserInfo is Parcelable or Serializable.
        OrderUserInfo orderUserInfo = new OrderUserInfo();
        orderUserInfo.setContactName(order.consignee);
        orderUserInfo.setContactPhone(order.consigneePhone);
        orderUserInfo.setContactAddress(order.receivAddres);
        intent.putExtra("contactInfo", orderUserInfo);

        activity.startActivity(intent);
        // The host activity is finished right after launching, so leaving the cashier does not
        // return to this list.
        activity.finish();
    }

    /**
     * Sums each merchant's totalPrice and freight, parsed with Double.valueOf, so both must be
     * numeric strings. For example, two merchants with totalPrice "10.5" and "4" and freight "2"
     * and "0" give goods 14.5 and freight 2, so type 1 returns 16.5 and type 2 returns 2. A null
     * merchant list gives 0.0 for both.
     */
    private double computeAmount(UnpaidOrderDetailsBean order, int amountType) {
        double toolAmount = 0.00;
        double shipAmount = 0.00;//运费
        int totalCount = 0;//订单总共度购买的数量
        List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean> merchantList = order.insertPayMerchantVoList;
        if (merchantList != null) {
            for (UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchant : merchantList) {

                toolAmount += Double.valueOf(merchant.totalPrice);
                shipAmount += Double.valueOf(merchant.freight);
                totalCount += merchant.count;
            }
            // Freight is folded into the goods sum here, which is why type 1 returns a grand total
            // rather than goods alone.
            toolAmount = toolAmount + shipAmount;

        }
        // Any amountType other than 1 returns the freight sum.
        return amountType == 1 ? toolAmount : shipAmount;
    }


    /**
     * Hotline dialog for an unpaid payment. Chat goes to the first merchant and its first product,
     * so both insertPayMerchantVoList and that merchant's insertPayProductVoList must be
     * non-empty.
     */
    private void showPayServiceDialog(final HXInforBean hxInforBean, String username,final UnpaidOrderDetailsBean order) {
        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
        // An empty afterTel falls back to username, the trimmed telPhone passed in, for both the
        // title and the dial action.
        publicDialogView
                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ImChatHelper toImChatPage = new ImChatHelper();
                        toImChatPage.setChatInfo(order.insertPayMerchantVoList.get(0).merchantId, order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId, order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName, order.insertPayMerchantVoList.get(0).merchantName, hxInforBean.ImAccount);
                        toImChatPage.openChat(activity,hxInforBean.ImAccount);
                    }
                })
                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StringUtils.dial(
                                activity,
                                "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel,
                                0
                        );
                    }
                })
                .setIconClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Parses the chat info itself, then shows the same hotline dialog for a nested merchant
     * object.
     */
    private void showSuccessServiceDialog(final UserOrderMerchantVos finishbean, String data, final String username) {
        final HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
        PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
        publicDialogView
                .setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ImChatHelper toImChatPage = new ImChatHelper();
                        // Chat uses finishbean's first goods line, so its orderDetail must be
                        // non-empty.
                        toImChatPage.setChatInfo(finishbean.merchantId, finishbean.orderDetail.get(0).productId, finishbean.orderDetail.get(0).productName, finishbean.merchantName, hxInforBean.ImAccount);
                        toImChatPage.openChat(activity,hxInforBean.ImAccount);
                    }
                })
                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StringUtils.dial(
                                activity,
                                "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel,
                                0
                        );
                    }
                })
                .setIconClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void openMerchantStore(UserOrderMerchantVos finishbean) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("merchantId", finishbean.merchantId);
        activity.startActivity(intent);
    }

    private void confirmDeleteFinished(final UserOrderMerchantVos finishbean) {
        // Confirms, then deletes a status-4 order through deleteOrderPay, sending its order_no as
        // id with the fixed accountId.
        new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE).setTitle("确定要删除订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                Log.d(logTag, "orderid: " + finishbean.order_no);
                FormBody params = new FormBody.Builder()
                        .add("id", finishbean.order_no)
                        .add("accountId", "1")
                        .build();
                StoreApi.deleteOrderPay(params, new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(activity, "删除订单成功");
                                // Removes by reference: only the first row whose
                                // userOrderMerchantVo is this exact object is dropped.
                                for (int i = 0; i < orders.size(); i++) {
                                    if (orders.get(i).userOrderMerchantVo == finishbean) {
                                        orders.remove(i);
                                        break;
                                    }
                                }
                                notifyDataSetChanged();
                                dialog.dismiss();
                                // Posted after the redraw and dismiss, so listeners see the list
                                // already updated.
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

    @Override
    public int getItemCount() {
        // One row per bean; no header or footer rows are added.
        return orders.size();
    }

    /**
     * Requests the award for one order and, on success, hides the settle buttons on the holder
     * passed in, which must therefore be non-null.
     */
    private void receiveAward(final String orderId, final CompleteOrderViewHolder holder) {
        // The loading dialog stays up until one of the callbacks hides it.
        showLoading();
        FormBody params = new FormBody.Builder()
                .add("id", orderId)
                .build();
        StoreApi.getAward(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads through the fragment when possible, then hides both award
                        // buttons at once so they cannot be tapped again before the reload
                        // arrives.
                        refreshOrderList();
                        holder.notReturnsButton.setVisibility(View.GONE);
                        holder.couponView.setVisibility(View.GONE);
                        hideLoading();
                        EventBus.getDefault().post(new OrderChangedEvent());
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                // Returns before any UI work when the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A failure code of "1003" shows the text_get_award_success string; any
                        // other code shows the server's desc.
                        if ("1003".equals(code)) {
                            ToastUtils.showShort(activity, activity.getString(R.string.text_get_award_success));
                        } else {
                            ToastUtils.showShort(activity, desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the row holding this unpaid-order bean, then redraws the whole list.
     */
    public void removeOrder(UnpaidOrderDetailsBean finishbean) {
        for (int i = 0; i < orders.size(); i++) {
            // Matches by reference on appFindOrderPayVo, so the caller must pass the very object
            // this adapter holds, not an equal copy.
            if (orders.get(i).appFindOrderPayVo == finishbean) {
                orders.remove(i);
                break;
            }
        }
        // Full redraw even when no row matched.
        notifyDataSetChanged();
    }


    /**
     * 自定义viewholder类，包括所有ViewHolder type的共有部分
     */
    public class BaseOrderViewHolder extends RecyclerView.ViewHolder {

        public TextView shopNameView;
        public TextView orderDetailLabel;
        public RecyclerView goodsList;
        public TextView goodsCountView;
        public TextView goodsMoneyView;
        public RelativeLayout storeLayout;

        /**
         * Finds the views that every row layout shares: shop name, status label, goods list,
         * count, money and store area.
         */
        public BaseOrderViewHolder(View itemView) {
            super(itemView);
            shopNameView = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetailLabel = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            goodsList = itemView.findViewById(R.id.rcvItemContainer);
            goodsCountView = itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyView = itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);
            // AutoUtils.auto adapts the inflated row's sizes through the autolayout library; each
            // subclass constructor calls it again after finding its own views.
            AutoUtils.auto(itemView);
        }

    }

    /*
     * 待付款视图绑定ViewHolder
     */
    public class WaitPayViewHolder extends BaseOrderViewHolder {

        public TextView orderIdView;
        public Button payButton;
        public Button cancelButton;
        public Button callButton;
        public Button deleteButton;

        /**
         * Adds the order number, pay, cancel, call and delete buttons of the wait-pay layout.
         */
        public WaitPayViewHolder(View itemView) {
            super(itemView);
            orderIdView = (TextView) itemView.findViewById(R.id.tvOrderId);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            deleteButton = (Button) itemView.findViewById(R.id.btnOrderDelete);
            AutoUtils.auto(itemView);
        }
    }

    /*
     * 待发货订单视图绑定ViewHolder
     */
    public class WaitShipViewHolder extends BaseOrderViewHolder {

        public Button callButton;
        public RelativeLayout refundLayout;
        public Button refundButton;

        /**
         * Adds the call button of the wait-send layout; bindWaitSend wires only that one.
         */
        public WaitShipViewHolder(View itemView) {
            super(itemView);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            refundButton = (Button) itemView.findViewById(R.id.btnTuiKuan);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuiKuan);
            AutoUtils.auto(itemView);
        }
    }

    /*
     * 待收货订单视图绑定ViewHolder
     */
    public class WaitReceiveViewHolder extends BaseOrderViewHolder {

        public Button logisticsButton;
        public Button receiveButton;
        public Button callButton;
        public Button returnButton;
        public RelativeLayout returnLayout;

        /**
         * Adds the wait-receive layout's call, receive and logistics buttons used by
         * bindWaitReceive.
         */
        public WaitReceiveViewHolder(View itemView) {
            super(itemView);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            returnButton = (Button) itemView.findViewById(R.id.btnTuiHuan);
            receiveButton = (Button) itemView.findViewById(R.id.btnShouhuo);
            logisticsButton = (Button) itemView.findViewById(R.id.btnCheckWuliu);
            returnLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuihuan);
            AutoUtils.auto(itemView);
        }
    }

    /*
     * 已完成订单视图绑定ViewHolder
     */
    public class CompleteOrderViewHolder extends BaseOrderViewHolder {

        public Button exchangeButton;
        public Button deleteOrderButton;
        public Button reviewButton;

        public Button callButton;

        public View couponView;

        public Button notReturnsButton;

        /**
         * Adds the completed layout's delete, review, call, coupon and not-returns views whose
         * visibility bindCompleted sets.
         */
        public CompleteOrderViewHolder(View itemView) {
            super(itemView);
            exchangeButton = (Button) itemView.findViewById(R.id.btnHuanHuo);
            deleteOrderButton = (Button) itemView.findViewById(R.id.btnDeleteOrder);
            reviewButton = (Button) itemView.findViewById(R.id.btnPingjia);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            couponView = itemView.findViewById(R.id.btn_get_coupon);
            notReturnsButton = (Button) itemView.findViewById(R.id.btn_not_returns);
            AutoUtils.auto(itemView);
        }
    }

    /*
     * 交易结束订单视图绑定ViewHolder
     */
    public class FinishedOrderViewHolder extends BaseOrderViewHolder {

        public Button deleteOrderButton;
        public Button callButton;

        /**
         * Shared by status-4 and status-9 rows; both bind methods wire its delete and call
         * buttons.
         */
        public FinishedOrderViewHolder(View itemView) {
            super(itemView);
            deleteOrderButton = (Button) itemView.findViewById(R.id.btnDeleteOrder);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Empty marker event posted after a receipt is confirmed. As an inner class each instance
     * keeps a reference to its adapter, and subscribers match it by type alone.
     */
    public class OrderRefreshEvent {

    }

}
