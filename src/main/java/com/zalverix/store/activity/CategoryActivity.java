/*
 * Shows the category screen as one tab of the bottom-tab base activity. initData highlights the
 * category tab's icon and label and makes the status bar transparent over the placeholder view.
 * The search button opens SearchNewActivity, and the back icon finishes the screen. The back key
 * instead opens HomeActivity with no transition animation.
 */
package com.zalverix.store.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;

public class CategoryActivity extends com.zalverix.store.activity.BaseBottomTabActivity
{

    @BindView(R.id.llmenu)
    LinearLayout llmenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initData() {
        // The red tint and the activated state mark this tab as the current one; ivClasscificPage
        // and tvClasscificPage belong to the base class.
        ivClasscificPage.setColorFilter(Color.parseColor("#E83639"));
        ivClasscificPage.setActivated(true);
        tvClasscificPage.setActivated(true);
        //修改状态栏
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
    }

    @OnClick(R.id.btn_search)
    public void search()
    {
        openActivity(com.zalverix.store.activity.SearchNewActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void back()
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is returned for every key, back included.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(com.zalverix.store.activity.HomeActivity.class);
            overridePendingTransition(0,0);
        }
        return false;
    }
}
