/*
 * Shows a paged list for one task, chosen by the taskId and taskType extras of the launching
 * intent, and lets the user share a screenshot of the page. initData sets up the RecyclerView and
 * the SpringView load-more footer, asks for page 1, and separately fetches a QR code and the
 * user's profile. Each task response replaces taskBean, whose hasNextPage and nextPage decide what
 * the next load-more does. The QR and profile callbacks fill the share header, and userInfo gates
 * sharing. Every callback first checks that the activity is still alive, then posts its view work
 * to the main thread.
 */
package com.zalverix.store.activity.renwu;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.adapter.renwu.UserTaskAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.renwu.FindUserTaskBean;
import com.zalverix.store.utils.ImageUtils;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.QrCodeUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuMissionListActivity extends MyBaseActivity {
    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.tvShareInfo)
    TextView tvShareInfo;
    @BindView(R.id.ivShareCord)
    ImageView ivShareCord;
    @BindView(R.id.ivShareIcon)
    ImageView ivShareIcon;
    @BindView(R.id.scrollRoot)
    NestedScrollView scrollRoot;
    @BindView(R.id.rootList)
    RecyclerView rootList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.lltRoot)
    LinearLayout lltRoot;
    /**
     * Receives each page of entries through addUserInfos; its item count decides whether lltRoot
     * is shown.
     */
    private UserTaskAdapter adapter;
    /**
     * Holds the most recent task response only, not every page; it is null before the first
     * response and after a response that parses to null.
     */
    private FindUserTaskBean taskBean;
    /**
     * taskId and taskType are read once from the intent and reused in every page request, so all
     * pages come from the same task.
     */
    private String taskId;
    private String taskType;
    /**
     * Stays null until the profile parses, and onViewClicked refuses to share while it is null.
     */
    private FindUserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwu_mission_list;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_renwu_mission_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        taskType = getIntent().getStringExtra("taskType");
        // The adapter gets taskType when it is built and taskId with every page, so both must be
        // read from the intent before this line.
        adapter = new UserTaskAdapter(this, taskType);
        rootList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rootList.setAdapter(adapter);

        // Only a footer is set, so pulling up triggers PagingListener.onLoadmore.
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new PagingListener());

        // Paging starts at 1. Later page numbers come only from taskBean.nextPage in the response.
        loadTasks(taskType, taskId, 1);

        StoreApi.fetchOrCodeGenerate(new FormBody.Builder()
                .build(), new QrCodeCallback());
        StoreApi.fetchUserInfo(new FormBody.Builder()
                .build(), new UserInfoCallback());
    }


    /**
     * onResult2 parses a list and uses only the first entry's qrcode; a null or empty list leaves
     * ivShareCord unchanged. onResult3 toasts the description. Both stop once the activity is
     * finishing.
     */
    private class QrCodeCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> beanList = JsonUtils.parseList(data, CodeBean.class);
                        if (beanList == null || beanList.size() == 0) {
                            return;
                        }
                        ivShareCord.setImageBitmap(QrCodeUtils.createQrCode(
                                RenwuMissionListActivity.this,
                                beanList.get(0).qrcode,
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        }
    }

    /**
     * Unlike QrCodeCallback, it also returns early when the base context is null or the activity
     * is destroyed.
     */
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the data parses to null, userInfo is left null and nothing is shown.
                    userInfo = gson.fromJson(data, FindUserInfoBean.class);
                    if (userInfo == null) {
                        return;
                    }
                    tvShareName.setText(userInfo.nickName);
                    tvShareInfo.setText("最豪华福利！免费拿保时捷、iPhoneX，快来看看~星河商城惊喜不断只等你来！");
                    ImageUtils2.displayRoundedImage(userInfo.headPortraitUrl, 10, 15, R.drawable.blank, ivShareIcon);
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    private class PagingListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadmore() {
            // A null taskBean means no page has parsed yet, or the latest one parsed to null. Then
            // the footer animation is stopped and no request is sent.
            if (taskBean != null) {
                // The next page number is taken from the last response. For example, if page 1
                // returns hasNextPage true with nextPage 2, a pull loads page 2. If it returns
                // hasNextPage false, the footer stops and a toast says there is no next page.
                if (taskBean.hasNextPage) {
                    loadTasks(taskType, taskId, taskBean.nextPage);
                } else {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShort(getBaseContext(), "没有下一页了");
                }
            } else {
                springView.onFinishFreshAndLoad();
            }
        }
    }

    /**
     * pageNum is sent as a decimal string, for example 2 becomes "2". Every response, success or
     * error, first calls springView.onFinishFreshAndLoad().
     */
    private void loadTasks(String taskType, final String taskId, int pageNum) {
        // The footer keeps spinning until this request answers, because only the callbacks below
        // stop it.
        StoreApi.fetchTaskUserInfo(new FormBody.Builder()
                .add("taskType", taskType)
                .add("taskId", taskId)
                .add("pageNum", pageNum + "")
                .build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        // Each response overwrites taskBean, so its hasNextPage and nextPage
                        // always describe the page that arrived last.
                        taskBean = gson.fromJson(data, FindUserTaskBean.class);
                        if (taskBean != null) {
                            // The entries are handed over with the taskId this request was sent
                            // for, which comes from the method's own parameter.
                            adapter.addUserInfos(taskBean.userInfoVos, taskId);
                        }
                        // lltRoot is shown only when the adapter holds no items after this page.
                        // For example, if page 1 comes back empty, the count is 0 and lltRoot
                        // becomes visible.
                        if (adapter.getItemCount() == 0) {
                            lltRoot.setVisibility(View.VISIBLE);
                        } else {
                            lltRoot.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error taskBean is left as it was, so a later pull retries from the
                        // same page information.
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Back finishes the activity. Share needs userInfo, or a retry toast is shown; the QR code is
     * not checked.
     */
    @OnClick({R.id.rltBack, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivShare:
                if (userInfo != null) {
                    shareScreenshot();
                } else {
                    ToastUtils.showShort(getBaseContext(), "获取信息失败，请稍后重试");
                }
                break;
        }
    }

    /**
     * 截取页面分享到微信
     */
    private void shareScreenshot() {
        // The picture is taken from scrollRoot through ImageUtils.captureView, so it shows the
        // header and list as they look at the moment of the tap.
        UMImage img = new UMImage(RenwuMissionListActivity.this, ImageUtils.captureView(scrollRoot, 2));
        ShareAction shareAction = new ShareAction(RenwuMissionListActivity.this)
                .withMedia(img)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.open();
    }
}
