/*
 * Shows a pager with two fragment pages under a tab strip and lets the user share a screenshot of
 * the page to the WEIXIN targets. initData builds the pager and tabs, then sends two independent
 * requests, one for a QR code and one for the user's profile. Their callbacks fill the share
 * header views on the main thread and skip the work once the activity is going away. The parsed
 * profile is kept in userInfo, and onViewClicked needs it before it will share. A
 * RenwuMainPageSwitchEvent can also change the page, using its type as the page index.
 */
package com.zalverix.store.activity.renwu;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.renwu.RenwuMainPageSwitchEvent;
import com.zalverix.store.fragment.renwu.RenwuDaysMainFragment;
import com.zalverix.store.fragment.renwu.RenwuLimitTimeFragment;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.QrCodeUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

/**
 * 任务主页
 */
@Route(path = "/mine/taskCenter")
public class RenwuMainActivity extends MyBaseActivity {
    private static final String TAG = "RenwuMainActivity";
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpage)
    NoTouchViewPager viewpage;
    @BindView(R.id.scrollRoot)
    NestedScrollView scrollRoot;
    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.tvShareInfo)
    TextView tvShareInfo;
    @BindView(R.id.ivShareCord)
    ImageView ivShareCord;
    @BindView(R.id.ivShareIcon)
    ImageView ivShareIcon;
    /**
     * Set only by UserInfoCallback and read by onViewClicked as the gate for sharing; it stays
     * null until a profile response parses to a non-null bean.
     */
    private FindUserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewu_main;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_renwu_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up under the window's decor view, so it must follow whatever
        // attaches the layout; every @BindView field is null until this line runs.
        ButterKnife.bind(this);
    }

    /**
     * The QR-code and profile requests are not chained, so their callbacks may arrive in either
     * order and each updates only its own views.
     */
    @Override
    protected void initData() {
        //初始化viewPager
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewpage.setOffscreenPageLimit(2);
        viewpage.setAdapter(adapter);
        // The adapter is set before setupWithViewPager so the tab strip can build one tab per
        // page, two here; getTabAt(0) and getTabAt(1) below rely on those tabs existing.
        tablayout.setupWithViewPager(viewpage);
        viewpage.setOffscreenPageLimit(2);
        adapter.refresh();
        // TabAdapter supplies no page titles, so the titles are written straight onto the tabs;
        // selecting tab 0 keeps it in step with the pager's first page.
        tablayout.getTabAt(0).setText("限时活动").select();
        tablayout.getTabAt(1).setText("日常活动");
        StoreApi.fetchOrCodeGenerate(new FormBody.Builder()
                .build(), new QrCodeCallback());
        StoreApi.fetchUserInfo(new FormBody.Builder()
                .build(), new UserInfoCallback());
    }

    /**
     * onResult2 carries a JSON payload to parse, and onResult3 carries only a description, which
     * is toasted. Both do nothing once the activity is finishing.
     */
    private class QrCodeCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!isFinishing()) {
                // View updates are posted through runOnUiThread so they run on the main thread,
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> beanList = JsonUtils.parseList(data, CodeBean.class);
                        // A null or empty list leaves ivShareCord unchanged. If there are several
                        // entries, only the first entry's qrcode is used.
                        if (beanList == null || beanList.size() == 0) {
                            return;
                        }
                        ivShareCord.setImageBitmap(QrCodeUtils.createQrCode(
                                RenwuMainActivity.this,
                                beanList.get(0).qrcode,
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    /**
     * This guard is stricter than QrCodeCallback's: it also returns when the base context is null
     * or the activity is already destroyed. isDestroyed is why the methods carry the API 17
     * RequiresApi mark.
     */
    private class UserInfoCallback implements ResultCallback {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is assigned before the null check. A response that parses to null
                    // therefore leaves userInfo null, and sharing stays blocked.
                    userInfo = gson.fromJson(data, FindUserInfoBean.class);
                    if (userInfo == null) {
                        return;
                    }
                    tvShareName.setText(userInfo.nickName);
                    tvShareInfo.setText("最豪华福利！免费拿保时捷、iPhoneX，快来看看~星河商城惊喜不断只等你来！");
                    ImageUtils2.displayRoundedImage(userInfo.headPortraitUrl, 10, 15, R.drawable.blank, ivShareIcon);
                }
            });
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onResult3(String code, final String desc) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }


    /**
     * Back finishes the activity. Share goes ahead only when userInfo is set; otherwise a retry
     * toast is shown. The QR code is not checked, so a share can happen before ivShareCord has
     * been filled.
     */
    @OnClick({R.id.rltBack, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivShare:
                if (userInfo != null) {
                    shareScreenshot();
                } else {
                    ToastUtils.showShort(getBaseContext(), "获取信息失败，请稍后重试");
                }
                break;
        }
    }

    /**
     * 截取页面分享到微信
     */
    private void shareScreenshot() {
        // The picture comes from scrollRoot through ImageUtils.captureView, so it shows whatever
        // the header views hold at the moment of the tap.
        UMImage img = new UMImage(RenwuMainActivity.this, ImageUtils.captureView(scrollRoot, 2));
        ShareAction shareAction = new ShareAction(RenwuMainActivity.this)
                .withMedia(img)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.open();
    }



    /**
     * The event's type is used directly as the page index: 0 selects the first page and 1 the
     * second.
     */
    @Subscribe
    public void onSwitchPage(RenwuMainPageSwitchEvent event) {
        viewpage.setCurrentItem(event.type);
    }

    //Viewpage
    public class TabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Both pages are created once in the constructor, and getItem hands back these same
         * instances by position.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RenwuLimitTimeFragment());
            fragments.add(new RenwuDaysMainFragment());
        }

        public void refresh() {
            // The page list never changes after construction; this only tells the pager to read
            // the adapter again.
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added in the constructor. If a page is added
            // to the list, this count must change with it, or the pager will never ask getItem for
            // that page.
            return 2;
        }
    }
}
