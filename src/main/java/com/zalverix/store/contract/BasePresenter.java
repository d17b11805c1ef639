/*
 * Lifecycle and data-loading hooks a presenter type declares for implementers.
 */
package com.zalverix.store.contract;

public interface BasePresenter {

    void initData();

    void loadData();

    void refreshData();

    void releaseData();

    void onCreate();

    void onDestroy();

}
