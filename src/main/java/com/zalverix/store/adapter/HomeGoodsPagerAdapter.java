package com.zalverix.store.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.fragment.SuperValueGoodsListFragment;
import com.zalverix.store.view.ToastUtil;

import java.util.ArrayList;

/**
 * Gives one SuperValueGoodsListFragment per category, all sharing the same activity id.
 */
public class HomeGoodsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<HomeDataBeanX.HomeVp> categories;
    private String activityId;

    public HomeGoodsPagerAdapter(FragmentManager fm, ArrayList<HomeDataBeanX.HomeVp> list, String acticityId) {
        super(fm);
        activityId = acticityId;
        categories = list;
    }

    @Override
    public Fragment getItem(int position) {
        ToastUtil.log("HomeGoodsPagerAdapter","ID = "+categories.get(position).id);
        // Builds a new fragment on every call from the category id and the shared activity id.
        return new SuperValueGoodsListFragment(categories.get(position).id, activityId);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Replaces the list reference without refreshing, so the caller must notify the adapter
     * afterwards.
     */
    public void setCategories(ArrayList<HomeDataBeanX.HomeVp> categories) {
        this.categories = categories;
    }

    /**
     * Keys each page by its category id, so a changed category at the same position gets a new
     * fragment instead of the cached one.
     */
    @Override
    public long getItemId(int position) {
        return categories.get(position).id;
    }

    /**
     * A page keeps its fragment while its category is still listed, at the category's place; the
     * page of a category that is gone is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int categoryId = ((SuperValueGoodsListFragment) object).getCategoryId();
        for (int i = 0; i < getCount(); i++) {
            if (categories.get(i).id == categoryId) {
                return i;
            }
        }
        return POSITION_NONE;
    }
}
