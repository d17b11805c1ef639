/*
 * Posts a review for one ordered product, made of three star ratings, a text field and at most
 * four picked images. The product, spec and order-product ids come from the launching Intent. On
 * confirm, each image's thumbnail is uploaded through QiniuUploader. When every upload in the
 * current batch has succeeded, the returned paths are joined with commas and posted with the
 * scores through StoreApi.insertProductDiscuss. A batch counter, read and written under the
 * activity's monitor, makes callbacks from an older or already failed batch return early.
 * SubmitCallback either finishes the screen with RESULT_OK or shows the server's message.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ImagePickerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import okhttp3.FormBody;

public class CommentActivity extends MyBaseActivity {

    /**
     * 宝贝描述<br>
     * 店家服务<br>
     * 物流服务<br>
     */
    @BindView(R.id.starb_recomment_ms)
    StarBar starbRecommentMs;
    @BindView(R.id.starb_recomment_wl)
    StarBar starbRecommentWl;
    @BindView(R.id.starb_recomment_service)
    StarBar starbRecommentService;

    @BindView(R.id.et_recomment_advice)
    EditText etRecommentAdvice;
    /**
     * 上传图片
     */
    @BindView(R.id.rlv_recomment_camera)
    RecyclerView rlvRecommentCamera;
    @BindView(R.id.ll_recomment_camera)
    RelativeLayout ll_recomment_camera;

    //图片选择器
    private ImagePicker imagePicker;
    //图片展示窗口
    private ImagePickerAdapter imageAdapter;
    //选择图片
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();
    //图片列表
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    //商品规格ID
    private String productSpecsId = "";
    //商品ID
    private String productId="";
    //订单商品表的ID
    private String orderProductId="";
    //已上传成功的图片路径List
    private List<String> uploadedUrls = new ArrayList<>();
    //提交结果回调
    private SubmitCallback submitCallback = new SubmitCallback();

    /**
     * Counts successful uploads in the current batch; the success that arrives while it equals
     * imageItems.size() - 1 is the last one and triggers submission.
     */
    private int uploadIndex = 0;
    //当前上传批次，旧批次的回调将被忽略
    private int uploadBatch = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomment;
    }

    @Override
    public String getTitleText() {
        return "发布评价";
    }
    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }
    /**
     * Reassigns the three ids from Intent extras; getStringExtra returns null for a missing key,
     * which replaces the empty-string defaults.
     */
    @Override
    protected void initData() {

        productId = getIntent().getStringExtra("productId");
        productSpecsId = getIntent().getStringExtra("productSpecificationsId");
        orderProductId= getIntent().getStringExtra("orderProductId");
        starbRecommentMs.setIntegerMark(true);
        starbRecommentWl.setIntegerMark(true);
        starbRecommentService.setIntegerMark(true);

        // Every rating starts at 5, so a bar the user never touches is submitted as 5.
        starbRecommentMs.setStarMark(5);
        starbRecommentWl.setStarMark(5);
        starbRecommentService.setStarMark(5);
        initImageRecycler();
    }

    /**
     * 图片组件加载
     */
    private void initImageRecycler() {
        imageAdapter=new ImagePickerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Thumbnails scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvRecommentCamera.setLayoutManager(linearLayoutManager);
        rlvRecommentCamera.setAdapter(imageAdapter);
    }

    /**
     * The loading indicator is shown before either branch and is hidden only by SubmitCallback or
     * by the upload-failure path.
     */
    private void uploadImagesAndSubmit() {
        showLoading2();
        if (imageItems.size() != 0) {
            final int batch;
            // The batch number is bumped and the counter and URL list are reset under the same
            // lock the callbacks take, so a late callback from an earlier run cannot add its path
            // to this run's list.
            synchronized (this) {
                batch = ++uploadBatch;
                uploadIndex = 0;
                uploadedUrls.clear();
            }
            // All uploads start at once, so uploadedUrls fills in the order the callbacks arrive,
            // not the order the images were picked.
            for (ImageItem item : imageItems) {
                //开始上传
                QiniuUploader.upload(ImageUtils2.saveThumbnail(item.path), new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        synchronized (CommentActivity.this) {
                        if (batch != uploadBatch) return;
                        // With 3 images, the first two successes raise uploadIndex to 1 and then
                        // 2; the third sees 2 == 3 - 1, adds its path and submits.
                        if (uploadIndex < imageItems.size() - 1) {
                            uploadIndex++;
                            uploadedUrls.add(path);
                        } else {
                            //全部图片上传完成后拼接地址并提交
                            uploadedUrls.add(path);
                            uploadIndex = 0;
                            // Moved to the UI thread because submitComment reads the star bars and
                            // the text field.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String imgUrlList="";
                                    // Joins paths with commas, e.g. ["a", "b"] becomes "a,b".
                                    for(int i=0;i<uploadedUrls.size();i++){
                                        imgUrlList+=(i==0?"":",")+uploadedUrls.get(i);
                                    }
                                    submitComment(imgUrlList);
                                }
                            });
                        }
                        }
                    }

                    @Override
                    public void onFailure() {
                        synchronized (CommentActivity.this) {
                            if (batch != uploadBatch) return;
                            // Bumping the batch on the first failure makes every remaining
                            // callback of this run return early, so only one failure toast appears
                            // and nothing is submitted.
                            uploadBatch++;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading2();
                                showToast("图片上传失败");
                                uploadIndex = 0;
                            }
                        });
                    }
                });
            }
        } else {
            // With no images, the comment is posted at once with an empty URL list.
            String imgUrlList="";
            submitComment(imgUrlList);
        }
    }

    /**
     * Each star mark is cast to int, so any fraction is dropped (4.5 is sent as "4"); the first
     * bar's score goes under the "type" key.
     */
    private void submitComment(String imgUrlList) {
        FormBody requestParams = new FormBody.Builder()
                .add("productId", productId)
                .add("orderProductId", orderProductId)
                .add("productSpecificationsId", productSpecsId)
                .add("type", Integer.toString((int)starbRecommentMs.getStarMark()))
                .add("logisticsScore", Integer.toString((int)starbRecommentWl.getStarMark()))
                .add("serviceScore", Integer.toString((int)starbRecommentService.getStarMark()))
                .add("content", etRecommentAdvice.getText().toString())
                .add("imgUrlList", imgUrlList)
                .build();
        StoreApi.insertProductDiscuss(requestParams, submitCallback);
    }

    //初始化照片选择器
    public void openImagePicker(int type) {

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, type);
    }

    //删除图片
    @Subscribe
    public void onEvent(String position) {
        imageItems.remove(Integer.parseInt(position));
        imageAdapter.replacePictures(imageItems);
        ll_recomment_camera.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (selectedItems != null) {
                    selectedItems.clear();
                }
                // The new result replaces selectedItems, and its items are then appended to
                // imageItems.
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems.addAll(selectedItems);
                if (imageItems.size() < 4) {
                    imageAdapter.replacePictures(imageItems);
                    ll_recomment_camera.setVisibility(View.VISIBLE);
                } else {
                    //超过四张时只保留最后选择的四张
                    ArrayList<ImageItem> tempImageView = new ArrayList<>();
                    // Takes items from the end backwards, so [A, B, C, D, E] becomes [E, D, C, B];
                    // the add button is then hidden because the limit has been reached.
                    for (int i = 1; i <= 4; i++) {
                        tempImageView.add(imageItems.get(imageItems.size() - i));
                    }
                    imageItems.clear();
                    imageItems.addAll(tempImageView);
                    ll_recomment_camera.setVisibility(View.GONE);
                    imageAdapter.replacePictures(imageItems);
                }
            } else {
                showToast("图片获取失败,请重新点击获取!");
            }
        }
    }

    @OnClick({R.id.ll_recomment_camera, R.id.rl_recomment_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recomment_camera://选择照片

                // Blocks opening the picker once four images are held, which keeps imageItems at
                // four or fewer.
                if (imageItems.size() >= 4) showToast("最多上传四张！");
                else openImagePicker(0);
                break;

            case R.id.rl_recomment_confirm://提交评论
                if (StringUtils.canClick())
                    uploadImagesAndSubmit();
                break;
        }
    }

    /**
     * onResult2 is handled as success and onResult3 as failure; both hop to the UI thread before
     * touching views.
     */
    private class SubmitCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast("评价成功");
                    // OrderChangedEvent is posted before the screen finishes, so its subscribers
                    // learn that the order changed.
                    EventBus.getDefault().post(new OrderChangedEvent());
                    Intent data=new Intent();
                    setResult(RESULT_OK,data);
                    finish();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(desc);
                }
            });
        }
    }
}
