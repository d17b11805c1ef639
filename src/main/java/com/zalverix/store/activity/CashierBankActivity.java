/*
 * Lets the user cash out coupon balance to one of their bank cards, with a live fee preview and a
 * payment-password step. initData wires the card adapter and the amount watcher, then fires three
 * independent requests whose callbacks fill moneyInfo, rateInfo and bankCards/selectedCard through
 * runOnUiThread. Because the replies can land in any order, the watcher and the confirm button
 * each check these fields for null before using them. Confirm runs a chain of checks, then opens
 * the password dialog, whose finishPwd submits the withdrawal. The card list is fetched again
 * after a card is deleted or when a "cashiersuccess" string arrives on EventBus, and each fetch
 * reselects the first card.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lmj.mypwdinputlibrary.InputPwdView;
import com.lmj.mypwdinputlibrary.MyInputPwdUtil;
import com.dalvilin.base.utils.AmountUtils;
import com.zalverix.store.R;
import com.zalverix.store.adapter.BankCardAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CashierBanckBean;
import com.zalverix.store.bean.YunFuMoneyInfoBean;
import com.zalverix.store.bean.YunFuMoneyRateBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

/**
 * 现金券兑现到银行卡界面
 */
@Route(path = "/mine/cash")
public class CashierBankActivity extends MyBaseActivity {
    private static final String TAG = "YunFuCashierBankActivit";

