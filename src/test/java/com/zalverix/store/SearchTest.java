/*
 * Drives the app's search screens under Robolectric against the stub server inherited from
 * AppTest. Each test opens home, taps the search button in its toolbar, types a keyword and reads
 * the goods names that the result screen has bound to rows. Server data is read and changed inside
 * blocks synchronized on server.state(). Result screens opened by a test are collected in a static
 * list, and the @After hook unregisters each of them from EventBus. Login happens either through
 * the screens (openLogin, then logInOnScreen) or through the inherited logIn, and tests that seed
 * extra goods remove them in a finally block.
 */
package com.zalverix.store;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.activity.GoodsListNewActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.SearchDialogActivity;
import com.zalverix.store.activity.SearchNewActivity;

import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search and goods lists: the home search box, the results and their order, history, add to cart. */
public class SearchTest extends AppTest {

    /**
     * Runs before each test. Emptying every cart on the server means cartLine returns null until
     * the test's own tap adds a line, so the later count of 1 comes only from that tap.
     */
    @Before
    public void emptyCarts() {
        // Uses the same lock that every other access to the shared state in this class takes, so
        // the clear cannot interleave with those reads.
        synchronized (server.state()) {
            server.state().carts.clear();
        }
    }

    /** Result screens opened by a test: they stay subscribed to the EventBus until unregistered. */
    private static final List<GoodsListNewActivity> lists = new ArrayList<>();

    /** Robolectric never destroys the screens of a test, so their EventBus subscriptions are ended here. */
    @After
    public void unsubscribeLists() {
        // Every screen added through search(), or added by a test by hand, is unregistered here.
        // Clearing the static list afterwards lets the next test start with an empty list.
        for (GoodsListNewActivity list : lists) {
            EventBus.getDefault().unregister(list);
        }
        lists.clear();
    }

    /** Home, then the search box of its toolbar. */
    private static SearchNewActivity openSearch() {
        // Each call builds a fresh home screen through its lifecycle. The search button lives in
        // the action bar's custom view rather than in the content view, so it is looked up through
        // getSupportActionBar.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportActionBar().getCustomView().findViewById(R.id.btn_search).performClick();
        // The click only asks for the search screen to start; the screen that was started is then
        // taken as the one of the expected class.
        return next(home, SearchNewActivity.class);
    }

    /** Types the keyword into the search screen and presses the keyboard's search key. */
    private static GoodsListNewActivity search(SearchNewActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        // The search is started by the keyboard search key on the text field, so the keyword must
        // already be set before the key is pressed.
        pressKey(search.findViewById(R.id.etSearch));
        // The search key opens a new result screen; the search screen itself stays in place.
        GoodsListNewActivity list = next(search, GoodsListNewActivity.class);
        // The screen stays subscribed to EventBus until the @After hook unregisters it.
        lists.add(list);
        return list;
    }

