/*
 * Builds the store home screen and fills it from a HomePresenter: initData wires the action bar,
 * pull-to-refresh, app-bar fade and scroll hooks, then requests sections and extras. The presenter
 * answers through showHome2, which fills the banner, icon menu, block lists, a one-time pop-up and
 * the category tabs with their goods ViewPager; showStatus and hideLoading3 only end the refresh.
 * EventBus events from the goods fragments reshape the tab indicator, a "loginSuccess" string
 * reloads data, and refresh posts its own string for listeners. The static flags firstLaunch and
 * initialized decide when launch intents (chat notifications, login check) are handled, while
 * onNewIntent handles exit requests and deep links carrying a url. An update JSON goes through a
 * storage-permission request to a download dialog.
 */
package com.zalverix.store.activity;

import org.jetbrains.annotations.Nullable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.common.util.sys.SysInfoUtil;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.adapter.DiscountBannerAdapter;
import com.zalverix.store.adapter.FirstBaokuanActivityAdapter;
import com.zalverix.store.adapter.HomeEntryAdapter;
import com.zalverix.store.adapter.HomeGoodsPagerAdapter2;
import com.zalverix.store.adapter.HomeIconAdapter2;
import com.zalverix.store.adapter.HomeSportActivityAdapter;
import com.zalverix.store.adapter.HomeVideoBannerAdapter;
import com.zalverix.store.adapter.HotSaleAdapter;
import com.zalverix.store.adapter.PromotionBannerAdapter;
import com.zalverix.store.adapter.SecondBaokuanActivityAdapter;
import com.zalverix.store.adapter.BlockAdapter;
import com.zalverix.store.adapter.TabAdapter;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.DownloadInfo;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.debug.ModifyHostActivity;
import com.zalverix.store.dialog.UpdateDialog;
import com.zalverix.store.fragment.HomeGoodsListFragment;
import com.zalverix.store.i.ItemRenderer;
import com.zalverix.store.contract2.HomePageContract;
import com.zalverix.store.presenter.HomePresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DeviceUtil;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import androidx.appcompat.app.ActionBar;

/**
 * Registered under a router path so other modules can open the home screen by path rather than by
 * class.
 */
@Route(path = "/store/home")
public class HomeActivity extends BaseBottomTabActivity implements HomePageContract.HomePageView {


