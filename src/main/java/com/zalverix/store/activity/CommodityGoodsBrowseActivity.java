/*
 * Builds a PhotoViewPager over the picture URLs passed in, places it in llCommodityViewpager, and
 * keeps the "n/total" label matched to the page through an onPageSelected listener. The dots are
 * created before the pager because the pager receives the dot list at construction. initData calls
 * finish() and returns at once when there are no URLs, so the later steps and showNum can rely on
 * urls being non-empty.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalverix.store.R;
import com.zalverix.store.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer. Extras: "urls" (the pictures) and "position" (the first one shown,
 * as a String). Shows "n/total" and one dot per picture; a tap on the picture or on back closes it.
 */
public class CommodityGoodsBrowseActivity extends MyBaseActivity {

    RelativeLayout rltBack;
    LinearLayout llCommodityViewpager;
    LinearLayout llCommodityDetailDots;
    RelativeLayout rlViewpager;
    TextView tvImgNum;
    RelativeLayout rlContent;

    private ArrayList<String> urls;
    /**
     * One dot per URL, rebuilt by initDots; dot i matches page i.
     */
    private final List<View> dotViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_goods_browse;
    }

    @Override
    protected void initData() {
        urls = getIntent().getStringArrayListExtra("urls");
        // finish() does not stop this method by itself, hence the return.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        int position = 0;
        try {
            // parseInt throws NumberFormatException both for a missing extra and for non-digits,
            // so either case falls back to the first picture.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // An out-of-range number also resets to 0. For example, position "5" with 3 URLs opens on
        // the first page and shows "1/3".
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        initDots();
        PhotoViewPager pager = new PhotoViewPager(this, dotViews, new PhotoViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any picture tap closes the viewer; the index passed in is not used.
                finish();
            }
        });
        pager.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        pager.setImageUrls(urls);
        pager.refresh();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        llCommodityViewpager.removeAllViews();
        llCommodityViewpager.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(position);
        // showNum is called directly so the label is right even when the start page does not
        // change the pager's current item, as with page 0.
        showNum(position);
        // Marks the starting dot red and the rest white.
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setBackgroundResource(i == position ? R.drawable.red_dot : R.drawable.white_dot);
        }
    }

    private void initDots() {
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View v = new View(this);
            v.setBackgroundResource(R.drawable.white_dot);
            // Sizes and margins are in pixels, not dp. Each dot is 15×15 px with 15 px on each
            // side, so three dots take 135 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(v, params);
            dotViews.add(v);
        }
    }

    private void showNum(int position) {
        // For example, position 0 of 4 pictures shows "1/4".
        tvImgNum.setText((position + 1) + "/" + urls.size());
    }

    public void onViewClicked(View view) {
        // Any other id falls through to default and leaves the viewer open.
        switch (view.getId()) {
            case R.id.rltBack:
            case R.id.rl_viewpager:
                finish();
                break;
            default:
                break;
        }
    }
}
