/*
 * Shows a swipeable set of images whose URLs come in the launching intent, with a row of dot
 * indicators beneath them. initData reads the "urls" extra, builds one dot per URL, then hands the
 * URLs and the same dot list to a PhotoViewPager placed in the container. The back area finishes
 * the activity.
 */
package com.zalverix.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends MyBaseActivity {

    @BindView(R.id.rltBack)
     RelativeLayout rltBack;
    @BindView(R.id.llCommodityViewpager)
     LinearLayout llCommodityViewpager;
    @BindView(R.id.llCommodityDetailDots)
     LinearLayout llCommodityDetailDots;

    /**
     * Filled from the "urls" intent extra in initData; its size sets how many dots are made.
     */
    ArrayList<String>urls;
    private List<View> dotViews = new ArrayList<>();
    private PhotoViewPager imageBrowser;
    private String position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        position = getIntent().getStringExtra("position");
        urls = getIntent().getStringArrayListExtra("urls");
        // With an empty list no dots or pager are made, and the container keeps what the layout
        // put there.
        if (urls.size()>0) {
            initDots();
            // The pager gets the same dotViews list, so initDots must run before this line for the
            // pager to receive the indicators.
            imageBrowser = new PhotoViewPager(ImageBrowseActivity.this, dotViews, new PhotoViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            imageBrowser.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            imageBrowser.setTitles((List) null, (TextView) null);
            imageBrowser.setImageUrls(urls);
            imageBrowser.refresh();
            // Clearing the container first means a second initData call replaces the pager rather
            // than adding another one.
            llCommodityViewpager.removeAllViews();
            llCommodityViewpager.addView(imageBrowser);

        }
    }
    private void initDots() {
        // Both the list and the row are emptied so repeated calls don't pile up dots; 3 URLs
        // always give exactly 3 dots.
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View v = new View(this);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.red_dot);//第一个点的位置默认在第一个位置保持不动
            } else {
                v.setBackgroundResource(R.drawable.white_dot);
            }
            // Sizes are raw pixels: each dot is 15x15 with 15 on each side, so each dot takes 45
            // px of row width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(v, params);
            dotViews.add(v);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back click handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }
}
