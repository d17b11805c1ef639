/*
 * Robolectric tests of the after-sales flow from end to end. Each test writes its order straight
 * into the test server's state, either as paid or as shipped and received, then logs in. It goes
 * from the Mine tab through an order list and order detail to the request screen, picks a type and
 * a reason in dialogs, and submits. It then checks the request the server recorded and what the
 * list, detail and history screens show. Merchant decisions are posted to the server over HTTP,
 * and every access to the state runs inside synchronized on server.state(). The tall screen
 * qualifier gives lists room to lay out more rows for the text searches over child views.
 */
package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalverix.store.activity.DealHistoryActivity;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.ExchangeSellActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.zalverix.store.activity.order.WaitCommentOrderDetailActivity;
import com.zalverix.store.activity.shouhou.HuanHuoDetalilActivity;
import com.zalverix.store.activity.shouhou.TuiKuanDetailActivity;
import com.zalverix.store.activity.shouhou.TuiKuanTuiHuoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An after-sales request from a received order, its progress, the goods sent back and the history. */
@Config(qualifiers = "h2400dp")
public class AfterSaleTest extends AppTest {

    /**
     * These are the goods names the lists are searched for; each must be the name the server state
     * holds for the goods ordered below, 2012 and 2006.
     */
    private static final String NUTS = "每日坚果 30袋", DRESS = "碎花连衣裙";

    @Before
    public void noOrders() {
        // Clearing the state before each test makes afterSales.get(0) the request the test itself
        // made.
        synchronized (server.state()) {
            server.state().afterSales.clear();
            server.state().orders.clear();
            server.state().pays.clear();
        }
    }

