/*
 * Shows the confirmation screen for a transfer to another user and sends it once the pay password
 * is entered. Recipient info, fee config and preformatted amounts all arrive as Intent extras. The
 * confirm button starts a chain: UserInfoCallback checks whether a pay password is set,
 * openPayPasswordDialog queries the server before showing the password dialog, and submitTransfer
 * posts the transfer. Each ResultCallback reply is handled inside runOnUiThread, with onResult2
 * carrying data and onResult3 carrying an error code and description. Codes 1012 and 1311 reopen
 * the password dialog or show a countdown notice, and the shared passwordDialog field is replaced
 * each time a dialog is built.
 */
package com.zalverix.store.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.AddCardActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.LFYanZhengBean;
import com.zalverix.store.bean.TransferConfigBean;
import com.zalverix.store.bean.TransferInfoBean;
import com.zalverix.store.dialog.PayPasswordDialog;
import com.zalverix.store.dialog.PayTipDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ImageUtils2;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;

import okhttp3.FormBody;

// activity_zhuanzhang_detail
public class TransferDetailActivity extends MyBaseActivity {

    private static final String TAG = "YunFuZhuanZhangDetailAc";

    /**
     * Recipient from extra "data1": its img, nickName and phone are shown, and its phone is sent
     * as "phone" in submitTransfer, so the extra must be present.
     */
    private TransferInfoBean transferInfo; //对方信息
    /**
     * Read from the "money" extra with a default of 0 and used only for the tvMoney display; the
     * submitted price comes from the "datatemp3" string instead.
     */
    private Double money;//需要转账的金额
    /**
     * Fee config from extra "data2"; initData dereferences it, so a missing extra throws when the
     * screen opens.
     */
    private TransferConfigBean transferConfig; //服务费，手续费信息

