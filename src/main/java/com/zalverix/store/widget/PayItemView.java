/*
 * Shows one payment-method row on a cashier screen, built from the item_cashier_new layout. bind
 * fills in the logo, name and checked state from an LFCashierBean. For the one payment name it
 * compares against, bind also shows a balance and disables the row when that balance is below the
 * amount due. updateChecked refreshes only the check state, without reloading the logo or text.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.view.ToastUtil;

/**
 * 支付方式
 */
public class PayItemView extends RelativeLayout {

    private TextView payName, amountText;
    private ImageView payLogo, checkBox;
    private RelativeLayout payRow;

    public PayItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_cashier_new, this);

        payRow = rootView.findViewById(R.id.rltPay);
        payLogo = rootView.findViewById(R.id.ivLogoPay);
        payName = rootView.findViewById(R.id.tvNamePay);
        checkBox = rootView.findViewById(R.id.ctvPay);

        amountText = rootView.findViewById(R.id.quan_amont);
    }

    public void bind(final LFCashierBean lfCashierBean) {

        ImageUtils2.loadUrlInto(getContext(), payLogo, lfCashierBean.payLogo);
        payName.setText(lfCashierBean.payName);
        checkBox.setActivated(lfCashierBean.isChecked);

        if(TextUtils.equals(lfCashierBean.payName,"现金券")){


            try {

                // mConsumeIntegral here and payAmount below are both parsed as numbers. A
                // NumberFormatException from either is caught below; it shows the message as a
                // toast and leaves the amount text unchanged.
                double consumeIntegral = Double.parseDouble(lfCashierBean.mConsumeIntegral);

                // The label uses the raw string, not the parsed value: "50" gives "x50", while a
                // zero or negative balance gives "x0".
                String hashIntegral = consumeIntegral > 0 ? "x" + lfCashierBean.mConsumeIntegral : "x0";

                // Example: a balance of 50 and a payAmount of 80 give "x50" plus the suffix, a
                // half-transparent disabled row and a gray checkbox.
                if(consumeIntegral<Double.valueOf(lfCashierBean.payAmount)){

                    hashIntegral = hashIntegral+" 余额不足";
                    // 设置透明显示不可用
                    setAlpha(0.5f);
                    setEnabled(false);
                    // 选中框 变成灰色
                    checkBox.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_gray_cicrle));
                }else{
                    checkBox.setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_union_pay_checkbox));
                    setEnabled(true);
                    setAlpha(1f);
                }

                amountText.setText(hashIntegral);
            }catch (NumberFormatException e){
                ToastUtil.show(e.getMessage());
            }

        }else{
            amountText.setText("");
        }

    }

    public void updateChecked(LFCashierBean lfCashierBean){
        checkBox.setActivated(lfCashierBean.isChecked);
    }
}
