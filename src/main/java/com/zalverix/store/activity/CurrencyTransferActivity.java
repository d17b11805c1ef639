/*
 * Lets the user convert an amount out of a loaded balance. onCreate binds the views, wires the
 * toolbar, the amount watcher and the fill-all link, creates a CouponPresenter and asks it to
 * loadDetail. showIntegralInfo2 stores the balance that both the watcher and the fill-all link
 * read. The watcher enables submit only for a non-empty entry no larger than that balance. The
 * throttled submit rejects empty or non-positive text and posts the typed amount to
 * StoreApi.transformTongdui, with a CurrencyTransferCallback handling the reply.
 */
package com.zalverix.store.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract2.IntegralContract;
import com.zalverix.store.presenter.CouponPresenter;
import com.zalverix.store.utils.NumberFormatUtils;
import com.zalverix.store.widget.widget.ClickUtils;

import java.text.NumberFormat;

import app.utils.ToastUtils;
import okhttp3.FormBody;

public class CurrencyTransferActivity extends MyBaseActivity implements IntegralContract.IntegralView {

    Toolbar toolbar;
    Button submitButton;
    TextView balanceText;
    EditText numberEdit;
    TextView errorText;
    TextView allInText;
    private IntegralContract.IntegralPresenter presenter;
    /**
     * Starts at 0 until showIntegralInfo2 parses a value, so before then any positive entry
     * disables submit.
     */
    double balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_transfer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#ffffff"));
        // The light status bar flag exists only from API 23, so older devices keep the default
        // icon colour.
        if(Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        toolbar = findViewById(R.id.tl_toolbar);
        submitButton = findViewById(R.id.btn_submit);
        balanceText = findViewById(R.id.tv_number);
        numberEdit = findViewById(R.id.et_number);
        errorText = findViewById(R.id.tv_error_message);
        allInText = findViewById(R.id.tv_allin);
        initView();
        presenter = new CouponPresenter(this);
        presenter.loadDetail();
        // Clicks go through the throttling helper, so rapid repeated taps do not each send a
        // request. Validation runs inside the handler, and each failing check returns before the
        // request is built.
        ClickUtils.bindThrottledClick(view->{
            showLoading2();
            if(TextUtils.isEmpty(numberEdit.getText().toString())){
                ToastUtils.showLong(getApplicationContext(), "");
                return;
            }
            // Zero and negative amounts are rejected here, e.g. "0" or "-3" stop with a toast.
            if(NumberFormatUtils.parseDouble(numberEdit.getText().toString())<=0){
                ToastUtils.showLong(getApplicationContext(), "");
                return;
            }
            // The raw field text is sent as "num", not the parsed double, so the server receives
            // exactly what was typed.
            StoreApi.transformTongdui(
                    new FormBody.Builder()
                            .add("num",numberEdit.getText().toString())
                            .build(),
                            new CurrencyTransferCallback(this));
        },submitButton);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(view->finish());
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // An empty field disables submit and hides the message without touching the
                    // balance.
                    if(s.length()>0) {
                        // Double.parseDouble throws on text such as "." or "-". The catch below
                        // then leaves the button in whatever state the previous keystroke set.
                        double tempBalance = Double.parseDouble(s.toString());
                        // Amounts equal to the balance are allowed. With balance 100, typing 150
                        // disables submit and 100 enables it.
                        if (tempBalance > balance) {
                            submitButton.setAlpha(0.3f);
                            submitButton.setEnabled(false);
                            errorText.setText("");
                            errorText.setVisibility(View.VISIBLE);
                        } else {
                            // The amount divided by 5 is fed to the formatted message, e.g. 50
                            // gives 10.0.
                            errorText.setText(""+ Html.fromHtml("" + String.format("", tempBalance/5) + ""));
                            submitButton.setAlpha(1f);
                            submitButton.setEnabled(true);
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }else{
                        submitButton.setAlpha(0.3f);
                        submitButton.setEnabled(false);
                        errorText.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        allInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Grouping is turned off so, e.g., 12345.5 becomes "12345.5" rather than
                    // "12,345.5", which Double.parseDouble in the watcher could not read.
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setGroupingUsed(false);
                    String newMoney = nf.format(balance);
                    // setText fires the watcher, which re-runs the balance check and sets the
                    // submit button accordingly.
                    numberEdit.setText(newMoney);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * No-op; this screen reacts only to showIntegralInfo2 among the view callbacks.
     */
    @Override
    public void showIntegral(IntegralBean data) {

    }
    @Override
    public void showIntegralInfo2(IntegralInfoBean data) {
        if(data!=null){
            try{
                // If nowIntegral is null or not numeric, parseDouble throws. The catch then zeroes
                // the balance and shows "0.0", which keeps every positive entry disabled.
                balance = Double.parseDouble(data.nowIntegral);
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                String newMoney = nf.format(balance);
                balanceText.setText(newMoney);
            }catch (Exception e){
                e.printStackTrace();
                balance=0.00;
                balanceText.setText(String.valueOf(balance));
            }
        }
    }
    @Override
    public void showAuditStatus(AuditBean status) {

    }
    @Override
    public void showCoupon(MyCashableCouponBean data) {

    }

    @Override
    public void showPageCount(int totalPage) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
