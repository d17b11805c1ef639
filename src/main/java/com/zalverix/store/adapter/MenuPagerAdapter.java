/*
 * Pages a list of icons into MenuButtonFragment instances of five icons each for a
 * FragmentPagerAdapter; getCount decides how many pages getItem is asked for.
 */
package com.zalverix.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.fragment.store.MenuButtonFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuPagerAdapter extends FragmentPagerAdapter {

    private final List<HomeDataBean2.AllIconVo> allIcons;

    public MenuPagerAdapter(FragmentManager fm, List<HomeDataBean2.AllIconVo> allIcons) {
        super(fm);
        this.allIcons = allIcons;
    }

    @Override
    public Fragment getItem(int position) {
        List<HomeDataBean2.AllIconVo> icons = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int index = position * 5 + i;
            if (index < allIcons.size()) {
                icons.add(allIcons.get(index));
            } else {
                icons.add(null);
            }
        }
        return new MenuButtonFragment(icons);
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages: 12 icons give ceil(2.4) = 3, and 10 give 2. A null list gives
        // 0, so getItem is never reached with it.
        return allIcons == null ? 0 : (int) Math.ceil((double) allIcons.size() / 5.0);
    }
}
