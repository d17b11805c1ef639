package com.zalverix.store.base;

import androidx.fragment.app.Fragment;

/**
 * A fragment that loads its data once it becomes visible to the user (e.g. its page of a
 * ViewPager is selected).
 */
public abstract class BaseLazyFragment extends Fragment {

    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // A page whose view is gone (detached by its pager) loads again when its view is made anew.
        if (visible && getView() != null) {
            loadData();
        }
    }

    protected abstract void loadData();
}
