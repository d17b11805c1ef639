/*
 * Shows the tracking details for one shipment: carrier, tracking number, status, the event list
 * and a phone number. initData draws the icon, reads "fromNotice", starts the logistics request
 * and separately fetches customer-service info, and each callback updates views on the UI thread.
 * With "fromNotice" 0 the merchant phone from the logistics reply is shown, and with 1 the
 * customer-service phone is shown. The buttons reload both requests, copy the tracking number, or
 * open a dialog that calls the merchant number.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import com.zalverix.store.R;
import com.zalverix.store.adapter.LogisticsFollowAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.WuliuBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.StringUtils;

import okhttp3.FormBody;

public class LogisticsDetailActivity extends MyBaseActivity {
	@BindView(R.id.rcvLogisticsDetail) RecyclerView rcvLogisticsDetail;
	@BindView(R.id.tvState) TextView tvState;
	@BindView(R.id.ivGoodsIcon) ImageView ivGoodsIcon;
	@BindView(R.id.btnCopy) Button btnCopy;
	@BindView(R.id.lltEmtry) LinearLayout lltEmtry;
	@BindView(R.id.tvCompany) TextView tvCompany;
	@BindView(R.id.tvNumber) TextView tvNumber;
	@BindView(R.id.tvPhoneNum) TextView tvPhoneNum;
	@BindView(R.id.rltLogisticsDetailRoot) RelativeLayout rltLogisticsDetailRoot;

	private static final String LOG_TAG = "YunFuLogisticsDetailAct";
	private WuliuBean logisticsInfo;
	/**
	 * Read from the intent in initData, and 0 when the extra is absent; it picks which phone
	 * number goes into tvPhoneNum.
	 */
	private int fromNotice;
	/**
	 * Set from the service-info reply; its phone is shown only when fromNotice is 1.
	 */
	private GFInforBean customerServiceInfo;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_logistics_detail;
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar;
	}

	@Override
	public String getTitleText() {
		return "物流详情";
	}

	@Override
	protected void initData() {

		ImageUtils2.displayRoundedImage("", 10,15, R.drawable.ic_logistics, ivGoodsIcon);
		fromNotice = getIntent().getIntExtra("fromNotice", 0);
		loadLogistics();

		FormBody requestParams = new FormBody.Builder().build();
		// The request has no form fields, and the reply is moved to the UI thread before any view
		// is touched.
		StoreApi.fetchOfficialService(requestParams, new ResultCallback() {
			@Override
			public void onResult2(String code, String desc, String data) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading2();
						customerServiceInfo = gson.fromJson(data, GFInforBean.class);
						if (fromNotice==1 && customerServiceInfo != null){
							tvPhoneNum.setText("客服电话：    " + customerServiceInfo.phone);
						}
					}
				});
			}

			@Override
			public void onResult3(String code, String desc) {

			}
		});
	}

	private void loadLogistics() {
		// The "id" extra is sent as the courier number, together with the order id.
		String id = getIntent().getStringExtra("id");
		getIntent().getStringExtra("name");
		String orderId = getIntent().getStringExtra("orderId");

		FormBody formBody = new FormBody.Builder().add("courierNumber",id).add("orderId",orderId).build();

		StoreApi.fetchLogistics(formBody, new ResultCallback() {
			@Override
			public void onResult2(String code, String desc, String data) {
				// Returns early if the activity is finishing or destroyed, so a late reply does
				// not touch its views.
				if (getBaseContext()==null||isFinishing()||isDestroyed()){
					return;
				}
				// An empty data string leaves the screen unchanged.
				if (!TextUtils.isEmpty(data)){
					runOnUiThread(new Runnable() {
						@SuppressLint("WrongConstant")
						@Override
						public void run() {
						  hideLoading2();
						  logisticsInfo = gson.fromJson(data,WuliuBean.class);
						  tvCompany.setText(logisticsInfo.expTextName);
						  tvNumber.setText(logisticsInfo.mailNo);

						  if (fromNotice==0){
							  tvPhoneNum.setText("商家电话："+logisticsInfo.merchantTel);
						  }

						  // The status arrives as a numeric string: "4" shows the label for case 4
						  // with the copy button visible, while "11" shows its label and hides the
						  // button.
						  if (logisticsInfo.status !=null && !logisticsInfo.status.equals("")){
							  tvState.setText(getStateText(Integer.valueOf(logisticsInfo.status)));
							  if (Integer.valueOf(logisticsInfo.status)!=11){
								  btnCopy.setVisibility(View.VISIBLE);
							  }else {
								  btnCopy.setVisibility(View.GONE);
							  }
						  }

						  // The detail panel shows only when there is at least one event and the
						  // first one has text; otherwise the empty-state layout shows.
						  if (logisticsInfo.data.size() != 0 && logisticsInfo.data.get(0).context != null){
							  rltLogisticsDetailRoot.setVisibility(View.VISIBLE);
							  lltEmtry.setVisibility(View.GONE);
						  }else {
							  rltLogisticsDetailRoot.setVisibility(View.GONE);
							  lltEmtry.setVisibility(View.VISIBLE);
						  }

						  // A new adapter and layout manager are set on every reply, so a refresh
						  // replaces the list rather than adding to it.
						  LogisticsFollowAdapter mAdapter = new LogisticsFollowAdapter(getBaseContext());

						  rcvLogisticsDetail.setLayoutManager(new LinearLayoutManager(getBaseContext(),LinearLayoutManager.VERTICAL,false));
						  rcvLogisticsDetail.setAdapter(mAdapter);
						  mAdapter.setLogistics(logisticsInfo.data);
						}
					 });
				}
			}

			@Override
			public void onResult3(String code, String desc) {
				// On failure the server's desc text is shown as a toast.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (getBaseContext()==null||isFinishing()||isDestroyed()){
							return;
						}
						hideLoading2();
						ToastUtils.showShort(getBaseContext(),desc);
					}
				});

			}
		});
	}

	/**
	 * Maps status codes -1 to 12 to display labels; any other value gives an empty string.
	 */
	private String  getStateText(int status){
		String statusText = "";
		switch (status){
			case -1:
				statusText = "待查询";
				break;
			case 0:
				statusText = "查询异常";
				break;
			case 1:
				statusText = "暂无记录";
				break;
			case 2:
				statusText = "在途中";
				break;
			case 3:
				statusText = "派送中";
				break;
			case 4:
				statusText = "已签收";
				break;
			case 5:
				statusText = "用户拒签";
				break;
			case 6:
				statusText = "疑难件";
				break;
			case 7:
				statusText = "无效单";
				break;
			case 8:
				statusText = "超时单";
				break;
			case 9:
				statusText = "签收失败";
				break;
			case 10:
				statusText = "退回";
				break;
			case 11:
				statusText = "商家正在打包";
				break;
			case 12:
				statusText = "已揽件";
				break;

		}
		return statusText;
	}

	@OnClick({R.id.btnFrush, R.id.btnCopy, R.id.btnCall})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnFrush:
				showLoading2();
				// Reruns the whole of initData, so both the logistics and the service requests are
				// sent again.
				initData();
				break;

			case R.id.btnCopy:
				// Copies the mailNo from the most recently loaded logistics reply.
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				cm.setPrimaryClip(ClipData.newPlainText(null, logisticsInfo.mailNo));
				ToastUtils.showShort(this, "复制成功");
				break;
			case R.id.btnCall:
				showCallDialog();
				break;
		}
	}

	private void showCallDialog() {
		// Until logistics have loaded, the call button does nothing.
		if (logisticsInfo!=null){
			PublicDialog.Builder dialogBuilder = new PublicDialog.Builder(LogisticsDetailActivity.this, PublicDialog.STYLE_VALUE_ERROR);
			dialogBuilder.setMessage(logisticsInfo.merchantTel).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					}).setPositiveButton("通话", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							// Request code 1 is passed along; when that code is granted,
							// onRequestPermissionsResult dials the same merchant number.
							StringUtils.callPhone(LogisticsDetailActivity.this, logisticsInfo.merchantTel,1);
						}
					}).setIconClickListener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					}).create().show();
		}

	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1 is handled; it dials the merchant number from the loaded logistics
		// reply.
		switch (requestCode) {
			case 1:
				// only place the call once the permission was granted
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					// Builds a tel: URI from the merchant number so ACTION_CALL dials it straight
					// away.
					Uri data = Uri.parse("tel:" + logisticsInfo.merchantTel);
					intent.setData(data);
					startActivity(intent);
				}
				break;
		}
	}
}
