/*
 * Shows the user's followed shops on two swipeable pages, "all followed" and "recently updated",
 * under a title bar that switches between a normal mode and an edit mode. Setup builds the pager
 * first, then the tabs that are read from its adapter, then draws the title bar for the current
 * mode. Clicks, page changes and EventBus events update currentType or attentionNum and then
 * redraw the bar through initType. Edit and finish clicks also send an event through postEvent.
 * Views are fetched through findCachedViewById, which keeps each findViewById result per id.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;
import com.zalverix.store.bean.attention.AttentionNumEvent;
import com.zalverix.store.bean.attention.AttentionShopAllEditEvent;
import com.zalverix.store.bean.attention.AttentionShopAllNormalEvent;
import com.zalverix.store.bean.attention.AttentionTypeEvent;
import com.zalverix.store.fragment.followingStores.AllFollowingStoreFragment;
import com.zalverix.store.fragment.followingStores.NewProductsOfFollowingStoreFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers this activity under this path, so other screens can open it by that string.
 */
@Route(path = "/mine/saveStore")
public final class FollowingStoreActivity extends MyBaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * 关注商铺普通状态
     */
    private static final int TYPE_NORMAL = 1;

    /**
     * 关注商铺编辑
     */
    private static final int TYPE_EDIT = 2;

    private ViewPagerAdapter adapter;

    private final String[] tabNames = new String[]{"全部关注", "最近更新"};
    /**
     * Only TYPE_NORMAL and TYPE_EDIT change the bar in initType; any other value leaves the bar as
     * it was.
     */
    private int currentType = TYPE_NORMAL;

    /**
     * Last count taken from AttentionNumEvent; a value of 0 keeps the title bar hidden on the
     * first page.
     */
    private int attentionNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_following_stores;
    }

    @Override
    protected int setActionBar() {
        return R.layout.actionbar_activity_following_stores;
    }

    @Override
    protected void initData() {
        // The tabs are built from the adapter set in initViewPager, so the pager has to be ready
        // before initTabLayout runs.
        initViewPager();
        initTabLayout();
        initType();
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
    }

    @OnClick({
            R.id.rlback,
            R.id.tvFinish,
            R.id.tvEdit,
            R.id.tvCancel
    })
    public final void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            // Each branch sets currentType first and posts the event next, and only then redraws
            // the bar, so initType reads the new mode.
            case R.id.tvFinish:
                //完成
                currentType = TYPE_NORMAL;
                postEvent(new AttentionShopAllNormalEvent());
                initType();
                break;
            case R.id.tvEdit:
                //编辑
                currentType = TYPE_EDIT;
                postEvent(new AttentionShopAllEditEvent());
                initType();
                break;
            default:
                break;
        }
    }

    private final void initViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        ((ViewPager) findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new OnPageChangeCallback());
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        // With a limit of 2, both pages stay alive, so neither fragment is torn down when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        adapter.refreshAdapter();
    }

    private final void initTabLayout() {
        XTabLayout tabLayout = (XTabLayout) findCachedViewById(R.id.tablayout);
        if (tabLayout == null) {
            // throw null raises a NullPointerException, so a layout without this view fails here.
            throw null;
        }
        // setupWithViewPager creates the tabs from the adapter's pages; the loop below expects one
        // tab for each of the two names in tabNames.
        tabLayout.setupWithViewPager((ViewPager) findCachedViewById(R.id.viewPager));

        for (int i = 0, length = tabNames.length; i < length; ++i) {
            if (i == 0) {
                // 第一个标签默认选中
                XTabLayout.Tab tab = ((XTabLayout) findCachedViewById(R.id.tablayout)).getTabAt(i);
                if (tab == null) {
                    throw null;
                }
                tab.setText(tabNames[i]).select();
            } else {
                XTabLayout.Tab tab = ((XTabLayout) findCachedViewById(R.id.tablayout)).getTabAt(i);
                if (tab == null) {
                    throw null;
                }
                tab.setText(tabNames[i]);
            }
        }
    }

    private final class OnPageChangeCallback implements ViewPager.OnPageChangeListener {
        public OnPageChangeCallback() {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 with attentionNum 0 hides the bar. Page 0 with, for example, 3 follows
            // redraws it for currentType. Page 1 always hides it.
            if (position == 0) {
                if (attentionNum == 0) {
                    RelativeLayout titleRoot = (RelativeLayout) findCachedViewById(R.id.rltTitleRoot);
                    if (titleRoot == null) {
                        throw null;
                    }

                    titleRoot.setVisibility(View.GONE);
                } else {
                    FollowingStoreActivity.this.initType();
                }
            } else {
                RelativeLayout titleRoot = (RelativeLayout) findCachedViewById(R.id.rltTitleRoot);
                if (titleRoot == null) {
                    throw null;
                }

                titleRoot.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    @Subscribe
    public final void getAttentionNum(AttentionNumEvent event) {
        // Runs only when the second page is not showing. initType runs before the count check, so
        // it first shows the bar in normal mode. A count of 0 then hides the bar again, while a
        // count of 5 leaves it visible.
        if (((ViewPager) findCachedViewById(R.id.viewPager)).getCurrentItem() != 1) {
            currentType = TYPE_NORMAL;
            initType();
            attentionNum = event.num;
            if (attentionNum == 0) {
                RelativeLayout titleRoot = (RelativeLayout) findCachedViewById(R.id.rltTitleRoot);
                if (titleRoot == null) {
                    throw null;
                }

                titleRoot.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public final void chageAttentionType(AttentionTypeEvent event) {
        // Ignored while the second page is showing; the mode change is applied only from the first
        // page.
        if (((ViewPager) findCachedViewById(R.id.viewPager)).getCurrentItem() != 1) {
            currentType = event.type;
            initType();
        }
    }

    private final void initType() {
        // With no default case, an unknown type leaves the bar untouched.
        switch (currentType) {
            case TYPE_NORMAL:
                initNormalType();
                break;
            case TYPE_EDIT:
                initEditType();
        }
    }

    private final void initNormalType() {
        RelativeLayout titleRoot = (RelativeLayout) findCachedViewById(R.id.rltTitleRoot);
        if (titleRoot == null) {
            throw null;
        }
        titleRoot.setVisibility(View.VISIBLE);

        TextView editView = (TextView) findCachedViewById(R.id.tvEdit);
        if (editView == null) {
            throw null;
        }
        editView.setVisibility(View.VISIBLE);

        TextView finishView = (TextView) findCachedViewById(R.id.tvFinish);
        if (finishView == null) {
            throw null;
        }
        finishView.setVisibility(View.GONE);
    }

    /**
     * Mirror of initNormalType: the bar stays visible, and the edit and finish buttons swap
     * visibility.
     */
    private final void initEditType() {
        RelativeLayout titleRoot = (RelativeLayout) findCachedViewById(R.id.rltTitleRoot);
        if (titleRoot == null) {
            throw null;
        }
        titleRoot.setVisibility(View.VISIBLE);

        TextView editView = (TextView) findCachedViewById(R.id.tvEdit);
        if (editView == null) {
            throw null;
        }
        editView.setVisibility(View.GONE);

        TextView finishView = (TextView) findCachedViewById(R.id.tvFinish);
        if (finishView == null) {
            throw null;
        }
        finishView.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the cache forces fresh findViewById lookups on the next calls.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // 缓存 findViewById 的结果
    public View findCachedViewById(final int id) {
        // The map is created lazily, on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View v = (View) this.viewCache.get(id);
        // A null result is stored as well, but get returns null for it again, so a missing view is
        // looked up anew on every call.
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache.put(id, v);
        }

        return v;
    }

    private HashMap viewCache;

    public final class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            // Field initializers run right after super(fm) and before these adds, so fragments is
            // already non-null here even though it is declared below.
            super(fm);
            this.fragments.add(new AllFollowingStoreFragment());
            this.fragments.add(new NewProductsOfFollowingStoreFragment());
        }

        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public final void refreshAdapter() {
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // position has to be 0 or 1. The same two fragment instances are returned for the
            // whole life of the adapter.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
