/*
 * Shows a confirmation dialog for an exchange order and submits that order when confirmed. The
 * caller supplies a five-slot string array: bindData copies the first four slots into the views,
 * and the confirm button posts the fifth, the order id, to StoreApi.buyExchangeTrade. On success
 * the response is parsed for an order number and IntegrationOrderDetailActivity is started with
 * it. On either result the dialog dismisses and the server message is shown as a toast. Views are
 * injected by ButterKnife in onCreate, so bindData and the click handler need the dialog to have
 * been shown first.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zalverix.store.R;
import com.zalverix.store.activity.integration.IntegrationOrderDetailActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.IntegrationOrderSnBean;
import com.zalverix.store.utils.CircleTransform;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

public class IntegrationShopingMallDialog extends Dialog
{
    /**
     * Read by position: bindData uses slots 0 to 3 and confirm uses slot 4, so the array needs at
     * least five entries.
     */
    private String[] items;

    /**
     * Used for Glide loading, toasts, runOnUiThread and starting the detail activity.
     */
    private Activity activity;

    private Unbinder unbinder;

    @BindView(R.id.iv_dismiss)
    ImageView iv_Dismiss;

    @BindView(R.id.iv_icon)
    ImageView iv_Icon;

    @BindView(R.id.tv_buy_number)
    TextView tv_BuyNumber;

    @BindView(R.id.tv_user_name)
    TextView tv_UserName;

    @BindView(R.id.tv_total)
    TextView tv_Total;

    @BindView(R.id.btn_cancel)
    Button btn_Cancel;

    @BindView(R.id.btn_confirm)
    Button btn_Confirm;

    /**
     * A ResultCallback that ignores both success and failure.
     */
    class EmptyCallback implements ResultCallback {

        @Override
        public void onResult2(String responseCode, String message, String result) {

        }

        @Override
        public void onResult3(String responseCode, String message) {

        }
    }

    /**
     * The layout is set here so that ButterKnife, run later in onCreate, finds the bound views in
     * the window.
     */
    public IntegrationShopingMallDialog(Activity ctx, String[] items) {
        super(ctx, R.style.Dialog);
        this.activity = ctx;
        this.items = items;

        initView();

    }

    private void initView()
    {
        setContentView(R.layout.dialog_integration_shopping_mall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog calls onCreate on its first show or create, so the @BindView fields stay null
        // until then.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Null is replaced with five empty strings, so bindData clears the text labels and confirm
     * sends nothing.
     */
    public void setItems(String[] items)
    {
        if(items != null) {
            this.items = items;
        }
        else {
            // icon, user name, buy number, total, order id
            this.items = new String[]{"", "", "", "", ""};
        }
    }

    public void bindData()
    {
        // An empty icon URL skips loading and leaves whatever image the view already shows.
        if(!TextUtils.isEmpty(items[0]))
        {
            RequestOptions options = new RequestOptions().centerInside()
                    .transform(new CircleTransform(activity));
            Glide.with(activity.getBaseContext()).load(items[0]).apply(options).into(iv_Icon);
        }

        // Empty values write an empty string, so text left from an earlier bind is cleared.
        if(!TextUtils.isEmpty(items[1]))
            tv_UserName.setText(items[1]);
        else
            tv_UserName.setText("");

        if(!TextUtils.isEmpty(items[2]))
            tv_BuyNumber.setText(items[2]);
        else
            tv_BuyNumber.setText("");

        if(!TextUtils.isEmpty(items[3]))
            tv_Total.setText(items[3]);
        else
            tv_Total.setText("");

    }

    @OnClick({R.id.iv_dismiss, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String orderId = items[4];
                if(!TextUtils.isEmpty(orderId))
                {
                    // Disabled before the request so repeated taps cannot submit twice; both
                    // result paths turn it back on.
                    btn_Confirm.setEnabled(false);
                    FormBody form = new FormBody.Builder()
                            .add("order_id", orderId)
                            .build();

                    StoreApi.buyExchangeTrade(form, new ResultCallback() {
                        @Override
                        public void onResult2(String responseCode, final String message, String result) {
                            // The dialog is dismissed first on success, just as on failure.
                            IntegrationShopingMallDialog.this.dismiss();

                            Gson gson = new Gson();
                            // result is parsed as IntegrationOrderSnBean JSON, and its order_sn is
                            // captured in a final local so the Runnable can use it.
                            final IntegrationOrderSnBean bean = gson.fromJson(result,
                                    IntegrationOrderSnBean.class);
                            final String sn = bean.order_sn;
                            // View and activity work goes through runOnUiThread, which runs at
                            // once if already on the main thread and otherwise posts there.
                            IntegrationShopingMallDialog.this.activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            btn_Confirm.setEnabled(true);
                                            ToastUtils.showShort(IntegrationShopingMallDialog.this.activity, message);

                                            Intent intent = new Intent(IntegrationShopingMallDialog.this.activity,
                                                    IntegrationOrderDetailActivity.class);

                                            // The detail screen receives the order number under
                                            // the key "order_sn".
                                            intent.putExtra("order_sn", sn);
                                            IntegrationShopingMallDialog.this.activity.startActivity(intent);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void onResult3(String responseCode, final String message) {
                            // Failure closes the dialog and shows the server message, with no
                            // navigation.
                            IntegrationShopingMallDialog.this.dismiss();
                            IntegrationShopingMallDialog.this.activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            btn_Confirm.setEnabled(true);
                                            ToastUtils.showShort(IntegrationShopingMallDialog.this.activity, message);
                                        }
                                    }
                            );
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

}
