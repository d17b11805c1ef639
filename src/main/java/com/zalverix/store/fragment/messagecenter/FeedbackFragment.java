/*
 * Runs a two-pane feedback screen: one pane lists the user's earlier suggestions, and the other is
 * a form with a type, text and up to four images. loadData2 sets up both lists, starts the
 * suggestion fetch and wires the image strip and the text watcher. On confirm, either the form is
 * submitted at once, or uploadImages first sends each image through QiniuUploader and then passes
 * the comma-joined paths to submitFeedback. Network callbacks leave early when the activity is
 * gone and otherwise move their work onto the UI thread with runOnUiThread. A successful submit
 * clears the form and reloads the list.
 */
package com.zalverix.store.fragment.messagecenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalverix.store.R;
import com.zalverix.store.adapter.FeedbackAdapter;
import com.zalverix.store.adapter.ImagePickerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.MessageFeedbackBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.j.GlideImageLoader;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.QiniuUploader;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.widget.ColorDividerDecoration;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.FormBody;

public class FeedbackFragment extends BaseFragment2 {

    @BindView(R.id.feedbackListPage)
    NestedScrollView feedbackListPage;
    @BindView(R.id.lltFeedbackPage)
    LinearLayout lltFeedbackPage;

    @BindView(R.id.tvFeedbackTitle)
    TextView tvFeedbackTitle;
    @BindView(R.id.tvThank)
    TextView tvThank;
    @BindView(R.id.lltCommitListRoot)
    LinearLayout lltCommitListRoot;
    @BindView(R.id.rlvCommitList)
    RecyclerView rlvCommitList;
    @BindView(R.id.btnType1)
    CheckedTextView btnType1;
    @BindView(R.id.btnType2)
    CheckedTextView btnType2;
    @BindView(R.id.btnType3)
    CheckedTextView btnType3;
    @BindView(R.id.btnType4)
    CheckedTextView btnType4;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rlv_feedback_camera)
    RecyclerView rlvFeedbackCamera;
    @BindView(R.id.btnSuccess)
    Button btnSuccess;
    @BindView(R.id.rltCamera)
    RelativeLayout rltCamera;      //调用相机显示部分

    private ImagePicker imagePicker;
    /**
     * Holds only the latest picker result and is replaced on every result; selectedImages is the
     * running list that is shown, deleted from and uploaded.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();  //从相机选中的照片
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private ImagePickerAdapter imageAdapter;  //图片显示适配器
    //我提交的意见和建议
    private FeedbackAdapter commitListAdapter;

    /**
     * One instance is reused for every submit, whether it comes straight from the dialog or after
     * the image uploads.
     */
    private SubmitCallback submitCallback = new SubmitCallback();

    //上传意见反馈类型，默认是"0"
    private String feedbackType = "0";

    /**
     * onResult2 is the success path and onResult3 the error path; both hide the loading dialog
     * that submitFeedback showed.
     */
    private class SubmitCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success reloads the suggestion list and resets the form: the text, both
                    // image lists and the strip are cleared, and the camera area is shown again.
                    loadFeedbackInfo();
                    hideLoadingDialog();
                    ToastUtils.showShort(getActivity(), "已收到并火速处理啦");
                    // Clearing the text fires the watcher set up in loadData2, which disables
                    // btnSuccess again.
                    etContent.setText("");
                    pickedImages.clear();
                    selectedImages.clear();
                    imageAdapter.replacePictures(selectedImages);
                    rltCamera.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The server's description is shown as is, and the form is left untouched so
                    // the user can retry.
                    ToastUtils.showShort(getActivity(), desc);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void loadData2() {
        // Runs before loadFeedbackInfo so that commitListAdapter exists when the fetch result
        // calls setSuggestions on it.
        initCommitList();//初始化建议列表
        loadFeedbackInfo();
        //图片显示
        imageAdapter = new ImagePickerAdapter(getContext());
        // Removes the tapped image by its position and shows the camera area again, since the
        // count is now below four.
        imageAdapter.setOnDeleteListener(new ImagePickerAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                selectedImages.remove(position);
                imageAdapter.replacePictures(selectedImages);
                rltCamera.setVisibility(View.VISIBLE);
            }
        });
        rlvFeedbackCamera.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvFeedbackCamera.setAdapter(imageAdapter);

        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so spaces alone enable the button, while the text that is
                // submitted is trimmed.
                if (s.length() != 0) {
                    btnSuccess.setEnabled(true);
                } else {
                    btnSuccess.setEnabled(false);
                }
            }
        });
    }


    /**
     * One handler for every bound click, dispatched on the view id.
     */
    @OnClick({R.id.btnCancel, R.id.btnType1, R.id.btnType2, R.id.btnType3, R.id.btnType4, R.id.btnFeedback, R.id.btnSuccess, R.id.iv_fb_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                //取消反馈意见
                showFeedbackList();
                break;
            // The four type buttons act as a radio group: tapping the checked one does nothing,
            // and tapping another checks it alone and takes feedbackType from its String tag.
            case R.id.btnType1:
                if (!btnType1.isChecked()) {
                    btnType1.setChecked(true);
                    btnType2.setChecked(false);
                    btnType3.setChecked(false);
                    btnType4.setChecked(false);
                    feedbackType = (String) btnType1.getTag();
                }
                break;
            case R.id.btnType2:
                if (!btnType2.isChecked()) {
                    btnType1.setChecked(false);
                    btnType2.setChecked(true);
                    btnType3.setChecked(false);
                    btnType4.setChecked(false);
                    feedbackType = (String) btnType2.getTag();
                }
                break;
            case R.id.btnType3:
                if (!btnType3.isChecked()) {
                    btnType1.setChecked(false);
                    btnType2.setChecked(false);
                    btnType3.setChecked(true);
                    btnType4.setChecked(false);
                    feedbackType = (String) btnType3.getTag();
                }
                break;
            case R.id.btnType4:
                if (!btnType4.isChecked()) {
                    btnType1.setChecked(false);
                    btnType2.setChecked(false);
                    btnType3.setChecked(false);
                    btnType4.setChecked(true);
                    feedbackType = (String) btnType4.getTag();
                }
                break;
            case R.id.btnFeedback:
                //我要反馈意见
                showFeedbackForm();
                break;
            case R.id.btnSuccess:
                //意见反馈
                if (btnSuccess.isEnabled()) {
                    new PublicDialog.Builder(getActivity(), PublicDialog.STYLE_TITLE_ONE)
                            .setTitle("是否确认上传?")
                            .setPositiveButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setNegativeColor(R.color.orange).setNegativeButton("确认 ",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With images, the uploads run first and the uploading flag
                                    // stops a second confirm from starting a parallel run; with
                                    // none, the form is sent directly with an empty imgUrl.
                                    if (selectedImages.size() > 0) {
                                        if (!uploading) {
                                            uploading = true;
                                            uploadImages();                        //先上传图片
                                        }
                                    } else {
                                        submitFeedback(feedbackType, etContent.getText().toString().trim(), "");   //创建反馈意见
                                    }
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
            case R.id.iv_fb_camera:                 //相机显示
                // The picker returns one image per visit, so this check keeps the total at four or
                // fewer.
                if (selectedImages.size() >= 4) {
                    ToastUtils.showShort(getContext(), "最多上传四种图片");
                } else {
                    openImagePicker(0);         //最多上传四张图片
                }
                break;
            default:
                break;
        }
    }

    /**
     * Configures the shared ImagePicker singleton for a single image, with camera shown, single
     * mode and no crop. The request code comes back in onActivityResult, where only 0 is handled.
     */
    public void openImagePicker(int code) {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked items are appended to selectedImages. For example, with 3 held, one more pick
        // makes 4 and takes the trim branch: it reads indexes 3, 2, 1 and 0, so it keeps the four
        // newest, newest first, and hides the camera area.
        if (requestCode == 0) {                          //照相
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//判断 Activity 返回的操作结果码
                if (pickedImages != null) {
                    pickedImages.clear();
                }
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");  //获取Intent 中返回的信息,
                selectedImages.addAll(pickedImages);                                    //添加图片
                if (selectedImages.size() < 4) {
                    imageAdapter.replacePictures(selectedImages);
                    rltCamera.setVisibility(View.VISIBLE);                  //控制显示
                } else {
                    ArrayList<ImageItem> tempImageView = new ArrayList<>();
                    for (int i = 1; i <= 4; i++) {
                        tempImageView.add(selectedImages.get(selectedImages.size() - i));
                    }
                    selectedImages.clear();
                    selectedImages.addAll(tempImageView);
                    rltCamera.setVisibility(View.GONE);
                    imageAdapter.replacePictures(selectedImages);
                }
            } else {
                // Any other result code shows a toast asking the user to pick again.
                ToastUtils.showShort(getActivity(), "图片获取失败,请重新点击获取!");
            }
        }
    }

    //图片的上传
    private int uploadIndex = 0;
    /**
     * Together with uploadIndex, this tracks one upload run. Both are reset after the last
     * image succeeds or any upload fails.
     */
    StringBuilder uploadedPaths = new StringBuilder();
    /**
     * volatile so that a write made in an upload callback is seen by the check in the confirm
     * handler.
     */
    private volatile boolean uploading = false;

    /**
     * Uploads selectedImages one at a time, in order. Each success starts the next upload, so the
     * returned paths stay in list order. A thumbnail file from saveThumbnail is uploaded, not the
     * original. On failure a toast is shown and the index and collected paths are reset, so the
     * next confirm starts again from the first image.
     */
    private void uploadImages() {
        String path = selectedImages.get(uploadIndex).path;

        QiniuUploader.upload(new File(ImageUtils2.saveThumbnail(path)), new QiniuUploader.UploadCallback() {//压缩图片
            @Override
            public void onSuccess(String path) {
                // Example with three images: the successes at index 0 and 1 append "p0," and "p1,"
                // and recurse. At index 2 (size-1) the code takes the last branch and builds
                // "p0,p1,p2,", then cuts the trailing comma to give "p0,p1,p2".
                if (uploadIndex < selectedImages.size() - 1) {
                    uploadIndex++;
                    uploadedPaths.append(path).append(",");   //判断第几次
                    uploadImages();
                } else {                                          //最后
                    uploadedPaths.append(path).append(",");
                    //上传图片的路径，多个图片以逗号间隔组成多条
                    String selectidstr = uploadedPaths.toString();
                    if (!TextUtils.isEmpty(selectidstr)) {
                        selectidstr = selectidstr.substring(0,
                                selectidstr.length() - 1);
                    }
                    // The form is submitted, then the index, paths and flag are reset so the next
                    // confirm starts a fresh run.
                    submitFeedback(feedbackType, etContent.getText().toString().trim(), selectidstr);   //创建反馈意见
                    uploadIndex = 0;
                    uploadedPaths.setLength(0);
                    uploading = false;
                }
            }

            @Override
            public void onFailure() {
                // The state is reset before the activity check, so a detached fragment still ends
                // up ready for a new run.
                uploadIndex = 0;
                uploadedPaths.setLength(0);
                uploading = false;
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "图片上传失败请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //意见反馈
    private void submitFeedback(String mtype, String msgcontent, String imgurl) {
        // This dialog is hidden by SubmitCallback on either outcome.
        showLoadingDialog();
        // imgUrl is the comma-joined upload paths, or an empty string when no images were chosen.
        FormBody requestParams = new FormBody.Builder()
                .add("accountId", "1")                //用户id
                .add("type", mtype)                 //反馈意见类型
                .add("msg", msgcontent)            //消息内容
                .add("imgUrl", imgurl)                //图片路径，多个以逗号间隔
                .build();
        StoreApi.saveUserMsgType(requestParams, submitCallback);
    }

    //我要反馈意见
    private void showFeedbackForm() {
        // The two panes swap visibility, so only one of them is shown at a time.
        feedbackListPage.setVisibility(View.GONE);
        lltFeedbackPage.setVisibility(View.VISIBLE);
    }

    //取消反馈意见
    private void showFeedbackList() {
        feedbackListPage.setVisibility(View.VISIBLE);
        lltFeedbackPage.setVisibility(View.GONE);
    }

    //加载反馈意见信息
    private void loadFeedbackInfo() {
        //我的意见反馈
        StoreApi.fetchUserSuggest(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The title is set as plain text, and context is rendered from HTML.
                        MessageFeedbackBean bean = gson.fromJson(data, MessageFeedbackBean.class);
                        tvFeedbackTitle.setText(bean.title);
                        tvThank.setText(Html.fromHtml(bean.context));
                        // A non-empty list fills the adapter and switches to the list pane; an
                        // empty list only hides the list section and leaves the current pane as it
                        // is.
                        if (bean.suggestInfoVos.size() != 0) {
                            lltCommitListRoot.setVisibility(View.VISIBLE);
                            commitListAdapter.setSuggestions(bean.suggestInfoVos);
                            showFeedbackList();              //显示反馈意见列表
                        } else {
                            lltCommitListRoot.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fetch error shows only a toast and leaves the existing views as they
                        // were.
                        ToastUtils.showSingle(getActivity(), desc);
                    }
                });
            }
        });
    }

    //初始化建议列表
    private void initCommitList() {
        //意见和反馈列表
        rlvCommitList.setNestedScrollingEnabled(false);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling. Making the
        // list unfocusable stops it from taking focus when it is filled.
        rlvCommitList.setFocusable(false);
        rlvCommitList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds a divider in the color_d4d4d4 color between rows.
        rlvCommitList.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_d4d4d4));
        commitListAdapter = new FeedbackAdapter(getActivity());
        rlvCommitList.setAdapter(commitListAdapter);
    }
}
