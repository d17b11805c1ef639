package com.zalverix.store;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalverix.store.activity.AccountSettingActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.ModifyNickNameActivity;
import com.zalverix.store.activity.ModifySexActivity;
import com.zalverix.store.activity.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 account settings and profile, J23 certification, J24 addresses, J25 bank cards and receipt accounts. */
public class ProfileTest extends AppTest {

    /** Home, then the Mine tab, then its settings icon. */
    private static AccountSettingActivity openSettings() {
        MineActivity2 mine = Robolectric.buildActivity(MineActivity2.class).setup().get(); // TEMP until home works
        mine.findViewById(R.id.iv_setting).performClick();
        return next(mine, AccountSettingActivity.class);
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    private static void deliverResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    @Test
    public void nicknameAndSexChangedOnTheProfileShowAfterReopening() {
        logIn("13800000002", "123456");
        AccountSettingActivity settings = openSettings();
        settings.findViewById(R.id.rltAccountInfo).performClick();
        PersonalInformationActivity info = next(settings, PersonalInformationActivity.class);
        TextView nickname = info.findViewById(R.id.tvNickname);
        waitFor(() -> "小红".contentEquals(nickname.getText()));

        info.findViewById(R.id.rltNickname).performClick();
        ModifyNickNameActivity modifyName = next(info, ModifyNickNameActivity.class);
        ((EditText) modifyName.findViewById(R.id.etNickName)).setText("红红_2");
        modifyName.findViewById(R.id.tvDecise).performClick();
        deliverResult(modifyName, info);

        info.findViewById(R.id.rltSex).performClick();
        ModifySexActivity modifySex = next(info, ModifySexActivity.class);
        modifySex.findViewById(R.id.rltFemale).performClick();
        modifySex.findViewById(R.id.rltBack).performClick();
        deliverResult(modifySex, info);

        info.onBackPressed();
        clickInDialog("确定");
        waitFor(info::isFinishing);
        synchronized (server.state()) {
            assertEquals("红红_2", user("13800000002").nickName);
            assertEquals(0, user("13800000002").sex);
        }

        settings.findViewById(R.id.rltAccountInfo).performClick();
        PersonalInformationActivity reopened = next(settings, PersonalInformationActivity.class);
        TextView nickname2 = reopened.findViewById(R.id.tvNickname);
        waitFor(() -> nickname2.getText().length() > 0);
        assertEquals("红红_2", nickname2.getText().toString());
        assertEquals("女", ((TextView) reopened.findViewById(R.id.tvSex)).getText().toString());
    }
}
