/*
 * Shows one category of the user's orders, picked by an orderType key that setArguments turns into
 * an API path and a findType number. Each request sends that path, currentPage and a fixed page
 * size of 10 to OrderPresenter, which calls back into showOrders. A first page replaces the rows,
 * and later pages are appended. Pull-to-refresh, becoming visible and OrderChangedEvent all reset
 * currentPage to 1, while load-more advances it only when the last page reports hasNextPage. The
 * "all" type uses GeneralOrderAdapter and every other type uses GeneralOrderAdapter2, and the
 * helpers act on whichever one was created.
 */
package com.zalverix.store.fragment.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OrderChangedEvent;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.adapter.GeneralOrderAdapter;
import com.zalverix.store.adapter.GeneralOrderAdapter2;
import com.zalverix.store.bean.FindUserOrderAllBean;
import com.zalverix.store.bean.FindUserOrderAllPageBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.fragment.BaseFragment;
import com.zalverix.store.contract2.OrderListContract;
import com.zalverix.store.presenter.OrderPresenter;
import com.zalverix.store.view.NoMoreFooter;
import com.zalverix.store.widget.MainPageHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 说明：包含全部 待付款 待收货 待评价 订单
 */
@SuppressLint("ValidFragment")
public final class GeneralOrdersFragment extends BaseFragment implements OrderListContract.OrderListView {



    /**
     * findType：1.待收货 2.待评价 3.待发货
     */

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * Relative endpoints for the order requests; setArguments chooses one of them for this
     * fragment.
     */
    private final String PATH_ALL = "api/userOrder/findUserOrderAll";
    private final String PATH_UNPAID = "api/pay/findUnpaid";
    private final String PATH_FIND_BY_TYPE = "api/userOrder/findUserOrderList";

    private GeneralOrderAdapter2 adapter;
    private OrderListContract.OrderListPresenter presenter;
    /**
     * Expected keys are "all", "unpaid", "wait_get", "wait_evaluate" and "wait_send"; any other
     * key leaves path null.
     */
    private String orderType;

    private String path;
    /**
     * Stays 0 for "all" and "unpaid", and is still sent, as the string "0".
     */
    private int findType;

    /**
     * Last page received, or null before the first response; loadMore reads its hasNextPage.
     */
    private FindUserOrderAllPageBean findUserOrderAllPageBean;
    private GeneralOrderAdapter allAdapter;
    /**
     * Page numbers start at 1; refresh, visibility, order events and load-more all share this one
     * counter.
     */
    private int currentPage = 1;
    /**
     * On page 1 this becomes the response's own list object, and later pages are added into it.
     */
    private ArrayList<FindUserOrderAllBean> mList;

    /** Used when the system recreates the page: setArguments then gives it back its orderType. */
    public GeneralOrdersFragment() {
    }

