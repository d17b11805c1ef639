/*
 * Loads pages of the followed stores and the recommended-store list, and unfollows a store, each
 * through FollowingStoreApi on the io scheduler with results on the main thread. The last page
 * received is cached in followingStores. loadMore reads that cache to decide the next page number,
 * and unfollow hands it back to the view after a successful unfollow. Until a page has arrived the
 * cache is null, and unfollow passes that null on.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.api.FollowingStoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FollowingStoresBean;
import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.contract2.FollowingStoresContract;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowingStoresPresenter extends FollowingStoresContract.FollowingStoresPresenter {

    /**
     * Last page returned by getFollowingStores. It is replaced on every successful load and is
     * null until the first one.
     */
    private FollowingStoresBean followingStores;

    public FollowingStoresPresenter(FollowingStoresContract.FollowingStoresView rootView) {
        super(rootView);
    }

    @Override
    public void loadFollowing(String pageNum) {
        FollowingStoreApi storeApi = getService(FollowingStoreApi.class);
        storeApi.getFollowingStores(pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<FollowingStoresBean>>() {
            @Override
            public void onSuccess(Object requestData) {
                followingStores = (FollowingStoresBean) requestData;
                // pageNum is passed back unchanged so the view can tell which page the stores
                // belong to.
                getView().showFollowingByName(followingStores, pageNum);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void loadMore() {

        // With no page cached yet, paging starts over at page "1".
        if (followingStores == null) {
            loadFollowing("1");
        } else {
            if (followingStores.hasNextPage) {
                // The next page number is turned into a string; for example nextPage 3 requests
                // "3".
                loadFollowing(followingStores.nextPage + "");
            } else {
                // On the last page no request is made, so the refresh indicator is hidden here and
                // a fixed toast is shown.
                getView().hideRefresh();
                getView().showToast("没有下一页了");
            }
        }

    }

    @Override
    public void unfollow(String storeId) {
        FollowingStoreApi storeApi = getService(FollowingStoreApi.class);
        storeApi.unfollowStore(storeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<Object>>() {
            @Override
            public void onSuccess(Object requestData) {
                getView().showToast("取消关注成功");
                // The cached page is passed as is, not reloaded, together with the id of the store
                // just unfollowed.
                getView().showFollowingByUser(storeId, followingStores);

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("loadFirstInfo", msg);
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void loadRecommended() {
        FollowingStoreApi storeApi = getService(FollowingStoreApi.class);
        storeApi.getRecommendedStores().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<ArrayList<RecommendedStoreBean>>>() {
            @Override
            public void onSuccess(Object requestData) {
                ArrayList<RecommendedStoreBean> beans = (ArrayList<RecommendedStoreBean>) requestData;
                getView().showRecommended(beans);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("loadFirstInfo", msg);
                getView().showToast(msg);
            }
        });
    }
}
