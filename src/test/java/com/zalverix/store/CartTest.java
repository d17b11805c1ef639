/*
 * Drives the cart, order confirmation and coupon screens in Robolectric against a stub server, and
 * checks both the views and the server records they produce. Each test seeds cart lines into the
 * shared server state, logs in, and only then opens screens, because the cart reads its lines when
 * it opens. Navigation helpers lead from home to the cart and on to the confirm screen.
 * submitAndPayWith then submits the order, works the pay dialog and returns the new payment
 * record. Every touch of the server state holds the state object's monitor, and the carts are
 * emptied before each test.
 */
package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverix.store.activity.AddNewAddressActivity;
import com.zalverix.store.activity.CashierResultActivity;
import com.zalverix.store.activity.ChooseAddressActivity;
import com.zalverix.store.activity.CouponActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.OrderConfirmActivity;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.discount.DiscountActivity;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.widget.PayItemView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping cart, confirm order (address, freight, deductions, payment), shopping coupons. */
public class CartTest extends AppTest {

    /**
     * Cart lines left by an earlier test would add rows, and openCart waits for an exact row
     * count, so each test starts from an empty cart list.
     */
    @Before
    public void emptyCarts() {
        // Every read and write of the shared state in this file holds this same monitor, so it
        // never interleaves with other code that locks the object.
        synchronized (server.state()) {
            server.state().carts.clear();
        }
    }

    /** Puts a line into the user's cart on the server, as adding from a goods list does. */
    private static void inCart(long userId, long goodsId, long skuId, int count) {
        synchronized (server.state()) {
            State.CartLine line = new State.CartLine();
            // The id and the timestamp come from the state itself, so a seeded line looks like one
            // the server created.
            line.id = server.state().newId();
            line.userId = userId;
            line.goodsId = goodsId;
            line.skuId = skuId;
            line.count = count;
            line.time = server.state().now();
            server.state().carts.add(line);
        }
    }

    private static State.CartLine cartLine(long userId, long skuId) {
        synchronized (server.state()) {
            // Matches on user and SKU only and returns the first hit. A null result means the line
            // is gone, which the delete and settle tests rely on.
            for (State.CartLine c : server.state().carts) if (c.userId == userId && c.skuId == skuId) return c;
            return null;
        }
    }

    /** The user's payment orders on the server, newest last. */
    private static List<State.Pay> pays(long userId) {
        synchronized (server.state()) {
            List<State.Pay> l = new ArrayList<>();
            // Keeps the server list's order, so index n is the n-th payment of this user.
            // submitAndPayWith relies on that when it reads the record at the count taken before
            // submitting.
            for (State.Pay p : server.state().pays) if (p.userId == userId) l.add(p);
            return l;
        }
    }

    private static State.User user(long id) {
        synchronized (server.state()) {
            return server.state().user(id);
        }
    }

    /** Home, then the cart tab, waiting until the cart's lines show. */
    private static ShoppingCarActivity2 openCart(int lines) {
        // A fresh home activity each call. The caller passes the row count to expect, and the
        // condition passed to waitFor compares it exactly, so a wrong count never matches.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_shopping_car).performClick();
        ShoppingCarActivity2 cart = next(home, ShoppingCarActivity2.class);
        waitFor(() -> rows(cart).size() == lines);
        return cart;
    }

    /** The one cart line checked and settled: the confirm screen once its address and freight are in. */
    private static OrderConfirmActivity settle(String goodsName) {
        ShoppingCarActivity2 cart = openCart(1);
        // Presumes a single seeded line: openCart(1) must see exactly one row before the checkbox
        // is ticked and 结算 pressed.
        row(cart, goodsName).findViewById(R.id.cb_item_select_child_all).performClick();
        cart.findViewById(R.id.tv_shop_car_pay).performClick();
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // The voucher box turns checked only after the confirm screen has loaded, so this
        // condition also marks address and freight as in.
        waitFor(() -> ((CheckBox) confirm.findViewById(R.id.rb_choose_q2)).isChecked());
        return confirm;
    }

    /** Unticks the voucher the order bar chose by itself (the kind with the largest balance). */
    private static void declineVoucher(OrderConfirmActivity confirm) {
        // The click toggles the box, so it must be called only while the voucher is ticked. A
        // second call would tick it again.
        confirm.findViewById(R.id.rb_choose_q2).performClick();
    }

