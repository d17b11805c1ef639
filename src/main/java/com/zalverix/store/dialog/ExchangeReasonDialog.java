/*
 * Shows a vertical list of exchange or return reasons with dividers between rows. The adapter is
 * created and bound in initViews during the base constructor and exposed as a public field, so
 * callers can feed it data and listen to it. The optional TextView passed to the constructor is
 * kept in the public exchangeInput field.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.ExchangeAdapter;
import com.zalverix.store.bean.ExchangeContentBean;

import java.util.List;

/**
 *@description: 退换原因模版
 **/

public class ExchangeReasonDialog extends BaseDialog {
    private RecyclerView reasonList;
    /**
     * Created in initViews, so it exists as soon as construction finishes; nothing in this class
     * gives it items.
     */
    public ExchangeAdapter reasonAdapter;
    private List<ExchangeContentBean> reasons;
    private ExchangeContentBean selectedReason;
    public TextView exchangeInput;

    public ExchangeReasonDialog(@NonNull Context context) {
        super(context);
    }
    public ExchangeReasonDialog(@NonNull Context context,TextView etExchange, @StyleRes int themeResId) {
        super(context, themeResId);
        // Assigned after the base constructor has run, so initViews cannot use it.
        this.exchangeInput = etExchange;
    }
    public ExchangeReasonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews(View view, Context context) {
        reasonAdapter=new ExchangeAdapter(context);

        reasonList = (RecyclerView) view.findViewById(R.id.rv_dia_exchange_reason);
        reasonList.setLayoutManager(new LinearLayoutManager(getContext()));
        reasonList.addItemDecoration( new DividerItemDecoration(context ,DividerItemDecoration.VERTICAL));
        reasonList.setAdapter(reasonAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_reason;
    }

    @Override
    public void onDialogReady() {

    }
}