    /** Apply for a return and refund, the merchant agrees, the buyer sends the goods back. */
    @Test
    public void returnIsAppliedAgreedSentBackAndEachStepIsInTheHistory() {
        long orderId = received(2012, 20025);
        logIn("13800000001", "123456");

        ExchangeNewActivity apply = openApply(NUTS);
        // The apply screen shows the refund-only type once it has loaded; waiting for it keeps the
        // later clicks on a ready screen.
        waitFor(() -> "仅退款".contentEquals(text(apply, R.id.et_exchange_apply)));
        apply.findViewById(R.id.ll_exchange_apply).performClick();
        clickInDialog("退货退款");
        // The type field updates during the dialog click, so it is asserted without waiting.
        assertEquals("退货退款", text(apply, R.id.et_exchange_apply));
        pickReason(apply, "质量问题");
        ((EditText) apply.findViewById(R.id.et_exchange_content)).setText("外包装破损");
        apply.findViewById(R.id.rl_fb_confirm).performClick();
        // showedToast looks at every toast shown, not only the latest.
        waitFor(() -> ShadowToast.showedToast("申请成功"));
        assertTrue(apply.isFinishing());
        State.AfterSale sale;
        synchronized (server.state()) {
            sale = server.state().afterSales.get(0);
            assertEquals(orderId, sale.orderId);
            // The return-and-refund choice is stored as type 1, and a new request has status 1.
            assertEquals(1, sale.type);
            assertEquals(1, sale.status);
            assertEquals("质量问题", sale.reason);
            assertEquals("外包装破损", sale.remark);
        }

        ExchangeSellActivity list = openAfterSales();
        View rows = list.findViewById(R.id.rlv_exchange_sell);
        waitFor(() -> texts(rows).contains(NUTS));
        assertTrue(texts(rows).contains("退货退款"));
        // openDetail always taps the NUTS row; a new detail screen is opened after each server
        // change so that it shows fresh data.
        TuiKuanTuiHuoActivity detail = openDetail(list);
        waitFor(() -> "退货退款申请提交成功，请耐心等待商家处理".contentEquals(text(detail, R.id.tvType)));
        assertTrue(texts(content(detail)).contains("退款退货原因：质量问题"));

        // The merchant's agreement is posted to the server directly; the detail screen then offers
        // the send-goods button.
        merchant(sale.saleNo, "agree");
        TuiKuanTuiHuoActivity agreed = openDetail(list);
        waitFor(() -> "商家已同意退货退款申请，请尽快将商品退回".contentEquals(text(agreed, R.id.tvType)));
        assertEquals("给商家发货", text(agreed, R.id.btnModify));
        agreed.findViewById(R.id.btnModify).performClick();
        // The button opens the express dialog; the latest dialog is taken once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog express = ShadowDialog.getLatestDialog();
        express.findViewById(R.id.ll_company).performClick();
        clickInDialog("顺丰速运");
        // Confirming without a tracking number is refused on the dialog, and the status stays at
        // 3, the value it had after agreement.
        express.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("请填写快递单号！"));
        synchronized (server.state()) {
            assertEquals(3, sale.status);
        }
        ((EditText) express.findViewById(R.id.et_number)).setText("SF1234567890");
        // With the company and number filled in, the submit moves the status to 4 and stores both
        // on the request.
        express.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("提交成功！"));
        synchronized (server.state()) {
            assertEquals(4, sale.status);
            assertEquals("顺丰速运", sale.userExpressName);
            assertEquals("SF1234567890", sale.userExpressNo);
        }

        // After the shipment, the detail screen shows the returned state and offers to modify the
        // shipment.
        TuiKuanTuiHuoActivity sent = openDetail(list);
        waitFor(() -> "已将商品退回，等待商家确认收货".contentEquals(text(sent, R.id.tvType)));
        assertEquals("修改发货", text(sent, R.id.btnModify));
        sent.findViewById(R.id.rltHistory).performClick();
        DealHistoryActivity history = next(sent, DealHistoryActivity.class);
        View steps = history.findViewById(R.id.rlv_deal_history);
        // Waits for the sent-back entry, then expects exactly three rows: the application, the
        // agreement and the return shipment.
        waitFor(() -> texts(steps).contains("说明:买家已寄回商品，顺丰速运 SF1234567890"));
        List<String> shown = texts(steps);
        assertEquals(3, ((ViewGroup) steps).getChildCount());
        assertTrue(shown.contains("说明:同意申请，请寄回商品"));
        assertTrue(shown.contains("说明:买家提交退货退款申请：质量问题"));
        assertTrue(shown.contains("申请退货退款原因：质量问题"));
    }

    /**
     * A refund of an order not shipped yet, with a photo, is granted at once and paid back to the
     * balance. The photo's thumbnail goes through the native bitmap decoder, as the screens are drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refundOfUnshippedOrderIsPaidBackAtOnce() throws IOException {
        // The balance is read under the state lock before anything changes, for the refund
        // comparison below.
        long orderId = paid(2006, 20011);
        double before;
        synchronized (server.state()) {
            before = server.state().user(1).balance;
        }
        logIn("13800000001", "123456");

        MineActivity2 mine = openMine();
        mine.findViewById(R.id.tv_mine_order_wait_send).performClick();
        MyOrderActivity orders = next(mine, MyOrderActivity.class);
        // Position 2 of the order pager is the to-be-shipped list opened from the Mine tab.
        View tab = tab(orders, 2);
        waitFor(() -> texts(tab).contains(DRESS));
        clickInRow(tab, DRESS, R.id.lltContainer);
        OrderDetailWaitSendGoodsActivity detail = next(orders, OrderDetailWaitSendGoodsActivity.class);
        waitFor(() -> "申请售后".contentEquals(text(detail, R.id.btn_order_detail_tuikuan)));
        // The first text in the row holding the chain value is its label, which is checked against
        // a fixed wording.
        assertEquals("补贴券", texts((View) detail.findViewById(R.id.tv_exchange_chain_value).getParent()).get(0));
        detail.findViewById(R.id.btn_order_detail_tuikuan).performClick();
        ExchangeNewActivity apply = next(detail, ExchangeNewActivity.class);
        waitFor(() -> "仅退款".contentEquals(text(apply, R.id.et_exchange_apply)));
        pickReason(apply, "商品与描述不符");
        ((EditText) apply.findViewById(R.id.et_exchange_content)).setText("颜色不对");
        pickPhoto(apply);
        apply.findViewById(R.id.rl_fb_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("申请成功"));
        synchronized (server.state()) {
            State.AfterSale sale = server.state().afterSales.get(0);
            assertEquals(1, server.state().files.size());
            // The request's image path must end with the key of the one file the server received;
            // sale.imgs is the failure message.
            assertTrue(sale.imgs, sale.imgs.endsWith(server.state().files.keySet().iterator().next()));
            assertEquals(3, sale.type);
            // A refund of an unshipped order is granted at once: type 3 with status 9, the order
            // moves to status 4, and the user's balance grows by the order total, within 0.001 for
            // double rounding.
            assertEquals(9, sale.status);
            assertEquals(4, server.state().order(orderId).status);
            assertEquals(before + server.state().order(orderId).total, server.state().user(1).balance, 0.001);
        }

        ExchangeSellActivity list = openAfterSales();
        View rows = list.findViewById(R.id.rlv_exchange_sell);
        waitFor(() -> texts(rows).contains(DRESS));
        assertTrue(texts(rows).contains("仅退款"));
        clickRow(rows, DRESS);
        TuiKuanDetailActivity refund = next(list, TuiKuanDetailActivity.class);
        waitFor(() -> "退款成功".contentEquals(text(refund, R.id.tv_type)));
        assertTrue(texts(content(refund)).contains("货款已经返回您的账户，请及时核对"));
    }

    /** Without a reason the request is refused on the screen and nothing reaches the server. */
    @Test
    public void requestWithoutReasonIsRefused() {
        received(2013, 20026);
        logIn("13800000001", "123456");

        ExchangeNewActivity apply = openApply("黄油曲奇饼干");
        waitFor(() -> "仅退款".contentEquals(text(apply, R.id.et_exchange_apply)));
        ((EditText) apply.findViewById(R.id.et_exchange_content)).setText("不想要了");
        apply.findViewById(R.id.rl_fb_confirm).performClick();
        // The refusal is a toast from the screen itself; the empty afterSales list shows that no
        // request was sent.
        waitFor(() -> ShadowToast.showedToast("请选择仅退款原因"));
        assertFalse(apply.isFinishing());
        synchronized (server.state()) {
            assertTrue(server.state().afterSales.isEmpty());
        }
    }

    /** An exchange request opens its own detail screen, titled 售后详情. */
    @Test
    public void anExchangeOpensItsDetailTitledAfterSales() {
        received(2013, 20026);
        logIn("13800000001", "123456");

        ExchangeNewActivity apply = openApply("黄油曲奇饼干");
        waitFor(() -> "仅退款".contentEquals(text(apply, R.id.et_exchange_apply)));
        apply.findViewById(R.id.ll_exchange_apply).performClick();
        // Choosing the exchange type here is what routes the row to the exchange detail screen
        // below.
        clickInDialog("换货");
        pickReason(apply, "质量问题");
        ((EditText) apply.findViewById(R.id.et_exchange_content)).setText("尺码不对");
        apply.findViewById(R.id.rl_fb_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("申请成功"));

        ExchangeSellActivity list = openAfterSales();
        waitFor(() -> texts(list.findViewById(R.id.rlv_exchange_sell)).contains("黄油曲奇饼干"));
        clickRow(list.findViewById(R.id.rlv_exchange_sell), "黄油曲奇饼干");
        HuanHuoDetalilActivity detail = next(list, HuanHuoDetalilActivity.class);
        assertEquals("售后详情", text(detail, R.id.tv_title).toString());
    }

    // ---- paths and arrangements ----

    /** Mine, "to review" orders, the order's detail, then its after-sales button. */
    private static ExchangeNewActivity openApply(String goods) {
        MineActivity2 mine = openMine();
        mine.findViewById(R.id.tv_mine_order_wait_evaluate).performClick();
        MyOrderActivity orders = next(mine, MyOrderActivity.class);
        // Position 4 of the order pager is the to-review list that the Mine link opens.
        View tab = tab(orders, 4);
        waitFor(() -> texts(tab).contains(goods));
        // lltOrder is the clickable order body inside the row that carries the goods name.
        clickInRow(tab, goods, R.id.lltOrder);
        WaitCommentOrderDetailActivity detail = next(orders, WaitCommentOrderDetailActivity.class);
        waitFor(() -> "申请售后".contentEquals(text(detail, R.id.btn_order_detail_huanhuo)));
        detail.findViewById(R.id.btn_order_detail_huanhuo).performClick();
        return next(detail, ExchangeNewActivity.class);
    }

    /** The photo button, then a JPEG picked in the album. */
    private static void pickPhoto(ExchangeNewActivity apply) throws IOException {
        apply.findViewById(R.id.ll_exchange_camera).performClick();
        // The photo button starts the album picker; its intent is taken so that receiveResult
        // below can answer it as that picker.
        Intent album = shadowOf(apply).getNextStartedActivity();
        ImageItem photo = new ImageItem();
        photo.path = new File(apply.getCacheDir(), "photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            // A 16 by 16 JPEG in the cache directory gives the screen a real file to thumbnail and
            // upload.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 1004 and the extra_result_items key must match what the apply screen
        // expects from the picker.
        shadowOf(apply).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(List.of(photo))));
        waitFor(() -> true);
    }

    private static View tab(MyOrderActivity orders, int position) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The adapter's fragment for the position is asked for its root view, which the text
        // searches then walk.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Clicks the view with the id in the same order row as the text. */
    private static void clickInRow(View list, String text, int id) {
        // Climbs from the matching text view through its parents to the first one that contains
        // the id; the text must already be shown, since find returns null otherwise.
        View row = find(list, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
    }

    /** Taps the list row showing the text. */
    private static void clickRow(View list, String text) {
        View row = find(list, text);
        // Climbs to the nearest ancestor with a click listener, which is the row the list made
        // tappable.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static ExchangeSellActivity openAfterSales() {
        MineActivity2 mine = openMine();
        mine.findViewById(R.id.btn_after_sales).performClick();
        return next(mine, ExchangeSellActivity.class);
    }

    private static MineActivity2 openMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        return next(home, MineActivity2.class);
    }

    /** Taps the first request of the after-sales list, opening its detail screen. */
    private static TuiKuanTuiHuoActivity openDetail(ExchangeSellActivity list) {
        clickRow(list.findViewById(R.id.rlv_exchange_sell), NUTS);
        return next(list, TuiKuanTuiHuoActivity.class);
    }

    /** Picks the reason. The reasons load in the background and their dialog opens empty until they come, so tap again. */
    private static void pickReason(ExchangeNewActivity apply, String reason) {
        // Each failed poll dismisses the dialog that opened too early and taps the reason field
        // again; the loop ends once a showing dialog holds the reason.
        waitFor(() -> {
            Dialog open = ShadowDialog.getLatestDialog();
            if (open != null && open.isShowing() && find(open.getWindow().getDecorView(), reason) != null) {
                return true;
            }
            if (open != null) {
                open.dismiss();
            }
            apply.findViewById(R.id.ll_exchange_reason).performClick();
            return false;
        });
        clickInDialog(reason);
    }

    /** Taps the row showing the text in the dialog shown last. */
    private static void clickInDialog(String text) {
        // Waits for the latest dialog to contain the text, then clicks its nearest ancestor with a
        // click listener.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static View find(View view, String text) {
        // The search is depth-first, with children in order; only the candidate's own visibility
        // is checked, and the search also descends into hidden groups.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
        // Returns null when no visible text view in the tree shows the text.
        return null;
    }

    /** The merchant's answer to a request (the server's stand-in for the merchant app). */
    private static void merchant(String saleNo, String action) {
        post("/stub/merchant/afterSale?sale_no=" + saleNo + "&action=" + action);
    }

    private static void post(String path) {
        try {
            // A bodiless POST to the test server: any status but 200 fails the test, and
            // IOException becomes AssertionError so callers need no throws clause.
            HttpURLConnection c = (HttpURLConnection) new URL(HostApp.host + path).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A paid order of user 1 for one piece of the sku, shipped by the merchant and received. */
    private static long received(long goodsId, long skuId) {
        long id = paid(goodsId, skuId);
        // Shipping goes through the server's merchant endpoint; the order is then set to status 3
        // directly, the received state that the apply path needs.
        post("/stub/merchant/ship?id=" + id);
        synchronized (server.state()) {
            server.state().order(id).status = 3;
        }
        return id;
    }

    /** A paid order of user 1 for one piece of the sku, waiting to be shipped. */
    private static long paid(long goodsId, long skuId) {
        // Builds a pay record, an order under it and one order line for a single piece, all priced
        // from the sku and owned by user 1, with ids from newId and both records at status 1. The
        // order total equals the sku price, which the refund test adds to the balance.
        State st = server.state();
        synchronized (st) {
            State.Goods g = st.goods(goodsId);
            State.Sku k = st.sku(g, skuId);
            State.Pay p = new State.Pay();
            p.id = st.newId();
            // Pay and order numbers are a letter prefix plus the id.
            p.no = "P" + p.id;
            p.userId = 1;
            p.consignee = "张三";
            p.phone = "13800000001";
            p.address = "北京市朝阳区建国路1号";
            p.createTime = st.now();
            // The pay expires an hour (3600000 ms) after creation.
            p.expireTime = State.time(System.currentTimeMillis() + 3600000);
            p.status = 1;
            p.goodsAmount = k.price;
            p.payAmount = k.price;
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            o.payId = p.id;
            o.userId = 1;
            // The order belongs to the goods' store.
            o.storeId = g.storeId;
            o.createTime = p.createTime;
            o.status = 1;
            o.total = k.price;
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
            return o.id;
        }
    }
}
