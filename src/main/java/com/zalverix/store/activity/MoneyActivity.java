/*
 * Shows an account's balance with totals in and out, plus a paged list of account records, and
 * starts a cash-out flow when the balance is positive. initData sends the balance request and the
 * first page of records together behind one loading indicator. Each callback switches to the UI
 * thread and hides the indicator when it handles a response. pageNum is shared by pull-to-refresh,
 * load-more and the record callback: refresh resets it to 1, each successful page advances it, and
 * page 1 rebuilds the adapter while later pages append. A posted paysuccess string repeats the
 * full load.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.YunfuMoneyAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.utils.MoneyFormatter;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

public class MoneyActivity extends MyBaseActivity {
    @BindView(R.id.rl_yfmoney_back)
    RelativeLayout rlYfmoneyBack;
    @BindView(R.id.tv_yfmoney_money)
    TextView tvYfmoneyMoney;
    @BindView(R.id.tv_yfmoney_in_money)
    TextView tvYfmoneyInMoney;
    @BindView(R.id.tv_yfmoney_out_money)
    TextView tvYfmoneyOutMoney;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;
    @BindView(R.id.ll_yfmoney_deposit_explain)
    LinearLayout llYfmoneyDepositExplain;
    @BindView(R.id.erv_yfmoney_account_detail)
    PullLoadMoreRecyclerView ervYfmoneyAccountDetail;
    @BindView(R.id.ll_yunfubao_main)
    LinearLayout llYunfubaoMain;

    /**
     * Last parsed page of records, holding only that page rather than the whole list.
     */
    private YFMoneyListBean recordList;
    private YunfuMoneyAdapter recordAdapter;

    private RecordListCallback recordListCallback = new RecordListCallback();
    private BalanceCallback balanceCallback = new BalanceCallback();

    /**
     * Next page to request; when it is 1, the next record response rebuilds the adapter.
     */
    private int pageNum = 1;
    /**
     * Balance text from the last successful balance response; empty until then, which makes the
     * cash-out click do nothing.
     */
    private String balance = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yunfumoney;
    }

    @Override
    protected int getActionBarLayoutId() {
        return 0;
    }


    @Override
    protected void initData() {
        ervYfmoneyAccountDetail.setLinearLayout();
        ervYfmoneyAccountDetail.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        showLoading2();
        requestBalance();
        requestRecords();
        // Load-more sends the current pageNum, which the record callback has already advanced; a
        // failed load leaves it unchanged, so the next attempt asks for the same page.
        ervYfmoneyAccountDetail.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestRecords();
            }

            @Override
            public void onLoadMore() {
                requestRecords();
            }
        });
    }
    /**
     * 获取余额及收支汇总
     */
    private void requestBalance() {
        FormBody params = new FormBody.Builder()
                .build();
        StoreApi.fetchYfMoneyInfo(params, balanceCallback);
    }

    /**
     * 分页加载明细列表
     */
    private void requestRecords() {
        FormBody params = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .build();
        // The response is handled in recordListCallback, which reads pageNum when it runs, not the
        // value sent here.
        StoreApi.fetchYfMoneyLog(params, recordListCallback);
    }

    @OnClick({R.id.rl_yfmoney_back, R.id.tv_yfmoney_deposit, R.id.ll_yfmoney_deposit_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yfmoney_deposit_explain://查看兑现说明
                FormBody params = new FormBody.Builder()
                        .add("type", "9")
                        .build();
                // The callback opens the returned content under the given title.
                StoreApi.fetchHelpForm(params, new ContentCallback("兑现说明"));
                break;
            case R.id.rl_yfmoney_back:
                finish();
                break;
            case R.id.tv_yfmoney_deposit: // 兑现
                // Before the first balance response the click is ignored; afterwards a balance of
                // zero or less shows a toast instead of opening the cashier screen.
                if (!"".equals(balance)) {
                    if (Double.parseDouble(balance) > 0) {
                        Intent intent = new Intent(this, CashierBankActivity.class);

                        // The cashier screen receives the type and the unformatted balance as
                        // string extras.
                        intent.putExtra("type", "2");
                        intent.putExtra("money", balance);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(this, "暂无可兑现金额！");
                    }
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * With no thread mode given, EventBus delivers this on the posting thread; any string other
     * than paysuccess is ignored.
     */
    @Subscribe
    public void onEvent(String arr) {
        if ("paysuccess".equals(arr)) {
            showLoading2();
            // Resetting to page 1 makes the record response replace the list instead of appending
            // to it.
            pageNum = 1;
            requestBalance();
            requestRecords();
        }
    }
    private class BalanceCallback implements ResultCallback {

        @Override
        public void onResult2(String statusCode, String message, String result) {
            if (!TextUtils.isEmpty(result)) {
                // Parsed before switching threads; the money, sumInto and sumOut members are then
                // read as strings.
                final JsonObject infocode = new JsonParser().parse(result).getAsJsonObject();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Stored unformatted so the cash-out click can parse it as a double; only
                        // the displayed text goes through formatWithCommas.
                        balance = infocode.get("money").getAsString();
                        tvYfmoneyMoney.setText(MoneyFormatter.formatWithCommas(balance));
                        tvYfmoneyInMoney.setText(MoneyFormatter.formatWithCommas(infocode.get("sumInto").getAsString()));
                        tvYfmoneyOutMoney.setText(MoneyFormatter.formatWithCommas(infocode.get("sumOut").getAsString()));
                    }
                });
            }
        }

        @Override
        public void onResult3(String statusCode, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), message);
                }
            });
        }
    }

    private class RecordListCallback implements ResultCallback {

        @Override
        public void onResult2(String statusCode, String message, String result) {
            if (!TextUtils.isEmpty(result)) {
                // Uses the inherited gson to map the whole response onto YFMoneyListBean.
                final YFMoneyListBean parsedList = gson.fromJson(result, YFMoneyListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordList = parsedList;
                        hideLoading2();
                        // Page 1, whether from the first load, a refresh or a payment event, gets
                        // a fresh adapter, dropping the old rows.
                        if (pageNum == 1) {
                            recordAdapter = new YunfuMoneyAdapter(MoneyActivity.this);
                            ervYfmoneyAccountDetail.setAdapter(recordAdapter);
                            recordAdapter.replaceRecords(recordList.list);
                        } else {
                            recordAdapter.appendRecords(recordList.list);
                        }
                        // Load-more stays enabled only while the server reports another page.
                        if (recordList.hasNextPage) {
                            ervYfmoneyAccountDetail.setPushRefreshEnable(true);
                        } else {
                            ervYfmoneyAccountDetail.setPushRefreshEnable(false);
                        }
                        // Advanced only after a page is shown, so the next load-more asks for the
                        // following one; for example, once page 1 is displayed, pageNum is 2.
                        pageNum++;
                        ervYfmoneyAccountDetail.setPullLoadMoreCompleted();
                    }
                });
            }
        }

        @Override
        public void onResult3(String statusCode, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // Ends the pull or load-more animation without moving pageNum, so a retry asks
                    // for the same page again.
                    ervYfmoneyAccountDetail.setPullLoadMoreCompleted();
                    ToastUtils.showShort(getBaseContext(), message);
                }
            });
        }
    }


    private class ContentCallback implements ResultCallback {
        private String title;

        public ContentCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String statusCode, String message, final String result) {
            if (result != null && !"".equals(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Expects a JSON array and shows the content string of its first element.
                        String strContent = new JsonParser().parse(result).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();
                        TitleBrowseActivity.start(ContentCallback.this.getOuterActivity(), strContent, title);
                    }
                });
            }
        }

        @Override
        public void onResult3(String statusCode, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), message);
                }
            });
        }

        /**
         * Supplies the enclosing activity as the context for starting TitleBrowseActivity.
         */
        final MoneyActivity getOuterActivity() {
            return MoneyActivity.this;
        }
    }
}
