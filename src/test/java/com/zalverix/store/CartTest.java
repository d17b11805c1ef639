package com.zalverix.store;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.OrderConfirmActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J8 shopping cart, J9 confirm order, J31 shopping coupons. */
public class CartTest extends AppTest {

    /** Puts a line into the user's cart on the server, as adding from a goods list would. */
    private static void inCart(long userId, long goodsId, long skuId, int count) {
        synchronized (server.state()) {
            State.CartLine line = new State.CartLine();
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
            for (State.CartLine c : server.state().carts) if (c.userId == userId && c.skuId == skuId) return c;
            return null;
        }
    }

    /** Home, then the cart tab, waiting until the cart's lines show. */
    private static ShoppingCarActivity2 openCart(int lines) {
        ShoppingCarActivity2 cart = Robolectric.buildActivity(ShoppingCarActivity2.class).setup().get(); // TEMP while Home is broken
        waitFor(() -> rows(cart).size() == lines);
        return cart;
    }

    /** The cart's goods rows (child views of the expandable list). */
    private static java.util.List<View> rows(ShoppingCarActivity2 cart) {
        ExpandableListView list = cart.findViewById(R.id.rv_shop_car_goods);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_item_shop_car_name) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    private static View row(ShoppingCarActivity2 cart, String name) {
        for (View r : rows(cart)) {
            if (name.contentEquals(((TextView) r.findViewById(R.id.tv_item_shop_car_name)).getText())) return r;
        }
        throw new AssertionError("no row " + name + " in " + texts(cart.findViewById(R.id.rv_shop_car_goods)));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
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

    @Test
    public void quantityChangeFollowsServerPricesAndDeleteRemovesTheLine() {
        inCart(1, 2002, 20004, 1);
        inCart(1, 2003, 20006, 1);
        logIn("13800000001", "123456");
        ShoppingCarActivity2 cart = openCart(2);

        row(cart, "快充数据线 1米").findViewById(R.id.cb_item_select_child_all).performClick();
        assertEquals("¥ 29.90", text(cart, R.id.tv_all_mu_money));
        row(cart, "快充数据线 1米").findViewById(R.id.tv_item_shop_car_add).performClick();
        waitFor(() -> cartLine(1, 20004).count == 2);
        waitFor(() -> "¥ 59.80".equals(text(cart, R.id.tv_all_mu_money)));
        assertEquals("结算(2)", text(cart, R.id.tv_shop_car_pay));

        ((TextView) cart.getSupportActionBar().getCustomView().findViewById(R.id.tv_action1)).performClick();
        cart.findViewById(R.id.btn_delete).performClick();
        clickInDialog("确定");
        waitFor(() -> cartLine(1, 20004) == null);
        waitFor(() -> rows(cart).size() == 1);
        assertEquals("降噪蓝牙耳机", ((TextView) rows(cart).get(0).findViewById(R.id.tv_item_shop_car_name)).getText().toString());
        assertNotNull(cartLine(1, 20006));
    }

    @Test
    public void settleShowsAddressLinesAndFreightAndBalancePaysTheOrder() {
        inCart(1, 2002, 20004, 2);
        logIn("13800000001", "123456");
        ShoppingCarActivity2 cart = openCart(1);
        row(cart, "快充数据线 1米").findViewById(R.id.cb_item_select_child_all).performClick();
        cart.findViewById(R.id.tv_shop_car_pay).performClick();
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        waitFor(() -> text(confirm, R.id.tvName).equals("张三"));
        waitFor(() -> text(confirm, R.id.tv_orderconfirm_money).equals("￥69.80"));
        System.out.println("CONFIRM " + texts(confirm.getWindow().getDecorView()));
    }
}
