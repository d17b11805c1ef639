/*
 * Shows a promotion page for the activity id from the launch intent, or "2" when there is none.
 * The page has a pull-to-refresh header, a top-banner list, and a tab strip over a ViewPager of
 * goods-list fragments built from the categories the presenter returns. initData wires the
 * toolbar, refresh, scrim and status bar, then asks HomePresenter for data. The presenter answers
 * through the HomePageView callbacks: showHome2 builds the category pages, showStatus ends the
 * spinner, and showMessage starts an app update download. EventBus scroll events from the goods
 * fragments shrink and fade the tab indicator, and a "loginSuccess" string reloads the data.
 * Static flags shared by all instances decide when a launch also runs the login and IM
 * notification check.
 */
package com.talvanex.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.BaokuanActivity;
import com.zalverix.store.activity.BaseBottomTabActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.SearchNewActivity;
import com.zalverix.store.adapter.FirstBaokuanActivityAdapter;
import com.zalverix.store.adapter.SecondBaokuanActivityAdapter;
import com.zalverix.store.adapter.DiscountBannerAdapter;
import com.zalverix.store.adapter.HotSaleAdapter;
import com.zalverix.store.adapter.HomeVideoBannerAdapter;
import com.zalverix.store.adapter.HomeGoodsPagerAdapter;
import com.zalverix.store.adapter.TabAdapter;
import com.zalverix.store.adapter.HomeEntryAdapter;
import com.zalverix.store.adapter.PromotionBannerAdapter;
import com.zalverix.store.adapter.HomeIconAdapter2;
import com.zalverix.store.adapter.HomeSportActivityAdapter;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.i.ItemRenderer;
import com.zalverix.store.bean.DownloadInfo;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.bean.SuperValueFliterEvent;
import com.zalverix.store.bean.SuperValueTopBannerBean;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.debug.ModifyHostActivity;
import com.zalverix.store.dialog.UpdateDialog;
import com.zalverix.store.fragment.HomeGoodsListFragment;
import com.zalverix.store.contract2.HomePageContract;
import com.zalverix.store.presenter.HomePresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.DeviceUtil;
import com.zalverix.store.widget.widget.ClickUtils;
import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.app.ActionBar;

/**
 * Implements HomePageView so HomePresenter can hand home data, status changes and update messages
 * back to this screen.
 */
