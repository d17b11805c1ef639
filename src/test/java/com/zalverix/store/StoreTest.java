/*
 * Runs the store page, store and goods follows, and browse history against the stub server, on a
 * screen tall enough for whole lists to lay out. Most tests open a goods detail page from home's
 * first goods list through openGoods, which records that goods in opened, then reach its store
 * through the page's FYNative JavaScript bridge. pageCalls sends the requests the web page would
 * send, posting straight to the server with the login_str token taken from the loaded URL.
 * Expected lists come from the server's seeded goods through storeGoods. Follows and goods added
 * by a test are removed in finally.
 */
package com.zalverix.store;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.FollowingStoreActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.discount.DiscountActivity;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.activity.v2.StoreBrifActivity;
import com.zalverix.store.activity.v2.StoreSortActivity;
import com.zalverix.store.fragment.followingStores.AllFollowingStoreFragment;
import com.zalverix.store.fragment.followingStores.NewProductsOfFollowingStoreFragment;
import com.zalverix.store.utils.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store page, followed stores, followed goods and browse history (a tall screen shows whole lists). */
@Config(qualifiers = "h2000dp")
public class StoreTest extends AppTest {

    /**
     * Set by each home() call, so mine() reads the screen it has just built.
     */
    private HomeActivity home;
    /** The goods whose detail page openGoods opened last. */
    private State.Goods opened;

    private HomeActivity home() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /** Home's goods list and the detail page of the first tile whose goods passes the test. */
    private MyH5Activity openGoods(java.util.function.Predicate<State.Goods> which) {
        HomeActivity h = home();
        ViewPager pager = h.findViewById(R.id.view_pager);
        // Waits until the pager's first page has laid out rows in its goods grid. Only rows
        // currently attached are checked, in child order.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_goods)).getChildCount() > 0);
        RecyclerView goods = pager.getChildAt(0).findViewById(R.id.rv_goods);
        for (int i = 0; i < goods.getChildCount(); i++) {
            String name = ((TextView) goods.getChildAt(i).findViewById(R.id.tvGoodsName)).getText().toString();
            // goods(name) throws AssertionError if a shown name is not among the server's goods.
            if (which.test(goods(name))) {
                opened = goods(name);
                goods.getChildAt(i).findViewById(R.id.rl_list_grad).performClick();
                return next(h, MyH5Activity.class);
            }
        }
        // No attached tile has goods that pass the predicate.
        throw new AssertionError("no such goods on home");
    }

    /** The detail page's link to its store (merchantId -1: the opened goods' store), through the page's bridge. */
    private StoreActivity openStoreFrom(MyH5Activity page, long merchantId) {
        // -1 selects the store of the goods openGoods opened last; any other value is used as
        // given.
        if (merchantId == -1) {
            merchantId = opened.storeId;
        }
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        // Sends the same JSON message a page link would: path /commodity/shop with the merchant id
        // as a string parameter.
        bridge.goNative("{\"path\":\"/commodity/shop\",\"parameter\":{\"merchantId\":\"" + merchantId + "\"}}");
        StoreActivity store = next(page, StoreActivity.class);
        // The store is not ready until merchantInfo is filled in from the server's reply.
        waitFor(() -> store.merchantInfo != null);
        return store;
    }

