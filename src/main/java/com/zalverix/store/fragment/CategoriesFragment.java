/*
 * Shows a two-pane category screen: a first-level list whose names come from a string-array
 * resource, and a list of sub-items with an optional banner image above it. The fragment is the
 * view for a CategoryPresenter. Tapping a first-level row asks the presenter for that row's
 * sub-list, and the presenter updates the screen through showTabs, showSubList and refreshTabs.
 * Views are looked up through a small id-keyed cache that is emptied when the view is destroyed.
 * ClassificGoodsBean events from the EventBus open a navigation target for the item's id.
 */
package com.zalverix.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.CategoryAdapter2;
import com.zalverix.store.adapter.CategoryFirstAdapter;
import com.zalverix.store.bean.ClassificGoodsBean;
import com.zalverix.store.bean.GoodsCommodityBean;
import com.zalverix.store.contract2.GoodsCommodityContract;
import com.zalverix.store.category.CategoryPresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分类
 */
public final class CategoriesFragment extends BaseFragment2 implements GoodsCommodityContract.GoodsCommodityView {
    /**
     * Created in loadData2 before anything uses it, because loadFirstDirNames and the row click
     * listener both call into it.
     */
    public GoodsCommodityContract.GoodsCommodityPresenter presenter;

    public CategoryAdapter2 adapter;

    private CategoryFirstAdapter recommendAdapter;

    public final GoodsCommodityContract.GoodsCommodityPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(GoodsCommodityContract.GoodsCommodityPresenter presenter) {
        this.presenter = presenter;
    }

    public final CategoryAdapter2 getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(CategoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void loadData2() {
        // The presenter and the first-level adapter must both exist before loadFirstDirNames,
        // which fills this.adapter and calls presenter.loadDetail; moving these calls after it
        // throws a NullPointerException.
        this.presenter = new CategoryPresenter(this);
        this.setupFirstDirList();
        this.setupRecommendList();
        this.loadFirstDirNames();
        this.showLoadingDialog();
        this.registerEventBus();

    }

    private void setupFirstDirList() {
        this.adapter = new CategoryAdapter2(this.getContext(), 0);
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.rvFirstDir);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView = (RecyclerView) this.findViewCached(R.id.rvFirstDir);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new CategoryAdapter2.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // Passes the tapped row's adapter position, not a category id, to the presenter.
                CategoriesFragment.this.getPresenter().loadSubList(position);
            }
        });
    }

    private void setupRecommendList() {
        this.recommendAdapter = new CategoryFirstAdapter(this.getContext());
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.mhl_classcific_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView = (RecyclerView) this.findViewCached(R.id.mhl_classcific_recommend);
        // Nested scrolling is turned off so this list scrolls with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView = (RecyclerView) this.findViewCached(R.id.mhl_classcific_recommend);
        recyclerView.setAdapter(this.recommendAdapter);
    }

    private void loadFirstDirNames() {
        Context context = this.getContext();
        // The names keep the resource array's order, so row position i in the adapter matches
        // element i of that array.
        String[] arr = context.getResources().getStringArray(R.array.classcific_first);
        ArrayList<String> names = new ArrayList<>();

        for (String name : arr) {
            names.add(name);
        }

        this.adapter.setCategories(names);
        this.presenter.loadDetail();
    }

    @Subscribe
    public final void onEvent(ClassificGoodsBean classificGoodsBean) {
        // Runs when EventBus delivers a ClassificGoodsBean after registerEventBus; the fixed type
        // 8 and the bean's id are passed unchanged to ActivityNavigator.
        ActivityNavigator.openByType(this.getContext(), 8, classificGoodsBean.id);
    }

    @Override
    public void showTabs(final ArrayList<String> categories) {
        // The adapter update is posted to the UI thread; if the fragment is no longer attached,
        // getActivity returns null and the update is dropped.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CategoriesFragment.this.getAdapter().setCategories(categories);
                }
            });
        }

    }

    @Override
    public void showSubList(List<? extends GoodsCommodityBean.getSubList> gcommodityBeanList, GoodsCommodityBean gcommodityList) {
        // Only the first banner entry is used; an empty banner list hides the ad image instead.
        if (gcommodityList.categoryBannerVo.size() > 0) {
            // findViewCached returns null when the fragment has no view, so each branch checks
            // before touching the image.
            if ((ImageView) this.findViewCached(R.id.iv_classific_ad) != null) {
                ImageView adView = (ImageView) this.findViewCached(R.id.iv_classific_ad);
                adView.setVisibility(View.VISIBLE);
                // A fixed query suffix is appended to the banner URL before it is handed to
                // ImageUtils2.
                ImageUtils2.loadUrlInto(this.getContext(), (ImageView) this.findViewCached(R.id.iv_classific_ad), gcommodityList.categoryBannerVo.get(0).imgUrl + "?imageView2/1/w/580/h/160");
            }
        } else if ((ImageView) this.findViewCached(R.id.iv_classific_ad) != null) {
            ImageView adView = (ImageView) this.findViewCached(R.id.iv_classific_ad);
            adView.setVisibility(View.GONE);
        }

        // recommendAdapter is null only before setupRecommendList runs; the raw List cast lets the
        // wildcard-typed list reach setItems.
        if (this.recommendAdapter != null) {
            this.recommendAdapter.setItems((List) gcommodityBeanList);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }

    @Override
    public void refreshTabs() {
        ImageView adView = (ImageView) this.findViewCached(R.id.iv_classific_ad);
        adView.setVisibility(View.GONE);
    }

    /**
     * Maps a layout id (boxed to Integer) to the View found for it; findViewCached creates it on
     * first use.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Checks the cache first and searches the view tree only on a miss. When the fragment has no
     * view it returns null and caches nothing. A null from findViewById is stored, but a stored
     * null reads back as a miss, so that id is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops views from a destroyed hierarchy being returned after the
        // fragment's view is created again.
        this.clearViewCache();
    }
}
