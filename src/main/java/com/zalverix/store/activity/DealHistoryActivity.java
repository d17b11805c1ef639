/*
 * Lists the history entries of one after-sales request. The request arrives as the serializable
 * "datas" extra, and its orderReturnHistoryVoList is handed to an AfterSalesDealHistoryAdapter in
 * a vertical RecyclerView. The back row closes the screen.
 */
package com.zalverix.store.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.adapter.AfterSalesDealHistoryAdapter;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;

public class DealHistoryActivity extends MyBaseActivity {


    @BindView(R.id.rlv_deal_history)
    RecyclerView rlvDealHistory;


    private AppOrderReturnsDetailVoBean returnsDetail;


    private AfterSalesDealHistoryAdapter adapter = null;


    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_deal_history;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_history;
    }

    @Override
    protected void initData() {

        //获取传递过来的参数
        returnsDetail = (AppOrderReturnsDetailVoBean) getIntent().getSerializableExtra("datas");


        // canScrollVertically returning true is the same as the default for a vertical
        // LinearLayoutManager.
        rlvDealHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter = new AfterSalesDealHistoryAdapter(R.layout.after_sales_item_deal_history);
        rlvDealHistory.setAdapter(adapter);

        // The list shown is exactly the one carried in the intent; nothing is fetched from the
        // network.
        adapter.setNewData(returnsDetail.orderReturnHistoryVoList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills rlvDealHistory and the back-row listener only after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }

}
