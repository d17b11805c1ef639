package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.fragment.HomeGoodsListFragment;
import com.zalverix.store.view.ToastUtil;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.annotation.NonNull;

/**
 * 首页货物分页配置器
 */
public class HomeGoodsPagerAdapter2 extends FragmentPagerAdapter {

    /**
     * May be null, in which case getCount reports no pages. setCategories stores the caller's
     * list, not a copy.
     */
    private ArrayList<HomeDataBeanX.HomeVp> categories;

    public HomeGoodsPagerAdapter2(FragmentManager fm, ArrayList<HomeDataBeanX.HomeVp> arr) {
        super(fm);
        categories = arr;
    }

    @Override
    public Fragment getItem(int position) {
        ToastUtil.log("HomeGoodsPagerAdapter", "ID = " + categories.get(position).id);
        // Each page gets a new fragment built from its category id.
        return new HomeGoodsListFragment(categories.get(position).id);
    }

    @Override
    public int getCount() {

        if (categories == null) {
            return 0;
        }

        return categories.size();
    }

    //设置分类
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
        int categoryId = ((HomeGoodsListFragment) object).getCategoryId();
        for (int i = 0; i < getCount(); i++) {
            if (categories.get(i).id == categoryId) {
                return i;
            }
        }
        return POSITION_NONE;
    }
}
