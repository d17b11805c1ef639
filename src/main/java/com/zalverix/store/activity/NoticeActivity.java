/*
 * Shows the user's message notification settings as a list and lets each entry be switched on or
 * off through the server. initData binds the adapter and fires two requests without waiting: one
 * for the list and one for the user's pay-password info. Item clicks use that info to choose a
 * dialog, and each successful change reloads the list. Server replies arrive in three callback
 * classes that move their work onto the UI thread with runOnUiThread before touching views or
 * fields.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.adapter.notice.NoticeAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.LFYanZhengBean;
import com.zalverix.store.bean.notice.MessageConfigurationBean;
import com.zalverix.store.dialog.PayPasswordDialog;
import com.zalverix.store.dialog.PayTipDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.JsonUtils;

import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息通知管理Activity
 */
public class NoticeActivity extends MyBaseActivity {
  @BindView(R.id.rl_notice_back)
  RelativeLayout rlNoticeBack;
  @BindView(R.id.rlv_notice)
  RecyclerView rlvNotice;
  @BindView(R.id.ll_notice_content)
  LinearLayout llNoticeContent;
  @BindView(R.id.iv_blank)
  ImageView ivBlank;
  @BindView(R.id.tv_showSate)
  TextView tvShowState;

  private NoticeAdapter noticeAdapter;

