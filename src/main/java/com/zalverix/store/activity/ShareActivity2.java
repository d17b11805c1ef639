/*
 * Shows the user's share poster with a panel of share platforms. initData creates the presenter
 * and requests the share code. The presenter answers through showShareCode, which stores the
 * poster URL and starts loadPoster. Glide loads the image as a bitmap, saves it to a local file,
 * builds the platform adapter with that file path and displays the bitmap. The action icon opens
 * the platform panel, and tapping its background or cancel closes it. Storage permissions are
 * requested when the screen opens, and a user who is not logged in is sent to the login check and
 * the screen finishes.
 */
package com.zalverix.store.activity;

import org.jetbrains.annotations.Nullable;

import android.Manifest;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ShareAdapter;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.ShareCodeBean;
import com.zalverix.store.contract2.ShareCodeContract;
import com.zalverix.store.presenter.ShareCodePresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.DeviceUtil;

import java.util.List;

/**
 * Module: 分享海报弹窗
 */
@Route(path = "/mine/share")
public class ShareActivity2 extends MyBaseActivity implements ShareCodeContract.ShareCodeView
{
    @BindView(R.id.rv_share_platform)
    RecyclerView rvPlatform;
    @BindView(R.id.dialog_share)
    View shareDialog;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Stays null until a poster bitmap has loaded, since setupShareAdapter is only called from the
     * Glide target.
     */
    ShareAdapter shareAdapter;

    ShareCodeContract.ShareCodePresenter presenter;

    /**
     * Set only by showShareCode; loadPoster reads it, so it must be set first.
     */
    private String posterUrl;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_share2;
    }

   @Override
    public int getToolbarTitleColor()
    {
        return getResources().getColor(R.color.white);
    }

    @Override
    public int getActionIconResId()
    {
        return R.drawable.ic_share;
    }

    @Override
    public String getTitleText()
    {
        return "我的链接";
    }

    @Override
    protected int getToolbarLayoutId()
    {
        return R.layout.toolbar;
    }

    /**
     * 指定TitleBar颜色
     */
    @Override
    public int getToolbarBackgroundColor()
    {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    protected void initData()
    {
        // The share-code request starts before the login check further down.
        presenter = new ShareCodePresenter(this);
        presenter.loadShareCode();

        ivBack.setImageResource(R.drawable.arrow_white);
        findViewById(R.id.bottom_line).setVisibility(View.GONE);

        requestStoragePermissions();

        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder_toolbar));

        boolean isLogged = LoginManager.isLoggedIn();
        if (!isLogged) {
            ActivityNavigator.checkLogin(this);
            // Finishing happens after the presenter request has already been sent.
            finish();
        }
    }

    /**
     * The adapter receives the saved file path and the panel view, shown in a three-column grid.
     */
    private void setupShareAdapter(String posterPath) {
        shareAdapter = new ShareAdapter(this, posterPath, true, shareDialog);
        rvPlatform.setAdapter(shareAdapter);
        rvPlatform.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Tapping the panel's backdrop or the cancel button hides the panel.
     */
    @OnClick({R.id.dialog_share, R.id.btn_cancel})
    public void close() {
        shareDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_action1)
    public void showShareDialog() {
        shareDialog.setVisibility(View.VISIBLE);
    }

    public void loadPoster()
    {
        // Loads posterUrl as a bitmap so it can be written to a file and shown in the view.
        Glide.with(this)
                .asBitmap()
                .load(posterUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showToast("海报加载失败");
                        // Returning false keeps Glide's own failure handling, and the target below
                        // never receives a bitmap, so no adapter is created.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the bitmap continue to the target below.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // 保存为本地文件
                        String posterPath = DeviceUtil.saveBitmap(ShareActivity2.this, resource);
                        // 初始化 shareAdapter
                        setupShareAdapter(posterPath);
                        // 设置海报图片
                        shareAdapter.setPosterBitmap(resource);
                        ivPoster.setImageBitmap(resource);
                    }
                });
    }

    private void requestStoragePermissions()
    {
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The permission result is not acted on here.
                        Log.e("", "");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request shows the system prompt without a custom
                        // explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void showShareCode(ShareCodeBean bean) {
        // A null bean or missing image URL loads nothing, leaving the poster empty and the adapter
        // unset.
        if(bean != null && bean.img != null) {
            posterUrl = bean.img;
            loadPoster();
            Log.e("requestSuccess", bean.img);
        }
    }
}
