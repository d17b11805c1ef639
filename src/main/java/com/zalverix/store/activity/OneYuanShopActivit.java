/*
 * Shows the shop list for one activity id taken from the launch intent, with a collapsing header
 * image, pull-to-refresh and automatic load-more. initData sets up the presenter, action bar,
 * refresh layout and list in that order, then asks the presenter for the first page. The presenter
 * answers through showShops, showFlag or showPair. The second argument to loadShopPage is true
 * only for load-more, and the same boolean comes back as isFresh to pick which indicator to close.
 * The shared activityId feeds the page loads, the adapter, the search screen and the rules
 * request.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalverix.store.R;
import com.zalverix.store.adapter.OneYuanShopAdapter;
import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.contract2.ActivityShopContract;
import com.zalverix.store.presenter.ActivityPresenter;
import com.zalverix.store.widget.SuperValueRuleDialog;
import com.zalverix.store.widget.widget.ClickUtils;
import app.utils.ToastUtils;

import java.util.List;

public class OneYuanShopActivit extends MyBaseActivity implements ActivityShopContract.ActivityShopView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.oneYuanShopList)
    RecyclerView oneYuanShopList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goTopLayout)
    LinearLayout goTopLayout;
    @BindView(R.id.bg_toolbar)
    View bgToolbar;
    @BindView(R.id.bgImg)
    ImageView bgImg;

    /**
     * Built in initListView with the activity id already read from the intent; showShops hands
     * every loaded list to it.
     */
    OneYuanShopAdapter shopAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Created first in initData, before any listener or load can reach it.
     */
    ActivityShopContract.ActivityShopPresenter presenter;

    /**
     * Fallback used when the launch intent has no int extra under "activityId".
     */
    int activityId = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oneyuanshop_layout;
    }

    @Override
    protected void initData() {
        presenter = new ActivityPresenter(this);
        // Must run before initListView, because the adapter is built with the id read here.
        activityId = getIntent().getIntExtra("activityId", activityId);
        initActionBar();
        initRefreshLayout();
        initListView();

        initHeaderImageSize();
        // Passes the placeholder view to StatusBarUtil so the status bar is made transparent over
        // the header image.
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        // First page load: not a load-more, and without the third flag, which only onResume sets.
        presenter.loadShopPage(activityId, false, false);
    }

    // Sizes the header image to 8/9 of the screen width
    private void initHeaderImageSize() {
        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();
        // Integer division happens before the multiply, so a width of 1080 gives 120 * 8 = 960,
        // while 1000 gives 111 * 8 = 888.
        int height = width / 9 * 8;
        CollapsingToolbarLayout.LayoutParams params =
                new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        bgImg.setLayoutParams(params);
    }

    private void initRefreshLayout() {
        // Load-more is then triggered on its own when the list reaches its end, not only by a
        // pull-up.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // true marks a load-more; showShops and showFlag get it back as isFresh and close
                // the load-more footer.
                presenter.loadShopPage(activityId, true, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads with the same flags as the first load, so the refresh header
                // is closed afterwards.
                presenter.loadShopPage(activityId, false, false);
            }
        });
    }

    private void initListView() {
        shopAdapter = new OneYuanShopAdapter(getApplicationContext(), activityId);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        oneYuanShopList.setLayoutManager(layoutManager);
        oneYuanShopList.setAdapter(shopAdapter);

        // Scrolls the app bar and the list back to the top
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View o) {
                // The app bar's offset lives in its CoordinatorLayout behavior, so it is read and
                // reset there rather than on the view.
                CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    // At offset 0 the header is fully expanded, and the go-to-top button is hidden
                    // then anyway, so nothing is done.
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                        // The list is moved too, so the expanded header and the first item show
                        // together.
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        }, goTopLayout);
    }

    @SuppressLint("WrongConstant")
    private void initActionBar() {
        // The toolbar must become the action bar first; otherwise getSupportActionBar below would
        // return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.activity_oneyuanshop_bar);
        // The back, search and rules views are looked up inside this custom view, not in the
        // activity layout.
        View view = getSupportActionBar().getCustomView();

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View o) {
                finish();
            }
        }, view.findViewById(R.id.back));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View o) {
                Intent intent = new Intent(OneYuanShopActivit.this, SearchNewActivity.class);
                // Sent as a String under "activity_id", unlike the int "activityId" read in
                // initData.
                intent.putExtra("activity_id", String.valueOf(activityId));
                startActivity(intent);
            }
        }, view.findViewById(R.id.searchLayout));

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View o) {
                // Requests data for the current activity id from the presenter when the rules
                // entry is tapped.
                presenter.loadShops(activityId);
            }
        }, view.findViewById(R.id.ruleDescription));

        // Replaces all display options with only the custom view, so the default title and home
        // button are not shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Fades in the toolbar background and shows the go-to-top button once the header is collapsed
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: offset -150 gives 0.5, a half-opaque background with the button hidden;
                // offset -300 or lower reaches 1 and shows the button.
                float alpha = Math.abs(verticalOffset) / 300f;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                if (alpha >= 1f) {
                    // Visibility is changed only when it differs, since this listener runs on
                    // every scroll step.
                    if (goTopLayout.getVisibility() != View.VISIBLE) {
                        goTopLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goTopLayout.getVisibility() != View.GONE) {
                        goTopLayout.setVisibility(View.GONE);
                    }
                }
                bgToolbar.setAlpha(alpha);
            }
        });
    }

    /**
     * The first onResume only clears this flag, so loads with the third flag set happen only on
     * later resumes.
     */
    private boolean isFirstLoad = true;

    // Reloads the list when coming back to this screen
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            presenter.loadShopPage(activityId, false, true);
        }
        isFirstLoad = false;
    }

    @Override
    public void showFlag(String flag, boolean isFresh) {
        // The message is shown even when it ends a load-more, and the matching indicator is closed
        // so it does not keep spinning.
        ToastUtils.showLong(getApplicationContext(), flag);
        if (isFresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showShops(List<ActivityShopBean.ListBean> shopList, boolean isFresh) {
        // The indicator is closed before the adapter update, using the same isFresh rule as
        // showFlag.
        if (isFresh) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        // isFresh tells the adapter which kind of load produced shopList.
        shopAdapter.updateData(shopList, isFresh);
    }

    @Override
    public void showPair(String title, String activityRulesText) {
        // Posted to the UI thread so the dialog can be shown even when the presenter calls back
        // from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperValueRuleDialog dialog = new SuperValueRuleDialog();
                dialog.setTitle(title);
                dialog.setActivity(OneYuanShopActivit.this);
                dialog.setContent(activityRulesText);
                // Using the current time as the tag gives each shown dialog its own fragment tag.
                dialog.show(getSupportFragmentManager(), "" + System.currentTimeMillis());
            }
        });
    }
}
