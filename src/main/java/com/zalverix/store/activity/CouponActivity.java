/*
 * Lets the user browse coupons on two pages, usable and not usable, and returns a coupon id and
 * amount to the caller on leaving. The two CheckedTextView tabs and the ViewPager mirror each
 * other: a tab click moves the pager, and PageChangeListener updates the tabs after a swipe. The
 * help link fetches content through StoreApi, and ContentCallback either opens it in
 * TitleBrowseActivity or shows the error text. Both the back control and the system back key set
 * result code 1 with couponId and selectedMoney before finishing.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonParser;
import com.zalverix.store.R;
import com.zalverix.store.adapter.OrderTabPagerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.fragment.coupon.UnUsefulCouponFragment;
import com.zalverix.store.fragment.coupon.UsefulCouponFragment;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Registered with ARouter under this path so it can be opened by route.
 */
@Route(path = "/mine/coupon")
public class CouponActivity extends MyBaseActivity {
    /**
     * A value of -1 marks a value not supplied. couponAmount and couponId come from the launching
     * intent, and selectedMoney is not assigned in this class.
     */
    public double couponAmount = -1;
    public double selectedMoney = -1;
    public long couponId = -1;
    @BindView(R.id.ctvUseable)
    CheckedTextView ctvUseable;
    @BindView(R.id.ctvUsedisable)
    CheckedTextView ctvUsedisable;
    @BindView(R.id.lineUseable)
    View lineUseable;
    @BindView(R.id.lineUsedisable)
    View lineUsedisable;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Both fragments are created with the activity, and their order in the list below decides
     * their page index.
     */
    private UnUsefulCouponFragment unusefulCouponFragment = new UnUsefulCouponFragment();
    private UsefulCouponFragment usefulCouponFragment = new UsefulCouponFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_coupon;
    }

    @Override
    protected void initData() {
        couponAmount = getIntent().getDoubleExtra("data", -1);
        couponId = getIntent().getLongExtra("CouponId", -1);

        OrderTabPagerAdapter adapter=new OrderTabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        ArrayList<BaseFragment2> fragments=new ArrayList<>();
        // Index 0 is the usable page and 1 the unusable page, matching the setCurrentItem calls in
        // onViewClicked.
        fragments.add(usefulCouponFragment);
        fragments.add(unusefulCouponFragment);

        adapter.setFragments(fragments);

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ctvUseable, R.id.ctvUsedisable, R.id.tvUserInstructions,R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:

                Intent intent = new Intent(getBaseContext(),OrderConfirmActivity.class);
                // Result code 1 with id and money matches what onBackPressed returns.
                intent.putExtra("id",couponId);
                intent.putExtra("money",selectedMoney);
                setResult(1, intent);
                 this.finish();

                break;
            case R.id.ctvUseable:
                // The isChecked guard makes a repeated tap on the active tab do nothing.
                if (!ctvUseable.isChecked()) {
                    ctvUseable.setChecked(true);
                    ctvUsedisable.setChecked(false);
                    lineUseable.setVisibility(View.VISIBLE);
                    lineUsedisable.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ctvUsedisable:
                if (!ctvUsedisable.isChecked()) {
                    ctvUsedisable.setChecked(true);
                    ctvUseable.setChecked(false);
                    lineUseable.setVisibility(View.GONE);
                    lineUsedisable.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.tvUserInstructions:
                // Requests the help content with form field type=5. The reply reaches
                // ContentCallback, which posts its UI work with runOnUiThread.
                FormBody params = new FormBody.Builder()
                        .add("type", "5")
                        .build();
                StoreApi.fetchHelpForm(params, new ContentCallback("智慧优享券帮助"));
                break;
        }
    }
    @Override
    public void onBackPressed(){
        // Replaces the default back behavior so the caller always gets result code 1 with couponId
        // and selectedMoney, even while they are still -1.
        Intent intent = new Intent(getBaseContext(),OrderConfirmActivity.class);
        intent.putExtra("id",couponId);
        intent.putExtra("money",selectedMoney);
        setResult(1, intent);
        this.finish();
    }

    /**
     * 内容和跳转页
     */
    private class ContentCallback implements ResultCallback {
        private String title;

        public ContentCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, final String desc, final String beans) {
            // A null or empty payload is ignored.
            if (beans != null && !"".equals(beans)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        JsonParser jsonParser = new JsonParser();
                        // Expects the payload to be a JSON array and takes the string "content" of
                        // its first object. A payload of a different shape throws here on the UI
                        // thread.
                        String strContent = jsonParser.parse(beans).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();

                        TitleBrowseActivity.start(CouponActivity.this, strContent, title);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            // Hides the loading state and shows the server's desc text as a short toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Keeps the tab indicators in step after a swipe. The isChecked guards skip the update when a
     * tab click has already set them.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            switch (i) {
                case 0:
                    if (!ctvUseable.isChecked()) {
                        ctvUseable.setChecked(true);
                        ctvUsedisable.setChecked(false);
                        lineUseable.setVisibility(View.VISIBLE);
                        lineUsedisable.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (!ctvUsedisable.isChecked()) {
                        ctvUsedisable.setChecked(true);
                        ctvUseable.setChecked(false);
                        lineUseable.setVisibility(View.GONE);
                        lineUsedisable.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
