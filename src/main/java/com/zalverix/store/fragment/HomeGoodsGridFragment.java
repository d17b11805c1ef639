/*
 * Shows a category's goods in a two-column grid, fetched page by page through a presenter that
 * calls back showGoods. requestGoods sends the current page and the category id as text. A
 * LoadMoreEvent on the event bus raises the page. A login or account-refresh string event restarts
 * from page 1, but only for category 0. A response with page number 1 replaces the held list and
 * later pages are appended; refreshAdapter then builds the grid once and afterwards only swaps in
 * the data.
 */
package com.zalverix.store.fragment;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.GoodsGridAdapter;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract2.GoodsListContract;
import com.zalverix.store.presenter.GoodsPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class HomeGoodsGridFragment extends BaseFragment2 implements GoodsListContract.GoodsListView {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private GoodsListBean goodsListBean;

    private List<GoodsListBean.getGoods> goodsList;

    private GoodsGridAdapter adapter;

    /**
     * Fixed at construction; 0 is the only value that reacts to the login and account-refresh
     * events.
     */
    private final int categoryId;

    /**
     * Next page to request: raised by loadMore and reset to 1 by the login and account-refresh
     * events for category 0.
     */
    int page = 1;

    private GoodsListContract.GoodsListPresenter presenter;

    @SuppressLint("ValidFragment")
    public HomeGoodsGridFragment(int categoryId) {
        this.categoryId = categoryId;
        presenter = new GoodsPresenter(this);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_goods_grid;
    }


    @Override
    protected void loadData2() {
        registerEventBus();
        requestGoods();
    }

    @Subscribe
    public void onEvent(String event) {
        if ("loginSuccess".equals(event)||"accountsetrefresh".equals(event)) {
            if (categoryId == 0){
                goodsList = null;
                page = 1;
                requestGoods();
            }
        }
    }

    private void requestGoods(){
        presenter.loadGoods(1, page, "" + categoryId);
    }

    @Override
    public void showGoods(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
        if (this.goodsListBean.hasNextPage){}
        if (this.goodsListBean != null){
            List<GoodsListBean.getGoods> goodsListBeanList = this.goodsListBean.list;
            if (this.goodsListBean.pageNum == 1){
                goodsList = goodsListBeanList;
            }else {
                // Appending needs goodsList to have been set by an earlier page-1 response; after
                // a reset it stays null until page 1 comes back.
                goodsList.addAll(goodsListBeanList);
            }
            refreshAdapter();
        }
    }

    @Override
    public void hideLoading4() {

    }

    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new GoodsGridAdapter(getActivity(),goodsList);
            rvGoods.setNestedScrollingEnabled(false);               // 设置不滑动
            rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvGoods.setAdapter(adapter);
        } else {
            adapter.setData(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMore(LoadMoreEvent loadMoreEvent){
        // The page is raised before the request, so the first load-more after the initial load
        // asks for page 2.
        page++;
        requestGoods();
    }

    public static class LoadMoreEvent {}
}
