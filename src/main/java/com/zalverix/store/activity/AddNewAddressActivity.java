/*
 * Collects a delivery address (name, phone, area, street address, default flag) and sends it to
 * the store API, either as a new address or as an update of an existing one. initData reads the
 * launch intent, and a nonzero "data" extra switches to update mode and fills the form from the
 * serialized address in "dataInfo". Tapping the area row opens a selection dialog whose listener
 * writes the chosen area into tvAreaSelect. Tapping tvAdd validates the form and submits it. The
 * add and update callbacks close the screen from onResult2 and toast the message from onResult3.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.dialog.AddressSelectDialog;

import app.http.ResultCallback;

import okhttp3.FormBody;

public class AddNewAddressActivity extends MyBaseActivity {
    /**
     * Value of the "from" extra meaning the caller expects a result; only the add path reports
     * RESULT_OK for it.
     */
    public static final int FROM_SELECT=1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.tvAreaSelect)
    TextView tvAreaSelect;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.ctvSelect)
    CheckedTextView ctvSelect;
    /**
     * Copied from the "from" extra in initData, defaulting to 0.
     */
    private int from;
    private AreaSelectListener areaListener=new AreaSelectListener();
    /**
     * Address being edited; set only in update mode and needed there for its id.
     */
    private FindAddressBean address;
    private int mode =0;//0 新增,非0 更新
    private AddCallback addCallback=new AddCallback();
    private UpdateCallback updateCallback=new UpdateCallback();
    public class AreaSelectListener implements AddressSelectDialog.OnAddressSelectListener{

        @Override
        public void onAddressSelected(String address) {
            // The string written here is submitted as the distict field and compared with the
            // placeholder in checkInputNotEmpty.
            tvAreaSelect.setText(address);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getToolbarTitle() {
        //标题
        return "新增收货地址";
    }

    @Override
    protected void initData() {
        mode=getIntent().getIntExtra("data",0);
        if(mode!=0) {
            // Replaces the add title from getToolbarTitle only when the screen is opened for
            // editing.
            updateTitle("修改收货地址");
            address= (FindAddressBean) getIntent().getSerializableExtra("dataInfo");
            etName.setText(address.counsignee);
            tvAreaSelect.setText(address.distict);
            etAddress.setText(address.address);
            etPhoneNum.setText(address.mobile);
            // Only an isDefailt value of exactly 1 ticks the checkbox; any other value leaves it
            // unticked.
            ctvSelect.setChecked(address.isDefailt==1);
        }
        if(getIntent()!=null){
            from=getIntent().getIntExtra("from",0);
        }
    }

    @OnClick({R.id.ctvSelect, R.id.rltAreaSelection,R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctvSelect:
                // CheckedTextView does not flip its own state on click, so the handler toggles it;
                // submitAddress reads the state later.
                ctvSelect.toggle();
                break;
            case R.id.rltAreaSelection:
                showAreaDialog();
                break;
            case R.id.tvAdd:
                // The tvAdd button submits the form through submitAddress.
                submitAddress();
                break;
        }
    }
    private void showAreaDialog(){
        AddressSelectDialog dialog=new AddressSelectDialog(this,R.style.Dialog);
        dialog.setOnSelectListener(areaListener);
        dialog.showInActivity(this);
    }
    private void submitAddress() {
        if (checkInputNotEmpty()){
            // Checks run in order: empty fields, then phone length, then name length, and the
            // first failure shows its message and stops. For example, "123456" (6 characters)
            // fails here, while "1234567" passes.
            if(etPhoneNum.getText().toString().length() >= 7) {
                // Name length is counted in characters and must be 2 to 15 inclusive: "张三" (2)
                // passes, and a single character fails.
                if((etName.getText().toString().length() >= 2) && (etName.getText().toString().length()<=15)) {
                    if(mode==0) {
                        // Account ID is fixed at "1", and the default flag is sent as "1" when
                        // ticked and "0" otherwise.
                        FormBody formBody = new FormBody.Builder()
                                .add("accountId", "1")
                                .add("counsignee", etName.getText().toString())
                                .add("address", etAddress.getText().toString())
                                .add("distict", tvAreaSelect.getText().toString())
                                .add("mobile", etPhoneNum.getText().toString())
                                .add("isDefailt", ctvSelect.isChecked() ? "1" : "0")
                                .build();
                        StoreApi.addAddressInfo(formBody, addCallback);
                    }else {
                        // Same fields as the add form plus the edited address's id, which selects
                        // the record to update.
                        FormBody formBody = new FormBody.Builder()
                                .add("accountId", "1")
                                .add("counsignee", etName.getText().toString())
                                .add("address", etAddress.getText().toString())
                                .add("distict", tvAreaSelect.getText().toString())
                                .add("mobile", etPhoneNum.getText().toString())
                                .add("isDefailt", ctvSelect.isChecked() ? "1" : "0")
                                .add("id",Long.toString(address.id))
                                .build();
                        StoreApi.updateAddressInfo(formBody, updateCallback);
                    }
                }else {
                    showMessage("收货人姓名长度请保持2到15字");
                }
            }else {
                showMessage("联系方式请保持7到11位");
            }
        }
    }
    /**
     * 判断输入的是否为空
     */
    private boolean checkInputNotEmpty() {
        /**
         * 判断名字是为空
         */
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this,"名字没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        }
        /**
         * 判断电话号码是否为空
         */
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            Toast.makeText(this,"电话号码没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        }
        /**
         * 判断地址是否为空
         */
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            Toast.makeText(this,"地址没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        }
        /**
         * 判断区域是否已选择
         */
        if (tvAreaSelect.getText().toString().equals("区域选择")) {
            Toast.makeText(this, "区域没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    public class UpdateCallback implements ResultCallback{
        @Override
        public void onResult2(String status, String info, String data) {
            // Closes without setting a result, unlike the add path.
            finish();
        }

        @Override
        public void onResult3(String status, String info) {
            // The message is shown through runOnUiThread so the toast is made on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.utils.ToastUtils.showShort(AddNewAddressActivity.this.getBaseContext(),info);
                }
            });
        }
    }
    public class AddCallback implements ResultCallback{
        @Override
        public void onResult2(String status, String info, String data) {
            // The caller gets RESULT_OK only when it passed FROM_SELECT; otherwise the screen
            // finishes with the default result.
            if(from==FROM_SELECT){
                setResult(RESULT_OK);
            }
            finish();
        }

        @Override
        public void onResult3(String status, String info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    app.utils.ToastUtils.showShort(AddNewAddressActivity.this.getBaseContext(),info);
                }
            });
        }
    }
}