    /**
     * "exitTag" extra value that closes this activity
     */
    public static final int EXIT_TAG = 1011;
    /**
     * Top carousel; images and click handling are set in initBanner each time home data arrives.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created once by the first non-null category list in initCategories; while it is null, tabs
     * and pager listeners have not been built yet.
     */
    private HomeGoodsPagerAdapter2 pagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Pull-to-refresh container; load-more is switched off in initRefresh, and finishRefresh ends
     * both states after each response.
     */
    @BindView(2131297609)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rv_menu1)
    RecyclerView rvMenu1;
    @BindView(R.id.rv_bankuan_first)
    RecyclerView rvBaokuanFirst;
    @BindView(R.id.rv_bankuan_second)
    RecyclerView rvBaokuanSecond;
    @BindView(R.id.rv_second_activities)
    RecyclerView rvSecondActivities;
    @BindView(R.id.rv_third_activities)
    RecyclerView rvThirdActivities;
    @BindView(R.id.rv_fourth_activities)
    RecyclerView rvFourthActivities;
    /**
     * Pop-up overlay shown at most once per process by showRedPacket; tapping the overlay,
     * iv_close or the image hides it.
     */
    @BindView(R.id.layout_red_packet)
    FrameLayout layoutRedPacket;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_debug_view)
    View mTvChangeHost;
    @BindView(R.id.iv_title_fourth)
    ImageView ivTitleFourth;
    @BindView(R.id.rv_tangible_goods)
    RecyclerView rvTangibleGoods;
    @BindView(R.id.rv_video_activities)
    RecyclerView rvVideoActivities;
    @BindView(R.id.rv_sport_activities)
    RecyclerView rvSportActivities;
    @BindView(R.id.layout_menu)
    View layoutMenu;

    @BindView(R.id.rv_jiadian_activities)
    RecyclerView rvJiaDianActivities;
    @BindView(R.id.iv_banner_baokuan)
    ImageView ivBannerBaokuan;
    @BindView(R.id.rv_super_zk_activities)
    RecyclerView rvSuperZheKouActivities;

    /**
     * Created lazily by whichever of startPresenter, loadNotice or loadHomeData runs first, so all
     * requests go through one instance.
     */
    private HomePageContract.HomePagePresenter presenter;
    /**
     * Last scroll distance reported by the goods fragment; onPageSelected resets it to 0 when the
     * category page changes.
     */
    private int scrollY;
    /**
     * Indicator opacity derived in onFragmentScrolled and clamped to the range 0 to 1.
     */
    private float scrollAlpha = 1;
    /**
     * Indicator height level derived in onFragmentScrolled and clamped to the range 3 to 16.
     */
    private int menuHeightLevel = 15;
    /**
     * Time in ms of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime;
    /**
     * Static, so it outlives activity recreation within the process; set only on the first
     * initData.
     */
    private static boolean initialized = false;//app是否被初始化过
    /**
     * Static; true until the first initData in the process, which decides whether the launch
     * intent is handled.
     */
    private static boolean firstLaunch = true;//app是否第一次启动
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    private TabAdapter tabAdapter;
    private UpdateDialog updateDialog;
    /**
     * Last non-null bean from showHome2, public and static so it can be read without a reference
     * to this activity.
     */
    public static HomeDataBeanX homeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Runs the setup in order: drop a restored intent, handle launch intent unless this is the
     * first creation, configure views and listeners, then send the section and extra requests. The
     * status bar height is cached only after the requests are sent, so early responses see the
     * previous static value.
     */
    @Override
    protected void initData() {
        // A saved bundle means the activity was recreated; replacing the intent with an empty one
        // drops notification and exit extras so they are not handled a second time.
        if (savedBundle != null) {
            setIntent(new Intent());
        }
        // The first creation in the process only flips the static flags; every later creation
        // processes the current intent.
        if (!firstLaunch) {
            handleLaunchIntent();
        } else {
            initialized = true;
            firstLaunch = false;
        }
        initActionBar();
        initAppBarListener();
        initRefresh();
        initCollapsingToolbar();
        initScrollListeners();
        // Makes the status bar transparent over the placeholder view so the header image shows
        // behind it.
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        loadHomeData();
        startPresenter();
        // Marks the home entry of the bottom tab bar as the active one.
        ivMainPage.setActivated(true);
        tvMainPage.setActivated(true);
        noopSetup();
        // Stored in a static field that the app-bar offset listener reads.
        screenStatusBarHeight = ScreenUtil.getStatusBarHeight(this);
        initRedPacketClose();
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23 (M), hence each guard; both listeners
     * only log scroll positions.
     */
    private void initScrollListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            coordinatorLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("coordinator", "oldScrollY: " + oldScrollY);
                    Log.e("coordinator", "scrollY: " + scrollY);
                }
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("viewPager", "oldScrollY: " + oldScrollY);
                    Log.e("viewPager", "scrollY: " + scrollY);
                }
            });
        }
    }

    /**
     * Reuses or creates the shared presenter, then asks it for the extra data that arrives through
     * the view callbacks.
     */
    private void startPresenter() {
        if (presenter == null)
            presenter = new HomePresenter(this);
        presenter.loadExtra();
    }

    /**
     * Same lazy presenter creation as startPresenter, then requests the notice data.
     */
    private void loadNotice() {
        if (presenter == null)
            presenter = new HomePresenter(this);
        presenter.loadNotice();
    }

    /**
     * A throttled click anywhere on the overlay hides it without opening its link.
     */
    private void initRedPacketClose() {
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                layoutRedPacket.setVisibility(View.GONE);
            }
        }, layoutRedPacket);
    }

    /**
     * An exit extra equal to EXIT_TAG finishes the activity, but finish() only schedules closing,
     * so deep-link handling and the tab reset below still run for that intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getIntExtra("exitTag", -1) == EXIT_TAG) {
                finish();
            }
            handleDeepLinkIntent(intent);
        }

        // initialized becomes true only in the first-launch branch of initData; while it is false
        // the new intent is installed so handleLaunchIntent reads it.
        if (!initialized) {
            setIntent(intent);
            handleLaunchIntent();
        }
        // Each new intent brings the goods pager back to the first category page.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * h5跳转原生app页面,链接处理
     *
     * @param intent
     */
    private void handleDeepLinkIntent(Intent intent) {
        // Only a data Uri with a non-empty "url" query parameter does anything: that page is
        // opened after 1000 ms from a Timer thread, not the main thread.
        Uri uri = intent.getData();
        if (uri != null) {
            final String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        openH5Url(url);
                    }
                }, 1000);
            }

        }

    }

    private void noopSetup() {

    }


    /**
     * intent to process, from notification or to login page
     */
    private void handleLaunchIntent() {
        if (TextUtils.isEmpty(DemoCache.getAccount())) {
            // not login
            SysInfoUtil.stackResumed(this);
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                handleNotifyIntent(intent);
            } else {
                if (!firstLaunch && intent == null) {
                    finish();
                }
            }
        }
    }

    private void handleNotifyIntent(Intent intent) {
        // The notification extra carries a serialized list of chat messages.
        ArrayList<IMMessage> imMessages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Only a list of at most one message opens a chat, using its first element; longer lists
        // open nothing.
        if (imMessages != null && imMessages.size() <= 1) {
            openSessionFromNotify(imMessages.get(0));
        }
    }


    /**
     * 从通知导航到到聊天界面
     *
     * @param message
     */
    private void openSessionFromNotify(IMMessage message) {
        // Re-checks the activity's current intent, not the message source, before navigating.
        Intent intent = getIntent();

        if (!intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            return;
        }

        // Only one-to-one (P2P) messages open a chat session with the message's session id; every
        // other session type is ignored.
        switch (message.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(this, message.getSessionId());
                break;
            default:
                break;
        }
    }

    /**
     * Status bar height in px, filled in initData and added to the app-bar bottom in the offset
     * listener.
     */
    public static int screenStatusBarHeight;

    private void initCollapsingToolbar() {
        // A transparent scrim keeps the status bar clear while collapsing; the 1000 px trigger
        // shows the content scrim once the layout's visible height drops below that value.
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setScrimVisibleHeightTrigger(1000);
    }

    private void initRefresh() {

        // A pull reloads the home sections and posts the "refreshHomeClassList" string on the
        // default EventBus for any subscriber to reload its list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadHomeData();
                org.greenrobot.eventbus.EventBus.getDefault().post("refreshHomeClassList");
            }
        });
        // Only pull-down refresh is offered; there is no paging on this screen.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Height of bg_toolbar; 0 means not measured yet, so the offset listener retries the
     * measurement on each callback until it is non-zero.
     */
    private int toolbarHeight;

    private void initAppBarListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appbarLayout, int verticalOffset) {
                int appbarBottom = appbarLayout.getBottom();
                if (toolbarHeight == 0) {
                    toolbarHeight = findViewById(R.id.bg_toolbar).getMeasuredHeight();
                }
                // The toolbar background fades in over the first 300 px of collapse: an offset of
                // -150 gives 0.5, and -300 or beyond is capped at 1.
                float alpha = Math.abs(verticalOffset) / 300F;
                if (alpha > 1) {
                    alpha = 1;
                }

                findViewById(R.id.bg_toolbar).setAlpha(alpha);
                Math.abs(com.liaoinstan.springview.utils.DensityUtil.px2dip(HomeActivity.this, appbarBottom - toolbarHeight + screenStatusBarHeight));

            }
        });
    }

    /**
     * Puts the search-bar layout into the action bar and binds throttled clicks on its scan,
     * search and share buttons. DISPLAY_SHOW_CUSTOM alone leaves only the custom view visible,
     * without title or home icon.
     */
    @SuppressLint("WrongConstant")
    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setCustomView(R.layout.activity_home_search_bar);
        View view = getSupportActionBar().getCustomView();
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openActivity(ScanActivity.class);
            }
        }, view.findViewById(R.id.iv_scan));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openActivity(SearchNewActivity.class);
            }
        }, view.findViewById(R.id.btn_search));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                shareGoods();
            }
        }, view.findViewById(R.id.iv_share_code));

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }


    /**
     * A logged-in user gets the goodsShare page under the current API host; anyone else is sent to
     * the login check.
     */
    private void shareGoods() {
        if (LoginManager.isLoggedIn()) {
            openH5Url(ApiUrls.getApiHost() + "/goodsShare");
        } else {
            ActivityNavigator.checkLogin(this);
        }
    }

    /**
     * Requests the home sections; the reply arrives in showHome2 or showStatus, and both stop the
     * refresh spinner.
     */
    private void loadHomeData() {
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        presenter.loadSections();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter's loading-finished callback only ends the refresh animation.
     */
    @Override
    public void hideLoading3() {
        finishRefresh();
    }

    /**
     * Ends both refresh and load-more states so no spinner stays visible whichever one is running.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Turns the goods list scroll into indicator height and opacity, using integer division for
     * the level. Example: 120 px gives 16 - 4 = 12 and 1 - 0.3 = 0.7; 600 px gives -4 and -0.5,
     * clamped to 3 and 0; -60 px gives 18 and 1.15, clamped to 16 and 1. tabAdapter is created in
     * setupTabViews, so the event relies on categories having been shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentScrolled(HomeGoodsListFragment.OnHomeGoodsFragmentScrolledEvent event) {
        scrollY = event.getScrolled();
        menuHeightLevel = 16 - scrollY / 30;
        scrollAlpha = 1 - scrollY / 400f;
        Log.e("onFragmentScrolled", "scrolled: " + scrollY + "---alpha： " + scrollAlpha + "---height: " + menuHeightLevel);
        if (menuHeightLevel > 16) {
            menuHeightLevel = 16;
        } else if (menuHeightLevel < 3) {
            menuHeightLevel = 3;
        }
        if (scrollAlpha > 1) {
            scrollAlpha = 1;
        } else if (scrollAlpha < 0) {
            scrollAlpha = 0;
        }
        tabAdapter.setIndicatorStyle(menuHeightLevel, scrollAlpha);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_min_name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msgId) {
        if ("loginSuccess".equals(msgId)) {
            loadHomeData();
        }
    }

    /**
     * The layout_baokuan area opens BaokuanActivity.
     */
    @OnClick(R.id.layout_baokuan)
    public void showBaokuan() {
        openActivity(BaokuanActivity.class);
    }

    /**
     * iv_close hides the overlay and zeroes the application's pendingCount; the debug view opens
     * the host editor.
     */
    @OnClick({R.id.iv_close, R.id.tv_debug_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                layoutRedPacket.setVisibility(View.GONE);
                MyApplication.getInstance().pendingCount = 0;
                break;
            case R.id.tv_debug_view:
                openActivity(ModifyHostActivity.class);
                break;
        }
    }

    @Override
    public void showStatus(int code, String msg) {
        finishRefresh();
    }

    /**
     * A null bean keeps the old content but still ends the refresh. A non-null bean is stored
     * statically, its user info goes to the application, the crash report user id is set to the
     * token, and every section is rebuilt. initJiaDianList and initSportList get the same
     * baokuanHotObjList, so those two sections are shown or hidden together.
     */
    @Override
    public void showHome2(@Nullable HomeDataBeanX bean) {
        if (bean != null) {
            homeData = bean;
            MyApplication.currentUser = bean.user_info;
            CrashReport.setUserId(getToken2());
            initBanner(bean);
            initMenu(bean);
            initSecondActivities(bean.blockAllInfoList);
            initVideoActivities(bean.videoInfoListObj);
            initSuperZheKou(bean.zheKouAreaObj);
            initJiaDianList(bean.baokuanHotObjList);
            initSportList(bean.baokuanHotObjList);
            showRedPacket(bean.tanObj);
            initCategories(bean.first_categorys);
        }
        finishRefresh();
    }

    /**
     * Only when the device's Android ID equals one fixed value does it show layout_baokuan, with
     * two blank items in a 2-column grid and six in a 3-column grid.
     */
    private void initBaokuanLists() {
        String androidId = DeviceUtil.getAndroidId(this);
        Log.e("", "androidId: " + androidId);
        if (androidId.equals("ab90bba0ab8888b8")) {
            findViewById(R.id.layout_baokuan).setVisibility(View.VISIBLE);
            List<HomeDataBean2.TabItem> firstList = new ArrayList<>();
            firstList.add(new HomeDataBean2.TabItem());
            firstList.add(new HomeDataBean2.TabItem());
            rvBaokuanFirst.setLayoutManager(new GridLayoutManager(this, 2));
            rvBaokuanFirst.setNestedScrollingEnabled(false);
            rvBaokuanFirst.setAdapter(new FirstBaokuanActivityAdapter(R.layout.item_list_baokuan1, firstList));
            List<HomeDataBean2.TabItem> secondList = new ArrayList<>();
            secondList.add(new HomeDataBean2.TabItem());
            secondList.add(new HomeDataBean2.TabItem());
            secondList.add(new HomeDataBean2.TabItem());
            secondList.add(new HomeDataBean2.TabItem());
            secondList.add(new HomeDataBean2.TabItem());
            secondList.add(new HomeDataBean2.TabItem());
            rvBaokuanSecond.setLayoutManager(new GridLayoutManager(this, 3));
            rvBaokuanSecond.setNestedScrollingEnabled(false);
            rvBaokuanSecond.setAdapter(new SecondBaokuanActivityAdapter(R.layout.item_list_baokuan2, secondList));
        }
    }

    /**
     * A press more than 2000 ms after the recorded one shows the toast and records the time; one
     * within 2000 ms finishes. Example: presses at 10000 and 11500 ms give a gap of 1500, so the
     * second press closes the screen.
     */
    private void exitOnDoubleBack() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
            lastBackPressTime = System.currentTimeMillis();
            showToast("再按一次退出程序");
        } else {
            finish();
        }

    }

    /**
     * Back goes through exitOnDoubleBack and super.onKeyDown is never called; the method returns
     * false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
        }
        return false;
    }

    /**
     * The JSON is parsed with the inherited gson into an UpdateBean; only a non-empty apkUrl
     * starts the permission and download flow.
     */
    @Override
    public void showMessage(@org.jetbrains.annotations.NotNull String json) {
        UpdateBean updateBean = gson.fromJson(json, UpdateBean.class);
        if (updateBean != null && !TextUtils.isEmpty(updateBean.apkUrl)) {
            requestDownloadPermission(updateBean);
        }
    }

    /**
     * Asks for external storage write access through Dexter: a grant starts the download, the
     * rationale case continues the request without showing an explanation, and a denial is only
     * logged.
     */
    private void requestDownloadPermission(UpdateBean updateBean) {
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                downloadUpdate(updateBean);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Log.e("", "");
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * The file name is the last "/" segment of apkUrl, so "a/b/store.apk" saves as store.apk under
     * the downloads folder of external storage. The dialog is registered on the default EventBus
     * before it is shown so it receives posted events.
     */
    private void downloadUpdate(UpdateBean updateBean) {
        String downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
        DownloadInfo downloadInfo = new DownloadInfo(updateBean.apkUrl, downLoadPath, updateBean.apkUrl.split("/")[updateBean.apkUrl.split("/").length - 1], 1);
        updateDialog = new UpdateDialog(this, R.style.ShopCarDialogTheme);
        updateDialog.setUpdateData(downloadInfo, updateBean);
        org.greenrobot.eventbus.EventBus.getDefault().register(updateDialog);
        updateDialog.showFullScreen(this);
    }

    /**
     * MyApplication.initialized is app-wide, so the pop-up appears once per process even across
     * refreshes, and only when its image url is non-null. Tapping the image opens jumpUrl and
     * hides the overlay.
     */
    private void showRedPacket(HomeDataBeanX.TabItem tanObj) {
        if (!MyApplication.initialized) {
            if (tanObj != null && tanObj.imgUrl != null) {
                layoutRedPacket.setVisibility(View.VISIBLE);
                MyApplication.initialized = true;

                com.bumptech.glide.Glide.with(this).load(tanObj.imgUrl).into(ivRedPacket);
                ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                    @Override
                    public void invoke(View view) {
                        openH5Url(tanObj.jumpUrl);
                        layoutRedPacket.setVisibility(View.GONE);
                    }
                }, ivRedPacket);
            }
        }
    }

    /**
     * On a click, an empty jumpUrl falls back to type-based navigation, which needs a non-zero
     * type and non-null keyData; otherwise the page opens with the login token appended. The
     * listener reads the bean passed to the latest call, and the banner only starts when at least
     * one image url exists.
     */
    private void initBanner(HomeDataBeanX bean) {
        banner.setOnBannerListener(position -> {
            HomeDataBeanX.BannerX bannerVo = bean.bannerList.get(position);
            if (TextUtils.isEmpty(bannerVo.jumpUrl)) {
                int type = bannerVo.type;
                if (type != 0) {
                    String keyData = bannerVo.keyData;
                    if (keyData != null) {
                        ActivityNavigator.openByType(this, type, keyData);
                    }
                }
            } else {
                openH5Url(ApiUrls.appendLoginToken(bannerVo.jumpUrl));
            }
        });
        List<String> bannerStrList = new ArrayList<>();
        for (int i = 0; i < bean.bannerList.size(); i++) {
            bannerStrList.add(bean.bannerList.get(i).imgUrl);
        }
        if (bannerStrList.size() > 0) {
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(bannerStrList);
            banner.start();
        }
    }

    /**
     * A show_category of 0 hides the icon menu; otherwise only a non-empty icon list builds the
     * recycler.
     */
    private void initMenu(HomeDataBeanX dataBean) {
        if (dataBean.show_category == 0) {
            layoutMenu.setVisibility(View.GONE);
            return;
        }
        ArrayList<HomeDataBeanX.HomeIcon> origin = dataBean.allIconVos;
        if (origin != null && origin.size() > 0) {
            initMenuRecycler(origin);
        }
    }


    /**
     * Icons sit in a one-row horizontal grid with a SeekBar used as its scroll indicator. Example:
     * range 1500, extent 1000, 10 icons gives a 33 px thumb (1000 / 30) and max 166 (500 / 3), and
     * offset 300 sets progress to 100. When nothing can scroll (range equals extent) the bar is
     * made invisible, and a dx of 0 resets progress to 0.
     */
    private void initMenuRecycler(List<HomeDataBeanX.HomeIcon> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayout.HORIZONTAL, false);
        rvMenu1.setLayoutManager(layoutManager);
        HomeIconAdapter2 adapter = new HomeIconAdapter2(list);
        rvMenu1.setAdapter(adapter);
        SeekBar seekBar = (SeekBar) findViewById(R.id.slide_indicator_point);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);

        rvMenu1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int extent = rvMenu1.computeHorizontalScrollExtent();//当前屏幕显示的区域
                final int range = rvMenu1.computeHorizontalScrollRange();//整个recyclerview的长度
                final int offset = rvMenu1.computeHorizontalScrollOffset();//偏移量
                Log.i("dx------", range + "****" + extent + "****" + offset);


                GradientDrawable gradientDrawable = (GradientDrawable) seekBar.getThumb();
                //动态调整滚动条的长度
                if ((range - extent) == 0) {

                    seekBar.setVisibility(View.INVISIBLE);
                } else {
                    gradientDrawable.setSize(extent / (list.size() * 3), 5);
                }

                //此处根据range-extent的值来调整最大scrollMax的值
                seekBar.setMax((range - extent) / 3);
                if (dx == 0) {//没有滚动
                    seekBar.setProgress(0);
                } else if (dx > 0) {//向右滚动
                    Log.i("dx------", "右滑");
                    //相应设置当前滚动的位置（调整的关键）
                    seekBar.setProgress(offset / 3);
                } else if (dx < 0) {//向左滚动
                    Log.i("dx------", "左滑");
                    seekBar.setProgress(offset / 3);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Hidden when there are no notMainBanners; otherwise one vertical list whose nested scrolling
     * is off, so it moves with the outer scrolling layout.
     */
    private void initSecondActivities(HomeDataBeanX.BlockAllInfoList blockAllInfoList) {
        if (blockAllInfoList == null || blockAllInfoList.notMainBanners == null || blockAllInfoList.notMainBanners.size() == 0) {
            rvSecondActivities.setVisibility(View.GONE);
            return;
        }
        rvSecondActivities.setVisibility(View.VISIBLE);
        BlockAdapter secondActivityAdapter = new BlockAdapter(blockAllInfoList);
        rvSecondActivities.setLayoutManager(new LinearLayoutManager(this));
        rvSecondActivities.setNestedScrollingEnabled(false);
        rvSecondActivities.setAdapter(secondActivityAdapter);
    }

    /**
     * 视频中心
     *
     * @param videoInfoListObj
     */
    private void initVideoActivities(HomeDataBeanX.HomeVideoObj videoInfoListObj) {
        // Same pattern for video banners: hidden when the list is missing or empty, otherwise a
        // vertical list without nested scrolling.
        if (videoInfoListObj == null || videoInfoListObj.videoBanners == null || videoInfoListObj.videoBanners.size() == 0) {
            rvVideoActivities.setVisibility(View.GONE);
            return;
        }
        HomeVideoBannerAdapter videoActivityAdapterX = new HomeVideoBannerAdapter(videoInfoListObj);
        rvVideoActivities.setVisibility(View.VISIBLE);
        rvVideoActivities.setLayoutManager(new LinearLayoutManager(this));
        rvVideoActivities.setNestedScrollingEnabled(false);
        rvVideoActivities.setAdapter(videoActivityAdapterX);
    }

    /**
     * Shown only when the discount object has a main banner; the adapter also gets this activity
     * as its context.
     */
    private void initSuperZheKou(HomeDataBeanX.ZheKouObj zheKouObj) {
        if (zheKouObj == null || zheKouObj.mainBanner == null) {
            rvSuperZheKouActivities.setVisibility(View.GONE);
            return;
        }
        rvSuperZheKouActivities.setVisibility(View.VISIBLE);
        DiscountBannerAdapter homeSuperActivityAdapter = new DiscountBannerAdapter(zheKouObj, this);
        rvSuperZheKouActivities.setLayoutManager(new LinearLayoutManager(this));
        rvSuperZheKouActivities.setNestedScrollingEnabled(false);
        rvSuperZheKouActivities.setAdapter(homeSuperActivityAdapter);
    }

    /**
     * Hidden for a null or empty list; the same list also drives the sport section below.
     */
    private void initJiaDianList(ArrayList<HomeDataBeanX.BaoKuanObjX> baoKuanObj) {
        if (baoKuanObj == null || baoKuanObj.size() == 0) {
            rvJiaDianActivities.setVisibility(View.GONE);
            return;
        }
        rvJiaDianActivities.setVisibility(View.VISIBLE);
        PromotionBannerAdapter homeJiaDianActivityAdapter = new PromotionBannerAdapter(baoKuanObj);
        rvJiaDianActivities.setLayoutManager(new LinearLayoutManager(this));
        rvJiaDianActivities.setNestedScrollingEnabled(false);
        rvJiaDianActivities.setAdapter(homeJiaDianActivityAdapter);
    }

    /**
     * Same visibility rule and data as initJiaDianList, shown with a different adapter.
     */
    private void initSportList(ArrayList<HomeDataBeanX.BaoKuanObjX> baoKuanObj) {
        if (baoKuanObj == null || baoKuanObj.size() == 0) {
            rvSportActivities.setVisibility(View.GONE);
            return;
        }
        rvSportActivities.setVisibility(View.VISIBLE);
        HomeSportActivityAdapter homeSportActivityAdapter = new HomeSportActivityAdapter(baoKuanObj);
        rvSportActivities.setLayoutManager(new LinearLayoutManager(this));
        rvSportActivities.setNestedScrollingEnabled(false);
        rvSportActivities.setAdapter(homeSportActivityAdapter);
    }

    /**
     * Lists the hot-sale array in a vertical list without nested scrolling; no empty check is made
     * here.
     */
    private void initThirdActivities(HomeDataBean2.HotSaleList[] hotSaleAboutList) {
        HotSaleAdapter adapter = new HotSaleAdapter(hotSaleAboutList);
        rvThirdActivities.setLayoutManager(new LinearLayoutManager(this));
        rvThirdActivities.setNestedScrollingEnabled(false);
        rvThirdActivities.setAdapter(adapter);
    }

    /**
     * Shows the section title image and then lists the banner images vertically.
     */
    private void initFourthActivities(HomeDataBean2.BaokuanObj bean) {
        ivTitleFourth.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(this).load(bean.titleImg.imgUrl).into(ivTitleFourth);
        HomeEntryAdapter adapter = new HomeEntryAdapter(bean.bannerImgs);
        rvFourthActivities.setLayoutManager(new LinearLayoutManager(this));
        rvFourthActivities.setNestedScrollingEnabled(false);
        rvFourthActivities.setAdapter(adapter);
    }

    /**
     * A null list changes nothing. The first non-null list builds the pager, page listeners and
     * tabs; later lists only go to the existing adapter, and the tab views stay as built the first
     * time. initTabs runs before setAdapter so tabAdapter already exists when page callbacks fire.
     */
    private void initCategories(ArrayList<HomeDataBeanX.HomeVp> categories) {
        if (categories != null) {
            if (pagerAdapter == null) {
                pagerAdapter = new HomeGoodsPagerAdapter2(getSupportFragmentManager(), categories);
                // Keeps two pages on each side of the current one alive, so nearby category
                // fragments keep their state.
                viewPager.setOffscreenPageLimit(2);
                // Keeps the TabLayout's selected tab in step with swipes on the pager.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moves the rvTab highlight and scroll to the new page and resets scrollY,
                        // since the new fragment starts unscrolled.
                        tabAdapter.setSelectedPosition(position);
                        rvTab.scrollToPosition(position);
                        scrollY = 0;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                initTabs(categories, tabLayout);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setCategories(categories);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Tab selection moves the pager and gives the tab a red title plus a white short name on a
     * shaped background; unselecting restores a dark title, grey name and no background. Tabs
     * without a custom view only move the pager.
     */
    private void initTabs(ArrayList<HomeDataBeanX.HomeVp> categorysList, TabLayout tabLayout) {
        setupTabViews(categorysList, tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                int position = tab.getPosition();
                if (position >= 0) {
                    viewPager.setCurrentItem(position);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView tv_name = customView.findViewById(R.id.tv_name);
                        TextView tv_min_name = customView.findViewById(R.id.tv_min_name);
                        tv_name.setTextColor(Color.parseColor("#ffe60012"));
                        tv_min_name.setTextColor(Color.parseColor("#ffffff"));
                        tv_min_name.setBackgroundResource(R.drawable.shape_min_title);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_name = customView.findViewById(R.id.tv_name);
                    TextView tv_min_name = customView.findViewById(R.id.tv_min_name);
                    tv_name.setTextColor(Color.parseColor("#ff1a1a1a"));
                    tv_min_name.setTextColor(Color.parseColor("#666666"));
                    tv_min_name.setBackgroundResource(0);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the rvTab strip with a TabAdapter that gets the pager, then clears the TabLayout and
     * adds one custom tab per category, coloring each by isSelected. The last tab hides its
     * divider line so none trails after the final entry.
     */
    private void setupTabViews(ArrayList<HomeDataBeanX.HomeVp> categories, TabLayout tabLayout) {
        tabAdapter = new TabAdapter(categories, viewPager);
        rvTab.setAdapter(tabAdapter);
        rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        tabLayout.removeAllTabs();
        for (int i = 0; i < categories.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_list_tab, null, false);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_min_name = view.findViewById(R.id.tv_min_name);
            View line = view.findViewById(R.id.line);
            HomeDataBeanX.HomeVp categorys = categories.get(i);
            tv_name.setText(categorys.title);
            tv_min_name.setText(categorys.name);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
            if (tab.isSelected()) {
                tv_name.setTextColor(Color.parseColor("#ffe60012"));
                tv_min_name.setTextColor(Color.parseColor("#ffffff"));
                tv_min_name.setBackgroundResource(R.drawable.shape_min_title);
            } else {
                tv_name.setTextColor(Color.parseColor("#ff1a1a1a"));
                tv_min_name.setTextColor(Color.parseColor("#666666"));
                tv_min_name.setBackgroundResource(0);
            }
            if (i == categories.size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }
            tabLayout.addTab(tab);
        }
    }

    /**
     * Renders a banner image from a url string: createView inflates the item and keeps its
     * ImageView, and bindView loads the url into that kept view, so each holder serves one view.
     */
    public static class BannerHolder implements ItemRenderer<String> {

        private ImageView bannerImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_page_banner, null);
            bannerImageView = (ImageView) view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            ImageUtils2.loadUrlInto(context, bannerImageView, data);
        }
    }

    /**
     * Banner image loader for the carousel: Glide draws each image with 26 px rounded corners,
     * resized to 300 by 300 px.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            com.bumptech.glide.load.resource.bitmap.RoundedCorners roundedCorners = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(26);
            //通过RequestOptions扩展功能
            com.bumptech.glide.request.RequestOptions options =
                    com.bumptech.glide.request.RequestOptions.bitmapTransform(roundedCorners).override(300, 300);
            com.bumptech.glide.Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

}
