/*
 * Shows the account's delivery addresses in a vertical list and lets the user add, delete or pick
 * one through the store API. onResume requests the list each time the screen resumes, so returning
 * from AddNewAddressActivity refreshes it. AddressListCallback then switches between the list
 * container and the empty-state layout. The adapter reports deletes to DeleteListener, which
 * confirms in a dialog, calls the delete endpoint and requests the list again on success. It
 * reports selections to a listener that resends the chosen address through the update endpoint.
 * Every callback moves its UI work onto the main thread with runOnUiThread.
 */
package com.zalverix.store.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.adapter.AddressManagerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.JsonUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class AddressManagerActivity extends MyBaseActivity {
    @BindView(R.id.rcvAddressList)
    RecyclerView rcvAddressList;
    @BindView(R.id.rltAddress)
    LinearLayout rltAddress;
    @BindView(R.id.rltContainer)
    RelativeLayout rltContainer;
    /**
     * Created in initData and refilled by AddressListCallback on each list response.
     */
    AddressManagerAdapter adapter;
    /**
     * Copied from the intent's "from" extra in initData, defaulting to 0.
     */
    private int from;
    /**
     * One instance serves both the resume load and the reload after a delete.
     */
    private AddressListCallback listCallback = new AddressListCallback();
    private DeleteListener deleteListener = new DeleteListener();
    private UpdateCallback updateCallback = new UpdateCallback();
    public static final int FROM_SELECT = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getToolbarTitle() {
        return "地址管理";
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        adapter = new AddressManagerAdapter(this);
        adapter.setOnAddressDeleteListener(deleteListener);
        adapter.setOnContentClickListener(new ItemClickListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvAddressList.setLayoutManager(linearLayoutManager);
        rcvAddressList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcvAddressList.setAdapter(adapter);
        if(getIntent()!=null){
            from = getIntent().getIntExtra("from",0);
        }
        // The update form is built entirely from the selected bean, including its own accountId
        // and isDefailt, unlike the other requests here, which use account "1". UpdateCallback's
        // success step does nothing, so the list is not reloaded after this request.
        adapter.setOnAddressSelectListener(new AddressManagerAdapter.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(FindAddressBean address) {
                // A null selection sends no request.
                if(address!=null){
                    FormBody formbody = new FormBody.Builder()
                            .add("id",Long.toString(address.id))
                            .add("accountId",Long.toString(address.accountId))
                            .add("mobile",address.mobile)
                            .add("address",address.address)
                            .add("distict",address.distict)
                            .add("counsignee",address.counsignee)
                            .add("isDefailt",Integer.toString(address.isDefailt))
                            .build();
                    StoreApi.updateAddressInfo(formbody,updateCallback);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list reflects changes made in
        // AddNewAddressActivity without a result being passed back.
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .build();
        StoreApi.fetchAddressInfo(formBody, listCallback);
    }

    @OnClick({R.id.RltAdd, R.id.RltAddrass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RltAdd:
            // The add row and the empty-state entry both open the same add screen.
            case R.id.RltAddrass:
                openAddAddress();
                break;
        }
    }

    private void openAddAddress() {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        // A "data" value of 0 opens AddNewAddressActivity in add mode; startActivity asks for no
        // result, so none comes back here.
        intent.putExtra("data", 0);
        startActivity(intent);
    }

    private class AddressListCallback implements ResultCallback {
        @Override
        public void onResult2(String status, String info, final String data) {
            // An empty or null payload leaves the current list and visibility unchanged; only a
            // non-empty payload is parsed.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the runnable, so the JSON is read on the main
                        // thread before the views change.
                        ArrayList<FindAddressBean> beanList = JsonUtils.parseList(data, FindAddressBean.class);
                        // An empty list clears the adapter's selected address and shows the
                        // empty-state layout instead of the list. A non-empty list hides that
                        // layout and replaces the adapter's addresses.
                        if (beanList.size() != 0) {
                            rltAddress.setVisibility(View.GONE);
                            rltContainer.setVisibility(View.VISIBLE);
                            adapter.setAddresses(beanList);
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
        public void onResult3(String status, String info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.utils.ToastUtils.showShort(AddressManagerActivity.this.getBaseContext(),info);
                }
            });
        }
    }

    private class DeleteListener implements AddressManagerAdapter.OnAddressDeleteListener {
        @Override
        public void onAddressDelete(final long id, int positon) {
            // Nothing is sent until the user confirms; the cancel button only dismisses the
            // dialog.
            PublicDialog dialog = new PublicDialog.Builder(AddressManagerActivity.this,PublicDialog.STYLE_TITLE_ONE)
                    .setTitle("确定要删除收货地址？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // The delete request names the address by id under the fixed account
                            // "1".
                            FormBody formBody = new FormBody.Builder()
                                    .add("id", Long.toString(id))
                                    .add("accountId", "1")
                                    .build();
                            StoreApi.deleteAddressInfo(formBody, new ResultCallback() {
                                @Override
                                public void onResult2(String status, String info, String data) {
                                    // The dialog stays open until the response arrives. On success
                                    // the screen toasts, requests the list again and then
                                    // dismisses the dialog.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort(AddressManagerActivity.this.getBaseContext(), "删除成功");
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("accountId", "1")
                                                    .build();
                                            StoreApi.fetchAddressInfo(formBody, listCallback);
                                            dialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onResult3(String status, String info) {
                                    // On failure the server's info text is toasted and the dialog
                                    // is dismissed; the list is not refetched.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            app.utils.ToastUtils.showShort(AddressManagerActivity.this.getBaseContext(),info);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    private class UpdateCallback implements ResultCallback {
        @Override
        public void onResult2(String status, String info, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onResult3(String status, String info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.utils.ToastUtils.showShort(AddressManagerActivity.this.getBaseContext(),info);
                }
            });
        }
    }

    private class ItemClickListener implements AddressManagerAdapter.OnAddressContentClickListener{

        @Override
        public void onAddressContentClick(FindAddressBean addressBean) {
        }
    }
    /**
     * 返回所选地址并关闭页面
     */
    private void finishWithResult(FindAddressBean addressBean){
        // With an address, the address is returned under the "address" extra with RESULT_OK. With
        // null, the result is still RESULT_OK but carries no data, so the caller must check for
        // the extra.
        if (addressBean!=null) {
            Intent intent = new Intent();
            intent.putExtra("address", addressBean);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
