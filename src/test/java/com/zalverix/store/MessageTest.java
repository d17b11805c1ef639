/*
 * Robolectric tests for the message centre, notification letters and their settings, the asset
 * summary, feedback, customer service and the task centre, run against the stub server's shared
 * state. A test logs in where needed, reaches its screen through helpers that start at
 * HomeActivity and follow taps (the messages tab, the third home banner, or the share page's
 * FYNative bridge routes), then checks what the screen shows and how the server state changed.
 * Most taps go through tap(), which runs idleFor(0) around the click, and waits go through
 * until(), which idles 20 ms per poll so layout and drawing can run. Lists are measured and laid
 * out by laidOut() at 480 px wide before rows are searched, and server state is read and changed
 * under its lock.
 */
package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalverix.store.activity.ArticleListActivity;
import com.zalverix.store.activity.CouponActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MoneyActivity;
import com.zalverix.store.activity.MyAssetsActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.NoticeActivity;
import com.zalverix.store.activity.PhoneCallActivity;
import com.zalverix.store.activity.SystemAnnouncementActivity;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.zalverix.store.activity.renwu.RenwuDaysStoreListActivity;
import com.zalverix.store.activity.renwu.RenwuLimitDetailActivity;
import com.zalverix.store.activity.renwu.RenwuMainActivity;
import com.zalverix.store.activity.renwu.RenwuMissionListActivity;
import com.zalverix.store.activity.renwu.RenwuShareActivity;
import com.zalverix.store.adapter.renwu.DaysTimeDetailAdapter;
import com.zalverix.store.bean.renwu.RenwuDaysStoreMissionListBean;
import com.zalverix.store.dialog.PayPasswordDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.fragment.messagecenter.NotificationActivity;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.widget.RoundedBitmapDisplayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, my assets, feedback, task centre. */
public class MessageTest extends AppTest {

    // ---- helpers ----

