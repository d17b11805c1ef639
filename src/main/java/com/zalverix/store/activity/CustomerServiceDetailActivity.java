/*
 * Shows one after-sales request for the orderProductId passed in the intent. initData fetches it
 * through StoreApi, and pull-to-refresh repeats the same request. The shared DetailCallback
 * switches to the UI thread, parses the JSON into the text fields, and fills up to four
 * thumbnails. The URLs it shows are collected in imageUrlList, which the thumbnail clicks hand to
 * ImageBrowseActivity with the tapped index. initData reads the ButterKnife-bound views, so it
 * depends on the binding done in onCreate. Each destroy posts "updateCustomerService" on the
 * default EventBus.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CustomerServiceDetailBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.widget.MainPageHeader;

import java.util.ArrayList;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class CustomerServiceDetailActivity extends MyBaseActivity {


    String orderProductId = "";

    /**
     * One instance serves both the first load and every refresh, so any of those replies updates
     * the same views.
     */
    DetailCallback detailCallback = new DetailCallback();
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.ivPic4)
    ImageView ivPic4;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.et_exchange_company)
    TextView etExchangeCompany;
    @BindView(R.id.et_exchange_number)
    TextView etExchangeNumber;


    // 4个ImageView

    ImageView[] imageViews;

    /**
     * Holds the comma-split image string from the latest reply; replaced on each response.
     */
    String[] imageUrls = null;

    /**
     * Holds at most four URLs, in the same order as the visible thumbnails, so a thumbnail's index
     * is valid in this list. It is cleared before each refill.
     */
    ArrayList<String> imageUrlList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_detail;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_customer_service_detaill;
    }

    @Override
    protected void initData() {


        // Index i in this array is thumbnail i everywhere below. The views must already be bound
        // here, or the array would hold nulls.
        imageViews = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4};

        springView.setHeader(new MainPageHeader(this));

        orderProductId = getIntent().getStringExtra("orderProductId");
        FormBody formBody = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .build();
        StoreApi.fetchApplyReturnDetail(formBody, detailCallback);


        // Refresh resends the same request. Load-more does nothing because the detail is a single
        // item.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                FormBody formBody = new FormBody.Builder()
                        .add("orderProductId", orderProductId)
                        .build();
                StoreApi.fetchApplyReturnDetail(formBody, detailCallback);

            }

            @Override
            public void onLoadmore() {

            }
        });





    }



    @OnClick(R.id.rltBack)
    public void onViewClicked() {

        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Each thumbnail opens the browser on the full URL list at its own index. Only views with an
     * entry in imageUrlList are visible, so the position is always in range.
     */
    @OnClick({R.id.ivPic1, R.id.ivPic2, R.id.ivPic3, R.id.ivPic4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPic1:

                Intent intent = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent.putExtra("urls", imageUrlList);
                intent.putExtra("position", 0);
                startActivity(intent);

                break;
            case R.id.ivPic2:

                Intent intent2 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent2.putExtra("urls", imageUrlList);
                intent2.putExtra("position", 1);
                startActivity(intent2);

                break;
            case R.id.ivPic3:

                Intent intent3 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent3.putExtra("urls", imageUrlList);
                intent3.putExtra("position", 2);
                startActivity(intent3);

                break;
            case R.id.ivPic4:

                Intent intent4 = new Intent(getBaseContext(), ImageBrowseActivity.class);
                intent4.putExtra("urls", imageUrlList);
                intent4.putExtra("position", 3);
                startActivity(intent4);

                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every close, whether or not anything changed.
        EventBus.getDefault().post("updateCustomerService");
    }

    private class DetailCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, final String data) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Stops the refresh indicator before parsing, so it ends even when the data is
                    // empty.
                    springView.onFinishFreshAndLoad();

                    if (!TextUtils.isEmpty(data)) {
                        CustomerServiceDetailBean bean = gson.fromJson(data, CustomerServiceDetailBean.class);

                        tvService.setText(bean.service);

                        tvYuanyin.setText(bean.reason);

                        tvInstruction.setText(bean.instruction);

                        // "".equals(null) is false, so a null field reaches setText, which
                        // TextView shows as blank. An empty string takes the else branch and is
                        // also blank.
                        if(!"".equals(bean.expressCompany)){
                            etExchangeCompany.setText(bean.expressCompany);
                        }else{
                            etExchangeCompany.setText("");
                        }
                        if(!"".equals(bean.courierNumber)){
                            etExchangeNumber.setText(bean.courierNumber);
                        }else{
                            etExchangeNumber.setText("");
                        }

                        // "".split(",") yields one empty element, so the check on imageUrls[0]
                        // below detects "no images". Example: "a,b" gives two elements and shows
                        // two thumbnails.
                        imageUrls = bean.imgListurl.split(",");
                        imageUrlList.clear();

                        // All four are hidden first, so a refresh with fewer images does not leave
                        // stale thumbnails showing.
                        for (int i=0; i<4; i++){
                            imageViews[i].setVisibility(View.GONE);
                        }
                        if(!imageUrls[0].equals("")){
                            // More than four URLs are cut to the first four, e.g. six URLs fill
                            // all four views and list four entries.
                            if (imageUrls.length <= 4) {
                                for (int i=0; i<imageUrls.length; i++){
                                    imageUrlList.add(imageUrls[i]);
                                    imageViews[i].setVisibility(View.VISIBLE);
                                    // The thumbnail request adds a fixed query suffix, while
                                    // imageUrlList keeps the bare URL for the full-size browser.
                                    ImageUtils2.loadUrlInto(getBaseContext(), imageViews[i], imageUrls[i] + "?imageView2/1/w/160/h/160");
                                }
                            } else {

                                for (int i=0; i<4; i++){
                                    imageUrlList.add(imageUrls[i]);
                                    imageViews[i].setVisibility(View.VISIBLE);
                                    ImageUtils2.loadUrlInto(getBaseContext(), imageViews[i], imageUrls[i] + "?imageView2/1/w/160/h/160");
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(getBaseContext(), "");
                    }
                }
            });

        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    springView.onFinishFreshAndLoad();
                    // Failure replies show the server's desc text and leave the previous content
                    // on screen.
                    ToastUtils.showShort(getBaseContext(), desc);

                }
            });
        }


    }


}
