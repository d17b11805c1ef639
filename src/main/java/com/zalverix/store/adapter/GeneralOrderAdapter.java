/*
 * Shows a user's orders as one RecyclerView list with a different row layout for each order state.
 * addOrders turns server beans into rows: one row for each merchant sub-order of a paid bean, and
 * one row for each unpaid pay order. Each row's myType is both the view type and the key that
 * picks a bind method. The bind methods set the buttons and attach click handlers. Those handlers
 * call StoreApi to cancel, delete, confirm receipt, claim an award or fetch merchant contact info,
 * then update the UI inside activity.runOnUiThread.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.FindUserOrderAllBean;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.bean.UserOrderMerchantVos;
import com.zalverix.store.contract2.OrderListContract;
import com.zalverix.store.dialog.LoadingDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.ui.dialog.ConfirmDialog;
import com.zalverix.store.ui.dialog.DialogActions;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import com.zalverix.store.widget.widget.ClickUtils;

import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody;
import com.zhy.autolayout.utils.AutoUtils;

public class GeneralOrderAdapter extends RecyclerView.Adapter<GeneralOrderAdapter.OrderViewHolder>{
	private static final String TAG = "GeneralOrderAdapter";
	/**
	 * Flat list of display rows, one per list position. Paid rows are copyRow snapshots that still
	 * share their merchant and detail objects with the source bean. Unpaid rows are the server
	 * beans themselves. removeOrder, deleteOrder and deleteCompletedOrder find rows by object
	 * reference, so replacing these objects with equal copies would make those removals match
	 * nothing.
	 */
	private ArrayList<FindUserOrderAllBean> orders = new ArrayList<>();
	/**
	 * Used as the context for dialogs, intents and nested adapters, and to run network callbacks
	 * on the UI thread. goToCashier finishes it after starting the cashier screen.
	 */
	Activity activity;

	/**
	 * These constants are both the values stored in FindUserOrderAllBean.myType and the
	 * RecyclerView view types. getItemViewType, onCreateViewHolder and onBindViewHolder must agree
	 * on every value addOrders can assign.
	 */
	public static final int TYPE_WAIT_PAY = 0;
	public static final int TYPE_WAIT_SEND = 1;
	public static final int TYPE_WAIT_GET = 2;
	public static final int TYPE_RETURNABLE = 3;
	public static final int TYPE_COMPLETED = 4;
	public static final int TYPE_SUCCESS = 7;
	/**
	 * Used only by deleteUnpaidOrder, which passes it the unpaid order and the still-open confirm
	 * dialog through showCancelDialog.
	 */
	private final OrderListContract.OrderListView presenter;
	/**
	 * Created lazily on the first award claim and reused after that, so all claims share one
	 * loading dialog.
	 */
	protected LoadingDialog loadingDialog;

	public GeneralOrderAdapter(Activity activity, OrderListContract.OrderListView presenter){
		this.activity = activity;
		this.presenter = presenter;
	}

	/**
	 * Removes every row and redraws. addOrders only appends, so call this first when the whole
	 * list should be replaced.
	 */
	public void clear(){
		orders.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends rows and redraws once at the end. A bean of type 1 expands into one row per entry in
	 * userOrderMerchantVos, and a bean of type 2 becomes one TYPE_WAIT_PAY row; beans of any other
	 * type are dropped. Example: a type-1 bean whose merchant entries have types 1, 2 and 9 adds
	 * three rows, of TYPE_WAIT_SEND, TYPE_WAIT_GET and TYPE_SUCCESS. A null list, or a null
	 * userOrderMerchantVos on a type-1 bean, throws NullPointerException.
	 */
	public void addOrders(ArrayList<FindUserOrderAllBean> list){
		for (FindUserOrderAllBean bean : list) {
			if(bean.type == 1){
				for (int i = 0; i < bean.userOrderMerchantVos.size(); i++) {
					// The incoming bean works as a scratch record: this loop overwrites
					// userOrderMerchantVo and myType on each pass. That is why a snapshot is
					// stored, and not the bean itself. Adding the bean directly would make every
					// row of this order show the last merchant.
					bean.userOrderMerchantVo = bean.userOrderMerchantVos.get(i);
					if (bean.userOrderMerchantVos.get(i).type == 1) {//1待发货
						bean.myType = TYPE_WAIT_SEND;
					} else if (bean.userOrderMerchantVos.get(i).type == 2) {//2待收货
						bean.myType = TYPE_WAIT_GET;
					} else if (bean.userOrderMerchantVos.get(i).type == 3) {//3待评价
						bean.myType = TYPE_RETURNABLE;
					} else if (bean.userOrderMerchantVos.get(i).type == 4) {//4完成订单
						bean.myType = TYPE_COMPLETED;
					} else if (bean.userOrderMerchantVos.get(i).type == 9) {//9已完成
						bean.myType = TYPE_SUCCESS;
					}
					orders.add(copyRow(bean));
				}
			}else if(bean.type == 2){//待付款
				// Unpaid beans are stored without copying. removeOrder later matches them by their
				// appFindOrderPayVo reference.
				bean.myType = TYPE_WAIT_PAY;
				orders.add(bean);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Makes a shallow copy of five fields, so each row keeps its own merchant and state. The lists
	 * and nested objects are still shared with the source. Any other field of FindUserOrderAllBean
	 * keeps its default value on the copy.
	 */
	private FindUserOrderAllBean copyRow(FindUserOrderAllBean bean) {
		FindUserOrderAllBean row = new FindUserOrderAllBean();
		row.type = bean.type;
		row.myType = bean.myType;
		row.userOrderMerchantVos = bean.userOrderMerchantVos;
		row.userOrderMerchantVo = bean.userOrderMerchantVo;
		row.appFindOrderPayVo = bean.appFindOrderPayVo;
		return row;
	}

	private void showLoading(){
		// The dialog is built once with R.style.Dialog. Later calls only show it again.
		if ( loadingDialog == null ) {
			loadingDialog = new LoadingDialog(activity,R.style.Dialog);

		}
		loadingDialog.show(activity);
	}

	private void dismissLoading(){
		// Does nothing if showLoading has never run.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the row's myType unchanged, so the TYPE_* constants are the view types
		// themselves.
		return orders.get(position).myType;
	}

	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		OrderViewHolder holder = null;
		switch (viewType) {
			case TYPE_WAIT_PAY:
				View view = LayoutUtils.inflateLayout(R.layout.item_order_list_wait_pay, parent);
				holder = new WaitPayHolder(view);
				break;
			case TYPE_WAIT_SEND:
				View sendgoods = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_wait_send_goods, parent);
				holder = new WaitSendGoodsHolder(sendgoods);
				break;
			case TYPE_WAIT_GET:
				View getGoods = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_wait_get_goods, parent);
				holder = new WaitGetGoodsHolder(getGoods);
				break;
			case TYPE_RETURNABLE:
				View returned = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_complete, parent);

				holder = new ReturnableOrderHolder(returned);
				break;
			case TYPE_COMPLETED:
				View completed = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_complete, parent);
				holder = new CompletedOrderHolder(completed);
				break;
			case TYPE_SUCCESS:
				View success = LayoutUtils.inflateLayout(R.layout.item_order_type_root_1_complete, parent);
				holder = new CompletedOrderHolder(success);
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		// Sends the row to a bind method by its myType. Each bind method casts the holder to the
		// class onCreateViewHolder created for that type, so the two switches must stay in step or
		// the cast throws ClassCastException.
		FindUserOrderAllBean bean = orders.get(position);
		switch (bean.myType) {
			case TYPE_WAIT_PAY:
				bindWaitPay(holder, position);
				break;
			case TYPE_WAIT_SEND:
				bindWaitSend(holder, position);
				break;
			case TYPE_WAIT_GET:
				bindWaitGet(holder, position);
				break;
			case TYPE_RETURNABLE:
				bindReturnable(holder, position);
				break;
			case TYPE_COMPLETED:
				bindCompleted(holder, position);
				break;
			case TYPE_SUCCESS:
				bindSuccess(holder, position);
				break;
		}
	}

	/**
	 * Binds an unpaid pay-order row, which can span several merchants. The nested
	 * UnpaidMerchantAdapter lists the merchants. The totals come from computeAmount, and the item
	 * count comes from payOrder.count.
	 */
	private void bindWaitPay(OrderViewHolder origin, int position) {
		final UnpaidOrderDetailsBean payOrder = orders.get(position).appFindOrderPayVo;

		WaitPayHolder holder = (WaitPayHolder) origin;
		// Holders are recycled between positions, so the nested list gets a new layout manager and
		// adapter on every bind. That way it never shows another order's merchants.
		holder.rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		holder.tvOrderId.setText(payOrder.order_no);
		UnpaidMerchantAdapter adapter = new UnpaidMerchantAdapter(activity, payOrder.id, payOrder.type);
		holder.rcvItemContainer.setAdapter(adapter);

		adapter.setMerchants(payOrder.insertPayMerchantVoList);
		// computeAmount with 1 returns goods plus freight, and with 2 returns freight alone.
		// Example: merchants with totalPrice "10.5" and "20" and freight "3" and "0" give money
		// 33.5 and freight 3.0. MoneyFormatter then receives "33.5" and "3.0".
		double money = computeAmount(payOrder, 1);
		double freight = computeAmount(payOrder, 2);
		int count = payOrder.count;

		holder.tvGoodsNum.setText("共" + count + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(String.valueOf(money)) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(String.valueOf(freight)) + ")");

		// Type 4 is a closed deal, where only delete is offered. Any other type is treated as
		// awaiting payment and shows pay, cancel and contact.
		if (payOrder.type == 4) {//交易关闭
			holder.btnCall.setVisibility(View.GONE);
			holder.btnOrderCancel.setVisibility(View.GONE);
			holder.btnPay.setVisibility(View.GONE);
			holder.btnOrderDelete.setVisibility(View.VISIBLE);
			holder.tvOrderDetail.setText("交易关闭");
		} else {//待付款
			holder.btnOrderDelete.setVisibility(View.GONE);
			holder.btnCall.setVisibility(View.VISIBLE);
			holder.tvOrderDetail.setText("待付款");
			holder.btnPay.setVisibility(View.VISIBLE);
			holder.btnOrderCancel.setVisibility(View.VISIBLE);
		}

		// All four buttons get handlers whatever their visibility. Buttons set to GONE cannot be
		// tapped, so only the handlers for visible buttons can fire. These use
		// ClickUtils.bindThrottledClick, while the other rows use plain setOnClickListener.
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				deleteUnpaidOrder(payOrder);
			}
		}, holder.btnOrderDelete);

		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				// Cancellation sends the pay-order id, while the order_no shown in tvOrderId goes
				// to the cashier.
				cancelOrder(payOrder.id);
			}
		}, holder.btnOrderCancel);
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				goToCashier(payOrder);
			}
		}, holder.btnPay);
		ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
			@Override
			public void invoke(View view) {
				contactUnpaidMerchant(payOrder);
			}
		}, holder.btnCall);
	}

	/**
	 * Binds a sub-order that is waiting to be shipped. The shop name opens the store, the nested
	 * WaitSendOrderAdapter gets the sub-order id and the detail lines, and the call button goes to
	 * contactMerchantFromSend.
	 */
	private void bindWaitSend(OrderViewHolder origin, int position) {
		WaitSendGoodsHolder holder = (WaitSendGoodsHolder) origin;
		final UserOrderMerchantVos sendGoodsbean = orders.get(position).userOrderMerchantVo;
		holder.tvShopName.setText(sendGoodsbean.merchantName);
		holder.tvGoodsNum.setText("共" + sendGoodsbean.merchantCount + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(sendGoodsbean.totalPrice) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(sendGoodsbean.freight) + ")");
		holder.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStore(sendGoodsbean.merchantId);
			}
		});
		WaitSendOrderAdapter adapter = new WaitSendOrderAdapter(activity, sendGoodsbean.id);
		holder.rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		holder.rcvItemContainer.setAdapter(adapter);
		adapter.setItems(sendGoodsbean.orderDetail);

		holder.btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactMerchantFromSend(sendGoodsbean);
			}
		});
	}

	/**
	 * Binds a sub-order that has shipped. The shared text views are used through the base holder.
	 * The buttons only this state has (confirm receipt, logistics, call) need a cast to
	 * WaitGetGoodsHolder.
	 */
	private void bindWaitGet(OrderViewHolder holder, int position) {
		final UserOrderMerchantVos getGoodsbean = orders.get(position).userOrderMerchantVo;
		holder.tvShopName.setText(getGoodsbean.merchantName);
		holder.tvGoodsNum.setText("共" + getGoodsbean.merchantCount + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(getGoodsbean.totalPrice) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(getGoodsbean.freight) + ")");
		WaitGetGoodsAdapter adapter = new WaitGetGoodsAdapter(activity, getGoodsbean.id);
		((WaitGetGoodsHolder)holder).rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		((WaitGetGoodsHolder)holder).rcvItemContainer.setAdapter(adapter);
		adapter.setOrders(getGoodsbean.orderDetail);

		holder.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStore(getGoodsbean.merchantId);
			}
		});
		// The confirm-receipt flow is set up separately because it wraps a confirmation dialog
		// around the network call.
		bindConfirmReceive((WaitGetGoodsHolder)holder, getGoodsbean);

		//查看物流信息
		((WaitGetGoodsHolder)holder).btnCheckWuliu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLogistics(getGoodsbean);
			}
		});


		((WaitGetGoodsHolder)holder).btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactMerchantWithDialog(getGoodsbean);
			}
		});
	}


	/**
	 * Binds a delivered, reviewable sub-order. The first detail line decides the award, coupon,
	 * settlement and review buttons, so orderDetail must not be empty; an empty list throws
	 * IndexOutOfBoundsException here.
	 */
	private void bindReturnable(OrderViewHolder origin, int position) {
		ReturnableOrderHolder holder = (ReturnableOrderHolder) origin;
		final UserOrderMerchantVos item = orders.get(position).userOrderMerchantVo;

		OrderDetail orderDetail = item.orderDetail.get(0);

		WaitCommentAdapter adapter = new WaitCommentAdapter(activity, item.id);
		holder.tvShopName.setText(item.merchantName);
		holder.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStore(item.merchantId);
			}
		});
		holder.tvGoodsNum.setText("共" + item.merchantCount + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(item.totalPrice) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(item.freight) + ")");

		// Parses give_exchange_chain_num. A non-numeric string throws NumberFormatException and
		// null throws NullPointerException. A value above zero leads to the coupon button; zero or
		// less leads to the settlement button. The coupon dialog also shows this value.
		double consumableValue = Double.valueOf(orderDetail.give_exchange_chain_num);

		holder.btnGetCoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAwardDialog(orderDetail, holder, item, consumableValue);
			}
		});
		holder.rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		holder.rcvItemContainer.setAdapter(adapter);
		adapter.setOrders(item.orderDetail);
		holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDeleteOrder(item);
			}
		});

		// The review button is made visible on every bind and then hidden further down when
		// review_status is 0. Recycled holders therefore never keep the previous row's state.
		holder.btnPingjia.setVisibility(View.VISIBLE);
		holder.btnPingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openComment(orderDetail.productId, orderDetail.productSpecificationsId, orderDetail.orderProductId);
			}
		});
		holder.btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactMerchant(item);
			}
		});

		// All optional buttons are reset to GONE before the switch, which then turns on only those
		// this row needs. Without the reset, a recycled holder would keep buttons from the row it
		// showed before.
		holder.btnDeleteOrder.setVisibility(View.GONE);
		holder.btnCall.setVisibility(View.GONE);
		holder.btnGetCoupon.setVisibility(View.GONE);
		holder.btnNotReturns.setVisibility(View.GONE);

		// 按订单类型与奖励状态决定显示联系客服、领券或结算按钮
		switch (item.type) {
			// Sub-order type 1 shows only the contact button, and type 2 shows none of the
			// optional buttons. Any other type that is not 3 also shows none.
			case 1:
				holder.btnCall.setVisibility(View.VISIBLE);
				break;
			case 2:
				break;
			case 3:
				// With noAfter == 1 an awarded order never offers contact. Coupon appears when the
				// value is above zero and has_quan is non-zero; settlement appears when the value
				// is zero or less and has_quan is non-zero. Example: awardStatus 2, value 0,
				// has_quan 1 shows only the settlement button. With any other noAfter, the same
				// input shows settlement and the contact button together. In both branches,
				// awardStatus 0 shows only contact, and a negative awardStatus shows nothing.
				if (item.noAfter == 1) {
					if (orderDetail.awardStatus == 0) {
						//联系客服
						holder.btnCall.setVisibility(View.VISIBLE);
					} else if (orderDetail.awardStatus >= 1) {
						if (consumableValue > 0) {
							if (orderDetail.has_quan != 0) {
								//领取消费券
								holder.btnGetCoupon.setVisibility(View.VISIBLE);
							}
						} else {
							if (orderDetail.has_quan != 0) {
								//结算
								showNoReturnButton(holder.btnNotReturns, item.id);
							}
						}


					}
				} else {
					if (orderDetail.awardStatus == 0) {
						//联系客服
						holder.btnCall.setVisibility(View.VISIBLE);
					} else if (orderDetail.awardStatus >= 1) {
						if (consumableValue > 0 && orderDetail.has_quan != 0) {
							//领取消费券
							holder.btnGetCoupon.setVisibility(View.VISIBLE);
						}

						else if (orderDetail.has_quan != 0) {
							//结算
							showNoReturnButton(holder.btnNotReturns, item.id);
							//联系客服
							holder.btnCall.setVisibility(View.VISIBLE);
						}
					}

				}
				break;
		}

		// This check runs last, so it overrides the VISIBLE set earlier.
		if (item.review_status == 0) {
			holder.btnPingjia.setVisibility(View.GONE);
		}
	}
	/**
	 * The "id" extra carries the courier number, and the sub-order id goes as "orderId".
	 */
	private void openLogistics(UserOrderMerchantVos getGoodsbean) {
		Intent intent = new Intent(activity, LogisticsDetailActivity.class);
		intent.putExtra("id", getGoodsbean.courierNumber);
		intent.putExtra("name", getGoodsbean.expressCompany);
		intent.putExtra("orderId", getGoodsbean.id);
		activity.startActivity(intent);
	}
	/**
	 * Fetches the merchant's chat and hotline info and shows the contact dialog through
	 * showCompletedServiceDialog. Logged-out users go to ActivityNavigator.checkLogin instead. A
	 * null telPhone throws before the login check. requestMerchantContact, requestContactFinished,
	 * contactMerchantWithDialog, contactMerchantFromSend and contactUnpaidMerchant use the same
	 * flow and differ mainly in how they build the dialog.
	 */
	private void contactMerchant(UserOrderMerchantVos item) {
		String number = item.telPhone;
		// Only the last 11 characters of telPhone are kept (all of a shorter value), so a
		// 14-character value keeps characters 3 through 13. This runs before the login
		// check, so it also applies to logged-out users.
		String username = number.substring(Math.max(0, number.length() - 11), number.length());
		if (LoginManager.isLoggedIn()) {
			FormBody formBody = new FormBody.Builder()
					.add("merchantId", item.merchantId)
					.build();
			StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {
				@Override
				public void onResult2(String code, String desc, final String data) {
					// An empty data string ends the flow with no message, so the tap shows
					// nothing.
					if (TextUtils.isEmpty(data)) {
						return;
					}
					// The callback thread is not fixed here, so the dialog is built inside
					// runOnUiThread, because views may only be touched on the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showCompletedServiceDialog(item, data, username);
						}
					});
				}

				@Override
				public void onResult3(String code, String desc) {
					// On the failure path the server's desc is shown as a toast.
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
	/**
	 * Shows the settlement button. Tapping it first asks for confirmation, because settling with
	 * the merchant ends returns and exchanges. Confirming calls claimAward with the order id.
	 */
	private void showNoReturnButton(Button btnNoReturn, String id) {
		btnNoReturn.setVisibility(View.VISIBLE);
		btnNoReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog dialog = new ConfirmDialog(activity, "与商家结算后不能退换货，是否立即结算？");
				dialog.setChoiceCallback(new DialogActions.ChoiceCallback() {
					@Override
					public void onCancel(int type) {

					}

					@Override
					public void onConfirm(int type, Object obj) {
						// The settlement button itself is passed, so a successful claim hides it.
						claimAward(btnNoReturn, id);
					}
				});
				dialog.show();
			}
		});


	}

	/**
	 * Confirmation for deleting a delivered sub-order. The dialog is handed on to
	 * deleteCompletedOrder, which closes it only when the request finishes, so it stays up while
	 * the request runs.
	 */
	private void confirmDeleteOrder(UserOrderMerchantVos item) {
		new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
				.setTitle("确定要删除订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						deleteCompletedOrder(item, dialog);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * When isNoRenson is 0 the award is claimed at once, with no dialog. Otherwise a confirm
	 * dialog shows the award value inside text_get_award_dialog_tip and text_seven_day_tips in
	 * green. Example: awardValue 12.0 becomes the string "12.0" before MoneyFormatter formats it.
	 */
	private void showAwardDialog(OrderDetail orderDetail, ReturnableOrderHolder holder, UserOrderMerchantVos item, double awardValue) {
		if (orderDetail.isNoRenson == 0) {
			claimAward(holder.btnGetCoupon, item.id);
			return;
		}
		String tip = String.format(activity.getString(R.string.text_get_award_dialog_tip), MoneyFormatter.formatWithCommas(awardValue + ""));
		CommonDialog commonDialog = new CommonDialog( activity );
		commonDialog.setMessage(tip);
		commonDialog.setDialogTitle(null);
		commonDialog.setTip(activity.getString(R.string.text_seven_day_tips));
		commonDialog.setTipColor(activity.getResources().getColor(R.color.color_14ab10));
		commonDialog.setNegativeButton(activity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				dialog.dismiss();
			}
		});
		commonDialog.setPositiveButton(activity.getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				// The dialog is closed before the claim starts, so the loading dialog that
				// claimAward shows is not stacked on top of it.
				dialog.dismiss();
				claimAward(holder.btnGetCoupon, item.id);

			}
		});
		commonDialog.show();
	}

	/**
	 * Holder for TYPE_RETURNABLE rows, built on the shared complete layout. findViewById returns
	 * null for an id the layout lacks, and bindReturnable dereferences btnDeleteOrder, btnPingjia,
	 * btnCall, btnGetCoupon and btnNotReturns.
	 */
	public class ReturnableOrderHolder extends OrderViewHolder {
		public View btnHuanHuo;
		public View btnDeleteOrder;
		public View btnPingjia;
		public View btnCall;
		public View btnGetCoupon;
		public Button btnNotReturns;

		public ReturnableOrderHolder(View itemView) {
			super(itemView);
			btnHuanHuo = (Button) itemView.findViewById(R.id.btnHuanHuo);
			btnDeleteOrder = (Button) itemView.findViewById(R.id.btnDeleteOrder);
			btnPingjia = (Button) itemView.findViewById(R.id.btnPingjia);
			btnCall = (Button) itemView.findViewById(R.id.btnCall);
			btnGetCoupon = itemView.findViewById(R.id.btn_get_coupon);
			btnNotReturns = (Button) itemView.findViewById(R.id.btn_not_returns);
			AutoUtils.auto(itemView);
		}
	}

	/**
	 * Removes every row whose appFindOrderPayVo is this exact object and redraws. A bean that is
	 * only equal to it removes nothing. The loop walks backwards so that removing an item does not
	 * shift the indices still to be checked.
	 */
	public void removeOrder(UnpaidOrderDetailsBean orderId) {
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (orders.get(i).appFindOrderPayVo == orderId) {
				orders.remove(i);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Holder shared by TYPE_COMPLETED and TYPE_SUCCESS rows. Both bind methods cast to it for the
	 * delete and call buttons.
	 */
	public class CompletedOrderHolder extends OrderViewHolder {

		public Button btnDeleteOrder;
		public Button btnCall;

		public CompletedOrderHolder(View itemView) {
			super(itemView);
			btnDeleteOrder = (Button) itemView.findViewById(R.id.btnDeleteOrder);
			btnCall = (Button) itemView.findViewById(R.id.btnCall);
			AutoUtils.auto(itemView);
		}
	}

	/**
	 * Binds a TYPE_COMPLETED row with OrderDetailAdapter. Delete goes through deleteOrder, which
	 * sends order_no, and the call button goes through requestContactFinished.
	 */
	private void bindCompleted(OrderViewHolder holder, int position) {
		final UserOrderMerchantVos finishbean = orders.get(position).userOrderMerchantVo;

		OrderDetailAdapter adapter = new OrderDetailAdapter(activity);
		holder.tvShopName.setText(finishbean.merchantName);
		holder.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStore(finishbean.merchantId);
			}
		});
		holder.tvGoodsNum.setText("共" + finishbean.merchantCount + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(finishbean.totalPrice) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(finishbean.freight) + ")");
		((CompletedOrderHolder)holder).rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		((CompletedOrderHolder)holder).rcvItemContainer.setAdapter(adapter);
		adapter.setOrders(finishbean.orderDetail);

		((CompletedOrderHolder)holder).btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteOrder(finishbean);
			}
		});
		((CompletedOrderHolder)holder).btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestContactFinished(finishbean);
			}
		});
	}

	/**
	 * Same as bindCompleted except for three things: the nested list uses WaitCommentOrderAdapter,
	 * the shop-name handler builds its StoreActivity intent inline, and the call button goes
	 * through requestMerchantContact.
	 */
	private void bindSuccess(OrderViewHolder holder, int position) {
		final UserOrderMerchantVos successbean = orders.get(position).userOrderMerchantVo;

		WaitCommentOrderAdapter adapter = new WaitCommentOrderAdapter(activity);
		holder.tvShopName.setText(successbean.merchantName);
		holder.tvShopName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, StoreActivity.class);
				intent.putExtra("merchantId", successbean.merchantId);
				activity.startActivity(intent);
			}
		});
		holder.tvGoodsNum.setText("共" + successbean.merchantCount + "件商品");
		holder.tvGoodsMoney.setText(MoneyFormatter.formatWithCommas(successbean.totalPrice) + " (含运费 ¥" + MoneyFormatter.formatWithCommas(successbean.freight) + ")");
		((CompletedOrderHolder)holder).rcvItemContainer.setLayoutManager(new LinearLayoutManager(activity));
		((CompletedOrderHolder)holder).rcvItemContainer.setAdapter(adapter);
		adapter.setOrderDetails(successbean.orderDetail);

		((CompletedOrderHolder)holder).btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteOrder(successbean);
			}
		});
		((CompletedOrderHolder)holder).btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestMerchantContact(successbean);
			}
		});
	}

	private void requestMerchantContact(UserOrderMerchantVos successbean) {
		String number = successbean.telPhone;
		// Keeps at most the last 11 characters: a 9-character value is kept whole, and an empty
		// one stays empty. This string is the hotline shown and dialed when the server's afterTel
		// is empty.
		String username = number.substring(Math.max(0, number.length() - 11), number.length());
		if (LoginManager.isLoggedIn()) {
			FormBody formBody = new FormBody.Builder()
					.add("merchantId", successbean.merchantId)
					.build();
			StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {

				@Override
				public void onResult2(String code, String desc, final String data) {
					if (TextUtils.isEmpty(data)) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Parses the response JSON into HXInforBean with the shared gson
							// instance. Malformed JSON makes this throw on the UI thread.
							HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);

							showMerchantServiceDialog(successbean, hxInforBean, username);
						}
					});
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

	/**
	 * Builds the contact dialog. The title shows afterTel, or the fallback number only when
	 * afterTel equals the empty string. The negative button opens an online chat with the
	 * ImAccount, using the first detail line's product as the chat subject. The positive button
	 * dials the same number shown in the title, and the icon only closes the dialog.
	 */
	private void showMerchantServiceDialog(UserOrderMerchantVos successbean, HXInforBean hxInforBean, String username) {
		PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
		publicDialogView.setTitle(" 商家客服热线\n"
				+ ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
				.setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ImChatHelper im = new ImChatHelper();
						// orderDetail must have at least one entry, or tapping chat throws
						// IndexOutOfBoundsException.
						im.setChatInfo(successbean.merchantId,
								successbean.orderDetail.get(0).productId,
								successbean.orderDetail.get(0).productName,
								successbean.merchantName, hxInforBean.ImAccount);
						im.startChat(activity, hxInforBean.ImAccount);
					}
				}).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);
			}
		}).setIconClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Holder for TYPE_WAIT_GET rows. bindWaitGet uses btnCall, btnShouhuo and btnCheckWuliu.
	 */
	public class WaitGetGoodsHolder extends OrderViewHolder {

		public Button btnCall;
		public Button btnTuiHuan;
		public Button btnShouhuo;
		public Button btnCheckWuliu;
		public RelativeLayout rltTuihuan;
		public RelativeLayout rltShouhuo;

		public WaitGetGoodsHolder(View itemView) {
			super(itemView);
			btnCall = (Button) itemView.findViewById(R.id.btnCall);
			btnTuiHuan = (Button) itemView.findViewById(R.id.btnTuiHuan);
			btnShouhuo = (Button) itemView.findViewById(R.id.btnShouhuo);
			btnCheckWuliu = (Button) itemView.findViewById(R.id.btnCheckWuliu);
			rltTuihuan = (RelativeLayout) itemView.findViewById(R.id.rltTuihuan);
			rltShouhuo = (RelativeLayout) itemView.findViewById(R.id.rltShouhuo);
			AutoUtils.auto(itemView);
		}
	}

	/**
	 * Same flow as contactMerchant, but the raw JSON is passed to showServiceDialog, which parses
	 * it itself.
	 */
	private void requestContactFinished(UserOrderMerchantVos finishbean) {
		String number = finishbean.telPhone;
		String username = number.substring(Math.max(0, number.length() - 11), number.length());
		if (LoginManager.isLoggedIn()) {
			FormBody formBody = new FormBody.Builder()
					.add("merchantId", finishbean.merchantId)
					.build();
			StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {

				@Override
				public void onResult2(String code, String desc, final String data) {
					if (TextUtils.isEmpty(data)) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showServiceDialog(finishbean, data, username);
						}
					});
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

	/**
	 * Same flow as the other contact methods, but the contact dialog is built inline inside the
	 * UI-thread runnable and not by a shared helper.
	 */
	private void contactMerchantWithDialog(UserOrderMerchantVos getGoodsbean) {
		String number = getGoodsbean.telPhone;
		String username = number.substring(Math.max(0, number.length() - 11), number.length());
		if (LoginManager.isLoggedIn()) {
			FormBody formBody = new FormBody.Builder()
					.add("merchantId", getGoodsbean.merchantId)
					.build();
			StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {
				@Override
				public void onResult2(String code, String desc, final String data) {
					if (TextUtils.isEmpty(data)) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
                            HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                            PublicDialog.Builder publicDialogView = new PublicDialog.Builder( activity, PublicDialog.STYLE_VALUE_ERROR );
                            publicDialogView.setTitle( " 商家客服热线\n"
                                    + ( "".equals( hxInforBean.afterTel ) ? username : hxInforBean.afterTel ) )
                                    .setNegativeButton( "在线客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick( DialogInterface dialog, int which ) {
                                            dialog.dismiss();
                                            ImChatHelper im = new ImChatHelper();
                                            im.setChatInfo( getGoodsbean.merchantId,
                                                    getGoodsbean.orderDetail.get( 0 ).productId,
                                                    getGoodsbean.orderDetail.get( 0 ).productName,
                                                    getGoodsbean.merchantName, hxInforBean.ImAccount );
                                            im.startChat( activity, hxInforBean.ImAccount );
                                        }
                                    } ).setPositiveButton( "立即拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick( DialogInterface dialog, int which ) {
                                    dialog.dismiss();
                                    StringUtils.callPhone( activity, "".equals( hxInforBean.afterTel ) ? username : hxInforBean.afterTel, 0 );
                                }
                            } ).setIconClickListener( new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick( DialogInterface dialog, int which ) {
                                    dialog.dismiss();
                                }
                            } ).create().show();
						}
					});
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

	/**
	 * Opens the review screen for one product line. It passes the product, specification and
	 * order-product ids.
	 */
	private void openComment(String productId, String productSpecificationsId, String orderProductId) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("productSpecificationsId", productSpecificationsId);
		intent.putExtra("orderProductId", orderProductId);
		activity.startActivity(intent);
	}

	/**
	 * Confirming sends the sub-order id to updateConfirmReceipt. The confirm dialog stays open
	 * until a result arrives, and either outcome closes it. No loading indicator is shown
	 * meanwhile.
	 */
	private void bindConfirmReceive(WaitGetGoodsHolder holder, UserOrderMerchantVos getGoodsbean) {
		holder.btnShouhuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
						.setTitle("确定收货吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The form field is "id", holding the sub-order id and not the
								// order number.
								FormBody formBody = new FormBody.Builder()
										.add("id", getGoodsbean.id)
										.build();
								StoreApi.updateConfirmReceipt(formBody, new ResultCallback() {
									@Override
									public void onResult2(String code, String desc, String data) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// On success, posts OrderChangedEvent before closing the
												// confirm dialog, which stays open while the request
												// runs.
												EventBus.getDefault().post(new OrderChangedEvent());
												dialog.dismiss();
												ToastUtils.showShort(activity, "收货成功");
											}
										});
									}

									@Override
									public void onResult3(String code, String desc) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												dialog.dismiss();
												// Failure code "11111" still posts OrderChangedEvent, the
												// same event a success posts. Other failure codes
												// only show desc.
												if ("11111".equals(code)) {
													EventBus.getDefault().post(new OrderChangedEvent());
												}
												ToastUtils.showShort(activity, desc);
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
						}).create().show();
			}
		});
	}

	/**
	 * Holder for TYPE_WAIT_SEND rows. bindWaitSend uses only btnCall from the fields declared
	 * here.
	 */
	public class WaitSendGoodsHolder extends OrderViewHolder {
		public Button btnCall;
		public Button btnTuiKuan;
		public RelativeLayout rltTuiKuan;

		public WaitSendGoodsHolder(View itemView) {
			super(itemView);
			btnCall = (Button) itemView.findViewById(R.id.btnCall);
			btnTuiKuan = (Button) itemView.findViewById(R.id.btnTuiKuan);
			rltTuiKuan = (RelativeLayout) itemView.findViewById(R.id.rltTuiKuan);
			AutoUtils.auto(itemView);
		}
	}

	/**
	 * Same flow as contactMerchantWithDialog, with the dialog built inline, for rows that are
	 * waiting to be shipped.
	 */
	private void contactMerchantFromSend(UserOrderMerchantVos sendGoodsbean) {
		String number = sendGoodsbean.telPhone;
		String username = number.substring(Math.max(0, number.length() - 11), number.length());
		if (LoginManager.isLoggedIn()) {
			FormBody formBody = new FormBody.Builder()
					.add("merchantId", sendGoodsbean.merchantId)
					.build();
			StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {
				@Override
				public void onResult2(String code, String desc, final String data) {
					if (TextUtils.isEmpty(data)) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
									HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);

									PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
									publicDialogView.setTitle(" 商家客服热线\n"
											+ ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
											.setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													ImChatHelper im = new ImChatHelper();
													im.setChatInfo(sendGoodsbean.merchantId,
															sendGoodsbean.orderDetail.get(0).productId,
															sendGoodsbean.orderDetail.get(0).productName,
															sendGoodsbean.merchantName, hxInforBean.ImAccount);
													im.startChat(activity, hxInforBean.ImAccount);
												}
											}).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);
										}
									}).setIconClickListener(new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).create().show();

								}
							});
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

	@Override
	public int getItemCount() {
		// Counts display rows, not server beans, since paid beans expand into one row per
		// merchant.
		return orders.size();
	}

    /**
     * Unpaid orders have no single merchant record, so the phone number and merchantId come from
     * the first merchant in insertPayMerchantVoList. An empty list throws
     * IndexOutOfBoundsException.
     */
    private void contactUnpaidMerchant(UnpaidOrderDetailsBean payOrder) {
        String number = payOrder.insertPayMerchantVoList.get(0).telPhone;
        String username = number.substring(Math.max(0, number.length() - 11), number.length());
        if (LoginManager.isLoggedIn()) {
            FormBody formBody = new FormBody.Builder()
                    .add("merchantId", payOrder.insertPayMerchantVoList.get(0).merchantId)
                    .build();
            StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {

                @Override
                public void onResult2(String code, String desc, final String data) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);
                            showUnpaidServiceDialog(hxInforBean, username, payOrder);
                        }
                    });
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

    /**
     * Sends orderPayId to cancelOrder after the user confirms. The success path toasts, posts
     * OrderChangedEvent and closes the dialog, but the row is not removed from orders here. Both
     * paths skip all UI work when the activity is finishing, and the dialog is then left as it is.
     */
    private void cancelOrder(String id) {
		new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
				.setTitle("确定要取消订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FormBody formBody = new FormBody.Builder()
								.add("orderPayId", id)
								.build();
						StoreApi.cancelOrder(formBody, new ResultCallback() {
							@Override
							public void onResult2(String code, String desc, String data) {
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
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * After confirmation it logs order_no and hands the order and the open dialog to
	 * presenter.showCancelDialog. Nothing here closes that dialog or changes orders.
	 */
	private void deleteUnpaidOrder(UnpaidOrderDetailsBean payOrder) {
		new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
				.setTitle("确定要删除订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(TAG, "orderid: " + payOrder.order_no);
						presenter.showCancelDialog(payOrder, dialog);
					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Shows the shared loading dialog while the request runs. On success it hides the loader,
	 * posts OrderChangedEvent and hides the tapped button, so that button cannot send a second claim.
	 */
	private void claimAward(View btn, String id) {
		// The loader is shown before the request and hidden in both callbacks.
		showLoading();
		FormBody formBody = new FormBody.Builder()
				.add("id", id)
				.build();
		StoreApi.getAward(formBody, new ResultCallback() {
			@Override
			public void onResult2(String code, String desc, final String data) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						LogUtils.d(TAG, "Get award result:" + data);
						EventBus.getDefault().post(new OrderChangedEvent());
						btn.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onResult3(String code, String desc) {
				// Only the failure path checks isFinishing and isDestroyed. When either is true
				// the failure is dropped without touching the UI.
				if ( activity.isFinishing() || activity.isDestroyed() ){
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						// Code "1003" shows the text_get_award_success string. Every other failure
						// code shows the server's desc.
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
	 * The same dialog as showMerchantServiceDialog, except that this method parses the JSON string
	 * itself, so a malformed response throws here. It is the only member with package access and
	 * final.
	 */
	final void showServiceDialog(UserOrderMerchantVos bean, String data, String username) {
		HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);

		PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
		publicDialogView.setTitle(" 商家客服热线\n"
				+ ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
				.setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ImChatHelper im = new ImChatHelper();
						im.setChatInfo(bean.merchantId,
								bean.orderDetail.get(0).productId,
								bean.orderDetail.get(0).productName,
								bean.merchantName, hxInforBean.ImAccount);
						im.startChat(activity, hxInforBean.ImAccount);
					}
				}).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);

			}
		}).setIconClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Same as showServiceDialog, with the chat subject taken from completebean. contactMerchant
	 * uses it.
	 */
	private void showCompletedServiceDialog(UserOrderMerchantVos completebean, String data, String username) {
		HXInforBean hxInforBean = MyApplication.gson.fromJson(data, HXInforBean.class);

		PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
		publicDialogView.setTitle(" 商家客服热线\n"
				+ ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
				.setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ImChatHelper im = new ImChatHelper();
						im.setChatInfo(completebean.merchantId,
								completebean.orderDetail.get(0).productId,
								completebean.orderDetail.get(0).productName,
								completebean.merchantName, hxInforBean.ImAccount);
						im.startChat(activity, hxInforBean.ImAccount);
					}
				}).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);

			}
		}).setIconClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * The chat subject comes from the first product of the first merchant. If either list is
	 * empty, tapping chat throws IndexOutOfBoundsException. The phone fallback works as in the
	 * other contact dialogs.
	 */
	private void showUnpaidServiceDialog(HXInforBean hxInforBean, String username, UnpaidOrderDetailsBean payOrder) {
		PublicDialog.Builder publicDialogView = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
		publicDialogView.setTitle(" 商家客服热线\n"
				+ ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
				.setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ImChatHelper im = new ImChatHelper();
						UnpaidOrderDetailsBean.InsertPayMerchantVoListBean listBean = payOrder.insertPayMerchantVoList.get(0);
						UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean insertPayProductVoListBean = listBean.insertPayProductVoList.get(0);
						im.setChatInfo(listBean.merchantId,
								insertPayProductVoListBean.productId,
								insertPayProductVoListBean.productName,
								listBean.merchantName, hxInforBean.ImAccount);
						im.startChat(activity, hxInforBean.ImAccount);
					}
				}).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				StringUtils.callPhone(activity, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);

			}
		}).setIconClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

    /**
     * Opens NewCashierActivity with the pay amounts from the order, the order_no as "id", and
     * money as goods plus freight turned into a string. Example: 33.5 becomes "33.5". The
     * consignee name, phone and address go in an OrderUserInfo under "contactInfo".
     */
    private void goToCashier(UnpaidOrderDetailsBean payOrder) {
			double money = computeAmount(payOrder, 1);
			Intent intent = new Intent(activity, NewCashierActivity.class);
			intent.putExtra("yunFuValue" , payOrder.orderYunFuZhiPriceAll );
			intent.putExtra("duiLianValue" , payOrder.duiLianValue );
			intent.putExtra("xiaoFeiValue" , payOrder.xiaoFeiValue );
			intent.putExtra("yfMoneyValue" , payOrder.yfMoneyValue );
			intent.putExtra("id", payOrder.order_no);
			intent.putExtra("money", String.valueOf(money));
			intent.putExtra("isFridayGoods", true);
			OrderUserInfo contactInfo = new OrderUserInfo();
			contactInfo.setContactName(payOrder.consignee);
			contactInfo.setContactPhone(payOrder.consigneePhone);
			contactInfo.setContactAddress(payOrder.receivAddres);
			intent.putExtra("contactInfo", contactInfo);
			activity.startActivity(intent);
			// The hosting activity is finished right after the cashier starts, so this list is not
			// left under the cashier screen.
			activity.finish();
	}

	/**
	 * Adds up totalPrice and freight over every merchant in the pay order. The string fields are
	 * parsed with Double.valueOf, so a non-numeric value throws NumberFormatException. With what
	 * == 1 it returns goods plus freight; any other value returns freight alone. A null merchant
	 * list gives 0 for both.
	 */
	private double computeAmount(UnpaidOrderDetailsBean payOrder, int what) {
		double money = 0;
		double freight = 0;
		int count = 0;
		if (payOrder.insertPayMerchantVoList != null) {
			for (UnpaidOrderDetailsBean.InsertPayMerchantVoListBean product : payOrder.insertPayMerchantVoList) {
				money += Double.valueOf(product.totalPrice);
				freight += Double.valueOf(product.freight);
				count += product.count;
			}
			// Freight is added into money only after the loop, so money becomes the grand total
			// while freight stays separate for the second return value.
			money += freight;
		}
		return what == 1 ? money : freight;
	}

	/**
	 * Opens the merchant's store page with merchantId as the only extra.
	 */
	private void openStore(String merchantId) {
		Intent intent = new Intent(activity, StoreActivity.class);
		intent.putExtra("merchantId", merchantId);
		activity.startActivity(intent);
	}

	/**
	 * After confirmation it sends order_no as "id" with accountId "1" to deleteOrderPay. On
	 * success it removes every row whose userOrderMerchantVo is this same object, redraws, closes
	 * the dialog and posts OrderChangedEvent. On failure it only toasts desc and closes the
	 * dialog.
	 */
	private void deleteOrder(UserOrderMerchantVos bean){
		new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
				.setTitle("确定要删除订单吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(TAG, "orderid: " + bean.order_no);
						FormBody formBody = new FormBody.Builder()
								.add("id", bean.order_no)
								.add("accountId", "1")
								.build();
						StoreApi.deleteOrderPay(formBody, new ResultCallback() {
							@Override
							public void onResult2(String code, String desc, String data) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtils.showShort(activity, "删除订单成功");
										// The loop walks backwards so that removing an item does
										// not shift the indices still to be checked. Matching is
										// by reference, which works because each paid row holds
										// the exact object its bind method captured.
										for (int i = orders.size() - 1; i >= 0; i--) {
											if (orders.get(i).userOrderMerchantVo == bean) {
												orders.remove(i);
											}
										}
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
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Like deleteOrder, but it calls the deleteOrder endpoint with the sub-order id and not
	 * order_no, and closes the dialog passed in from confirmDeleteOrder once the result arrives.
	 */
	private void deleteCompletedOrder(UserOrderMerchantVos bean, DialogInterface dialogs){
		FormBody formBody = new FormBody.Builder()
				.add("id", bean.id)
				.add("accountId", "1")
				.build();
		StoreApi.deleteOrder(formBody, new ResultCallback() {
			@Override
			public void onResult2(String code, String desc, String data) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showShort(activity, "删除订单成功");
						for (int i = orders.size() - 1; i >= 0; i--) {
							if (orders.get(i).userOrderMerchantVo == bean) {
								orders.remove(i);
							}
						}
						notifyDataSetChanged();
						dialogs.dismiss();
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
						dialogs.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Base holder with the views every row layout may have. findViewById returns null for an id
	 * missing from a layout, so tvOrderDetail is only set by the unpaid row, and tvShopName only
	 * by the paid rows.
	 */
	public class OrderViewHolder extends RecyclerView.ViewHolder {
		public TextView tvShopName;
		public TextView tvOrderDetail;
		public RecyclerView rcvItemContainer;
		public TextView tvGoodsNum;
		public TextView tvGoodsMoney;
		public RelativeLayout rltOrderStore;

		public OrderViewHolder(View itemView) {
			super(itemView);
			tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
			tvOrderDetail = (TextView) itemView.findViewById(R.id.tvOrderDetail);
			rcvItemContainer = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
			tvGoodsNum = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
			tvGoodsMoney = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
			rltOrderStore = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);
			AutoUtils.auto(itemView);
		}
	}

	/**
	 * Holder for TYPE_WAIT_PAY rows. bindWaitPay switches its four buttons between the closed-deal
	 * set (delete only) and the awaiting-payment set (pay, cancel, contact).
	 */
	public class WaitPayHolder extends OrderViewHolder {
		public TextView tvOrderId;
		public Button btnPay;
		public Button btnOrderCancel;
		public Button btnCall;
		public Button btnOrderDelete;

		public WaitPayHolder(View itemView) {
			super(itemView);
			tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
			btnPay = (Button) itemView.findViewById(R.id.btnPay);
			btnOrderCancel = (Button) itemView.findViewById(R.id.btnOrderCancel);
			btnCall = (Button) itemView.findViewById(R.id.btnCall);
			btnOrderDelete = (Button) itemView.findViewById(R.id.btnOrderDelete);

			AutoUtils.auto(itemView);
		}
	}

}
