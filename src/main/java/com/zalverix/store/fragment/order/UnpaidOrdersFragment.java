/*
 * Lists unpaid orders through UnpaidOrderPresenter, in pages of 10, into a GeneralOrderAdapter3.
 * Its rcvList, springView and layoutNoData fields are filled by UnpaidOrdersFragment_ViewBinding.
 * initData builds the list and SpringView, then loads page 1. Refresh and OrderChangedEvent reload
 * page 1, and load-more advances currentPage while the last page reports hasNextPage. showOrders
 * keeps an accumulated orderList and hands it to the adapter.
 */
package com.zalverix.store.fragment.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.model.OrderChangedEvent;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.GeneralOrderAdapter3;
import com.zalverix.store.bean.UnpaidOrderAllPageBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.fragment.BaseFragment;
import com.zalverix.store.contract2.UnpaidOrderContract;
import com.zalverix.store.presenter.UnpaidOrderPresenter;
import com.zalverix.store.view.NoMoreFooter;
import com.zalverix.store.widget.MainPageHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ValidFragment")
public class UnpaidOrdersFragment extends BaseFragment implements UnpaidOrderContract.UnpaidOrderView {

    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.layout_no_data)
    RelativeLayout layoutNoData;

    /**
     * Created in initData; the listeners and event handler below use it without a null check, so
     * they rely on initData having run.
     */
    private UnpaidOrderContract.UnpaidOrderPresenter presenter;

    /**
     * showOrders reads this to decide whether a response starts a new list, so it is set before
     * each request.
     */
    private int currentPage = 1;
    GeneralOrderAdapter3 adapter;

    /**
     * Last response, possibly null; load-more only ends the animation while it is null.
     */
    private UnpaidOrderAllPageBean pageBean;
    /**
     * Created on the first non-null response and cleared whenever a page-1 response arrives.
     */
    private List<UnpaidOrderDetailsBean> orderList;

    @SuppressLint("ValidFragment")
    public UnpaidOrdersFragment() {
        super();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_all;
    }

    @Override
    protected void initData() {

        initRvList();
        initSpringView();
        presenter = new UnpaidOrderPresenter(this);

        presenter.loadOrders("1", "10");

        // Registration comes after the first request, so an event can only trigger a reload once
        // initData has finished.
        registerEventBus();
    }

    @Override
    protected boolean getLazyLoad() {
        return false;
    }

    private void initSpringView() {
        springView.setHeader(new MainPageHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Rows are cleared at once; page 1 refills them when it arrives.
                adapter.clear();
                presenter.loadOrders("1", "10");
            }

            @Override
            public void onLoadmore() {
                if (pageBean == null) {
                    springView.onFinishFreshAndLoad();
                    return;
                }
                if (pageBean.hasNextPage) {
                    currentPage++;
                    presenter.loadOrders(currentPage + "", "10");
                } else {
                    springView.setFooter(new NoMoreFooter(getActivity()));
                    springView.onFinishFreshAndLoad();
                    showToast("没有下一页了");
                }
            }
        });
    }


    private void initRvList() {
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GeneralOrderAdapter3(getActivity());
        rcvList.setAdapter(adapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(OrderChangedEvent entity) {
        currentPage = 1;
        adapter.clear();
        presenter.loadOrders("1", "10");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(String event) {
    }
    @Override
    public void hideOrders() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void showOrders(@Nullable UnpaidOrderAllPageBean data) {
        springView.onFinishFreshAndLoad();
        pageBean = data;
        if(data!=null && data.list!=null) {
            if (orderList == null) {
                orderList = new ArrayList<>();
            }
            if (currentPage == 1) {
                orderList.clear();
            }
            orderList.addAll(data.list);

            if (orderList == null || orderList.size() == 0) {
                // An empty page 1 shows the no-data layout but leaves the adapter's rows as they
                // were.
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                // The adapter is emptied and then given the whole accumulated orderList, not only
                // the rows of this page.
                adapter.clear();
                adapter.addOrders(orderList);
            }
        }
    }

}
