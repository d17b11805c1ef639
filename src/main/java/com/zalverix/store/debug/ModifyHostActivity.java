/*
 * Debug screen for switching the backend host. It lists host names from a string array resource
 * and shows the active one along with the mall and API hosts. The user can pick a listed host,
 * enter a custom one, or turn the override off. Every choice passes through one confirm dialog,
 * which saves the choice in preferences, updates ApiUrls.hostType and then starts HomeActivity
 * with an exitTag extra.
 */
package com.zalverix.store.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalverix.store.R;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyHostActivity extends MyBaseActivity {

    @BindView(R.id.rv_host_list)
    protected RecyclerView mHostRecyclerView;
    @BindView(R.id.tv_current_host)
    protected TextView mTvCurrentHost;

    @BindView(R.id.rv_host_common)
    protected EditText rvHostCommon;
    @BindView(R.id.rv_host_btn)
    protected Button rvHostBtn;

    @BindView(R.id.tv_domain)
    protected TextView tvDomain;
    @BindView(R.id.tv_h5_domain)
    protected TextView tvH5Domain;

    /**
     * Starts empty. loadHostList replaces it with a fixed-size list backed by the resource array,
     * so entries cannot be added or removed afterwards.
     */
    private ModifyHostAdapter hostAdapter;
    private PublicDialog restartDialog;
    private List<String> hostList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_host_layout;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_host_debug;
    }


    @Override
    protected void initData() {

        hostAdapter = new ModifyHostAdapter(R.layout.item_modity_host_layout);
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        mHostRecyclerView.addItemDecoration(divider);
        mHostRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHostRecyclerView.setAdapter(hostAdapter);
        // The clicked row's position is used directly as the host type, so the row order in the
        // array resource must match the host type numbering that ApiUrls uses.
        hostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showRestartDialog(position);
            }
        });
        loadHostList();

        // Places the cursor after any text already in the custom host field.
        rvHostCommon.setSelection(rvHostCommon.getText().length());

        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);
    }

    /**
     * position is a host type. -1 removes the stored override. Any other value,
     * ApiUrls.HOST_TYPE_CUSTOM included, is stored as hostUrlType and applied to ApiUrls.hostType,
     * and the user is then logged out. The restart runs in both cases.
     */
    private void showRestartDialog(final int position) {
        restartDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_app_restart))
                    .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (position == -1) {
                                PreferencesUtils.removeDefaultKey("hostUrlType");
                            } else {
                                ApiUrls.hostType = position;
                                PreferencesUtils.putInt("hostUrlType", position);
                                LoginManager.getInstance().logout(0);
                            }

                            restartApp(ModifyHostActivity.this);
                            dialog.dismiss();
                        }
                    }).create();

        restartDialog.show();
    }

    @OnClick({R.id.btn_close_debug, R.id.rl_back, R.id.rv_host_btn})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rv_host_btn:
                String host = rvHostCommon.getText().toString().trim();
                host = host + ":8090";
                PreferencesUtils.putString("hostUrlCommon", host);
                showRestartDialog(ApiUrls.HOST_TYPE_CUSTOM);
                break;
            case R.id.btn_close_debug:
                // -1 stands for no host type, which the dialog handles by removing the saved
                // override.
                showRestartDialog(-1);
                break;
        }
    }

    private void showCurrentHost() {
        // A host type that indexes into the list shows its name plus the mall and API hosts.
        // Otherwise, if it equals HOST_TYPE_CUSTOM, only the saved custom address is shown and the
        // two domain views are left as they were.
        if (ApiUrls.hostType < hostList.size()) {
            mTvCurrentHost.setText(getString(R.string.text_current_host) + hostList.get(ApiUrls.hostType));
            tvDomain.setText(ApiUrls.getMallHost());
            tvH5Domain.setText(ApiUrls.getApiHost());
        } else if (ApiUrls.hostType == ApiUrls.HOST_TYPE_CUSTOM) {
            mTvCurrentHost.setText(getString(R.string.text_current_host) + PreferencesUtils.getString2("hostUrlCommon"));
        }
    }

    private void loadHostList() {
        String hostArray[] = getResources().getStringArray(R.array.hostArray);
        hostList = Arrays.asList(hostArray);
        hostAdapter.setNewData(hostList);
        // Must run after hostList is filled, because it indexes into that list.
        showCurrentHost();

    }

    private void restartApp(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("exitTag", 1011);
        context.startActivity(intent);
    }
}