    /** Lays the view out on a tall screen so lists bind all their rows. */
    private static View laidOut(View v) {
        // Exactly 480 wide and up to 4000 tall. Lists only bind rows that fit, so the tall bound
        // makes every row exist as a child view.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The layout uses the measured height, so it is no taller than the content asks for.
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    /** The cart's goods rows (child views of the expandable list). */
    private static List<View> rows(ShoppingCarActivity2 cart) {
        ExpandableListView list = (ExpandableListView) laidOut(cart.findViewById(R.id.rv_shop_car_goods));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only goods rows carry the name view. Store headers and campaign rows lack it and are
            // skipped.
            if (list.getChildAt(i).findViewById(R.id.tv_item_shop_car_name) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static View row(ShoppingCarActivity2 cart, String name) {
        for (View r : rows(cart)) {
            // The label is compared character by character with the given name. When no row
            // matches, an AssertionError names the missing row.
            if (name.contentEquals(((TextView) r.findViewById(R.id.tv_item_shop_car_name)).getText())) return r;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The order bar's total (after the chosen voucher). */
    private static String barTotal(OrderConfirmActivity confirm) {
        return ((TextView) confirm.findViewById(R.id.view_confirm).findViewById(R.id.tv_orderconfirm_money)).getText().toString();
    }

    private static View dialogView(String text) {
        // Always the most recently created dialog; the assertion fails if it has already been
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static void clickInDialog(String text) {
        View button = dialogView(text);
        assertNotNull(text, button);
        button.performClick();
        // The condition is already true, so this call adds only whatever waitFor does before its
        // first check.
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first visible TextView whose text equals the given
        // string. Hidden views never match, but a hidden group's children are still searched; the
        // result is null when nothing matches.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Submits the order and picks the pay channel in the pay dialog, then presses its pay button. */
    private static State.Pay submitAndPayWith(OrderConfirmActivity confirm, String channel, String amount) {
        // Counts user 1's payment records, so this helper only works for tests logged in as user
        // 1.
        int before = pays(1).size();
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        // Both must hold: the server has created exactly one new payment record, and the pay
        // dialog lists the requested channel.
        waitFor(() -> pays(1).size() == before + 1 && dialogView(channel) != null);
        // The pay button's label carries the amount after the fullwidth ￥ sign, e.g. "立即支付
        // ￥69.80". This checks the dialog charges the total the test expects.
        assertNotNull(dialogView("立即支付 ￥" + amount));
        // the dialog ticks 现金券 when the points cover the sum (else the row is off), and the row shows it
        View points = dialogView("现金券");
        while (!(points instanceof PayItemView)) points = (View) points.getParent();
        // Climbs from the label to its PayItemView to reach that row's tick image and enabled
        // state.
        Drawable tick = ((ImageView) points.findViewById(R.id.ctvPay)).getDrawable().getCurrent();
        // The tick drawn must be the pressed check exactly when the points row is enabled, and the
        // unpressed one otherwise.
        assertEquals(points.isEnabled(), shadowOf(tick).getCreatedFromResId() == R.drawable.check_press);
        View item = dialogView(channel);
        while (!(item instanceof PayItemView)) item = (View) item.getParent();
        // Picks the channel row before pressing pay, so the record reflects this channel.
        item.performClick();
        clickInDialog("立即支付 ￥" + amount);
        // The record at the old count is the one this submit created.
        return pays(1).get(before);
    }

    @Test
    public void quantityChangeFollowsServerPricesAndDeleteRemovesTheLine() {
        // Two lines, one piece each: the 29.90 cable (SKU 20004) and the 399.00 earphones (SKU
        // 20006).
        inCart(1, 2002, 20004, 1);
        inCart(1, 2003, 20006, 1);
        logIn("13800000001", "123456");
        ShoppingCarActivity2 cart = openCart(2);

        // the store's 满200送20 row says what is still missing
        assertTrue(texts(laidOut(cart.findViewById(R.id.rv_shop_car_goods))).contains("还差200.00元可享【满200送20】"));
        // Climbs from the add-on link to the store campaign row, which is the view that takes the
        // click.
        View addOnRow = find(laidOut(cart.findViewById(R.id.rv_shop_car_goods)), "去凑单");
        while (addOnRow.getId() != R.id.rl_store_activity) addOnRow = (View) addOnRow.getParent();
        addOnRow.performClick();
        DiscountActivity addOn = next(cart, DiscountActivity.class);
        waitFor(() -> texts(addOn.findViewById(R.id.rlv_title2)).contains("满200送20"));
        // Nothing is ticked at first, so the row reads 200.00 missing. Ticking the 29.90 cable
        // leaves 200 - 29.90 = 170.10.
        row(cart, "快充数据线 1米").findViewById(R.id.cb_item_select_child_all).performClick();
        assertEquals("¥ 29.90", text(cart, R.id.tv_all_mu_money));
        assertTrue(texts(laidOut(cart.findViewById(R.id.rv_shop_car_goods))).contains("还差170.10元可享【满200送20】"));
        // The plus button changes the count on the server first. The total then moves to 2 × 29.90
        // = 59.80.
        row(cart, "快充数据线 1米").findViewById(R.id.tv_item_shop_car_add).performClick();
        waitFor(() -> cartLine(1, 20004).count == 2);
        waitFor(() -> "¥ 59.80".equals(text(cart, R.id.tv_all_mu_money)));
        // The settle button counts pieces, not lines: one ticked line with two pieces shows (2).
        assertEquals("结算(2)", text(cart, R.id.tv_shop_car_pay));

        // The action-bar button switches the cart into edit mode, where the delete bar replaces
        // the count bar.
        cart.getSupportActionBar().getCustomView().findViewById(R.id.tv_action1).performClick();
        cart.findViewById(R.id.btn_ase_delete).performClick();
        // Deletion waits for the confirm dialog, and only the removed SKU's server line
        // disappears.
        clickInDialog("确定");
        waitFor(() -> cartLine(1, 20004) == null);
        waitFor(() -> rows(cart).size() == 1);
        assertEquals("降噪蓝牙耳机", ((TextView) rows(cart).get(0).findViewById(R.id.tv_item_shop_car_name)).getText().toString());
        assertNotNull(cartLine(1, 20006));
        // the delete done, the cart leaves edit mode: 管理 again, the count bar back and the delete bar gone
        assertEquals("管理", ((TextView) cart.getSupportActionBar().getCustomView().findViewById(R.id.tv_action1)).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_shopcar_count).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopcar_edit).getVisibility());
    }

    @Test
    public void anotherSpecAndQuantityPickedInTheEditDialogChangeTheLine() {
        inCart(1, 2002, 20004, 1);
        logIn("13800000001", "123456");
        ShoppingCarActivity2 cart = openCart(1);
        cart.getSupportActionBar().getCustomView().findViewById(R.id.tv_action1).performClick();
        // In edit mode each row offers a spec editor that opens as a dialog.
        rows(cart).get(0).findViewById(R.id.ll_shop_car_edit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rcvFirst)), "黑色 ") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The spec label carries a trailing space, so the search must include it.
        find(dialog.findViewById(R.id.rcvFirst), "黑色 ").performClick();
        dialog.findViewById(R.id.tvAdd).performClick();
        dialog.findViewById(R.id.btnComfrim).performClick();
        // Confirming replaces the line: SKU 20005 now holds 2 pieces (the plus raised 1 to 2) and
        // the old SKU 20004 line is gone.
        waitFor(() -> cartLine(1, 20005) != null);
        assertEquals(2, cartLine(1, 20005).count);
        assertNull(cartLine(1, 20004));
    }

    @Test
    public void aFreeShippingStoresGoodsAreOrderedWithoutFreight() {
        inCart(1, 2010, 20022, 1);
        logIn("13800000001", "123456");
        // The apple store charges no freight, so the total equals the goods price of 39.90.
        OrderConfirmActivity confirm = settle("烟台红富士苹果 5斤");
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥39.90"));
        declineVoucher(confirm);
        State.Pay pay = submitAndPayWith(confirm, "余额", "39.90");
        next(confirm, CashierResultActivity.class);
        synchronized (server.state()) {
            // The server record must also carry zero freight, not just the screen.
            assertEquals(0, pay.freight, 0.001);
            assertEquals(1, pay.status);
        }
    }

    @Test
    public void settledLinesShowWithAddressAndFreightAndTheBalancePaysTheOrder() {
        // Two cables at 29.90 plus 10.00 freight make 69.80.
        inCart(1, 2002, 20004, 2);
        logIn("13800000001", "123456");
        // Read before paying, so the deduction can be checked as a difference.
        double balance = user(1).balance;
        OrderConfirmActivity confirm = settle("快充数据线 1米");
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥69.80"));
        assertEquals("张三", text(confirm, R.id.tvName));
        assertEquals("北京市北京市朝阳区 建国路88号1单元101", text(confirm, R.id.tvAddress));
        List<String> lines = texts(laidOut(confirm.findViewById(R.id.rcyc_orderlist)));
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList("数码旗舰店", "快充数据线 1米", "x2", "运费：¥ 10.00")));
        // 59.80 in goods is below the 200 threshold, so the store campaign is not named.
        assertFalse(lines.contains("满200送20"));
        declineVoucher(confirm);
        // With the voucher declined, the bar shows the full 69.80.
        assertEquals("￥69.80", barTotal(confirm));

        State.Pay pay = submitAndPayWith(confirm, "余额", "69.80");
        CashierResultActivity result = next(confirm, CashierResultActivity.class);
        assertEquals("69.80", text(result, R.id.tv_cashier_money));
        synchronized (server.state()) {
            assertEquals(1, pay.status);
            // The full 69.80 comes off the balance, and the paid line leaves the cart.
            assertEquals(balance - 69.8, user(1).balance, 0.001);
            assertNull(cartLine(1, 20004));
        }
    }

    @Test
    public void aMetStoreCampaignShowsItsGiftInTheCartNamesItAtConfirmAndCreditsItOnPayment() {
        inCart(1, 2003, 20006, 1);
        logIn("13800000001", "123456");
        double balance = user(1).balance;
        ShoppingCarActivity2 cart = openCart(1);
        row(cart, "降噪蓝牙耳机").findViewById(R.id.cb_item_select_child_all).performClick();
        // 399.00 meets the 200 threshold, so the total also shows the 20.00 gift.
        assertEquals("¥ 399.00可得20.00", text(cart, R.id.tv_all_mu_money));
        cart.findViewById(R.id.tv_shop_car_pay).performClick();
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        waitFor(() -> ((CheckBox) confirm.findViewById(R.id.rb_choose_q2)).isChecked());
        assertTrue(texts(laidOut(confirm.findViewById(R.id.rcyc_orderlist))).contains("满200送20"));
        declineVoucher(confirm);

        // 399 in goods plus 10 freight gives 409.00.
        State.Pay pay = submitAndPayWith(confirm, "余额", "409.00");
        next(confirm, CashierResultActivity.class);
        synchronized (server.state()) {
            assertEquals(1, pay.status);
            // The balance drops by 409, and the 20 gift is credited back after payment.
            assertEquals(balance - 409 + 20, user(1).balance, 0.001);
        }
    }

    @Test
    public void anotherAddressPickedAtCheckoutAndTheBalanceInTheDialogPayTheOrder() {
        inCart(1, 2002, 20004, 1);
        logIn("13800000001", "123456");
        OrderConfirmActivity confirm = settle("快充数据线 1米");
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥39.90"));
        // The address row opens the picker for a result.
        confirm.findViewById(R.id.rl_orderconfirm_address).performClick();
        ChooseAddressActivity picker = next(confirm, ChooseAddressActivity.class);
        RecyclerView list = picker.findViewById(R.id.rcvAddressList);
        waitFor(() -> find(laidOut(list), "地址：上海市上海市浦东新区 世纪大道100号") != null);
        View row = find(list, "地址：上海市上海市浦东新区 世纪大道100号");
        while (row.getId() != R.id.rl_address_content) row = (View) row.getParent();
        row.performClick();
        // Choosing a row finishes the picker at once.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed to the confirm screen here.
        shadowOf(confirm).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> text(confirm, R.id.tvAddress).equals("上海市上海市浦东新区 世纪大道100号"));
        declineVoucher(confirm);

        State.Pay pay = submitAndPayWith(confirm, "余额", "39.90");
        next(confirm, CashierResultActivity.class);
        synchronized (server.state()) {
            assertEquals(702, pay.addressId);
            assertEquals(1, pay.status);
            assertEquals("balance", pay.channel);
        }
    }

