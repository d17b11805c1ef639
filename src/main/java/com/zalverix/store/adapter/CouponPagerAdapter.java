/*
 * Supplies three coupon pages, each a new ConsumedCouponFragment whose arguments carry a type
 * string, the page position and couponType. couponType decides how pages 1 and 2 name their type:
 * a value of 1 uses the RewardType key strings, and any other value uses the numeric codes turned
 * into strings. Page 0 passes a null type.
 */
package com.zalverix.store.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalverix.store.fragment.ConsumedCouponFragment;
import com.zalverix.store.presenter.RewardCouponPresenter;
import androidx.fragment.app.FragmentPagerAdapter;
import org.jetbrains.annotations.Nullable;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stays 3 when the one-argument constructor is used, and that value selects the numeric-code
     * branch in getItem.
     */
    private int couponType=3;

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CouponPagerAdapter(FragmentManager fm, int type) {
        super(fm);
        couponType=type;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The body is empty and super is not called, so FragmentPagerAdapter's own handling of pages
     * that leave the window does not run.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for position 0 and for any position above 2, so those pages get a null "type"
        // argument.
        String type = null;
        switch (position) {
            case 0:
                break;
            case 1:
                if (couponType==1){
                     type = RewardCouponPresenter.RewardType.firstTypeKey();
                }else {
                     type = RewardCouponPresenter.RewardType.firstTypeCode()+"";
                }
                break;
            case 2:
                if (couponType==1){
                    type = RewardCouponPresenter.RewardType.secondTypeKey();
                }else {
                    type = RewardCouponPresenter.RewardType.secondTypeCode()+"";
                }
            default:
        }
        Fragment fragment = new ConsumedCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putInt("couponType",couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "";
            case 1:
                return "";
            default:
                return "";
        }
    }
}
