/*
 * Robolectric tests drive the app's home screen against the stub server and check what it shows
 * and which screens its taps start. Most tests build HomeActivity with home(), which waits until
 * the top icon menu has rows, then tap views and compare the shown text or started activity with
 * values read from server.state() under its lock. Expected lists are worked out from the same
 * server state that feeds the app, so they follow any change a test makes to it. The update test
 * raises the server's version code and sets it back to 20001 in a finally block.
 */
package com.zalverix.store;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import com.zalverix.store.activity.AboutUsActivity;
import com.zalverix.store.activity.ArticleListActivity;
import com.zalverix.store.activity.CategoryActivity;
import com.zalverix.store.activity.ExhibitionActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.adapter.HomeGoodsAdapter;
import com.zalverix.store.adapter.HomeSubBannerAdapter;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.dialog.UpdateDialog;
import com.zalverix.store.utils.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed and tab bar, campaign pages, goods detail H5 shell, web pages and articles. */
public class HomeTest extends AppTest {

    /**
     * Builds HomeActivity through Robolectric's setup and waits until the menu list has an adapter
     * and at least one laid-out row, so callers read the feed the server returned rather than an
     * empty screen.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView icons = home.findViewById(R.id.rv_menu1);
        waitFor(() -> icons.getAdapter() != null && icons.getChildCount() > 0);
        return home;
    }

    /** The goods list of the home screen's current category page. */
    private static RecyclerView goodsOf(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager keeps neighbouring pages as children too, so the shown page is the one
            // whose left edge equals the pager's scroll offset; with no page margin and pages w
            // wide, page 3 sits at left 3w when scrollX is 3w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.rv_goods);
            }
        }
        // An error with a message here is clearer than a NullPointerException in the caller when
        // no page lines up with the scroll offset.
        throw new AssertionError("no goods page shown");
    }

    /** Whether the category is the given one or lies below it (server state). */
    private static boolean under(long categoryId, long top) {
        // Walks up the parent chain from categoryId and stops once the lookup gives null; e.g. a
        // goods in a category whose parent is 3 gives true for top 3 on the second step. Callers
        // hold the state lock around it.
        for (State.Category c = server.state().category(categoryId); c != null; c = server.state().category(c.parentId)) {
            if (c.id == top) {
                return true;
            }
        }
        return false;
    }

    /**
     * The icon menu and the category tabs must match the server's home data, and tab index 3 must
     * list exactly the goods filed under server category 3 or below it.
     */
    @Test
    public void homeShowsTheServersFeedAndACategoryTabListsItsGoods() {
        HomeActivity home = home();
        // containsAll rather than equals, so the menu may hold more entries than these five.
        assertTrue(texts(home.findViewById(R.id.rv_menu1)).containsAll(List.of("数码", "服饰", "生鲜", "超值专区", "数码店")));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The tab titles must match exactly and in this order; the test then taps index 3 and
        // expects category 3's goods, so it depends on position 3 showing that category.
        assertEquals(List.of("推荐", "猜你喜欢", "数码家电", "潮流数码", "服饰鞋包", "时尚穿搭", "食品生鲜", "新鲜到家"), texts(tabs));

        // Clicks the tab's own view as a tap would, and the pager must follow the selection, as
        // the next check shows.
        tabs.getTabAt(3).view.performClick();
        idleFor(100);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        // The page's goods load after the tab change, so this waits for a row before the adapter
        // is read.
        waitFor(() -> goodsOf(home).getChildCount() > 0);

        List<String> expected = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                if (under(g.categoryId, 3)) {
                    expected.add(g.name);
                }
            }
        }
        RecyclerView goods = goodsOf(home);
        List<String> listed = new ArrayList<>();
        // The adapter's data is used rather than the laid-out rows, since a RecyclerView only
        // creates rows that fit its height.
        for (GoodsListBean.getGoods g : ((HomeGoodsAdapter) goods.getAdapter()).getData()) {
            listed.add(g.title);
        }
        // Compared as sets, so order is ignored and goods that share a name count once.
        assertEquals(new java.util.HashSet<>(expected), new java.util.HashSet<>(listed));
        // The first laid-out row must also show one of the expected names, which checks that the
        // name view is bound, not only the adapter's data.
        assertTrue(expected.contains(((TextView) goods.getChildAt(0).findViewById(R.id.tvGoodsName)).getText().toString()));
    }

    @Test
    public void aRecreatedHomeScreenShowsTheSameCategorysGoods() {
        // Uses the controller instead of home() so the same activity can be recreated, and
        // therefore waits only for the tabs, not for the menu icons.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 3);
        tabs.getTabAt(3).view.performClick();
        idleFor(100);
        waitFor(() -> goodsOf(controller.get()).getChildCount() > 0);
        List<GoodsListBean.getGoods> before = ((HomeGoodsAdapter) goodsOf(controller.get()).getAdapter()).getData();

        // recreate destroys the activity and builds a new one from its saved state, so
        // controller.get() now returns a different HomeActivity.
        controller.recreate();
        HomeActivity home = controller.get();
        // The tab is not tapped again, so the new screen must return to page 3 by itself and load
        // its goods.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem() == 3 && goodsOf(home).getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (GoodsListBean.getGoods g : before) titles.add(g.title);
        List<String> shown = new ArrayList<>();
        for (GoodsListBean.getGoods g : ((HomeGoodsAdapter) goodsOf(home).getAdapter()).getData()) shown.add(g.title);
        // Compared as ordered lists, unlike the first test: the same goods must come back in the
        // same order.
        assertEquals(titles, shown);
    }

    @Test
    public void theBlockTilesAndTheDiscountBannerOpenTheirGoods() {
        HomeActivity home = home();
        RecyclerView block = home.findViewById(R.id.rv_second_activities);
        RecyclerView discount = home.findViewById(R.id.rv_super_zk_activities);
        // Waits for rows in both lists and for a tile labelled 红富士, which may arrive after the
        // first rows.
        waitFor(() -> block.getChildCount() > 0 && discount.getChildCount() > 0
                && MineTest.withText(block, "红富士") != null);
        // The label is walked up to the row that is a direct child of the list, the view whose tap
        // opens the goods.
        View tile = MineTest.withText(block, "红富士");
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        // Expected product ids, paired by index with the three views below: the 红富士 tile, the main
        // image of the block's first row and the main image of the discount banner's first row.
        String[] taps = {"2010", "2002", "2005"};
        View[] views = {tile, block.getChildAt(0).findViewById(R.id.iv_main), discount.getChildAt(0).findViewById(R.id.iv_main)};
        for (int i = 0; i < taps.length; i++) {
            touch(views[i]);
            // Each tap must start MyH5Activity whose web view loads that product's detail page.
            String url = shadowOf((WebView) next(home, MyH5Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
            // The trailing & makes the id match exactly, so productId=2010 cannot match a longer
            // id such as 20101; the URL doubles as the failure message.
            assertTrue(url, url.contains("/goodsDetails?productId=" + taps[i] + "&"));
        }
    }

    @Test
    public void theDiscountBannerShowsItsTwoCampaignCardsWhateverTheirGoods() {
        synchronized (server.state()) {
            // Appends a copy of the campaign's first goods to the home data before the screen
            // loads, so the campaign holds more goods while the card count must stay at two.
            com.google.gson.JsonArray goods = server.state().home.getAsJsonObject("zheKouAreaObj")
                    .getAsJsonObject("yiyuan").getAsJsonArray("goods");
            // deepCopy adds a separate JSON object rather than the same element listed twice.
            goods.add(goods.get(0).deepCopy());
        }
        HomeActivity home = home();
        RecyclerView discount = home.findViewById(R.id.rv_super_zk_activities);
        waitFor(() -> discount.getChildCount() > 0);
        // The campaign cards live in a nested list inside the discount banner's first row.
        RecyclerView cards = discount.getChildAt(0).findViewById(R.id.rv_subactivity);
        waitFor(() -> cards.getChildCount() == 2);
        // Both the laid-out rows and the adapter count must be two, so no extra card sits
        // off-screen.
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.getChildAt(1).performClick();
        // The second card must start FoldPurchaseActivity with activityId 4; 0 is what getIntExtra
        // returns when the extra is missing.
        assertEquals(4, next(home, com.zalverix.store.activity.FoldPurchaseActivity.class).getIntent().getIntExtra("activityId", 0));
    }

    @Test
    public void aBannerRowReusedForABannerWithoutALinkOpensNothing() {
        HomeActivity home = home();
        // The JSON uses unquoted names and single quotes, which Gson's fromJson accepts; the
        // second banner has no jumpUrl.
        HomeSubBannerAdapter banners = new HomeSubBannerAdapter(new com.google.gson.Gson().fromJson(
                "[{name:'a',imgUrl:'a',jumpUrl:'http://a.example/'},{name:'b',imgUrl:'b'}]",
                new com.google.gson.reflect.TypeToken<List<HomeDataBean.MainBanner>>() {}.getType()));
        // Per the test's name, the row that rebound returns is one reused for the banner without a
        // link, so a click it kept from the linked banner must not open anything.
        rebound(banners, home).performClick();
        idleFor(100);
        // getNextStartedActivity returns null when nothing was started since it was last read.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        HomeActivity home = home();
        // Tab ids and expected screens are paired by index.
        int[] tabs = {R.id.ll_classcific_page, R.id.ll_exhibition, R.id.ll_messages, R.id.ll_shopping_car, R.id.ll_mine_page};
        Class<?>[] screens = {CategoryActivity.class, ExhibitionActivity.class, MessageCenterActivity.class,
                ShoppingCarActivity2.class, MineActivity2.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idleFor(100);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees
            // only its own tab's start.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The home tab on the home screen itself must start nothing.
        home.findViewById(R.id.ll_main_page).performClick();
        idleFor(100);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void goodsTileOpensItsDetailPageWhoseCartCallOpensTheCart() {
        // Logs in before the home screen is built so the detail URL carries this user's token.
        logIn("13800000001", "123456");
        HomeActivity home = home();
        waitFor(() -> goodsOf(home).getChildCount() > 0);
        View tile = goodsOf(home).getChildAt(0).findViewById(R.id.rl_list_grad);
        // The shown name is read before the tap so the goods id can be looked up on the server by
        // name.
        String name = ((TextView) goodsOf(home).getChildAt(0).findViewById(R.id.tvGoodsName)).getText().toString();
        tile.performClick();

        MyH5Activity page = next(home, MyH5Activity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        String token;
        long id;
        synchronized (server.state()) {
            token = null;
            // Scans the server's token to user-id map for the token of this phone; if the user
            // holds several, the last one iterated wins.
            for (java.util.Map.Entry<String, Long> e : server.state().tokens.entrySet()) {
                if (server.state().user(e.getValue()).phone.equals("13800000001")) {
                    token = e.getKey();
                }
            }
            // id stays -1 when no goods has the shown name, which then fails the URL check; with
            // duplicate names the last match wins.
            id = -1;
            for (State.Goods g : server.state().goods) {
                if (g.name.equals(name)) {
                    id = g.id;
                }
            }
        }
        // The URL must carry the product id followed directly by login_str with the token.
        assertTrue(url, url.contains("/goodsDetails?productId=" + id + "&login_str=" + token));

        // FYNative is the name the page's JsBridge is registered under; goNative is called
        // directly, as the page's script would call it.
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        // A path of /commodity/shoppingCart must start the cart screen and finish the detail page,
        // as the next two lines check.
        bridge.goNative("{\"path\":\"/commodity/shoppingCart\"}");
        next(page, ShoppingCarActivity2.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void exhibitionTabShowsTheFairsAndTheirGoods() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_exhibition).performClick();
        ExhibitionActivity fair = next(home, ExhibitionActivity.class);
        RecyclerView goods = fair.findViewById(R.id.rv_goods);
        RecyclerView fairs = fair.findViewById(R.id.rv_exhibition);
        waitFor(() -> goods.getChildCount() > 0 && fairs.getChildCount() > 0);

        // Expected data: every goods with a nonzero campaignId, and the title of the first ad
        // placed in exhibition in list order.
        List<String> campaignGoods = new ArrayList<>();
        String firstFair = null;
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                if (g.campaignId != 0) {
                    campaignGoods.add(g.name);
                }
            }
            for (State.Ad a : server.state().ads) {
                // firstFair == null keeps the first match instead of the last.
                if ("exhibition".equals(a.place) && firstFair == null) {
                    firstFair = a.title;
                }
            }
        }
        assertTrue(texts(fairs).contains(firstFair));
        assertTrue(fair.ivExhibition.isActivated());
        // Compared with the adapter count, not the laid-out rows, so goods off-screen still count.
        assertEquals(campaignGoods.size(), goods.getAdapter().getItemCount());
        String shown = ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString();
        assertTrue(shown, campaignGoods.contains(shown));

        // a goods and a fair open their pages, not a blank one
        goods.getChildAt(0).findViewById(R.id.rl_list_grad).performClick();
        String goodsPage = shadowOf((WebView) next(fair, MyH5Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        // The goods link must start with the API host and the detail path and carry navHeight.
        assertTrue(goodsPage, goodsPage.startsWith(ApiUrls.getApiHost() + "/goodsDetails?productId=") && goodsPage.contains("&navHeight="));
        fairs.getChildAt(0).findViewById(R.id.layout_title).performClick();
        String fairPage = shadowOf((WebView) next(fair, MyH5Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        // A fair opens a page under the stub server's base; the null check fails with the URL
        // message instead of throwing.
        assertTrue(fairPage, fairPage != null && fairPage.startsWith(HostApp.host));
    }

    @Test
    public void strategyBannerListsTheArticlesAndOneOpensInTheBrowser() {
        HomeActivity home = home();
        // The banner view holds its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // More than two pages are needed because item 2, the third banner, is opened.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 2);
        // Without smooth scrolling the pager jumps straight to item 2, so the shown page can be
        // found by its left edge at once.
        banner.setCurrentItem(2, false);
        idleFor(100);
        // Clicks only the page lined up with the scroll offset, as goodsOf finds it.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        ArticleListActivity list = next(home, ArticleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rcvArticleList);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        idleFor(100);

        List<String> titles = new ArrayList<>();
        long firstId = 0;
        synchronized (server.state()) {
            // Expected articles are those of type 1 in server order; firstId keeps the first one's
            // id, with 0 meaning not yet set.
            for (State.Article a : server.state().articles) {
                if (a.type == 1) {
                    titles.add(a.title);
                    firstId = firstId == 0 ? a.id : firstId;
                }
            }
        }
        assertEquals(titles.size(), rv.getAdapter().getItemCount());
        // The first row must be the first type-1 article, so at least the leading order matters.
        assertEquals(titles.get(0), ((TextView) rv.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.rltContainer).performClick();
        TitleBrowseActivity browser = next(list, TitleBrowseActivity.class);
        assertEquals(titles.get(0), ((TextView) browser.findViewById(R.id.tv_h5_title)).getText().toString());
        // The browser must title itself with the article and load the stub server's article page
        // for that id.
        assertEquals(HostApp.host + "/h5/article?id=" + firstId,
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServerHasANewerVersion() {
        // Storage permission is granted first so the first two launches do not go through a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home();
        idleFor(500);
        // With the server's current version code no dialog may appear within 500 ms.
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject version;
        synchronized (server.state()) {
            version = server.state().config.getAsJsonObject("version");
            // Raising versionCode to 20002 makes the server report a newer version; the finally
            // block sets it back to 20001.
            version.addProperty("versionCode", 20002);
        }
        try {
            home();
            // A second home screen reads the changed config and must show UpdateDialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains(version.get("versionDescribe").getAsString()));
            // The dialog must show the server's description and the size as 版本大小： followed by
            // fileSize and M.
            assertTrue(shown.toString(), shown.contains("版本大小：" + version.get("fileSize").getAsString() + "M"));

            // storage denied before: the request goes on past the rationale, and allowing it offers the update
            ShadowDialog.getLatestDialog().dismiss();
            // Denied permission plus a rationale flag reproduce a user who refused storage before.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // With storage denied, launching home must start Dexter's permission activity.
            DexterActivity ask = next(again, DexterActivity.class);
            idleFor(100);
            ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
            assertNotNull(request);
            // The shadow application grants the permission as well as the result array, so a later
            // permission check agrees with the reported grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // Allowing storage must end in a showing UpdateDialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Runs even when an assertion failed, so the rationale flag and version code do not
            // leak into later tests.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            synchronized (server.state()) {
                version.addProperty("versionCode", 20001);
            }
        }
    }

    @Test
    public void loggedOutDetailPageHasNoTokenAndItsBridgeOpensLoginAndRoutedScreens() {
        HomeActivity home = home();
        waitFor(() -> goodsOf(home).getChildCount() > 0);
        goodsOf(home).getChildAt(0).findViewById(R.id.rl_list_grad).performClick();
        MyH5Activity page = next(home, MyH5Activity.class);
        WebView web = page.findViewById(R.id.webview);
        // Without logIn the detail URL must have no login_str parameter at all.
        assertTrue(shadowOf(web).getLastLoadedUrl(), !shadowOf(web).getLastLoadedUrl().contains("login_str"));

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("FYNative");
        // An action of /login/login must start the login screen, checked without idling first.
        bridge.goNative("{\"action\":\"/login/login\"}");
        assertEquals(NewLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A path with an empty parameter must open the about screen; this one is checked only
        // after idling.
        bridge.goNative("{\"path\":\"/mine/aboutUs\",\"parameter\":\"\"}");
        idleFor(100);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareNeedsLogin() {
        HomeActivity home = home();
        // Reaches the share button through the action bar's custom view; logged out, tapping it
        // must open the login screen.
        home.getSupportActionBar().getCustomView().findViewById(R.id.iv_share_code).performClick();
        idleFor(100);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
