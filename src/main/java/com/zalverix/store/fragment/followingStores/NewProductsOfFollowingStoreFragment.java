/*
 * Shows a list of recommended stores fetched by a presenter, with an empty-state layout when the
 * list comes back empty. setUserVisibleHint creates the presenter on its first call and asks it
 * for stores. loadData2 sets up the list once and asks again if the presenter exists. The
 * presenter answers through showStores.
 */
package com.zalverix.store.fragment.followingStores;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.RecommendedStoreAdapter;
import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.contract2.RecommendedStoreContract;
import com.zalverix.store.presenter.RecommendedStorePresenter;
import com.zalverix.store.widget.ColorDividerDecoration;

import java.util.ArrayList;

public class NewProductsOfFollowingStoreFragment extends BaseFragment2 implements RecommendedStoreContract.RecommendedStoreView {
    private RecommendedStoreAdapter adapter;
    private RecommendedStoreContract.RecommendedStorePresenter presenter;

    @BindView(R.id.rlv_shop)
    RecyclerView rlvShop;

    @BindView(R.id.rlt_emtry)
    LinearLayout rltEmtry;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_shop_news;
    }

    @Override
    protected void loadData2() {
        // The adapter doubles as a set-up-once flag: calling initRecyclerView twice would add a
        // second divider decoration and replace the adapter.
        if (adapter == null) initRecyclerView();
        // The presenter is created only in setUserVisibleHint, so this can run before it exists
        // and then skips the request.
        if (presenter != null) requestStores();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, hidden as well as shown, so each change sends another
        // request.
        if (presenter == null)
            presenter = new RecommendedStorePresenter(this);
        requestStores();
    }

    private void requestStores() {
        presenter.loadStores();
    }


    private void initRecyclerView() {
        adapter = new RecommendedStoreAdapter(getActivity());
        // Adds a divider of size 10 in the given light color between rows.
        rlvShop.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 10, Color.parseColor("#f4f4f4")));
        rlvShop.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rlvShop.setNestedScrollingEnabled(false);
        rlvShop.setAdapter(adapter);
    }

    /**
     * A result that lands while there is no view is dropped; loadData2 asks again once the view
     * exists. The result can land before initData has run, so the list is set up here too. beans
     * must be non-null. An empty list shows the empty-state layout.
     */
    @Override
    public void showStores(ArrayList<RecommendedStoreBean> beans) {
        if (rlvShop == null || rltEmtry == null) return;
        if (adapter == null) initRecyclerView();
        adapter.setStores(beans);
        // Any non-empty list hides the empty-state layout; the adapter has already received the
        // list in both cases.
        if (beans.size() != 0)
            rltEmtry.setVisibility(View.GONE);
        else
            rltEmtry.setVisibility(View.VISIBLE);
    }
}
