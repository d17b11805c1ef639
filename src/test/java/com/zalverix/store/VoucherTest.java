/*
 * Robolectric tests that log in to a stub server, drive the app by clicks from HomeActivity
 * through the Mine tab into the voucher screens, and check both what the screens show and the stub
 * server's balances. Each test uses next(...) to pick up the activity a click started and
 * waitFor(...) to poll until data from the server has filled a view. Every direct read or change
 * of server.state() happens while holding that object's monitor.
 */
package com.zalverix.store;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.activity.CashableCouponsActivity2;
import com.zalverix.store.activity.ConsumedCouponsActivity2;
import com.zalverix.store.activity.CurrencyTransferActivity;
import com.zalverix.store.activity.CurrencyTransferResultActivity;
import com.zalverix.store.activity.DhCouponsActivity2;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.OneYuanShopActivit;
import com.zalverix.store.activity.RewardCouponsActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vouchers: their records, and converting exchange vouchers into cash vouchers. */
public class VoucherTest extends AppTest {

    /**
     * Looks the user up by phone while holding the state's monitor; callers that compare several
     * fields take the monitor again around the whole comparison, as the balance checks below do.
     */
    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** Home, the Mine tab, then its "exchange cash vouchers" entry, once the balance to convert is shown. */
    private static CurrencyTransferActivity openConversion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        // The entry is only tapped once MineActivity2's static lastAudit reports certification
        // 2.0, the point this test treats as the Mine page being ready for the conversion entry.
        waitFor(() -> MineActivity2.lastAudit != null && MineActivity2.lastAudit.is_certification == 2.0);
        mine.findViewById(R.id.duihuanxianjinquan).performClick();
        CurrencyTransferActivity transfer = next(mine, CurrencyTransferActivity.class);
        TextView balance = transfer.findViewById(R.id.tv_number);
        // An empty tv_number means the balance has not arrived yet; once it has text, callers can
        // read it and submit amounts against it.
        waitFor(() -> balance.getText().length() > 0);
        return transfer;
    }

    @Test
    public void convertingVouchersChangesBothBalancesAndShowsTheAmounts() {
        logIn("13800000001", "123456");
        double points = user("13800000001").points, cash = user("13800000001").balance;
        CurrencyTransferActivity transfer = openConversion();
        // The shown balance is the integer part of the points; for example, 250.7 points shows
        // "250".
        assertEquals(String.valueOf((int) points), ((TextView) transfer.findViewById(R.id.tv_number)).getText().toString());

        EditText number = transfer.findViewById(R.id.et_number);
        // a lone decimal point is no amount: its tap sends nothing, and the button still works after it
        number.setText("1");
        number.setText(".");
        transfer.findViewById(R.id.btn_submit).performClick();
        // Waits a little over one second of real time, so the second tap comes more than a second
        // after the first.
        long later = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > later);
        number.setText("100");
        transfer.findViewById(R.id.btn_submit).performClick();
        CurrencyTransferResultActivity result = next(transfer, CurrencyTransferResultActivity.class);
        assertTrue(transfer.isFinishing());
        // A 100-voucher conversion must show -100.0 deducted and +20.00 added, a 5 to 1 ratio with
        // one and two decimals.
        assertEquals("-100.0", ((TextView) result.findViewById(R.id.tv_duq_number)).getText().toString());
        assertEquals("+20.00", ((TextView) result.findViewById(R.id.tv_xjq_number)).getText().toString());

        // Both balances are checked under one hold of the monitor, so they are read together.
        synchronized (server.state()) {
            assertEquals(points - 100, user("13800000001").points, 0.001);
            assertEquals(cash + 20, user("13800000001").balance, 0.001);
        }
        result.findViewById(R.id.btn_submit).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void moreThanTheBalanceCannotBeSubmittedAndAllFillsTheBalance() {
        logIn("13800000001", "123456");
        double points = user("13800000001").points;
        CurrencyTransferActivity transfer = openConversion();
        EditText number = transfer.findViewById(R.id.et_number);

        // One more than the integer balance (251 for a balance of 250) must leave the submit
        // button disabled.
        number.setText(String.valueOf((int) points + 1));
        assertFalse(transfer.findViewById(R.id.btn_submit).isEnabled());

        transfer.findViewById(R.id.tv_allin).performClick();
        assertEquals(String.valueOf((int) points), number.getText().toString());
        assertTrue(transfer.findViewById(R.id.btn_submit).isEnabled());
        // Filling the balance submits nothing, so the server's points are unchanged.
        synchronized (server.state()) {
            assertEquals(points, user("13800000001").points, 0.001);
        }
    }

    /**
     * Mine's four voucher entries: each screen lists the user's records and turns to 收入, 支出 and 全部 as they are
     * tapped. Drawn with real text metrics, as the screen check sees them, so the record list gets its room.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachVoucherScreenListsItsRecordsAndTurnsToEachTab() {
        // Seeds user 2, before logging in, with one positive and one negative record in each of
        // the three accounts, each under a distinct label that the screens are searched for.
        synchronized (server.state()) {
            server.state().book(user("13800000002"), "vouchers", 8, 1, "补贴券收入");
            server.state().book(user("13800000002"), "vouchers", -3, 2, "补贴券支出");
            server.state().book(user("13800000002"), "points", 6, 1, "通兑券收入");
            server.state().book(user("13800000002"), "points", -4, 2, "通兑券支出");
            server.state().book(user("13800000002"), "money", 30, 1, "现金券收入");
            server.state().book(user("13800000002"), "money", -6, 2, "现金券支出");
        }
        logIn("13800000002", "123456");
        // Four parallel arrays indexed by i: the Mine entry to tap, the screen it must open, a
        // record label expected on that screen's list, and the amount shown in that record's row.
        int[] entries = {R.id.ll_mine_xiaofei, R.id.ll_mine_butie, R.id.ll_mine_cash, R.id.ll_mine_tongdui};
        Class<?>[] screens = {ConsumedCouponsActivity2.class, DhCouponsActivity2.class, CashableCouponsActivity2.class, RewardCouponsActivity2.class};
        String[] records = {"补贴券支出", "补贴券支出", "通兑券支出", "现金券收入"};
        String[] amounts = {"-3.00", "-3.00", "-4.00", "+30.00"};
        for (int i = 0; i < entries.length; i++) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.ll_mine_page).performClick();
            MineActivity2 mine = next(home, MineActivity2.class);
            TextView cash = mine.findViewById(R.id.tv_mine_cash);
            // tv_mine_cash gaining text is taken as the sign that the Mine page has loaded before
            // an entry is tapped.
            waitFor(() -> cash.getText().length() > 0);
            mine.findViewById(entries[i]).performClick();
            Activity screen = next(mine, screens[i].asSubclass(Activity.class));
            if (i == 0) {
                // the shortcut under the records opens the one-yuan shop the home page links to
                screen.findViewById(R.id.oneYuanTv).performClick();
                // getIntExtra defaults to 0, so a missing activityId fails this check rather than
                // passing.
                assertEquals(3, next(screen, OneYuanShopActivit.class).getIntent().getIntExtra("activityId", 0));
            }
            ViewPager pager = screen.findViewById(R.id.view_pager);
            String record = records[i];
            waitFor(() -> MineTest.withText(pager, record) != null);
            View row = MineTest.withText(pager, record);
            // Climbs from the label's view to its nearest ancestor that also holds the expected
            // amount, so that the label and the amount belong to the same record.
            while (MineTest.withText(row, amounts[i]) == null) {
                row = (View) row.getParent();
            }
            // The ancestor found must sit below the pager; reaching the pager itself would mean
            // the label and amount were only found together in the whole list.
            assertTrue(row != pager);
            if (screen instanceof DhCouponsActivity2) {
                // This screen must not list the record from the points account.
                assertNull(MineTest.withText(pager, "通兑券支出"));
            }
            if (screen instanceof RewardCouponsActivity2) {
                // On this screen the 收入 page (position 1) must hold only the income record and the
                // 支出 page (position 2) only the expense record.
                View in = page(screen, 1), out = page(screen, 2);
                waitFor(() -> MineTest.withText(in, "现金券收入") != null && MineTest.withText(out, "现金券支出") != null);
                assertNull(MineTest.withText(in, "现金券支出"));
                assertNull(MineTest.withText(out, "现金券收入"));
            }
            int[] tabs = {R.id.tv_tab_in, R.id.tv_tab_out, R.id.tv_tab_all};
            for (int t = 0; t < tabs.length; t++) {
                screen.findViewById(tabs[t]).performClick();
                idleFor(100);
                // Tabs are tapped in the order 收入, 支出, 全部, which sit at pages 1, 2 and 0; (t + 1)
                // % 3 gives 1, 2 and 0 for t = 0, 1 and 2.
                assertEquals((t + 1) % 3, pager.getCurrentItem());
            }
        }
    }

    /** A user who has set a pay password and tapped nothing else is taken to the transfer page, not asked to set one. */
    @Test
    public void transferOpensTheTransferPageForAUserWithAPayPassword() {
        logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        mine.findViewById(R.id.ll_mine_tongdui).performClick();
        RewardCouponsActivity2 reward = next(mine, RewardCouponsActivity2.class);
        reward.findViewById(R.id.transfersBetween).performClick();
        // Polls until a start is queued, then getNextStartedActivity takes that start off the
        // queue and its url extra is checked for the transfer path.
        waitFor(() -> shadowOf(reward).peekNextStartedActivity() != null);
        assertTrue(shadowOf(reward).getNextStartedActivity().getStringExtra("url").contains("/rolls/transferout"));
    }

    /** The record list of the screen's tab at the position (全部 0, 收入 1, 支出 2). */
    private static View page(Activity screen, int position) {
        // Each tab's fragment carries its page in the "position" argument; fragments without
        // arguments are skipped, and a missing key reads as -1, which matches no tab.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return f.getView();
            }
        }
        // Fails the test when no fragment has the requested position.
        throw new AssertionError("no tab " + position);
    }
}
