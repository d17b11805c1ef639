package com.zalverix.store;

import android.widget.EditText;
import android.widget.TextView;

import com.zalverix.store.activity.CurrencyTransferActivity;
import com.zalverix.store.activity.CurrencyTransferResultActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MineActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J30 vouchers: converting exchange vouchers into cash vouchers. */
public class VoucherTest extends AppTest {

    private static State.User user(String phone) {
        synchronized (server.state()) {
            return server.state().userByPhone(phone);
        }
    }

    /** Home, the Mine tab, then its "exchange cash vouchers" entry, once the balance to convert is shown. */
    private static CurrencyTransferActivity openConversion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine_page).performClick();
        MineActivity2 mine = next(home, MineActivity2.class);
        waitFor(() -> MineActivity2.lastAudit != null && MineActivity2.lastAudit.is_certification == 2.0);
        mine.findViewById(R.id.duihuanxianjinquan).performClick();
        CurrencyTransferActivity transfer = next(mine, CurrencyTransferActivity.class);
        TextView balance = transfer.findViewById(R.id.tv_number);
        waitFor(() -> balance.getText().length() > 0);
        return transfer;
    }

    @Test
    public void convertingVouchersChangesBothBalancesAndShowsTheAmounts() {
        logIn("13800000001", "123456");
        double points = user("13800000001").points, cash = user("13800000001").balance;
        CurrencyTransferActivity transfer = openConversion();
        assertEquals(String.valueOf((int) points), ((TextView) transfer.findViewById(R.id.tv_number)).getText().toString());

        ((EditText) transfer.findViewById(R.id.et_number)).setText("100");
        transfer.findViewById(R.id.btn_submit).performClick();
        CurrencyTransferResultActivity result = next(transfer, CurrencyTransferResultActivity.class);
        assertTrue(transfer.isFinishing());
        assertEquals("-100.0", ((TextView) result.findViewById(R.id.tv_duq_number)).getText().toString());
        assertEquals("+20.00", ((TextView) result.findViewById(R.id.tv_xjq_number)).getText().toString());

        synchronized (server.state()) {
            assertEquals(points - 100, user("13800000001").points, 0.001);
            assertEquals(cash + 20, user("13800000001").balance, 0.001);
        }
        result.findViewById(R.id.btn_submit).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void moreThanTheBalanceCannotBeSubmittedAndAllFillsTheBalance() {
        logIn("13800000001", "123456");
        double points = user("13800000001").points;
        CurrencyTransferActivity transfer = openConversion();
        EditText number = transfer.findViewById(R.id.et_number);

        number.setText(String.valueOf((int) points + 1));
        assertFalse(transfer.findViewById(R.id.btn_submit).isEnabled());

        transfer.findViewById(R.id.tv_allin).performClick();
        assertEquals(String.valueOf((int) points), number.getText().toString());
        assertTrue(transfer.findViewById(R.id.btn_submit).isEnabled());
        synchronized (server.state()) {
            assertEquals(points, user("13800000001").points, 0.001);
        }
    }
}
