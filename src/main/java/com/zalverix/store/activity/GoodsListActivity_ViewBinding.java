/*
 * Binds views from the activity's layout into GoodsListActivity's fields and wires their clicks
 * back to the activity, in ButterKnife's generated-binding style. The constructor looks up each
 * view by resource id, casts it to the widget type of its field, and stores it on the activity.
 * For clickable views it also keeps a private reference and installs a DebouncingOnClickListener
 * that forwards to onViewClicked or search. unbind reverses all of this and may run only once per
 * binding.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views go away.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    private GoodsListActivity target;

    /**
     * These nine fields exist only so unbind can detach the click listener from each clickable
     * view.
     */
    private View viewComprehensive;
    private View viewSalesVolume;
    private View viewCost;
    private View viewBack;
    private View viewSearchText;
    private View viewSearch;
    private View viewSearchPlace;
    private View viewScrollTop;
    private View viewShopcarNum;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole window. The content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // is only used in the error thrown when the id is missing or the view has the wrong type.
        target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast, so the
        // field and the listener refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
        target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
        // Kept so unbind can remove this listener.
        viewComprehensive = view;
        // DebouncingOnClickListener calls doClick only for a click that is not rejected as too
        // soon after a previous one, which damps rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every onViewClicked binding passes the clicked view, so the activity must tell
                // the views apart, for example by p0.getId().
                target.onViewClicked(p0);
            }
        });
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
        target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
        viewSalesVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
        target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
        viewCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the list and the grid recycler views are bound here, even if only one of them is
        // shown at a time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", PullLoadMoreRecyclerView.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rvGrid, "field 'rvGrid'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etSearch is cast to TextView, and its click calls search() with no argument instead of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'search'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
        viewSearchText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // btnCancel is bound with no listener here, so any click handling for it must be set
        // elsewhere.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
        target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Snake_case ids such as iv_gl_searchplace map onto camelCase fields, and the description
        // strings use the field names.
        view = Utils.findRequiredView(source, R.id.iv_gl_searchplace, "field 'ivGlSearchplace' and method 'onViewClicked'");
        target.ivGlSearchplace = Utils.castView(view, R.id.iv_gl_searchplace, "field 'ivGlSearchplace'", ImageView.class);
        viewSearchPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gl_scolltop, "field 'ivGlScolltop' and method 'onViewClicked'");
        target.ivGlScolltop = Utils.castView(view, R.id.iv_gl_scolltop, "field 'ivGlScolltop'", ImageView.class);
        viewScrollTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here down to rlGoodsMain are plain field bindings without listeners,
        // except rl_shopcar_num.
        target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctvSearch, "field 'ctvSearch'", ImageView.class);
        target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
        target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
        target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.ivCostUp, "field 'ivCostUp'", ImageView.class);
        target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.ivCostDown, "field 'ivCostDown'", ImageView.class);
        target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
        target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
        viewShopcarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGoodsSearch = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
        target.llGoodsMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llGoodsMain'", LinearLayout.class);
        // Once the constructor returns, every listed field and all nine listener references are
        // non-null, because each lookup is required.
        target.rlGoodsMain = Utils.findRequiredViewAsType(source, R.id.rl_goods_main, "field 'rlGoodsMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before any clearing, so a second call fails
        // fast at the check instead of clearing twice.
        GoodsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding these views after unbind, so they
        // can be released even if the activity lives on.
        target.tvComprehensive = null;
        target.rltComprehensive = null;
        target.tvSalesVolume = null;
        target.rltSalesVolume = null;
        target.tvCost = null;
        target.rltCost = null;
        target.rvList = null;
        target.rvGrid = null;
        target.rltBack = null;
        target.etSearch = null;
        target.btnCancel = null;
        target.rltSearch = null;
        target.ivGlSearchplace = null;
        target.ivGlScolltop = null;
        target.ctvSearch = null;
        target.ivSalevolumeUp = null;
        target.ivSalevolumeDown = null;
        target.ivCostUp = null;
        target.ivCostDown = null;
        target.tvShopcarNum = null;
        target.rlShopcarNum = null;
        target.llGoodsSearch = null;
        target.llGoodsMain = null;
        target.rlGoodsMain = null;

        // Removing each listener breaks the view-to-activity link that the anonymous listeners
        // hold through the captured target. These fields are still non-null at this point, because
        // the target check above stops any repeat call first.
        viewComprehensive.setOnClickListener(null);
        viewComprehensive = null;
        viewSalesVolume.setOnClickListener(null);
        viewSalesVolume = null;
        viewCost.setOnClickListener(null);
        viewCost = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchText.setOnClickListener(null);
        viewSearchText = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSearchPlace.setOnClickListener(null);
        viewSearchPlace = null;
        viewScrollTop.setOnClickListener(null);
        viewScrollTop = null;
        viewShopcarNum.setOnClickListener(null);
        viewShopcarNum = null;
    }
}
