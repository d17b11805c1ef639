/*
 * Holds the view for a presenter, creates API service objects from the shared Retrofit client, and
 * supplies empty lifecycle hooks for subclasses to override. The constructor stores the view
 * before it calls onCreate, so an override of onCreate can already use getView().
 */
package com.zalverix.store.presenter;

import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.contract.BasePresenter;
import com.zalverix.store.contract.BaseView;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class AbstractPresenter<V extends BaseView> implements BasePresenter {

    /**
     * TAG
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * 对应的视图
     */
    protected V view;

    /**
     * RxLifecycle的生命周期事件
     */
    protected BehaviorRelay<ActivityEvent> lifecycleSubject;

    /**
     * 构造传入对应视图
     */
    public AbstractPresenter(V rootView) {
        this.view = rootView;
        // onCreate runs inside this constructor, so in a subclass it runs before that subclass's
        // own field initializers and constructor body.
        this.onCreate();
    }


    /**
     * 获取对应视图
     */
    public V getView() {
        return view;
    }

    /**
     * 获取Api Service接口对象
     *
     * @param service API Service接口
     */
    public <T> T getService(Class<T> service) {
        return RetrofitClient.getInstance().create(service);
    }

    /**
     * 释放视图引用
     */
    @Override
    public void onDestroy() {
        // From here on getView() returns null, so any callback that arrives after onDestroy and
        // calls getView() gets null.
        view = null;
    }


    /**
     * Presenter初始化，在构造方法中调用
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void initData() {
    }


    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void releaseData() {
    }
}
