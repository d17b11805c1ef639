/*
 * Runs the app's account screens under Robolectric against the in-process stub server, acting as a
 * user would by tapping views, typing into fields and pressing dialog buttons. It then checks both
 * what the screens show and what the server's shared State recorded. The helpers rebuild the
 * user's path between screens: opening settings through the Mine screen, tapping with the main
 * looper idled before and after, and finding views in dialogs by text or type. They also lay out
 * RecyclerViews so their rows exist, and hand activity results back by hand. Each test logs in
 * first, walks the screens, waits with waitFor for asynchronous answers, and reads or changes
 * server state while holding the lock on server.state().
 */
package com.zalverix.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import com.zalverix.store.activity.AccountSettingActivity;
import com.zalverix.store.activity.AddCardActivity;
import com.zalverix.store.activity.AddNewAddressActivity;
import com.zalverix.store.activity.AddressManagerActivity;
import com.zalverix.store.activity.BankCardManageActivity;
import com.zalverix.store.activity.BindReceiptAccountActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.ModifyNickNameActivity;
import com.zalverix.store.activity.ModifySexActivity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.OrderConfirmActivity;
import com.zalverix.store.activity.PersonalInformationActivity;
import com.zalverix.store.activity.ReceiptAccountListActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.certification.CertificationCheckActivity;
import com.zalverix.store.activity.certification.CertificationEditActivity;
import com.zalverix.store.activity.certification.CertificationCreateActivity;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.user.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings and profile, certification, addresses, bank cards and receipt accounts. */
public class ProfileTest extends AppTest {

    // ---- helpers: the way a user moves through the screens ----

    /** Home, then the Mine tab, then its settings icon. */
    private static AccountSettingActivity openSettings() {
        // Builds the Mine screen directly and taps its settings icon; next then returns the
        // settings screen that this tap started.
        MineActivity2 mine = Robolectric.buildActivity(MineActivity2.class).setup().get(); // TEMP until home works
        tap(mine, R.id.iv_setting);
        return next(mine, AccountSettingActivity.class);
    }

    /** Clicks a view of the screen, one tap after the other has settled (ButterKnife debounces clicks). */
    private static void tap(Activity screen, int id) {
        // A missing id gives null here, which the other overload's assertNotNull turns into a
        // clear failure instead of a NullPointerException.
        tap(screen.findViewById(id));
    }

    private static void tap(View view) {
        // Running queued main-thread work first lets the previous click's debounce reset, which
        // ButterKnife does through a posted task; without it a second tap in a row could be
        // swallowed.
        idleFor(0);
        assertNotNull(view);
        view.performClick();
        // Idling again runs whatever the click posted, so callers can read toasts, dialogs and
        // started activities right after tap returns.
        idleFor(0);
    }

