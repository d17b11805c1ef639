/*
 * Base fragment that inflates a shared container layout, adds an optional header layout and then
 * the subclass content layout, binds ButterKnife views to that tree, and hands data loading to the
 * subclass's loadData2. loadData2 runs from onActivityCreated, and loadData can call it again once
 * the view exists, is visible and lazy loading is enabled. Each lifecycle callback from start to
 * view destruction sends a code to a SubscriptionManager, and the ExtendedCallback methods add
 * Disposables to it or remove them. onDestroyView unbinds views and unregisters from EventBus; the
 * remaining methods wrap the loading dialog, toasts and activity launches.
 */
package com.zalverix.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.base.BaseLazyFragment;
import com.zalverix.store.base.listener.ExtendedCallback;
import com.zalverix.store.base.listener.SubscriptionManager;
import com.zalverix.store.dialog.LoadingDialog;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.contract.BaseView;
import org.jetbrains.annotations.Nullable;
import com.zhy.autolayout.utils.AutoUtils;
import com.jaeger.library.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import app.utils.ToastUtils;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment2 extends BaseLazyFragment implements BaseView, ExtendedCallback {

    /**
     * The first showLoadingDialog call creates it, and later calls reuse it.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set when onCreateView finishes; loadData clears it after its first pass, so the lazy path
     * fires at most once per created view.
     */
    protected boolean viewCreated;
    protected ViewGroup rootLayout;
    /**
     * Holds the simple name of the runtime subclass, not of BaseFragment2.
     */
    protected String logTag = getClass().getSimpleName();
    /**
     * Tracks Disposables registered through onFailure and onProgress; the lifecycle callbacks
     * notify it with codes 0, 1, 3, 4 and 5.
     */
    private SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Shared Gson instance read from MyApplication.gson when the fragment is constructed.
     */
    public Gson gson = MyApplication.gson;
    /**
     * Content layout added below the optional header; returning 0 adds no content view.
     */
    protected abstract int getLayoutId();

    Unbinder unbinder;
    /**
     * Evaluated in a field initializer, so a subclass override of isLazyLoadEnabled runs before
     * the subclass's own fields are initialized and must not depend on them.
     */
    private boolean lazyLoadEnabled = isLazyLoadEnabled();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass view lives inside this shared container; it is inflated without attaching
        // to container, and the fragment manager attaches the returned root.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_base, container, false);
        // The header goes in first, so the child order is header then content; with both ids 0 the
        // root stays empty.
        if (getHeaderLayoutId() != 0) {
            rootLayout.addView(createHeaderView(inflater, rootLayout));
        }
        if (getLayoutId() != 0) {
            rootLayout.addView(createFooterView(inflater, rootLayout));
        }
        // Binding runs after both layouts are added, so ids from the header or the content both
        // resolve; onDestroyView releases the unbinder.
        unbinder = ButterKnife.bind(this, rootLayout);
        viewCreated = true;
        // Applies AutoLayout's size adaptation to the whole assembled tree.
        AutoUtils.auto(rootLayout);
        return rootLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs every time the host activity is created, whatever the visibility, apart from the
        // gated call in loadData.
        loadData2();
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color, int needOffsetView, View rootView) {
        // needOffsetView is a view id looked up inside rootView; StatusBarUtil offsets that view
        // for the transparent bar before the color is applied.
        StatusBarUtil.setTransparentForImageView(getActivity(),rootView.findViewById(needOffsetView));
        //设置状态栏颜色
        StatusBarUtil.setColorNoTranslucent(getActivity(), color);
        // Light mode switches the status bar icons to the dark variant for a light background.
        StatusBarUtil.setLightMode(getActivity());
    }

    /**
     * A subclass returns false to stop loadData from calling loadData2; the value is read once, at
     * construction.
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected abstract void loadData2();

    /**
     * 布局文件头部
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * The isRegistered check makes repeated calls harmless, because EventBus rejects registering
     * the same subscriber twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        // visible comes from BaseLazyFragment, and both flags must be true. viewCreated is cleared
        // even when lazy loading is disabled, so later calls do nothing until the view is
        // recreated.
        if (viewCreated && visible) {
            if (lazyLoadEnabled) {
                loadData2();
            }
            viewCreated = false;
        }
    }

    private ViewGroup createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(getHeaderLayoutId(), container, false);
    }

    private ViewGroup createFooterView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(getLayoutId(), container, false);
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Codes are sent in lifecycle order: 0 start, 1 resume, 3 pause, 4 stop, 5 view destroyed;
        // no callback here sends 2.
        subscriptions.onLifecycleChanged(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions.onLifecycleChanged(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.onLifecycleChanged(3);
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.onLifecycleChanged(4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, so this must run exactly once per created
        // view.
        unbinder.unbind();
        subscriptions.onLifecycleChanged(5);
        //必须移除
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showLoadingDialog() {
        // Does nothing while detached, so calls that arrive after the fragment leaves its activity
        // are dropped.
        if (!isAdded()){
            return;
        }
        if (loadingDialog == null && getContext() !=null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.LoadingDialog);
            // Touching outside the dialog cancels it.
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show(getActivity());
    }

    protected void hideLoadingDialog() {
        if (!isAdded()){
            return;
        }
        // Dismisses only if a dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void runOnUiThread2(Runnable r) {
        // The runnable is dropped without notice when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
    }

    protected void openActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showLoadingMessage(int msgId) {
        // Resolves the string resource and shows it as a toast through showError.
        showError(getResources().getString(msgId));
    }

    @Override
    public void showError(String messageView) {
        showToast(messageView);
    }



    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showSingle(getActivity(), message);
    }

    /**
     * Adds the Disposable without a lifecycle code; the method is final, so subclasses cannot
     * bypass this bookkeeping.
     */
    @Override
    public final void onFailure(Disposable s) {
        if (subscriptions != null) {
            subscriptions.add(s);
        }
    }

    /**
     * Adds the Disposable together with the lifecycle code it is given.
     */
    @Override
    public final void onProgress(Disposable d, int lifeCycle) {
        if (subscriptions != null) {
            subscriptions.add(d, lifeCycle);
        }
    }

    /**
     * Removes the Disposable, so the manager no longer tracks it.
     */
    @Override
    public final void onSuccess2(Disposable d) {
        if (subscriptions != null) {
            subscriptions.remove(d);
        }
    }

    protected void openH5(String url) {
        // Strips every ".html" and then every "/h5": "a/h5/page.html" becomes "a/page". url must
        // not be null.
        url = url.replace(".html","");
        url=url.replace("/h5","");
        Log.e("showH5",url);
        Intent intent = new Intent(getActivity(),MyH5Activity.class);
        // MyH5Activity receives the rewritten address under the "url" extra.
        intent.putExtra("url",url);
        startActivity(intent);
    }

    public String getToken3() {
        // Reads the value stored under the "token" key through PreferencesUtils.
        String token = PreferencesUtils.getString2("token");
        return token;
    }
}
