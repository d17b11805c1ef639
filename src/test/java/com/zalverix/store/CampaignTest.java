/*
 * Robolectric tests that open campaign screens from the home screen's icon row and check what they
 * show against the stub server's state. tapIcon builds the home screen and clicks an icon, and the
 * base class's next starts the activity that click asked for. openZone and listed then wait for
 * the zone's pager and for the current page's goods to arrive. campaignGoods and campaign read the
 * server's state inside a synchronized block on that state. The server lasts for the whole class,
 * so a test that changes that state puts it back in a finally block.
 */
package com.zalverix.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvanex.activity.SuperYouActivity;
import com.zalverix.store.activity.FoldPurchaseActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.OneYuanShopActivit;
import com.zalverix.store.adapter.HomeGoodsAdapter;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.widget.SuperValueRuleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Campaign pages: the super-value zone and the one-yuan shop opened from the home screen. */
public class CampaignTest extends AppTest {

    /** The super-value zone the app opens when no activity is handed on. */
    private static final long SUPER_VALUE = 2;

    /** Home, then a tap on its icon with the given name. */
    private static HomeActivity tapIcon(String icon) {
        // setup() takes the screen through create, start and resume. The icon row fills only after
        // the server's reply, so the wait needs both an adapter and at least one laid-out row.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView icons = home.findViewById(R.id.rv_menu1);
        waitFor(() -> icons.getAdapter() != null && icons.getChildCount() > 0);
        View tile = null;
        // There are at most two passes. The first checks the rows already laid out, and the second
        // checks them again after scrolling to the end. If several rows match, the last one wins.
        for (int pass = 0; pass < 2 && tile == null; pass++) {
            // the row scrolls sideways: the last icons show once it is scrolled to its end
            if (pass == 1) {
                icons.scrollToPosition(icons.getAdapter().getItemCount() - 1);
                idleFor(100);
            }
            for (int i = 0; i < icons.getChildCount(); i++) {
                // texts skips hidden views and empty labels, so a hidden label can never match.
                if (texts(icons.getChildAt(i)).contains(icon)) {
                    tile = icons.getChildAt(i);
                }
            }
        }
        if (tile == null) {
            fail("no icon " + icon);
        }
        // performClick calls the tile's click listener directly, without dispatching a touch
        // through the window.
        tile.performClick();
        return home;
    }

    /** Home, then its icon with the given name, once the zone's category pages are set up. */
    private static SuperYouActivity openZone(String icon) {
        // next fails the test if the started activity is of another class.
        SuperYouActivity zone = next(tapIcon(icon), SuperYouActivity.class);
        ViewPager pager = zone.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return zone;
    }

