/*
 * Lists the user's shipping addresses and, in selection mode, hands a chosen address back to the
 * caller. initData sets up the RecyclerView with an AddressAdapter and reads the "from" extra.
 * onResume requests the address list each time the screen becomes visible, and AddressListCallback
 * either fills the adapter or shows the empty-state layout. The toolbar action opens the address
 * manager, and the add rows open AddNewAddressActivity; the next onResume then reloads the list.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.adapter.AddressAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.utils.JsonUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class ChooseAddressActivity extends MyBaseActivity {


    @BindView(R.id.rcvAddressList)
    RecyclerView                      rcvAddressList;
    @BindView(R.id.rltAddress)
    LinearLayout                      rltAddress;
    @BindView(R.id.tv_action1)
    TextView                          tvAddressManager;
    @BindView(R.id.RltAdd)
    LinearLayout                      RltAdd;
    @BindView(R.id.rltContainer)
    RelativeLayout                    rltContainer;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    private AddressAdapter            adapter;
    private AddressListCallback       addressCallback = new AddressListCallback();
    /**
     * Mode from the "from" extra, 0 when the extra is absent; only SELECT_FROM makes a tap return
     * an address.
     */
    private int                       from;
    /**
     * Callers pass this as "from" to get the tapped address back as a result.
     */
    public static final int           SELECT_FROM     = 0x1;


    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }
    @Override
    public String getTitleText() {
        return "选择收货地址";
    }
    @Override
    public String getActionText() {
        // Toolbar action text; tapping it (tv_action1) opens AddressManagerActivity.
        return "管理";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initData() {

        adapter = new AddressAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvAddressList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list takes no part in a parent's nested scroll.
        rcvAddressList.setNestedScrollingEnabled(false);
        rcvAddressList.setAdapter(adapter);

        adapter.setSelectListener(new AddressAdapter.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(FindAddressBean addr) {
                // With from = 1, a tap returns the address and finishes the screen; with the
                // default 0, this listener does nothing.
                if (from == SELECT_FROM) {
                    returnAddress(addr);
                }
            }
        });

        // The listener above reads from only when a tap happens, so setting it after registering
        // the listener still works.
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
        }
    }

    /**
     * Always finishes with RESULT_OK. The "address" extra is added only for a non-null address, so
     * callers must check that it is present.
     */
    private void returnAddress(FindAddressBean addr) {
        if (addr != null) {
            Intent intent = new Intent();
            intent.putExtra("address", addr);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty form body is sent. Fetching again on every resume shows changes made on the add
        // and manage screens.
        FormBody formBody = new FormBody.Builder().build();
        StoreApi.fetchAddressInfo(formBody, addressCallback);
    }

    @OnClick({R.id.tv_action1, R.id.RltAddrass, R.id.RltAdd})
    public void onViewClicked(View view) {
        // RltAdd and RltAddrass both lead to the add-address screen.
        switch (view.getId()) {
            case R.id.tv_action1:
                openActivity(AddressManagerActivity.class);
                break;
            case R.id.RltAdd:
            case R.id.RltAddrass:
                openAddAddress();
                break;
        }
    }

    /**
     * 跳转添加新的收货地址
     */
    private void openAddAddress() {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        // The add screen receives "data" as 0.
        intent.putExtra("data", 0);
        startActivity(intent);
    }


    private class AddressListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            // Empty data leaves the current list and views as they were.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FindAddressBean> addressList = JsonUtils.parseList(data, FindAddressBean.class);
                        // A non-empty list shows the list container and hides rltAddress. An empty
                        // one clears the adapter's selected address and shows rltAddress instead.
                        if (addressList.size() != 0) {

                            rltAddress.setVisibility(View.GONE);
                            rltContainer.setVisibility(View.VISIBLE);
                            adapter.setAddresses(addressList);

                        } else {
                            adapter.setSelectedAddress(null);
                            rltAddress.setVisibility(View.VISIBLE);
                            rltContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            // desc is shown unchanged in a short toast, on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }


}
