package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View rltAccountInfoView;

  private View rltAccountSecureView;

  private View rltMyShareUrlView;

  private View rltAuthenticationView;

  private View rltAddressManagerView;

  private View rltAccountBindView;

  private View rltConnectAccountView;

  private View rlttestView;

  private View rlHelpView;

  private View btnLogoutView;

  private View rlsizedeleteView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvAccountSettingSize = Utils.findRequiredViewAsType(source, R.id.tv_accountsetting_size, "field 'tvAccountSettingSize'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tvConnectType, "field 'tvConnectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltAccountInfo, "method 'onViewClicked'");
    rltAccountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAccountSecure, "method 'onViewClicked'");
    rltAccountSecureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltMyShareUrl, "method 'onViewClicked'");
    rltMyShareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAuthentication, "method 'onViewClicked'");
    rltAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAddressManager, "method 'onViewClicked'");
    rltAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_account_bind, "method 'onViewClicked'");
    rltAccountBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltConnectAccount, "method 'onViewClicked'");
    rltConnectAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlttest, "method 'onViewClicked'");
    rlttestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'showHelpCenter'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'showLogoutDialog'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogoutDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlsizedelete, "method 'showClearCacheDialog'");
    rlsizedeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClearCacheDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.ivAvatar = null;
    target.tvVersion = null;
    target.tvAccountSettingSize = null;
    target.tvNickname = null;
    target.tvRealName = null;
    target.tvConnectType = null;

    rltAccountInfoView.setOnClickListener(null);
    rltAccountInfoView = null;
    rltAccountSecureView.setOnClickListener(null);
    rltAccountSecureView = null;
    rltMyShareUrlView.setOnClickListener(null);
    rltMyShareUrlView = null;
    rltAuthenticationView.setOnClickListener(null);
    rltAuthenticationView = null;
    rltAddressManagerView.setOnClickListener(null);
    rltAddressManagerView = null;
    rltAccountBindView.setOnClickListener(null);
    rltAccountBindView = null;
    rltConnectAccountView.setOnClickListener(null);
    rltConnectAccountView = null;
    rlttestView.setOnClickListener(null);
    rlttestView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlsizedeleteView.setOnClickListener(null);
    rlsizedeleteView = null;
  }
}