    private static HomeActivity home() {
        // Builds HomeActivity through setup and returns at once, without waiting for any content
        // to load.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home, then the messages tab. */
    private static MessageCenterActivity messageCentre() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.ll_messages));
        return next(home, MessageCenterActivity.class);
    }

    /** The message centre's second tile: the notification letters. */
    private static NotificationActivity letters() {
        MessageCenterActivity center = messageCentre();
        RecyclerView tiles = center.findViewById(R.id.rv_tab);
        // The tile list is laid out on each poll until it has three rows; index 1 is the second
        // tile.
        until(() -> laidOut(tiles).getChildCount() == 3);
        tap(tiles.getChildAt(1));
        return next(center, NotificationActivity.class);
    }

    /** Home's share page (H5) opens the task centre and customer service through the bridge routes. */
    private static <T extends Activity> T fromSharePage(String route, Class<T> screen) {
        // The share button opens MyH5Activity; the route is sent to its FYNative bridge as a JSON
        // path, and the screen that route starts is returned.
        HomeActivity home = home();
        tap(home.findViewById(R.id.iv_share_code));
        MyH5Activity page = next(home, MyH5Activity.class);
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        // route is put into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        bridge.goNative("{\"path\":\"" + route + "\"}");
        return next(page, screen);
    }

    private static RenwuMainActivity taskCentre() {
        return fromSharePage("/mine/taskCenter", RenwuMainActivity.class);
    }

    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** Lays a list out so its rows exist, as the screen would. */
    private static <T extends View> T laidOut(T list) {
        // Measures exactly 480 px wide and up to 4000 px tall, then lays out at the measured
        // height, so a RecyclerView creates rows only for items that fit in 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /**
     * Depth-first search for a visible TextView whose text equals text exactly; invisible or gone
     * subtrees are skipped whole, and the first match in child order wins. Buttons are TextViews,
     * so clickInDialog finds dialog buttons this way.
     */
    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static View rowOf(View v, int rowId) {
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    /** The switch of the settings row with that name. */
    private static CheckedTextView toggle(RecyclerView rows, String name) {
        // withText gives null when the name is not shown and the walk below then throws, so
        // callers wait for the name first.
        View row = withText(laidOut(rows), name);
        while (row.getParent() != rows) row = (View) row.getParent();
        return row.findViewById(R.id.ctv_notice_choose);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        // The view itself counts, so a matching root is returned before its children are searched.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = first(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Waits for the condition while the screens lay out and draw. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Each poll idles 20 ms before checking, so even a condition already true sees one idle
        // pass.
        AppTest.waitFor(() -> {
            idleFor(20);
            return condition.getAsBoolean();
        });
    }

    /** A tap as the user makes it: the previous one has been handled (ButterKnife drops taps in the same frame). */
    private static void tap(View v) {
        idleFor(0);
        v.performClick();
        // The idle after the click lets work the click posted run before the caller checks
        // results.
        idleFor(0);
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched and it must be showing; the text must match exactly,
        // including a trailing space as in the call with "确认 ".
        assertTrue(dialog.isShowing());
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        tap(button);
    }

    private static int unread(State.User u) {
        int n = 0;
        synchronized (server.state()) {
            // Counts the user's letters whose viewed flag is false.
            for (State.Letter x : server.state().letters) if (x.userId == u.id && !x.viewed) n++;
        }
        return n;
    }

    private static int dots(RecyclerView list) {
        int n = 0;
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tv_Point).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    private static int status(State.User u, String messageId) {
        synchronized (server.state()) {
            // A message id missing from the user's msgConfig reads as 1.
            return u.msgConfig.getOrDefault(messageId, 1);
        }
    }

    // ---- message centre ----

    @Test
    public void lettersListAndOpeningOneMarksItRead() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        // Adds a letter titled 积分到账 for this user before the screen loads.
        synchronized (server.state()) {
            server.state().letter(me.id, 8, "积分到账", "签到积分已发放", "");
        }
        // before counts every unread letter of the user, including the new one, and the list must
        // show exactly that many dots.
        int before = unread(me);
        NotificationActivity letters = letters();
        RecyclerView list = letters.findViewById(R.id.recyclerView);
        until(() -> withText(laidOut(list), "积分到账") != null);
        assertEquals(before, dots(list));

        // Opening the letter starts MineActivity2 and must mark it viewed on the server, dropping
        // the unread count by one.
        tap(rowOf(withText(laidOut(list), "积分到账"), R.id.tv_Layout));
        assertEquals(MineActivity2.class.getName(), shadowOf(letters).getNextStartedActivity().getComponent().getClassName());
        until(() -> unread(me) == before - 1);
        assertEquals(before - 1, dots(list));

        // A new letters screen must show the reduced count too, so the read state comes back from
        // the server.
        RecyclerView again = letters().findViewById(R.id.recyclerView);
        until(() -> withText(laidOut(again), "积分到账") != null);
        assertEquals(before - 1, dots(again));
    }

    @Test
    public void aNotificationSettingTurnsOnWithThePayPasswordAndOffAgain() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        synchronized (server.state()) {
            // All three message settings start at 0 on the server.
            for (String id : new String[]{"1", "2", "3"}) me.msgConfig.put(id, 0);
        }
        NotificationActivity letters = letters();
        tap(letters.findViewById(R.id.tv_notice));
        NoticeActivity settings = next(letters, NoticeActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rlv_notice);
        // Also waits for the screen's userInfo field, read by reflection, so the toggle is tapped
        // only after the user has loaded.
        until(() -> withText(laidOut(rows), "订单消息") != null && ReflectionHelpers.getField(settings, "userInfo") != null);
        CheckedTextView order = toggle(rows, "订单消息");
        assertFalse(order.isChecked());

        // Turning a setting on asks for the pay password, and typing six digits into the dialog's
        // first EditText submits it with no further tap.
        tap(order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPasswordDialog);
        first(dialog.getWindow().getDecorView(), EditText.class).setText("123456");
        // Setting 1 is the one behind 订单消息.
        until(() -> status(me, "1") == 1);
        until(() -> toggle(rows, "订单消息").isChecked());

        // Turning it off asks for confirmation in a PublicDialog instead of the password.
        tap(toggle(rows, "订单消息"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublicDialog);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭短信通知，您将无法收到实时变更的信息，确认关闭？"));
        clickInDialog("确认");
        until(() -> status(me, "1") == 0);
        // Setting 2 stays 0, so only the tapped row changed.
        assertEquals(0, status(me, "2"));
    }

    @Test
    public void aWrongPayPasswordLeavesTheSettingOff() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        synchronized (server.state()) {
            for (String id : new String[]{"1", "2", "3"}) me.msgConfig.put(id, 0);
        }
        NotificationActivity letters = letters();
        tap(letters.findViewById(R.id.tv_notice));
        NoticeActivity settings = next(letters, NoticeActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rlv_notice);
        until(() -> withText(laidOut(rows), "物流消息") != null && ReflectionHelpers.getField(settings, "userInfo") != null);
        tap(toggle(rows, "物流消息"));
        Dialog asked = ShadowDialog.getLatestDialog();
        // A pay password other than 123456, which the previous test accepts.
        first(asked.getWindow().getDecorView(), EditText.class).setText("654321");
        // the server refuses it and the screen asks again
        until(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(withText(again.getWindow().getDecorView(), "支付密码错误，请重新输入"));
        // The back icon closes the repeated dialog, and setting 2, the one behind 物流消息, stays 0.
        touch(again.findViewById(R.id.iv_back));
        assertFalse(again.isShowing());
        assertEquals(0, status(me, "2"));
    }

    /** Home's third banner opens the news page, whose message button opens the notice centre. */
    private static NewCenterActivity noticeCentre() {
        HomeActivity home = home();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 2);
        // Same banner route as in HomeTest: the third banner, clicked on the page lined up with
        // the scroll offset.
        banner.setCurrentItem(2, false);
        idleFor(100);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        ArticleListActivity articles = next(home, ArticleListActivity.class);
        tap(articles.findViewById(R.id.rltMessage));
        return next(articles, NewCenterActivity.class);
    }

    @Test
    public void systemNoticesList() {
        logIn("13800000001", "123456");
        NewCenterActivity center = noticeCentre();
        tap(center.findViewById(R.id.ll_newcenter_xitong));
        SystemAnnouncementActivity notices = next(center, SystemAnnouncementActivity.class);
        View list = notices.findViewById(R.id.rcvSystemAnnouncement);
        until(() -> withText(laidOut(list), "国庆发货安排") != null);
        synchronized (server.state()) {
            // Every notice in server state must have a visible row, which holds only while all of
            // them fit in laidOut's 4000 px.
            for (State.Notice n : server.state().notices) assertNotNull(n.title, withText(laidOut(list), n.title));
        }
        // The row is found as the lltLogisticsInfo ancestor of the title, and opening it must
        // start TitleBrowseActivity.
        tap(rowOf(withText(list, "国庆发货安排"), R.id.lltLogisticsInfo));
        next(notices, com.zalverix.store.activity.TitleBrowseActivity.class);
    }

    // ---- my assets ----

    @Test
    public void myAssetsListTheUsersCouponsPointsAndBalanceAndOpenCouponsAndMoney() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        String points, balance;
        synchronized (server.state()) {
            // Formatted with two decimals as the list shows them, e.g. 12.5 points gives 12.50.
            points = String.format("%.2f", me.points);
            balance = String.format("%.2f", me.balance);
        }
        NewCenterActivity center = noticeCentre();
        touch(center.findViewById(R.id.ll_newcenter_zichan));
        MyAssetsActivity assets = next(center, MyAssetsActivity.class);
        RecyclerView list = assets.findViewById(R.id.rcv_assets);
        // The summary has three rows: coupons, points and balance.
        until(() -> list.getChildCount() == 3);
        // of the seed's coupons 501 is usable and 503 expired, as the coupon list shows them
        assertEquals(java.util.Arrays.asList("优惠券", "1张可用", "积分", points, "余额", balance), texts(list));
        touch(list.getChildAt(0));
        next(assets, CouponActivity.class);
        // The third row opens the balance screen; the points row is not tapped.
        touch(list.getChildAt(2));
        next(assets, MoneyActivity.class);
    }

    // ---- feedback ----

    /** The task centre's daily tab, its last page "反馈有礼", and its button to the message centre's feedback page. */
    private static MessageCenterActivity feedbackPage() {
        RenwuMainActivity tasks = taskCentre();
        tap(withText(tasks.findViewById(R.id.tablayout), "日常活动"));
        View days = tasks.findViewById(R.id.tabLayout), last = withText(days, "反馈有礼");
        ((ViewPager) ((View) days.getParent()).findViewById(R.id.viewPager)).setCurrentItem(5);
        until(() -> last.isSelected() && days.getScrollX() <= last.getLeft() && last.getRight() <= days.getScrollX() + days.getWidth());
        View tips = tasks.findViewById(R.id.tvTips);
        until(() -> ((TextView) tips).getText().length() > 0);
        // btnFeedback is looked up beside tvTips in the same parent, so the button of the shown
        // page is tapped.
        tap(((View) tips.getParent()).findViewById(R.id.btnFeedback));
        MessageCenterActivity center = next(tasks, MessageCenterActivity.class);
        until(() -> ((TextView) center.findViewById(R.id.tvFeedbackTitle)).getText().length() > 0);
        // The message centre reached this way first shows a feedback title; its own btnFeedback
        // then opens the feedback page.
        tap(center.findViewById(R.id.btnFeedback));
        assertEquals(View.VISIBLE, center.findViewById(R.id.lltFeedbackPage).getVisibility());
        return center;
    }

    /** Drawn with real text widths, so the six daily tabs are wider than the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithATypeAndTextAppearsInTheList() {
        logIn("13800000001", "123456");
        synchronized (server.state()) {
            // An earlier feedback with a picture path is seeded so the list has a row with an
            // image.
            State.Feedback earlier = new State.Feedback();
            earlier.id = server.state().newId();
            earlier.userId = user("13800000001").id;
            earlier.type = "1";
            earlier.msg = "图片看不清";
            earlier.imgs = "/files/avatar1.png";
            earlier.time = server.state().now();
            server.state().feedbacks.add(earlier);
        }
        MessageCenterActivity center = feedbackPage();
        // The second type button must be stored as type "2".
        tap(center.findViewById(R.id.btnType2));
        ((EditText) center.findViewById(R.id.etContent)).setText("希望增加夜间模式");
        tap(center.findViewById(R.id.btnSuccess));
        // The confirm button's text ends in a space, which withText matches exactly.
        clickInDialog("确认 ");
        until(() -> "已收到并火速处理啦".equals(ShadowToast.getTextOfLatestToast()));

        State.User me = user("13800000001");
        synchronized (server.state()) {
            // The new feedback must be the last one appended to the server's list.
            State.Feedback last = server.state().feedbacks.get(server.state().feedbacks.size() - 1);
            assertEquals(me.id, last.userId);
            assertEquals("2", last.type);
            assertEquals("希望增加夜间模式", last.msg);
        }
        View list = center.findViewById(R.id.rlvCommitList);
        until(() -> withText(laidOut(list), "希望增加夜间模式") != null);
        assertEquals(View.VISIBLE, center.findViewById(R.id.feedbackListPage).getVisibility());
        // the earlier feedback shows its picture
        ImageView pic = list.findViewById(R.id.ivPic);
        // The picture counts as loaded once the view holds a RoundedDrawable from the app's
        // displayer.
        until(() -> pic.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        laidOut(list);
        // A size above 1 px in both directions shows the loaded picture gets a real size after
        // layout.
        assertTrue(pic.getWidth() > 1 && pic.getHeight() > 1);
    }

    @Test
    public void customerServiceShowsTheHotlineAndDialsIt() {
        logIn("13800000002", "123456");
        PhoneCallActivity service = fromSharePage("/mine/customerService", PhoneCallActivity.class);
        String phone;
        synchronized (server.state()) {
            phone = server.state().config.getAsJsonObject("officialService").get("phone").getAsString();
        }
        TextView shown = service.findViewById(R.id.tvPhone);
        // The shown number must equal the hotline in the server's officialService config.
        until(() -> phone.contentEquals(shown.getText()));
        tap(service.findViewById(R.id.rltPhone));
        // Confirming with 呼叫 must send ACTION_DIAL with a tel: URI of that number.
        clickInDialog("呼叫");
        android.content.Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        logIn("13800000002", "123456");
        MessageCenterActivity center = feedbackPage();
        int before;
        synchronized (server.state()) {
            before = server.state().feedbacks.size();
        }
        // With no type or text the submit button must be disabled.
        assertFalse(center.findViewById(R.id.btnSuccess).isEnabled());
        Dialog shown = ShadowDialog.getLatestDialog();
        // performClick does not check isEnabled, so the tap still reaches the listener; no new
        // dialog and no new feedback may result.
        tap(center.findViewById(R.id.btnSuccess));
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() == shown);
        synchronized (server.state()) {
            assertEquals(before, server.state().feedbacks.size());
        }
    }

    // ---- task centre ----

    @Test
    public void oneTapOnARotatingTaskBannerOpensItsPage() {
        // A second task ad makes the banner rotate between more than one page; finally removes it
        // again.
        State.Ad second = new State.Ad();
        synchronized (server.state()) {
            second.id = server.state().newId();
            second.place = "task";
            second.imgUrl = "/files/ad_task.png";
            server.state().ads.add(second);
        }
        try {
            logIn("13800000001", "123456");
            RenwuMainActivity tasks = taskCentre();
            ViewPager pages = (ViewPager) ((ViewGroup) tasks.findViewById(R.id.banner)).getChildAt(0);
            // Waits until more than one page is a child, so the tap below must pick the right one.
            until(() -> pages.getAdapter() != null && pages.getChildCount() > 1);
            for (int i = 0; i < pages.getChildCount(); i++) {
                // Taps only the page lined up with the scroll offset, so one tap opens one page.
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) tap(pages.getChildAt(i));
            }
            next(tasks, com.zalverix.store.activity.TitleBrowseActivity.class);
        } finally {
            synchronized (server.state()) {
                server.state().ads.remove(second);
            }
        }
    }

    @Test
    public void sharingAStoreAdvancesItsTaskAndThePrizeIsClaimedOnce() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        State.Store store;
        synchronized (server.state()) {
            // The first store in the server's list is the one whose share task is followed.
            store = server.state().stores.get(0);
        }
        RenwuMainActivity tasks = taskCentre();
        tap(withText(tasks.findViewById(R.id.tablayout), "日常活动"));
        idleFor(0);
        RecyclerView shops = tasks.findViewById(R.id.rlvShareShop);
        until(() -> withText(laidOut(shops), store.name) != null);
        View row = withText(laidOut(shops), store.name);
        while (row.getParent() != shops) row = (View) row.getParent();
        ImageView logo = row.findViewById(R.id.ivIcon);
        // The logo counts as loaded once it holds a RoundedDrawable, and it must get a real size
        // after layout.
        until(() -> logo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        laidOut(shops);
        assertTrue(logo.getWidth() > 1 && logo.getHeight() > 1);
        tap(row.findViewById(R.id.btnShare));
        RenwuDaysDetailActionActivtiy detail = next(tasks, RenwuDaysDetailActionActivtiy.class);
        until(() -> store.name.contentEquals(((TextView) detail.findViewById(R.id.tvName)).getText()));
        // Before sharing, the left button has no click listener, so nothing can be claimed yet.
        assertFalse(detail.findViewById(R.id.btnLeft).hasOnClickListeners());

        tap(detail.findViewById(R.id.btnRight));
        RenwuShareActivity share = next(detail, RenwuShareActivity.class);
        until(() -> store.name.contentEquals(((TextView) share.findViewById(R.id.tvStoreName)).getText()));
        tap(share.findViewById(R.id.rltShare));
        idleFor(0);
        // the share app hands back its result
        ReflectionHelpers.callInstanceMethod(Activity.class, share, "onActivityResult",
                ClassParameter.from(int.class, 10103), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(android.content.Intent.class, null));
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing the share screen returns to the task detail.
        share.finish();

        // back on the task: the share counts, the prize can be claimed once
        assertTrue(shared(me, store));
        // onResume is called by reflection, not through the lifecycle, so the detail screen
        // reloads the task state.
        ReflectionHelpers.callInstanceMethod(detail, "onResume");
        double points;
        synchronized (server.state()) {
            points = me.points;
        }
        until(() -> detail.findViewById(R.id.btnLeft).hasOnClickListeners());
        tap(detail.findViewById(R.id.btnLeft));
        // Exactly one prize claim must reach the server.
        until(() -> claimed(me, store) == 1);
        // once reloaded as claimed, the button sends no claim again
        ReflectionHelpers.callInstanceMethod(detail, "onResume");
        until(() -> !detail.findViewById(R.id.btnLeft).hasOnClickListeners());
        synchronized (server.state()) {
            // Exactly one point was added, so the second onResume sent no second claim.
            assertEquals(points + 1, me.points, 0.001);
        }
    }

    @Test
    public void aDailyTaskRowWithoutARewardShowsNoLabelOfTheRowBefore() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity serves as the context for a bare adapter that is never attached to a list.
        DaysTimeDetailAdapter tasks = new DaysTimeDetailAdapter(screen, "1");
        tasks.replaceActivities(new Gson().fromJson("[{activityName:'a',hasGet:1},{activityName:'b',hasGet:2}]",
                new TypeToken<ArrayList<RenwuDaysStoreMissionListBean.AllDailyActivityVos>>() {}.getType()));
        // The raw Adapter type lets bindViewHolder take the plain ViewHolder without naming the
        // adapter's own holder type.
        RecyclerView.Adapter rows = tasks;
        RecyclerView.ViewHolder row = rows.createViewHolder(new android.widget.FrameLayout(screen), 0);
        // One holder is bound to both items in turn: hasGet 1 must show 已领取, and rebinding it with
        // hasGet 2 must clear the label.
        rows.bindViewHolder(row, 0);
        CheckedTextView label = row.itemView.findViewById(R.id.ctvType);
        assertEquals("已领取", label.getText().toString());
        rows.bindViewHolder(row, 1);
        assertEquals("", label.getText().toString());
    }

    @Test
    public void theShareTabsShowMoreUnderTheirRowsAndItOpensTheStoreList() {
        logIn("13800000001", "123456");
        RenwuMainActivity tasks = taskCentre();
        tap(withText(tasks.findViewById(R.id.tablayout), "日常活动"));
        View days = tasks.findViewById(R.id.tabLayout);
        // 分享商品有礼 lists stores of type 5, 分享店铺有礼 those of type 4
        int[][] tabs = {{1, R.id.rltShareProductRoot, R.id.rlvShareProduct, R.id.tvShareProductMore, 5},
                {2, R.id.rltShareShopRoot, R.id.rlvShareShop, R.id.tvShareShopMore, 4}};
        for (int[] tab : tabs) {
            ((ViewPager) ((View) days.getParent()).findViewById(R.id.viewPager)).setCurrentItem(tab[0]);
            until(() -> tasks.findViewById(tab[1]) != null);
            // The page is the root's parent, so the list and link are looked up in this page only,
            // not in a neighbouring one.
            View page = (View) tasks.findViewById(tab[1]).getParent();
            RecyclerView rows = page.findViewById(tab[2]);
            View more = page.findViewById(tab[3]);
            // The more link must be laid out with a height and inside the window before it is
            // touched.
            until(() -> rows.getChildCount() > 0 && more.getHeight() > 0 && inWindow(more));
            idleFor(500); // the pager settles
            assertTrue(inWindow(more));
            touch(more);
            RenwuDaysStoreListActivity stores = next(tasks, RenwuDaysStoreListActivity.class);
            // 0 would mean the type extra is missing.
            assertEquals(tab[4], stores.getIntent().getIntExtra("type", 0));
            // the list's one 返回 closes it
            View window = stores.getWindow().getDecorView();
            // The window holds exactly one 返回, so the touch below hits the only back control.
            assertEquals(1, java.util.Collections.frequency(texts(window), "返回"));
            touch(withText(window, "返回"));
            assertTrue(stores.isFinishing());
        }
    }

    @Test
    public void aLimitedTimeTaskShowsItsProgressAndItsRewardIsClaimedOnceDone() {
        logIn("13800000001", "123456");
        State.User me = user("13800000001");
        RenwuMainActivity tasks = taskCentre();
        RecyclerView limited = tasks.findViewById(R.id.List);
        // The first row of the limited-time list is the invite task.
        until(() -> withText(laidOut(limited), "邀请2位好友注册即可领取5积分") != null);
        // One of two friends registered gives 50%.
        assertNotNull(withText(laidOut(limited), "50%"));
        tap(laidOut(limited).getChildAt(0).findViewById(R.id.btnGetType));
        RenwuLimitDetailActivity detail = next(tasks, RenwuLimitDetailActivity.class);
        Button reward = detail.findViewById(R.id.btn_get_reward);
        // Unfinished, the reward button reads 未完成 and is disabled.
        until(() -> "未完成".contentEquals(reward.getText()));
        assertFalse(reward.isEnabled());

        // the invited friend is listed under 查看明细, and a tap offers to call the full number
        touch(withText(detail.findViewById(R.id.rcv_progress), "查看明细"));
        RenwuMissionListActivity members = next(detail, RenwuMissionListActivity.class);
        RecyclerView rows = members.findViewById(R.id.rootList);
        until(() -> withText(rows, "小红") != null);
        touch(rowOf(withText(rows, "小红"), R.id.rltTouch));
        // The confirmation must name the friend's full number.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否呼叫13800000002?"));

        // a second friend registers with the invite code
        synchronized (server.state()) {
            // A user added to state with promoteBy set to my promote code counts as the second
            // invited friend.
            State.User friend = new State.User();
            friend.id = server.state().newId();
            friend.phone = "13800000009";
            friend.promoteBy = me.promoteCode;
            server.state().users.add(friend);
        }
        // The task list is not reloaded; only a new detail screen is opened from the same row.
        tap(laidOut(limited).getChildAt(0).findViewById(R.id.btnGetType));
        RenwuLimitDetailActivity done = next(tasks, RenwuLimitDetailActivity.class);
        Button claim = done.findViewById(R.id.btn_get_reward);
        until(() -> "领取奖励".contentEquals(claim.getText()));
        double points;
        synchronized (server.state()) {
            points = me.points;
        }
        tap(claim);
        // After claiming, the button reads 已领取 and is disabled, and exactly 5 points were added.
        until(() -> "已领取".contentEquals(claim.getText()));
        assertFalse(claim.isEnabled());
        synchronized (server.state()) {
            assertEquals(points + 5, me.points, 0.001);
        }
    }

    private static boolean shared(State.User me, State.Store store) {
        return count(me, store, "share") > 0;
    }

    private static int claimed(State.User me, State.Store store) {
        return count(me, store, "prize");
    }

    /**
     * Counts this user's claims for this store of the given kind, "share" or "prize", among those
     * with type 4.
     */
    private static int count(State.User me, State.Store store, String kind) {
        int n = 0;
        synchronized (server.state()) {
            for (State.Claim c : server.state().claims)
                if (c.userId == me.id && c.merchantId == store.id && c.type == 4 && kind.equals(c.kind)) n++;
        }
        return n;
    }
}
