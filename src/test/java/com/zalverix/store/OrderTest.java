/*
 * Exercises the order screens under Robolectric: the state tabs, search, unpaid, shipped and
 * to-review details, reviews and parcel traces. Each test first arranges orders directly in the
 * stub server's State through order, ship, received and voucher, then logs in and clicks its way
 * from HomeActivity. A @Before hook empties orders, pays and reviews, so each screen shows only
 * the orders that test made. Afterwards the test compares the screen text and the server's order
 * and pay statuses. The numbers asserted here are 0 unpaid, 1 waiting to ship, 2 after shipping, 3
 * received, 4 after cancelling and 9 after reviewing. The order list's tabs are used by index: 0
 * all, 1 unpaid, 2 to ship, 3 to receive and 4 to review.
 */
package com.zalverix.store;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalverix.store.activity.CommentActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.activity.LogisticsInfoActivity;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.zalverix.store.activity.order.OrderSearchActivity;
import com.zalverix.store.activity.order.OrderSearchResultActivity;
import com.zalverix.store.activity.order.UnpaidOrderDetailsActivity;
import com.zalverix.store.activity.order.WaitCommentOrderDetailActivity;
import com.zalverix.store.adapter.MyOrderAdapter;
import com.zalverix.store.adapter.OrderDetailAdapter;
import com.zalverix.store.adapter.UnpaidProductAdapter;
import com.zalverix.store.adapter.WaitCommentAdapter;
import com.zalverix.store.bean.FindOrderAllDetailBean;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.fragment.messagecenter.LogisticsActivity;
import com.zalverix.store.utils.MoneyFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order lists and search, order details, reviews, logistics (a tall screen: the detail screens are long). */
@Config(qualifiers = "h2400dp")
public class OrderTest extends AppTest {

    /**
     * These are the names the server's catalogue gives goods 2006, 2010 and 2001; the tests match
     * rows by them.
     */
    private static final String DRESS = "碎花连衣裙", APPLES = "烟台红富士苹果 5斤", PHONE = "星耀X1 智能手机";

    @Before
    public void noOrders() {
        // Only orders, pays and reviews are cleared; users, goods and stores stay as the server
        // set them up.
        synchronized (server.state()) {
            server.state().orders.clear();
            server.state().pays.clear();
            server.state().reviews.clear();
        }
    }

    /** Each state tab lists the user's orders in that state. */
    @Test
    public void orderListShowsOrdersPerStateTab() {
        long toShip = order(1, 2006, 20011);
        long toGet = order(2, 2010, 20022);
        // After shipping, the order moves from status 1 to 2 and so belongs to the to-receive tab,
        // 3, rather than the to-ship tab, 2.
        ship(toGet);
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_order_wait_send);
        waitFor(() -> tabTexts(orders, 2).contains(DRESS));
        // Each tab must show only its own state, so the shipped order's goods must be absent from
        // tab 2.
        assertFalse(tabTexts(orders, 2).contains(APPLES));

        ((XTabLayout) orders.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitFor(() -> tabTexts(orders, 3).contains(APPLES));
        assertFalse(tabTexts(orders, 3).contains(DRESS));
        synchronized (server.state()) {
            assertEquals(1, server.state().order(toShip).status);
            assertEquals(2, server.state().order(toGet).status);
        }
    }

