/*
 * Drives the store's cashier, wallet withdrawal and transfer screens under Robolectric against a
 * stub server, whose shared State each test seeds and then checks. Each test reaches its screen
 * through the helper paths at the bottom (openCashier, openWallet, openWithdrawal,
 * openTransferTo). It acts on views and dialogs, polls with waitFor until the expected text
 * appears, then asserts balances, points, pay status and ledger rows in that State. Every read or
 * write of the State is synchronized on server.state(). find and first search view trees by exact
 * visible text or by a predicate, and laidOut forces lists to create their rows so they can be
 * searched.
 */
package com.zalverix.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.activity.CashierBankActivity;
import com.zalverix.store.activity.CashierResultActivity;
import com.zalverix.store.activity.FinancialManagementActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.activity.lianfu.NewCashierActivity;
import com.zalverix.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.zalverix.store.activity.transfer.TransferActivity;
import com.zalverix.store.activity.transfer.TransferDetailActivity;
import com.zalverix.store.fragment.detailmenu.MoneyFragment;
import com.zalverix.store.user.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cashier and payment result, withdrawal to a bank card, transfer to another user. */
@Config(qualifiers = "h2400dp")
public class PayTest extends AppTest {

    /**
     * find matches text exactly, so this must equal the goods name that unpaidOrder copies from
     * goods 2003 into the order line; it locates the seeded order in both order tabs.
     */
    private static final String EARBUDS = "降噪蓝牙耳机";

    /** No orders or cards; the two seed users' wallets as seeded, no pay password verified. */
    @Before
    public void seedWallets() {
        // The reset runs under the same monitor every other State access in these tests takes.
        synchronized (server.state()) {
            // Clearing orders, pays and cards means each test sees only what it creates: one row
            // for EARBUDS in the order lists, and only its own cards on the withdrawal screen.
            server.state().orders.clear();
            server.state().pays.clear();
            server.state().bankCards.clear();
            // Both users' balances and points are reset because the tests pay, withdraw and
            // transfer with them.
            State.User a = server.state().user(1), b = server.state().user(2);
            a.balance = 1000;
            a.points = 200;
            // Zero means no verified pay password is on record, so turning the deduction on must
            // ask for the password again; the wrong-password test checks that this value stays 0.
            a.payVerifiedUntil = 0;
            b.balance = 100;
            b.points = 10;
        }
    }

    // ---- cashier ----

