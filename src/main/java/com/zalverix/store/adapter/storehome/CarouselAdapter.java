/*
 * Pages a caller-supplied list of views in a ViewPager, using each view itself as the page key.
 * setViews swaps the list. getItemPosition then reports views no longer present as POSITION_NONE,
 * so the pager drops their pages. The constructor takes an activity but keeps nothing of it.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the store home carousel: the views are built by the caller, one per picture.
 */
public class CarouselAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();

    public CarouselAdapter(Activity activity) {
    }

    public void setViews(List<View> list) {
        views.clear();
        if (list != null) {
            views.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        // A view still in the list reports its current index. A removed view returns
        // POSITION_NONE, so the pager destroys its page after notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // addView would throw IllegalStateException otherwise.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