  /**
   * The latest list from the server, replaced whole on each fetch that returns data and handed to
   * the adapter.
   */
  private ArrayList<MessageConfigurationBean> notices;
  /**
   * Set by UserInfoCallback and null until that request returns non-empty data.
   */
  private LFUserInfoBean userInfo;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_notice_main;
  }

  @Override
  protected int getActionBarLayoutId() {
    return R.layout.actionbar_activity_notice;
  }

  @Override
  protected void initData() {
    noticeAdapter = new NoticeAdapter(this);
    rlvNotice.setLayoutManager(new LinearLayoutManager(this));
    rlvNotice.setAdapter(noticeAdapter);
    requestNoticeList();
    // User info is needed so item clicks can check userInfo.passWord. onEvent repeats the same
    // request with the same productType.
    FormBody formBody = new FormBody.Builder()
            .add("productType", "3")
            .build();
    StoreApi.findUserUnionPay(formBody, new UserInfoCallback());

    noticeAdapter.setOnItemClickListener(new NoticeAdapter.NoticeClickListener() {
      @Override
      public void onItemClick(View view, int position, final MessageConfigurationBean datas) {
        // Status 1 counts as on. Switching it off only asks for confirmation and sends status 0
        // with an empty password, while any other status is set to 1 only after the pay-password
        // checks below.
        if (datas.status == 1) {
          PublicDialog.Builder vdialog = new PublicDialog.Builder(NoticeActivity.this, PublicDialog.STYLE_VALUE_ADD);
          vdialog.setTitle("关闭短信通知，您将无法收到实时变更的信息，确认关闭？")
                  .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  })
                  .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      showLoading2();
                      updateMessageStatus(datas.messageId, "0", "");
                      dialog.dismiss();
                    }
                  }).create().show();
        } else {
          // Clicks are ignored until user info has arrived, because the branch below depends on
          // passWord.
          if (userInfo == null) {
            return;
          }
          // A passWord value of 1 leads to the password dialog, whose input is sent with status 1.
          // Any other value only offers SetPayPasswordActivity and sends no update.
          if (userInfo.passWord == 1) {
            final PayPasswordDialog payInputUtilDialog = new PayPasswordDialog(NoticeActivity.this, R.style.Dialog, "请输入6位星云商城支付密码验证身份", NoticeActivity.this, 0);
            payInputUtilDialog.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
              @Override
              public void onInputFinished(String pwd) {
                showLoading2();
                updateMessageStatus(datas.messageId, "1", pwd);
                payInputUtilDialog.dismiss();
              }
            });
            payInputUtilDialog.showInActivity(NoticeActivity.this);
          } else {
            PayTipDialog.Builder dialog = new PayTipDialog.Builder(NoticeActivity.this, PayTipDialog.STYLE_NO_ERROR);
            dialog.setTitle("支付密码设置").setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                    .setPositiveButton(R.drawable.password_not_set, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    })
                    .setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(NoticeActivity.this, SetPayPasswordActivity.class));
                        dialogInterface.dismiss();
                      }
                    }).create().show();
          }
        }
      }
    });
  }

  private void requestNoticeList() {
    FormBody formBody = new FormBody.Builder().build();
    StoreApi.fetchMessageConfiguration(formBody, new NoticeListCallback());
  }

  /**
   * All three form fields are always sent, so switching off sends an empty payPassWord. The
   * callback keeps messageId and status so a retry can resend the same change.
   */
  private void updateMessageStatus(String messageId, String status, String pwd) {
    FormBody formBody = new FormBody.Builder()
            .add("messageId", messageId)
            .add("status", status)
            .add("payPassWord", pwd)
            .build();
    StoreApi.updateMessageConfiguration(formBody, new MessageStatusCallback(messageId, status));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * When an "updatePasswordSuccess" string event is delivered, user info is fetched again so the
   * next click sees the new passWord. UserInfoCallback hides the loading indicator shown here.
   */
  @Subscribe
  public void onEvent(String event) {
    if ("updatePasswordSuccess".equals(event)) {
      showLoading2();
      FormBody formBody = new FormBody.Builder()
              .add("productType", "3")
              .build();
      StoreApi.findUserUnionPay(formBody, new UserInfoCallback());
    }
  }

  @OnClick(R.id.rl_notice_back)
  public void onViewClicked() {
    finish();
  }


  private class MessageStatusCallback implements app.http.ResultCallback {
    String messageId;
    String status;

    public MessageStatusCallback(String messageId, String status) {
      this.messageId = messageId;
      this.status = status;
    }

    @Override
    public void onResult2(String code, String desc, final String data) {
      // After a change succeeds, the list is reloaded from the server rather than patched locally.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoading2();
          requestNoticeList();
        }
      });
    }

    @Override
    public void onResult3(final String code, final String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoading2();
          // Code 1012 opens the password dialog again with the server's desc as its prompt, then
          // resends the stored messageId and status with the new password.
          if ("1012".equals(code)) {
            final PayPasswordDialog payInputUtilDialog = new PayPasswordDialog(NoticeActivity.this, R.style.Dialog, desc, NoticeActivity.this, 1);
            payInputUtilDialog.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
              @Override
              public void onInputFinished(String pwd) {
                showLoading2();
                updateMessageStatus(messageId, status, pwd);
                payInputUtilDialog.dismiss();
              }
            });
            payInputUtilDialog.showInActivity(NoticeActivity.this);
          } else if ("1013".equals(code)) {
            // For code 1013, desc is parsed as JSON. Its str field becomes the dialog message and
            // its expire field the countdown.
            LFYanZhengBean datas = gson.fromJson(desc, LFYanZhengBean.class);
            new PayTipDialog.Builder(NoticeActivity.this, PayTipDialog.STYLE_COUNTDOWN).setTitle("安全验证")
                    .setMessage(datas.str)
                    .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    }).setErrorListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            }).setCountdown(datas.expire)
                    .create().show();
          } else {
            // Any other code only shows desc as a toast, and nothing is resent.
            ToastUtils.showShort(getBaseContext(), desc);
          }
        }
      });
    }
  }

  private class UserInfoCallback implements app.http.ResultCallback {
    @Override
    public void onResult2(String code, String desc, final String data) {
      // With empty data, userInfo does not change, but the loading indicator is hidden.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoading2();
          if (!TextUtils.isEmpty(data)) {
            userInfo = gson.fromJson(data, LFUserInfoBean.class);
          }
        }
      });
    }

    @Override
    public void onResult3(String code, final String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoading2();
          ToastUtils.showShort(getBaseContext(), desc);
        }
      });
    }
  }

  private class NoticeListCallback implements app.http.ResultCallback {
    @Override
    public void onResult2(String code, String desc, final String data) {
      // With empty data nothing runs, so the list and the visibility of its views keep their
      // previous state.
      if (!TextUtils.isEmpty(data)) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoading2();
            notices = JsonUtils.fromJsonList(data, MessageConfigurationBean.class);
            noticeAdapter.replaceMessages(notices);
            // A non-empty list shows the content area. An empty one, for example an empty JSON
            // array, hides it and shows the blank image and state text instead.
            if (notices.size() > 0) {
              llNoticeContent.setVisibility(View.VISIBLE);
              ivBlank.setVisibility(View.GONE);
              tvShowState.setVisibility(View.GONE);
            } else {
              llNoticeContent.setVisibility(View.GONE);
              ivBlank.setVisibility(View.VISIBLE);
              tvShowState.setVisibility(View.VISIBLE);
            }
          }
        });
      }
    }

    @Override
    public void onResult3(String code, final String desc) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoading2();
          // A failure shows the same blank state as an empty list, even if entries were on screen
          // before.
          llNoticeContent.setVisibility(View.GONE);
          ivBlank.setVisibility(View.VISIBLE);
          tvShowState.setVisibility(View.VISIBLE);
          ToastUtils.showShort(NoticeActivity.this, desc);
        }
      });
    }
  }
}