    @Test
    public void aChosenVoucherLowersTheTotalAndAnExternalChannelLeavesTheOrderUnpaid() {
        inCart(1, 2003, 20006, 1);
        logIn("13800000001", "123456");
        double vouchers = user(1).vouchers;
        OrderConfirmActivity confirm = settle("降噪蓝牙耳机");
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥409.00"));
        // The other voucher option takes 50 off: 409 - 50 = 359.
        confirm.findViewById(R.id.rb_choose_q1).performClick();
        assertEquals("￥359.00", barTotal(confirm));
        // more than the voucher allowance is cut back to it
        ((EditText) confirm.findViewById(R.id.et_duihuan)).setText("80");
        assertEquals("50.0", text(confirm, R.id.et_duihuan));
        assertEquals("￥359.00", barTotal(confirm));

        State.Pay pay = submitAndPayWith(confirm, "支付宝", "359.00");
        // The external channel does not complete in the test environment; the app shows a failure
        // toast and the order stays at status 0.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            assertEquals(0, pay.status);
            assertEquals(50, pay.couponPrice, 0.001);
            assertEquals(359, pay.payAmount, 0.001);
            // Even unpaid, the order has taken the 50 vouchers from the user.
            assertEquals(vouchers - 50, user(1).vouchers, 0.001);
        }
    }

    @Test
    public void aWalletCoveringTheWholeOrderPaysItAtSubmit() {
        inCart(1, 2002, 20004, 1);
        logIn("13800000001", "123456");
        double balance = user(1).balance;
        OrderConfirmActivity confirm = settle("快充数据线 1米");
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥39.90"));
        declineVoucher(confirm);
        // The wallet deduction box; here it covers the whole 39.90.
        confirm.findViewById(R.id.cb_orderconfirm_yunfuqb).performClick();
        int before = pays(1).size();
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();

        // No pay dialog opens: the order is paid at submit and the result screen shows 0.00 still
        // to pay.
        CashierResultActivity result = next(confirm, CashierResultActivity.class);
        assertEquals("0.00", text(result, R.id.tv_cashier_money));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            State.Pay pay = pays(1).get(before);
            assertEquals(1, pay.status);
            // The server records the wallet share as 39.9 and takes it from the balance.
            assertEquals(39.9, pay.balanceUsed, 0.001);
            assertEquals(balance - 39.9, user(1).balance, 0.001);
        }
    }

    @Test
    public void submitNeedsAnAddressAndAWalletDeductionNeedsAPayPassword() {
        // User 2 starts without an address, so the confirm screen shows its no-address row.
        inCart(2, 2002, 20004, 1);
        logIn("13800000002", "123456");
        OrderConfirmActivity confirm = settle("快充数据线 1米");
        waitFor(() -> confirm.findViewById(R.id.rl_orderconfirm_no_address).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        // Submitting without an address only toasts and opens the add-address screen for a result;
        // no payment record is made.
        assertEquals("地址没有填写，无法提交订单", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult add = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddNewAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertTrue(pays(2).isEmpty());

        // The address is written straight into the server state, as if the add screen had saved
        // it, with the default flag set.
        synchronized (server.state()) {
            State.Address a = new State.Address();
            a.id = server.state().newId();
            a.userId = 2;
            a.consignee = "李四";
            a.mobile = "13800000002";
            a.district = "上海市上海市徐汇区";
            a.address = "漕溪北路1号";
            a.isDefault = 1;
            server.state().addresses.add(a);
        }
        // Returning RESULT_OK makes the confirm screen reload and pick up the new default address.
        shadowOf(confirm).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(confirm, R.id.tvName).equals("李四"));
        // The taps below come only after more than 1.1 seconds of wall-clock time.
        long later = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > later);
        // Ticking the wallet deduction for a user without a pay password must send them to set
        // one.
        confirm.findViewById(R.id.cb_orderconfirm_yunfuqb).performClick();
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PublicDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(dialogView("您还没有支付密码，是否去设置支付密码"));
        clickInDialog("确定");
        // Confirming the prompt starts the pay-password screen, and still no payment record
        // exists.
        assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pays(2).isEmpty());
    }

    @Test
    public void theCouponListOpenedFromAnH5PageShowsUsableAndExpiredCoupons() {
        inCart(1, 2002, 20004, 1);
        logIn("13800000001", "123456");
        ShoppingCarActivity2 cart = openCart(1);
        // Tapping a cart row opens the goods page in the H5 activity.
        row(cart, "快充数据线 1米").findViewById(R.id.ll_item_shop_car).performClick();
        MyH5Activity h5 = next(cart, MyH5Activity.class);
        WebView web = h5.findViewById(R.id.webview);
        ((JsBridge) shadowOf(web).getJavascriptInterface("FYNative")).goNative("{\"path\":\"/mine/coupon\"}");

        CouponActivity coupons = next(h5, CouponActivity.class);
        waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("2099-12-31 23:59:59"));
        List<String> usable = texts(coupons.getWindow().getDecorView());
        assertTrue(usable.toString(), usable.containsAll(java.util.Arrays.asList("100", "10")));
        // Switches from usable to unusable coupons, where the expired one shows with its threshold
        // text.
        coupons.findViewById(R.id.ctvUsedisable).performClick();
        waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("有效期至：2023-12-31 23:59:59"));
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("满50¥元可使用"));
        synchronized (server.state()) {
            int mine = 0;
            // Viewing the lists changes no coupon: user 1 still holds two with status 0.
            for (State.UserCoupon uc : server.state().userCoupons) if (uc.userId == 1 && uc.status == 0) mine++;
            assertEquals(2, mine);
        }
    }
}
