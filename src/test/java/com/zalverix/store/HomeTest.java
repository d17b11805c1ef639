package com.zalverix.store;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvanex.activity.SuperYouActivity;
import com.zalverix.store.activity.ArticleListActivity;
import com.zalverix.store.activity.CategoryActivity;
import com.zalverix.store.activity.ExhibitionActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.utils.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 home feed and tab bar, J3 campaign pages, J6 goods detail H5 shell, J7 web pages and articles. */
public class HomeTest extends AppTest {

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView icons = home.findViewById(R.id.rv_menu1);
        waitFor(() -> icons.getAdapter() != null && icons.getChildCount() > 0);
        return home;
    }

    /** The shown goods list of the home screen's current category page. */
    private static RecyclerView goodsOf(HomeActivity home) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(home.findViewById(R.id.view_pager), R.id.rv_goods, lists);
        for (RecyclerView rv : lists) {
            if (rv.isShown()) {
                return rv;
            }
        }
        throw new AssertionError("no goods list shown");
    }

    private static void collect(View v, int id, List<RecyclerView> out) {
        if (v.getId() == id) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static View childWithText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = childWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Whether the category is the given one or lies below it (server state). */
    private static boolean under(long categoryId, long top) {
        for (State.Category c = server.state().category(categoryId); c != null; c = server.state().category(c.parentId)) {
            if (c.id == top) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsTheServersFeedAndACategoryTabListsItsGoods() {
        HomeActivity home = home();
        assertTrue(texts(home.findViewById(R.id.rv_menu1)).containsAll(List.of("数码", "服饰", "生鲜", "超值专区", "数码店")));
        RecyclerView tabs = home.findViewById(R.id.rv_tab);
        assertEquals(List.of("推荐", "推荐", "数码家电", "数码家电", "服饰鞋包", "服饰鞋包", "食品生鲜", "食品生鲜"), texts(tabs));

        View fresh = childWithText(tabs, "食品生鲜");
        ((View) fresh.getParent()).performClick();
        waitFor(() -> goodsOf(home).getChildCount() > 0);

        List<String> expected = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                if (under(g.categoryId, 3)) {
                    expected.add(g.name);
                }
            }
        }
        List<String> shown = texts(goodsOf(home));
        for (String name : expected) {
            assertTrue(shown + " lacks " + name, shown.contains(name));
        }
        assertTrue(!shown.contains("星耀X1 智能手机"));
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        HomeActivity home = home();
        int[] tabs = {R.id.ll_classcific_page, R.id.ll_exhibition, R.id.ll_messages, R.id.ll_shopping_car, R.id.ll_mine_page};
        Class<?>[] screens = {CategoryActivity.class, ExhibitionActivity.class, MessageCenterActivity.class,
                ShoppingCarActivity2.class, MineActivity2.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idleFor(100);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.ll_main_page).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void goodsTileOpensItsDetailPageWhoseCartCallOpensTheCart() {
        logIn("13800000001", "123456");
        HomeActivity home = home();
        waitFor(() -> goodsOf(home).getChildCount() > 0);
        View tile = goodsOf(home).getChildAt(0).findViewById(R.id.rl_list_grad);
        String name = ((android.widget.TextView) goodsOf(home).getChildAt(0).findViewById(R.id.tvGoodsName)).getText().toString();
        tile.performClick();

        MyH5Activity page = next(home, MyH5Activity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        String token;
        long id;
        synchronized (server.state()) {
            token = null;
            for (java.util.Map.Entry<String, Long> e : server.state().tokens.entrySet()) {
                if (server.state().user(e.getValue()).phone.equals("13800000001")) {
                    token = e.getKey();
                }
            }
            id = -1;
            for (State.Goods g : server.state().goods) {
                if (g.name.equals(name)) {
                    id = g.id;
                }
            }
        }
        assertTrue(url, url.contains("/goodsDetails?productId=" + id + "&login_str=" + token));

        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        bridge.goNative("{\"path\":\"/commodity/shoppingCart\"}");
        next(page, ShoppingCarActivity2.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void superValueIconOpensTheZoneWithItsGoodsAndRules() {
        HomeActivity home = home();
        View icon = childWithText(home.findViewById(R.id.rv_menu1), "超值专区");
        ((View) icon.getParent().getParent()).performClick();
        SuperYouActivity zone = next(home, SuperYouActivity.class);
        waitFor(() -> texts(zone.getWindow().getDecorView()).contains("快充数据线 1米"));

        zone.getSupportActionBar().getCustomView().findViewById(R.id.tv_toolbar_rule).performClick();
        String rule;
        synchronized (server.state()) {
            rule = server.state().campaigns.get(0).rule;
        }
        waitFor(() -> !zone.getSupportFragmentManager().getFragments().isEmpty()
                && texts(zone.getSupportFragmentManager().getFragments().get(zone.getSupportFragmentManager().getFragments().size() - 1).getView()).contains(rule));
    }

    @Test
    public void strategyBannerListsTheArticlesAndOneOpensInTheBrowser() {
        HomeActivity home = home();
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(2);
        idleFor(100);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        ArticleListActivity list = next(home, ArticleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rcvArticleList);
        waitFor(() -> rv.getChildCount() > 0);
        assertTrue(texts(rv).contains("新人购物指南"));
        rv.getChildAt(0).findViewById(R.id.rltContainer).performClick();
        TitleBrowseActivity browser = next(list, TitleBrowseActivity.class);
        assertEquals("新人购物指南", ((android.widget.TextView) browser.findViewById(R.id.tv_h5_title)).getText().toString());
    }
}