public class SuperYouActivity extends BaseBottomTabActivity implements HomePageContract.HomePageView {
    private static final String TAG = "SuperYouActivity";
    /**
     * Value of the "exitTag" int extra that makes onNewIntent close this screen; any other value,
     * or a missing extra (read as -1), leaves it open.
     */
    public static final int EXIT_TAG = 1011;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_debug_view)
    View mTvChangeHost;
    @BindView(R.id.layout_red_packet)
    FrameLayout layoutRedPacket;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_menu)
    View layoutMenu;
    @BindView(R.id.rv_second_activities)
    RecyclerView rvSecondActivities;
    @BindView(R.id.rv_video_activities)
    RecyclerView rvVideoActivities;
    @BindView(R.id.rv_super_zk_activities)
    RecyclerView rvSuperZheKouActivities;
    @BindView(R.id.rv_jiadian_activities)
    RecyclerView rvJiaDianActivities;
    @BindView(R.id.rv_sport_activities)
    RecyclerView rvSportActivities;
    @BindView(R.id.rv_third_activities)
    RecyclerView rvThirdActivities;
    @BindView(R.id.rv_fourth_activities)
    RecyclerView rvFourthActivities;
    @BindView(R.id.iv_title_fourth)
    ImageView ivTitleFourth;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_tangible_goods)
    RecyclerView rvTangibleGoods;
    /**
     * Process-wide flag shared by every instance: the first initData sets it true and the shown
     * code never clears it, and onNewIntent runs the login check only while it is false.
     */
    private static boolean initialized = false;
    PowerMenu powerMenu;
    @BindView(R.id.rv_bankuan_first)
    RecyclerView rvBaokuanFirst;
    @BindView(R.id.rv_bankuan_second)
    RecyclerView rvBaokuanSecond;
    /**
     * Created lazily in loadActivityData and kept for every later refresh or login reload.
     */
    private HomePageContract.HomePagePresenter presenter;

    /**
     * True until the first instance in the process runs initData; instances created after that run
     * checkLoginAndNotify there.
     */
    private static boolean firstLaunch = true;
    private HomeGoodsPagerAdapter pagerAdapter;
    private TabAdapter tabAdapter;
    private int selectedIndex;
    private UpdateDialog updateDialog;
    /**
     * Id sent with every request on this page; loadActivityData turns a null or empty value into
     * "2" before any request uses it.
     */
    private String activityId = "";
    @BindView(R.id.rv_menu1)
    RecyclerView rvMenu1;



    public static HomeDataBeanX cachedHomeData;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Written in initData from ScreenUtil and kept static so it can be read without an instance.
     */
    public static int statusBarHeight;

    @BindView(R.id.paixu_btn) LinearLayout l_paixu;
    /**
     * Entries for the sort menu opened from paixu_btn; filled in initActionBar and handed to each
     * new PowerMenu.
     */
    ArrayList<PowerMenuItem> menuItems = new ArrayList<>();
    @BindView(R.id.iv_banner_baokuan)
    ImageView ivBannerBaokuan;
    private long lastTime;
    /**
     * Indicator height level and alpha passed to TabAdapter; onFragmentScrolled keeps them within
     * 3..16 and 0..1.
     */
    private int menuHeightLevel = 15;
    private float scrollAlpha = 1f;
    @BindView(R.id.bgImg)
    ImageView bgImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_you;
    }

    /**
     * Order matters here: Intent reset and login check first, then view wiring, then loading, and
     * the top-banner request only after activityId has been resolved.
     */
    @Override
    protected void initData() {
        // A restored activity swaps in an empty Intent, so launch extras such as activityID or
        // notification content are not acted on again and activityId falls back to the default.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        // Because firstLaunch is static, only the first instance created in the process skips the
        // login and notification check.
        if (!firstLaunch) {
            checkLoginAndNotify();
        } else {
            initialized = true;
            firstLaunch = false;
        }

        //获取页面跳转传递的数据
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityID");
        initActionBar();
        initRv();
        initStLayout();
        initToolbarScrim();
        initScrollListeners();
        initBgImgSize();
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        // Must stay ahead of initRvSecondActivities: it resolves activityId to a non-empty value,
        // and that method puts activityId into an OkHttp form body, whose builder does not accept
        // a null value.
        loadActivityData();
        // Marks the main-page entry of the bottom tab bar, whose views come from
        // BaseBottomTabActivity, as active.
        this.ivMainPage.setActivated(true);
        this.tvMainPage.setActivated(true);
        hideDebugView();
        statusBarHeight = ScreenUtil.getStatusBarHeight(this);

        initRedPacketClose();

        initRvSecondActivities();

        initExtraViews();
    }

    /**
     * Sizes the background image to seven eighths of the display width plus 35 px, dividing first
     * in integers. For example, 1080 px wide gives 1080 / 8 = 135, times 7 = 945, plus 35 = 980 px
     * tall; any width from 1080 to 1087 gives the same height.
     */
    private void initBgImgSize() {

        int width = getWindowManager().getDefaultDisplay().getWidth(); //默认显示器宽度的方法
        int newWidth = (width / 8) * 7;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newWidth+35);
        bgImg.setLayoutParams(imageParams);


    }

    private void initExtraViews() {

    }

    /**
     * Both listeners only log scroll positions; View.setOnScrollChangeListener exists from API 23,
     * hence the version checks.
     */
    private void initScrollListeners() {
        //滑动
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
     * A tap anywhere on the red-packet frame hides it, through ClickUtils' throttled click
     * binding.
     */
    private void initRedPacketClose() {
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                layoutRedPacket.setVisibility(View.GONE);
            }
        }, layoutRedPacket);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // finish() only asks for the screen to close, so for an exit intent the deep link and
            // the rest of this method still run.
            int exitTag = intent.getIntExtra("exitTag", -1);
            if (exitTag == EXIT_TAG) {
                finish();
            }
            handleDeepLinkIntent(intent);
        }

        if (!initialized) {
            // setIntent comes first so checkLoginAndNotify and openSessionFromNotify read this new
            // Intent rather than the launch one.
            setIntent(intent);
            checkLoginAndNotify();
        }
        if (viewPager != null) {
            // Every new intent returns the goods pager to its first category.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Opens the H5 page named by the deep link's "url" query parameter about one second later,
     * using a fresh Timer; an Intent with no data, or with an empty or missing parameter, does
     * nothing.
     */
    private void handleDeepLinkIntent(Intent intent) {
        Uri uri = intent.getData();
        String url;
        if (uri != null) {
            url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        openH5Url(url);
                    }
                }, 1000);
            }
        }
    }

    private void hideDebugView() {
        mTvChangeHost.setVisibility(View.GONE);
    }

    /**
     * A user counts as logged in when DemoCache holds a non-empty account. If logged in and the
     * current Intent carries the IM notification extra, that notification is opened and the method
     * returns.
     */
    private void checkLoginAndNotify() {
        boolean hasLogin = !TextUtils.isEmpty(DemoCache.getAccount());
        if (!hasLogin) {
            // 未登录
            SysInfoUtil.stackResumed(this);
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
                return;
            }
            if (!firstLaunch && intent == null) {
                finish();
            }
        }
    }


    /**
     * Only a list of at most one message goes on to open a session; a null list or one with
     * several messages is ignored.
     */
    private void parseNotifyIntent(Intent intent) {

        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() > 1) {
            return;
        } else {
            openSessionFromNotify(messages.get(0));
        }
    }

    /**
     * Checks getIntent() rather than the message's source, so the extra must be on the Intent set
     * for this activity. Only P2P sessions open a chat; every other session type is ignored.
     */
    private void openSessionFromNotify(IMMessage message) {
        if (!getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            return;
        }

        switch (message.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(this, message.getSessionId());
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the status-bar area transparent and shows the toolbar scrim once less than 1000 px of
     * the collapsing layout stays visible.
     */
    private void initToolbarScrim() {
        collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.transparent));
        collapsingToolbarLayout.setScrimVisibleHeightTrigger(1000);
    }

    /**
     * Pull-to-refresh reloads all page data. Load-more is switched off, and finishRefresh stops
     * the spinner when the presenter answers.
     */
    private void initStLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadActivityData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRv() {

    }

    /**
     * Replaces the toolbar content with the activity_super_you_bar custom view and binds its
     * buttons. Back closes the screen, search opens SearchNewActivity with this page's activity
     * id, and the rule text fetches the rule description for activityId as it is at tap time.
     */
    @SuppressLint("WrongConstant")
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.activity_super_you_bar);
        View actionbarLayout = getSupportActionBar().getCustomView();

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                finish();
            }
        }, actionbarLayout.findViewById(R.id.iv_back));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                Intent intent = new Intent(SuperYouActivity.this, SearchNewActivity.class);
                intent.putExtra("activity_id", activityId);
                SuperYouActivity.this.startActivity(intent);
            }
        }, actionbarLayout.findViewById(R.id.btn_search));

        // Hidden, so the share click bound below cannot be reached from this bar.
        actionbarLayout.findViewById(R.id.iv_share_code).setVisibility(View.GONE);

        actionbarLayout.findViewById(R.id.tv_toolbar_rule).setVisibility(View.VISIBLE);
        ClickUtils.bindThrottledClick(view -> {
            StoreApi.fetchActivityRuleDescription(
                    new FormBody.Builder().add("activityId", activityId).build(),
                    new SuperValueRuleCallback(this));
        }, actionbarLayout.findViewById(R.id.tv_toolbar_rule));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                shareGoods();
            }
        }, actionbarLayout.findViewById(R.id.iv_share_code));
        // Three untitled sort entries; each call to initActionBar appends another three to
        // menuItems.
        PowerMenuItem item1 = new PowerMenuItem("", false);
        PowerMenuItem item2 = new PowerMenuItem("", false);
        PowerMenuItem item3 = new PowerMenuItem("", false);
        menuItems.add(item1);
        menuItems.add(item2);
        menuItems.add(item3);

        // A new PowerMenu is built on every tap and shown as a drop-down under the sort button.
        findViewById(R.id.paixu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerMenu = new PowerMenu.Builder(SuperYouActivity.this.activity)
                        .addItemList(menuItems)
                        .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                        .setMenuRadius(10f)
                        .setMenuShadow(10f)
                        .setTextColor(ContextCompat.getColor(SuperYouActivity.this.activity, R.color.black33))
                        .setTextGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER)
                        .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                        .setSelectedTextColor(Color.WHITE)
                        .setMenuColor(Color.WHITE)
                        .setSelectedMenuColor(ContextCompat.getColor(SuperYouActivity.this.activity, R.color.colorPrimary))
                        .setOnMenuItemClickListener((i, item) -> {
                            ToastUtils.showLong(SuperYouActivity.this.activity, "" + item.getTitle());
                            powerMenu.dismiss();
                            // Posts the tapped index i with the fixed order "desc"; with three
                            // entries i is 0, 1 or 2.
                            EventBus.getDefault().post(new SuperValueFliterEvent("desc", i, ""));
                        })
                        .build();
                powerMenu.showAsDropDown(v);
            }
        });

        // Sets DISPLAY_SHOW_CUSTOM as the only display option, so the default title and home views
        // are off and only the custom bar shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    /**
     * Logged-in users get the goodsShare H5 page under the current API host; everyone else is sent
     * to ActivityNavigator.checkLogin.
     */
    private void shareGoods() {
        if (LoginManager.isLoggedIn()) {
            openH5Url(ApiUrls.getApiHost() + "/goodsShare");
        } else {
            ActivityNavigator.checkLogin(this);
        }
    }

    /**
     * Resolves activityId from the field, then the "activityID" extra, then "2", and asks the
     * presenter for the sections and the home data. For example, no extra and an empty field gives
     * "2". The same path serves the first load, pull-to-refresh and the login reload.
     */
    private void loadActivityData() {
        if (activityId == null) {
            activityId = getIntent().getStringExtra("activityID");
        }
        if (activityId == null || activityId.equals("")) {
            activityId = "2";
        }

        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        presenter.loadSections();
        presenter.loadHome(activityId, 1, 20, "desc", 1, "", 1);
    }

    /**
     * Ends both pull states; showStatus and showHome2 call it so the spinner stops on any
     * presenter reply.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Offset from the last goods-fragment scroll event; onPageSelected resets it to 0 when the
     * page changes.
     */
    private int scrollY;

    /**
     * Maps the fragment's scroll offset to an indicator level (integer division) and an alpha. 150
     * px gives 16 - 5 = 11 and 1 - 0.375 = 0.625. 600 px gives -4 and -0.5, clamped to 3 and 0.
     * Negative offsets clamp to 16 and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentScrolled(HomeGoodsListFragment.OnHomeGoodsFragmentScrolledEvent event) {
        this.scrollY = event.getScrolled();
        menuHeightLevel = 16 - (scrollY / 30);
        scrollAlpha = 1 - (scrollY / 400f);
        Log.e("onFragmentScrolled", "scrolled: " + scrollY + "---alpha： " + scrollAlpha + "---height: " + menuHeightLevel);
        // The log above prints the values before this clamping.
        if (menuHeightLevel > 16) menuHeightLevel = 16;
        else if (menuHeightLevel < 3) menuHeightLevel = 3;

        if (scrollAlpha > 1) scrollAlpha = 1f;
        else if (scrollAlpha < 0) scrollAlpha = 0f;

        // Needs tabAdapter, which setupTabViews creates on the first showHome2 that brings
        // categories.
        tabAdapter.setIndicatorStyle(menuHeightLevel, scrollAlpha);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            TextView tvMinName = customView.findViewById(R.id.tv_min_name);
        }
    }

    /**
     * Every String posted on the EventBus reaches this on the main thread; only "loginSuccess"
     * reloads the page data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msgId) {
        if ("loginSuccess".equals(msgId)) {
            loadActivityData();
        }
    }

    /**
     * Bound through ButterKnife to the layout_baokuan view.
     */
    @OnClick({R.id.layout_baokuan})
    public void showBaokuan() {
        openActivity(BaokuanActivity.class);
    }

    @OnClick({R.id.iv_close,
            R.id.tv_debug_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing the red packet also resets the application's pendingCount to 0.
                layoutRedPacket.setVisibility(View.GONE);
                MyApplication.getInstance().pendingCount = 0;
                break;

            case R.id.tv_debug_view:
                openActivity(ModifyHostActivity.class);
                break;
        }
    }

    /**
     * Every status, success or failure, only stops the refresh spinner; the message is not shown.
     */
    @Override
    public void showStatus(int status, String message) {
        finishRefresh();
    }

    /**
     * A non-null model is published in static fields (HomeActivity.homeData,
     * MyApplication.currentUser), the crash reporter's user id is set from getToken2(), and the
     * category pages are built. A null model only ends the refresh.
     */
    @Override
    public void showHome2(@Nullable HomeDataBeanX model) {


        if (model != null) {
            HomeActivity.homeData = model;
            MyApplication.currentUser = model.user_info;

          CrashReport.setUserId(getToken2());

            initCategories(model.first_categorys);//商品列表页

        }
        finishRefresh();
    }

    @Override
    public void hideLoading3() {
        ToastUtils.showLong(this, "");
    }

    private void initBaokuanLists() {
        String androidId = DeviceUtil.getAndroidId(this);
        Log.e("", "androidId: " + androidId);
        if (!androidId.equals("")) {
            return;
        }
        findViewById(R.id.layout_baokuan).setVisibility(View.VISIBLE);

        List<HomeDataBean2.TabItem> items1 = new ArrayList<>();
        items1.add(new HomeDataBean2.TabItem());
        items1.add(new HomeDataBean2.TabItem());
        rvBaokuanFirst.setLayoutManager(new GridLayoutManager(this, 2));
        rvBaokuanFirst.setNestedScrollingEnabled(false);
        FirstBaokuanActivityAdapter adapter1 = new FirstBaokuanActivityAdapter(R.layout.item_list_baokuan1, items1);
        rvBaokuanFirst.setAdapter(adapter1);

        List<HomeDataBean2.TabItem> items2 = new ArrayList<>();
        items2.add(new HomeDataBean2.TabItem());
        items2.add(new HomeDataBean2.TabItem());
        items2.add(new HomeDataBean2.TabItem());
        items2.add(new HomeDataBean2.TabItem());
        items2.add(new HomeDataBean2.TabItem());
        items2.add(new HomeDataBean2.TabItem());
        rvBaokuanSecond.setLayoutManager(new GridLayoutManager(this, 3));
        rvBaokuanSecond.setNestedScrollingEnabled(false);
        SecondBaokuanActivityAdapter adapter2 = new SecondBaokuanActivityAdapter(R.layout.item_list_baokuan2, items2);
        rvBaokuanSecond.setAdapter(adapter2);
    }

    /**
     * The message is parsed as UpdateBean JSON; a null result or an empty apkUrl ends here,
     * otherwise the download waits for the storage permission.
     */
    @Override
    public void showMessage(@NotNull String message) {
        UpdateBean bean = gson.fromJson(message, UpdateBean.class);
        if (bean == null || TextUtils.isEmpty(bean.apkUrl)) {
            return;
        }
        requestDownloadPermission(bean);
    }

    /**
     * Dexter checks the single write-storage permission. A grant starts the download and a denial
     * only logs. When a rationale is due, the request just continues to the system prompt.
     */
    private void requestDownloadPermission(UpdateBean bean) {
        Dexter.withActivity(this)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        downloadUpdate(bean);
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
     * Targets the downloads folder on external storage and names the file after the last '/'
     * segment of apkUrl, so "a/b/store.apk" gives "store.apk". String.split drops trailing empty
     * parts, so "a/b/" gives "b".
     */
    private void downloadUpdate(UpdateBean bean) {
        String downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "downloads" + "/";
        String fileName = bean.apkUrl.split("/")[bean.apkUrl.split("/").length - 1];
        DownloadInfo info = new DownloadInfo(bean.apkUrl, downLoadPath,
                fileName, 1);
        updateDialog = new UpdateDialog(this, R.style.ShopCarDialogTheme);
        updateDialog.setUpdateData(info, bean);
        // Registered on the default EventBus before it is shown, so its subscriber methods receive
        // events while the dialog is up.
        EventBus.getDefault().register(updateDialog);
        updateDialog.showFullScreen(this);

    }

    private void showRedPacket(HomeDataBeanX.TabItem tanObj) {

        if (MyApplication.initialized || tanObj == null || tanObj.imgUrl == null) return;
        layoutRedPacket.setVisibility(View.VISIBLE);
        MyApplication.initialized = true;
        Glide.with(this).load(tanObj.imgUrl).into(ivRedPacket);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {

                openH5Url(tanObj.jumpUrl);
                layoutRedPacket.setVisibility(View.GONE);
            }
        }, ivRedPacket);
    }

    private void initMenu(HomeDataBeanX homeBannerModel) {

        if (homeBannerModel.show_category == 0) {
            layoutMenu.setVisibility(View.GONE);
            return;
        }

        ArrayList<HomeDataBeanX.HomeIcon> origin = homeBannerModel.allIconVos;
        if (origin != null && origin.size() > 0) {
            initMenuRecycler(origin);
        }
    }

    private void initMenuRecycler(List<HomeDataBeanX.HomeIcon> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        rvMenu1.setLayoutManager(layoutManager);
        HomeIconAdapter2 homeIconAdapter2 = new HomeIconAdapter2(list);
        rvMenu1.setAdapter(homeIconAdapter2);

        SeekBar seekBar = findViewById(R.id.slide_indicator_point);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);



        rvMenu1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extent = rvMenu1.computeHorizontalScrollExtent();
                int range = rvMenu1.computeHorizontalScrollRange();
                int offset = rvMenu1.computeHorizontalScrollOffset();
                Log.i("", range + "****" + extent + "****" + offset);

                GradientDrawable drawable = (GradientDrawable) seekBar.getThumb();
                drawable.setSize(extent / (list.size() / 2), 5);
                seekBar.setMax(range - extent);

                if (dx == 0) {
                    seekBar.setProgress(0);
                } else if (dx > 0) {
                    Log.i("", "");
                    seekBar.setProgress(offset);
                } else if (dx < 0) {
                    Log.i("", "");
                    seekBar.setProgress(offset);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * Sets up the vertical top-banner list and fills it from fetchActivityTopBanner for
     * activityId. The callback parses the JSON where it is called and hands only the adapter setup
     * to the UI thread. A null data string makes Gson return null, which SuperValueAdapter shows
     * as zero rows. On onResult3 the server message is shown as a toast.
     */
    private void initRvSecondActivities() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSecondActivities.setLayoutManager(layoutManage);
        // Nested scrolling is off so the list does not run its own nested scroll against the
        // coordinator and app bar.
        rvSecondActivities.setNestedScrollingEnabled(false);
        StoreApi.fetchActivityTopBanner(new FormBody.Builder()
                        .add("activityId", activityId)
                        .build(),
                new ResultCallback() {
            @Override
            public void onResult2(String code, String msg, String data) {
                Log.e("SuperYouActivity", "  initRvSecondActivities    "+ code + "  ==== " + msg +"  ==== " + data);
                Gson gson=new Gson();
                List<SuperValueTopBannerBean> tempList = gson.fromJson(data,new TypeToken<List<SuperValueTopBannerBean>>(){}.getType());
                runOnUiThread(()->{
                    SuperValueAdapter adapter = new SuperValueAdapter(tempList);
                    rvSecondActivities.setAdapter(adapter);
                });
            }

            @Override
            public void onResult3(String code, String msg) {
                runOnUiThread(()->{
                    ToastUtils.showShort(SuperYouActivity.this.getContext(),msg);
                });
            }
        });
    }

    private void initVideoActivities(HomeDataBeanX.HomeVideoObj videoInfoListObj) {
        HomeVideoBannerAdapter videoActivityAdapterX = new HomeVideoBannerAdapter(videoInfoListObj);
        rvVideoActivities.setLayoutManager(new LinearLayoutManager(this));
        rvVideoActivities.setNestedScrollingEnabled(false);
        rvVideoActivities.setAdapter(videoActivityAdapterX);
    }

    private void initSuperZheKou(HomeDataBeanX.ZheKouObj zheKouObj) {
        DiscountBannerAdapter homeSuperActivityAdapter = new DiscountBannerAdapter(zheKouObj);
        rvSuperZheKouActivities.setLayoutManager(new LinearLayoutManager(this));
        rvSuperZheKouActivities.setNestedScrollingEnabled(false);
        rvSuperZheKouActivities.setAdapter(homeSuperActivityAdapter);
    }

    private void initJiaDianList(ArrayList<HomeDataBeanX.BaoKuanObjX> baoKuanObj) {
        PromotionBannerAdapter homeJiaDianActivityAdapter = new PromotionBannerAdapter(baoKuanObj);
        rvJiaDianActivities.setLayoutManager(new LinearLayoutManager(this));
        rvJiaDianActivities.setNestedScrollingEnabled(false);
        rvJiaDianActivities.setAdapter(homeJiaDianActivityAdapter);
    }

    private void initSportList(ArrayList<HomeDataBeanX.BaoKuanObjX> baoKuanObj) {
        HomeSportActivityAdapter homeSportActivityAdapter = new HomeSportActivityAdapter(baoKuanObj);
        rvSportActivities.setLayoutManager(new LinearLayoutManager(this));
        rvSportActivities.setNestedScrollingEnabled(false);
        rvSportActivities.setAdapter(homeSportActivityAdapter);
    }

    private void initThirdActivities(HomeDataBean2.HotSaleList[] list) {
        HotSaleAdapter adapter = new HotSaleAdapter(list);
        rvThirdActivities.setLayoutManager(new LinearLayoutManager(this));
        rvThirdActivities.setNestedScrollingEnabled(false);
        rvThirdActivities.setAdapter(adapter);
    }


    private void initFourthActivities(HomeDataBean2.BaokuanObj bean) {
        Glide.with(this).load(bean.titleImg.imgUrl).into(ivTitleFourth);
        HomeEntryAdapter adapter = new HomeEntryAdapter(bean.bannerImgs);
        rvFourthActivities.setLayoutManager(new LinearLayoutManager(this));
        rvFourthActivities.setNestedScrollingEnabled(false);
        rvFourthActivities.setAdapter(adapter);
    }

    /**
     * Builds the goods pager on the first call and afterwards only swaps its categories; a null
     * list leaves the pager untouched. Tabs and page listeners are created only on that first
     * call, so later lists keep the existing tabs.
     */
    private void initCategories(ArrayList<HomeDataBeanX.HomeVp> categorysList) {

        if (categorysList == null) {
            return;
        }
        if (pagerAdapter == null) {
            pagerAdapter = new HomeGoodsPagerAdapter(getSupportFragmentManager(), categorysList,activityId);

            /*设置缓存*/
            viewPager.setOffscreenPageLimit(2);
            /*手动切换*/
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            /*view 跟着切换*/
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Keeps the RecyclerView tab strip in step with the selected page and resets
                // scrollY for the new page.
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    tabAdapter.setSelectedPosition(i);
                    rvTab.scrollToPosition(i);
                    scrollY = 0;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // initTabs runs before setAdapter so tabAdapter already exists when the pager first
            // reports a selected page.
            initTabs(categorysList, tabLayout);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setCategories(categorysList);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the tab views, then handles taps. A selected tab moves the pager and gets the
     * highlight colours and the shape_min_title background; an unselected tab returns to the plain
     * colours with no background.
     */
    private void initTabs(ArrayList<HomeDataBeanX.HomeVp> categorysList, TabLayout tabLayout) {
        setupTabViews(categorysList, tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without animation; the animated call below then targets the same page.
                viewPager.setCurrentItem(tab.getPosition(), false);


                int position = tab.getPosition();
                if (position >= 0) {
                    viewPager.setCurrentItem(position);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView tvName = customView.findViewById(R.id.tv_name);
                        TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                        tvName.setTextColor(Color.parseColor("#ffe60012"));
                        tvMinName.setTextColor(Color.parseColor("#ffffff"));
                        tvMinName.setBackgroundResource(R.drawable.shape_min_title);

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvName = customView.findViewById(R.id.tv_name);
                    TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                        tvName.setTextColor(Color.parseColor("#ff1a1a1a"));
                        tvMinName.setTextColor(Color.parseColor("#666666"));
                    tvMinName.setBackgroundResource(0);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Creates the TabAdapter for the horizontal rvTab strip with its indicator hidden. Then it
     * rebuilds the TabLayout with one custom item_list_tab view per category, showing its title
     * and name.
     */
    private void setupTabViews(ArrayList<HomeDataBeanX.HomeVp> categoryList, TabLayout tabLayout) {
        tabAdapter = new TabAdapter(categoryList, viewPager);
        tabAdapter.setIndicatorHidden(true);
        rvTab.setAdapter(tabAdapter);
        rvTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabLayout.removeAllTabs();
        for (int i = 0; i < categoryList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_list_tab, null, false);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvMinName = view.findViewById(R.id.tv_min_name);
            HomeDataBeanX.HomeVp categorys = categoryList.get(i);
            tvName.setText(categorys.title);
            tvMinName.setText(categorys.name);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
            if (tab.isSelected()) {
                tvName.setTextColor(Color.parseColor("#ffe60012"));
                tvMinName.setTextColor(Color.parseColor("#ffffff"));
                tvMinName.setBackgroundResource(R.drawable.shape_min_title);
            } else {
                tvName.setTextColor(Color.parseColor("#ff1a1a1a"));
                tvMinName.setTextColor(Color.parseColor("#666666"));
                tvMinName.setBackgroundResource(0);
            }
            // The first tab added to an empty TabLayout becomes selected; initTabs adds its
            // listener only after this loop, so that selection does not reach onTabSelected.
            tabLayout.addTab(tab);
        }
    }

    /**
     * Renders one banner image from a URL string. createView keeps the inflated ImageView in a
     * field and bindView loads into it, so each renderer instance serves one view and createView
     * must run before bindView.
     */
    public static class BannerRenderer implements ItemRenderer<String> {
        private ImageView bannerImage;

        @Override
        public View createView(Context parent) {
            View view = LayoutInflater.from(parent).inflate(R.layout.item_main_page_banner, null);
            bannerImage = view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context parent, int position, String banner) {
            ImageUtils2.loadUrlInto(parent, bannerImage, banner);
        }
    }

    /**
     * Lists SuperValueTopBannerBean items with cover, title, price and an optional coupon. A tap
     * opens the item's jumpUrl as an H5 page; when jumpUrl is null it goes to
     * ActivityNavigator.openByType with type 1 and the item's key data.
     */
    class SuperValueAdapter extends RecyclerView.Adapter<SuperValueAdapter.ItemHolder> {
        private List<SuperValueTopBannerBean> items;
        /**
         * Taken from the first parent in onCreateViewHolder and reused for inflating, navigation
         * and toasts.
         */
        private Context context;

        public SuperValueAdapter(List<SuperValueTopBannerBean> items) {
            this.items = items;
        }

        public SuperValueAdapter() {
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (context == null) {
                context = parent.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_super_you_x, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Any exception while binding is caught and reported with a toast instead of breaking
            // the list.
            try {
                SuperValueTopBannerBean item = items.get(position);
                Glide.with(holder.cover)
                        .load(item.getImgUrl())
                        .into(holder.cover);
                holder.title.setText(item.getName());
                // A coupon that is empty or "0" is hidden.
                if (TextUtils.isEmpty(item.getCoupon()) || item.getCoupon().equals("0")) {
                    holder.coupon.setVisibility(View.GONE);
                } else {
                    holder.coupon.setText(item.getCoupon());
                }
                holder.price.setText(item.getPrice());
                ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                    @Override
                    public void invoke(View view) {
                        if (item.getJumpUrl() == null) {
                            ActivityNavigator.openByType(context, 1, item.getKeyData());
                        } else {
                            ActivityNavigator.openH5Page(context, item.getJumpUrl());
                        }
                    }
                }, holder.itemView);
            } catch (Exception e) {
                ToastUtils.showLong(context, "");
            }
        }

        @Override
        public int getItemCount() {
            // A null list, such as Gson's result for null data, shows as zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Looks up the four views once per inflated row so binding does not search the layout
         * again.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView title;
            TextView price;
            TextView coupon;

            public ItemHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_super_value_cover);
                title = itemView.findViewById(R.id.iv_super_value_title);
                price = itemView.findViewById(R.id.iv_super_value_price);
                coupon = itemView.findViewById(R.id.iv_super_value_coupon);
            }
        }
    }

}
