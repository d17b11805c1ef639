/*
 * Shows the user's Alipay and WeChat receipt accounts and lets them unbind one or open the screen
 * for adding one. loadAccountList fetches the accounts through StoreApi.fetchBankList and parses
 * the JSON into accountInfo. It then shows a card for each account present, hides the add card
 * once both are visible, and shows the tips block when neither is. The unbind buttons take the
 * account id from accountInfo, record which kind was chosen in unbindType and call
 * StoreApi.deleteBank. On success the matching card is hidden, the binding screen opens and this
 * one finishes. A StatusHolder event stores its flag in pendingType and triggers a reload. Views
 * are bound by ButterKnife in onCreate and released in onDestroy.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.h.StatusHolder;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

@Route(path = "/mine/BindPaymentAccount")
public class ReceiptAccountListActivity extends MyBaseActivity{

    @BindView(R.id.iv_wechat_ercode)
    ImageView ivWechatErcode;
    @BindView(R.id.cv_add)
    CardView cv_Add;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_alipay_title)
    TextView tv_AlipayTitle;
    @BindView(R.id.iv_alipay_ercode)
    ImageView ivAlipayErcode;
    @BindView(R.id.btn_alipay_unbind)
    Button btnAlipayUnbind;
    @BindView(R.id.cv_alipay)
    CardView cv_alipay;
    @BindView(R.id.tv_wechat_title)
    TextView tv_WechatTitle;

    @BindView(R.id.btn_wechat_unbind)
    Button btnWechatUnbind;
    @BindView(R.id.cv_wechat)
    CardView cv_wechat;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.name)
    TextView name;

    /**
     * Handle returned by ButterKnife.bind; once onDestroy unbinds it, every bound view field is
     * null.
     */
    private Unbinder unbinder;
    /**
     * Reference to this activity, used inside the anonymous callbacks and Runnables as the
     * Activity for runOnUiThread and toasts.
     */
    private ReceiptAccountListActivity activity3;
    /**
     * Last parsed server response; null until a load returns non-empty data, so the unbind buttons
     * do nothing before then.
     */
    private ReceiptAccountInfoBean accountInfo;
    /**
     * 1 means Alipay and 2 means WeChat; the unbind success callback reads it to pick which card
     * to hide.
     */
    private int unbindType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_account_list;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "账户绑定";
    }

    @Override
    protected void initData() {
        loadAccountList();//获取列表数据
    }

    /**
     * Each card is shown only when its sub-object is present. Alipay puts the name and the account
     * in separate views, while WeChat joins them with a space in one view, e.g. name "N" and
     * account "123" show "N 123".
     */
    private void showAccountInfo(ReceiptAccountInfoBean bean) {

        if(bean.alipay!=null){
            cv_alipay.setVisibility(View.VISIBLE);
            name.setText(bean.alipay.name);
            tv_AlipayTitle.setText(bean.alipay.account);
        }else{
            cv_alipay.setVisibility(View.GONE);
        }
        if (bean.wechat!=null){
            cv_wechat.setVisibility(View.VISIBLE);

            tv_WechatTitle.setText(bean.wechat.name+" "+bean.wechat.account);
        }else {
            cv_wechat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unbinder is kept so that onDestroy can clear the bindings.
        unbinder = ButterKnife.bind(this);
        activity3 = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    // Account type announced by the last event, kept visible after reloading
    private int pendingType;

    /**
     * Single handler for four views; the listeners are attached by the ViewBinding class, not in
     * the layout.
     */
    @OnClick({R.id.iv_back, R.id.btn_alipay_unbind, R.id.cv_add, R.id.btn_wechat_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_alipay_unbind:
                // Unbinding needs both a loaded response and an Alipay entry in it; otherwise the
                // click is ignored.
                if (accountInfo != null) {
                    if (accountInfo.alipay != null) {
                        unbindAccount(accountInfo.alipay.id);
                        unbindType = 1;
                    }
                }
                break;
            case R.id.cv_add:
                // Opens the binding screen without finishing this one.
                Intent intent = new Intent(this, BindReceiptAccountActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_wechat_unbind:
                if (accountInfo != null) {
                    if (accountInfo.wechat != null) {
                        unbindAccount(accountInfo.wechat.id);
                        unbindType = 2;
                    }
                }
                break;
        }
    }

    private void loadAccountList() {
        // The loading indicator is hidden in both the success and the failure callback.
        showLoading2();
        StoreApi.fetchBankList(new FormBody.Builder().build(),
                new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        // View changes are posted through runOnUiThread so they run on the UI
                        // thread.
                        activity3.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After onDestroy has cleared the bindings, cv_alipay is null;
                                // returning here keeps the code from touching released views.
                                if (cv_alipay == null) {
                                    return;
                                }
                                hideLoading2();
                                // Empty data leaves accountInfo and every card as they were, with
                                // only the loading indicator hidden.
                                if (!TextUtils.isEmpty(data)) {
                                    accountInfo = gson.fromJson(data, ReceiptAccountInfoBean.class);
                                    if (accountInfo != null) {
                                        showAccountInfo(accountInfo);
                                        if (accountInfo.alipay != null) {
                                            if (accountInfo.wechat != null) {
                                                cv_Add.setVisibility(View.GONE);
                                            }
                                        }
                                        // pendingType forces a card visible even when the response
                                        // lacks that account, e.g. pendingType 2 with wechat null
                                        // still shows cv_wechat with its earlier text.
                                        if (pendingType == 1) {
                                            cv_alipay.setVisibility(View.VISIBLE);
                                        }
                                        if (pendingType == 2) {
                                            cv_wechat.setVisibility(View.VISIBLE);
                                        }
                                        // Checked again after the pendingType override, since that
                                        // can make both cards visible.
                                        if (cv_alipay.getVisibility() == View.VISIBLE
                                                && cv_wechat.getVisibility() == View.VISIBLE) {
                                            cv_Add.setVisibility(View.GONE);
                                        }
                                        // The tips block is shown only when neither card is
                                        // visible, and hidden otherwise.
                                        if (cv_alipay.getVisibility() == View.GONE && cv_wechat.getVisibility() == View.GONE) {
                                            ll_tips.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_tips.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        activity3.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading2();
                                ToastUtils.showShort(activity3, desc);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Sends the account id as the form field "id"; which card to hide is decided later from
     * unbindType.
     */
    private void unbindAccount(String id) {
        StoreApi.deleteBank(new FormBody.Builder().add("id", id).build(),
                new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cv_alipay == null) {
                                    return;
                                }

                                // With unbindType still 0, neither card is hidden.
                                if (unbindType == 1) {
                                    cv_alipay.setVisibility(View.GONE);
                                }
                                if (unbindType == 2) {
                                    cv_wechat.setVisibility(View.GONE);
                                }
                                if (cv_alipay.getVisibility() == View.GONE
                                        && cv_wechat.getVisibility() == View.GONE) {
                                    ll_tips.setVisibility(View.VISIBLE);
                                }
                                ToastUtils.showShort(activity3, desc);
                                // The screen finishes right after this, so the visibility changes
                                // above last only until it closes.
                                openActivity(BindReceiptAccountActivity.class);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        // Failure leaves the cards and accountInfo untouched; only the server
                        // message is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(activity3, desc);
                            }
                        });
                    }
                }
        );
    }


    /**
     * Stores the event's flag before reloading, so that the reload can keep that card visible,
     * e.g. flag 1 keeps cv_alipay shown.
     */
    @Subscribe
    public void onEvent(final StatusHolder event) {
        pendingType = event.flag;
        loadAccountList();
    }

}
