/*
 * Shows a two-column grid of goods for one activity, fetched page by page. onCreateView reads the
 * activity id and purchase id from the arguments, sets up the grid and its spacing, and requests
 * the first page. Pull-to-refresh is disabled, so further pages come only from the refresh
 * layout's load-more gesture. loadPage advances pageIndex before each request and moves it back
 * when the request fails or a later page returns empty, so a retry asks for the same page. An
 * empty page after the first shows the bottom tip and turns load-more off.
 */
package com.zalverix.store.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalverix.store.R;
import com.zalverix.store.adapter.FoldPurchaseClassAdapter;
import com.zalverix.store.api.ShopApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.widget.MZBannerView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.jetbrains.annotations.Nullable;

public class FoldPurchaseClassFragment extends BaseFragment2 {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView bottomTip;

    private FoldPurchaseClassAdapter foldPurchaseClassAdapter;

    private int activityId;
    private String purchaseId;
    /**
     * Last page number requested; it starts at 0 and loadPage increments it first, so the first
     * request asks for page 1.
     */
    private int pageIndex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foldpurchaseclass_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        // The fragment instance can outlive its view, so the counter is reset here; otherwise the
        // first request after the view is recreated would ask for a later page.
        pageIndex=0;
        recyclerView = rootLayout.findViewById(R.id.foldPurchaseClassList);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout = rootLayout.findViewById(R.id.refreshLayout);
        bottomTip = rootLayout.findViewById(R.id.bottomTip);
        // getArguments must be non-null; a missing "activityId" reads as 0 and a missing "id" as
        // null.
        activityId = getArguments().getInt("activityId");
        purchaseId = getArguments().getString("id");
        // Only load-more is active; pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // true marks this as an appended page, unlike the first request.
                loadPage(true);


            }
        });
        foldPurchaseClassAdapter = new FoldPurchaseClassAdapter(getContext(),activityId,getActivity().getWindowManager().getDefaultDisplay().getWidth());
        // Two columns: even adapter positions fall in the left column and odd ones in the right.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Outer edges get 11dp and inner edges 4dp, which leaves an 8dp gutter between
                // columns. The pos 0 and pos 1 branches give the same result as the parity
                // branches; position 5 is odd, so it gets left 4dp and right 11dp. NO_POSITION
                // (-1) gives -1 % 2 == -1, so it takes the odd branch.
                int pos = parent.getChildAdapterPosition(view);
                if(pos == 0){

                    outRect.left = MZBannerView.dpToPx(11);
                    outRect.right = MZBannerView.dpToPx(4);

                }else if(pos == 1){
                    outRect.left = MZBannerView.dpToPx(4);
                    outRect.right = MZBannerView.dpToPx(11);
                }else if (pos%2 == 0){

                    outRect.left = MZBannerView.dpToPx(11);
                    outRect.right = MZBannerView.dpToPx(4);
                }else {

                    outRect.left = MZBannerView.dpToPx(4);
                    outRect.right = MZBannerView.dpToPx(11);
                }


            }
        });
        recyclerView.setAdapter(foldPurchaseClassAdapter);



        // First page, requested with isLoad false.
        loadPage(false);
        return rootLayout;
    }


    public void loadPage(boolean isLoad) {
        pageIndex++;
        // The third argument is always an empty string; purchaseId comes from the arguments.
        RetrofitClient.getInstance().create(ShopApi.class).getActivityGoods(activityId, pageIndex, "",purchaseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ActivityShopBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        ActivityShopBean activityShopBean = (ActivityShopBean) data;
                        // A null bean, a null list and an empty list all count as no data.
                        if (activityShopBean == null||activityShopBean.getList()==null||activityShopBean.getList().isEmpty()) {
                            // A page past the first came back empty, so the end is reached.
                            // Example: pages 1 and 2 had data and page 3 is empty, so pageIndex
                            // returns from 3 to 2, the tip appears and load-more stops.
                            if (pageIndex>1){
                                bottomTip.setVisibility(View.VISIBLE);
                                pageIndex--;
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                                return;
                            }
                            // An empty first page only stops the spinner; pageIndex stays 1, so
                            // the next load-more asks for page 2.
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Data arriving while the end tip shows hides the tip and turns load-more
                        // back on.
                        if (bottomTip.getVisibility()==View.VISIBLE){
                            bottomTip.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                        }
                        foldPurchaseClassAdapter.updateData(activityShopBean.getList(), isLoad);
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the increment is undone, so the next load-more retries the
                        // same page.
                        pageIndex--;
                        refreshLayout.finishLoadMore();

                    }
                });
    }

    /**
     * Left empty; loading starts from onCreateView and continues through load-more.
     */
    @Override
    protected void loadData2() {

    }
}