    @SuppressLint("ValidFragment")
    public GeneralOrdersFragment(@NotNull String orderType) {
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // path and findType are derived here, so a fragment created without arguments has neither.
        this.orderType = args.getString("orderType");

        switch (orderType) {
            case "all":
                path = PATH_ALL;
                break;
            case "unpaid":
                path = PATH_UNPAID;
                break;
            case "wait_get":
                path = PATH_FIND_BY_TYPE;
                findType = TYPE_ONE;
                break;
            case "wait_evaluate":
                path = PATH_FIND_BY_TYPE;
                findType = TYPE_TWO;
                break;
            case "wait_send":
                path = PATH_FIND_BY_TYPE;
                findType = TYPE_THREE;
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_all;
    }

    @Override
    protected void initData() {
        // The list and SpringView are built before the first request, so showOrders finds the
        // adapter and views ready.
        registerEventBus();
        initRvList();
        initSpringView();
        NestedScrollView scrollView = (NestedScrollView) findCachedView(R.id.scroll_view);
        scrollView.setNestedScrollingEnabled(false);
        requestOrders();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This loads again each time the fragment becomes visible, on top of the load in initData,
        // starting again from page 1, whose response replaces the rows.
        if (isVisibleToUser) {
            currentPage = 1;
            requestOrders();
        }
    }

    @Override
    protected boolean getLazyLoad() {
        return false;
    }

    /**
     * Creates the presenter on first use; both the page number and the size go out as strings,
     * e.g. page 2 is sent as "2" and "10".
     */
    public void requestOrders() {
        if (presenter == null) {
            presenter = new OrderPresenter(this);
        }
        if (presenter != null) {
            presenter.payOrder(path, currentPage + "", "10", findType + "");
        }
    }

    /**
     * 设置SpringView
     */
    private void initSpringView() {
        SpringView springView = (SpringView) findCachedView(R.id.springView);
        springView.setHeader(new MainPageHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Empties the adapter right away, so old rows are gone before page 1 arrives.
                currentPage = 1;
                clean();
                requestOrders();
            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
    }

    /**
     * Before any response there is no page info, so only the loading animation is stopped. With
     * hasNextPage the next page is requested. Otherwise the footer becomes a NoMoreFooter and a
     * toast is shown.
     */
    private void loadMore() {
        if (findUserOrderAllPageBean == null) {
            ((SpringView) findCachedView(R.id.springView)).onFinishFreshAndLoad();
            return;
        }
        if (findUserOrderAllPageBean.hasNextPage) {
            currentPage++;
            requestOrders();
        } else {
            SpringView springView = (SpringView) findCachedView(R.id.springView);
            springView.onFinishFreshAndLoad();
            springView.setFooter(new NoMoreFooter(getActivity()));
            showToast("没有下一页了");
        }
    }

    /**
     * 初始化列表
     */
    private void initRvList() {
        RecyclerView rcvList = (RecyclerView) findCachedView(R.id.rcvList);
        if (rcvList != null) {
            rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Exactly one of allAdapter and adapter is created here. clean, onUpdateOrder, showOrders
        // and showPayDialog use allAdapter when it is non-null and fall back to adapter otherwise.
        if ("all".equals(this.orderType)) {
            allAdapter = new GeneralOrderAdapter(getActivity(), this);
            if (rcvList != null) {
                rcvList.setAdapter(allAdapter);
            }
        } else {
            adapter = new GeneralOrderAdapter2(getActivity(), this);
            if (rcvList != null) {
                rcvList.setAdapter(adapter);
            }
        }

        if (rcvList != null) {
            rcvList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Runs on the main thread for every OrderChangedEvent, including the one showPayDialog posts,
     * and reloads from page 1 after clearing the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(@NotNull OrderChangedEvent event) {
        currentPage = 1;
        if (allAdapter != null) {
            if (allAdapter != null) {
                allAdapter.clear();
            }
        } else {
            if (adapter != null){
                adapter.clearOrders();
            }
        }
        requestOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(@NotNull String event) {

    }
    @Override
    public void showOrders(@NotNull FindUserOrderAllPageBean data) {

        // The animation is stopped first, so it ends even on the early return below.
        SpringView springView = (SpringView) findCachedView(R.id.springView);
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }

        this.findUserOrderAllPageBean = data;
        if (this.findUserOrderAllPageBean != null) {
            ArrayList<FindUserOrderAllBean> list = findUserOrderAllPageBean.list;
            if (list != null && list.size() > 0) {
                if (findUserOrderAllPageBean.pageNum == 1) {
                    mList = findUserOrderAllPageBean.list;
                    clean();
                } else {
                    mList.addAll(list);
                }
            } else if (findUserOrderAllPageBean.pageNum == 1) {
                mList = null;
            } else {
                return;
            }
            RecyclerView rcvList = (RecyclerView) findCachedView(R.id.rcvList);
            RelativeLayout layout_no_data = (RelativeLayout) findCachedView(R.id.layout_no_data);
            if (mList != null && mList.size() != 0) {
                if (rcvList != null) {
                    rcvList.setVisibility(View.VISIBLE);
                }
                if (layout_no_data != null) {
                    layout_no_data.setVisibility(View.GONE);
                }
                if (allAdapter != null ) {
                    if (allAdapter != null){
                        // Only this page's rows are passed; the adapter keeps the earlier ones.
                        allAdapter.addOrders(findUserOrderAllPageBean.list);
                    }
                } else {
                    if (adapter != null) {
                        adapter.addOrders(findUserOrderAllPageBean.list, orderType);
                    }
                }
            } else {
                if (layout_no_data != null) {
                    layout_no_data.setVisibility(View.VISIBLE);
                }
                if (rcvList != null) {
                    rcvList.setVisibility(View.GONE);
                }
            }
        }

    }

    private void clean() {
        if (allAdapter != null) {
            if (allAdapter != null) {
                allAdapter.clear();
            }
        } else {
            if (adapter != null) {
                adapter.clearOrders();
            }
        }
    }

    @Override
    public void showCancelDialog(@NotNull UnpaidOrderDetailsBean order, @NotNull DialogInterface dialog) {
        if (presenter != null) {
            presenter.cancelOrder(order, "1",dialog);
        }
    }

    @Override
    public void showEmpty() {
        hideLoading6();
    }

    @Override
    public void hideLoading6() {
        ((SpringView) findCachedView(R.id.springView)).onFinishFreshAndLoad();
    }

    @Override
    public void showPayDialog(@NotNull UnpaidOrderDetailsBean order, @NotNull DialogInterface dialog) {

        showToast("删除订单成功");
        if (allAdapter != null) {
            if (allAdapter != null) {
                allAdapter.removeOrder(order);
            }
        } else {
            if (adapter != null) {
                adapter.removeOrder(order);
            }
        }

        dialog.dismiss();
        postEvent(new OrderChangedEvent());
    }


    /**
     * Raw map from boxed view id to View, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching while getView() is null, that is, before the view exists or
     * after it is destroyed. A null lookup result is stored but reads back as null, so the lookup
     * is retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed hierarchy so a recreated view is looked up afresh.
        clearFindViewByIdCache();
    }



    public static final Companion Companion = new Companion();

    /**
     * Has no members beyond a private constructor; the single instance is the Companion field
     * above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
