/*
 * Shows the fragment_mine_goods layout inside the base container with no header and leaves
 * loadData2 empty, so it loads nothing.
 */
package com.zalverix.store.fragment;

import com.zalverix.store.R;

public class MineGoodsFragment extends BaseFragment2 {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_goods;
    }

    @Override
    protected void loadData2() {

    }
}
