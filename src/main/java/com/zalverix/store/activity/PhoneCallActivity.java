/*
 * Customer-service screen opened through the "/mine/customerService" route. It fetches the
 * official service contact and shows its phone number. Tapping the phone row asks for
 * confirmation, then dials through StringUtils.callPhone. gfInfo stays null until the fetch
 * succeeds, and phone taps do nothing until then.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.StringUtils;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

@Route(path = "/mine/customerService")
public class PhoneCallActivity extends MyBaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_call;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_phone_call;
    }

    @Override
    protected void initData() {
        StoreApi.fetchOfficialService(new FormBody.Builder()
                        .build(),
                new GFInfoCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches PhoneCallActivity_ViewBinding, which looks up tvPhone and sets
        // the click listeners for the back and phone rows.
        ButterKnife.bind(this);
    }

    private GFInforBean gfInfo;

    private class GFInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            // Results that arrive after the activity has started finishing, or has been destroyed,
            // are dropped, so no views are touched after the screen has gone.
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // Parsing happens inside the UI runnable. Gson returns null for null or empty
                    // data, in which case the phone label is left unchanged.
                    gfInfo = gson.fromJson(data, GFInforBean.class);
                    if (gfInfo != null) {
                        tvPhone.setText(gfInfo.phone);
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }


    @OnClick({R.id.rltBack, R.id.rltPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltPhone:
                // Taps are ignored until the contact has loaded, since the dialog needs
                // gfInfo.phone.
                if (gfInfo == null) {
                    break;
                }
                PublicDialog.Builder dialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE);
                dialog.setTitle("是否呼叫" + gfInfo.phone + "？")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The number is read from gfInfo when the button is pressed, and 0
                                // is passed through to StringUtils.callPhone as given.
                                StringUtils.callPhone(PhoneCallActivity.this, gfInfo.phone, 0);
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
                break;
            // The binding also calls the no-argument overload before this one for the back row.
            // That overload does nothing, so only this case finishes the screen.
            case R.id.rltBack:
                finish();
                break;
        }
    }

    /**
     * An empty handler. The binding calls it just before onViewClicked(View) for each back-row
     * click.
     */
    @OnClick(R.id.rltBack)
    public void onViewClicked() {

    }
}
