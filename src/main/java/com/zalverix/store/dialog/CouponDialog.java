/*
 * Shows the coupons available to an account and lets the user claim one by tapping it; a claimed
 * coupon's row is then removed. Network callbacks never touch views: they post Messages, and the
 * Handler parses the coupon JSON, switches between the list and the empty layout, removes rows, or
 * toasts errors. rowOrigins links each row's current position to its index in the loaded list.
 * This lets a claim reply that arrives after other rows were removed still find the right row.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import com.zalverix.store.R;
import com.zalverix.store.adapter.CouponAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CouponPageModleBean;
import com.zalverix.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class CouponDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private LinearLayout emptyLayout;
    // Loaded index of the coupon shown at each current row.
    private final List<Integer> rowOrigins = new ArrayList<>();

    public CouponDialog(@NonNull Context context) {
        super(context);
    }

    public CouponDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_shopcar_coupon;
    }

    @Override
    public void initViews(View contentView, Context context) {
        Button btnCancel = contentView.findViewById(R.id.btnCancel);
        emptyLayout = contentView.findViewById(R.id.rl_not_attention);
        btnCancel.setOnClickListener(this);
        recyclerView = contentView.findViewById(R.id.rcvCoupon);
        setContentView(contentView);
        FormBody body = new FormBody.Builder()
                .add("accountId", "1")
                .build();
        StoreApi.fetchCouponAvailable(body, new CouponCallback());
        adapter = new CouponAdapter(context);
        adapter.setOnCouponClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(long couponId, int position) {
                // Captures the loaded index at tap time, because earlier removals shift positions.
                // Example: loaded rows 0,1,2; claiming row 0 leaves rowOrigins [1,2], so tapping
                // row 0 now captures 1.
                final int origin = rowOrigins.get(position);
                FormBody body = new FormBody.Builder()
                        .add("accountId", "1")
                        .add("couponId", Long.toString(couponId))
                        .build();
                StoreApi.insertUserCoupon(body, new ResultCallback() {
                    @Override
                    public void onResult2(String code, String desc, String data) {
                        // A successful claim posts what 1 with the loaded index. A failure posts
                        // what 10 with the server's description, which is shown as a toast.
                        Message message = new Message();
                        message.what = 1;
                        // The loaded index of the clicked coupon. Case 1 looks up its current row.
                        message.arg1 = origin;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResult3(String code, String desc) {
                        Message message = new Message();
                        message.what = 10;
                        message.obj = desc;
                        handler.sendMessage(message);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDialogReady() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Relays the coupon load: success posts the raw JSON as what 0, and failure posts what 2,
     * which shows the empty layout.
     */
    private class CouponCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            Message message = new Message();
            message.what = 0;
            message.obj = data;
            handler.sendMessage(message);
        }

        @Override
        public void onResult3(String code, String desc) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 means coupons loaded, 1 means a coupon was claimed, 2 means the
            // load failed, and 10 carries an error text to toast.
            switch (msg.what) {
                case 0:
                    List<CouponPageModleBean> couponPageModleBeans = JsonUtils.fromJsonArray((String) msg.obj, CouponPageModleBean.class);
                    // Each load resets the mapping to 0..n-1, which drops any record of earlier
                    // removals.
                    rowOrigins.clear();
                    for (int i = 0; i < couponPageModleBeans.size(); i++) {
                        rowOrigins.add(i);
                    }
                    // On an empty result the adapter is not updated; the list is only hidden.
                    if (couponPageModleBeans.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setCoupons(couponPageModleBeans);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // msg.arg1 is boxed, so indexOf compares values and returns -1 when that
                    // coupon is already gone, for example on a second success reply. In that case
                    // nothing is removed. Because current is an int, remove(current) removes by
                    // position. Example: rowOrigins [1,2] and arg1 2 give current 1, so row 1 goes
                    // from both lists.
                    int current = rowOrigins.indexOf(msg.arg1);
                    if (current >= 0) {
                        rowOrigins.remove(current);
                        adapter.removeCoupon(current);
                    }
                    break;
                case 2:
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case 10:
                    ToastUtils.showShort(getContext(), (String) msg.obj);
                    break;
            }
        }
    };

}