    /**
     * Created in initData with a select listener and a delete listener; BankCardListCallback hands
     * it the parsed cards through setBanks.
     */
    BankCardAdapter cardListAdapter;
    @BindView(R.id.rltAddBankCard)
    RelativeLayout rltAddBankCard;
    @BindView(R.id.rlvcardList)
    RecyclerView rlvcardList;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvYunFujifeng)
    TextView tvYunFujifeng;
    @BindView(R.id.tvPoundage)
    TextView tvPoundage;
    @BindView(R.id.ivBankIcon)
    ImageView ivBankIcon;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.rltBankCardSelected)
    RelativeLayout rltBankCardSelected;
    @BindView(R.id.lltInfoContainer)
    LinearLayout lltInfoContainer;
    @BindView(R.id.ivBankCardListType)
    ImageView ivBankCardListType;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    //默认隐藏银行卡列表
    private boolean cardListExpanded = false;
    //用户当前总金额
    YunFuMoneyInfoBean moneyInfo = null;
    //用户的提现费用等各项费率
    YunFuMoneyRateBean rateInfo = null;
    //用户的银行卡列表
    private ArrayList<CashierBanckBean> bankCards = new ArrayList<>();
    //用户当前选中的银行卡，刚进页面时默认显示列表的第一张银行卡
    private CashierBanckBean selectedCard = null;
    /**
     * Used only to fill the minimum-amount tip shown when AmountUtils rejects the input.
     * MoneyInfoCallback replaces it with moneyInfo.withdrawalMoney when that parses as an int, and
     * otherwise keeps the previous value.
     */
    private int minWithdrawMoney = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_bank;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actiontbar_activity_cashier_bank;
    }

    /**
     * Sets up the card list and the amount watcher, then starts the three loads. Their replies
     * arrive in no fixed order, so nothing here may assume moneyInfo or rateInfo is set.
     */
    @Override
    protected void initData() {

        /*
         * adapter初始化，用来展示user的银行卡储蓄卡信息
         */
        cardListAdapter = new BankCardAdapter(CashierBankActivity.this, new BankCardAdapter.OnBankSelectedListener() {
            // Called when a row is tapped. It copies the card into the header and leaves the list
            // collapsed, which is the same end state as the collapse branch of onViewClicked. The
            // add-card row is made visible and then hidden again within this call, so it ends up
            // hidden.
            @Override
            public void onSelected(CashierBanckBean bean) {
                //用户点击了选中某个银行卡
                selectedCard = bean;

                //展示"添加银行卡"按钮及用户选中的银行卡信息
                rltAddBankCard.setVisibility(View.VISIBLE);
                rltBankCardSelected.setVisibility(View.VISIBLE);
                tvUserName.setText(selectedCard.cardHolder);
                tvBankName.setText(selectedCard.cardName);
                // Only the last four digits are shown, so "12345678" is displayed as "尾号5678".
                tvBankNum.setText("尾号" + maskCardNumber(selectedCard.cardNumber));

                //将银行卡的头像加载到控件上
                ImageUtils2.loadUrlInto(getBaseContext(), ivBankIcon, selectedCard.ico);

                //收起银行卡列表
                cardListExpanded = false;
                ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                rltAddBankCard.setVisibility(View.GONE);
                rlvcardList.setVisibility(View.GONE);
                lltInfoContainer.setVisibility(View.VISIBLE);
            }
        }, new BankCardAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Reloads the whole list after a delete. BankCardListCallback then selects the
                // first remaining card, or shows the empty state if none remain.
                StoreApi.fetchUserBankList(new FormBody.Builder().build(), new BankCardListCallback());
            }
        });
        rlvcardList.setLayoutManager(new LinearLayoutManager(this));
        rlvcardList.setAdapter(cardListAdapter);

        //请求用户的现金券信息，包括各项费率信息、储值余额
        etMoney.clearFocus();
        // Attached before any data has arrived; until both moneyInfo and rateInfo are set, any
        // typing is cleared by the watcher's guard.
        etMoney.addTextChangedListener(new AmountTextWatcher());
        // These three requests run independently; each callback only writes its own field, so a
        // failed one leaves that field null.
        StoreApi.fetchUserYfMoneyVo(new FormBody.Builder().build(), new MoneyInfoCallback());
        StoreApi.fetchWithdrawalRate(new FormBody.Builder().build(), new RateInfoCallback());

        //请求用户的银行卡列表
        StoreApi.fetchUserBankList(new FormBody.Builder().build(), new BankCardListCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the check repeats whenever the user comes
        // back from another screen.
        checkRealName(getString(R.string.text_consumer_cash_real_name), "1",null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick handler from the inflated layout;
        // the view fields are null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Receives every String event posted on the default bus, delivered on the main thread. Only
     * the exact string "cashiersuccess" triggers a reload; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(String cashiersuccess) {
        if (cashiersuccess.equals("cashiersuccess")) {
            // 刷新银行卡
            StoreApi.fetchUserBankList(new FormBody.Builder().build(), new BankCardListCallback());
        }
    }

    @OnClick({R.id.btnConfirm, R.id.rltBack, R.id.rltAddBankCard, R.id.rltBankCardSelected, R.id.btnClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
            // The checks run in order: data loaded, card chosen, amount entered, correct multiple,
            // daily cap, valid amount. The first failure shows a message and stops.
            if(moneyInfo == null){
                ToastUtils.showShort(getBaseContext(), "未获取初始数据，请稍后重试");
                return;
            }
            if(selectedCard == null){
                ToastUtils.showShort(getBaseContext(), "未获取银行卡信息，无法兑现");
                return ;
            }
            if (TextUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.showShort(getBaseContext(), "请输入兑现数量");
                return;
            }

            // The amount must be an exact multiple of moneyInfo.integerTimes. For example, with
            // integerTimes "100", an entry of 300 gives 300 % 100 = 0 and passes, while 250 gives
            // 50 and is rejected.
            int duix = Integer.valueOf(etMoney.getText().toString().trim()).intValue() % Integer.valueOf(moneyInfo.integerTimes).intValue();

            if (duix != 0) {
                ToastUtils.showShort(getBaseContext(), "亲，兑现数量为" + moneyInfo.integerTimes + "整数倍才行哦！");
                return;
            }

            // Entries above 50000 are refused with a dialog. Its confirm button clears the amount,
            // and pressing back while it is open closes the whole activity.
            if(   Double.valueOf(etMoney.getText().toString().trim()) > 50000 ){


                PublicDialog.Builder publicDialogView = new PublicDialog.Builder(CashierBankActivity.this, PublicDialog.STYLE_TITLE_ONE);
                publicDialogView.setTitle("亲爱的用户，每日兑现最大数量为5万元，谢谢。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        etMoney.setText("");
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only when the repeat count is 0 makes a held back key close the
                        // screen once, not on every repeat event.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            finish();
                            return true;
                        }
                        return false;
                    }

                }).create().show();
                return;
            }

            // When AmountUtils rejects the amount, the tip comes from the text_min_money_withdraw
            // format with minWithdrawMoney filled in, for example 1000 before the money info
            // loads. Both dialog buttons behave as in the cap dialog above.
            if(!AmountUtils.isValidAmount(etMoney.getText().toString().trim())){
                PublicDialog.Builder publicDialogView = new PublicDialog.Builder(CashierBankActivity.this, PublicDialog.STYLE_TITLE_ONE);
                String tips = String.format(getString(R.string.text_min_money_withdraw),minWithdrawMoney);

                publicDialogView.setTitle(tips).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        etMoney.setText("");
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            finish();
                            return true;
                        }
                        return false;
                    }

                }).create().show();
                return;
            }

            // A new password dialog is built on each confirm. Nothing is sent until finishPwd
            // delivers the entered password.
            MyInputPwdUtil myInputPwdUtil = new MyInputPwdUtil(CashierBankActivity.this);
            myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
            myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
                @Override
                public void hide() {
                    myInputPwdUtil.hide();
                }

                @Override
                public void forgetPwd() {
                    Intent intent = new Intent(CashierBankActivity.this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }

                @Override
                public void finishPwd(String pwd) {

                    // Sends the selected card's id, the amount as typed, a fixed type of "2" and
                    // the password. selectedCard was checked as non-null before the dialog opened.
                    FormBody formBody = new FormBody.Builder()
                            .add("userBankId", selectedCard.id)
                            .add("withdrawMoney", etMoney.getText().toString())
                            .add("type", "2")
                            .add("payPassWord", pwd)
                            .build();

                    StoreApi.fetchNewWithdrawalInfo(formBody, new ResultCallback() {
                        @Override
                        public void onResult2(String code, String desc, String data) {
                            // 兑现成功

                            if(!isFinishing()){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getBaseContext(), "兑现成功");
                                        // Tells other subscribers to refresh through a plain
                                        // string event, then closes this screen.
                                        EventBus.getDefault().post("refreshfinancialmanager");
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult3(String code, String desc) {
                            if(!isFinishing()){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Code "1013" offers to open the pay-password screen with
                                        // flag "0". Code "1012" reports a wrong password. Any
                                        // other code shows the server's desc text.
                                        if (code.equals("1013")) {
                                            new PublicDialog.Builder(CashierBankActivity.this, PublicDialog.STYLE_TITLE_ONE)
                                                    .setTitle("您还没有支付密码，是否去设置支付密码")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent ppasswordIntent = new Intent(CashierBankActivity.this, SetPayPasswordActivity.class);
                                                            ppasswordIntent.putExtra("flag", "0");
                                                            startActivity(ppasswordIntent);
                                                            dialog.dismiss();
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                                        } else if (code.equals("1012")) {
                                            ToastUtils.showShort(getBaseContext(), "密码输入错误");
                                        } else {
                                            ToastUtils.showShort(getBaseContext(), desc);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // The dialog is hidden as soon as the request is sent; the result is reported
                    // later by toast or dialog, not inside the dialog.
                    myInputPwdUtil.hide();
                }
            });
            myInputPwdUtil.show();

            break;
            case R.id.rltBack:
                this.finish();
                break;
            case R.id.rltAddBankCard:
                startActivity(new Intent(getBaseContext(), AddCardActivity.class));
                break;
            case R.id.rltBankCardSelected:
                // Toggles between two layouts. Expanded shows the card list, the add-card row and
                // a down arrow, and hides the info block. Collapsed reverses all four.
                if (cardListExpanded) {
                    cardListExpanded = false;
                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                    rltAddBankCard.setVisibility(View.GONE);
                    rlvcardList.setVisibility(View.GONE);
                    lltInfoContainer.setVisibility(View.VISIBLE);
                } else {
                    cardListExpanded = true;
                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_bottom);
                    rltAddBankCard.setVisibility(View.VISIBLE);
                    rlvcardList.setVisibility(View.VISIBLE);
                    lltInfoContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.btnClean:
                // Resets the amount and the three summary texts to their zero display. Clearing
                // etMoney also triggers the watcher, whose empty-text branch writes the same
                // zeros.
                tvCash.setText("  (到账金额: " + "0.00" + ')');
                etMoney.setText("");
                tvPoundage.setText("-" + "0.00");
                tvYunFujifeng.setText("+" + "0.00");
                break;
            default:
                break;
        }
    }

    /*
     * 银行卡号脱敏处理。 银行卡界面这里展示尾号，不需要显示完整卡号
     */
    private String maskCardNumber(String number) {
        // Numbers shorter than four characters are returned unchanged, so "123" stays "123".
        if (number.length() < 4) return number;
        return number.substring(number.length() - 4, number.length());
    }

    //请求用户银行卡列表，页面初始时需要
    private class BankCardListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            // An empty payload returns early and leaves the previous list and selection as they
            // were.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bankCards = JsonUtils.parseList(data, CashierBanckBean.class);
                        if (bankCards.size() != 0) {
                            // Marks the first card as checked, so the adapter can show it as
                            // chosen, and makes it the card that confirm will submit.
                            bankCards.get(0).ischecked = true;
                            selectedCard = bankCards.get(0);

                            //默认隐藏"添加银行卡"按钮，展示用户选中的银行卡信息
                            rltAddBankCard.setVisibility(View.GONE);
                            rltBankCardSelected.setVisibility(View.VISIBLE);
                            // Keeps whatever expanded or collapsed state the user had, so a reload
                            // does not fold an open list.
                            if(cardListExpanded){
                                ivBankCardListType.setBackgroundResource(R.drawable.arrow_bottom);
                                rltAddBankCard.setVisibility(View.VISIBLE);
                                rlvcardList.setVisibility(View.VISIBLE);
                                lltInfoContainer.setVisibility(View.GONE);
                            }else{
                                //收起银行卡列表
                                ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                                rltAddBankCard.setVisibility(View.GONE);
                                rlvcardList.setVisibility(View.GONE);
                                lltInfoContainer.setVisibility(View.VISIBLE);
                            }
                            tvUserName.setText(selectedCard.cardHolder);
                            tvBankName.setText(selectedCard.cardName);
                            tvBankNum.setText("尾号" + maskCardNumber(selectedCard.cardNumber));
                            ImageUtils2.loadUrlInto(getBaseContext(), ivBankIcon, selectedCard.ico);
                            // Draws the icon a second time as a rounded image, asking for a 145 by
                            // 145 variant through the appended query string, with R.drawable.blank
                            // as the placeholder.
                            ImageUtils2.displayRoundedImage(selectedCard.ico+"?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, ivBankIcon);

                            cardListAdapter.setBanks(bankCards);
                        } else {
                            // With no cards, the selection is cleared so confirm refuses to
                            // submit, and only the add-card row and the info block stay visible.
                            cardListExpanded = false;
                            ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                            selectedCard = null;
                            rltAddBankCard.setVisibility(View.VISIBLE);
                            rlvcardList.setVisibility(View.GONE);
                            rltBankCardSelected.setVisibility(View.GONE);
                            lltInfoContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            // Failures with an empty desc are dropped silently; otherwise the desc is shown as a
            // toast.
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    //请求用户兑现费率信息
    private class RateInfoCallback implements ResultCallback {
        /**
         * Only stores the parsed rates; nothing is redrawn here. The fee preview picks them up on
         * the next edit of the amount.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // gson is not declared in this class, so it comes from the parent
                        // activity.
                        rateInfo = gson.fromJson(data, YunFuMoneyRateBean.class);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            if (TextUtils.isEmpty(desc)) {
                return;
            }
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    //请求用户当前总额
    private class MoneyInfoCallback implements ResultCallback {
        /**
         * Stores the balance info and fills the balance text, the input hint and the info text. An
         * empty payload leaves moneyInfo null, which keeps the watcher and confirm blocked.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        moneyInfo = gson.fromJson(data, YunFuMoneyInfoBean.class);

                        try{
                            if(moneyInfo != null){
                                // Any parse failure is caught and printed, and minWithdrawMoney
                                // keeps its previous value.
                                minWithdrawMoney = Integer.valueOf(moneyInfo.withdrawalMoney);
                            }
                        }catch(Exception ee){
                            ee.printStackTrace();
                        }

                        tvAllMoney.setText("现金券：" + MoneyFormatter.formatWithCommas(moneyInfo.money));
                        etMoney.setHint("请输入兑现数量，" + moneyInfo.integerTimes + "整数倍");
                        tvInfo.setText(moneyInfo.describe);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            // Unlike the other two callbacks, this one shows desc without first checking that it
            // is non-empty.
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    //用户输入的兑现数量改变时会执行，输入为空、输入大于当前最大余额会对UI做几项改变
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //直接返回，这是一些必要参数缺失状态
            if (moneyInfo == null || rateInfo == null) {
                tvCash.setText("  (到账金额: " + "0.00" + ')');
                if (etMoney.length() > 0) {
                    etMoney.setText("");
                }
                tvPoundage.setText("-" + "0.00");
                tvYunFujifeng.setText("+" + "0.00");
                ToastUtils.showShort(getBaseContext(), "未获取初始数据，请稍后重试");
                return;
            }

            //输入框被立刻清空那么下方的统计数据给予默认值
            if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                tvCash.setText("  (到账金额: " + "0.00" + ')');
                tvPoundage.setText("-" + "0.00");
                tvYunFujifeng.setText("+" + "0.00");
            } else {
                //第一位不能为0
                if (etMoney.getText().toString().substring(0, 1).equals("0")) {
                    String str = etMoney.getText().toString();
                    etMoney.setText(str.substring(1, str.length()));
                    etMoney.setSelection(etMoney.length());
                    return;
                }

                //输入的金额不能大于本人的兑现额度
                if (Double.valueOf(etMoney.getText().toString().trim()) > Double.valueOf(moneyInfo.money)) {
                    String str = etMoney.getText().toString();
                    etMoney.setText(str.substring(0, str.length() - 1));
                    if (!TextUtils.isEmpty(etMoney.getText().toString())) {

                        if (AmountUtils.isValidAmount(etMoney.getText().toString().trim())) {
                            // The fee is the amount times handingRate, and the arrival amount is
                            // the amount minus the fee. For example, 1000 at a rate of 0.006 gives
                            // a fee of 6.0 and an arrival amount of 994.0 before formatting.
                            double poundate = Double.valueOf(etMoney.getText().toString().trim()) * Double.valueOf(rateInfo.handingRate);
                            tvPoundage.setText("-" + MoneyFormatter.formatWithCommas(Double.toString(poundate)));
                            double moneyCount = Double.valueOf(etMoney.getText().toString().trim()) - poundate;
                            tvCash.setText("  (到账金额: " + MoneyFormatter.formatWithCommas(Double.toString(moneyCount)) + ")");
                        } else {
                            tvCash.setText("  (到账金额: " + "0.00" + ')');
                            tvPoundage.setText("-" + "0.00");
                            tvYunFujifeng.setText("+" + "0.00");
                        }

                        etMoney.setSelection(etMoney.length());
                    } else {
                        tvCash.setText("  (到账金额: " + "0.00" + ')');
                        tvPoundage.setText("-" + "0.00");
                        tvYunFujifeng.setText("+" + "0.00");
                    }
                    ToastUtils.showShort(getBaseContext(), "兑现数量不能大于现金券剩余总数");
                } else {
                    // When the amount is within the balance, the same fee and arrival calculation
                    // applies. If AmountUtils rejects the text, all three summaries show zero.
                    if (AmountUtils.isValidAmount(etMoney.getText().toString().trim())) {
                        double poundate = Double.valueOf(etMoney.getText().toString().trim()) * Double.valueOf(rateInfo.handingRate);
                        tvPoundage.setText("-" + MoneyFormatter.formatWithCommas(Double.toString(poundate)));
                        double moneyCount = Double.valueOf(etMoney.getText().toString().trim()) - poundate;
                        tvCash.setText("  (到账金额: " + MoneyFormatter.formatWithCommas(Double.toString(moneyCount)) + ")");
                    } else {
                        tvCash.setText("  (到账金额: " + "0.00" + ')');
                        tvPoundage.setText("-" + "0.00");
                        tvYunFujifeng.setText("+" + "0.00");
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