    /** What the detail page itself asks the server for, with the login_str the app gave it. */
    private static void pageCalls(MyH5Activity page, String path, String form) throws IOException {
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The token the app put into the page URL; requests made with it act as the logged-in
        // user.
        String token = Uri.parse(url).getQueryParameter("login_str");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/store" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The token is appended to the form as given; the form is not URL-encoded here.
            out.write((form + "&login_str=" + token).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test. Closing the input stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static View tab(StoreActivity store, int position) {
        // Fragments in the order the fragment manager lists them. Tests read positions 0 to 3 as
        // the home, all goods, new goods and news tabs.
        List<Fragment> l = store.getSupportFragmentManager().getFragments();
        return l.get(position).getView();
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> out = new ArrayList<>();
        // Only attached rows are read, and rows whose name view is missing or not visible are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(nameId);
            if (t != null && t.getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Waits until the list shows exactly these texts. */
    private static void waitShows(java.util.function.Supplier<List<String>> shown, List<String> expected) {
        try {
            waitFor(() -> shown.get().equals(expected));
        } catch (AssertionError e) {
            // On timeout, the assertEquals repeats the check, so the failure reports both the
            // expected and the shown lists instead of a bare timeout.
            assertEquals(expected, shown.get());
        }
    }

    /** Waits until a text under the view contains the given one. */
    private static void waitText(java.util.function.Supplier<View> view, String text) {
        try {
            waitFor(() -> texts(view.get()).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // Replaces the timeout with a message listing every text found under the view.
            throw new AssertionError(text + " not in " + texts(view.get()));
        }
    }

    /** The row of the list whose name is the given one. */
    private static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the names currently shown.
        throw new AssertionError(name + " not in " + names(list, nameId));
    }

    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        // A PullLoadMoreRecyclerView wraps its RecyclerView; any other view is cast directly.
        return v instanceof PullLoadMoreRecyclerView ? ((PullLoadMoreRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }

    private static State.Goods goods(String name) {
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                if (g.name.equals(name)) {
                    return g;
                }
            }
        }
        throw new AssertionError(name);
    }

    /** The seeded goods of a store, as "all goods" sorts them: by sales or by price. */
    private static List<String> storeGoods(long storeId, java.util.Comparator<State.Goods> order, Long storeCat) {
        // Filters by store and, when storeCat is not null, by store category. The copy is sorted
        // outside the lock. List.sort is stable, so a comparator that returns 0 keeps the server's
        // order.
        List<State.Goods> l = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Goods g : server.state().goods) {
                if (g.storeId == storeId && (storeCat == null || g.storeCatId == storeCat)) {
                    l.add(g);
                }
            }
        }
        l.sort(order);
        List<String> out = new ArrayList<>();
        for (State.Goods g : l) {
            out.add(g.name);
        }
        return out;
    }

    private MineActivity2 mine() {
        // Rebuilds home each time and opens MineActivity2 through its Mine tab.
        home().findViewById(R.id.ll_mine_page).performClick();
        return next(home, MineActivity2.class);
    }

    @Test
    public void storeOpenedFromAGoodsPageShowsItsHomeGoodsCategoriesNewGoodsAndNews() {
        State.Goods earphones = goods("降噪蓝牙耳机");
        // Adds a review by the seeded user for the earphones, so the news tab has this text to
        // show.
        synchronized (server.state()) {
            State.Review v = new State.Review();
            v.id = server.state().newId();
            v.userId = server.state().userByPhone("13800000001").id;
            v.goodsId = earphones.id;
            v.content = "音质清晰，降噪明显";
            v.time = server.state().now();
            server.state().reviews.add(v);
        }
        StoreActivity store = openStoreFrom(openGoods(g -> g.storeId == 1001), 1001);
        assertEquals("数码旗舰店", ((TextView) store.findViewById(R.id.tvStorename)).getText().toString());
        assertEquals("关注", ((TextView) store.findViewById(R.id.check_attetion)).getText().toString());

        // home: the store's coupon and its recommended goods
        waitFor(() -> texts(tab(store, 0)).contains("数码店满200减20") && texts(tab(store, 0)).contains("星耀X1 智能手机"));
        // Only the store's own goods may appear on its home tab.
        assertFalse(texts(tab(store, 0)).contains("碎花连衣裙"));

        // all goods: as the store ranks them, then by price rising, then by sales
        store.findViewById(R.id.rltAllGoods).performClick();
        // Tapping All Goods moves the pager to item 1.
        assertEquals(1, ((ViewPager) store.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView all = list(tab(store, 1), R.id.rv_grid);
        waitFor(() -> names(all, R.id.tvGoodsName).size() == 5);
        tab(store, 1).findViewById(R.id.tvCost).performClick();
        // After the price tap, the expected order is by State.price rising.
        waitShows(() -> names(all, R.id.tvGoodsName), storeGoods(1001, (a, b) -> Double.compare(State.price(a), State.price(b)), null));
        tab(store, 1).findViewById(R.id.tvSalesVolume).performClick();
        // b.sales - a.sales puts the highest sales first.
        List<String> bySales = storeGoods(1001, (a, b) -> b.sales - a.sales, null);
        waitShows(() -> names(all, R.id.tvGoodsName), bySales);
        // a goods cell opens that goods' page
        row(all, R.id.tvGoodsName, bySales.get(1)).findViewById(R.id.rl_list_grad).performClick();
        MyH5Activity page = next(store, MyH5Activity.class);
        assertEquals(String.valueOf(goods(bySales.get(1)).id), Uri.parse(page.getIntent().getStringExtra("url")).getQueryParameter("productId"));

        // new goods, newest first
        store.findViewById(R.id.rltNewGoods).performClick();
        RecyclerView fresh = list(tab(store, 2), R.id.edrvlist);
        // The new goods tab lists two goods, newest first.
        waitShows(() -> names(fresh, R.id.tvName), Arrays.asList("无线键鼠套装", "降噪蓝牙耳机"));

        // news: the reviews of its goods
        store.findViewById(R.id.rltAction).performClick();
        waitText(() -> tab(store, 3), "音质清晰，降噪明显");
        assertTrue(texts(tab(store, 3)).contains("降噪蓝牙耳机"));

        // categories, then one category's goods
        store.findViewById(R.id.rlv_classcific_shop).performClick();
        StoreSortActivity sort = next(store, StoreSortActivity.class);
        RecyclerView cats = sort.findViewById(R.id.rlvSortList);
        // The category screen lists these three categories in this order; row 1 opens its goods
        // list.
        waitFor(() -> texts(cats).equals(Arrays.asList("手机", "配件", "电脑")));
        cats.getChildAt(1).findViewById(R.id.rltItem).performClick();
        GoodsListActivity catGoods = next(sort, GoodsListActivity.class);
        // A comparator that always returns 0 keeps the server order of the store's goods in this
        // category.
        List<String> accessories = storeGoods(1001, (a, b) -> 0, 10012L);
        PullLoadMoreRecyclerView grid = catGoods.findViewById(R.id.rvGrid);
        waitFor(() -> texts(grid).containsAll(accessories));
        // The item count must equal the expected goods, so the list holds no extra goods.
        assertEquals(accessories.size(), grid.getRecyclerView().getAdapter().getItemCount());

        // a member's days-detail screen of the store: 进店 opens this store
        logIn("13800000001", "123456");
        store.findViewById(R.id.btnDaysMission).performClick();
        RenwuDaysDetailActivity days = next(store, RenwuDaysDetailActivity.class);
        waitFor(() -> text(days, R.id.tvStoreName).equals("数码旗舰店"));
        touch(days.findViewById(R.id.btnStore));
        // The 进店 button must open the store page with the same merchantId.
        assertEquals("1001", next(days, StoreActivity.class).getIntent().getStringExtra("merchantId"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private FollowingStoreActivity followedStores() {
        MineActivity2 mine = mine();
        mine.findViewById(R.id.rl_mine_all_following_stores).performClick();
        return next(mine, FollowingStoreActivity.class);
    }

    /** The view of the followed stores screen's tab of the given class. */
    private static View tabView(FollowingStoreActivity screen, Class<? extends Fragment> tab) {
        // Waits until a fragment of that class exists and has a view, then returns the first such
        // view.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> tab.isInstance(f) && f.getView() != null));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void followingAStoreListsItUnderFollowedStoresAndUnfollowingRemovesIt() {
        logIn("13800000001", "123456");
        StoreActivity store = openStoreFrom(openGoods(g -> g.storeId != 1001), -1);
        // Records the store's name from the server, to compare with the followed store lists.
        String name = server.state().store(opened.storeId).name;
        // the 动态 tab's header follows the store: its control reads 关注 and looks followed once tapped
        store.findViewById(R.id.rltAction).performClick();
        android.widget.CheckedTextView follow = tab(store, 3).findViewById(R.id.ctv_store_brif_attention);
        assertEquals("关注", follow.getText().toString());
        // Saves the background drawable before the tap; assertNotSame later requires a different
        // drawable object after following.
        android.graphics.drawable.Drawable unfollowed = follow.getBackground().getCurrent();
        waitFor(() -> inWindow(follow));
        idleFor(500); // the pager settles
        touch(follow);
        // Following from the tab's header also updates the store screen's own button text.
        waitFor(() -> text(store, R.id.check_attetion).equals("已关注"));
        assertTrue(follow.isChecked());
        assertNotSame(unfollowed, follow.getBackground().getCurrent());

        FollowingStoreActivity followed = followedStores();
        RecyclerView shops = tabView(followed, AllFollowingStoreFragment.class).findViewById(R.id.rlvShop);
        // The store appears in both tabs of the followed stores screen: all stores and new goods.
        waitShows(() -> names(shops, R.id.tvName), Arrays.asList(name));
        RecyclerView updated = tabView(followed, NewProductsOfFollowingStoreFragment.class).findViewById(R.id.rlvShop);
        waitShows(() -> names(updated, R.id.tvName), Arrays.asList(name));

        // Tapping the header attention button again unfollows, and the server must keep no store
        // follow for this store.
        store.findViewById(R.id.rlvAttention).performClick();
        waitFor(() -> text(store, R.id.check_attetion).equals("关注"));
        synchronized (server.state()) {
            assertTrue(server.state().follows.stream().noneMatch(f -> f.kind.equals("store") && f.targetId == opened.storeId));
        }
        FollowingStoreActivity again = followedStores();
        View all = tabView(again, AllFollowingStoreFragment.class);
        RecyclerView after = all.findViewById(R.id.rlvShop);
        View empty = all.findViewById(R.id.rltEmtry);
        // The empty view shows and the list has no names.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(new ArrayList<>(), names(after, R.id.tvName));
    }

    /** A pull up under the tenth followed store brings the next page of them. */
    @Test
    public void pullingUpTheFollowedStoresAddsTheirNextPage() {
        List<State.Follow> added = new ArrayList<>();
        synchronized (server.state()) {
            // Eleven follows cycle through the seeded stores with i % size, so the same store can
            // repeat when there are fewer than eleven. The first page shows ten, and a pull up
            // adds the eleventh.
            for (int i = 0; i < 11; i++) {
                State.Follow f = new State.Follow();
                f.id = server.state().newId();
                f.userId = server.state().userByPhone("13800000001").id;
                f.kind = "store";
                f.targetId = server.state().stores.get(i % server.state().stores.size()).id;
                f.time = server.state().now();
                added.add(f);
            }
            server.state().follows.addAll(added);
        }
        try {
            logIn("13800000001", "123456");
            RecyclerView shops = tabView(followedStores(), AllFollowingStoreFragment.class).findViewById(R.id.rlvShop);
            waitFor(() -> shops.getAdapter().getItemCount() == 10);
            View spring = shops;
            while (!(spring instanceof com.liaoinstan.springview.widget.SpringView)) spring = (View) spring.getParent();
            pullUp(spring);
            waitFor(() -> shops.getAdapter().getItemCount() == 11);
        } finally {
            synchronized (server.state()) {
                server.state().follows.removeAll(added);
            }
        }
    }

    @Test
    public void goodsFollowedOnTheirPagesAreListedUnderFollowedGoodsAndOneIsUnfollowedThroughEdit() throws IOException {
        logIn("13800000001", "123456");
        pageCalls(openGoods(g -> g.storeId == 1001), "/api/attention/product/attention", "productId=" + opened.id);
        // Kept before the second openGoods overwrites opened; both goods end up followed.
        State.Goods kept = opened;
        pageCalls(openGoods(g -> g.storeId != 1001), "/api/attention/product/attention", "productId=" + opened.id);

        MineActivity2 mine = mine();
        mine.findViewById(R.id.btn_following_goods).performClick();
        FollowingGoodsActivity followed = next(mine, FollowingGoodsActivity.class);
        RecyclerView rows = followed.findViewById(R.id.rlvProduct);
        waitFor(() -> names(rows, R.id.tvName).size() == 2);
        assertTrue(names(rows, R.id.tvName).containsAll(Arrays.asList(kept.name, opened.name)));

        // the bar's 编辑 shows the cancel bar; cancelling needs a selection; the picked goods is unfollowed
        View edit = followed.getSupportActionBar().getCustomView().findViewById(R.id.tvEdit);
        assertEquals(Arrays.asList("编辑"), texts(edit));
        edit.performClick();
        idleFor(100);
        // Edit mode shows the cancel bar with no selection.
        assertEquals(Arrays.asList("全选", "已选择0个", "取消关注"), texts(followed.findViewById(R.id.lltCancelRoot)));
        followed.findViewById(R.id.btnAllCancel).performClick();
        idleFor(100);
        // Cancelling with no selection only shows this toast.
        assertEquals("请至少选中一个商品", ShadowToast.getTextOfLatestToast());
        row(rows, R.id.tvName, opened.name).findViewById(R.id.lltRoot).performClick();
        assertEquals("已选择1个", text(followed, R.id.tvInfo));
        followed.findViewById(R.id.btnAllCancel).performClick();
        // Only the selected goods is unfollowed; the kept one stays, on the list and on the
        // server.
        waitShows(() -> names(rows, R.id.tvName), Arrays.asList(kept.name));
        synchronized (server.state()) {
            assertTrue(server.state().follows.stream().filter(f -> f.kind.equals("goods")).allMatch(f -> f.targetId == kept.id));
            assertTrue(server.state().follows.stream().anyMatch(f -> f.kind.equals("goods") && f.targetId == kept.id));
        }

        // all selected and cancelled leaves the list empty
        idleFor(100);
        // Select all, then cancel, idling after each so every click's effect settles before the
        // next.
        for (int id : new int[]{R.id.ivSelectAll, R.id.btnAllCancel}) {
            followed.findViewById(id).performClick();
            idleFor(100);
        }
        waitFor(() -> followed.findViewById(R.id.rltEmtry).getVisibility() == View.VISIBLE);
        synchronized (server.state()) {
            assertTrue(server.state().follows.stream().noneMatch(f -> f.kind.equals("goods")));
        }
    }

    @Test
    public void browseRecordsListTheOpenedGoodsNewestFirst() throws IOException {
        logIn("13800000001", "123456");
        // Each findProductInfo call records a browse of that goods. The goods opened second must
        // be listed first.
        pageCalls(openGoods(g -> g.storeId == 1001), "/api/product/new/findProductInfo", "productId=" + opened.id);
        State.Goods first = opened;
        pageCalls(openGoods(g -> g.storeId != 1001), "/api/product/new/findProductInfo", "productId=" + opened.id);

        MineActivity2 mine = mine();
        // Mine's browse count must read 2 once both calls are recorded.
        waitFor(() -> text(mine, R.id.tv_watch_count).equals("2"));
        mine.findViewById(R.id.liulanjilu).performClick();
        BrowseRecordActivity records = next(mine, BrowseRecordActivity.class);
        waitShows(() -> names(list(records.getWindow().getDecorView(), R.id.rcvBrowseRecord), R.id.tvGoodsName),
                Arrays.asList(opened.name, first.name));
    }

    @Test
    public void loggedOutFollowingTheStoreAndTheFollowedListsAskForLogin() {
        // While logged out, following shows the not-logged-in toast and opens login. The header
        // stays at 关注, and no follow with userId 0 reaches the server.
        StoreActivity store = openStoreFrom(openGoods(g -> g.storeId == 1001), 1001);
        store.findViewById(R.id.rlvAttention).performClick();
        waitFor(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        next(store, NewLoginActivity.class);
        assertEquals("关注", text(store, R.id.check_attetion));
        synchronized (server.state()) {
            assertTrue(server.state().follows.stream().noneMatch(f -> f.kind.equals("store") && f.targetId == 1001 && f.userId == 0));
        }

        MineActivity2 mine = mine();
        // Each entry must start login. getNextStartedActivity takes the intent, so the next
        // round's peek sees only its own.
        for (int id : new int[]{R.id.rl_mine_all_following_stores, R.id.btn_following_goods, R.id.liulanjilu}) {
            mine.findViewById(id).performClick();
            waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
            assertEquals(NewLoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theStoreIntroFollowsTooAndTheDiscountPageListsTheActivityGoods() {
        // Logs in as the second user. The intro's fan count starts at 0 and rises to 1 after the
        // follow.
        logIn("13800000002", "123456");
        StoreActivity store = openStoreFrom(openGoods(g -> g.storeId == 1001), 1001);
        store.findViewById(R.id.ivStoreIcon).performClick();
        StoreBrifActivity intro = next(store, StoreBrifActivity.class);
        State.Store so = server.state().store(1001);
        // The description shows the store's merchantScore followed by this fixed text; goodRate is
        // shown with two decimals and a percent sign.
        waitFor(() -> text(intro, R.id.tv_store_brif_descript).equals(so.merchantScore + "  高于同行90%"));
        assertEquals(String.format("%.2f%%", so.goodRate), text(intro, R.id.tv_store_brif_goodrate));
        assertEquals("粉丝数：0", text(intro, R.id.rv_store_brif_fens));

        intro.findViewById(R.id.btn_isatteniton).performClick();
        waitFor(() -> text(intro, R.id.rv_store_brif_fens).equals("粉丝数：1"));
        assertTrue(((android.widget.CheckedTextView) intro.findViewById(R.id.btn_isatteniton)).isChecked());
        // Following from the intro also updates the store screen's attention text.
        assertEquals("已关注", text(store, R.id.check_attetion));

        waitText(() -> tab(store, 0).findViewById(R.id.rlv_ms_title), "满200送20");
        ViewGroup pictures = tab(store, 0).findViewById(R.id.ll_commodity_viewpager);
        RecyclerView strip = tab(store, 0).findViewById(R.id.rlv_yh_goods);
        waitFor(() -> pictures.getChildCount() == 1 && strip.getChildCount() > 1);
        // The single picture must have a laid-out height, and the strip's second item must end
        // inside the strip's width.
        assertTrue(pictures.getChildAt(0).getHeight() > 0);
        assertTrue(strip.getChildAt(1).getRight() <= strip.getWidth());
        tab(store, 0).findViewById(R.id.layout_discount).performClick();
        DiscountActivity discount = next(store, DiscountActivity.class);
        RecyclerView goods = discount.findViewById(R.id.rlv_discount_content);
        // The discount page first lists the store's goods in server order, then, after the price
        // tap, from the dearest down.
        waitShows(() -> names(goods, R.id.tvGoodsName), storeGoods(1001, (a, b) -> 0, null));
        discount.findViewById(R.id.rltCost).performClick();
        waitShows(() -> names(goods, R.id.tvGoodsName), storeGoods(1001, (a, b) -> Double.compare(State.price(b), State.price(a)), null));
    }
}
