/*
 * Drives the bottom bar of the order confirmation page, which offers three voucher rows. Each row
 * has a checkbox, an amount field, minus and plus buttons and a cap label. setData fills the rows
 * from an LFUserInfoBean, dims the rows that have a zero balance and pre-checks one row. The
 * checkbox listener keeps at most one row open. The text watchers and the buttons keep the typed
 * amount inside the row's limits, and every accepted amount goes to updateYouhui, which subtracts
 * it from the total given to setTotalPrice and shows the result. The text watchers and the button
 * handlers share the textUpdating flag and the stepPrice value.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalverix.store.R;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.QuanInfo;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.NumberFormatUtils;
import app.utils.ToastUtils;

/**
 * 订单确认页底部控制栏控件
 */
public class OrderConfirmBar extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    private RelativeLayout topRelative,centerRelative,bottomRelative;
    private LinearLayout topLayout,centerLayout,bottomLayout,qContainer;
    private AppCompatTextView reduceButton1,reduceButton2,reduceButton3;
    private AppCompatTextView addButton1,addButton2,addButton3;
    private AppCompatTextView duihuanQText,tongduiQText,butieQText;
    private AppCompatTextView deductText1,deductText2,deductText3;
    private AppCompatTextView orderMoneyText;
    private CheckBox duihuanCheckBox,tongduiCheckBox,duihuanCheckBoxQ3;
    private EditText duihuanEdit,tongduiEdit,butieEdit;
    private AppCompatTextView payInfoText;

    /**
     * These flags mirror whether each row is open. onCheckedChanged flips them instead of reading
     * isChecked, so they must stay in step with the checkbox states.
     */
    boolean duihuanSelected,tongduiSelected;
    LFUserInfoBean userInfo;
    // 程序回写编辑框文本时置为 true，跳过下一次校验
    private boolean textUpdating=false;
    /**
     * This flag is the same open-row marker for the third row.
     */
    boolean butieSelected = false;
    /**
     * stepPrice is the amount the minus and plus buttons move by. It starts at 1.0, but a minus
     * click on a row whose cap is below 1 replaces it, and the new value stays in use for later
     * clicks on every row. currentYouhui holds the last discount passed to updateYouhui.
     */
    private double stepPrice=1.0,currentYouhui=0.0;
    /**
     * totalPrice is the order total before any discount. It stays 0 until setTotalPrice is called.
     */
    private double totalPrice;

    /**
     * 构造方法
     * @param context 上下文
     */
    public OrderConfirmBar(Context context) {
        super(context);
        // Every constructor inflates and wires the same views, so the bar behaves the same whether
        // it is created in code or from XML.
        initViews(context);
    }

    public OrderConfirmBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderConfirmBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化页面控件
     * @param context 上下文
     */
    private void initViews(Context context) {
        // The layout is inflated with this view as its attached root, so the findViewById calls
        // below resolve children of this bar.
        LayoutInflater.from(context).inflate(R.layout.order_bottom_bar,this);

        qContainer = (LinearLayout) findViewById(R.id.ll_q_container);

        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        centerLayout = (LinearLayout) findViewById(R.id.ll_center);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        topRelative = (RelativeLayout) findViewById(R.id.rl_top);
        centerRelative = (RelativeLayout) findViewById(R.id.rl_center);
        bottomRelative = (RelativeLayout) findViewById(R.id.rl_bottom);
        deductText1 = (AppCompatTextView) findViewById(R.id.tv_deduct1);
        deductText2 = (AppCompatTextView) findViewById(R.id.tv_deduct2);
        deductText3 = (AppCompatTextView) findViewById(R.id.tv_deduct3);
        duihuanQText = (AppCompatTextView) findViewById(R.id.tv_duihuan_q);
        tongduiQText = (AppCompatTextView) findViewById(R.id.tv_tongdui_q);
        butieQText = (AppCompatTextView) findViewById(R.id.tv_butie_q);

        duihuanEdit = (EditText) findViewById(R.id.et_duihuan);
        tongduiEdit = (EditText) findViewById(R.id.et_tongdui);
        butieEdit = (EditText) findViewById(R.id.et_butie);
        orderMoneyText = (AppCompatTextView)findViewById(R.id.tv_orderconfirm_money);
        payInfoText = (AppCompatTextView) findViewById(R.id.tvPayInfo);

        duihuanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs only for a non-empty field while the row is open and setData has
                // run. A write made inside this method with textUpdating set fires this method
                // again at once, lands in the else branch and clears the flag, so the programmatic
                // value is never checked a second time.
                if(s.length()!=0&&userInfo!=null&&duihuanSelected&&!textUpdating)
                {
                    double edPrice = parseEditPrice(duihuanEdit);
                    // parseDouble throws out of the listener if duihuanUnionPay is null or not
                    // numeric.
                    double maxPrice = Double.parseDouble(userInfo.duihuanUnionPay);
                    // When both the cap and the typed value are below 1, the field is forced to
                    // the cap. For example, with a cap of 0.5 and a typed value of 0.3, the field
                    // becomes "0.5".
                    if(edPrice<1.0&&maxPrice<1.0)
                    {
                        textUpdating = true;
                        duihuanEdit.setText(String.valueOf(maxPrice));
                        duihuanEdit.setSelection(duihuanEdit.length());
                    }else if(maxPrice>1.0&&edPrice<1.0)
                    {
                        textUpdating = true;
                        duihuanEdit.setText("1");
                        duihuanEdit.setSelection(1);
                    }else if(edPrice<0.0||edPrice>maxPrice)
                    {
                        // textUpdating is not set here, so the nested callback checks the capped
                        // text again and passes it to updateYouhui. For example, with a cap of 20,
                        // typing 25 shows the toast, and the field becomes "20.0" with 20 applied.
                        ToastUtils.showSingle(getContext(),"超过兑换券最大限制:￥"+maxPrice);
                        duihuanEdit.setText(String.valueOf(maxPrice));
                        duihuanEdit.setSelection(duihuanEdit.length());
                    }else
                    {
                        updateYouhui(parseEditPrice(duihuanEdit));
                    }
                    // By this point the field holds the corrected value, so the label shows what
                    // was finally kept.
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(duihuanEdit)));
                }else
                {
                    textUpdating = false;
                }

            }
        });
        tongduiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()!=0&&userInfo!=null&&tongduiSelected&&!textUpdating)
                {
                    double edPrice = parseEditPrice(tongduiEdit);
                    // The second row uses the same clamping steps as the first row, bounded by
                    // integralUnionPay.
                    double maxPrice = Double.parseDouble(userInfo.integralUnionPay);
                    if(edPrice<1.0&&maxPrice<1.0)
                    {
                        textUpdating = true;
                        tongduiEdit.setText(String.valueOf(maxPrice));
                        tongduiEdit.setSelection(tongduiEdit.length());
                    }else if(maxPrice>1.0&&edPrice<1.0)
                    {
                        textUpdating = true;
                        tongduiEdit.setText("1");
                        tongduiEdit.setSelection(1);
                    }else if(edPrice<0.0||edPrice>maxPrice)
                    {
                        ToastUtils.showSingle(getContext(),"超过兑换券最大限制:￥"+maxPrice);
                        tongduiEdit.setText(String.valueOf(maxPrice));
                        tongduiEdit.setSelection(tongduiEdit.length());
                    }else
                    {
                        updateYouhui(parseEditPrice(tongduiEdit));
                    }
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(tongduiEdit)));
                }else
                {
                    textUpdating = false;
                }

            }
        });
        butieEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()!=0&&userInfo!=null&&butieSelected&&!textUpdating)
                {
                    double edPrice = parseEditPrice(butieEdit);
                    // The third row uses the same clamping steps, bounded by duiLianUnionPay.
                    double maxPrice = Double.parseDouble(userInfo.duiLianUnionPay);
                    if(edPrice<1.0&&maxPrice<1.0)
                    {
                        textUpdating = true;
                        butieEdit.setText(String.valueOf(maxPrice));
                        butieEdit.setSelection(butieEdit.length());
                    }else if(maxPrice>1.0&&edPrice<1.0)
                    {
                        textUpdating = true;
                        butieEdit.setText("1");
                        butieEdit.setSelection(1);
                    }else if(edPrice<0.0||edPrice>maxPrice)
                    {
                        ToastUtils.showSingle(getContext(),"超过兑换券最大限制:￥"+maxPrice);
                        butieEdit.setText(String.valueOf(maxPrice));
                        butieEdit.setSelection(butieEdit.length());
                    }else
                    {
                        updateYouhui(parseEditPrice(butieEdit));
                    }
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(butieEdit)));
                }else
                {
                    textUpdating = false;
                }

            }
        });

        reduceButton1 = (AppCompatTextView) findViewById(R.id.tv_reduce1);
        reduceButton2 = (AppCompatTextView) findViewById(R.id.tv_reduce2);
        reduceButton3 = (AppCompatTextView) findViewById(R.id.tv_reduce3);
        addButton1 = (AppCompatTextView)findViewById(R.id.tv_add1);
        addButton2 = (AppCompatTextView)findViewById(R.id.tv_add2);
        addButton3 = (AppCompatTextView)findViewById(R.id.tv_add3);
        // All six buttons and all three checkboxes share this object as their listener, and the
        // handlers tell them apart by view id.
        reduceButton1.setOnClickListener(this);
        reduceButton2.setOnClickListener(this);
        reduceButton3.setOnClickListener(this);
        addButton1.setOnClickListener(this);
        addButton2.setOnClickListener(this);
        addButton3.setOnClickListener(this);
        duihuanCheckBox = (CheckBox) findViewById(R.id.rb_choose_q1);
        tongduiCheckBox = (CheckBox) findViewById(R.id.rb_choose_q2);
        duihuanCheckBoxQ3 = (CheckBox) findViewById(R.id.rb_choose_q3);
        duihuanCheckBox.setOnCheckedChangeListener(this);
        tongduiCheckBox.setOnCheckedChangeListener(this);
        duihuanCheckBoxQ3.setOnCheckedChangeListener(this);
    }


    /**
     * 设置兑换券信息
     * @param bean 兑换券信息
     */
    public void setData(LFUserInfoBean bean){
        // The bean is kept for later use. The watchers, the button handlers and onCheckedChanged
        // all read their caps and minimums from it.
        this.userInfo = bean;

        //用户开通了兑换券功能才显示兑换券信息
        qContainer.setVisibility(bean.openUnionPay == 2 ? View.VISIBLE:View.GONE);
        // Nothing else is filled in unless openUnionPay is 2.
        if(bean.openUnionPay==2) {
            String qStr1 = String.format(getContext().getString(R.string.total_duihuanquan), String.valueOf(bean.totalDuihuan));
            String qStr2 = String.format(getContext().getString(R.string.total_tongduiquan), String.valueOf(bean.totalIntegral));
            String qStr3 = String.format(getContext().getString(R.string.total_butiequan),String.valueOf(bean.totalDuilian));
            // A zero balance is detected only by these three exact spellings, so a value such as
            // "0.000" leaves the row enabled. A matching row is dimmed to 35% alpha and its
            // checkbox is disabled.
            if("0.00".equals(bean.totalDuihuan)||"0.0".equals(bean.totalDuihuan)||"0".equals(bean.totalDuihuan))
            {
                topRelative.setAlpha(0.35F);
                duihuanCheckBox.setEnabled(false);
            }
            duihuanQText.setText(qStr1);
            if("0.00".equals(bean.totalIntegral)||"0.0".equals(bean.totalIntegral)||"0".equals(bean.totalIntegral))
            {
                centerRelative.setAlpha(0.35F);
                tongduiCheckBox.setEnabled(false);
            }
            tongduiQText.setText(qStr2);
            if("0.00".equals(bean.totalDuilian)||"0.0".equals(bean.totalDuilian)||"0".equals(bean.totalDuilian))
            {
                bottomRelative.setAlpha(0.35F);
                duihuanCheckBoxQ3.setEnabled(false);
            }
            butieQText.setText(qStr3);
            deductText1.setText(String.format(getContext().getString(R.string.deduct_money_most), bean.duihuanUnionPay));
            deductText2.setText(String.format(getContext().getString(R.string.deduct_money_most), bean.integralUnionPay));
            deductText3.setText(String.format(getContext().getString(R.string.deduct_money_most),bean.duiLianUnionPay));
            // Each field is prefilled with its row's cap. At this point the rows are normally
            // closed, so the watchers skip these writes.
            duihuanEdit.setText(String.valueOf(bean.duihuanUnionPay));
            // The cursor moves to the end of the prefilled text, or to position 0 when the cap is
            // empty.
            duihuanEdit.setSelection(TextUtils.isEmpty(bean.duihuanUnionPay)?0:bean.duihuanUnionPay.length());
            tongduiEdit.setText(String.valueOf(bean.integralUnionPay));
            tongduiEdit.setSelection(TextUtils.isEmpty(bean.integralUnionPay)?0:bean.integralUnionPay.length());
            butieEdit.setText(String.valueOf(bean.duiLianUnionPay));
            butieEdit.setSelection(TextUtils.isEmpty(bean.duiLianUnionPay)?0:bean.duiLianUnionPay.length());
            // All three totals are parsed before any checkbox changes, so a parse failure leaves
            // every checkbox as it was. Checking a box here fires onCheckedChanged, which applies
            // that row's amount through updateYouhui, so setTotalPrice should be called before
            // setData for the shown total to be right.
            try {
                float d1 = Float.parseFloat(bean.totalDuihuan);
                float t1 = Float.parseFloat(bean.totalIntegral);
                float b1 = Float.parseFloat(bean.totalDuilian);
                if(d1<=0.0&&t1<=0.0&&b1<=0.0)
                {
                    duihuanCheckBox.setChecked(false);
                    tongduiCheckBox.setChecked(false);
                    duihuanCheckBoxQ3.setChecked(false);
                }else
                {
                    // A row with a strictly larger balance than both of the others is pre-checked.
                    if(d1>b1&&d1>t1){
                        duihuanCheckBox.setChecked(true);
                    }else if(b1>d1&&b1>t1){
                        duihuanCheckBoxQ3.setChecked(true);
                    }else if(t1>d1&&t1>b1){
                        tongduiCheckBox.setChecked(true);
                    }else if(t1==d1&&t1==b1||(t1==d1||t1==b1)){
                        tongduiCheckBox.setChecked(true);
                    }else if(d1==b1){
                        duihuanCheckBoxQ3.setChecked(true);
                    }else{
                        duihuanCheckBox.setChecked(true);
                    }

                }
            }catch (NumberFormatException | NullPointerException e)
            {
                // Float.parseFloat throws NumberFormatException for non-numeric text and
                // NullPointerException for null, and either message is shown as a short toast.
                ToastUtils.showShort(getContext(), e.getMessage());
            }

        }

    }

    /**
     * 兑换券编辑框加减事件
     */
    @Override
    public void onClick(View v) {
        // Each case reads userInfo, so setData must have run before any button is clicked.
        switch(v.getId()){
            case R.id.tv_reduce1:
                // When the first row's cap is below 1, minus sets the field to the cap and makes
                // the cap the new stepPrice. For example, a cap of 0.5 gives a field of "0.5" and
                // a step of 0.5 for later clicks.
                if(Double.valueOf(userInfo.duihuanUnionPay)<1.0)
                {
                    stepPrice = Double.valueOf(userInfo.duihuanUnionPay);
                    duihuanEdit.setText(String.valueOf(stepPrice));
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(duihuanEdit)));
                    updateYouhui(parseEditPrice(duihuanEdit));

                    return;
                }
                double curTradePrice1 = parseEditPrice(duihuanEdit);
                curTradePrice1 = NumberFormatUtils.subtractPrecise(curTradePrice1,stepPrice);

                // The first row never goes below 1.0 by subtraction. For example, 1.5 minus a step
                // of 1 gives 0.5, which is raised to 1.0.
                if(curTradePrice1<1.0){
                    curTradePrice1 = 1.0;
                }
                String tempPrice1 = String.valueOf(curTradePrice1);
                // A result under duihuanInitialMoney drops the field to 0. For example, 3 minus 1
                // gives 2, and with a minimum of 5 the field becomes "0".
                if(curTradePrice1>=Double.valueOf(userInfo.duihuanInitialMoney)){
                    duihuanEdit.setText(tempPrice1);
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(duihuanEdit)));
                }else{
                    duihuanEdit.setText(String.valueOf(0));
                    payInfoText.setText(String.format("已优惠￥%s","0"));
                }
                updateYouhui(parseEditPrice(duihuanEdit));
                break;
            case R.id.tv_add1:

                double curAddPrice1 = parseEditPrice(duihuanEdit);
                curAddPrice1 = NumberFormatUtils.addPrecise(curAddPrice1,stepPrice);
                String tempPrice4 = String.valueOf(curAddPrice1);
                // The click is applied only when the total balance covers the cap and the new
                // value stays at or below the cap. Otherwise it does nothing. For example, with a
                // cap of 10, the value 9.5 plus 1 gives 10.5, so the click is ignored.
                if(Double.valueOf(userInfo.totalDuihuan)>=Double.valueOf(userInfo.duihuanUnionPay)&&curAddPrice1<=Double.valueOf(userInfo.duihuanUnionPay)) {
                    duihuanEdit.setText(tempPrice4);
                    duihuanEdit.setSelection(tempPrice4.length());
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(duihuanEdit)));
                    updateYouhui(parseEditPrice(duihuanEdit));
                }

                break;
            case R.id.tv_reduce2:
                if(Double.valueOf(userInfo.integralUnionPay)<1.0)
                {
                    // Unlike the first row, this branch takes stepPrice and the field value from
                    // integralInitialMoney, and there is no 1.0 floor after the subtraction below.
                    stepPrice = Double.valueOf(userInfo.integralInitialMoney);
                    tongduiEdit.setText(String.valueOf(stepPrice));
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(tongduiEdit)));
                    updateYouhui(parseEditPrice(tongduiEdit));
                    return;
                }
                double curTradePrice2 = parseEditPrice(tongduiEdit);
                curTradePrice2 = NumberFormatUtils.subtractPrecise(curTradePrice2,stepPrice);
                String tempPrice2 = String.valueOf(curTradePrice2);
                // A result below integralInitialMoney resets the field and the discount label to
                // 0.
                if(curTradePrice2>=Double.valueOf(userInfo.integralInitialMoney)){
                    tongduiEdit.setText(tempPrice2);
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(tongduiEdit)));
                }else{
                    tongduiEdit.setText(String.valueOf(0));
                    payInfoText.setText(String.format("已优惠￥%s","0"));
                }
                updateYouhui(parseEditPrice(tongduiEdit));
                break;
            case R.id.tv_add2:

                double curAddPrice2 = parseEditPrice(tongduiEdit);
                curAddPrice2 = NumberFormatUtils.addPrecise(curAddPrice2,stepPrice);
                String tempPrice5 = String.valueOf(curAddPrice2);
                // The second row's plus button uses the same rule as the first row's: it is
                // allowed only while the total balance covers integralUnionPay and the new value
                // does not exceed it.
                if(Double.valueOf(userInfo.totalIntegral)>=Double.valueOf(userInfo.integralUnionPay)&&curAddPrice2<=Double.valueOf(userInfo.integralUnionPay)) {
                    tongduiEdit.setText(tempPrice5);
                    tongduiEdit.setSelection(tempPrice5.length());
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(tongduiEdit)));
                    updateYouhui(parseEditPrice(tongduiEdit));
                }


                break;
            case R.id.tv_reduce3:
                if(Double.valueOf(userInfo.duiLianUnionPay)<1.0)
                {
                    // For the third row, the cap-below-1 case uses duiLianInitialMoney as both the
                    // step and the field value.
                    stepPrice = Double.valueOf(userInfo.duiLianInitialMoney);
                    butieEdit.setText(String.valueOf(stepPrice));
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(butieEdit)));
                    updateYouhui(parseEditPrice(butieEdit));
                    return;
                }
                double curTradePrice3 = parseEditPrice(butieEdit);
                curTradePrice3 = NumberFormatUtils.subtractPrecise(curTradePrice3,stepPrice);
                String tempPrice3 = String.valueOf(curTradePrice3);
                if(curTradePrice3>=Double.valueOf(userInfo.duiLianInitialMoney)){
                    butieEdit.setText(tempPrice3);
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(butieEdit)));
                }else{
                    butieEdit.setText(String.valueOf(0));
                    payInfoText.setText(String.format("已优惠￥%s","0"));
                }
                updateYouhui(parseEditPrice(butieEdit));
                break;
            case R.id.tv_add3:

                double curAddPrice3 = parseEditPrice(butieEdit);
                curAddPrice3 = NumberFormatUtils.addPrecise(curAddPrice3,stepPrice);
                String tempPrice6 = String.valueOf(curAddPrice3);
                // This comparison is strict, so plus can never reach the cap exactly. For example,
                // with a cap of 10, the value 9 plus 1 gives 10, and the click is ignored.
                if(Double.valueOf(userInfo.totalDuilian)>=Double.valueOf(userInfo.duiLianUnionPay)&&curAddPrice3<Double.valueOf(userInfo.duiLianUnionPay)) {
                    butieEdit.setText(tempPrice6);
                    butieEdit.setSelection(tempPrice6.length());
                    payInfoText.setText(String.format("已优惠￥%s",parseEditPrice(butieEdit)));
                    updateYouhui(parseEditPrice(butieEdit));
                }
                break;
        }

    }

    /**
     * The method returns the trimmed field text as a double. Empty or unparseable text yields 0.
     * For example, " 12.5 " gives 12.5, and "abc" gives 0 after the stack trace is printed.
     */
    private double parseEditPrice(EditText editText){
        double result = 0;
        String priceEditTextContent = editText.getText().toString().trim();
        if(!priceEditTextContent.equals("")){
            try{
                result = Double.parseDouble(priceEditTextContent);
            }catch(NumberFormatException nfe){
                nfe.printStackTrace();
            }

        }

        return result;
    }

    /**
     * 兑换券切换事件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Opening a row unchecks the other two boxes first. Their own callbacks close those rows
        // and call updateYouhui(0.0), and then this row's updateYouhui runs last, so its amount is
        // the one that stays applied.
        if(buttonView.getId()==R.id.rb_choose_q1)
        {
            if(!duihuanSelected)
            {
               topLayout.setVisibility(VISIBLE);
               tongduiCheckBox.setChecked(false);
               duihuanCheckBoxQ3.setChecked(false);
               duihuanSelected = true;
            }else
            {
                topLayout.setVisibility(GONE);
                duihuanSelected = false;
                // Closing a row restores its field to the cap. Because the row flag is already
                // false, the watcher does not validate this write.
                duihuanEdit.setText(userInfo.duihuanUnionPay);
            }
            payInfoText.setVisibility(duihuanSelected?VISIBLE:GONE);
            updateYouhui(duihuanSelected?parseEditPrice(duihuanEdit):0.0);
            payInfoText.setText(String.format("已优惠￥%s",duihuanSelected?parseEditPrice(duihuanEdit):"0"));
            // An empty cap for the first row is written back into the bean itself as "0.00". Later
            // reads of duihuanUnionPay in the watcher and the button handlers then see that value.
            if(TextUtils.isEmpty(userInfo.duihuanUnionPay)){
                userInfo.duihuanUnionPay = "0.00";
            }
            // The label uses the deduct_money string while the row is open and the
            // deduct_money_most string while it is closed, and it shows the row's cap either way.
            deductText1.setText(String.format(getContext().getString(duihuanSelected?R.string.deduct_money:R.string.deduct_money_most), userInfo.duihuanUnionPay));
        }else if(buttonView.getId()==R.id.rb_choose_q2)
        {
            if(!tongduiSelected)
            {
                centerLayout.setVisibility(VISIBLE);
                duihuanCheckBox.setChecked(false);
                duihuanCheckBoxQ3.setChecked(false);
                tongduiSelected = true;
            }else
            {
                centerLayout.setVisibility(GONE);
                tongduiSelected = false;
                tongduiEdit.setText(userInfo.integralUnionPay);
            }
            payInfoText.setVisibility(tongduiSelected?VISIBLE:GONE);
            updateYouhui(tongduiSelected?parseEditPrice(tongduiEdit):0.0);
            payInfoText.setText(String.format("已优惠￥%s",tongduiSelected?parseEditPrice(tongduiEdit):"0"));
            deductText2.setText(String.format(getContext().getString(tongduiSelected?R.string.deduct_money:R.string.deduct_money_most), userInfo.integralUnionPay));
        }else if(buttonView.getId()==R.id.rb_choose_q3)
        {
            if(!butieSelected)
            {
                bottomLayout.setVisibility(View.VISIBLE);
                duihuanCheckBox.setChecked(false);
                tongduiCheckBox.setChecked(false);
                butieSelected = true;
            }else
            {
                bottomLayout.setVisibility(View.GONE);
                butieSelected = false;
                butieEdit.setText(userInfo.duiLianUnionPay);
            }
            payInfoText.setVisibility(butieSelected?VISIBLE:GONE);
            updateYouhui(butieSelected?parseEditPrice(butieEdit):0.0);
            payInfoText.setText(String.format("已优惠￥%s",butieSelected?parseEditPrice(butieEdit):"0"));
            deductText3.setText(String.format(getContext().getString(butieSelected?R.string.deduct_money:R.string.deduct_money_most), userInfo.duiLianUnionPay));
        }
    }

    /**
     * 获取所选的兑换券
     * @return 兑换券
     */
    public QuanInfo getSelectedQuan(){
        // The checkboxes are read in order, and the first checked box decides the result. If none
        // is checked, a fresh QuanInfo is returned and none of its setters is called.
        QuanInfo quanInfo = new QuanInfo();
        if(duihuanCheckBox.isChecked()){
            quanInfo.setId(6);
            // The amount is the raw field text and is not parsed, so whatever the field shows is
            // what gets sent.
            quanInfo.setAmount(duihuanEdit.getText().toString());
        }else if(tongduiCheckBox.isChecked()){
            quanInfo.setId(3);
            quanInfo.setAmount(tongduiEdit.getText().toString());
        }else if(duihuanCheckBoxQ3.isChecked()){
            quanInfo.setId(4);
            quanInfo.setAmount(butieEdit.getText().toString());
        }

        return quanInfo;
    }

    public void setTotalPrice(double curPrice)
    {
        // Setting the total does not refresh the display. The new total takes effect at the next
        // updateYouhui call.
        this.totalPrice = curPrice;
    }

    public double getCurrentYh()
    {

        // This returns the last discount applied, which is 0.0 after a row is closed.
        return this.currentYouhui;
    }

    public void updateYouhui(double youhuiPrice)
    {
        // The discount is recorded first so that getCurrentYh matches what is displayed. For
        // example, a total of 100 with a discount of 15 passes "85.0" to
        // MoneyFormatter.formatWithCommas.
        currentYouhui = youhuiPrice;
        double lastPrice= NumberFormatUtils.subtractPrecise(totalPrice,youhuiPrice);
        orderMoneyText.setText("￥"+MoneyFormatter.formatWithCommas(Double.toString(lastPrice)));
    }
}
