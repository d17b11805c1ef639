/*
 * Drives the app's team, share, scan, about-us and host-switch screens under Robolectric. Each
 * test walks from a freshly built HomeActivity through clicks and the base class's next, waitFor
 * and idleFor helpers to the screen under test. It then compares what the screen shows with the
 * stub server's State. Tests read and edit that State only inside blocks synchronized on it,
 * because the server shares the object. The scan tests put a generated QR picture behind a
 * ContentProvider registered for the MediaStore authority, so the image picker lists it. The host
 * tests change ApiUrls and shared preferences and rerun the application's onCreate to see what a
 * restart reads.
 */
package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.activity.AboutUsActivity;
import com.zalverix.store.activity.AccountSettingActivity;
import com.zalverix.store.activity.AttractListActivity;
import com.zalverix.store.activity.FastRegisterActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.MyTeamActivity;
import com.zalverix.store.adapter.TeamExpandableAdapter;
import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.activity.NewCodeActivity;
import com.zalverix.store.activity.ScanActivity;
import com.zalverix.store.activity.ShareActivity2;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.debug.ModifyHostActivity;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.JsBridge;
import com.zalverix.store.utils.QrCodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My team, share and invite codes, scan, about us and agreements, the host switch. */
public class MoreTest extends AppTest {

    // ---- helpers ----