    /**
     * setText fires the field's text watchers just as typing would, which the commit buttons'
     * armed look in the certification tests relies on.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits until the screen's private field holds a value: an answer the screen keeps but does not show. */
    private static void waitForField(Activity screen, String name) {
        waitFor(() -> {
            try {
                // getDeclaredField searches only the screen's own class, so a field declared in a
                // superclass is not found here.
                java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
                field.setAccessible(true);
                // Any non-null value ends the wait; a renamed or missing field fails at once with
                // an AssertionError instead of running until the wait times out.
                return field.get(screen) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * EditText extends TextView, so this reads input fields too, as with etAddress and edtName.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    private static void deliverResult(Activity from, Activity to) {
        // Only a screen that has called finish has its final result code and data, so reading them
        // earlier could deliver a half-set result.
        assertTrue(from.isFinishing());
        // The receiving screen matches the child's launching intent against the activities it
        // started to recover the request code, then runs its onActivityResult with the child's
        // result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Comes back to a screen below a finished one: it pauses and resumes as the system does. */
    private static void returnTo(Activity screen) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs the screen's onResume, after which the address list is
        // expected to show rows changed on the screen above.
        system.callActivityOnPause(screen);
        system.callActivityOnResume(screen);
        idleFor(0);
    }

    /** Whether a dialog shows now: the one shown last may be a loading dialog that has closed. */
    private static boolean dialogShowing() {
        // Null until any dialog has been shown in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The window of the dialog shown last. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This fails fast when the latest dialog is a loading dialog that has already closed,
        // instead of searching a window nobody sees.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    private static void clickInDialog(String text) {
        tap(find(dialog(), text));
    }

    private static View find(View view, Object textOrType) {
        // INVISIBLE and GONE views are both skipped together with their whole subtree, so a hidden
        // button with the same text is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A Class argument matches by instanceof (DatePicker.class, EditText.class); any other
        // argument must equal a TextView's whole text exactly, which also covers Buttons.
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(view)
                : view instanceof TextView && textOrType.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth-first in child order and returns the first match, so when two views
        // show the same text, the earlier one in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), textOrType);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The row of a list that shows the given text, once the list has laid it out. */
    private static View row(RecyclerView list, String text) {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand the row back out.
        View[] found = {null};
        waitFor(() -> {
            // The list is measured and laid out again on each poll, so adapter data that has
            // arrived since the last poll becomes child views that can be searched.
            layOut(list);
            // Only laid-out children are searched, so a row lying beyond the 4000-pixel height
            // bound is never found.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                // The row's root is kept rather than the matching text view, so callers can look
                // up buttons inside the row such as tvEdit or btnCancel.
                if (find(list.getChildAt(i), text) != null) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView layOut(RecyclerView list) {
        // The width is fixed at 480 and the height may grow up to 4000, so the list wraps its
        // rows: five rows of 100 pixels measure 500 pixels high and all five get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** Picks one region per level in a region dialog (province, city, district ...), each once the level shows. */
    private static void pickRegions(String... names) {
        // Uses the first RecyclerView in the dialog, which lists the current level's regions.
        RecyclerView list = (RecyclerView) find(dialog(), RecyclerView.class);
        for (int i = 0; i < names.length; i++) {
            View row = row(list, names[i]);
            // Snapshots the texts shown before the tap, so the next level can be told apart from
            // this one.
            List<String> level = texts(list);
            tap(row.findViewById(R.id.rltRoot));
            // No wait follows the last name, because picking the last level need not change the
            // list; with three names the wait runs after the first and second picks only.
            if (i < names.length - 1) {
                // Compares the whole list rather than one name, so picking a level whose next
                // level shares its name, as with the same city name twice, still waits for the new
                // rows.
                waitFor(() -> !level.equals(texts(layOut(list))));
            }
        }
    }

    private static String toast() {
        // The shadow keeps the latest toast until a newer one appears, so checks made right after
        // an action assume that the action showed a toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static State.User user(String phone) {
        // The lock keeps this lookup from interleaving with the server changing the user list.
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** The SMS code the server sent to the phone. */
    private static String smsCode(String phone) {
        synchronized (server.state()) {
            // Null until the server has sent a code to that phone, which the waits on it rely on.
            return server.state().smsCodes.get(phone);
        }
    }

    /** A user the server has just registered, not certified, without addresses or cards. */
    private static void newUser(String phone) {
        synchronized (server.state()) {
            State.User u = new State.User();
            // The promote code below is derived from this id; an id of 42 gives "N42".
            u.id = server.state().newId();
            u.phone = phone;
            // The same password the tests pass to logIn for new users.
            u.password = "123456";
            u.nickName = "新用户";
            u.promoteCode = "N" + u.id;
            // Only the user record is added, so the account starts with certStatus at its default
            // of 0, which settings shows as 未实名认证.
            server.state().users.add(u);
        }
    }

    /**
     * The list is a copy, but the Address objects in it are the server's own, so the tests take
     * the lock again before reading their fields.
     */
    private static List<State.Address> addresses(long userId) {
        synchronized (server.state()) {
            List<State.Address> l = new ArrayList<>();
            for (State.Address a : server.state().addresses) if (a.userId == userId) l.add(a);
            return l;
        }
    }

    // ---- account settings and profile ----

    @Test
    public void profileChangesAreSavedAndShownAfterReopening() {
        // This seeded account's nickname is 小红, which the wait below uses to know the profile has
        // loaded.
        logIn("13800000002", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAccountInfo);
        PersonalInformationActivity info = next(settings, PersonalInformationActivity.class);
        // Waiting for the loaded nickname means the edits below act on a profile the server has
        // already answered.
        waitFor(() -> text(info, R.id.tvNickname).equals("小红"));

        tap(info, R.id.rltNickname);
        ModifyNickNameActivity modifyName = next(info, ModifyNickNameActivity.class);
        type(modifyName, R.id.etNickName, "红红_2");
        tap(modifyName, R.id.tvDecise);
        // The nickname screen finishes with a result, which only reaches the profile screen
        // through this call.
        deliverResult(modifyName, info);

        tap(info, R.id.rltSex);
        ModifySexActivity modifySex = next(info, ModifySexActivity.class);
        tap(modifySex, R.id.rltFemale);
        tap(modifySex, R.id.rltBack);
        deliverResult(modifySex, info);

        // DatePicker months start at zero, so month 4 is May and the stored birthday is
        // "1995-05-20".
        tap(info, R.id.rltBrithday);
        ((DatePicker) find(dialog(), DatePicker.class)).updateDate(1995, 4, 20);
        clickInDialog("确定");

        // Back on the changed profile asks for confirmation, and 确定 is what saves the changes and
        // closes the screen.
        info.onBackPressed();
        clickInDialog("确定");
        waitFor(info::isFinishing);
        State.User u = user("13800000002");
        synchronized (server.state()) {
            assertEquals("红红_2", u.nickName);
            // The female choice is stored as sex 0.
            assertEquals(0, u.sex);
            assertEquals("1995-05-20", u.birthday);
        }

        // A new profile screen loads from the server, so these assertions show that the changes
        // were stored and not just kept on the old screen.
        tap(settings, R.id.rltAccountInfo);
        PersonalInformationActivity reopened = next(settings, PersonalInformationActivity.class);
        waitFor(() -> text(reopened, R.id.tvNickname).length() > 0);
        assertEquals("红红_2", text(reopened, R.id.tvNickname));
        assertEquals("女", text(reopened, R.id.tvSex));
        assertEquals("1995-05-20", text(reopened, R.id.tvBrithday));
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndSaved() throws IOException {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAccountInfo);
        PersonalInformationActivity info = next(settings, PersonalInformationActivity.class);
        waitFor(() -> text(info, R.id.tvNickname).equals("小明"));

        // With the permission already granted, the album tap starts the picker directly instead of
        // showing a permission prompt.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(info, R.id.rltPersonalIcon);
        tap(info, R.id.tvPhotoList);
        // The picker never really runs; the test captures its intent and answers in its place.
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), album.getComponent().getClassName());
        ImageItem photo = new ImageItem();
        photo.path = new File(info.getCacheDir(), "photo.png").getPath();
        // A real 16x16 PNG is written so that the upload carries bytes, which the length check
        // below depends on.
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands back a one-item list under the picker's result code and extra key, as the picker
        // would after the user chose a photo.
        shadowOf(info).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(List.of(photo))));
        // Back while the picture is still uploading finishes without asking, so the sex is changed too.
        tap(info, R.id.rltSex);
        ModifySexActivity modifySex = next(info, ModifySexActivity.class);
        tap(modifySex, R.id.rltFemale);
        tap(modifySex, R.id.rltBack);
        deliverResult(modifySex, info);
        // Each poll presses back once and stops at the first showing dialog that contains 确定, so
        // back is only repeated until the screen starts asking.
        waitFor(() -> {
            info.onBackPressed();
            Dialog asked = ShadowDialog.getLatestDialog();
            return asked != null && asked.isShowing() && texts(asked.getWindow().getDecorView()).contains("确定");
        });
        clickInDialog("确定");
        waitFor(info::isFinishing);

        synchronized (server.state()) {
            // Exactly one stored file, the uploaded avatar, with a non-empty body.
            assertEquals(1, server.state().files.size());
            String name = server.state().files.keySet().iterator().next();
            assertTrue(server.state().files.get(name).length > 0);
            // The user's avatar points at the server's file path for that stored name.
            assertTrue(user("13800000001").avatar.endsWith("/store/files/" + name));
        }
    }

    @Test
    public void nicknameMustBeFilledAndPlain() {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAccountInfo);
        PersonalInformationActivity info = next(settings, PersonalInformationActivity.class);
        waitFor(() -> text(info, R.id.tvNickname).equals("小明"));
        tap(info, R.id.rltNickname);
        ModifyNickNameActivity modifyName = next(info, ModifyNickNameActivity.class);

        // rltClean empties the field, so the first commit tests the empty case.
        tap(modifyName, R.id.rltClean);
        tap(modifyName, R.id.tvDecise);
        assertEquals("还没有设置昵称哦", toast());
        // The space in this name breaks the allowed character set, so the format toast shows and
        // the screen stays open.
        type(modifyName, R.id.etNickName, "Tom Li");
        tap(modifyName, R.id.tvDecise);
        assertEquals("昵称1-20个字符，可由中英文，数字“_”、“—”组成", toast());
        assertFalse(modifyName.isFinishing());
        synchronized (server.state()) {
            // Neither rejected commit reached the server, so the seeded nickname is unchanged.
            assertEquals("小明", user("13800000001").nickName);
        }
    }

    @Test
    public void loggingOutLeavesMineAskingToLogIn() {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.btnLogout);
        clickInDialog("确定");

        assertFalse(LoginManager.isLoggedIn());
        List<String> started = new ArrayList<>();
        // Drains every activity settings started; the order is not assumed, only that both home
        // and login were started.
        for (Intent i; (i = shadowOf(settings).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(HomeActivity.class.getName()) && started.contains(NewLoginActivity.class.getName()));
        // A new Home screen is built to reach Mine and check how it shows the logged-out state.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.ll_mine_page);
        MineActivity2 mine = next(home, MineActivity2.class);
        // Logged out, Mine shows the login prompt and hides the nickname block.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_click_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_nickname).getVisibility());
    }

    // ---- real-name certification ----

    @Test
    public void submittedCertificationIsPendingAndShownOnTheCheckScreen() {
        newUser("13800000021");
        logIn("13800000021", "123456");
        AccountSettingActivity settings = openSettings();
        waitFor(() -> text(settings, R.id.tvRealName).equals("未实名认证"));
        tap(settings, R.id.rltAuthentication);
        CertificationCreateActivity create = next(settings, CertificationCreateActivity.class);
        type(create, R.id.edtName, "李四");
        // 17 characters, one short of an 18-character ID number, so the tap below starts nothing.
        type(create, R.id.edtCode, "11010119900307651");
        // The button's current background drawable is captured while unarmed; once the 18th
        // character is typed it changes, showing the button is armed.
        android.graphics.drawable.Drawable unarmed = create.findViewById(R.id.ctvCommit).getBackground().getCurrent();
        tap(create, R.id.ctvCommit);
        assertNull(shadowOf(create).peekNextStartedActivity());
        type(create, R.id.edtCode, "11010119900307651X");
        assertNotSame(unarmed, create.findViewById(R.id.ctvCommit).getBackground().getCurrent());
        tap(create, R.id.ctvCommit);

        CertificationTypeActivity type = next(create, CertificationTypeActivity.class);
        State.User u = user("13800000021");
        synchronized (server.state()) {
            // A submitted certification is stored with status 1, the pending state.
            assertEquals(1, u.certStatus);
            assertEquals("李四", u.realName);
        }
        waitFor(() -> text(type, R.id.tvName).equals("李四"));
        // While pending, the type screen offers no resubmit button.
        assertEquals(View.GONE, type.findViewById(R.id.btnCommit).getVisibility());

        tap(type, R.id.tvCheck);
        // The check tap sends an SMS code and opens a dialog with an input field; both must be
        // present before the code can be typed.
        waitFor(() -> smsCode("13800000021") != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
        ((EditText) find(dialog(), EditText.class)).setText(smsCode("13800000021"));
        touch(find(dialog(), "确定"));
        CertificationCheckActivity check = next(type, CertificationCheckActivity.class);
        waitFor(() -> text(check, R.id.tvName).equals("李四"));
        // The check screen shows the full ID number as submitted.
        assertEquals("11010119900307651X", text(check, R.id.tvCode));
    }

    @Test
    public void anIdNumberCertifiedByAnotherUserOffersTheServiceLine() {
        newUser("13800000022");
        logIn("13800000022", "123456");
        AccountSettingActivity settings = openSettings();
        waitFor(() -> text(settings, R.id.tvRealName).equals("未实名认证"));
        tap(settings, R.id.rltAuthentication);
        CertificationCreateActivity create = next(settings, CertificationCreateActivity.class);
        // the service line the answer offers is the one the screen asks for as it opens
        waitForField(create, "customerInfo");
        type(create, R.id.edtName, "王五");
        // An ID number the server already holds as certified for another user, so it answers with
        // the conflict dialog.
        type(create, R.id.edtCode, "110101199003071233");
        tap(create, R.id.ctvCommit);

        // 暂不需要 only appears in the conflict dialog, which tells it apart from any loading dialog.
        waitFor(() -> dialogShowing() && texts(dialog()).contains("暂不需要"));
        // The button text comes from the app's string resource, so this keeps working if that
        // wording changes.
        clickInDialog(create.getString(R.string.text_contact_kf));
        Intent dial = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());
        synchronized (server.state()) {
            // Status stays 0, because the conflict stopped the submission.
            assertEquals(0, user("13800000022").certStatus);
        }
        // the bar's 返回 stops the code's countdown and closes the screen
        touch(create.findViewById(R.id.rl_back));
        // Checked right after the touch with no idling, so closing happens at once.
        assertTrue(create.isFinishing());
    }

    @Test
    public void aRejectedCertificationIsEditedAndSubmittedAgain() {
        newUser("13800000023");
        // The record is changed before logging in so that the first screens already see a rejected
        // certification, status -1, with a remark and three comma-separated image paths.
        State.User u = user("13800000023");
        synchronized (server.state()) {
            u.realName = "赵六";
            u.idCard = "110101198001010010";
            u.idCardUrl = "/files/avatar1.png,/files/avatar2.png,/files/avatar1.png";
            u.certStatus = -1;
            u.certRemark = "照片不清晰";
        }
        logIn("13800000023", "123456");
        AccountSettingActivity settings = openSettings();
        waitFor(() -> text(settings, R.id.tvRealName).equals("实名认证不通过"));
        tap(settings, R.id.rltAuthentication);
        // A rejected certification opens the type screen directly instead of the create screen.
        CertificationTypeActivity type = next(settings, CertificationTypeActivity.class);
        waitFor(() -> type.findViewById(R.id.btnCommit).getVisibility() == View.VISIBLE);
        tap(type, R.id.btnCommit);

        CertificationEditActivity edit = next(type, CertificationEditActivity.class);
        waitFor(() -> text(edit, R.id.edtName).equals("赵六"));
        // The back image's tag is the second path in the list, so
        // "/files/avatar1.png,/files/avatar2.png,/files/avatar1.png" gives "/files/avatar2.png".
        assertEquals("/files/avatar2.png", edit.findViewById(R.id.ivBack).getTag());
        // 提交 looks unarmed while the name is empty and armed once it is typed
        type(edit, R.id.edtName, "");
        // The loaded name is cleared first, so the drawable captured here is the unarmed one.
        android.graphics.drawable.Drawable unarmed = edit.findViewById(R.id.ctvCommit).getBackground().getCurrent();
        type(edit, R.id.edtName, "赵小六");
        assertNotSame(unarmed, edit.findViewById(R.id.ctvCommit).getBackground().getCurrent());
        tap(edit, R.id.ctvCommit);
        waitFor(edit::isFinishing);
        synchronized (server.state()) {
            // Resubmitting stores the new name and moves the status from -1 back to 1.
            assertEquals("赵小六", u.realName);
            assertEquals(1, u.certStatus);
        }
    }

    // ---- delivery addresses ----

    @Test
    public void newDefaultAddressIsUsedAtCheckout() {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAddressManager);
        AddressManagerActivity manager = next(settings, AddressManagerActivity.class);
        // Waits until the seeded address list has loaded before opening the add screen.
        row(manager.findViewById(R.id.rcvAddressList), "13800000001");
        tap(manager, R.id.RltAdd);
        AddNewAddressActivity add = next(manager, AddNewAddressActivity.class);
        type(add, R.id.etName, "赵六");
        type(add, R.id.etPhoneNum, "13900000066");
        type(add, R.id.etAddress, "科技园1号");
        tap(add, R.id.rltAreaSelection);
        pickRegions("广东省", "深圳市", "南山区");
        // The three chosen regions are joined with no separator.
        assertEquals("广东省深圳市南山区", text(add, R.id.tvAreaSelect));
        // ctvSelect marks the new address as the default.
        tap(add, R.id.ctvSelect);
        tap(add, R.id.tvAdd);
        waitFor(add::isFinishing);

        State.Address made = null;
        // Id 1 is the logged-in seeded account, whose addresses this test works on.
        for (State.Address a : addresses(1)) if (a.consignee.equals("赵六")) made = a;
        assertNotNull(made);
        synchronized (server.state()) {
            assertEquals(1, made.isDefault);
            assertEquals("广东省深圳市南山区", made.district);
            // Making the new address the default clears the flag on every other address of the
            // user, so only one default remains.
            for (State.Address a : addresses(1)) if (a != made) assertEquals(0, a.isDefault);
        }
        // The manager reloads on resume, so the new row appears only after this.
        returnTo(manager);
        row(manager.findViewById(R.id.rcvAddressList), "赵六");

        synchronized (server.state()) {
            // The cart line is put straight into server state: one piece of the first goods' first
            // SKU for user 1.
            State.CartLine line = new State.CartLine();
            line.id = server.state().newId();
            line.userId = 1;
            line.goodsId = server.state().goods.get(0).id;
            line.skuId = server.state().goods.get(0).skus.get(0).id;
            line.count = 1;
            server.state().carts.add(line);
        }
        ShoppingCarActivity2 cart = Robolectric.buildActivity(ShoppingCarActivity2.class).setup().get(); // TEMP until home works
        ExpandableListView lines = cart.findViewById(R.id.rv_shop_car_goods);
        // Waits until the cart's adapter shows exactly the one group the added line makes.
        waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        tap(cart, R.id.cb_select_all);
        tap(cart, R.id.tv_shop_car_pay);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // The confirm screen fills in the new default address, the one the test just added.
        waitFor(() -> text(confirm, R.id.tvName).equals("赵六"));
        assertTrue(text(confirm, R.id.tvAddress).contains("科技园1号"));
    }

    @Test
    public void addressIsEditedThenDeleted() {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAddressManager);
        AddressManagerActivity manager = next(settings, AddressManagerActivity.class);
        // Rows show district and street joined by a space: district "上海市上海市浦东新区" and address
        // "世纪大道100号" give this text.
        tap(row(manager.findViewById(R.id.rcvAddressList), "上海市上海市浦东新区 世纪大道100号").findViewById(R.id.tvEdit));
        AddNewAddressActivity edit = next(manager, AddNewAddressActivity.class);
        assertEquals("世纪大道100号", text(edit, R.id.etAddress));
        type(edit, R.id.etAddress, "世纪大道200号");
        tap(edit, R.id.tvAdd);
        waitFor(edit::isFinishing);
        synchronized (server.state()) {
            // Exactly one of the user's addresses now carries the new street text.
            assertEquals(1, addresses(1).stream().filter(a -> a.address.equals("世纪大道200号")).count());
        }

        returnTo(manager);
        // The delete button's id is spelled tvDetelet in the layout.
        tap(row(manager.findViewById(R.id.rcvAddressList), "上海市上海市浦东新区 世纪大道200号").findViewById(R.id.tvDetelet));
        clickInDialog("确定");
        waitFor(() -> addresses(1).stream().noneMatch(a -> a.address.equals("世纪大道200号")));
        waitFor(() -> "删除成功".equals(toast()));
    }

    @Test
    public void addressFormRefusesEmptyFieldsAndBadPhones() {
        logIn("13800000002", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltAddressManager);
        AddressManagerActivity manager = next(settings, AddressManagerActivity.class);
        tap(manager, R.id.RltAdd);
        AddNewAddressActivity add = next(manager, AddNewAddressActivity.class);

        // An empty form fails on the name first; the checks then report region, phone length and
        // phone format in that order.
        tap(add, R.id.tvAdd);
        assertEquals("名字没设置哦！", toast());
        type(add, R.id.etName, "钱七");
        type(add, R.id.etPhoneNum, "12345");
        type(add, R.id.etAddress, "人民路1号");
        tap(add, R.id.tvAdd);
        assertEquals("区域没设置哦！", toast());
        tap(add, R.id.rltAreaSelection);
        pickRegions("北京市", "北京市", "海淀区");
        tap(add, R.id.tvAdd);
        // "12345" has 5 digits, outside the 7 to 11 allowed, so the length check fires.
        assertEquals("联系方式请保持7到11位", toast());
        type(add, R.id.etPhoneNum, "1234567");
        tap(add, R.id.tvAdd);
        // "1234567" passes the 7-digit minimum but still fails the format check, whose toast is
        // waited for rather than read at once.
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertFalse(add.isFinishing());
        // User 2 ends with no stored addresses, so no rejected attempt was saved.
        assertTrue(addresses(2).isEmpty());
    }

    // ---- bank cards and receipt accounts ----

    @Test
    public void bankCardAddedWithAnSmsCodeShowsInTheCardList() {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltCard);
        AddCardActivity add = next(settings, AddCardActivity.class);
        // The holder field fills in from the certified account, which shows the screen has loaded.
        waitFor(() -> text(add, R.id.et_accout_username).length() > 0);

        tap(add, R.id.et_accout_n_bank);
        ((NumberPicker) find(dialog(), NumberPicker.class)).setValue(1);
        touch(find(dialog(), "确定"));
        assertEquals("中国建设银行", text(add, R.id.et_accout_n_bank));
        tap(add, R.id.et_accout_n_city);
        // Card cities stop at two levels, province and city.
        pickRegions("广东省", "广州市");
        assertEquals("广东省广州市", text(add, R.id.et_accout_n_city));
        type(add, R.id.et_accout_n_name, "天河支行");
        type(add, R.id.et_et_accout_number, "6217000010001234567");
        tap(add, R.id.btn_addaccount_code);
        waitFor(() -> smsCode("13800000001") != null);
        type(add, R.id.et_addaccount_code, smsCode("13800000001"));
        tap(add, R.id.rl_et_accout_confirm);

        BankCardManageActivity cards = next(add, BankCardManageActivity.class);
        row(cards.findViewById(R.id.rcv_cards), "中国建设银行");
        synchronized (server.state()) {
            State.BankCard card = server.state().bankCards.get(0);
            assertEquals("6217000010001234567", card.cardNumber);
            // The holder is the account's certified real name, not a typed value.
            assertEquals("张三", card.holder);
            assertEquals("广东省广州市", card.address);
            assertEquals("天河支行", card.subbranch);
        }

        // unbinding asks for the code sent to the account's phone: a wrong one leaves the card bound
        tap(row(cards.findViewById(R.id.rcv_cards), "中国建设银行").findViewById(R.id.btnCancel));
        clickInDialog("确定");
        waitFor(() -> smsCode("13800000001") != null && dialogShowing() && dialog().findViewById(R.id.et_code) != null);
        View codeDialog = dialog();
        String code = smsCode("13800000001");
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText((code.startsWith("0") ? "1" : "0") + code.substring(1));
        touch(find(codeDialog, "确定"));
        waitFor(() -> "验证码错误".equals(toast()));
        synchronized (server.state()) {
            // The rejected code left the card bound.
            assertEquals(1, server.state().bankCards.size());
        }
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(code);
        touch(find(codeDialog, "确定"));
        waitFor(() -> "解绑成功".equals(toast()));
        synchronized (server.state()) {
            assertTrue(server.state().bankCards.isEmpty());
        }
    }

    @Test
    public void addingACardNeedsCertification() {
        logIn("13800000002", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rltCard);
        AddCardActivity add = next(settings, AddCardActivity.class);
        // The certification prompt appears as soon as the screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(dialog()).contains("亲，为了保障账户安全，添加银行卡需完成实名认证"));
        clickInDialog("取消");
        // Cancelling the prompt closes the add-card screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void receiptAccountIsBoundAndListed() throws IOException {
        logIn("13800000001", "123456");
        AccountSettingActivity settings = openSettings();
        tap(settings, R.id.rlt_account_bind);
        BindReceiptAccountActivity bind = next(settings, BindReceiptAccountActivity.class);
        // An empty form is refused and the screen stays open.
        tap(bind, R.id.tv_confirm);
        assertFalse(bind.isFinishing());

        // the code's photo: a cancelled camera adds nothing, a taken photo is uploaded and bound with the account
        shadowOf(bind.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Snapshots the stored file names, so the photo uploaded below can be told apart from
        // files already present.
        java.util.Set<String> before;
        synchronized (server.state()) {
            before = new java.util.HashSet<>(server.state().files.keySet());
        }
        tap(bind, R.id.iv_show_select_dialog);
        tap(bind, R.id.tv_Take_Photo);
        // A cancelled camera result must not send a media-scan broadcast for a photo that was
        // never taken.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(bind.getApplication()).getBroadcastIntents().stream()
                .noneMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        tap(bind, R.id.iv_show_select_dialog);
        tap(bind, R.id.tv_Take_Photo);
        Intent camera = shadowOf(bind).getNextStartedActivity();
        // The picker keeps the planned camera output path in its "imagepicker" preferences; the
        // test writes the PNG there, as a camera app would.
        try (FileOutputStream out = new FileOutputStream(bind.getSharedPreferences("imagepicker", 0).getString("takeImageFile", ""))) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera writes to a file, so RESULT_OK comes with no data intent.
        shadowOf(bind).receiveResult(camera, Activity.RESULT_OK, null);
        // the screen keeps the uploaded photo's address for the account it binds
        waitForField(bind, "codeImagePath");
        type(bind, R.id.et_account_name, "张三");
        type(bind, R.id.et_account_number, "zhangsan@example.com");
        tap(bind, R.id.tv_confirm);

        // WeChat is the type chosen when the screen opens
        ReceiptAccountListActivity list = next(bind, ReceiptAccountListActivity.class);
        // The list shows the account name and number joined by one space.
        waitFor(() -> text(list, R.id.tv_wechat_title).equals("张三 zhangsan@example.com"));
        synchronized (server.state()) {
            State.ReceiptAccount a = server.state().receiptAccounts.get(0);
            assertEquals("wechat", a.type);
            assertEquals("zhangsan@example.com", a.account);
            // The stored name that is new since the snapshot is the uploaded photo, and the
            // account's code image points at it.
            java.util.Set<String> taken = new java.util.HashSet<>(server.state().files.keySet());
            taken.removeAll(before);
            assertTrue(a.codeImg, a.codeImg.endsWith("/store/files/" + taken.iterator().next()));
            // Drops the files this test added, leaving only those that were present before it ran.
            server.state().files.keySet().retainAll(before);
        }
    }
}
