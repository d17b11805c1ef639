/*
 * Splits an icon list into pages of ten for a ViewPager, each page being a five-column grid backed
 * by HomeIconAdapter. The constructor first splits the list into iconPages, then builds one grid
 * per page into pageViews. instantiateItem inflates a new grid for the requested page, adds it to
 * the container and returns it as the page key. destroyItem removes that view, and
 * isViewFromObject matches a page by comparing the view with the returned key.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class IconPagerAdapter extends PagerAdapter {
    private List<ArrayList<HomeDataBean.AllIconVo>> iconPages;
    private List<View> pageViews = new ArrayList<>();

    public IconPagerAdapter(ArrayList<HomeDataBean.AllIconVo> iconList, Context context) {
        splitIntoPages(iconList);
        populatePages(context);

    }

    private void populatePages(Context context) {
        for (ArrayList<HomeDataBean.AllIconVo> iconList : iconPages) {
            RecyclerView rvGridSignIn = (RecyclerView)  LayoutUtils.inflateLayoutFromContext(context, R.layout.item_list_pager_categories);
            rvGridSignIn.setLayoutManager(new GridLayoutManager(context, 5));
            rvGridSignIn.setAdapter(new HomeIconAdapter(iconList));
            pageViews.add(rvGridSignIn);
        }
    }

    /**
     * Example: 23 icons become pages of 10, 10 and 3. Full pages are added inside the loop, and
     * the leftover 3 are added after it. With exactly 20, the empty trailing list is skipped by
     * the size check. With 10 or fewer, the given list itself becomes the only page, so an empty
     * list yields one empty page. A null list throws.
     */
    private void splitIntoPages(ArrayList<HomeDataBean.AllIconVo> iconList) {
        List<ArrayList<HomeDataBean.AllIconVo>> pageList = new ArrayList<>();
        ArrayList<HomeDataBean.AllIconVo> iconPage = null;
        int pageSize = 10;
        if (iconList.size() > pageSize) {
            iconPage = new ArrayList<>();
            for (HomeDataBean.AllIconVo icon : iconList) {
                iconPage.add(icon);
                if (iconPage.size() == pageSize) {
                    pageList.add(iconPage);
                    iconPage = new ArrayList<>();
                }
            }

        } else {
            pageList.add(iconList);
        }
        if (iconPage != null && iconPage.size() > 0) {
            pageList.add(iconPage);
        }

        this.iconPages = pageList;
    }

    @Override
    public int getCount() {
        return iconPages == null ? 0 : iconPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds the page view anew on every call, using the container's context.
        RecyclerView rvGridSignIn = (RecyclerView) LayoutUtils.inflateLayoutFromContext(container.getContext(), R.layout.item_list_pager_categories);
        rvGridSignIn.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
        rvGridSignIn.setAdapter(new HomeIconAdapter(iconPages.get(position)));
        container.addView(rvGridSignIn);
        return rvGridSignIn;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
