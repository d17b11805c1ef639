/*
 * Gives the base activity the share screen layout and loads no data.
 */
package com.zalverix.store.activity;

import com.zalverix.store.R;

public class HomeShareActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share3;
    }

    @Override
    protected void initData() {
    }
}