    private static HomeActivity home() {
        // setup() takes the activity through create, start and resume, so every helper below
        // starts from a fresh, visible home screen.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home, then the Mine tab. */
    private static MineActivity2 openMine() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_mine_page).performClick();
        // next hands back the MineActivity2 that the click on the home screen started, so callers
        // can keep navigating from it.
        return next(home, MineActivity2.class);
    }

    /** Home's share button opens the share page (H5); its buttons go to native screens through the bridge. */
    private static <T extends Activity> T fromSharePage(String route, Class<T> screen) {
        HomeActivity home = home();
        home.findViewById(R.id.iv_share_code).performClick();
        MyH5Activity page = next(home, MyH5Activity.class);
        // The share page's WebView exposes a JsBridge under the name FYNative; calling goNative
        // here plays the part of the page's script.
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("FYNative");
        // The route goes into the JSON path field unescaped; the routes passed here, such as
        // /mine/qrcode, hold no quotes, so the result stays valid JSON.
        bridge.goNative("{\"path\":\"" + route + "\"}");
        return next(page, screen);
    }

    private static void tap(Activity screen, int id) {
        // Running already-queued work before the click makes the view's state current; the second
        // idleFor lets work the click posted run before the caller asserts.
        idleFor(0);
        screen.findViewById(id).performClick();
        idleFor(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static State.User user(String phone) {
        // Even a single read takes the state's lock, as every other access in these tests does.
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text inside a hidden
        // container is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact and depth-first, and the first hit in child order wins; a label that
        // only contains the text does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is searched, and it must still be showing; an earlier dialog
        // with the same button text is ignored.
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        // The text is the failure message, so a missing button reports which label was looked for.
        assertNotNull(text, button);
        button.performClick();
        idleFor(0);
    }

    /** Lays a list out so its rows exist, as the screen would. */
    private static void layOut(View list) {
        // The width is fixed at 480 px and the height is capped at 4000 px, so the list creates
        // row views only for rows that fit within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The list gets its own measured height, so any row beyond the cap has no child view to
        // click or read.
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies row by row with a stride of w, giving the ARGB array that
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // MultiFormatReader throws when it finds no code, which fails the calling test instead of
        // returning an empty text.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The device's picture album: the pictures the test puts there. */
    public static class Album extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider itself; the test sets the
         * file before the provider is registered and the picker queries it.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so the row below must give
            // exactly one value per requested column, in the same order.
            MatrixCursor cursor = new MatrixCursor(columns);
            // With no picture set, the cursor is empty and the album shows nothing.
            if (picture != null) {
                // The date goes in as seconds, not milliseconds: a file modified 5,000 ms after
                // the epoch gives 5.
                cursor.addRow(new Object[]{picture.getPath(), picture.getName(), picture.length(), "image/png", picture.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries; the remaining operations return null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture of a QR code holding the text, in the album. */
    private static void pictureInAlbum(String content) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The PNG goes into the app's own external files directory; its path is what the album row
        // reports.
        File file = new File(app.getExternalFilesDir(null), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the bitmap is decoded
            // again later by the picker and the scan screen.
            QrCodeUtils.createQrCode(app, content, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.picture = file;
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Album, so it
        // lists only the file set just above.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** Home's scan button, then the album button and the first picture there. */
    private static ScanActivity scanFromAlbum() {
        // The camera permission is granted up front so the scan screen's permission check passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HomeActivity home = home();
        home.findViewById(R.id.iv_scan).performClick();
        ScanActivity scan = next(home, ScanActivity.class);
        tap(scan, R.id.btn_gallery);
        // The pick request is read here so that its intent can be paired with the picker's result
        // when that result is fed back below.
        Intent pick = shadowOf(scan).peekNextStartedActivityForResult().intent;
        ImageGridActivity album = next(scan, ImageGridActivity.class);
        // The picker's grid is the first child of its content view.
        GridView grid = (GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        // Without layout the grid has no child views, and getChildAt(1) would be null.
        layOut(grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The picker must finish itself once a picture is chosen; only then are its result code
        // and intent final.
        assertTrue(album.isFinishing());
        // This delivers the picker's result to the scan screen as onActivityResult would, and the
        // idle that follows lets it decode the picture and act on it.
        shadowOf(scan).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        idleFor(0);
        return scan;
    }

    // ---- my team ----

    @Test
    public void myTeamShowsTheSubordinatesTheServerCounts() {
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        tap(mine, R.id.wodebumen);
        MyTeamActivity team = next(mine, MyTeamActivity.class);
        // The two counters fill in separately, so the test waits until both have text before
        // comparing either.
        waitFor(() -> text(team, R.id.rv_recommend_list_num).length() > 0 && text(team, R.id.rv_recommend_team_number).length() > 0);

        assertEquals("我的部门（1）", text(team, R.id.rv_recommend_team_number));
        assertEquals("部门列表（1）", text(team, R.id.rv_recommend_list_num));
        RecyclerView list = team.findViewById(R.id.rv_my_team);
        layOut(list);
        // The list is laid out before reading so its rows exist; the second user's nickname must
        // be among them.
        assertTrue(texts(list).contains(user("13800000002").nickName));
    }

    @Test
    public void aTeamRowReusedForAnotherMemberShowsThatMembersLineAndArrow() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecommendOtherPersonBean team = new com.google.gson.Gson().fromJson(
                "{subordinate:[{count:'2',consumeMoney:'1'},{count:'0',consumeMoney:'1'}]}", RecommendOtherPersonBean.class);
        TeamExpandableAdapter adapter = new TeamExpandableAdapter(screen, new ExpandableListView(screen), team);
        ViewGroup parent = new FrameLayout(screen);
        // Group 1 is bound first and its view is passed as convertView for group 0, so the test
        // checks that binding group 0 restores the line and arrow whatever the earlier bind left.
        View row = adapter.getGroupView(0, false, adapter.getGroupView(1, false, null, parent), parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottom_line).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_arrow_right).getVisibility());
    }

    @Test
    public void investmentStatisticsListTheStoresTheUserBrought() {
        logIn("13800000001", "123456");
        AttractListActivity stats = fromSharePage("/mine/investmentStatistics", AttractListActivity.class);
        waitFor(() -> text(stats, R.id.ivAmount1).length() > 0);
        int brought = 0;
        synchronized (server.state()) {
            // user() locks the same state again inside this block; Java monitors are reentrant, so
            // this does not deadlock.
            for (State.Store s : server.state().stores) if (s.inviterId == user("13800000001").id) brought++;
        }
        // The first amount on screen must equal the number of stores whose inviterId is the
        // logged-in user's id.
        assertEquals(String.valueOf(brought), text(stats, R.id.ivAmount1));
        // brought changes inside the loop, so the lambda below needs this effectively final copy.
        int listed = brought;
        RecyclerView stores = stats.findViewById(R.id.recyclerView);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == listed);
    }

    // ---- share and invite ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrScreenShowsTheInviteCodeAsAQrOfTheRegisterUrl() throws Exception {
        logIn("13800000001", "123456");
        NewCodeActivity codes = fromSharePage("/mine/qrcode", NewCodeActivity.class);
        ViewPager pager = codes.findViewById(R.id.viewPager);
        // The pager's page exists only once its adapter is set and a page holding ivCode has been
        // created; the idle after the wait lets the image be set.
        waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.ivCode) != null);
        idleFor(0);

        State.User me = user("13800000001");
        ImageView code = pager.findViewById(R.id.ivCode);
        String url = decode(((BitmapDrawable) code.getDrawable()).getBitmap());
        // Only the suffix is checked, so the assertion holds whatever host the register URL starts
        // with.
        assertTrue(url, url.endsWith("/register?promote_code=" + me.promoteCode));
        assertEquals(me.nickName, ((TextView) pager.findViewById(R.id.tvNickName)).getText().toString());
        // The user name line masks the phone, keeping its first three and last four digits.
        assertEquals("ID:138****0001", ((TextView) pager.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void sharePosterShowsAndWechatIsNotAvailable() {
        logIn("13800000001", "123456");
        MineActivity2 mine = openMine();
        tap(mine, R.id.iv_setting);
        AccountSettingActivity settings = next(mine, AccountSettingActivity.class);
        // Both storage permissions are granted before the share screen opens, so its permission
        // check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(settings, R.id.rltMyShareUrl);
        ShareActivity2 share = next(settings, ShareActivity2.class);
        ImageView poster = share.findViewById(R.id.iv_poster);
        waitFor(() -> poster.getDrawable() != null);

        // the bar's share icon opens the panel, closed until then
        assertEquals(View.GONE, share.findViewById(R.id.dialog_share).getVisibility());
        tap(share, R.id.iv_action1);
        assertEquals(View.VISIBLE, share.findViewById(R.id.dialog_share).getVisibility());
        RecyclerView platforms = share.findViewById(R.id.rv_share_platform);
        layOut(platforms);
        // The panel is laid out first, so the platform rows exist for find to search.
        View wechat = find(platforms, "微信好友");
        while (wechat.getParent() != platforms) wechat = (View) wechat.getParent();
        // The climb stops at the RecyclerView's direct child, the whole row, and the click goes to
        // that row rather than to its label.
        wechat.performClick();
        idleFor(0);
        // No sharing app is available under the test, so the latest toast must be the failure
        // text.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    // ---- scan ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAnInvitePictureFillsTheRecommenderOfRegistration() throws Exception {
        State.User inviter = user("13800000002");
        // The picture holds the same register URL form that the QR screen test decodes, with the
        // second user's promote code.
        pictureInAlbum(HostApp.host + "/register?promote_code=" + inviter.promoteCode);
        ScanActivity scan = scanFromAlbum();

        FastRegisterActivity register = next(scan, FastRegisterActivity.class);
        // The scan screen hands the decoded promote code to the register screen as the promoteCode
        // extra.
        assertEquals(inviter.promoteCode, register.getIntent().getStringExtra("promoteCode"));
        EditText recommender = register.findViewById(R.id.ed_recommender);
        // The recommender field fills in after the register screen looks the code up on the
        // server; the inviter's phone must appear there.
        waitFor(() -> recommender.getText().length() > 0);
        assertEquals("13800000002", recommender.getText().toString());
        waitFor(() -> register.findViewById(R.id.lltInfo).getVisibility() == View.VISIBLE);

        ((EditText) register.findViewById(R.id.ed_phone)).setText("13900000021");
        tap(register, R.id.tv_get_code);
        // The test waits until the server has recorded an SMS code for the new phone, then reads
        // that code under the lock to type it in.
        waitFor(() -> {
            synchronized (server.state()) {
                return server.state().smsCodes.containsKey("13900000021");
            }
        });
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get("13900000021");
        }
        ((EditText) register.findViewById(R.id.ed_code)).setText(code);
        // The agreement checkbox is ticked before confirming, otherwise registration is not sent.
        tap(register, R.id.cb_regiter_deal);
        tap(register, R.id.tv_login_click_confirm);
        waitFor(register::isFinishing);
        assertTrue(LoginManager.isLoggedIn());
        // The server must store the inviter's code as the new user's promoteBy, linking the two
        // accounts.
        assertEquals(inviter.promoteCode, user("13900000021").promoteBy);
        // the new phone's own look-up while it was typed does not read as a missing recommender
        assertFalse(ShadowToast.showedToast("推荐人不存在"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserWithARecommenderCannotBindAnotherByScanning() throws Exception {
        logIn("13800000002", "123456");
        // The second user already has a recommender, A1B2C3, as the last assertion shows, so this
        // scan must be refused.
        pictureInAlbum(HostApp.host + "/register?promote_code=C3D4E5");
        ScanActivity scan = scanFromAlbum();
        waitFor(scan::isFinishing);
        assertEquals("已有推荐人，扫描无效", ShadowToast.getTextOfLatestToast());
        // The refusal must leave the server's record of the user's recommender unchanged.
        synchronized (server.state()) {
            assertEquals("A1B2C3", user("13800000002").promoteBy);
        }
    }

    // ---- about us ----

    @Test
    public void aboutUsOpensTheServiceAgreementFromTheServer() {
        logIn("13800000001", "123456");
        AboutUsActivity about = fromSharePage("/mine/aboutUs", AboutUsActivity.class);
        assertEquals("v2.0.4", text(about, R.id.tv_version));
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The back label must appear exactly once in the window, so a second title bar would fail
        // this check.
        assertEquals(1, java.util.Collections.frequency(texts(about.getWindow().getDecorView()), "返回"));
        tap(about, R.id.rl_aboutmine_service);
        TitleBrowseActivity page = next(about, TitleBrowseActivity.class);
        assertEquals("服务协议", text(page, R.id.tv_h5_title));
        // The service agreement page loads the help text of type 2 from the same host the app
        // talks to.
        assertEquals(HostApp.host + "/h5/help?type=2", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aHelpTextTheServerLacksIsReportedNotOpened() {
        synchronized (server.state()) {
            // With help entry 15 removed, the response row's request returns no content.
            server.state().help.remove("15");
        }
        logIn("13800000001", "123456");
        AboutUsActivity about = fromSharePage("/mine/aboutUs", AboutUsActivity.class);
        tap(about, R.id.rl_aboutmine_response);
        waitFor(() -> "暂无内容".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A missing text produces a toast and no started screen, so nothing is waiting in the
        // start queue.
        assertTrue(shadowOf(about).peekNextStartedActivity() == null);
        touch(about.findViewById(R.id.rl_aboutmine_back));
        assertTrue(about.isFinishing());
    }

    // ---- host switch ----

    /** The app as it starts again: no host setting written by the test host, only what the app saved. */
    private static void restartApp() {
        // Clearing HostApp.host makes the application's onCreate read only what the app itself
        // saved, as it would on a real restart.
        String host = HostApp.host;
        HostApp.host = null;
        try {
            ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            // The test host is restored in finally, so later tests reach the stub server even if
            // onCreate throws.
            HostApp.host = host;
        }
    }

    private static ModifyHostActivity typeHost(String typed) {
        HomeActivity home = home();
        // The debug label on the home screen opens the host screen.
        tap(home, R.id.tv_debug_view);
        ModifyHostActivity debug = next(home, ModifyHostActivity.class);
        ((EditText) debug.findViewById(R.id.rv_host_common)).setText(typed);
        tap(debug, R.id.rv_host_btn);
        // The confirm text is read from the app's resources, so the dialog button matches in any
        // language the app has.
        clickInDialog(debug.getString(R.string.text_confirm));
        Intent restart = shadowOf(debug).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Saving a host restarts HomeActivity with the EXIT_TAG value in its exitTag extra; -1 is
        // only the default when the extra is missing.
        assertEquals(HomeActivity.EXIT_TAG, restart.getIntExtra("exitTag", -1));
        return debug;
    }

    @Test
    public void aTypedHostIsWhereTheRestartedAppSendsItsRequests() {
        // A second stub server on port 8090 answers the typed host, which is saved with :8090
        // appended, as the last test shows.
        StubServer other = StubServer.start(8090);
        try {
            logIn("13800000001", "123456");
            typeHost("http://127.0.0.1");
            // Switching the host logs the user out.
            assertFalse(LoginManager.isLoggedIn());

            restartApp();
            assertEquals(ApiUrls.HOST_TYPE_CUSTOM, ApiUrls.hostType);
            // After the restart, the custom host type is chosen and resolves to the typed host
            // with the port appended.
            assertEquals("http://127.0.0.1:8090", ApiUrls.resolveHost());
            int before;
            synchronized (server.state()) {
                // The main server's token count is taken after the restart, so only the coming
                // login is compared.
                before = server.state().tokens.size();
            }
            logIn("13800000002", "123456");
            synchronized (other.state()) {
                // The login after the restart creates its single token on the other server, and
                // the main server gains none.
                assertEquals(1, other.state().tokens.size());
            }
            synchronized (server.state()) {
                assertEquals(before, server.state().tokens.size());
            }
        } finally {
            other.stop();
        }
    }

    @Test
    public void aTypedHostConfirmedAfterARowWasDismissedIsTheOneSaved() {
        HomeActivity home = home();
        tap(home, R.id.tv_debug_view);
        ModifyHostActivity debug = next(home, ModifyHostActivity.class);
        RecyclerView rows = debug.findViewById(R.id.rv_host_list);
        // More than one row is needed, because the test clicks the second.
        waitFor(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        idleFor(0);
        // Clicking a row opens a confirmation dialog; cancelling it must leave nothing pending
        // from that row.
        ShadowDialog.getLatestDialog().cancel();
        idleFor(0);
        ((EditText) debug.findViewById(R.id.rv_host_common)).setText("http://127.0.0.1");
        tap(debug, R.id.rv_host_btn);
        clickInDialog(debug.getString(R.string.text_confirm));
        assertEquals(ApiUrls.HOST_TYPE_CUSTOM, ApiUrls.hostType);
        // The saved type is read from the preferences file named by the empty string, under the
        // hostUrlType key, with -1 when absent.
        assertEquals(ApiUrls.HOST_TYPE_CUSTOM, RuntimeEnvironment.getApplication()
                .getSharedPreferences("", Context.MODE_PRIVATE).getInt("hostUrlType", -1));
    }

    @Test
    public void aHostShorterThanTheAppAcceptsGivesWayToTheReleaseHost() {
        typeHost("http://a");
        assertEquals("http://a:8090", RuntimeEnvironment.getApplication()
                .getSharedPreferences("", Context.MODE_PRIVATE).getString("hostUrlCommon", null));
        restartApp();
        // On restart the saved short host is not used, and resolveHost falls back to the release
        // host.
        assertEquals(ApiUrls.releaseHost, ApiUrls.resolveHost());
    }
}
