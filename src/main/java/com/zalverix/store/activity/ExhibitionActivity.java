/*
 * Exhibition tab screen that lists event activities and a paged two-column goods grid inside a
 * SmartRefreshLayout. initData colours the status bar, marks the exhibition tab active, creates
 * the presenter and asks it for goods page 1 and the activities list. The presenter replies
 * through showGoods and showActivities, and each draws its data and ends any running refresh or
 * load-more animation. The page field is shared between the refresh listener, which resets or
 * increments it before each request, and showGoods2, which reads it to choose between replacing
 * and appending.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ExhibitionActivityAdapter;
import com.zalverix.store.adapter.ExhibitionGoodsAdapter;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;
import com.zalverix.store.contract2.ExhibitionContract;
import com.zalverix.store.presenter.ExhibitionPresenter;

import java.util.List;

/**
 * 展会
 */

public class ExhibitionActivity extends BaseBottomTabActivity implements ExhibitionContract.ExhibitionView {


    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.rv_exhibition)
    RecyclerView rvActivities;


    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private List<ExhibitionGoodsBean> goodsList;
    private ExhibitionGoodsAdapter goodsAdapter;

    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    /**
     * Goods page last requested. It is set before each loadExhibition call so showGoods2 can tell
     * a first page from a later one.
     */
    private int page = 1;

    private ExhibitionContract.ExhibitionPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exhibition;
    }

    @Override
    protected void initData() {
        /*
         顶部状态栏着色
         */
        setStatusBarColor(getResources().getColor(R.color.colorPrimary), R.id.toolbar);

        StatusBarUtil.setDarkMode(this);

        highlightTabs();

        presenter = new ExhibitionPresenter(this);
        presenter.loadExhibition(page);
        presenter.loadActivities();
        setupRefresh();
    }

    private void setupRefresh() {
        springView.setEnableAutoLoadMore(true);
        springView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads the activities and restarts the goods at page 1.
                presenter.loadActivities();
                page = 1;
                presenter.loadExhibition(page);

            }

            //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so after pages 1 and 2 the next load asks for
                // page 3.
                page++;
                presenter.loadExhibition(page);
            }
        });
    }


    private void showActivities2(List<ExhibitionActivityBean> list) {
        // A new layout manager and adapter are installed on every call, so each reply replaces the
        // whole activities list.
        rvActivities.setLayoutManager(new LinearLayoutManager(this));
        rvActivities.setAdapter(new ExhibitionActivityAdapter(list));
        rvActivities.setNestedScrollingEnabled(false);
    }

    private void highlightTabs() {
        ivExhibition.setActivated(true);
        tvExhibition.setActivated(true);
    }

    @Override
    public void showGoods(List<ExhibitionGoodsBean> list) {
        showGoods2(list);
        finishRefresh();
    }

    // Ends the running refresh and load-more animations
    private void finishRefresh() {
        // Both are ended because either a refresh or a load-more may have triggered this reply.
        springView.finishRefresh();
        springView.finishLoadMore();
    }

    private void showGoods2(List<ExhibitionGoodsBean> list) {
        // The first reply creates the adapter and keeps the list it was given as goodsList. Later
        // replies append to that list, a page 1 reply replaces it, and each refreshes the whole adapter.
        if (goodsAdapter == null) {
            goodsAdapter = new ExhibitionGoodsAdapter(list);
            // Stable ids plus disabled change animations let the full notifyDataSetChanged below
            // rebind items in place rather than cross-fading them.
            goodsAdapter.setHasStableIds(true);
            rvGoods.setNestedScrollingEnabled(false);
            rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
            // The cast holds while the RecyclerView keeps its default item animator, which is a
            // SimpleItemAnimator.
            SimpleItemAnimator animator = (SimpleItemAnimator) rvGoods.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            rvGoods.setAdapter(goodsAdapter);
            goodsList = list;
        } else {
            if (page == 1) {
                goodsList = list;
            } else {
                // Appends to the list kept from an earlier reply; for example, 10 goods on page 1
                // plus 10 on page 2 gives 20 cells.
                goodsList.addAll(list);
            }
            goodsAdapter.setItems(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showActivities(List<ExhibitionActivityBean> list) {
        showActivities2(list);
        finishRefresh();
    }
}
