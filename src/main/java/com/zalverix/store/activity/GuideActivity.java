/*
 * Shows a three-page swipeable introduction, then opens HomeActivity. initData builds one page per
 * image from item_guide, hands the pages to ViewPagerAdapter and links the indicator. The page
 * listener shows the enter button only on the last page. Tapping skip or enter stores
 * is_insurance_guide as false in the config preferences and replaces this screen with the home
 * screen.
 */
package com.zalverix.store.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.zalverix.store.R;
import com.zalverix.store.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * @desc 引导界面
 */
public class GuideActivity extends MyBaseActivity {

    //启动图
    private int[] guideImages = {R.drawable.iv_guide1, R.drawable.iv_guide2, R.drawable.iv_guide3};
    /**
     * Titles and subtitles are read with the same index as guideImages, so each array needs at
     * least as many entries as guideImages or initViewPager throws ArrayIndexOutOfBoundsException.
     */
    private String[] guideTitles = {"品质生活", "全新购物体验", "更多活动"};
    private String[] guideSubtitles = {"超值优惠，惊喜不断", "更多豪礼来袭，送送送", "尽在星河商城"};

    @BindView(R.id.viewPager_guide)
    ViewPager viewPager;

    @BindView(R.id.iv_enter_first_page)
    View ivEnterFirstPage;

    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;

    private PageChangeListener pageChangeListener = new PageChangeListener();
    private ViewPagerAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_guide;
    }

    @Override
    protected void initData() {
        initViewPager();
        StatusBarUtil.setTransparentForImageView(this, ivEnterFirstPage);
    }

    private void initViewPager() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            ImageView photoView = (ImageView) view.findViewById(R.id.iv_guide);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            photoView.setImageResource(guideImages[i]);
            tvTitle.setText(guideTitles[i]);
            tvSubtitle.setText(guideSubtitles[i]);
            views.add(view);
        }
        adapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The indicator is linked last, once the pager already has its adapter and first page.
        indicator.setViewPager(viewPager);
    }


    @OnClick({R.id.tv_skip, R.id.iv_enter_first_page})
    public void onViewClicked() {
        // commit writes synchronously and returns only after the write, so the flag is stored
        // before showHome runs.
        getSharedPreferences("config", Activity.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();

        showHome();
    }

    private void showHome() {
        openActivity(HomeActivity.class);
        // finish removes the guide, so Back from the home screen does not return to it.
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With three images only position 2 shows the enter button, and swiping back to an
            // earlier page hides it again.
            if (position == guideImages.length - 1) {
                ivEnterFirstPage.setVisibility(View.VISIBLE);
            } else {
                ivEnterFirstPage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
