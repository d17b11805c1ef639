/*
 * Robolectric tests for the Mine tab, the wallet record pages, the voucher and conversion screens,
 * and the points-trade order detail, each run against a shared stub server state. The helpers seed
 * or read that state while holding its monitor, then drive the UI from HomeActivity and wait for
 * the screens to fill. The tests check rendered text and the order in which activities start,
 * often by walking view trees. Trades, receipt accounts and bookings are added to the server
 * before logIn, so the first server replies already contain them.
 */
package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.activity.AccountSettingActivity;
import com.zalverix.store.activity.BindReceiptAccountActivity;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.CashableCouponsActivity2;
import com.zalverix.store.activity.ConsumedCouponsActivity2;
import com.zalverix.store.activity.CurrencyTransferActivity;
import com.zalverix.store.activity.DhCouponsActivity2;
import com.zalverix.store.activity.ExchangeSellActivity;
import com.zalverix.store.activity.FinancialManagementActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.FollowingStoreActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.MyTeamActivity;
import com.zalverix.store.activity.ReceiptAccountListActivity;
import com.zalverix.store.activity.RewardCouponsActivity2;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.activity.integration.IntegrationOrderAppealActivity;
import com.zalverix.store.activity.integration.IntegrationOrderDetailActivity;
import com.zalverix.store.dialog.ShowPayCodeDialog;
import com.zalverix.store.fragment.detailmenu.IntegralFragment;
import com.zalverix.store.fragment.detailmenu.MoneyFragment;
import com.zalverix.store.fragment.messagecenter.NotificationActivity;
import com.zalverix.store.utils.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet records, Mine, vouchers and their conversion, points trade orders. */
public class MineTest extends AppTest {

    /** Home, then the Mine tab, once the dashboard has its figures. */
    private static MineActivity2 openMine() {
        // Robolectric's setup() drives Home through create, start and resume; the Mine tab click
        // starts MineActivity2, which next() takes from Home.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        TextView cash = mine.findViewById(R.id.tv_mine_cash);
        // A non-empty cash figure is taken as the sign that the dashboard reply has arrived, so
        // callers can read the other figures right away.
        waitFor(() -> cash.getText().length() > 0);
        return mine;
    }

    /**
     * Callers often already hold the state monitor; Java intrinsic locks are reentrant, so taking
     * it again here cannot deadlock.
     */
    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** A wallet movement of the given day, as the server books it. */
    private static void booked(String phone, String kind, double amount, String title, String day) {
        synchronized (server.state()) {
            // A positive amount is booked with direction 1, and a zero or negative amount with 2:
            // 30 gives 1 and -12.5 gives 2. The time is set to 10:00 on the given day, so the date
            // filters can tell records apart by day.
            server.state().book(user(phone), kind, amount, amount > 0 ? 1 : 2, title).time = day + " 10:00:00";
        }
    }

    /** A points listing of the seller, bought by the buyer and in the given server state; returns its order number. */
    private static String trade(String seller, String buyer, double quantity, double amount, int status) {
        synchronized (server.state()) {
            State st = server.state();
            State.Trade t = new State.Trade();
            // The order number is "E" followed by the new id, so id 57 gives "E57". Status is
            // stored as given; the tests use 1 for an unpaid order and 2 for a paid one.
            t.id = st.newId();
            t.sellerId = user(seller).id;
            t.buyerId = user(buyer).id;
            t.quantity = quantity;
            t.amount = amount;
            t.status = status;
            t.sn = "E" + t.id;
            t.createTime = st.now();
            st.trades.add(t);
            return t.sn;
        }
    }

    /**
     * Adds at most one account per user and type. If one already exists, the method returns and
     * keeps the old account string, even when a different one is passed. The holder name is copied
     * from the user's nickname.
     */
    private static void receiptAccount(String phone, String type, String account) {
        synchronized (server.state()) {
            for (State.ReceiptAccount a : server.state().receiptAccounts) {
                if (a.userId == user(phone).id && a.type.equals(type)) {
                    return;
                }
            }
            State.ReceiptAccount a = new State.ReceiptAccount();
            a.id = server.state().newId();
            a.userId = user(phone).id;
            a.type = type;
            a.account = account;
            a.name = user(phone).nickName;
            server.state().receiptAccounts.add(a);
        }
    }

