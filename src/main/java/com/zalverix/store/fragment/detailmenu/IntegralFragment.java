/*
 * Shows a points account screen: four summary figures at the top and, below them, a paged list of
 * point log entries that can be filtered by entry type and by a start and end date. loadData2
 * wires the views and starts three independent StoreApi requests (summary, first list page, type
 * titles), and each request's callback parses the JSON reply and updates the views on the UI
 * thread. The filter header exists twice, an inline copy and a sticky copy, and the scroll
 * listener swaps between them. The copies share one title adapter, and date labels are written to
 * both. The fields pageNum, searchType, startTime and endTime form the list query, and every
 * filter change resets pageNum to 1 before refetching.
 */
package com.zalverix.store.fragment.detailmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonParser;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.adapter.FMTitleAdapter;
import com.zalverix.store.adapter.IntegralAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FMTitleBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MoneyRequestBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.ObServableScrollView;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import com.liaoinstan.springview.container.DefaultFooter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class IntegralFragment extends BaseFragment2 {

    /**
     * ButterKnife fills these fields in onCreateView. Views whose names end in 1 are counterparts
     * of the same-named views without the suffix, and the click and scroll code keeps each pair in
     * step.
     */
    @BindView(R.id.tv_yfbao_bao)
    TextView tvYfbaoBao;
    @BindView(R.id.tv_yfbao_dzh_money)
    TextView tvYfbaoDzhMoney;
    @BindView(R.id.tv_yfbao_add)
    TextView tvYfbaoAdd;
    @BindView(R.id.tv_yfbao_yesterday_add)
    TextView tvYfbaoYesterdayAdd;
    @BindView(R.id.rl_fm_money_bao_income)
    RelativeLayout rlFmMoneyBaoIncome;
    @BindView(R.id.erv_yfbao_account_detail)
    RecyclerView ervYfbaoAccountDetail;
    @BindView(R.id.rlv_fm_incomelist)
    RecyclerView rlvFmIncomelist;
    @BindView(R.id.rlv_fm_incomelist1)
    RecyclerView rlvFmIncomelist1;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.rl_fm_pop)
    RelativeLayout rlFmPop;
    @BindView(R.id.tv_fm_begin_time)
    TextView tvFmBeginTime;
    @BindView(R.id.tv_fm_end_time)
    TextView tvFmEndTime;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.rl_fm_money_bao_income1)
    RelativeLayout rlFmMoneyBaoIncome1;
    @BindView(R.id.rl_fm_pop1)
    RelativeLayout rlFmPop1;
    @BindView(R.id.tv_fm_begin_time1)
    TextView tvFmBeginTime1;
    @BindView(R.id.tv_fm_end_time1)
    TextView tvFmEndTime1;
    @BindView(R.id.tv_income_type1)
    TextView tvIncomeType1;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    
    /**
     * Handle from ButterKnife.bind, released in onDestroyView. After that, the bound view fields
     * must not be touched.
     */
    Unbinder contentUnbinder;
    /**
     * Type entries from the last title response. The item click handler indexes this list by
     * adapter position, so it must stay the same list that was passed to titleAdapter.
     */
    List<FMTitleBean> titles;
    /**
     * One adapter instance backs both title RecyclerViews, so both popups always list the same
     * entries.
     */
    FMTitleAdapter titleAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_integral;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    private IntegralAdapter detailAdapter;
    /**
     * Each callback is created once and reused for every request of its kind, so replies to
     * repeated requests all go through the same object.
     */
    private IntegralInfoCallback infoCallback = new IntegralInfoCallback();
    private IncomeListCallback incomeListCallback = new IncomeListCallback();
    private TitleListCallback titleListCallback = new TitleListCallback();
    private ScrollListener scrollListener = new ScrollListener();

    /**
     * Page to ask for next. It is reset to 1 on any filter change and incremented only after a
     * list reply has been applied. For example, the first load sends 1 and leaves 2, and a
     * load-more then sends 2 and leaves 3.
     */
    private int pageNum = 1;
    /**
     * Reused request object: requestIncomeList overwrites all four query fields before each
     * serialization, so no stale filter value survives.
     */
    private MoneyRequestBean request = new MoneyRequestBean();
    /**
     * The text forms feed the request. The Date forms are kept only so showDatePicker can check a
     * newly picked date against the other end of the range.
     */
    private String startTime = "";
    private Date startDate = null;
    private String endTime = "";
    private Date endDate = null;
    /**
     * Scratch values for the range check in onTimeSelect. They are refilled from the committed
     * dates on every pick.
     */
    private Date pendingStartDate = null;
    private Date pendingEndDate = null;
    /**
     * valueKey of the chosen type entry. It stays empty until the user picks one.
     */
    private String searchType = "";
    /**
     * Bottom of llContent1 in scroll coordinates. It is re-read on each scroll event because the
     * layout height can change as list pages load.
     */
    private int contentBottom;

    @Override
    protected void loadData2() {
        // Only the footer is set. onLoadmore drives paging, and onRefresh does nothing.
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(new RefreshListener());
        scrollview.setScrollViewListener(scrollListener);

        titleAdapter = new FMTitleAdapter(getContext());
        rlvFmIncomelist.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist.setAdapter(titleAdapter);
        rlvFmIncomelist1.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvFmIncomelist1.setAdapter(titleAdapter);

        // The detail list reports that it cannot scroll vertically, so it lays out all its rows
        // inside the ObServableScrollView, and the outer view does the scrolling that the
        // sticky-header logic observes.
        ervYfbaoAccountDetail.setFocusable(false);
        ervYfbaoAccountDetail.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The three requests are independent and may complete in any order, since each callback
        // updates only its own views.
        requestIntegralInfo();
        requestIncomeList();
        requestTitles();

        // Choosing a type restarts paging at 1 and keeps both header labels in sync. It also
        // closes whichever popup is open, since only one of the two can be visible at a time.
        titleAdapter.setOnItemClickListener(new FMTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pageNum = 1;
                searchType = titles.get(position).valueKey;
                tvIncomeType.setText(titles.get(position).name);
                tvIncomeType1.setText(titles.get(position).name);
                showLoadingDialog();
                requestIncomeList();
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                }
                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestIntegralInfo() {
        // Summary request with an empty form body: it takes no parameters.
        FormBody frombody = new FormBody.Builder().build();
        StoreApi.selectYfInteralInfo(frombody, infoCallback);
    }

    private void requestIncomeList() {
        // Copies the current filter state into the shared request. pageNum is sent as a string,
        // and IncomeListCallback decides from pageNum whether to replace or append the rows.
        request.endTime = endTime;
        request.startTime = startTime;
        request.searchType = searchType;
        request.pageNum = String.valueOf(pageNum);
        StoreApi.fetchIntegralLogJson(MyApplication.gson.toJson(request), incomeListCallback);

    }

    private void requestTitles(){
        FormBody frombody = new FormBody.Builder().add("type","3").build();
        StoreApi.fetchAccountTitle(frombody, titleListCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and binding must happen on that returned view before
        // loadData2 touches any bound field.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        contentUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentUnbinder.unbind();
    }

    /**
     * One handler serves both header copies. Tapping the income row toggles its own popup, and
     * tapping the popup background closes it. The date labels open the picker, with the tapped
     * label first and its mirror second; flag 0 edits the start date and 1 the end date.
     */
    @OnClick({R.id.rl_fm_money_bao_income, R.id.tv_fm_begin_time, R.id.tv_fm_end_time, R.id.rl_fm_pop,
            R.id.rl_fm_money_bao_income1, R.id.tv_fm_begin_time1, R.id.tv_fm_end_time1, R.id.rl_fm_pop1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fm_money_bao_income:
                if (rlFmPop.getVisibility() == View.VISIBLE) {
                    rlFmPop.setVisibility(View.GONE);
                } else {
                    if (rlFmPop.getVisibility() == View.GONE) {
                        rlFmPop.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.rl_fm_money_bao_income1:

                if (rlFmPop1.getVisibility() == View.VISIBLE) {
                    rlFmPop1.setVisibility(View.GONE);
                } else {
                    if (rlFmPop1.getVisibility() == View.GONE) {
                        rlFmPop1.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case R.id.tv_fm_begin_time:
                showDatePicker(tvFmBeginTime, tvFmBeginTime1, 0);
                break;
            case R.id.tv_fm_begin_time1:
                showDatePicker(tvFmBeginTime1, tvFmBeginTime, 0);
                break;
            case R.id.tv_fm_end_time:
                showDatePicker(tvFmEndTime, tvFmEndTime1,  1);
                break;
            case R.id.tv_fm_end_time1:
                showDatePicker(tvFmEndTime1, tvFmEndTime,  1);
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
        }
    }

        /**
         * 显示时间选择器
         * 参数 flag 0开始时间  1 结束时间
         */
        private void showDatePicker(TextView tvTime, TextView tvTime1, int flag) {
            //可选范围从1950年起到当前日期为止
            Calendar startDate = Calendar.getInstance();
            // Bounds for the picker's selectable range, ending at the current moment.
            startDate.set(1950, 1, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());

            //确定日历显示的日期，预设为当天日期
            Calendar nowDate = Calendar.getInstance();
            // The picker opens on the date currently shown in the tapped label, or on today when
            // the label is empty. If the text cannot be parsed, the stack trace is printed and
            // nowDate keeps today's date.
            if (TextUtils.isEmpty(tvTime.getText())) {

                //确定日历显示的日期，预设为当天日期
                nowDate.setTime(new Date());
            } else {
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    nowDate.setTime(sdf.parse(tvTime.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Builds the candidate range from the committed dates with the edited end
                    // replaced. The range check runs only when both ends are known. For example,
                    // with no end date set yet, any start date is accepted at once.
                    pendingStartDate = IntegralFragment.this.startDate;
                    pendingEndDate = IntegralFragment.this.endDate;
                    if (flag == 0) {
                        pendingStartDate = date;
                    } else {
                        pendingEndDate = date;
                    }
                    if (pendingStartDate != null && pendingEndDate != null) {
                        // When StringUtils.isValidRange rejects the pair, only the toast is shown:
                        // the labels, committed dates and request fields all keep their old
                        // values.
                        if (StringUtils.isValidRange(pendingStartDate, pendingEndDate)) {
                            // Both mirrored labels get the same yyyy-MM-dd text, and that text,
                            // not the Date, becomes startTime or endTime for the request.
                            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                            tvTime1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                            if (flag == 0) {
                                IntegralFragment.this.startDate = pendingStartDate;
                                startTime = tvTime.getText().toString().trim();
                                showLoadingDialog();
                                pageNum = 1;
                                requestIncomeList();
                            } else {
                                IntegralFragment.this.endDate = pendingEndDate;
                                endTime = tvTime.getText().toString().trim();
                                showLoadingDialog();
                                pageNum = 1;
                                requestIncomeList();
                            }
                        } else {
                            ToastUtils.showShort(getContext(), "开始日期不能大于结束日期！");
                        }
                    } else {
                        // With one end still unset, the pick is committed with no check, and
                        // paging restarts at page 1 just as in the checked branch.
                        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        tvTime1.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        if (flag == 0) {
                            IntegralFragment.this.startDate = date;
                            startTime = tvTime.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestIncomeList();
                        } else {
                            IntegralFragment.this.endDate = date;
                            endTime = tvTime.getText().toString().trim();
                            showLoadingDialog();
                            pageNum = 1;
                            requestIncomeList();
                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(startDate, endDate).build();

            pvTime.setDate(nowDate);
            pvTime.show();
        }
        private class TitleContentCallback implements ResultCallback {
            private String title;
            public TitleContentCallback(String title){
                this.title = title;
            }

            @Override
            public void onResult2(String errCode, String msg, final String data) {

                if (data != null && !"".equals(data) && !"[]".equals(data) && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            String strContent = new JsonParser().parse(data).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();
                            TitleBrowseActivity.start(getActivity(), strContent,title);
                        }
                    });
                }
            }
            @Override
            public void onResult3(final String errCode, final String msg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShort(getActivity(), msg);
                    }
                });
            }
        }

    /**
     * Applies list replies. Parsing runs on the calling thread, while the adapter is changed only
     * inside runOnUiThread.
     */
    private class IncomeListCallback implements ResultCallback {


        @Override
        public void onResult2(String errCode, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if(getActivity() != null){
                    // The parsed page is also kept in integralBean, where onLoadmore reads
                    // hasNextPage from the most recent reply.
                    final IntegralBean bean = integralBean = gson.fromJson(data, IntegralBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // On page 1 a fresh adapter replaces the old one, so rows from an
                            // earlier filter disappear; later pages are appended to the existing
                            // adapter.
                            if (pageNum == 1) {
                                detailAdapter = new IntegralAdapter(getContext());
                                ervYfbaoAccountDetail.setAdapter(detailAdapter);
                                detailAdapter.setIntegralList(bean.list);
                            } else {
                                detailAdapter.appendIntegralList(bean.list);
                            }
                            // pageNum advances only here, after a reply has been applied, so a
                            // failed request leaves the same page to be asked for again.
                            pageNum++;
                        }
                    });
                }

            }
        }

        /**
         * Error path: hides the loading dialog and shows the server's message. The list and
         * pageNum are left unchanged.
         */
        @Override
        public void onResult3(final String code, final String desc) {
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
     * Most recent list page, or null until the first list reply arrives. onLoadmore treats null as
     * "nothing loaded yet".
     */
    private IntegralBean integralBean;
    class TitleListCallback implements ResultCallback {

        private TitleListCallback() {}

        @Override
        public void onResult2(String code, String desc, final String data) {
            // Replaces the shared title list and refreshes titleAdapter, which updates both popups
            // at once.
            if (!TextUtils.isEmpty(data)) {
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 再次投递到主线程后解析标题列表
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    titles = JsonUtils.jsonToList(data, FMTitleBean.class);
                                    titleAdapter.setTitles(titles);
                                }
                            });
                        }
                    });
                }
            }
        }

        /**
         * Error path for the title request: hides the dialog and shows the message, and titles
         * keeps its previous value.
         */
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
     * Fills the four summary labels. Each value goes through MoneyFormatter.formatWithCommas
     * before display.
     */
    private class IntegralInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String errCode, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // Parsed on the UI thread because the parse and the label updates
                            // share one Runnable.
                            IntegralInfoBean baoBean = gson.fromJson(data, IntegralInfoBean.class);
                            tvYfbaoBao.setText(MoneyFormatter.formatWithCommas(baoBean.nowIntegral));
                            tvYfbaoDzhMoney.setText(MoneyFormatter.formatWithCommas(baoBean.sumInto));
                            tvYfbaoAdd.setText(MoneyFormatter.formatWithCommas(baoBean.todayNewAdd));
                            tvYfbaoYesterdayAdd.setText(MoneyFormatter.formatWithCommas(baoBean.ageNewAdd));
                        }
                    });
                }

            }
        }

        @Override
        public void onResult3(final String code, final String desc) {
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

    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {

        }

        /**
         * Load-more pulls the next page only if the last reply reported hasNextPage. If no list
         * reply has arrived yet, all three initial requests are sent again. The footer is finished
         * in every branch so it does not stay in its loading state.
         */
        @Override
        public void onLoadmore() {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (integralBean != null) {
                        if (integralBean.hasNextPage) {
                            springAttentionView.onFinishFreshAndLoad();
                            // No loading dialog here: the footer stands in as the progress
                            // indicator for this request.
                            requestIncomeList();
                        } else {
                            springAttentionView.onFinishFreshAndLoad();
                            ToastUtils.showShort(getContext(), "没有更多了！");
                        }
                    } else {
                        springAttentionView.onFinishFreshAndLoad();
                        requestIntegralInfo();
                        requestIncomeList();
                        requestTitles();
                    }
                }
            });
        }
    }
        /**
         * Makes the sticky header copy follow the scroll position. When the content scrolls past
         * llContent1's bottom, llContent2 is shown and an open popup moves to the sticky copy, and
         * scrolling back reverses this.
         */
        private class ScrollListener implements ObServableScrollView.ScrollViewListener{

            @Override
            public void onScrollChanged(ObServableScrollView scrollView, final int x, final int y, int oldx, int oldy) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentBottom = llContent1.getBottom();
                        // For example, if llContent1's bottom is 600 and y is 650, the sticky copy
                        // appears and an open rlFmPop is swapped for rlFmPop1. At y = 500 the copy
                        // hides again and rlFmPop1 hands back to rlFmPop.
                        if (y >= contentBottom) {

                            llContent2.setVisibility(View.VISIBLE);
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
}