    /** An order of 399 with 10 freight and a 200 exchange voucher taken off at checkout: 209 charged, 5 of it in points. */
    @Test
    public void theBalancePaysAnUnpaidOrderAfterThePayPasswordAllowsTheDeduction() {
        // Per the javadoc the sku costs 399 and the store's freight is 10, so unpaidOrder leaves
        // payAmount at 409.
        State.Pay pay = unpaidOrder(1, 2003, 20006);
        synchronized (server.state()) {
            // The voucher is taken off before login: 409 - 200 = 209 due. quanKind is what the
            // order detail later shows as the voucher's label.
            pay.couponPrice = 200;
            pay.quanKind = "vouchers";
            pay.payAmount -= 200;
        }
        logIn("13800000001", "123456");
        NewCashierActivity cashier = openCashier(EARBUDS);
        // Turning the switch on opens the password dialog. After the right password the server
        // takes off the 5.00 points deduction: 209 - 5 = 204.
        switchDeductionOn(cashier);
        typePassword("123456");
        waitFor(() -> "204.00元".equals(text(cashier, R.id.tvPayPrice)));
        // switched off and on again: the deduction is applied once more, and still sent with the payment
        cashier.findViewById(R.id.cb_consume_switch).performClick();
        // Switched off, the price goes back to 209. No password is typed for the second switch-on,
        // yet the price returns to 204.
        waitFor(() -> "209.00元".equals(text(cashier, R.id.tvPayPrice)));
        cashier.findViewById(R.id.cb_consume_switch).performClick();
        waitFor(() -> "204.00元".equals(text(cashier, R.id.tvPayPrice)));

        // The row is found by its label in the laid-out channel list. Clicking it also sets the
        // pay-way label checked below.
        channel(cashier, "余额").performClick();
        assertEquals("余额支付", text(cashier, R.id.tvPayWay));
        cashier.findViewById(R.id.btnPay).performClick();
        CashierResultActivity result = next(cashier, CashierResultActivity.class);
        assertEquals("204.00", text(result, R.id.tv_cashier_money));
        // The result screen's name line ends with the consignee that unpaidOrder sets.
        assertTrue(text(result, R.id.iv_cashier_name).endsWith("张三"));
        String charged;
        synchronized (server.state()) {
            // Status goes from 0, which unpaid orders keep in the other tests, to 1.
            assertEquals(1, pay.status);
            // less what was paid, plus the store's 满200送20 gift for the 399 of goods
            assertEquals(1000 - 204 + 20, user(1).balance, 0.001);
            // Only the 5.00 deduction comes out of the points: 200 - 5 = 195.
            assertEquals(200 - 5, user(1).points, 0.001);
            // Rebuilt from the stored pay as 399 + 10 - 200 = 209, without the points deduction.
            // Locale.ROOT keeps the decimal separator a dot, so the string can be compared with
            // what the screens show.
            charged = String.format(java.util.Locale.ROOT, "%.2f", pay.goodsAmount + pay.freight - pay.couponPrice);
        }
        assertEquals("209.00", charged);

        result.findViewById(R.id.btn_cashier_back_order).performClick();
        MyOrderActivity orders = next(result, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The result's back-to-order button opens the orders pager on page 2. The paid order is
        // expected there, showing 209.00 with its 10.00 freight noted.
        assertEquals(2, pager.getCurrentItem());
        View toShip = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitFor(() -> find(toShip, EARBUDS) != null);
        assertNotNull(find(toShip, charged + " (含运费 ¥10.00)"));

        // Climbs from the goods-name text to the first ancestor that holds lltContainer, which is
        // the part of the row that opens the order detail.
        View row = find(toShip, EARBUDS);
        while (row.findViewById(R.id.lltContainer) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.lltContainer).performClick();
        OrderDetailWaitSendGoodsActivity detail = next(orders, OrderDetailWaitSendGoodsActivity.class);
        // The detail fills in after its data loads, so the test waits until the pay amount text is
        // non-empty.
        waitFor(() -> text(detail, R.id.tvPay).length() > 0);
        assertEquals("¥" + charged, text(detail, R.id.tvPay));
        // The voucher line shows couponPrice 200, labelled according to quanKind "vouchers".
        assertEquals("- ¥200.00", text(detail, R.id.tdqdk));
        assertEquals("兑换券抵扣", text(detail, R.id.tv_quan_name));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsDeductedOrPaid() {
        // Same order as the first test, but without the voucher, and a wrong password is typed.
        State.Pay pay = unpaidOrder(1, 2003, 20006);
        logIn("13800000001", "123456");
        NewCashierActivity cashier = openCashier(EARBUDS);
        switchDeductionOn(cashier);
        typePassword("654321");
        // The refusal appears as text inside the latest dialog, not as a toast.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误，请重新输入") != null);
        // After the refusal the switch is left unchecked, so no deduction is shown as applied.
        assertFalse(((CheckedTextView) cashier.findViewById(R.id.cb_consume_switch)).isChecked());
        synchronized (server.state()) {
            assertEquals(0, pay.status);
            assertEquals(0, user(1).payVerifiedUntil);
            assertEquals(1000, user(1).balance, 0.001);
            assertEquals(200, user(1).points, 0.001);
        }
    }

    @Test
    public void withoutAPayPasswordTheDeductionAsksToSetOne() {
        // User 2's own order and login; per the test name, this user has no pay password.
        State.Pay pay = unpaidOrder(2, 2003, 20006);
        logIn("13800000002", "123456");
        NewCashierActivity cashier = openCashier(EARBUDS);
        switchDeductionOn(cashier);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码设置") != null);
        // The prompt's rlnegative button leads to setting a password. getNextStartedActivity reads
        // the intent the cashier fired, without running that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlnegative).performClick();
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.state()) {
            assertEquals(0, pay.status);
        }
    }

    @Test
    public void anExternalChannelLeavesTheOrderUnpaid() {
        // The voucher is taken off as in the first test, but no quanKind is set and no deduction
        // is switched on, so 209.00 is the amount due.
        State.Pay pay = unpaidOrder(1, 2003, 20006);
        synchronized (server.state()) {
            pay.couponPrice = 200;
            pay.payAmount -= 200;
        }
        logIn("13800000001", "123456");
        NewCashierActivity cashier = openCashier(EARBUDS);
        waitFor(() -> "209.00".equals(text(cashier, R.id.tv_only_need_pay)));
        channel(cashier, "支付宝").performClick();
        assertEquals("支付宝支付", text(cashier, R.id.tvPayWay));
        cashier.findViewById(R.id.btnPay).performClick();
        // The attempt ends with the failure toast while the cashier stays open. The server has
        // recorded the channel as "alipay", yet the order stays unpaid and the balance untouched.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cashier.isFinishing());
        synchronized (server.state()) {
            assertEquals(0, pay.status);
            assertEquals("alipay", pay.channel);
            assertEquals(1000, user(1).balance, 0.001);
        }
    }

    // ---- withdrawal ----

    @Test
    public void aWithdrawalToThePickedCardLowersTheBalanceAndIsListed() {
        // Three cards for user 1, all marked default. The first keeps bankCard's values (bank
        // name, tail 1234), the second becomes a different bank ending 5678, and the third keeps
        // the first bank with tail 9999.
        bankCard(1);
        State.BankCard other = bankCard(1);
        other.bankName = "中国建设银行";
        other.cardNumber = "6217000000005678";
        State.BankCard spare = bankCard(1);
        spare.cardNumber = "6228000000009999";
        logIn("13800000001", "123456");
        FinancialManagementActivity wallet = openWallet();
        CashierBankActivity withdraw = openWithdrawal(wallet);
        // The screen starts on the first bound card, whose tail 1234 openWithdrawal already waited
        // for.
        assertEquals("中国工商银行", text(withdraw, R.id.tvBankName));
        touch(withdraw.findViewById(R.id.rltBankCardSelected));
        // The card list lives inside the withdrawal screen, so it is searched there once the
        // selector is touched.
        View cards = withdraw.findViewById(R.id.rlvcardList);
        waitFor(() -> find(cards, "尾号9999") != null);
        View spareRow = find(cards, "尾号9999");
        while (spareRow.getId() != R.id.rltRoot) spareRow = (View) spareRow.getParent();
        spareRow.performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list must both drop 9999 and still hold 5678, so the refresh after deletion is
        // proven rather than an empty list.
        waitFor(() -> find(cards, "尾号9999") == null && find(cards, "尾号5678") != null);
        synchronized (server.state()) {
            assertFalse(server.state().bankCards.contains(spare));
        }
        // Picking the 5678 row switches the shown bank to that card's bank name.
        touch(find(cards, "尾号5678"));
        assertEquals("中国建设银行", text(withdraw, R.id.tvBankName));
        EditText amount = withdraw.findViewById(R.id.etMoney);
        // setText sits inside the polled condition, so 100 is retyped on each poll until the
        // screen shows the 99.40 cash figure for it.
        waitFor(() -> {
            amount.setText("100");
            return text(withdraw, R.id.tvCash).contains("99.40");
        });

        // Confirming opens the pay-password dialog, which typePassword fills in.
        withdraw.findViewById(R.id.btnConfirm).performClick();
        typePassword("123456");
        waitFor(() -> "兑现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(withdraw.isFinishing());
        // The withdrawal must also appear as a row on the wallet's money tab, named after the
        // picked card's bank.
        waitFor(() -> find(moneyTab(wallet), "提现到中国建设银行") != null);
        synchronized (server.state()) {
            // 1000 - 100 = 900. The newest ledger entry records the full -100 with type 3, not the
            // 99.40 shown as cash.
            assertEquals(900, user(1).balance, 0.001);
            State.Ledger last = server.state().ledger.get(server.state().ledger.size() - 1);
            assertEquals(3, last.type);
            assertEquals(-100, last.amount, 0.001);
        }
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsCutBackWithANotice() {
        bankCard(1);
        logIn("13800000001", "123456");
        CashierBankActivity withdraw = openWithdrawal(openWallet());
        EditText amount = withdraw.findViewById(R.id.etMoney);
        // 10000 is above the 1000 balance. The toast shows and the field is cut back to "1000";
        // setText is retried on each poll until the toast appears.
        waitFor(() -> {
            amount.setText("10000");
            return "兑现数量不能大于现金券剩余总数".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("1000", amount.getText().toString());
        // two digits over: cut back the same way
        amount.setText("100000");
        // Checked straight after setText, with no wait, so the cut-back has to happen during the
        // text change itself.
        assertEquals("1000", amount.getText().toString());
        assertEquals("兑现数量不能大于现金券剩余总数", ShadowToast.getTextOfLatestToast());
    }

    // ---- transfer ----

    @Test
    public void aTransferToTheOtherUserMovesTheMoneyBetweenBothBalances() {
        bankCard(1);
        logIn("13800000001", "123456");
        FinancialManagementActivity wallet = openWallet();
        // Typing user 2's account shows the payee name 小红 before an amount is entered.
        TransferActivity transfer = openTransferTo(wallet, "13800000002");
        ((EditText) transfer.findViewById(R.id.etMoney)).setText("200");
        transfer.findViewById(R.id.btnEnter).performClick();

        TransferDetailActivity detail = next(transfer, TransferDetailActivity.class);
        assertEquals("小红", text(detail, R.id.tvName));
        assertEquals("ID:13800000002", text(detail, R.id.tvId));
        // The detail screen echoes the amount with two decimals before anything is paid.
        assertEquals("200.00", text(detail, R.id.tvAllMoney));
        detail.findViewById(R.id.btnEnter).performClick();
        typePassword("123456");
        waitFor(() -> "互转成功".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet list names the payee by the account with its middle digits masked.
        waitFor(() -> find(moneyTab(wallet), "转账给138****0002") != null);
        synchronized (server.state()) {
            // 1000 - 200 = 800 for the payer and 100 + 200 = 300 for the payee.
            assertEquals(800, user(1).balance, 0.001);
            assertEquals(300, user(2).balance, 0.001);
        }
    }

    @Test
    public void anUncertifiedUserOpeningTransferIsAskedToCertifyFirst() {
        // seedWallets never resets certStatus, so the finally block puts 2 back; otherwise later
        // tests would run with an uncertified user 1.
        synchronized (server.state()) {
            user(1).certStatus = 0;
        }
        try {
            logIn("13800000001", "123456");
            FinancialManagementActivity wallet = openWallet();
            moneyTab(wallet).findViewById(R.id.tv_yfmoney_pay).performClick();
            // The transfer screen still opens, and the certification prompt shows as a dialog on
            // top of it.
            TransferActivity transfer = next(wallet, TransferActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实名认证后才能兑换") != null);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            // Confirming the prompt must start the certification type screen from the transfer
            // screen.
            next(transfer, CertificationTypeActivity.class);
        } finally {
            synchronized (server.state()) {
                user(1).certStatus = 2;
            }
        }
    }

    @Test
    public void aMistypedPayeeIsRefusedAndTheUserStaysLoggedIn() {
        logIn("13800000001", "123456");
        FinancialManagementActivity wallet = openWallet();
        moneyTab(wallet).findViewById(R.id.tv_yfmoney_pay).performClick();
        TransferActivity transfer = next(wallet, TransferActivity.class);
        ((EditText) transfer.findViewById(R.id.etAccount)).setText("13800009999");
        waitFor(() -> "对方账户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup must not end the session.
        assertTrue(LoginManager.isLoggedIn());
        // With no payee found, Enter is refused with the ask-for-payee toast.
        transfer.findViewById(R.id.btnEnter).performClick();
        assertEquals("请输入收款人账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPayeeAccountEditedShortIsAskedForAgain() {
        logIn("13800000001", "123456");
        TransferActivity transfer = openTransferTo(openWallet(), "13800000002");
        // one digit taken off the looked-up account: the payee found before no longer holds
        ((EditText) transfer.findViewById(R.id.etAccount)).setText("1380000000");
        ((EditText) transfer.findViewById(R.id.etMoney)).setText("200");
        // The payee looked up earlier no longer counts after the edit, so Enter asks for the
        // account and starts nothing.
        transfer.findViewById(R.id.btnEnter).performClick();
        assertEquals("请输入收款人账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());
    }

    @Test
    public void aTransferAboveTheBalanceIsRefused() {
        logIn("13800000001", "123456");
        TransferActivity transfer = openTransferTo(openWallet(), "13800000002");
        ((EditText) transfer.findViewById(R.id.etMoney)).setText("2000");
        transfer.findViewById(R.id.btnEnter).performClick();
        assertEquals("对不起，您当前的现金券余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());
        synchronized (server.state()) {
            assertEquals(1000, user(1).balance, 0.001);
            assertEquals(100, user(2).balance, 0.001);
        }
    }

    // ---- paths and arrangements ----

    private static State.User user(long id) {
        // The lock is held for the lookup only; callers that assert on fields take it again
        // themselves.
        synchronized (server.state()) {
            return server.state().user(id);
        }
    }

    /** An unpaid order of the user (consignee 张三) for one piece of the sku, with its store's freight. */
    private static State.Pay unpaidOrder(long userId, long goodsId, long skuId) {
        // Builds a Pay and its Order with one order line in a single locked step, so both appear
        // together in the State. Each id comes from st.newId.
        State st = server.state();
        synchronized (st) {
            State.Goods g = st.goods(goodsId);
            State.Sku k = st.sku(g, skuId);
            State.Pay p = new State.Pay();
            p.id = st.newId();
            p.no = "P" + p.id;
            p.userId = userId;
            p.consignee = "张三";
            p.phone = "13800000001";
            p.address = "北京市朝阳区建国路1号";
            p.createTime = st.now();
            // The pay expires an hour (3,600,000 ms) after creation, so it stays payable for the
            // whole test.
            p.expireTime = State.time(System.currentTimeMillis() + 3600000);
            p.goodsAmount = k.price;
            p.freight = st.store(g.storeId).freight;
            // For the earbuds sku: 399 + 10 = 409.
            p.payAmount = k.price + p.freight;
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            // payId ties the order to the pay, which is the record the cashier settles.
            o.payId = p.id;
            o.userId = userId;
            o.storeId = g.storeId;
            o.createTime = p.createTime;
            // The order keeps goods and freight apart: total 399, freight 10.
            o.total = k.price;
            o.freight = p.freight;
            State.OrderLine x = new State.OrderLine();
            x.id = st.newId();
            x.goodsId = g.id;
            x.skuId = k.id;
            x.name = g.name;
            x.price = k.price;
            x.count = 1;
            o.lines.add(x);
            // Both records are added, because the order lists show orders while the payment is
            // made against the pay.
            st.pays.add(p);
            st.orders.add(o);
            return p;
        }
    }

    /** A bank card bound to the user. */
    private static State.BankCard bankCard(long userId) {
        synchronized (server.state()) {
            State.BankCard c = new State.BankCard();
            // Every card starts with the same bank name, tail 1234, holder and default flag;
            // callers change fields afterwards to tell cards apart.
            c.id = server.state().newId();
            c.userId = userId;
            c.bankId = 1;
            c.bankName = "中国工商银行";
            c.cardNumber = "6222020000001234";
            c.holder = "张三";
            c.isDefault = 1;
            server.state().bankCards.add(c);
            return c;
        }
    }

    /**
     * The wallet on its money tab, as a balance notice opens it (NoticeAdapter, currentItem "0"), once it
     * shows the seeded balance. Started directly: the message centre before it stops on its encrypted
     * settings cache, whose cipher name the code hides (message centre job).
     */
    private static FinancialManagementActivity openWallet() {
        // The currentItem extra "0" opens the wallet on its money tab. The wait for "1,000.00"
        // confirms the seeded balance has loaded, written with a grouping separator.
        FinancialManagementActivity wallet = Robolectric.buildActivity(FinancialManagementActivity.class,
                new Intent().putExtra("currentItem", "0")).setup().get();
        waitFor(() -> find(moneyTab(wallet), "1,000.00") != null);
        return wallet;
    }

    private static View moneyTab(FinancialManagementActivity wallet) {
        // Looks up the MoneyFragment among the attached fragments. If it is absent, the
        // AssertionError fails the test with a clear message instead of a later
        // NullPointerException.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no money tab");
    }

    /** The money tab's withdraw button: the withdrawal screen once it shows the card and the balance. */
    private static CashierBankActivity openWithdrawal(FinancialManagementActivity wallet) {
        // On the money tab, tv_yfmoney_deposit is the withdraw button and tv_yfmoney_pay the
        // transfer button.
        moneyTab(wallet).findViewById(R.id.tv_yfmoney_deposit).performClick();
        CashierBankActivity withdraw = next(wallet, CashierBankActivity.class);
        // Waits for both the first card's tail and the balance label, because each loads on its
        // own.
        waitFor(() -> text(withdraw, R.id.tvBankNum).equals("尾号1234") && text(withdraw, R.id.tvAllMoney).startsWith("现金券"));
        return withdraw;
    }

    /** The money tab's transfer button, then the payee's phone typed until the payee shows. */
    private static TransferActivity openTransferTo(FinancialManagementActivity wallet, String phone) {
        moneyTab(wallet).findViewById(R.id.tv_yfmoney_pay).performClick();
        TransferActivity transfer = next(wallet, TransferActivity.class);
        // Waits for the balance label before typing the account, then waits until the payee lookup
        // shows 小红.
        waitFor(() -> text(transfer, R.id.tvYunFuBao).startsWith("现金券"));
        ((EditText) transfer.findViewById(R.id.etAccount)).setText(phone);
        waitFor(() -> "小红".equals(text(transfer, R.id.tvAccountName)));
        return transfer;
    }

    /** Home, Mine, the "to pay" orders, then the pay button of the order's row: the cashier with its channels. */
    private static NewCashierActivity openCashier(String goods) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        mine.findViewById(R.id.tv_mine_order_wait_pay).performClick();
        MyOrderActivity orders = next(mine, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // Page 1 of the orders pager is the to-pay tab that Mine's wait-pay entry opens.
        View tab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> find(tab, goods) != null);
        View row = find(tab, goods);
        // Climbs from the goods-name text until the view holds tvOrderId, which is the order's
        // whole row.
        while (row.findViewById(R.id.tvOrderId) == null) {
            row = (View) row.getParent();
        }
        // the order's own pay button (its store rows in the list hold one too)
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View bar = ((ViewGroup) row).getChildAt(i);
            if (bar.getId() != R.id.rcvItemContainer && bar.findViewById(R.id.btnPay) != null) {
                bar.findViewById(R.id.btnPay).performClick();
            }
        }
        NewCashierActivity cashier = next(orders, NewCashierActivity.class);
        RecyclerView list = cashier.findViewById(R.id.rlvPayList);
        // RecyclerView creates its rows only during layout, so laidOut runs on each poll until at
        // least one channel row exists.
        waitFor(() -> list.getAdapter() != null && ((ViewGroup) laidOut(list)).getChildCount() > 0);
        return cashier;
    }

    /** Once the cashier shows the consume-voucher deduction (5.00 for the earbuds), turns its switch on. */
    private static void switchDeductionOn(NewCashierActivity cashier) {
        // The click waits until the deduction amount reads 5.00, so the switch is only pressed
        // once the deduction has loaded.
        waitFor(() -> text(cashier, R.id.tv_consume_deduction).endsWith("5.00"));
        cashier.findViewById(R.id.cb_consume_switch).performClick();
    }

    /** The pay channel's row in the cashier list. */
    private static View channel(NewCashierActivity cashier, String name) {
        // The list is laid out again before searching, so rows added since the last layout can be
        // found. A missing channel fails with its name as the message.
        View v = find(laidOut(cashier.findViewById(R.id.rlvPayList)), name);
        assertNotNull(name, v);
        // Climbs to rltPay, the clickable channel row.
        while (v.getId() != R.id.rltPay) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types the digits into the pay-password box of the dialog on top. */
    private static void typePassword(String digits) {
        // Waits for a showing dialog that holds an EditText, because the password box only exists
        // once the dialog is built.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(digits);
        waitFor(() -> true);
    }

    private static EditText editText(View v) {
        // The first EditText found in a depth-first search of the view tree.
        return (EditText) first(v, x -> x instanceof EditText);
    }

    private static View laidOut(View v) {
        // Measures at exactly 480 px wide and up to 4000 px tall, then lays out at the measured
        // height so every row fits.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    /**
     * If the view is missing or is not a TextView, this throws, which fails the test on the spot.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible TextView under the view showing exactly the text. */
    private static View find(View view, String text) {
        // Matches exact text on a TextView whose own visibility is VISIBLE; hidden parents are not
        // checked. contentEquals compares characters only, so styled text still matches.
        return first(view, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Searches depth-first with the parent before its children and returns the first view that
     * passes; returns null if none does.
     */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = first(((ViewGroup) view).getChildAt(i), test);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
