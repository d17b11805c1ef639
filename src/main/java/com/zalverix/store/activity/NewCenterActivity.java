/*
 * A message-center screen with three entry rows and a back control. Back always closes the screen.
 * The other rows open their own activity only when LoginManager reports a login, and otherwise
 * hand off to ActivityNavigator.checkLogin.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.R;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;

@Route(path = "/store/message")
public class NewCenterActivity extends MyBaseActivity {

    @BindView(R.id.ll_newcenter_xitong)
    LinearLayout llNewcenterXitong;

    @BindView(R.id.ll_newcenter_wuliu)
    LinearLayout llNewcenterWuliu;

    @BindView(R.id.ll_newcenter_zichan)
    LinearLayout llNewcenterZichan;

    @BindView(R.id.rl_newcenter_back)
    RelativeLayout rlNewcenterBack;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_center;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_new_center;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ll_newcenter_xitong, R.id.ll_newcenter_wuliu, R.id.ll_newcenter_zichan,R.id.rl_newcenter_back})
    public void onViewClicked(View view) {
        int viewId = view.getId(); // 获取当前点击视图的 ID

        // Checked before the login test so that back still works while logged out.
        if (viewId == R.id.rl_newcenter_back) {
            finish(); // 如果点击了返回按钮，直接关闭当前页面
            return; // 直接返回，避免执行后续的逻辑
        }

        if (LoginManager.isLoggedIn()) { // 检查用户是否已登录
            switch (viewId) {
                case R.id.ll_newcenter_xitong:
                    openActivity(SystemAnnouncementActivity.class);
                    break;
                case R.id.ll_newcenter_wuliu:
                    Intent intent = new Intent(this, LogisticsInfoActivity.class);
                    startActivity(intent);

                    break;
                case R.id.ll_newcenter_zichan:
                    openActivity(MyAssetsActivity.class);
                    break;

            }
        } else {
            // Any of the three entry rows lands here when not logged in, and no screen is opened.
            ActivityNavigator.checkLogin(activity);
        }
    }

}
