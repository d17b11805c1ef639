/*
 * Collects an after-sales return or exchange request for one order product and posts it to the
 * store API. On start it reads the order identifiers from the launching Intent, requests the
 * allowed return types and the list of reasons, and sets up a horizontal image list. The user
 * picks a type and a reason from dialogs, writes a description and may attach up to four images.
 * Confirming validates the form, uploads the images one after another through QiniuUploader, joins
 * the returned keys with commas and submits the form through StoreApi.applyOrderReturn. Back, the
 * toolbar back view and a successful submit all leave through finishWithResult, which reports in
 * requestStatus whether a submit succeeded.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ExchangeAdapter;
import com.zalverix.store.adapter.ImagePickerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.ExchangeBean;
import com.zalverix.store.bean.ExchangeContentBean;
import com.zalverix.store.dialog.ExchangeReasonDialog;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.utils.StringUtils;

import app.http.ResultCallback;
import app.model.ExchangeSuccessEvent;
import app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

public class ExchangeNewActivity extends MyBaseActivity {

    private static final String TAG = "YunFuExchangeNewActivit";
    @BindView(R.id.et_exchange_apply)
    TextView etExchangeApply;
    @BindView(R.id.ll_exchange_apply)
    LinearLayout llExchangeApply;
    @BindView(R.id.et_exchange_reason)
    TextView etExchangeReason;
    @BindView(R.id.ll_exchange_reason)
    LinearLayout llExchangeReason;
    @BindView(R.id.tv_exchange_money)
    TextView tvExchangeMoney;
    @BindView(R.id.ll_exchange_money)
    LinearLayout llExchangeMoney;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.ll_pt_jieru)
    LinearLayout llPtJieru;
    @BindView(R.id.et_exchange_content)
    EditText etExchangeContent;
    @BindView(R.id.ll_exchange_camera)
    LinearLayout llExchangeCamera;
    @BindView(R.id.rlv_exchange_camera)
    RecyclerView rlvExchangeCamera;
    @BindView(R.id.rl_fb_confirm)
    RelativeLayout rlFbConfirm;
    @BindView(R.id.rlt_exchange_camera)
    RelativeLayout rlt_exchange_camera;
    @BindView(R.id.viewTips)
    View viewTips;
    @BindView(R.id.ll_down_arrow)
    LinearLayout mLlExchangeApplyArrow;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    private ImagePicker imagePicker;
    private ImagePickerAdapter imageAdapter;// 图片适配器
    /**
     * resultImages holds only the latest picker result, while selectedImages accumulates across
     * picks, is capped at four in onActivityResult and is the list that gets uploaded.
     */
    private ArrayList<ImageItem> resultImages = new ArrayList<>();// 从选择器中返回的图片集合
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();// 需要做联网发送的图片的集合
    /**
     * The "0" default is replaced in initData by getStringExtra, which yields null when the
     * launching Intent has no such extra.
     */
    private String orderProductId = "0";
    private String orderNo;
    private SubmitCallback submitCallback = new SubmitCallback();
    private ContentLoadCallback contentCallback = new ContentLoadCallback();
    private List<ExchangeContentBean> reasonList = new ArrayList<>();
    private ExchangeReasonDialog reasonDialog;
    private ExchangeReasonDialog typeDialog;
    /**
     * Stays -1 until a reason is picked; uploadImagesAndSubmit stops while it is -1, and
     * submitExchange uses it as an index into reasonList.
     */
    private int reasonPosition = -1;
    private int sevenDayReturn;
    /**
     * Index into returnTypes; starting at 0 makes the first loaded type the preselected one.
     */
    private int typePosition = 0;
    private boolean thirdJoin = false;
    /**
     * Type code sent as returnsType, taken from returnTypes when they load or when the user picks
     * one.
     */
    private String returnType;
    /**
     * Set only by a pick in the reason dialog; validateInput requires it, and updateHints
     * overwrites the reason field only while it is empty.
     */
    private String reasonTitle;
    /**
     * Becomes requestStatus 1 or 0 in finishWithResult.
     */
    private boolean submitSuccess;
    private List<ExchangeContentBean> returnTypes = new ArrayList<>();
    /**
     * uploadIndex and uploadedPaths carry state across the chain of upload callbacks. Both are
     * reset after the last image uploads successfully or when an upload fails.
     */
    private int uploadIndex = 0;
    /**
     * Each uploaded key is appended with a trailing comma, e.g. "a,b,", and the last comma is cut
     * before submitting.
     */
    private StringBuilder uploadedPaths = new StringBuilder();
    private String extraInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_new;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "申请退换";
    }

    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        orderNo = getIntent().getStringExtra("order_no");

        sevenDayReturn = getIntent().getIntExtra("sevenDayTuihuo", 0);
        thirdJoin = getIntent().getBooleanExtra("isThirdJoin", false);

        // llPtJieru is shown only when the Intent marks the order with isThirdJoin; cbSelectAll
        // then decides whether platformType is sent as "2" or "1".
        llPtJieru.setVisibility(thirdJoin ? View.VISIBLE : View.GONE);
        // Both fields are made non-focusable so their values change only through the dialogs
        // opened from the surrounding layouts.
        etExchangeApply.setFocusable(false);
        etExchangeReason.setFocusable(false);
        // Two requests go out here; their replies arrive through separate callbacks in no fixed
        // order.
        loadReturnTypes();

        // Requests labels of type "2"; ContentLoadCallback stores the reply in reasonList, which
        // the reason dialog lists.
        loadExchangeContent("2");

        initImageList();
    }

    @OnClick({R.id.ll_exchange_apply, R.id.ll_exchange_reason, R.id.ll_exchange_money, R.id.ll_exchange_camera, R.id.viewTips})
    public void onViewClicked(View view) {
        // ll_exchange_money is bound to this handler but has no case, so a tap on it does nothing.
        switch (view.getId()) {
            case R.id.ll_exchange_reason:
                showReasonDialog();
                break;
            case R.id.ll_exchange_apply:

                showTypeDialog();
                break;
            case R.id.ll_exchange_camera:
                // The picker returns one image per pick, so the limit of four is checked before
                // opening it again.
                if (selectedImages.size() >= 4) {
                    showToast("最多上传四张！");
                } else {
                    // Request code 0 is the only one onActivityResult handles.
                    openImagePicker(0);
                }
                break;
            case R.id.viewTips:
                viewTips.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.rl_fb_confirm)
    public void confirm() {
        // The reason-position check comes after this, at the start of uploadImagesAndSubmit.
        if (validateInput()) {
            //先上传图片
            uploadImagesAndSubmit();
        }
    }

    /**
     * A new dialog is built on each tap. Items and the click listener are attached only once
     * reasonList has loaded, and the previous reasonPosition is passed so the earlier choice
     * appears selected.
     */
    private void showReasonDialog() {
        reasonDialog = new ExchangeReasonDialog(this, etExchangeReason, R.style.Dialog);
        reasonDialog.showInActivity(this);
        if (reasonList.size() > 0) {
            reasonDialog.reasonAdapter.setItemsAndSelect(reasonList, reasonPosition);
            reasonDialog.reasonAdapter.setOnItemClickListener(new ExchangeAdapter.OnExchangeClickListener() {
                @Override
                public void onItemClick(View view, int position, String content) {
                    // The stored index and title are what validateInput and submitExchange read
                    // later.
                    reasonPosition = position;
                    reasonDialog.exchangeInput.setText(content);
                    reasonTitle = content;
                    reasonDialog.dismiss();
                }
            });
        }
    }

    private void showTypeDialog() {
        // loadReturnTypes makes the arrow visible only when at least two types arrive; while it is
        // GONE the type cannot be changed.
        if (mLlExchangeApplyArrow.getVisibility() == View.GONE) {
            return;
        }
        typeDialog = new ExchangeReasonDialog(this, null, R.style.Dialog);
        typeDialog.showInActivity(this);

        typeDialog.reasonAdapter.setItemsAndSelect(returnTypes, typePosition);
        typeDialog.reasonAdapter.setOnItemClickListener(new ExchangeAdapter.OnExchangeClickListener() {
            @Override
            public void onItemClick(View view, int position, String content) {
                typePosition = position;
                // The code goes to returnType for the form, and the label goes to the field that
                // updateHints uses to build its labels.
                returnType = returnTypes.get(position).type;

                etExchangeApply.setText(content);
                typeDialog.dismiss();
                updateHints();
            }
        });
    }

    /**
     * Each label is the current type title followed by a fixed string resource. While no reason is
     * chosen, the reason field gets the title formatted into text_after_sales_reason.
     */
    private void updateHints() {
        String applyType = etExchangeApply.getText().toString();
        mTvDescription.setText(applyType + getString(R.string.text_description));
        mTvReason.setText(applyType + getString(R.string.text_reason));
        if (StringUtils.isEmpty(reasonTitle)) {
            etExchangeReason.setText(String.format(getString(R.string.text_after_sales_reason), applyType));
        }
    }

    private void loadReturnTypes() {
        FormBody params = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .build();
        StoreApi.afterSaleProduct(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // The reply can arrive after the activity has closed; returning early keeps it
                // from touching views.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ExchangeBean exchangeBean = gson.fromJson(data, ExchangeBean.class);
                            // Appends to the list, which starts empty and is not cleared here.
                            returnTypes.addAll(exchangeBean.return_types);

                            // With one type, index 0 is fixed and the arrow stays hidden. With two
                            // or more, the current typePosition (0 on first load) is applied and
                            // the arrow shown. An empty list makes get(0) throw, and the catch
                            // below swallows it, leaving no type set.
                            if (exchangeBean.return_types.size() < 2) {
                                returnType = returnTypes.get(0).type;
                                etExchangeApply.setText(returnTypes.get(0).title);
                            } else {
                                returnType = returnTypes.get(typePosition).type;
                                etExchangeApply.setText(returnTypes.get(typePosition).title);
                                mLlExchangeApplyArrow.setVisibility(View.VISIBLE);
                            }
                            updateHints();

                            LogUtils.log(TAG, "Aftersale:" + data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(desc);
                    }
                });
            }
        });
    }

    /**
     * Runs as a chain: each successful upload advances uploadIndex and calls this method again
     * until all images are sent. For three images with keys a, b and c, uploadedPaths becomes
     * "a,b,c," and "a,b,c" is submitted. With no images the form is submitted at once with an
     * empty imgUrl.
     */
    private void uploadImagesAndSubmit() {
        if (reasonPosition == -1) {
            ToastUtils.showShort(getBaseContext(), "请选择退款原因");
            return;
        }
        // Loading is shown again on every link of the chain; SubmitCallback or the upload failure
        // handler hides it.
        showLoading2();
        if (selectedImages.size() > 0) {
            // Uploads the file at the path ImageUtils2.saveThumbnail returns for the current
            // image, not the picked file itself.
            File imgFile = new File(ImageUtils2.saveThumbnail(selectedImages.get(uploadIndex).path));
            QiniuUploader.upload(imgFile, new QiniuUploader.UploadCallback() {
                @Override
                public void onSuccess(String key) {
                    uploadIndex++;
                    uploadedPaths.append(key);
                    uploadedPaths.append(",");

                    if (uploadIndex < selectedImages.size()) {
                        uploadImagesAndSubmit();
                    } else {
                        String selectidstr = uploadedPaths.toString();
                        if (!TextUtils.isEmpty(selectidstr)) {
                            selectidstr = selectidstr.substring(0, selectidstr.length() - 1);
                            //提交
                            submitExchange(selectidstr);
                        }

                        // Resetting after the last upload makes a later confirm start again from
                        // the first image.
                        uploadIndex = 0;
                        uploadedPaths.setLength(0);
                    }
                }

                @Override
                public void onFailure() {
                    // Reset so that a retry starts again from the first image.
                    uploadIndex = 0;
                    uploadedPaths.setLength(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            showToast("图片上传失败,请重试");
                        }
                    });
                }
            });
        } else {
            submitExchange("");
        }
    }


    private boolean validateInput() {
        // Checks run in order, reason first and then description, and only the first failure is
        // reported; both messages use the current type label.
        if (StringUtils.isEmpty(reasonTitle)) {
            String applyType = etExchangeApply.getText().toString();
            ToastUtils.showShort(this, "请选择" + applyType + "原因");
            return false;
        }
        if (StringUtils.isEmpty(etExchangeContent.getText().toString().trim())) {
            String applyType = etExchangeApply.getText().toString();
            ToastUtils.showShort(this, "请输入" + applyType + "说明");
            return false;
        }
        return true;
    }

    /**
     * Hides the loading that loadExchangeContent showed, whether the call succeeds or fails.
     */
    private class ContentLoadCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                }
            });
            // Empty data keeps the previous list. The assignment runs on the callback's thread,
            // outside the posted Runnable.
            if (!TextUtils.isEmpty(data)) {
                reasonList = JsonUtils.parseList(data, ExchangeContentBean.class);
            }
        }

        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // For code "11010" the viewTips view is shown instead of a toast; tapping it
                    // hides it again in onViewClicked.
                    if (code.equals("11010")) {
                        viewTips.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                }
            });
        }
    }

    /**
     * Receives the result of applyOrderReturn. Success sets submitSuccess, posts an
     * ExchangeSuccessEvent on the default EventBus and closes with requestStatus 1. Failure clears
     * the flag and handles code "11010" the same way ContentLoadCallback does.
     */
    private class SubmitCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitSuccess = true;
                    showToast("申请成功");

                    hideLoading2();

                    EventBus.getDefault().post(new ExchangeSuccessEvent());
                    finishWithResult();
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitSuccess = false;
                    hideLoading2();
                    if (code.equals("11010")) {
                        viewTips.setVisibility(View.VISIBLE);
                    } else {
                        showToast(desc);
                    }
                }
            });
        }
    }

    private void initImageList() {
        imageAdapter = new ImagePickerAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal list shows the picked images side by side.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlvExchangeCamera.setLayoutManager(linearLayoutManager);
        rlvExchangeCamera.setAdapter(imageAdapter);
    }

    /*
    选择照片
     */
    public void openImagePicker(int requestCode) {
        // ImagePicker is a shared instance, so its whole configuration is set again on each call:
        // single mode, one image per pick, camera shown and no crop.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);

        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Success is signalled by ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK, so a cancel or any
        // other code shows the failure toast.
        if (requestCode == 0) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //需要传给服务器的集合
                selectedImages.addAll(resultImages);

                // Below four images the camera tile stays visible. At four or more the list is
                // trimmed and the tile hidden, so no further pick can be started from it.
                if (selectedImages.size() < 4) {
                    imageAdapter.replacePictures(selectedImages);
                    rlt_exchange_camera.setVisibility(View.VISIBLE);
                } else {
                    // keep only the last four images, newest first
                    ArrayList<ImageItem> tempImageView = new ArrayList<>();
                    // With five images a to e, i from 1 to 4 takes e, d, c and b.
                    for (int i = 1; i <= 4; i++) {
                        tempImageView.add(selectedImages.get(selectedImages.size() - i));
                    }
                    selectedImages.clear();
                    selectedImages.addAll(tempImageView);
                    rlt_exchange_camera.setVisibility(View.GONE);
                    imageAdapter.replacePictures(selectedImages);

                }
            } else {
                ToastUtils.showShort(this, "图片获取失败,请重新点击获取!");
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishWithResult();
    }

    @Subscribe
    public void onEvent(String event) {
        // The String posted on the bus is read as an index into selectedImages; a non-numeric
        // value makes parseInt throw. After a removal fewer than four remain, so the camera tile
        // is shown again.
        int position = Integer.parseInt(event);
        //移除图片
        selectedImages.remove(position);
        imageAdapter.replacePictures(selectedImages);
        rlt_exchange_camera.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * The result code is always RESULT_OK; only requestStatus tells the caller whether a submit
     * went through.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("requestStatus", submitSuccess ? 1 : 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitExchange(String imgUrl) {
        // Reads reasonList at reasonPosition, so this must run only after a reason has been picked
        // and the list has loaded.
        Log.d(TAG, "loadExchangeInfo: orderProductId" + orderProductId + " returnsType:" + returnType + " remark:" + etExchangeContent.getText().toString().trim() + " returnReason:" + reasonList.get(reasonPosition).title + " platformType:" + (cbSelectAll.isChecked() ? "2" : "1"));
        // A missing orderNo and an unset returnType are replaced with "" so that every form field
        // gets a non-null value.
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        if (returnType == null) {
            returnType = "";
        }
        FormBody params = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("returnsType", returnType)
                .add("order_no", orderNo)
                .add("imgUrl", imgUrl)
                .add("remark", etExchangeContent.getText().toString().trim())
                .add("returnReason", reasonList.get(reasonPosition).title)
                .add("platformType", cbSelectAll.isChecked() ? "2" : "1")
                .build();
        StoreApi.applyOrderReturn(params, submitCallback);
    }

    private void loadExchangeContent(String type) {
        // Hidden again by ContentLoadCallback on both success and failure.
        showLoading2();
        FormBody params = new FormBody.Builder()
                .add("type", type)
                .build();
        StoreApi.fetchSysLabel(params, contentCallback);
    }

}
