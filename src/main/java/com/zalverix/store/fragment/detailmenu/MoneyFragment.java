/*
 * Shows an account's money figures and a paged, filterable log of account entries, and opens the
 * transfer and cash-out screens. loadData2 wires the views and fires three requests in parallel:
 * balance figures, the list of income types, and the first page of the log. Log requests are built
 * from shared filter state (type key, begin and end dates, page number). Changing any filter
 * resets the page to 1 and reloads, while pull-up loading asks for the next page. Two copies of
 * the filter bar exist, an in-content one and a sticky one shown once it scrolls out of view;
 * every filter change updates both so they always match. Responses arrive on a network thread and
 * are applied on the UI thread, and only the newest log response is shown.
 */
package com.zalverix.store.fragment.detailmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.CashierBankActivity;
import com.zalverix.store.activity.transfer.TransferActivity;
import com.zalverix.store.adapter.FMTitleAdapter;
import com.zalverix.store.adapter.MoneyDetailAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FMTitleBean;
import com.zalverix.store.bean.MoneyBean;
import com.zalverix.store.bean.MoneyRequestBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.CustomExpandableListView;
import com.zalverix.store.widget.ObServableScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

public class MoneyFragment extends BaseFragment2 {
    Unbinder contentUnbinder;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfmoney_pay)
    TextView tvYfmoneyPay;
    @BindView(R.id.tv_yfmoney_deposit)
    TextView tvYfmoneyDeposit;

    /**
     * Raw balance string from the last balance response; the cash-out button reads it, and "0"
     * until then makes that button show the nothing-to-cash toast.
     */
    private String moneyBalance = "0";

    private MoneyInfoCallback moneyInfoCallback = new MoneyInfoCallback();
    private TitleListCallback titleListCallback = new TitleListCallback();
    private AccountDetailCallback accountDetailCallback = new AccountDetailCallback();

    /**
     * Page number sent with the next log request. Reset to 1 on every filter change and advanced
     * only when a current response is applied.
     */
    private int pageNum = 1;
    /**
     * Incremented for each log request and stamped into its callback, so a response can tell
     * whether a newer request has since been sent.
     */
    private int detailRequestSeq = 0;
    /**
     * One request object is reused and overwritten field by field before each log request is
     * serialized.
     */
    private MoneyRequestBean requestBean = new MoneyRequestBean();
    List<FMTitleBean> fmTitles;
    /**
     * Formatted begin date sent as startTime; beginDate holds the same day as a Date for the range
     * check.
     */
    private String beginTimeText = "";
    private Date beginDate = null;
    private String endTimeText = "";
    private Date endDate = null;
    /**
     * Candidate range built while a picked date is validated; it is copied into beginDate or
     * endDate only when accepted.
     */
    private Date pickedBeginDate = null;
    private Date pickedEndDate = null;
    /**
     * Income type filter sent as searchType; starts empty and is replaced by the chosen title's
     * valueKey.
     */
    private String incomeTypeKey = "";
    private int llContent1Bottom;
    private ScrollChangeListener scrollListener = new ScrollChangeListener();
    FMTitleAdapter incomeTypeAdapter;
    @BindView(R.id.erv_yfbao_account_detail)
    CustomExpandableListView ervYfbaoAccountDetail;

    private MoneyDetailAdapter accountDetailAdapter;
    private YFMoneyListBean yfMoneyList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_money;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Setup hook run by the base fragment. Listeners and adapters are attached before the three
     * loads start, so early responses find the views ready.
     */
    @Override
    protected void loadData2() {
        // One loading dialog covers all three requests; the first callback to finish hides it.
        showLoadingDialog();
        // Only a footer is set, so pull-up for more pages is the main gesture; pull-down refresh
        // just ends its animation.
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new RefreshLoadListener());
        scrollview.setScrollViewListener(scrollListener);
        incomeTypeAdapter = new FMTitleAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(incomeTypeAdapter);
        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both income type lists share one adapter, so either popup shows the same titles and one
        // click listener serves both.
        rlvFmIncomelist1.setAdapter(incomeTypeAdapter);
        ervYfbaoAccountDetail.setFocusable(false);
        incomeTypeAdapter.setOnItemClickListener(new FMTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new type filter starts the log from page 1, so the response replaces the list
                // instead of appending.
                pageNum = 1;
                // Position indexes fmTitles, the same list handed to the adapter, so the clicked
                // row and its key line up.
                incomeTypeKey = fmTitles.get(position).valueKey;
                tvIncomeType.setText(fmTitles.get(position).name);
                tvIncomeType1.setText(fmTitles.get(position).name);
                showLoadingDialog();
                loadAccountDetails();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
            }
        });
        loadMoneyBalance();
        loadAccountDetails();
        loadIncomeTypes();
    }

    /**
     * EventBus handler; only the matching string reloads balance and first log page, leaving the
     * type list and filters as they are.
     */
    @Subscribe
    public void onEvent(String str) {
        if ("refreshfinancialmanager".equals(str)) {
            pageNum = 1;
            loadMoneyBalance();
            loadAccountDetails();
        }
    }

    /**
     * The type value is sent as-is; the response is parsed into FMTitleBean rows by
     * TitleListCallback.
     */
    private void loadIncomeTypes() {
        FormBody params = new FormBody.Builder()
                .add("type", "2")
                .build();
        StoreApi.fetchAccountTitle(params, titleListCallback);
    }

    private void loadMoneyBalance() {
        FormBody params = new FormBody.Builder()
                .build();
        StoreApi.fetchYfMoneyInfo(params, moneyInfoCallback);
    }

    /**
     * Copies the current filters into requestBean and sends it as JSON. The pre-increment means
     * the first request carries sequence 1, and each later call makes all earlier callbacks stale.
     */
    private void loadAccountDetails() {
        requestBean.endTime = endTimeText;
        requestBean.startTime = beginTimeText;
        requestBean.searchType = incomeTypeKey;
        requestBean.pageNum = String.valueOf(pageNum);
        StoreApi.fetchYfMoneyLogJson(MyApplication.gson.toJson(requestBean), new AccountDetailCallback(++detailRequestSeq));
    }


    /**
     * Binds the annotated fields to the view returned by the base class, so they exist before
     * loadData2 uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base teardown; the binder is created in onCreateView.
        contentUnbinder.unbind();
    }

    @OnClick({R.id.rl_fm_money_bao_income, R.id.rl_fm_money_bao_income1, R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.rl_fm_pop, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.rl_fm_pop1, R.id.tv_yfmoney_pay, R.id.tv_yfmoney_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yfmoney_pay:
                openActivity(TransferActivity.class);
                break;
            case R.id.tv_yfmoney_deposit:
                // An empty balance string ignores the tap. Otherwise a balance of "12.5" opens the
                // cash-out screen with type "2" and money "12.5", while "0" only shows a toast.
                if (!"".equals(moneyBalance)) {
                    if (Double.parseDouble(moneyBalance) > 0) {
                        Intent intent = new Intent(getContext(), CashierBankActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("money", moneyBalance);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(getContext(), "暂无可兑现数量！");
                    }
                }
                break;
            case R.id.rl_fm_pop:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_fm_pop1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
                break;
            // Toggles the popup between shown and hidden; any other visibility state is left
            // unchanged.
            case R.id.rl_fm_money_bao_income:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                } else if (rlFmPop.getVisibility() == View.GONE) {
                    rlFmPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_fm_money_bao_income1:
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                } else if (rlFmPop1.getVisibility() == View.GONE) {
                    rlFmPop1.setVisibility(View.VISIBLE);
                }
                break;
            // flag 0 edits the begin date and flag 1 the end date; the second view is the twin
            // that must show the same text.
            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime, tvFmBeginTime1, 0);
                break;
            case R.id.tv_fm_begin_time1:
                showDatePicker(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, tvFmEndTime1, 1);
                break;
            case R.id.tv_fm_end_time1:
                showDatePicker(tvFmEndTime1, tvFmEndTime, 1);
                break;
        }
    }

    /**
     * Opens a year-month-day picker starting at the date already shown in tvTime. An accepted pick
     * writes both twin views, stores the date and reloads the log from page 1.
     */
    private void showDatePicker(final TextView tvTime, final TextView tvTime1, final int flag) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 1, 1);
        // This local shadows the endDate field, which is why the listener below reaches the field
        // through MoneyFragment.this.
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        Calendar nowDate = Calendar.getInstance();
        // An empty field starts the picker at today; unparsable text leaves nowDate at today as
        // well, because the catch only logs.
        if (TextUtils.isEmpty(tvTime.getText())) {
            nowDate.setTime(new Date());
        } else {
            try {
                nowDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tvTime.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Starts from the stored range and swaps in the picked end. Example: end already
                // set and a begin is picked, so both are non-null and the range is checked before
                // anything is saved.
                pickedBeginDate = beginDate;
                pickedEndDate = MoneyFragment.this.endDate;
                if (flag == 0) {
                    pickedBeginDate = date;
                } else {
                    pickedEndDate = date;
                }
                if (pickedBeginDate != null && pickedEndDate != null) {
                    // On a rejected range only the toast shows; the text views, stored dates and
                    // log stay unchanged.
                    if (!StringUtils.isDateRangeValid(pickedBeginDate, pickedEndDate)) {
                        ToastUtils.showShort(getContext(), "开始日期不能大于结束日期！");
                    } else {
                        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        tvTime1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (flag == 0) {
                            beginDate = pickedBeginDate;
                            beginTimeText = tvTime.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadAccountDetails();
                        } else {
                            MoneyFragment.this.endDate = pickedEndDate;
                            endTimeText = tvTime.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            loadAccountDetails();
                        }
                    }
                } else {
                    tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    tvTime1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    if (flag == 0) {
                        beginDate = date;
                        beginTimeText = tvTime.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadAccountDetails();
                    } else {
                        MoneyFragment.this.endDate = date;
                        endTimeText = tvTime.getText().toString().trim();
                        showLoadingDialog();
                        pageNum = 1;
                        loadAccountDetails();
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.setDate(nowDate);
        pvTime.show();
    }


    /**
     * Pull-to-refresh listener. Refresh only stops the animation, and load-more either fetches the
     * next page or, if no log has loaded yet, retries every initial request.
     */
    private class RefreshLoadListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            springAttentionView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springAttentionView.onFinishFreshAndLoad();
                    if (yfMoneyList != null) {
                        // hasNextPage comes from the last applied log response, and pageNum was
                        // already advanced past that page, so this fetches the following page.
                        if (yfMoneyList.hasNextPage) {
                            showLoadingDialog();
                            loadAccountDetails();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShort(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        loadMoneyBalance();
                        loadAccountDetails();
                        loadIncomeTypes();
                    }
                }
            });
        }
    }

    /**
     * Drives the sticky filter bar: once the scroll offset reaches the bottom of the in-content
     * bar, the copy is shown and an open popup moves to it.
     */
    private class ScrollChangeListener implements ObServableScrollView.ScrollViewListener {

        @Override
        public void onScrollChanged(ObServableScrollView scrollView,
                                    int x, final int y, int oldx, int oldy) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Read on every scroll event instead of cached, since the bar's position
                    // changes as content above it loads.
                    llContent1Bottom = llContent1.getBottom();
                    // Example: bar bottom 350 and offset 400 shows the sticky copy; scrolling back
                    // to 300 hides it again.
                    if (y >= llContent1Bottom) {
                        llContent2.setVisibility(View.VISIBLE);
                        // Moves an open popup across, so the list stays visible on whichever bar
                        // is on screen.
                        if (rlFmPop.getVisibility() == View.VISIBLE) {
                            rlFmPop.setVisibility(View.GONE);
                            rlFmPop1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llContent2.setVisibility(View.GONE);
                        if (rlFmPop1.getVisibility() == View.VISIBLE) {
                            rlFmPop1.setVisibility(View.GONE);
                            rlFmPop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the income type popups from the title list response and shows the error text on
     * failure.
     */
    class TitleListCallback implements ResultCallback {

        private TitleListCallback() {
        }

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            // Empty data or a detached fragment ends the call with no change to the screen.
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                // Stored in fmTitles as well as handed to the adapter, because the
                                // item click listener reads keys and names from this list.
                                fmTitles = JsonUtils.parseList(data, FMTitleBean.class);
                                incomeTypeAdapter.setTitles(fmTitles);
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }

    /**
     * Applies the balance response: four comma-formatted amounts on screen and the raw balance
     * kept for the cash-out check.
     */
    private class MoneyInfoCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parsed on the calling thread; only the view updates are posted to the UI thread.
                final MoneyBean moneyBean = gson.fromJson(data, MoneyBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        moneyBalance = moneyBean.money;
                        tvYfbaoBao.setText(MoneyFormatter.formatWithCommas(moneyBean.money));
                        tvYfbaoDzhMoney.setText(MoneyFormatter.formatWithCommas(moneyBean.intoMoney));
                        tvYfbaoAdd.setText(MoneyFormatter.formatWithCommas(moneyBean.todayMoney));
                        tvYfbaoYesterdayAdd.setText(MoneyFormatter.formatWithCommas(moneyBean.agoMoney));
                    }
                });

            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }

    /**
     * Applies a log response: page 1 replaces the list and scrolls to the top, later pages are
     * appended, and responses from superseded requests are dropped.
     */
    private class AccountDetailCallback implements ResultCallback {

        /**
         * Sequence number this callback was created with, compared against detailRequestSeq when
         * its response arrives.
         */
        private final int requestSeq;

        /**
         * Sequence 0 never matches once any log load has run, since the first load already raises
         * the counter to 1.
         */
        AccountDetailCallback() {
            this(0);
        }

        AccountDetailCallback(int requestSeq) {
            this.requestSeq = requestSeq;
        }

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // The parsed list is kept in a field because onLoadmore reads hasNextPage from it
                // to decide whether another page exists. Only the newest request is shown.
                final YFMoneyListBean result = gson.fromJson(data, YFMoneyListBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestSeq != detailRequestSeq) {
                            return;
                        }
                        yfMoneyList = result;
                        hideLoadingDialog();

                        // pageNum still holds the page this response answered, because it is
                        // advanced only at the end of this block.
                        if (pageNum == 1) {
                            scrollview.scrollTo(0, 0);
                            accountDetailAdapter = new MoneyDetailAdapter(getActivity(), ervYfbaoAccountDetail, yfMoneyList);
                            ervYfbaoAccountDetail.setAdapter(accountDetailAdapter);
                            int groupCount = yfMoneyList.list.size();
                        } else {
                            accountDetailAdapter.appendData(yfMoneyList);
                        }

                        // Set again on every applied response, so a new adapter created for page 1
                        // also gets the expand and collapse toggle.
                        accountDetailAdapter.setGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {
                                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                                if (!groupExpanded) {
                                    ervYfbaoAccountDetail.expandGroup(groupPosition);
                                } else {
                                    ervYfbaoAccountDetail.collapseGroup(groupPosition);
                                }

                                return false;
                            }
                        });
                        // Advanced only after an applied response, so a failed or dropped request
                        // leaves the same page to be asked for again.
                        pageNum++;
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // A failure also ends a pending pull-up animation, which a success does not do
                    // here.
                    springAttentionView.onFinishFreshAndLoad();
                    ToastUtils.showShort(getContext(), desc);
                }
            });
        }
    }
}
