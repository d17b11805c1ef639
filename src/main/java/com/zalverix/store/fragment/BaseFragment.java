/*
 * Inflates getLayoutId, binds views with ButterKnife and runs initData at most once per created
 * view. That happens at onViewCreated when lazy loading is off or the fragment is already visible,
 * otherwise on the first setUserVisibleHint(true) after the view exists. onDestroyView dismisses
 * the loading dialog, unregisters from EventBus and undoes the binding, so handlers registered
 * through registerEventBus stop with the view. It also offers toast and loading-dialog helpers to
 * subclasses.
 */
package com.zalverix.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import app.utils.ToastUtils;

/**
 * Base of the content fragments: inflates getLayoutId, binds it and runs initData once the view
 * exists, or, with lazy loading on, once the fragment is first shown to the user.
 */
public abstract class BaseFragment extends Fragment {

    public Gson gson = MyApplication.gson;
    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * True once initData has run for the current view.
     */
    private boolean initialized;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /** Lazy loading is on unless a fragment turns it off. */
    protected boolean getLazyLoad() {
        return true;
    }

    protected boolean isLazyLoadEnabled() {
        return getLazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a fragment whose view is rebuilt, e.g. after a pager
        // destroyed it, loads again.
        initialized = false;
        // The visible hint is true unless set otherwise, so a fragment outside a pager loads at
        // once. A page whose hint was set false waits for setUserVisibleHint(true).
        if (!isLazyLoadEnabled() || getUserVisibleHint()) {
            initialized = true;
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; in that case nothing runs here, and
        // onViewCreated picks up the visible case later.
        if (isVisibleToUser && !initialized && getView() != null) {
            initialized = true;
            initData();
        }
    }

    public void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the check makes repeated
        // calls do nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(getContext(), msg);
    }

    public void showError(String error) {
        showToast(error);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.LoadingDialog);
        }
        // The dialog is created once per fragment. It is shown only while attached to an activity
        // and when it is not already showing.
        if (getActivity() != null && !loadingDialog.isShowing()) {
            loadingDialog.show(getActivity());
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not stay on screen after the view is gone.
        hideLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