    /** The goods names the result list shows, top to bottom. */
    private static List<String> names(GoodsListNewActivity list) {
        // Only positions that already have a bound view holder are read. Rows with no holder are
        // skipped, so the returned list can be shorter than getItemCount.
        RecyclerView rows = list.findViewById(R.id.rlvList);
        List<String> out = new ArrayList<>();
        // A hidden list, or one with no adapter yet, reads as empty. This lets waitFor conditions
        // poll before the first reply arrives without failing on a null adapter.
        if (rows.getVisibility() != View.VISIBLE || rows.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(((TextView) holder.itemView.findViewById(R.id.tvGoodsName)).getText().toString());
            }
        }
        // Names come back in adapter order, so tests can compare them with a list in display
        // order.
        return out;
    }

    /**
     * Waits until the list shows exactly this one name. Only then is the holder at position 0
     * known to exist and to be that goods' row; with any other result the wait fails instead of
     * returning the wrong row.
     */
    private static View firstRow(GoodsListNewActivity list, String name) {
        // Because the wait demands a single-element list, position 0 cannot be null by the time
        // the next line reads it.
        waitFor(() -> names(list).equals(Collections.singletonList(name)));
        return ((RecyclerView) list.findViewById(R.id.rlvList)).findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Searches depth-first, checking a view before its children and the children in order, and
     * returns the first TextView whose text equals the string, or null when none does.
     * contentEquals compares directly against the CharSequence the view holds.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition also guards the cast, so for a view that is
        // not a ViewGroup the loop stops at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Home, the Mine tab, its "click to log in". */
    private static NewLoginActivity openLogin() {
        // Login through the screens: home's Mine tab opens MineActivity2, and its "click to log
        // in" opens the login screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        mine.findViewById(R.id.tv_click_login).performClick();
        return next(mine, NewLoginActivity.class);
    }

    /** Logs in on the login screen in password mode (seed password 123456). */
    private static void logInOnScreen(NewLoginActivity login, String phone) {
        // This tap switches the login screen to password mode. idleFor(0) then runs the UI work it
        // posted before the fields are filled.
        login.findViewById(R.id.tv_change_login_mode).performClick();
        idleFor(0);
        ((EditText) login.findViewById(R.id.edt_input_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_input_code_password)).setText("123456");
        login.findViewById(R.id.btn_confirm_login).performClick();
        // The login counts as done only when the screen is finishing and the phone number is
        // stored under "username", so screens opened afterwards see the logged-in user.
        waitFor(() -> login.isFinishing() && phone.equals(PreferencesUtils.getString2("username")));
    }

    /**
     * Returns the server's keyword record whose word is exactly this one, or null if there is
     * none; both the loop and the returns run under the lock.
     */
    private static State.Keyword keyword(String word) {
        synchronized (server.state()) {
            for (State.Keyword k : server.state().keywords) if (k.word.equals(word)) return k;
            return null;
        }
    }

    /** The user's cart line of the goods on the server, or null. */
    private static State.CartLine cartLine(long userId, long goodsId) {
        synchronized (server.state()) {
            // Matches on both the user id and the goods id, and returns null when the user has no
            // line for that goods.
            for (State.CartLine c : server.state().carts) if (c.userId == userId && c.goodsId == goodsId) return c;
            return null;
        }
    }

    /**
     * The keyword matches three goods. Their first order equals the order after the second price
     * tap, so the list starts out cheapest first and the first tap reverses it.
     */
    @Test
    public void homeSearchShowsOnlyMatchingGoodsInTheChosenOrder() {
        GoodsListNewActivity list = search(openSearch(), "星耀");
        // The result screen carries the keyword over into its own search field.
        assertEquals("星耀", ((TextView) list.findViewById(R.id.etSearch)).getText().toString());
        waitFor(() -> names(list).equals(Arrays.asList("快充数据线 1米", "星耀X1 智能手机", "轻薄笔记本 14英寸")));

        // price: the first tap sorts from the dearest down, the second from the cheapest up
        list.findViewById(R.id.rltCost).performClick();
        waitFor(() -> names(list).equals(Arrays.asList("轻薄笔记本 14英寸", "星耀X1 智能手机", "快充数据线 1米")));
        list.findViewById(R.id.rltCost).performClick();
        waitFor(() -> names(list).equals(Arrays.asList("快充数据线 1米", "星耀X1 智能手机", "轻薄笔记本 14英寸")));
    }

    @Test
    public void typedTextSuggestsServerKeywordsAndTappingOneSearchesIt() {
        // Saves the keyword's server click count before the tap, so the last wait can check that
        // it rose by exactly one.
        int clicks = keyword("耳机").clickNum;
        SearchNewActivity search = openSearch();
        ((EditText) search.findViewById(R.id.etSearch)).setText("机");
        // Typed text with no key press only fills this suggestion list. Both server keywords
        // containing the typed character must appear in it, in any order.
        RecyclerView suggestions = search.findViewById(R.id.rlv_search_list);
        waitFor(() -> texts(suggestions).containsAll(Arrays.asList("手机", "耳机")));

        ((View) find(suggestions, "耳机").getParent()).performClick();
        GoodsListNewActivity list = next(search, GoodsListNewActivity.class);
        lists.add(list);
        waitFor(() -> names(list).equals(Collections.singletonList("降噪蓝牙耳机")));
        // The count is polled rather than asserted at once, because the list may show before the
        // server has counted the click.
        waitFor(() -> keyword("耳机").clickNum == clicks + 1);
    }

    @Test
    public void filterKeepsOnlyTheChosenBrand() {
        // The keyword matches five goods, which the filter screen lists under two brands in the
        // order checked. Picking one brand and confirming reloads this same result screen, leaving
        // the two goods of that brand.
        GoodsListNewActivity list = search(openSearch(), "数码");
        waitFor(() -> names(list).size() == 5);
        list.findViewById(R.id.rltStyle).performClick();
        SearchDialogActivity filter = next(list, SearchDialogActivity.class);
        RecyclerView brands = filter.findViewById(R.id.rlv_brand);
        waitFor(() -> texts(brands).equals(Arrays.asList("星耀", "声悦")));

        find(brands, "声悦").performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> names(list).equals(Arrays.asList("降噪蓝牙耳机", "无线键鼠套装")));
    }

    @Test
    public void pullingUpAddsTheNextPageOfGoodsOnce() {
        // Seeds eleven goods copying the store, category, price and SKUs of the first seeded
        // goods. The first page then shows ten, and a pull up should add the eleventh. The SKU
        // list is shared with the model goods, not copied.
        List<State.Goods> added = new ArrayList<>();
        synchronized (server.state()) {
            State.Goods model = server.state().goods.get(0);
            for (int i = 0; i < 11; i++) {
                State.Goods g = new State.Goods();
                g.id = server.state().newId();
                g.name = "翻页样品" + i;
                g.storeId = model.storeId;
                g.categoryId = model.categoryId;
                g.tagPrice = model.tagPrice;
                g.skus = model.skus;
                added.add(g);
            }
            server.state().goods.addAll(added);
        }
        // The finally block removes the seeded goods even when a wait fails, so later tests see
        // only the original goods.
        try {
            GoodsListNewActivity list = search(openSearch(), "翻页样品");
            RecyclerView rows = list.findViewById(R.id.rlvList);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            // Lets the list finish its layout before the scroll.
            idleFor(100);
            list.findViewById(R.id.scrollView).scrollTo(0, 100000); // the list's end, where a pull loads more
            View spring = list.findViewById(R.id.springView);
            pullUp(spring);
            // Waits for any change and then asserts exactly 11. A repeated page load would give a
            // different count and fail here, rather than being waited past.
            waitFor(() -> rows.getAdapter().getItemCount() != 10);
            assertEquals(11, rows.getAdapter().getItemCount());
        } finally {
            synchronized (server.state()) {
                server.state().goods.removeAll(added);
            }
        }
    }

    @Test
    public void noMatchShowsTheEmptyNotice() {
        // Nothing matches this keyword. The notice view becoming visible is the signal, and the
        // list must then read as empty.
        GoodsListNewActivity list = search(openSearch(), "潜水艇");
        waitFor(() -> list.findViewById(R.id.ll_goods_search).getVisibility() == View.VISIBLE);
        assertTrue(names(list).isEmpty());
    }

    @Test
    public void keywordLandsInTheUsersHistoryAndClearingEmptiesIt() {
        // The history is kept per user, so the test logs in through the screens first.
        logInOnScreen(openLogin(), "13800000001");
        SearchNewActivity first = openSearch();
        // Before the user's first search, the history section is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.rcvHistoryRecord).getVisibility());
        search(first, "耳机");

        // A new search screen loads the history saved by the previous search, which holds only
        // that one keyword.
        SearchNewActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.rcvHistoryRecord);
        waitFor(() -> texts(history).equals(Collections.singletonList("耳机")));

        again.findViewById(R.id.iv_search_delete).performClick();
        // The delete icon only asks for confirmation; the history is emptied only after 确定 in the
        // latest dialog is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> history.getVisibility() == View.GONE);

        // A search screen opened later also shows no history, so the clear reached the stored
        // history and not just the list on screen.
        SearchNewActivity later = openSearch();
        assertEquals(View.GONE, later.findViewById(R.id.rcvHistoryRecord).getVisibility());
    }

    @Test
    public void eachUserSeesOwnHistory() {
        // Two users each search once, logging out in between. The second user starts with no
        // history, and the first, after logging back in, sees only their own keyword.
        logInOnScreen(openLogin(), "13800000001");
        search(openSearch(), "耳机");
        LoginManager.getInstance().logout(0);

        logInOnScreen(openLogin(), "13800000002");
        SearchNewActivity second = openSearch();
        assertEquals(View.GONE, second.findViewById(R.id.rcvHistoryRecord).getVisibility());
        search(second, "坚果");
        LoginManager.getInstance().logout(0);

        logInOnScreen(openLogin(), "13800000001");
        RecyclerView history = openSearch().findViewById(R.id.rcvHistoryRecord);
        waitFor(() -> texts(history).equals(Collections.singletonList("耳机")));
    }

    @Test
    public void emptyKeywordIsRefused() {
        // A keyword of blanks counts as empty: tapping search must show the prompt toast and start
        // no screen.
        SearchNewActivity search = openSearch();
        ((EditText) search.findViewById(R.id.etSearch)).setText("   ");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "请输入搜索关键词".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void listedItemGoesIntoTheServersCart() {
        // Logs in through the inherited helper rather than the screens. cartLine(1, 2003) is the
        // server line that the tap must create for this user and goods.
        logIn("13800000001", "123456");
        GoodsListNewActivity list = search(openSearch(), "耳机");
        firstRow(list, "降噪蓝牙耳机").findViewById(R.id.ivGoodsShopCar).performClick();

        waitFor(() -> cartLine(1, 2003) != null);
        assertEquals(1, cartLine(1, 2003).count);
        // Besides the server line, the result screen's cart badge must read "+1".
        waitFor(() -> "+1".equals(((TextView) list.findViewById(R.id.tv_shopcar_num)).getText().toString()));
    }

    @Test
    public void loggedOutCartTapOpensLoginThenAdds() {
        // While logged out, the cart tap opens login and writes nothing to the server. After
        // logging in on that same login screen, the same row's button adds one line with a count
        // of 1.
        GoodsListNewActivity list = search(openSearch(), "耳机");
        View row = firstRow(list, "降噪蓝牙耳机");
        row.findViewById(R.id.ivGoodsShopCar).performClick();
        NewLoginActivity login = next(list, NewLoginActivity.class);
        assertNull(cartLine(1, 2003));

        logInOnScreen(login, "13800000001");
        row.findViewById(R.id.ivGoodsShopCar).performClick();
        waitFor(() -> cartLine(1, 2003) != null);
        assertEquals(1, cartLine(1, 2003).count);
    }
}
