/*
 * Lets the user type an amount, previews the upgrade result and bonus for it, and submits it as a
 * recharge order. initData starts the user-info request and attaches a text watcher that keeps the
 * money field, the confirm buttons and the preview texts in step with the input. UserInfoCallback
 * fills the header and sets currentLevel, which the preview uses. Clicks go through validateAmount
 * before submitOrder. A "userupgrade" event refreshes the user info, shows a success dialog and
 * clears the input.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.UserUpgradeBean;
import com.zalverix.store.dialog.UpgradeSuccessDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

/**
 * 通兑券充值升级页面
 * 功能：
 * 1. 显示用户信息和当前等级
 * 2. 根据充值金额计算升级等级
 * 3. 处理充值订单提交
 * 4. 显示可获得的云服宝数量
 */
public class UserUpgradeActivity extends MyBaseActivity {

    // ========== 界面控件 ==========
    @BindView(R.id.et_upgrade_money)
    EditText etUpgradeMoney;          // 充值金额输入框
    @BindView(R.id.tv_uupgrade_tip)
    TextView tvUupgradeTip;          // 升级提示文字
    @BindView(R.id.tv_integral)
    TextView tvIntegral;             // 用户通兑券余额
    @BindView(R.id.ivIcon)
    ImageView ivIcon;                // 用户头像
    @BindView(R.id.tvUsername)
    TextView tvUsername;             // 用户名
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;              // 用户ID号
    @BindView(R.id.iv_level)
    ImageView ivLevel;               // 用户等级图标
    @BindView(R.id.tvLevel)
    TextView tvLevel;                // 用户等级名称
    @BindView(R.id.tvUpgradeLevel)
    TextView tvUpgradeLevel;         // 升级到的等级
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;             // 可获得的云服宝数量
    @BindView(R.id.rl_click_confirm)
    RelativeLayout rlClickConfirm;   // 确认充值按钮（金额有效时显示）
    @BindView(R.id.rl_click_confirm1)
    RelativeLayout rlClickConfirm1;  // 确认充值按钮（金额为空或无效时显示）
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;              // 确认充值文字
    @BindView(R.id.tv_confirm1)
    TextView tvConfirm1;             // 确认充值文字
    @BindView(R.id.rl_mine_userinf)
    RelativeLayout rlMineUserinf;    // 用户信息区域
    @BindView(R.id.lltInfo)
    LinearLayout lltInfo;            // 信息容器
    @BindView(R.id.ll_Tuijian)
    LinearLayout llTuijian;          // 用户ID区域
    @BindView(R.id.textView5)
    TextView textView5;

