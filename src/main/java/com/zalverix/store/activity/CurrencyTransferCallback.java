/*
 * Handles the result of a transfer request for CurrencyTransferActivity: success opens
 * CurrencyTransferResultActivity with values derived from the typed amount and closes the
 * activity, and failure shows the error text. Both paths first hide the loading view on the UI
 * thread.
 */
package com.zalverix.store.activity;

import android.content.Intent;

import app.http.ResultCallback;

class CurrencyTransferCallback implements ResultCallback {

    final CurrencyTransferActivity activity;

    CurrencyTransferCallback(CurrencyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(String code, String desc, String data) {
        activity.runOnUiThread(() -> {
            activity.hideLoading2();
            try {
                Intent intent = new Intent(activity, CurrencyTransferResultActivity.class);
                // Re-reads the amount from numberEdit rather than the response. A non-numeric
                // entry throws here, so nothing starts and the exception is only printed.
                double tempBalance = Double.parseDouble(activity.numberEdit.getText().toString().trim());
                // "xjq" gets one fifth with two decimals and "thq" gets Double's text form. For
                // example, 12 gives "2.40" and "12.0".
                intent.putExtra("xjq", String.format("%.2f", tempBalance / 5));
                intent.putExtra("thq", "" + tempBalance);
                activity.startActivity(intent);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResult3(String code, String desc) {
        activity.runOnUiThread(() -> {
            activity.hideLoading2();
            activity.showError(desc);
        });
    }
}