    /** The goods listed on the zone's current category page, once they have arrived. */
    private static Set<String> listed(SuperYouActivity zone) {
        ViewPager pager = zone.findViewById(R.id.view_pager);
        RecyclerView[] goods = {null};
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The current page is the child whose left edge equals the pager's scroll offset.
                // For example, with pages 480 wide laid side by side, the fourth page sits at left
                // 1440 when scrollX is 1440.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    goods[0] = pager.getChildAt(i).findViewById(R.id.rv_goods);
                }
            }
            // The names are read from the adapter's data, not from its rows. Rows that are not
            // laid out still count, and one row is enough to show the reply has landed.
            return goods[0] != null && goods[0].getChildCount() > 0;
        });
        Set<String> names = new HashSet<>();
        // The result is a set, so order and repeated titles do not affect the comparison.
        for (GoodsListBean.getGoods g : ((HomeGoodsAdapter) goods[0].getAdapter()).getData()) {
            names.add(g.title);
        }
        return names;
    }

    /** The names of the campaign's goods in the category (0: any), as the server holds them. */
    private static Set<String> campaignGoods(long category) {
        Set<String> names = new HashSet<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                // Category 0 matches all goods. Otherwise the loop walks up through parent
                // categories until it meets the id or a missing category. For example, goods in
                // category 7 whose parent is 3 count for category 3.
                boolean inCategory = category == 0;
                for (State.Category c = server.state().category(g.categoryId); c != null && !inCategory; c = server.state().category(c.parentId)) {
                    inCategory = c.id == category;
                }
                if (g.campaignId == SUPER_VALUE && inCategory) {
                    names.add(g.name);
                }
            }
        }
        return names;
    }

    /**
     * It fails with the missing id rather than returning null, so a test never goes on with no
     * campaign.
     */
    private static State.Campaign campaign() {
        synchronized (server.state()) {
            for (State.Campaign c : server.state().campaigns) {
                if (c.id == SUPER_VALUE) {
                    return c;
                }
            }
        }
        throw new AssertionError("no campaign " + SUPER_VALUE);
    }

    @Test
    public void superValueIconOpensTheZoneWithItsGoodsBannersAndRules() {
        SuperYouActivity zone = openZone("超值专区");
        assertEquals(campaignGoods(0), listed(zone));

        RecyclerView banners = zone.findViewById(R.id.rv_second_activities);
        waitFor(() -> banners.getChildCount() > 0);
        List<String> bannerNames = new ArrayList<>();
        // Each banner is a map, and its "name" entry is the label the zone should show.
        for (Map<String, Object> b : campaign().banners) {
            bannerNames.add((String) b.get("name"));
        }
        assertTrue(texts(banners).toString(), texts(banners).containsAll(bannerNames));

        // The rule button lives on the action bar's custom view, not in the activity's own layout.
        zone.getSupportActionBar().getCustomView().findViewById(R.id.tv_toolbar_rule).performClick();
        SuperValueRuleDialog[] dialog = {null};
        // The dialog is a fragment, and it has a view only after the fragment manager has run its
        // transaction.
        waitFor(() -> {
            for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
                if (f instanceof SuperValueRuleDialog && f.getView() != null) {
                    dialog[0] = (SuperValueRuleDialog) f;
                }
            }
            return dialog[0] != null;
        });
        List<String> shown = texts(dialog[0].getView());
        assertTrue(shown.toString(), shown.contains(campaign().name));
        assertTrue(shown.toString(), shown.contains(campaign().rule));
        dialog[0].getView().findViewById(R.id.tv_dialog_know).performClick();
        idleFor(100);
        // After the confirm button, the dialog either has no view left or is no longer added.
        // Either outcome means it was dismissed.
        assertTrue(dialog[0].getView() == null || !dialog[0].isAdded());

        banners.getChildAt(0).performClick();
        String url = shadowOf((WebView) next(zone, MyH5Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL must start with the first banner's jumpUrl and also carry a product id
        // query.
        assertTrue(url, url.startsWith((String) campaign().banners.get(0).get("jumpUrl")) && url.contains("/goodsDetails?productId="));
    }

    @Test
    public void aZoneWhoseServerSendsNoBannersStillShowsItsGoods() {
        // Clearing the banners makes the server send none. The finally block restores them,
        // because the same server state serves the rest of the class.
        State.Campaign zoneState = campaign();
        List<Map<String, Object>> kept;
        synchronized (server.state()) {
            kept = zoneState.banners;
            zoneState.banners = null;
        }
        try {
            SuperYouActivity zone = openZone("超值专区");
            RecyclerView banners = zone.findViewById(R.id.rv_second_activities);
            waitFor(() -> banners.getAdapter() != null);
            assertEquals(campaignGoods(0), listed(zone));
            assertEquals(0, banners.getChildCount());
        } finally {
            synchronized (server.state()) {
                zoneState.banners = kept;
            }
        }
    }

    @Test
    public void foldPurchaseShowsItsGoodsDiscountAndItsBannerOpensTheGoodsPage() {
        FoldPurchaseActivity shop = next(tapIcon("一折购"), FoldPurchaseActivity.class);
        RecyclerView banners = shop.findViewById(R.id.bannerList);
        ViewPager pages = shop.findViewById(R.id.classPager);
        // The test waits for three things: the banner row, the pager's first page, and at least
        // one row in that page's list.
        waitFor(() -> banners.getChildCount() > 0 && pages.getChildCount() > 0
                && ((RecyclerView) pages.getChildAt(0).findViewById(R.id.foldPurchaseClassList)).getChildCount() > 0);
        View cell = ((RecyclerView) pages.getChildAt(0).findViewById(R.id.foldPurchaseClassList)).getChildAt(0);
        String name = ((TextView) cell.findViewById(R.id.titleName)).getText().toString();
        State.Goods goods = null;
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                // This keeps the last goods whose name matches the cell's title. It stays null
                // when none match.
                goods = g.name.equals(name) ? g : goods;
            }
        }
        assertTrue(name, goods != null && goods.deduct > 0);
        // The expected price is the server's price minus the deduction, to two decimals. For
        // example, 59.90 minus 50.00 shows as "9.90".
        assertEquals(String.format("%.2f", State.price(goods) - goods.deduct),
                ((TextView) cell.findViewById(R.id.afterDiscountPrice)).getText().toString());

        banners.getChildAt(0).performClick();
        String url = shadowOf((WebView) next(shop, MyH5Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/goodsDetails?productId="));
    }

    @Test
    public void aCategoryTabListsOnlyThatCategorysZoneGoods() {
        SuperYouActivity zone = openZone("超值专区");
        listed(zone);
        TabLayout tabs = zone.findViewById(R.id.tab_layout);
        // listed is called first so the zone's tabs have been built before their labels are read
        // in order.
        assertEquals(List.of("推荐", "猜你喜欢", "数码家电", "潮流数码", "服饰鞋包", "时尚穿搭", "食品生鲜", "新鲜到家"), texts(tabs));

        // Clicking the fourth tab's view moves the pager to index 3.
        tabs.getTabAt(3).view.performClick();
        idleFor(100);
        assertEquals(3, ((ViewPager) zone.findViewById(R.id.view_pager)).getCurrentItem());
        Set<String> fresh = campaignGoods(3);
        // The filter is only tested if category 3 holds some, but not all, of the zone's goods.
        assertTrue(!fresh.isEmpty() && fresh.size() < campaignGoods(0).size());
        assertEquals(fresh, listed(zone));
    }

    @Test
    public void aOneYuanShopGoodsNotYetBoughtOpensItsDetailPage() {
        HomeActivity home = tapIcon("一元购");
        OneYuanShopActivit shop = next(home, OneYuanShopActivit.class);
        RecyclerView goods = shop.findViewById(R.id.oneYuanShopList);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        MyH5Activity page = next(shop, MyH5Activity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // A one-yuan goods page must carry both the product id and an activity id.
        assertTrue(url, url.contains("/goodsDetails?productId=") && url.contains("&activityId="));
    }
}
