package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.activity.CashierResultActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.lianfu.NewCashierActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J10 cashier and payment result, J28 withdrawal to a bank card, J29 transfer to another user. */
@Config(qualifiers = "h2400dp")
public class PayTest extends AppTest {

    private static final String EARBUDS = "降噪蓝牙耳机";

    @Before
    public void noOrders() {
        synchronized (server.state()) {
            server.state().orders.clear();
            server.state().pays.clear();
        }
    }

    // ---- J10 cashier ----

    @Test
    public void theBalancePaysAnUnpaidOrderAfterThePayPasswordAllowsTheDeduction() {
        State.Pay pay = unpaidOrder(1, 2003, 20006);
        logIn("13800000001", "123456");
        double balance = user(1).balance, points = user(1).points;

        NewCashierActivity cashier = openCashier(EARBUDS);
        waitFor(() -> text(cashier, R.id.tv_consume_deduction).endsWith("5.00"));
        cashier.findViewById(R.id.cb_consume_switch).performClick();
        typePassword("123456");
        waitFor(() -> "404.00元".equals(text(cashier, R.id.tvPayPrice)));

        channel(cashier, "余额支付").performClick();
        cashier.findViewById(R.id.btnPay).performClick();
        CashierResultActivity result = next(cashier, CashierResultActivity.class);
        assertEquals("404.00", text(result, R.id.tv_cashier_money));
        synchronized (server.state()) {
            assertEquals(1, pay.status);
            assertEquals(balance - 404, user(1).balance, 0.001);
            assertEquals(points - 5, user(1).points, 0.001);
        }
    }

    // ---- paths and arrangements ----

    private static State.User user(long id) {
        synchronized (server.state()) {
            return server.state().user(id);
        }
    }

    /** An unpaid order of the user for one piece of the sku, with its store's freight. */
    private static State.Pay unpaidOrder(long userId, long goodsId, long skuId) {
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
            p.expireTime = State.time(System.currentTimeMillis() + 3600000);
            p.goodsAmount = k.price;
            p.freight = st.store(g.storeId).freight;
            p.payAmount = k.price + p.freight;
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            o.payId = p.id;
            o.userId = userId;
            o.storeId = g.storeId;
            o.createTime = p.createTime;
            o.total = k.price;
            o.freight = p.freight;
            State.OrderLine x = new State.OrderLine();
            x.id = st.newId();
            x.goodsId = g.id;
            x.skuId = k.id;
            x.name = g.name;
            x.img = g.img;
            x.price = k.price;
            x.count = 1;
            o.lines.add(x);
            st.pays.add(p);
            st.orders.add(o);
            return p;
        }
    }

    /** Home, Mine, the "to pay" orders, then the pay button of the order's row: the cashier with its channels. */
    private static NewCashierActivity openCashier(String goods) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        mine.findViewById(R.id.tv_mine_order_wait_pay).performClick();
        MyOrderActivity orders = next(mine, MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        View tab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> find(tab, goods) != null);
        View row = find(tab, goods);
        while (row.findViewById(R.id.tvOrderId) == null) {
            row = (View) row.getParent();
        }
        // the order's own pay button (its store rows hold one too)
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i).getId() == R.id.btnPay) {
                ((ViewGroup) row).getChildAt(i).performClick();
            }
        }
        NewCashierActivity cashier = next(orders, NewCashierActivity.class);
        RecyclerView list = cashier.findViewById(R.id.rlvPayList);
        waitFor(() -> list.getAdapter() != null && ((ViewGroup) laidOut(list)).getChildCount() > 0);
        return cashier;
    }

    /** The pay channel's row in the cashier list. */
    private static View channel(NewCashierActivity cashier, String name) {
        View v = find(laidOut(cashier.findViewById(R.id.rlvPayList)), name);
        assertNotNull(name, v);
        while (v.getId() != R.id.rltPay) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types the digits into the pay-password box of the dialog on top. */
    private static void typePassword(String digits) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(digits);
        waitFor(() -> true);
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
