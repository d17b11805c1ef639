/*
 * Provides a ViewPager for pictures whose pages come from a list of URLs. Each page inflates a
 * layout and loads its URL into the image with Glide. A page-change listener sets the title view
 * from titles and colours the caller's dot views. setImageUrls only stores the list, and refresh
 * then installs the adapter or makes it rebuild every page.
 */
package com.zalverix.store.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over imageUrls for viewing pictures full size. The dot views follow the selected page
 * (red for it, white for the others), the optional title view shows the page's title, and a tap
 * on a picture is reported with its position. refresh() builds the pages after setImageUrls.
 */
public class PhotoViewPager extends ViewPager {

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles;
    private TextView titleView;
    private ImageView.ScaleType scaleType;
    /**
     * These views belong to the caller. This class only changes their backgrounds and never adds
     * them to a layout.
     */
    private final List<View> dotViews;
    private final OnItemClickListener clickListener;
    private PhotoPagerAdapter pagerAdapter;

    public PhotoViewPager(Context context, List<View> dotList, OnItemClickListener clickListener) {
        super(context);
        this.dotViews = dotList;
        this.clickListener = clickListener;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is updated only when titles and the view are set and the position has
                // a non-null entry.
                if (titles != null && titleView != null && position < titles.size() && titles.get(position) != null) {
                    titleView.setText(titles.get(position));
                }
                if (dotViews != null) {
                    for (int i = 0; i < dotViews.size(); i++) {
                        dotViews.get(i).setBackgroundResource(i == position ? R.drawable.red_dot : R.drawable.white_dot);
                    }
                }
            }
        });
    }

    public void setTitles(List<String> titles, TextView titleView) {
        this.titles = titles;
        this.titleView = titleView;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setImageUrls(List<String> imageUrls) {
        // The list itself is kept, not copied, and null becomes an empty list. The pages change
        // only after refresh.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
    }

    /** Shows the current imageUrls: the adapter is made once, later calls refresh it. */
    public void refresh() {
        // The first call installs the adapter. Later calls notify it, so the same adapter serves
        // every URL list.
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoPagerAdapter();
            setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page inflates its own layout, and destroyItem removes it from the pager.
            View view = View.inflate(getContext(), R.layout.viewpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // The scale type is applied only if one was set, so otherwise the layout's own scale
            // type stays.
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            Glide.with(getContext()).load(imageUrls.get(position)).into(imageView);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager every old page is gone, so notifyDataSetChanged
            // rebuilds all of them from the current URL list.
            return POSITION_NONE;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