    /**
     * Free-text transfer note: btnAccountCancel clears it and submitTransfer sends its text as
     * "remark".
     */
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * tvAllMoney, tvWeiHuMoney and tvJiFenMoney show strings passed in by the caller rather than
     * values computed here.
     */
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvJiFenMoney)
    TextView tvJiFenMoney;
    @BindView(R.id.tvWeiHuMoney)
    TextView tvWeiHuMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanzhang_detail;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_zhuanzhang_detail;
    }

    @Override
    protected void initData() {
        // The casts throw ClassCastException if the caller stored another type under these keys.
        transferInfo = (TransferInfoBean) getIntent().getSerializableExtra("data1");
        transferConfig = (TransferConfigBean) getIntent().getSerializableExtra("data2");
        money = getIntent().getDoubleExtra("money", 0d);

        //将昵称，电话号码，以及插图显示出来
        ImageUtils2.displayRoundedImage(transferInfo.img, 10, 15, R.drawable.blank, ivIcon);
        if (transferInfo.nickName != null && transferInfo.nickName.isEmpty()) {
            tvName.setText("");
        } else {
            tvName.setText(transferInfo.nickName);
        }
        // A null or empty phone leaves the label blank; otherwise it gets a prefix, so phone "123"
        // shows "ID:123".
        if (transferInfo.phone == null || transferInfo.phone.isEmpty()) {
            tvId.setText("");
        } else {
            tvId.setText("ID:" + transferInfo.phone);
        }

        //显示转账金额、合计金额、维护费和积分支出
        Double serviceRate = transferConfig.serviceRate; //服务费利率
        Double yfjRate = transferConfig.yfjRate; //云付积手续费利率
        // Uses the default locale's format, so separators follow the device; with at least two
        // fraction digits, 12.5 is shown as "12.50" and 5 as "5.00".
        NumberFormat nbf = NumberFormat.getInstance();
        nbf.setMinimumFractionDigits(2); //小数点后至少保留两位
        tvMoney.setText(nbf.format(money)); //转账金额
        // ".00" is appended to the raw string, so the caller is expected to pass a whole number:
        // "100" shows as "100.00". This same string is submitted as the price.
        tvAllMoney.setText(getIntent().getStringExtra("datatemp3") + ".00"); //合计转账金额
        tvWeiHuMoney.setText(getIntent().getStringExtra("datatemp2"));//维护费支出
        tvJiFenMoney.setText(getIntent().getStringExtra("datatemp1")); //用户积分支出
    }

    /**
     * ButterKnife routes taps on these three views here; any other id falls through the switch
     * untouched.
     */
    @OnClick({R.id.btnEnter, R.id.btnAccountCancel, R.id.rl_aboutmine_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAccountCancel:   //清空用户转账留言
                etAccount.setText("");
                break;
            case R.id.btnEnter:        //发起支付
                // Confirm does not pay directly; it starts the password-status check that leads to
                // the password dialog.
                checkPayPassword();
                break;
            case R.id.rl_aboutmine_back:   //返回
                finish();
                break;
        }
    }

    //校验用户状态，如果支付密码没有设置的话，提示前往支付密码设置的页面
    private void checkPayPassword() {
        // The loading indicator shown here is hidden in every branch of UserInfoCallback,
        // including the empty-data case.
        showLoading2();
        FormBody formBody = new FormBody.Builder().add("productType", "3").build();
        StoreApi.findUserUnionPay(formBody, new UserInfoCallback());
    }

    //查询后弹出支付密码输入框
    private void openPayPasswordDialog() {
        //（1）发起请求
        FormBody trformbody = new FormBody.Builder().build();
        // The dialog is only built after this reply arrives: the onResult2 path shows the normal
        // prompt, and onResult3 decides between a retry dialog, a countdown notice or a toast.
        StoreApi.fetchUnionPayTimeRemaining(trformbody, new ResultCallback() {

            @Override
            public void onResult2(String code, String desc, String data) {
                // Dialog work is wrapped in runOnUiThread so it runs on the UI thread whatever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //（2）弹出支付密码的dialog
                        passwordDialog = new PayPasswordDialog(TransferDetailActivity.this,
                                R.style.Dialog, "\u8bf7\u8f93\u51656\u4f4d\u667a\u6167\u4f18\u4eab\u652f\u4ed8\u5bc6\u7801\u9a8c\u8bc1\u8eab\u4efd", TransferDetailActivity.this, 0);
                        //（3）发起转账的请求
                        passwordDialog.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
                            @Override
                            public void onInputFinished(String pwd) {
                                // The transfer request is sent first and the dialog is dismissed
                                // after it; the reply arrives later through submitTransfer's own
                                // callback.
                                submitTransfer(pwd);
                                passwordDialog.dismiss();
                            }
                        });
                        passwordDialog.showInActivity(TransferDetailActivity.this);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For 1012 the server's desc becomes the dialog prompt and the last
                        // argument is 1 instead of 0, and entering a password again goes through
                        // submitTransfer.
                        if ("1012".equals(code)) {
                            passwordDialog = new PayPasswordDialog(TransferDetailActivity.this,
                                    R.style.Dialog, desc, TransferDetailActivity.this, 1);
                            passwordDialog.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
                                @Override
                                public void onInputFinished(String pwd) {
                                    submitTransfer(pwd);
                                    passwordDialog.dismiss();
                                }
                            });
                            passwordDialog.showInActivity(TransferDetailActivity.this);
                        } else if ("1311".equals(code)) {
                            // For 1311, desc is itself JSON, parsed with the inherited gson into a
                            // message (str) and a countdown length (expire) for the notice dialog.
                            LFYanZhengBean datas = gson.fromJson(desc, LFYanZhengBean.class);
                            new PayTipDialog.Builder(TransferDetailActivity.this, PayTipDialog.STYLE_COUNTDOWN)
                                    .setTitle("\u5b89\u5168\u9a8c\u8bc1")
                                    .setMessage(datas.str)
                                    .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .setErrorListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setCountdown(datas.expire)
                                    .create().show();
                        } else {
                            // Any other code just shows the server's description as a short toast.
                            ToastUtils.showShort(getBaseContext(), desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the caller's "datatemp3" string as price, so the amount charged matches the total
     * shown in tvAllMoney rather than the formatted money field.
     */
    private void submitTransfer(final String pwd) {
        //transferConfig里面获取的数据，这里没有用到
        FormBody formBody = new FormBody.Builder()
                .add("price", getIntent().getStringExtra("datatemp3"))//需要转账的金额，合计的金额
                .add("payWord", pwd)                                 //支付密码
                .add("phone", transferInfo.phone)                  //对方账户的电话号码
                .add("remark", etAccount.getText().toString())    //转账的信息
                .build();
        StoreApi.transferYunFuBao(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request can finish after the user has left, so UI work is skipped
                        // once the activity is finishing or destroyed.
                        if (getBaseContext() == null || isFinishing() || isDestroyed())
                            return;
                        ToastUtils.showShort(getBaseContext(), "\u4e92\u8f6c\u6210\u529f");
                        // Broadcasts the plain string "refreshfinancialmanager" on the default
                        // EventBus before closing, so subscribers elsewhere can refresh their
                        // data.
                        EventBus.getDefault().post("refreshfinancialmanager");
                        finish();
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || isFinishing() || isDestroyed())
                            return;
                        // Same 1012 handling as in openPayPasswordDialog, so a rejected password
                        // loops back through a fresh dialog into submitTransfer.
                        if ("1012".equals(code)) {
                            passwordDialog = new PayPasswordDialog(TransferDetailActivity.this, R.style.Dialog,
                                    desc, TransferDetailActivity.this, 1);
                            passwordDialog.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
                                @Override
                                public void onInputFinished(String pwd) {
                                    submitTransfer(pwd);
                                    passwordDialog.dismiss();
                                }
                            });
                            passwordDialog.showInActivity(TransferDetailActivity.this);
                        } else if ("1311".equals(code)) {
                            LFYanZhengBean datas = gson.fromJson(desc, LFYanZhengBean.class);
                            new PayTipDialog.Builder(TransferDetailActivity.this, PayTipDialog.STYLE_COUNTDOWN)
                                    .setTitle("\u5b89\u5168\u9a8c\u8bc1")
                                    .setMessage(datas.str)
                                    .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .setErrorListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Unlike the 1311 branch in openPayPasswordDialog,
                                            // this error listener also dismisses the current
                                            // password dialog.
                                            passwordDialog.dismiss();
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setCountdown(datas.expire)
                                    .create().show();
                        } else if (code.equals("1330")){
                            showRealNameDialog();
                        } else if ("3333".equals(code)){
                            showBindCardDialog(desc);
                        } else {
                            ToastUtils.showShort(getBaseContext(), desc);
                        }
                    }
                });
            }
        });
    }

    /*
     * 提示用户绑定银行卡
     */
    private PublicDialog bindCardDialog;
    /**
     * The prompt is built once and reused, and the isShowing check stops a repeated 3333 reply
     * from calling show on a dialog already on screen.
     */
    private void showBindCardDialog(String desc) {
        if (null == bindCardDialog) {
            bindCardDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle("\u4eb2\uff0c\u4e3a\u4e86\u4fdd\u8bc1\u8d26\u6237\u5b89\u5168\uff0c\u4f7f\u7528\u6d88\u8d39\u4e92\u8f6c\n\u9700\u7ed1\u5b9a\u94f6\u884c\u5361")
                    .setNegativeButton("\u53d6\u6d88",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("\u7ed1\u5b9a\u94f6\u884c\u5361", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens AddCardActivity on top of this screen, so pressing back
                            // returns here with the form unchanged.
                            startActivity(new Intent(TransferDetailActivity.this, AddCardActivity.class));
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
        }

        if (!bindCardDialog.isShowing()) {
            bindCardDialog.show();
        }

    }


    //查询用户信息，判断是否已设置支付密码
    private LFUserInfoBean userInfo;
    /**
     * Shared by all three dialog-building paths, and every input listener dismisses whatever
     * dialog the field holds at that moment.
     */
    private PayPasswordDialog passwordDialog; //支付密码框的dialog
    /**
     * Handles the findUserUnionPay reply started by checkPayPassword and decides whether to
     * continue to openPayPasswordDialog.
     */
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            // An empty data string only hides the loading indicator, with no message and no
            // dialog.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        userInfo = gson.fromJson(data, LFUserInfoBean.class);
                        // Only a passWord value of 1 continues to the password flow; any other
                        // value shows the setup prompt.
                        if (userInfo.passWord == 1) {
                            openPayPasswordDialog(); //已设置支付密码
                        } else {
                            new PayTipDialog.Builder(TransferDetailActivity.this, PayTipDialog.STYLE_NO_ERROR)
                                    .setTitle("\u652f\u4ed8\u5bc6\u7801\u8bbe\u7f6e")
                                    .setMessage("\u4eb2\uff0c\u4e3a\u4e86\u4fdd\u62a4\u60a8\u7684\u8d26\u6237\u5b89\u5168\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u60a8\u7684\u652f\u4ed8\u5bc6\u7801\uff0c\u8c22\u8c22\u3002")
                                    .setPositiveButton(R.drawable.password_not_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The dialog is dismissed before SetPayPasswordActivity opens,
                                    // so returning leaves this screen without a pending prompt.
                                    startActivity(new Intent(TransferDetailActivity.this, SetPayPasswordActivity.class));
                                }
                            }).setErrorListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On an error reply the loading indicator is hidden and the server's
                    // description is shown as a toast.
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

}
