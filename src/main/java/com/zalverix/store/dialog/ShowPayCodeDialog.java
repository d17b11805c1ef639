/*
 * Dialog that shows a pay-code image, loaded by Glide from a given string into an ImageView that
 * ButterKnife binds in onCreate.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;

public class ShowPayCodeDialog extends Dialog
{
    private Activity activity;

    private Unbinder unbinder;

    @BindView(R.id.iv_pay_code)
    ImageView ivPayCode;

    public ShowPayCodeDialog(Activity ctx) {
        super(ctx, R.style.Dialog);
        this.activity = ctx;
        initView();
    }

    private void initView()
    {
        setContentView(R.layout.integration_order_detail_pay_code_dialog);
    }

    /**
     * Null or empty input is skipped and the current image stays; ivPayCode is bound only after
     * onCreate, so call this once the dialog has been shown.
     */
    public void loadPayCode(String payCode)
    {
        if(!TextUtils.isEmpty(payCode)) {
            Glide.with(activity).load(payCode).into(ivPayCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);
    }
}
