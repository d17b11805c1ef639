/*
 * Lets the user pick an express company and enter a tracking number for a returned order, then
 * submits them. Only the eight-argument constructor stores the order ids and the activity,
 * pre-fills any known company name and number, and calls bindListeners, which requests the company
 * list and wires the clicks; the other constructors leave the buttons unwired. The list response
 * is parsed into expressCompanies and bound to the adapter on the UI thread. A pick records its
 * position so confirm can look up the company code. Submission results post an order change event
 * on success and dismiss either way.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ExchangeAdapter;
import com.zalverix.store.adapter.ExpressCompanyAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.ExpressCompanyBean;
import com.zalverix.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class ExpressReturnDialog extends BaseDialog {
    private TextView cancelView;
    private TextView companyNameView;
    private TextView confirmView;
    private EditText expressNoInput;
    private LinearLayout companyLayout;
    private ImageView arrowView;
    private RecyclerView companyList;
    private RelativeLayout companyListLayout;
    private List<ExpressCompanyBean> expressCompanies = new ArrayList<>();
    private ExpressCompanyAdapter companyAdapter;
    private PopupWindow popupWindow;
    /**
     * -1 means no company was picked from the list in this dialog; confirm then sends the
     * sysExpressId given to the constructor.
     */
    private int selectedCompanyIndex = -1;
    /**
     * Toggled by taps on the company row to show or hide the company list panel.
     */
    private boolean companyListExpanded = false;
    private String orderProductId;
    private String sysExpressId;
    private String expressNo;
    private String expressName;
    private String orderReturnDetailId;
    private Activity activity;
    private int defaultIndex = 0;

    public ExpressReturnDialog(@NonNull Context context) {
        super(context);
    }

    public ExpressReturnDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public ExpressReturnDialog(@NonNull Context context, @StyleRes int themeResId,String morderProductId,String
            msysExpressId,String mexpressNo,String mexpressName,String morderReturnDetailId,Activity mActivity) {
        super(context, themeResId);
        activity=mActivity;
        orderProductId = morderProductId;
        sysExpressId = msysExpressId;
        this.expressNo = mexpressNo;
        expressName=mexpressName;
        orderReturnDetailId=morderReturnDetailId;

        // Pre-filling the name also satisfies validateInput's company check, so the user can
        // confirm without opening the list.
        if (this.expressName!=null&&!"".equals(expressName)){
            companyNameView.setText(expressName);
        }
        if (expressNo!=null&&!"".equals(expressNo)){
            expressNoInput.setText(expressNo);
        }
        // Must follow the field assignments: bindListeners builds the adapter with activity, and
        // the callbacks use activity to reach the UI thread.
        bindListeners();
    }

    @Override
    public void initViews(View view, Context context) {
        companyListLayout= (RelativeLayout) view.findViewById(R.id.rl_company);
        companyNameView = view.findViewById(R.id.tv_company);
        cancelView = view.findViewById(R.id.tv_cancle);
        confirmView = view.findViewById(R.id.tv_confirm);
        companyLayout=(LinearLayout)view.findViewById(R.id.ll_company);
        arrowView=(ImageView)view.findViewById(R.id.iv_company);
        expressNoInput= (EditText) view.findViewById(R.id.et_number);
        companyList= (RecyclerView) view.findViewById(R.id.rlv_company);
        // Applies the autolayout library's size adaptation to the inflated view tree.
        AutoUtils.auto(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_return_detail;
    }

    @Override
    public void onDialogReady() {

    }

    public void bindListeners() {
        companyAdapter=new ExpressCompanyAdapter(activity);
        // The company list request carries an empty form body.
        okhttp3.FormBody requestParams = new okhttp3.FormBody.Builder().build();
        StoreApi.fetchExpressCompany(requestParams, new ExpressListCallback());

        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyListExpanded) {
                    companyListExpanded = false;
                    companyListLayout.setVisibility(View.GONE);
                } else {
                    companyListExpanded = true;
                    companyListLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateInput()) {
                    // Example: with expressName and sysExpressId supplied and no list pick, the
                    // index stays -1 and the supplied id is sent with the typed number. After
                    // picking row 2, the expressCode of expressCompanies.get(2) is sent instead.
                    if(selectedCompanyIndex == -1) {
                        submitReturn(sysExpressId,expressNoInput.getText().toString().trim());
                    } else {
                        // The position comes from the adapter, so this relies on the adapter
                        // showing the same list as expressCompanies; ExpressListCallback sets both
                        // together.
                        String id = expressCompanies.get(selectedCompanyIndex).expressCode;
                        String no = expressNoInput.getText().toString().trim();
                        submitReturn(id, no);

                    }
                }
            }
        });

        companyAdapter.setOnItemClickListener(new ExchangeAdapter.OnExchangeClickListener() {
            @Override
            public void onItemClick(View view, int position,String title) {
                companyListLayout.setVisibility(View.GONE);
                selectedCompanyIndex = position;
                companyNameView.setText(title);
            }
        });
    }

    /**
     * Checks the displayed company name rather than selectedCompanyIndex, so a pre-filled name
     * counts as chosen. Both texts are trimmed, so whitespace alone fails with a toast.
     */
    private boolean validateInput() {
        if("".equals(companyNameView.getText().toString().trim())) {
            ToastUtils.showShort(activity,"请选择快递公司！");
            return false;
        }

        if("".equals(expressNoInput.getText().toString().trim())) {
            ToastUtils.showShort(activity,"请填写快递单号！");
            return false;
        }

        return true;
    }

    private void submitReturn(String expressId, String expressNo) {
        // Posts the return detail id, the chosen express id as sysExpressId, and the trimmed
        // tracking number.
        okhttp3.FormBody requestParams = new okhttp3.FormBody.Builder().add("orderReturnDetailId",orderReturnDetailId).add("sysExpressId",expressId).add
                ("expressNo",expressNo).build();
        StoreApi.sendOrderReturnGoods(requestParams, new SubmitCallback());
    }

    /**
     * Parses the company list inside the callback and moves all view work to the UI thread through
     * the activity, so activity must be non-null by the time the response arrives.
     */
    private class ExpressListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            expressCompanies = JsonUtils.parseList(data, ExpressCompanyBean.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    companyList.setLayoutManager(new LinearLayoutManager(activity));
                    companyList.setAdapter(companyAdapter);
                    companyAdapter.setData(expressCompanies);
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity,desc);
                }
            });
        }
    }

    private class SubmitCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted so EventBus subscribers to OrderChangedEvent can react, before the
                    // toast and the dismiss.
                    EventBus.getDefault().post(new OrderChangedEvent());
                    ToastUtils.showShort(activity,"提交成功！");
                    dismiss();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures also dismiss, so the user has to reopen the dialog to retry.
                    ToastUtils.showShort(activity,desc);
                    dismiss();
                }
            });
        }
    }
}