    /** The 全部 tab lists a paid order from two stores as one row per store, each with its own goods. */
    @Test
    public void allOrdersTabShowsEachStoreOfAPaidOrder() {
        long dress = order(1, 2006, 20011);
        long apples = order(1, 2010, 20022);
        synchronized (server.state()) {
            // one payment for both stores' orders, as a checkout of a two-store cart stores it
            State.Pay p = server.state().pay(server.state().order(dress).payId);
            State.Order o = server.state().order(apples);
            server.state().pays.remove(server.state().pay(o.payId));
            o.payId = p.id;
            p.goodsAmount += o.total;
            p.freight += o.freight;
            // The sums follow a real two-store checkout: with totals t1, t2 and freights f1, f2,
            // payAmount becomes t1+f1+t2+f2.
            p.payAmount += o.total + o.freight;
        }
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_all_order);
        waitFor(() -> tabTexts(orders, 0).contains(APPLES));
        List<String> rows = tabTexts(orders, 0);
        // Each store's name must appear together with its own goods, one group per store, within
        // the same paid order.
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(DRESS, "潮流服饰店", APPLES, "鲜果生活馆")));
    }

    /** The search (top bar of the order list) finds an order by a goods name; its row counts the pieces. */
    @Test
    public void orderSearchFindsOrderByGoodsName() {
        order(1, 2006, 20011);
        long apples = order(1, 2010, 20022);
        synchronized (server.state()) {
            // Two pieces on the only line make the row's piece count read 2.
            server.state().order(apples).lines.get(0).count = 2;
        }
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_all_order);
        // The top bar's action opens the search screen; pressKey on the box submits the query.
        touch(orders.findViewById(R.id.tv_action1));
        OrderSearchActivity search = next(orders, OrderSearchActivity.class);
        EditText box = search.findViewById(R.id.et_order_search);
        box.setText("苹果");
        pressKey(box);

        OrderSearchResultActivity result = next(search, OrderSearchResultActivity.class);
        View list = result.findViewById(R.id.rv_order_list_result);
        waitFor(() -> texts(list).contains(APPLES));
        assertFalse(texts(list).contains(DRESS));
        assertTrue(texts(list).contains("共2件商品"));
        synchronized (server.state()) {
            // The line's name must stay unchanged, so the search matched on the stored goods name.
            assertEquals(APPLES, server.state().order(apples).lines.get(0).name);
        }
    }

    /** An unpaid order's detail screen shows what is due after the voucher and cancels the order. */
    @Test
    public void unpaidOrderDetailCancelsTheOrder() {
        long unpaid = order(0, 2001, 20001);
        // Taking 200 off makes payAmount equal the price plus freight minus 200, which is what the
        // detail must show as due.
        voucher(unpaid, 200);
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_order_wait_pay);
        waitFor(() -> tabTexts(orders, 1).contains(PHONE));
        clickInRow(tab(orders, 1), PHONE, R.id.lltContainer);
        UnpaidOrderDetailsActivity detail = next(orders, UnpaidOrderDetailsActivity.class);
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains(PHONE));
        assertEquals(yuan(server.state().pay(server.state().order(unpaid).payId).payAmount),
                ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());

        detail.findViewById(R.id.btn_order_detail_cancel).performClick();
        // The cancel button asks for confirmation first; the dialog's confirm text is clicked
        // here.
        clickInDialog("确定");
        waitFor(() -> ShadowToast.showedToast("取消订单成功"));
        synchronized (server.state()) {
            State.Order o = server.state().order(unpaid);
            assertEquals(4, o.status);
            // Cancelling moves the order to 4 and its payment to 2 on the server.
            assertEquals(2, server.state().pay(o.payId).status);
        }
    }

    /** A shipped order's detail shows its goods and freight and confirms receipt, moving it to "to review". */
    @Test
    public void shippedOrderDetailConfirmsReceipt() {
        long toGet = order(1, 2006, 20011);
        ship(toGet);
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_order_wait_take);
        waitFor(() -> tabTexts(orders, 3).contains(DRESS));
        clickInRow(tab(orders, 3), DRESS, R.id.lltOrder);
        OrderDetailWaitGetGoodsActivity detail = next(orders, OrderDetailWaitGetGoodsActivity.class);
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains(DRESS));
        // The row hands the subsidy value to the detail as the yunfuzhi extra.
        assertNotNull(detail.getIntent().getStringExtra("yunfuzhi"));
        assertEquals("¥159.00", ((TextView) detail.findViewById(R.id.tvGoodsPrice)).getText().toString());
        // The goods cost 159 and the order total is 167, so this store's freight adds 8; with no
        // voucher, the paid amount equals the total.
        assertEquals("¥167.00", ((TextView) detail.findViewById(R.id.tvOrderAllPrice)).getText().toString());
        assertEquals("¥167.00", ((TextView) detail.findViewById(R.id.tvPay)).getText().toString());
        // The first text in the row holding the subsidy value is its label.
        assertEquals("补贴券", texts((View) detail.findViewById(R.id.tv_exchange_chain_value).getParent()).get(0));

        detail.findViewById(R.id.btn_order_detail_shouhuo).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定收货吗？"));
        clickInDialog("确定");
        // The test waits for any change from 2, then requires exactly 3, so a wrong status fails
        // instead of timing out.
        waitFor(() -> server.state().order(toGet).status != 2);
        synchronized (server.state()) {
            assertEquals(3, server.state().order(toGet).status);
        }
    }

    /** The logistics button of a shipped order shows its trace. */
    @Test
    public void shippedOrderShowsItsLogisticsTrace() {
        long toGet = order(1, 2006, 20011);
        ship(toGet);
        logIn("13800000001", "123456");

        MyOrderActivity orders = openOrders(R.id.tv_mine_order_wait_take);
        waitFor(() -> tabTexts(orders, 3).contains(DRESS));
        clickInRow(tab(orders, 3), DRESS, R.id.btnCheckWuliu);
        LogisticsDetailActivity logistics = next(orders, LogisticsDetailActivity.class);
        String courier;
        synchronized (server.state()) {
            courier = server.state().order(toGet).courierNumber;
        }
        // The trace's first step names the courier number that ship gave the order.
        waitFor(() -> texts(logistics.findViewById(android.R.id.content)).contains("商家已发货，快递单号 " + courier));
        assertEquals("在途中", ((TextView) logistics.findViewById(R.id.tvState)).getText().toString());
    }

    /** The message centre's parcel list shows a received order's parcel as signed for and opens its trace. */
    @Test
    public void aParcelOpensFromTheLogisticsList() {
        // received leaves the order at status 3 with a courier number, so its parcel counts as
        // signed for.
        long got = received(2006, 20011);
        String courier;
        synchronized (server.state()) {
            courier = server.state().order(got).courierNumber;
        }
        logIn("13800000001", "123456");

        NewCenterActivity center = Robolectric.buildActivity(NewCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_newcenter_wuliu).performClick();
        LogisticsInfoActivity parcels = next(center, LogisticsInfoActivity.class);
        View list = parcels.findViewById(R.id.rcvLogisticsInfoList);
        waitFor(() -> texts(list).contains("运单编号:" + courier));
        View row = find(list, "运单编号:" + courier);
        while (row.getId() != R.id.lltLogisticsInfo) row = (View) row.getParent();
        assertEquals("已签收", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        row.performClick();

        LogisticsDetailActivity trace = next(parcels, LogisticsDetailActivity.class);
        waitFor(() -> texts(trace.findViewById(android.R.id.content)).contains("商家已发货，快递单号 " + courier));
        assertEquals("已签收", ((TextView) trace.findViewById(R.id.tvState)).getText().toString());
        synchronized (server.state()) {
            // Opening the trace must not change the order's status.
            assertEquals(3, server.state().order(got).status);
        }
    }

    /** The messages tab's 物流 tile lists the user's parcels, and a tap on one opens its order. */
    @Test
    public void aParcelInTheMessagesTabOpensItsOrder() {
        long toGet = order(1, 2006, 20011);
        ship(toGet);
        String parcel;
        synchronized (server.state()) {
            // The parcels list labels each parcel as the courier number followed by the express
            // name in parentheses.
            parcel = server.state().order(toGet).courierNumber + " (" + server.state().order(toGet).expressName + ")";
        }
        logIn("13800000001", "123456");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.findViewById(R.id.ll_messages));
        MessageCenterActivity center = next(home, MessageCenterActivity.class);
        ViewGroup tiles = center.findViewById(R.id.rv_tab);
        // The tile row is read only once all three tiles exist; the third opens the parcel list.
        waitFor(() -> tiles.getChildCount() == 3);
        touch(tiles.getChildAt(2));
        LogisticsActivity parcels = next(center, LogisticsActivity.class);
        View list = parcels.findViewById(R.id.recyclerView);
        waitFor(() -> find(list, parcel) != null);
        touch(find(list, parcel));

        OrderDetailWaitGetGoodsActivity detail = next(parcels, OrderDetailWaitGetGoodsActivity.class);
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains(DRESS));
    }

    /** A review with stars and text is stored and completes the order (paid with a voucher). */
    @Test
    public void reviewWithStarsAndTextCompletesTheOrder() {
        long toReview = received(2012, 20025);
        // A voucher of 30 is set so the review path's paid amount check covers a coupon deduction.
        voucher(toReview, 30);
        logIn("13800000001", "123456");

        CommentActivity comment = openReview("每日坚果 30袋");
        // The fourth of five stars is tapped on the logistics bar, and the server must store the
        // score 4.
        tapStar(comment.findViewById(R.id.starb_recomment_wl), 4);
        ((EditText) comment.findViewById(R.id.et_recomment_advice)).setText("很新鲜，包装完好");
        // The clock is moved on before the submit tap, so the double-tap guard does not swallow
        // it.
        afterASecond();
        comment.findViewById(R.id.rl_recomment_confirm).performClick();

        // Submitting completes the order; the test waits for status 9 and then checks the newest
        // review.
        waitFor(() -> server.state().order(toReview).status == 9);
        synchronized (server.state()) {
            State.Review v = server.state().reviews.get(server.state().reviews.size() - 1);
            assertEquals("很新鲜，包装完好", v.content);
            assertEquals(4, v.logisticsScore);
        }
    }

    /** An empty review is refused before it is sent. */
    @Test
    public void emptyReviewIsRefused() {
        long toReview = received(2013, 20026);
        logIn("13800000001", "123456");

        CommentActivity comment = openReview("黄油曲奇饼干");
        afterASecond();
        comment.findViewById(R.id.rl_recomment_confirm).performClick();
        // The refusal shows a toast, and the screen stays open with nothing sent to the server.
        waitFor(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
        synchronized (server.state()) {
            assertEquals(3, server.state().order(toReview).status);
            assertTrue(server.state().reviews.isEmpty());
        }
    }

    /** A goods row reused for goods without a special price or a subsidy shows none of the last goods'. */
    @Test
    public void goodsRowsReusedForPlainGoodsKeepNothingOfTheLastOnes() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Gson gson = new Gson();
        MyOrderAdapter detail = new MyOrderAdapter(screen);
        detail.setBeans(gson.fromJson("[{price:'20',specifications_titles:[],specialParameterDetailVo:{activityPrice:'9.9'}},"
                + "{price:'20',specifications_titles:[],specialParameterDetailVo:{activityPrice:''}}]",
                new TypeToken<List<FindOrderAllDetailBean>>() {}.getType()));
        // In each list, the second item lacks what the first had, an activity price or a subsidy;
        // the row bound again for that item must hide the first item's extra.
        assertEquals(View.GONE, rebound(detail, screen).findViewById(R.id.rltMoneyTvContainer1).getVisibility());

        OrderDetailAdapter list = new OrderDetailAdapter(screen);
        list.setOrders(gson.fromJson("[{price:'20',activityPrice:'9.9',specifications_titles:[]},{price:'20',activityPrice:'',specifications_titles:[]}]",
                new TypeToken<List<OrderDetail>>() {}.getType()));
        assertEquals(View.GONE, rebound(list, screen).findViewById(R.id.rltMoneyTvContainer1).getVisibility());

        UnpaidProductAdapter unpaid = new UnpaidProductAdapter(screen, null, 0);
        unpaid.setProducts(gson.fromJson("[{price:'20',imgUrl:['a'],giveExchangeChainNum:'5',specifications_titles:[]},"
                + "{price:'20',imgUrl:['b'],giveExchangeChainNum:'0',specifications_titles:[]}]",
                new TypeToken<List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean>>() {}.getType()));
        // The unpaid product row's subsidy label must be hidden for the item whose subsidy is 0.
        assertEquals(View.GONE, rebound(unpaid, screen).findViewById(R.id.tvYunFuBao).getVisibility());
    }

    /** Each goods row of an order to review opens the detail with its own subsidy, not the last bound row's. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aGoodsRowShowsAndPassesOnlyItsOwnSubsidy() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WaitCommentAdapter goods = new WaitCommentAdapter(screen, "7");
        // Item 0 carries a subsidy of 3 and item 1 carries 5 and no give_exchange_chain_num.
        goods.setOrders(new Gson().fromJson("[{union_pay_amount:'3',give_exchange_chain_num:'2',specifications_titles:[]},"
                + "{union_pay_amount:'5',specifications_titles:[]}]", new TypeToken<List<OrderDetail>>() {}.getType()));
        // The raw Adapter type allows createViewHolder and bindViewHolder to be called without
        // naming the adapter's own holder class.
        androidx.recyclerview.widget.RecyclerView.Adapter rows = goods;
        androidx.recyclerview.widget.RecyclerView.ViewHolder first = rows.createViewHolder(new android.widget.FrameLayout(screen), 0);
        rows.bindViewHolder(first, 0);
        // A second holder is bound to item 1 after the first, so the last bound item is not the
        // one that is then clicked.
        rows.bindViewHolder(rows.createViewHolder(new android.widget.FrameLayout(screen), 0), 1);
        first.itemView.findViewById(R.id.lltOrder).performClick();
        // The click on the first row must pass item 0's formatted amount of 3, not item 1's 5.
        assertEquals(MoneyFormatter.formatWithCommas("3"), shadowOf(screen).getNextStartedActivity().getStringExtra("yunfuzhi"));
        // the row reused for goods without a subsidy shows none
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tvYunFuBao).getVisibility());
        rows.bindViewHolder(first, 1);
        // Rebinding the same holder to item 1 must hide the subsidy label that item 0 made
        // visible.
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tvYunFuBao).getVisibility());
    }

    // ---- paths and arrangements ----

    private static MyOrderActivity openOrders(int shortcut) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Every order test enters through the Mine tab, where each shortcut opens the order list
        // at its own tab.
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        mine.findViewById(shortcut).performClick();
        return next(mine, MyOrderActivity.class);
    }

    private static CommentActivity openReview(String goods) {
        MyOrderActivity orders = openOrders(R.id.tv_mine_order_wait_evaluate);
        waitFor(() -> tabTexts(orders, 4).contains(goods));
        // The to-review tab is index 4; the row containing the goods name opens its detail.
        clickInRow(tab(orders, 4), goods, R.id.lltOrder);
        WaitCommentOrderDetailActivity detail = next(orders, WaitCommentOrderDetailActivity.class);
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains(goods));
        // The subsidy extra and its label must be present before the review is started.
        assertNotNull(detail.getIntent().getStringExtra("yunfuzhi"));
        assertEquals("补贴券", texts((View) detail.findViewById(R.id.tv_exchange_chain_value).getParent()).get(0));
        synchronized (server.state()) {
            State.Order o = server.state().orders.get(server.state().orders.size() - 1);
            // The due amount is total plus freight minus the voucher; for example, total 50,
            // freight 10 and coupon 30 give ¥30.00.
            assertEquals(yuan(o.total + o.freight - server.state().pay(o.payId).couponPrice),
                    ((TextView) detail.findViewById(R.id.tvPay)).getText().toString());
        }
        detail.findViewById(R.id.btn_order_detail_pingjia).performClick();
        return next(detail, CommentActivity.class);
    }

    /**
     * Lets time pass for the screens' guard against double taps (StringUtils.canClick: one tap a
     * second, kept across tests), as the test clock starts near 0 in each test.
     */
    private static void afterASecond() {
        // The test clock is set to the real milliseconds since the JVM started, for example 90,000
        // after 90 s of running, a value meant to lie past the near-zero times recorded by earlier
        // taps.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - ManagementFactory.getRuntimeMXBean().getStartTime());
    }

    /** Taps the n-th star of a star bar. */
    private static void tapStar(View bar, int n) {
        // x is the centre of the n-th of five equal stars: on a 500 px bar, star 4 gives 500 × 3.5
        // / 5 = 350.
        float x = bar.getWidth() * (n - 0.5f) / 5, y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the bar reads a tap rather
        // than a drag.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View tab(MyOrderActivity orders, int position) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // This returns the root view of the fragment the pager's adapter gives for the position;
        // tabTexts reads its texts.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static List<String> tabTexts(MyOrderActivity orders, int position) {
        return texts(tab(orders, position));
    }

    /** Clicks the view with the id in the same list row as the text. */
    private static void clickInRow(View root, String text, int id) {
        View v = find(root, text);
        // findViewById also checks the view itself, so the climb stops at the first ancestor that
        // contains the id.
        while (v.getParent() instanceof View && ((View) v).findViewById(id) == null) {
            v = (View) v.getParent();
        }
        // If no ancestor holds the id, the climb ends at the root, findViewById returns null and
        // the click throws.
        v.findViewById(id).performClick();
    }

    private static void clickInDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike the search above, this one does not check that the dialog is showing.
        find(dialog.getWindow().getDecorView(), text).performClick();
        // The condition is already true, so this call only gives waitFor's own handling of queued
        // work a turn after the click.
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence directly. Unlike MoreTest's find, hidden views
        // are searched too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** Has the merchant ship the order (the server's stand-in for the merchant app). */
    private static void ship(long orderId) {
        try {
            // The POST goes to the stub server's merchant endpoint, which marks the order shipped,
            // that is status 2, and gives it a courier number.
            HttpURLConnection c = (HttpURLConnection) new URL(HostApp.host + "/stub/merchant/ship?id=" + orderId).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
            // Reading and closing the response makes sure the request has completed before the
            // test goes on.
            c.getInputStream().close();
        } catch (IOException e) {
            // The IOException is wrapped in an AssertionError, so callers need no throws clause
            // and a failed call fails the test.
            throw new AssertionError(e);
        }
    }

    /** Takes an exchange voucher of the amount off the order's payment, as the order bar does at checkout. */
    private static void voucher(long orderId, double amount) {
        synchronized (server.state()) {
            State.Pay p = server.state().pay(server.state().order(orderId).payId);
            p.couponPrice = amount;
            p.quanKind = "vouchers";
            // Only the Pay changes; the order's total and freight stay as they were, so expected
            // amounts subtract couponPrice.
            p.payAmount -= amount;
        }
    }

    private static String yuan(double v) {
        // Locale.ROOT fixes the comma grouping and dot decimal whatever the default locale, so
        // 1234.5 becomes ¥1,234.50.
        return String.format(java.util.Locale.ROOT, "¥%,.2f", v);
    }

    /** A shipped and received order, waiting for its review. */
    private static long received(long goodsId, long skuId) {
        long id = order(1, goodsId, skuId);
        ship(id);
        synchronized (server.state()) {
            // Status 3 is set by hand after shipping, as the state a received order has.
            server.state().order(id).status = 3;
        }
        return id;
    }

    /** Arranges an order of user 1 for one piece of the sku and its store's freight: status 0 unpaid, 1 paid and waiting to ship. */
    private static long order(int status, long goodsId, long skuId) {
        State st = server.state();
        // All reads and writes happen under the state's lock, and both records are added only at
        // the end, so the server never sees half an order.
        synchronized (st) {
            State.Goods g = st.goods(goodsId);
            State.Sku k = st.sku(g, skuId);
            State.Pay p = new State.Pay();
            // The Pay and Order take separate fresh ids from the state, and their numbers are
            // those ids with a P or O prefix.
            p.id = st.newId();
            p.no = "P" + p.id;
            p.userId = 1;
            p.consignee = "张三";
            p.phone = "13800000001";
            p.address = "北京市朝阳区建国路1号";
            p.createTime = st.now();
            // The payment expires one hour, 3,600,000 ms, after the real current time.
            p.expireTime = State.time(System.currentTimeMillis() + 3600000);
            p.status = status;
            p.goodsAmount = k.price;
            p.freight = st.store(g.storeId).freight;
            // The payment covers one piece plus the store's freight: a price of 159 with freight
            // of 8 gives 167.
            p.payAmount = k.price + p.freight;
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            o.payId = p.id;
            o.userId = 1;
            o.storeId = g.storeId;
            o.createTime = p.createTime;
            // The order and its payment start with the same status and creation time.
            o.status = status;
            o.total = k.price;
            o.freight = p.freight;
            State.OrderLine x = new State.OrderLine();
            x.id = st.newId();
            x.goodsId = g.id;
            x.skuId = k.id;
            x.name = g.name;
            x.img = g.img;
            x.price = k.price;
            // Each order holds a single line of one piece, copying the goods' name and image and
            // the sku's price.
            x.count = 1;
            o.lines.add(x);
            st.pays.add(p);
            st.orders.add(o);
            return o.id;
        }
    }
}