    /**
     * Predicts which screen the account-binding tile on Mine should open.
     */
    private static boolean hasAlipay(String phone) {
        synchronized (server.state()) {
            for (State.ReceiptAccount a : server.state().receiptAccounts) {
                if (a.userId == user(phone).id && a.type.equals("alipay")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns null for an unknown number, and callers read fields from it directly, so a missing
     * trade fails with a NullPointerException.
     */
    private static State.Trade tradeOf(String sn) {
        synchronized (server.state()) {
            for (State.Trade t : server.state().trades) {
                if (t.sn.equals(sn)) {
                    return t;
                }
            }
            return null;
        }
    }

    /** Mine's "release coupons" entry opens the points-trade page, whose link to an order opens its detail. */
    private static IntegrationOrderDetailActivity openOrder(MineActivity2 mine, String sn) {
        // The tile opens an H5 page whose URL has to carry the releasepoints path and a login_str
        // query.
        mine.findViewById(R.id.tv_release_cashed_coupons).performClick();
        MyH5Activity page = next(mine, MyH5Activity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().contains("/h5/releasepoints.html?login_str="));
        // Calls the JavaScript interface registered as FYNative the way the page script would,
        // sending a native path and the order number. sn is spliced into the JSON as written; the
        // sns made by trade are only "E" plus digits.
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        bridge.goNative("{\"path\":\"/Integration/orderDetail\",\"parameter\":{\"order_sn\":\"" + sn + "\"}}");
        IntegrationOrderDetailActivity detail = next(page, IntegrationOrderDetailActivity.class);
        TextView number = detail.findViewById(R.id.tv_buy_order_number);
        // Matching the order number means the detail reply has been shown, not only that the
        // screen has started.
        waitFor(() -> sn.contentEquals(number.getText()));
        return detail;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so repeated calls step
     * through the started screens in order and return null once the queue is empty.
     */
    private static Class<?> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    /**
     * Needs an explicit intent, since a null component throws. A class that cannot be loaded fails
     * the test as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the view of the first attached fragment of that type; it fails when no such fragment
     * is attached.
     */
    private static <T extends Fragment> View page(FinancialManagementActivity fm, Class<T> type) {
        for (Fragment f : fm.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * string. It returns null when none matches. It is package-private so other tests in the
     * package can use it.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Picks a day in the date picker the fragment opened and confirms it. */
    private static void pickDay(int year, int month, int day) {
        // Assumes the date picker is the latest dialog and is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        List<DatePicker> pickers = new java.util.ArrayList<>();
        collect(root, pickers);
        // The first DatePicker found depth-first is used. Its month is zero-based, so
        // pickDay(2024, 6, 1) passes 5 and means June.
        pickers.get(0).updateDate(year, month - 1, day);
        // Confirms by clicking the view whose text is exactly 确定.
        withText(root, "确定").performClick();
    }

    /**
     * Adds every DatePicker in depth-first order and does not look inside a DatePicker it has
     * found.
     */
    private static void collect(View v, List<DatePicker> out) {
        if (v instanceof DatePicker) {
            out.add((DatePicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---- Mine ----

    @Test
    public void mineShowsTheUsersNameLevelBalancesAndOrderCountsAndOpensItsEntries() {
        // Seeds one status-1 order for user 01 before logging in. The later check that the
        // wait-to-send badge shows "1" relies on this being that user's only such order.
        synchronized (server.state()) {
            State.Order o = new State.Order();
            o.id = server.state().newId();
            o.no = "M" + o.id;
            o.userId = user("13800000001").id;
            o.status = 1;
            server.state().orders.add(o);
        }
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        TextView name = mine.findViewById(R.id.tv_mine_nickName);
        // The nickname may arrive after the cash figure, so it gets its own wait.
        waitFor(() -> name.getText().length() > 0);

        State.User me = user("13800000001");
        synchronized (server.state()) {
            // Server fields are read under the lock, so nothing changes them during the
            // comparisons.
            assertEquals(me.nickName, name.getText().toString());
            assertEquals(me.levelName, text(mine, R.id.tv_mine_class));
            // each figure lies in the tile that opens the screen showing it: cash vouchers (balance), 通兑券 (points)
            assertEquals(String.valueOf(me.balance),
                    ((TextView) mine.findViewById(R.id.ll_mine_tongdui).findViewById(R.id.tv_mine_cash)).getText().toString());
            // The two formats differ: the balance uses String.valueOf, so 30.0 shows as "30.0",
            // while points and vouchers use two decimals, so 12.5 shows as "12.50".
            assertEquals(StubServer_money(me.points),
                    ((TextView) mine.findViewById(R.id.ll_mine_cash).findViewById(R.id.tv_mine_tongdui)).getText().toString());
            assertEquals(StubServer_money(me.vouchers), text(mine, R.id.tv_mine_butie));
            assertEquals(StubServer_money(me.vouchers), text(mine, R.id.tv_mine_consumed));
        }
        // once Mine has loaded, no loading dialog is left over it
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The wait-to-send badge counts the seeded order, while the wait-to-pay badge stays
        // hidden.
        assertEquals("1", text(mine, R.id.tv_mine_send_tip));
        assertFalse(shown(mine, R.id.tv_mine_pay_tip));
        assertFalse(shown(mine, R.id.tv_click_login));

        // entries and screens are parallel arrays of 15 items each, so an entry and its screen
        // must be added or removed at the same index.
        int[] entries = {R.id.iv_setting, R.id.btn_following_goods, R.id.rl_mine_all_following_stores, R.id.liulanjilu,
                R.id.wodebumen, R.id.btn_after_sales, R.id.xiaoxizhongxin, R.id.shimingrenzheng, R.id.zhifumima,
                R.id.tv_mine_order_wait_send, R.id.ll_mine_xiaofei, R.id.ll_mine_butie, R.id.ll_mine_cash, R.id.ll_mine_tongdui,
                R.id.zhanghubangding};
        // hasAlipay is checked once, when the array is built, before any tap. With an Alipay
        // account the binding tile opens the account list; without one it opens the bind screen.
        Class<?>[] screens = {AccountSettingActivity.class, FollowingGoodsActivity.class, FollowingStoreActivity.class,
                BrowseRecordActivity.class, MyTeamActivity.class, ExchangeSellActivity.class, MessageCenterActivity.class,
                CertificationTypeActivity.class, SetPayPasswordActivity.class, MyOrderActivity.class,
                ConsumedCouponsActivity2.class, DhCouponsActivity2.class, CashableCouponsActivity2.class,
                RewardCouponsActivity2.class, hasAlipay("13800000001") ? ReceiptAccountListActivity.class : BindReceiptAccountActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            // peek leaves the intent queued so the next line can take it; the check after that
            // proves each tap started exactly one screen.
            waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
            Intent intent = shadowOf(mine).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            if (screens[i] == MyOrderActivity.class) {
                // The wait-to-send entry opens the order list with orderType 2.
                assertEquals(2, intent.getIntExtra("orderType", -1));
            }
            if (screens[i] == DhCouponsActivity2.class || screens[i] == CashableCouponsActivity2.class) {
                // The two coupon screens share one path told apart by type: DhCouponsActivity2
                // gets 1 and CashableCouponsActivity2 gets 2.
                assertEquals(screens[i] == DhCouponsActivity2.class ? 1 : 2, intent.getIntExtra("type", -1));
            }
            assertNull(started(mine));
        }
    }

    @Test
    public void loggedOutMineOffersLoginAndEveryEntryAsksForIt() {
        // No logIn call comes before this, so Mine opens in its logged-out layout.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        assertTrue(shown(mine, R.id.tv_click_login));
        assertFalse(shown(mine, R.id.layout_nickname));
        // Three entries are tapped, with idle time between the taps.
        for (int id : new int[]{R.id.ll_mine_butie, R.id.duihuanxianjinquan, R.id.tv_mine_all_order}) {
            mine.findViewById(id).performClick();
            idleFor(100);
        }
        // The three taps queue exactly two starts of the login screen, and after those the queue
        // is empty.
        assertEquals(com.zalverix.store.activity.NewLoginActivity.class, started(mine));
        assertEquals(com.zalverix.store.activity.NewLoginActivity.class, started(mine));
        assertNull(started(mine));
    }

    // ---- wallet ----

    @Test
    public void walletTabsListTheRecordsAndADateFilterNarrowsThem() {
        // The days are chosen around the filters: a start date of June 1 drops the March money
        // record and keeps the June one, while an end date of June 30 drops the July points record
        // and keeps the March one.
        booked("13800000002", "money", 30, "三月奖励", "2024-03-05");
        booked("13800000002", "money", -12.5, "六月消费", "2024-06-10");
        booked("13800000002", "points", 6, "三月积分", "2024-03-05");
        booked("13800000002", "points", 4, "七月积分", "2024-07-01");
        synchronized (server.state()) {
            // The letter titled 资金变动提醒 is the way into the wallet in this test.
            server.state().letter(user("13800000002").id, 3, "资金变动提醒", "余额有变动", "");
        }
        logIn("13800000002", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_messages).performClick();
        MessageCenterActivity center = next(home, MessageCenterActivity.class);
        RecyclerView tiles = center.findViewById(R.id.rv_tab);
        // Waits for the three message tiles, then taps the second one.
        waitFor(() -> tiles.getChildCount() == 3);
        tiles.getChildAt(1).performClick();
        NotificationActivity letters = next(center, NotificationActivity.class);
        RecyclerView list = letters.findViewById(R.id.recyclerView);
        waitFor(() -> withText(list, "资金变动提醒") != null);
        View row = withText(list, "资金变动提醒");
        // Climbs from the title text to its ancestor with id tv_Layout, the view that takes the
        // click. The row must contain the title, or the loop runs past the view tree.
        while (row.getId() != R.id.tv_Layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        FinancialManagementActivity wallet = next(letters, FinancialManagementActivity.class);
        walletChecks(wallet);
    }

    private static void walletChecks(FinancialManagementActivity wallet) {

        View money = page(wallet, MoneyFragment.class);
        waitFor(() -> withText(money, "三月奖励") != null && withText(money, "六月消费") != null);
        String balance;
        synchronized (server.state()) {
            // Grouped, two decimals, in the default locale; 1234.5 gives "1,234.50" in an English
            // locale.
            balance = String.format("%,.2f", user("13800000002").balance);
        }
        // the balance comes with its own reply
        waitFor(() -> balance.equals(((TextView) money.findViewById(R.id.tv_yfbao_bao)).getText().toString()));
        // Setting the start date to 2024-06-01 should hide the March reward and keep the June
        // purchase.
        money.findViewById(R.id.tv_fm_begin_time).performClick();
        pickDay(2024, 6, 1);
        // a replaced list shows its rows once it is laid out
        waitFor(() -> withText(money, "三月奖励") == null && withText(money, "六月消费") != null);
        // The label shows the picked day in year-month-day form.
        assertEquals("2024-06-01", ((TextView) money.findViewById(R.id.tv_fm_begin_time)).getText().toString());

        // This tab switches to the points page.
        wallet.findViewById(R.id.rl_fm_yfjf).performClick();
        View points = page(wallet, IntegralFragment.class);
        waitFor(() -> withText(points, "三月积分") != null && withText(points, "七月积分") != null);
        points.findViewById(R.id.tv_fm_end_time).performClick();
        // An end date of June 30 hides the July points and keeps the March ones.
        pickDay(2024, 6, 30);
        waitFor(() -> withText(points, "七月积分") == null && withText(points, "三月积分") != null);
    }

    // ---- vouchers and their conversion ----

    @Test
    public void subsidyVouchersShowTheServersBalance() {
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        mine.findViewById(R.id.ll_mine_xiaofei).performClick();
        ConsumedCouponsActivity2 subsidy = next(mine, ConsumedCouponsActivity2.class);
        TextView balance = subsidy.findViewById(R.id.tv_balance);
        String vouchers;
        synchronized (server.state()) {
            // NumberFormat uses the default locale and at most three fraction digits, so 1234.5
            // gives "1,234.5" in an English locale.
            vouchers = java.text.NumberFormat.getInstance().format(user("13800000001").vouchers);
        }
        waitFor(() -> vouchers.contentEquals(balance.getText()));
        // The no-data layout is looked up before its visibility is read, since it may not be in
        // the tree yet.
        waitFor(() -> subsidy.findViewById(R.id.layout_no_data) != null && shown(subsidy, R.id.layout_no_data));
    }

    @Test
    public void certifiedUserIsSentToTheConversionScreen() {
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        // lastAudit is a static field on MineActivity2. The wait is for the certification value
        // this user has on the server, 2.0, before the conversion tile is tapped.
        waitFor(() -> MineActivity2.lastAudit != null && MineActivity2.lastAudit.is_certification == 2.0);
        mine.findViewById(R.id.duihuanxianjinquan).performClick();
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(CurrencyTransferActivity.class, started(mine));
    }

    @Test
    public void conversionIsRefusedUntilTheRealNameIsApproved() {
        logIn("13800000002", "123456");
        MineActivity2 mine = openMine();
        // User 02 starts at 0.0, which should lead to the real-name dialog and no new screen.
        waitFor(() -> MineActivity2.lastAudit != null && MineActivity2.lastAudit.is_certification == 0.0);
        mine.findViewById(R.id.duihuanxianjinquan).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                mine.getString(R.string.text_real_name_tip)) != null);
        assertNull(started(mine));

        // Raising the server status to 1 and reopening Mine should turn the dialog into the
        // review-pending toast.
        synchronized (server.state()) {
            user("13800000002").certStatus = 1;
        }
        ShadowDialog.getLatestDialog().dismiss();
        MineActivity2 again = openMine();
        waitFor(() -> MineActivity2.lastAudit != null && MineActivity2.lastAudit.is_certification == 1.0);
        again.findViewById(R.id.duihuanxianjinquan).performClick();
        waitFor(() -> "实名认证审核中，请审核通过后再操作".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(again));
        // Puts user 02 back to status 0 for later tests; this only runs if the assertions above
        // pass.
        synchronized (server.state()) {
            user("13800000002").certStatus = 0;
        }
    }

    // ---- points trade orders ----

    @Test
    public void buyerSeesPaymentActionsOfAnUnpaidOrderAndCanCancelIt() {
        // Both parties get an Alipay account; the seller's one is the account the buyer sees on
        // the detail.
        receiptAccount("13800000001", "alipay", "xiaoming@pay.example");
        receiptAccount("13800000002", "alipay", "xiaohong@pay.example");
        // Seller 02 and buyer 01, quantity 10, amount 8, status 1. The detail shows both numbers
        // as doubles, "10.0" and "8.0".
        String sn = trade("13800000002", "13800000001", 10, 8, 1);
        logIn("13800000001", "123456");
        IntegrationOrderDetailActivity detail = openOrder(openMine(), sn);

        assertEquals("出售用户:", text(detail, R.id.tv_seller_title));
        assertEquals(user("13800000002").nickName, text(detail, R.id.tv_seller));
        assertEquals("10.0", text(detail, R.id.tv_buy_num));
        assertEquals("8.0", text(detail, R.id.tv_buy_total_number));
        assertEquals("xiaohong@pay.example", text(detail, R.id.tv_alipay_account));
        assertEquals("请在15分钟之内付款！", text(detail, R.id.tv_order_time));
        // The pay code is whatever the server assigned to the trade, shown after the 付款码 label.
        assertEquals("付款码" + tradeOf(sn).payCode, text(detail, R.id.tv_pay_code));
        assertTrue(shown(detail, R.id.btn_cancel_order) && shown(detail, R.id.btn_confirm_pay));
        assertFalse(shown(detail, R.id.btn_appeal) || shown(detail, R.id.btn_confirm_receivable));
        assertFalse(shown(detail, R.id.rl_wechat));

        // Cancelling closes the detail. The server sets the status to 0 and clears the buyer, so
        // the listing becomes unbought again.
        detail.findViewById(R.id.btn_cancel_order).performClick();
        waitFor(detail::isFinishing);
        synchronized (server.state()) {
            assertEquals(0, tradeOf(sn).status);
            assertEquals(0, tradeOf(sn).buyerId);
        }
    }

    @Test
    public void anAppealReplacesItsButtonByTheAppealNotice() {
        receiptAccount("13800000001", "alipay", "xiaoming@pay.example");
        receiptAccount("13800000002", "alipay", "xiaohong@pay.example");
        // A status-2 trade with payType 1 is the case that shows the appeal button.
        String sn = trade("13800000002", "13800000001", 10, 8, 2);
        synchronized (server.state()) {
            tradeOf(sn).payType = 1;
        }
        logIn("13800000001", "123456");
        IntegrationOrderDetailActivity detail = openOrder(openMine(), sn);
        touch(detail.findViewById(R.id.btn_appeal));
        IntegrationOrderAppealActivity appeal = next(detail, IntegrationOrderAppealActivity.class);
        ((EditText) appeal.findViewById(R.id.edt_appeal_content)).setText("已付款，卖家未确认收款");
        touch(appeal.findViewById(R.id.btn_commit));
        waitFor(appeal::isFinishing);
        assertEquals("已付款，卖家未确认收款", tradeOf(sn).remark);
        // Robolectric does not pass results between these activities by itself, so the appeal's
        // result code and intent are handed to the detail by hand.
        shadowOf(detail).receiveResult(appeal.getIntent(), shadowOf(appeal).getResultCode(), shadowOf(appeal).getResultIntent());
        // After the result arrives, the appeal button goes away and the notice text is filled in.
        waitFor(() -> !shown(detail, R.id.btn_appeal) && text(detail, R.id.tv_show_appeal_tip).length() > 0);
    }

    @Test
    public void buyerOpensTheSellersReceiptCodeOfTheChosenMethod() {
        receiptAccount("13800000001", "alipay", "xiaoming@pay.example");
        receiptAccount("13800000003", "alipay", "xiaohong@pay.example");
        receiptAccount("13800000003", "wechat", "xiaohong_wx");
        // Gives each of seller 03's accounts a code image path built from its type, for example
        // /files/wechat_code.png.
        synchronized (server.state()) {
            for (State.ReceiptAccount a : server.state().receiptAccounts) {
                if (a.userId == user("13800000003").id) {
                    a.codeImg = "/files/" + a.type + "_code.png";
                }
            }
        }
        String sn = trade("13800000003", "13800000001", 3, 2, 1);
        logIn("13800000001", "123456");
        IntegrationOrderDetailActivity detail = openOrder(openMine(), sn);

        // Tapping the code before a payment method is chosen only shows a toast.
        detail.findViewById(R.id.iv_code).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        // Each pair is a radio button and the code image it unlocks; the idle time lets the choice
        // settle before the image is tapped.
        int[][] methods = {{R.id.rb_alipay, R.id.iv_code}, {R.id.rb_wechat, R.id.iv_code_wechat}};
        for (int[] m : methods) {
            idleFor(100);
            detail.findViewById(m[0]).performClick();
            idleFor(100);
            detail.findViewById(m[1]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShowPayCodeDialog && dialog.isShowing());
            android.widget.ImageView code = dialog.findViewById(R.id.iv_pay_code);
            // Waits until the receipt code image has loaded into the dialog before closing it.
            waitFor(() -> code.getDrawable() != null);
            dialog.dismiss();
        }
        synchronized (server.state()) {
            // Viewing the codes leaves the trade unpaid.
            assertEquals(1, tradeOf(sn).status);
        }
    }

    @Test
    public void buyerCannotConfirmPaymentWithoutAMethodOrAScreenshot() {
        receiptAccount("13800000001", "alipay", "xiaoming@pay.example");
        receiptAccount("13800000002", "alipay", "xiaohong@pay.example");
        String sn = trade("13800000002", "13800000001", 5, 4, 1);
        logIn("13800000001", "123456");
        IntegrationOrderDetailActivity detail = openOrder(openMine(), sn);

        // Without a method the button only shows a toast. With Alipay chosen but no screenshot it
        // shows a different toast, and the screen and the trade status stay as they were.
        detail.findViewById(R.id.btn_confirm_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        detail.findViewById(R.id.rb_alipay).performClick();
        idleFor(100);
        detail.findViewById(R.id.btn_confirm_pay).performClick();
        waitFor(() -> "请上传付款截图".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        synchronized (server.state()) {
            assertEquals(1, tradeOf(sn).status);
        }
    }

    @Test
    public void sellerConfirmsAPaidOrderAndThePointsMove() {
        receiptAccount("13800000001", "alipay", "xiaoming@pay.example");
        // Here the logged-in user 01 is the seller of a paid trade, quantity 20 and amount 16. The
        // balances are read first so the move can be measured.
        String sn = trade("13800000001", "13800000002", 20, 16, 2);
        double sellerBefore = user("13800000001").points, buyerBefore = user("13800000002").points;
        logIn("13800000001", "123456");
        IntegrationOrderDetailActivity detail = openOrder(openMine(), sn);

        // From the seller's side the label names the buyer.
        assertEquals("购买用户:", text(detail, R.id.tv_seller_title));
        assertEquals("付款码" + tradeOf(sn).payCode, text(detail, R.id.tv_pay_code));
        assertEquals(user("13800000002").nickName, text(detail, R.id.tv_seller));
        assertTrue(shown(detail, R.id.btn_confirm_receivable));
        assertFalse(shown(detail, R.id.btn_confirm_pay) || shown(detail, R.id.btn_cancel_order));

        detail.findViewById(R.id.btn_confirm_receivable).performClick();
        waitFor(detail::isFinishing);
        synchronized (server.state()) {
            // Confirming sets the status to 3 and moves points by the quantity, 20, not by the
            // amount, 16, within 0.001.
            assertEquals(3, tradeOf(sn).status);
            assertEquals(sellerBefore - 20, user("13800000001").points, 0.001);
            assertEquals(buyerBefore + 20, user("13800000002").points, 0.001);
        }
    }

    /**
     * Locale.ROOT keeps the decimal point as '.', whatever the default locale; 7 gives "7.00".
     */
    private static String StubServer_money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
