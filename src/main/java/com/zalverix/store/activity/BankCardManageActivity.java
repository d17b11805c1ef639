/*
 * Lists the user's bank cards and runs the default-card and unbind requests for a card id passed
 * in through the public setDefaultCard and sendVerifyCode. Each request chain shows the loading
 * indicator first and hides it again on the UI thread, whether it ends in success or failure. Each
 * successful change reloads the whole list through loadCards. Unbinding is a chain: sendVerifyCode
 * stores the card id, fetches a token, sends the SMS and opens the code dialog. The dialog's
 * confirm calls deleteCard with the entered code, and its resend starts the chain again for the
 * same stored id.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.BankCardAdapter2;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CashierBanckBean;
import com.zalverix.store.bean.RegisterCodeBean;
import com.zalverix.store.bean.RegisterTokenBean;
import com.zalverix.store.dialog.BankCodeDialog;
import com.zalverix.store.utils.AppInfoUtils;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.PhoneMaskUtils;

import java.util.ArrayList;

import app.http.ResultCallback;
import app.utils.PrefsUtils;
import okhttp3.FormBody;

/**
 * The user's bank cards: each card can be made the default or unbound (after an SMS code), and
 * the last entry opens AddCardActivity. Opened by AccountSettingActivity and AddCardActivity once
 * at least one card exists.
 */
public class BankCardManageActivity extends MyBaseActivity {

    private RecyclerView rcvCards;
    private BankCardAdapter2 adapter;
    /**
     * At most one code dialog is shown at a time; showCodeDialog reuses an open one instead of
     * stacking a second.
     */
    private BankCodeDialog codeDialog;
    /**
     * The card chosen for unbinding. It carries the id from sendVerifyCode to a resend and to
     * deleteCard, so starting an unbind for another card replaces it.
     */
    private String deleteCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "银行卡管理";
    }

    @Override
    protected void initData() {
        rcvCards = findViewById(R.id.rcv_cards);
        rcvCards.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's delete callback reloads the list from the server rather than editing it
        // locally.
        adapter = new BankCardAdapter2(this, new BankCardAdapter2.OnDeleteCallback() {
            @Override
            public void onDelete() {
                loadCards();
            }
        });
        rcvCards.setAdapter(adapter);
        loadCards();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A card added in AddCardActivity shows when coming back.
        loadCards();
    }

    /** Reads the user's cards and appends the "add card" entry. */
    private void loadCards() {
        showLoading2();
        StoreApi.fetchUserBankList(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // An empty or missing data string becomes an empty list, so the list
                        // always holds at least the add entry. For example, two cards give three
                        // rows, with the add entry last.
                        ArrayList<CashierBanckBean> cards = TextUtils.isEmpty(data)
                                ? new ArrayList<CashierBanckBean>() : JsonUtils.parseList(data, CashierBanckBean.class);
                        // Only isAdd is set on this bean, so anything reading the list must check
                        // that flag before using card fields.
                        CashierBanckBean add = new CashierBanckBean();
                        add.isAdd = true;
                        cards.add(add);
                        adapter.setCards(cards);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // On failure the previous list stays on screen, and only a toast with the
                        // server's message appears.
                        showToast(desc);
                    }
                });
            }
        });
    }

    /** Makes the card with this id the default one, then reloads the list. */
    public void setDefaultCard(String id) {
        showLoading2();
        StoreApi.setDefaultBank(new FormBody.Builder().add("id", id).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast("设置成功");
                        // The list is read again rather than patched, so the default mark shown
                        // comes from the server.
                        loadCards();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(desc);
                    }
                });
            }
        });
    }

    /**
     * Unbinding a card is confirmed with an SMS code sent to the account's phone: a token is asked
     * for first, then the code is sent and the code dialog is shown.
     */
    public void sendVerifyCode(String cardId) {
        deleteCardId = cardId;
        // The SMS goes to the stored login name. It is read once and used both for the code
        // request and for the masked hint in the dialog.
        final String phone = PrefsUtils.getString("username");
        RegisterTokenBean tokenBean = new RegisterTokenBean();
        tokenBean.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
        tokenBean.version = AppInfoUtils.getInstance().getVersion(this);
        tokenBean.platform = "android";
        showLoading2();
        // Step one posts the device info as JSON to get a token; that token becomes codeBean.token
        // in step two.
        StoreApi.sendSmsToken(gson.toJson(tokenBean), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Nothing here touches views, so this part needs no runOnUiThread; only plain
                // beans are built.
                RegisterCodeBean codeBean = new RegisterCodeBean();
                codeBean.deviceId = tokenBean.deviceId;
                codeBean.version = tokenBean.version;
                codeBean.platform = "android";
                codeBean.phone = phone;
                codeBean.token = data;
                codeBean.type = "4";
                StoreApi.sendMessage(gson.toJson(codeBean), new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading2();
                                showCodeDialog(phone);
                            }
                        });
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        // A failed send ends the chain with a toast, and no dialog opens.
                        onFailed(desc);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                onFailed(desc);
            }
        });
    }

    private void showCodeDialog(String phone) {
        // When a resend succeeds while the dialog is open, this return keeps the current dialog
        // and also skips the success toast below.
        if (codeDialog != null && codeDialog.isShowing()) {
            return;
        }
        codeDialog = new BankCodeDialog(this, R.style.Dialog, "请输入" + PhoneMaskUtils.maskPhone(phone) + "收到的验证码");
        codeDialog.setConfirmListener(new BankCodeDialog.ConfirmListener() {
            @Override
            public void onCodeEntered(String code) {
                deleteCard(code);
            }
        });
        codeDialog.setResendListener(new BankCodeDialog.ResendListener() {
            @Override
            public void onResend() {
                // Resend repeats the whole token-then-SMS chain for the stored card id.
                sendVerifyCode(deleteCardId);
            }
        });
        codeDialog.showInActivity(this);
        // The toast comes after the early return, so it appears only when a dialog is newly
        // opened.
        showToast("验证码发送成功");
    }

    private void deleteCard(String captcha) {
        showLoading2();
        // Uses the stored deleteCardId, so this call must follow sendVerifyCode; the code comes
        // from the dialog.
        FormBody params = new FormBody.Builder().add("id", deleteCardId).add("captcha", captcha).build();
        StoreApi.deleteBankCard(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // The dialog is dismissed only on success. A rejected code goes through
                        // onFailed, which leaves the dialog open for another try or a resend.
                        if (codeDialog != null) {
                            codeDialog.dismiss();
                        }
                        showToast("解绑成功");
                        // The event is posted before the reload, so it goes out even if the reload
                        // then fails.
                        postEvent("cashiersuccess");
                        loadCards();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                onFailed(desc);
            }
        });
    }

    /**
     * Shared failure path for the multi-step requests. It is called from request callbacks, so it
     * moves to the UI thread before hiding the loading indicator and showing the server's message.
     */
    private void onFailed(final String desc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading2();
                showToast(desc);
            }
        });
    }
}