    // ========== 数据相关 ==========
    private String money;                                    // 输入的充值金额
    /**
     * Each callback hides the loading overlay that its request showed, on both success and
     * failure.
     */
    private OrderCallback orderCallback = new OrderCallback(); // 订单提交回调
    private UserInfoCallback userInfoCallback = new UserInfoCallback(); // 用户信息获取回调
    private UserUpgradeBean userInfo = new UserUpgradeBean();  // 用户信息对象
    /**
     * Indexed by levelNum - 1, so only levels 1 to 6 map to an icon. A levelNum of 0 or above 6
     * throws ArrayIndexOutOfBoundsException when user info is shown.
     */
    private int[] levelIcons = {                             // 等级图标资源数组（1-6级）
            R.drawable.ic_level1,
            R.drawable.ic_level2,
            R.drawable.ic_level3,
            R.drawable.ic_level4,
            R.drawable.ic_level5,
            R.drawable.ic_level_6
    };
    /**
     * Stays 0 until UserInfoCallback sets it. Until then the preview falls into the branch that
     * always shows the level as unchanged.
     */
    private int currentLevel; // 当前等级

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_upgrade;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actinbar_activity_user_upgrade;
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the real-name check is repeated each time and
        // not only on first display.
        super.onResume();
        // 检查实名认证状态
        checkRealName(getString(R.string.text_consumer_exchange_real_name), "2", null);
    }

    /**
     * Starts the user-info request and attaches the watcher. The watcher is the only place money
     * is written apart from field clears, which also pass through it.
     */
    @Override
    protected void initData() {
        // 请求用户信息
        requestUserInfo();

        // 设置输入框文本变化监听器
        etUpgradeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // money is what validateAmount and submitOrder later read. Text that does not
                // parse is treated as 0.
                money = s.toString();
                double amount;
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }

                // 处理输入为空或小于等于0的情况
                if ("".equals(money) || amount <= 0) {
                    // Empty, non-numeric, zero or negative input shows rl_click_confirm1. Clicking
                    // it only leads to a validation toast, because validateAmount rejects the same
                    // cases.
                    rlClickConfirm1.setVisibility(View.VISIBLE);
                    rlClickConfirm.setVisibility(View.GONE);
                } else {
                    // Reaching here means parsing succeeded with a positive value, so the repeated
                    // Double.parseDouble calls below cannot throw.
                    rlClickConfirm1.setVisibility(View.GONE);
                    // Bonus tiers: up to 7999 shows "+0.00", up to 79999 shows "+800", and
                    // anything above shows "+10000". For example, 8000 shows "+800" in orange.
                    rlClickConfirm.setVisibility(View.VISIBLE);

                    // 根据充值金额计算可获得的云服宝数量
                    tvYunFuBao.setText(Double.parseDouble(money) <= 7999 ? "+0.00"
                            : Double.parseDouble(money) <= 79999 ? "+800" : "+10000");
                    // 设置云服宝文字颜色（大于7999时为橙色）
                    tvYunFuBao.setTextColor(Double.parseDouble(money) <= 7999 ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                            : ContextCompat.getColor(getBaseContext(), R.color.orange_text));

                    // 根据当前等级和充值金额计算升级结果
                    if (currentLevel == 1) {
                        // 一级用户升级逻辑
                        tvUpgradeLevel.setText(Double.parseDouble(money) <= 79 ? "等级不变"
                                : Double.parseDouble(money) <= 799 ? "普通合伙人" : "事业合伙人");
                        // For level 1: up to 79 the level is unchanged, above 79 up to 799 it
                        // shows 普通合伙人, and above 799 it shows 事业合伙人. For example, 800 shows 事业合伙人
                        // in orange.
                        tvUpgradeLevel.setTextColor(Double.parseDouble(money) <= 79 ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                                : ContextCompat.getColor(getBaseContext(), R.color.orange_text));
                    } else if (currentLevel == 2) {
                        // 二级用户升级逻辑
                        tvUpgradeLevel.setText(Double.parseDouble(money) <= 799 ? "等级不变" : "事业合伙人");
                        // For level 2 only amounts above 799 show an upgrade. For example, 500
                        // stays unchanged in the normal colour.
                        tvUpgradeLevel.setTextColor(Double.parseDouble(money) <= 799 ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                                : ContextCompat.getColor(getBaseContext(), R.color.orange_text));
                    } else {
                        // 其他等级用户等级不变
                        tvUpgradeLevel.setText("等级不变");
                        // Levels other than 1 and 2, including the initial 0, never preview an
                        // upgrade.
                        tvUpgradeLevel.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.upgrade_text));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要处理
            }
        });
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // The request body is empty. The overlay shown here is hidden by UserInfoCallback on
        // either result.
        showLoading2();
        FormBody requestParams = new FormBody.Builder()
                .build();
        StoreApi.fetchIntegralRechargeConditions(requestParams, userInfoCallback);
    }

    /**
     * 提交充值订单
     */
    private void submitOrder() {
        // Sends the raw money text as price, untrimmed. Callers run validateAmount first, so it is
        // non-empty and parses to a positive number.
        showLoading2();
        FormBody requestParams = new FormBody.Builder()
                .add("price", money)
                .build();
        StoreApi.insertIntegralRecharge(requestParams, orderCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // UserUpgradeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 支付完成事件处理
     */
    @Subscribe
    public void onPayFinishEvent(String data) {
        // Only the "userupgrade" string acts. The dialog reads money and both preview texts before
        // the field is cleared. Clearing fires onTextChanged, which resets money to "" and swaps
        // the buttons back.
        if ("userupgrade".equals(data)) {
            // 支付成功后刷新用户信息
            requestUserInfo();
            // 显示升级成功对话框
            new UpgradeSuccessDialog(this, this, R.style.Dialog, money,
                    tvUpgradeLevel.getText().toString().trim(),
                    tvYunFuBao.getText().toString().trim()).showInActivity(this);

            // 清空输入框
            etUpgradeMoney.setText("");
        }
    }

    /**
     * Both confirm paths run the same check. So the layout shown for an invalid amount surfaces a
     * toast instead of submitting.
     */
    @OnClick({R.id.rl_userupgrade_back, R.id.tv_confirm, R.id.rl_click_confirm, R.id.rl_click_confirm1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userupgrade_back:
                // 返回按钮
                finish();
                break;
            case R.id.rl_click_confirm1:
                // 确认充值按钮（金额为空或无效时显示）
                if (validateAmount()) {
                    submitOrder();
                }
                break;
            case R.id.rl_click_confirm:
                // 确认充值按钮（金额有效时显示）
                if (validateAmount()) {
                    submitOrder();
                }
                break;
            case R.id.tv_confirm1:
                // 确认充值文字
                if (validateAmount()) {
                    submitOrder();
                }
                break;
            case R.id.tv_confirm:
                // 确认充值文字
                if (validateAmount()) {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * 验证充值金额
     */
    private boolean validateAmount() {
        // money is null until the first edit, so an untouched field is caught here as well as an
        // emptied one.
        if (money == null || "".equals(money)) {
            ToastUtils.showShort(this, "请输入兑现数量");
            return false;
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Non-numeric text, parsed as 0 above, gets the same message as zero or negative amounts.
        if (amount <= 0) {
            ToastUtils.showShort(this, "兑现数量不能低于0");
            return false;
        }
        return true;
    }

    /**
     * 用户信息Callback
     */
    private class UserInfoCallback implements ResultCallback {
        /**
         * Runs on the UI thread because it touches views, whatever thread the callback arrives on.
         * Parses data with the inherited gson into userInfo and fills the header views.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // 解析用户信息
                    userInfo = gson.fromJson(data, UserUpgradeBean.class);

                    // 更新界面显示
                    tvIntegral.setText("通兑券：" + MoneyFormatter.formatWithCommas(userInfo.yunFuRecharge));
                    tvUsername.setText(userInfo.name);
                    tvTuijian.setText(userInfo.id);
                    // levelNum must be 1 to 6 for this index.
                    ivLevel.setBackgroundResource(levelIcons[userInfo.levelNum - 1]);
                    tvLevel.setText(userInfo.level);
                    tvUupgradeTip.setText(userInfo.description);
                    // Amounts typed before this point were previewed with the old currentLevel,
                    // and the preview is not recomputed here.
                    currentLevel = userInfo.levelNum;

                    // 加载用户头像
                    ImageUtils2.displayRoundedImage(
                            userInfo.img + "?imageView2/1/w/108/h/108",
                            12, 15, R.drawable.blank, ivIcon
                    );
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failure only hides the overlay and shows desc. The previous header values
                    // stay on screen.
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * 订单提交Callback
     */
    private class OrderCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only an empty or null data string produces feedback here.
                    hideLoading2();
                    // 处理订单创建结果
                    if (TextUtils.isEmpty(data)) {
                        ToastUtils.showShort(getBaseContext(), "获取订单失败");
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }
}
