/*
 * Exercises category browsing, the H5 mall's script bridges and goods list sorting against the
 * stub server. The expected goods lists are computed from the server's state, not written out, so
 * they follow its data. mallCategory reaches a goods list through the mall page's bridge, and
 * names reads what the list holds. Tests that remove categories put them back in a finally block,
 * so later tests see the full tree.
 */
package com.zalverix.store;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.activity.CategoryActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.activity.ShopWebViewActivity;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.ActivityNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.utils.PrefsUtils;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category browsing, search and goods lists. */
public class CatalogTest extends AppTest {

    @Test
    public void categoryTabLeadsThroughSubCategoryToItsGoods() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_classcific_page).performClick();
        CategoryActivity category = next(home, CategoryActivity.class);

        RecyclerView first = category.findViewById(R.id.rvFirstDir);
        RecyclerView subs = category.findViewById(R.id.mhl_classcific_recommend);
        // First-level tabs and the default second-level sections both load before any tap.
        waitFor(() -> texts(first).contains("服饰鞋包") && texts(subs).contains("手机通讯"));
        // Tapping the second first-level tab replaces the sections with that category's own.
        row(first, 1).findViewById(R.id.ll_classific).performClick();
        waitFor(() -> texts(subs).containsAll(java.util.Arrays.asList("女装", "连衣裙", "T恤")));
        // The second section lies below the small screen's fold, as a user scrolls to it.
        subs.scrollToPosition(1);
        waitFor(() -> texts(subs).containsAll(java.util.Arrays.asList("男装", "衬衫")));
        subs.scrollToPosition(0);

        // Each section row holds a nested list of tiles; the first tile opens a goods list.
        RecyclerView tiles = row(subs, 0).findViewById(R.id.rlv_classcific_goods_detail);
        row(tiles, 0).findViewById(R.id.ll_classific_goods).performClick();
        GoodsListActivity list = next(category, GoodsListActivity.class);
        PullLoadMoreRecyclerView grid = list.findViewById(R.id.rvGrid);
        waitFor(() -> texts(grid).contains("碎花连衣裙"));
        // The sub-category holds exactly one item, and the line below also checks the subsidy
        // amount shown with it.
        assertEquals(1, grid.getRecyclerView().getAdapter().getItemCount());
        // the goods' subsidy shows beside it
        assertTrue(texts(grid).contains("143.10"));
    }

    @Test
    public void aCategoryWithoutSubCategoriesShowsNoneOfThePreviousOnes() {
        List<State.Category> fresh = new ArrayList<>();
        synchronized (server.state()) {
            // Removes every child of category 3, so tapping it has no sections to show. They are
            // kept in fresh for the restore.
            for (State.Category c : server.state().categories) if (c.parentId == 3) fresh.add(c);
            server.state().categories.removeAll(fresh);
        }
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.ll_classcific_page).performClick();
            CategoryActivity category = next(home, CategoryActivity.class);
            RecyclerView first = category.findViewById(R.id.rvFirstDir);
            RecyclerView subs = category.findViewById(R.id.mhl_classcific_recommend);
            waitFor(() -> texts(first).contains("食品生鲜") && texts(subs).contains("手机通讯"));
            row(first, 2).findViewById(R.id.ll_classific).performClick();
            // An empty section list proves the earlier category's sections were cleared, not left
            // behind.
            waitFor(() -> subs.getAdapter().getItemCount() == 0);

            // a category gone from the server since the tabs loaded shows the server's word, and no spinner stays
            synchronized (server.state()) {
                // Category 3 itself is added to fresh before removal, so the finally block
                // restores it as well.
                fresh.add(server.state().category(3));
                server.state().categories.remove(server.state().category(3));
            }
            row(first, 2).findViewById(R.id.ll_classific).performClick();
            waitFor(() -> "分类不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // Fails if a loading dialog is still showing after the error toast.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            synchronized (server.state()) {
                server.state().categories.addAll(fresh);
            }
        }
    }

    @Test
    public void theMallPageAloneReadsTheLoginToken() throws ReflectiveOperationException {
        logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityNavigator.openByType(home, ActivityNavigator.TYPE_SHOP_WEB, "");
        ShopWebViewActivity mall = next(home, ShopWebViewActivity.class);
        WebView web = mall.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("token");
        // getToken is looked up on the bridge's runtime class and made accessible, because the
        // test reaches it by reflection.
        Method getToken = bridge.getClass().getDeclaredMethod("getToken");
        getToken.setAccessible(true);
        // With the mall's own URL started, the bridge hands out the stored login token.
        shadowOf(web).getWebViewClient().onPageStarted(web, ShopWebViewActivity.resolveUrl(mall.getIntent().getStringExtra("url")), null);
        assertEquals(PrefsUtils.getString("token"), getToken.invoke(bridge));
        // Guards the equality above, which would also hold if both sides were empty.
        assertTrue(!PrefsUtils.getString("token").isEmpty());
        // After a page on another host starts, the bridge returns null.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/page", null);
        assertNull(getToken.invoke(bridge));
    }

    /** The H5 mall, opened as a home banner of its type opens it, and its page's link to a category. */
    private static GoodsListActivity mallCategory(long id) throws ReflectiveOperationException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityNavigator.openByType(home, ActivityNavigator.TYPE_SHOP_WEB, "");
        ShopWebViewActivity mall = next(home, ShopWebViewActivity.class);
        // The mall page's bridge object; jumpProduct takes the category id as a string and opens
        // the goods list.
        Object page = shadowOf((WebView) mall.findViewById(R.id.webview)).getJavascriptInterface("ActiveXObject");
        Method jump = page.getClass().getDeclaredMethod("jumpProduct", String.class);
        jump.setAccessible(true);
        jump.invoke(page, String.valueOf(id));
        return next(mall, GoodsListActivity.class);
    }

    /** The names the goods list holds, in order. */
    private static List<String> names(GoodsListActivity list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = ((PullLoadMoreRecyclerView) list.findViewById(R.id.rvGrid)).getRecyclerView().getAdapter();
        // A missing adapter yields an empty list; each item is read as the app's goods bean and
        // its title taken.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            out.add(((GoodsListBean.getGoods) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getItem(i)).title);
        }
        return out;
    }

    /** The server's goods under the category, in the given order. */
    private static List<String> goodsUnder(long category, Comparator<State.Goods> order) {
        List<State.Goods> under = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                // Walks from the goods' category up the parentId chain until the lookup returns
                // null, so goods at any depth under the category are included.
                for (State.Category c = server.state().category(g.categoryId); c != null; c = server.state().category(c.parentId)) {
                    if (c.id == category) {
                        under.add(g);
                    }
                }
            }
        }
        // List.sort is stable, so goods that tie keep the server's order.
        under.sort(order);
        List<String> out = new ArrayList<>();
        for (State.Goods g : under) {
            out.add(g.name);
        }
        return out;
    }

    @Test
    public void theMallsCategoryLinkListsThatCategorysGoods() throws ReflectiveOperationException {
        GoodsListActivity list = mallCategory(3);
        List<String> expected = goodsUnder(3, Comparator.comparing((State.Goods g) -> g.name));
        waitFor(() -> !names(list).isEmpty());
        List<String> listed = names(list);
        // The list's own order is not under test here, so both sides are sorted by name before
        // comparing.
        listed.sort(null);
        assertEquals(expected, listed);

        // The list's search field opens the search page, whose 返回 closes it.
        list.findViewById(R.id.etSearch).performClick();
        SearchActivity search = next(list, SearchActivity.class);
        assertTrue(texts(search.findViewById(R.id.rltBack)).contains("返回"));
        search.findViewById(R.id.rltBack).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void salesAndPriceReorderTheList() throws ReflectiveOperationException {
        GoodsListActivity list = mallCategory(1);
        RecyclerView grid = ((PullLoadMoreRecyclerView) list.findViewById(R.id.rvGrid)).getRecyclerView();
        waitFor(() -> grid.getChildCount() > 1);
        // the list opens in 综合 order, which here matches sales: price goes first, so each tap waits for its reply
        list.findViewById(R.id.rltCost).performClick();
        // Expected order is price, highest first, using State.price.
        waitFor(() -> names(list).equals(goodsUnder(1, Comparator.comparingDouble((State.Goods g) -> -State.price(g)))));
        list.findViewById(R.id.rltSalesVolume).performClick();
        // Then sales, highest first, as the server ranks them.
        waitFor(() -> names(list).equals(goodsUnder(1, Comparator.comparingInt((State.Goods g) -> -g.sales))));
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the adapter position is bound to a holder, so the caller gets a real view.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
