/*
 * Builds a row of icon buttons from a list of menu entries. Each cell shows an image loaded by
 * Glide and a title, and on tap opens a web shop or a goods list depending on the entry's icon
 * type. The list is given at construction. The no-argument constructor uses an empty list, so
 * loadData2 then adds nothing.
 */
package com.zalverix.store.fragment.store;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.utils.ActivityNavigator;

import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class MenuButtonFragment extends BaseFragment2 {
    private final List<HomeDataBean2.AllIconVo> menuItems;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public MenuButtonFragment() {
        this.menuItems = Collections.emptyList();
    }

    @SuppressLint("ValidFragment")
    public MenuButtonFragment(List<HomeDataBean2.AllIconVo> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_button;
    }

    @Override
    protected void loadData2() {
        // Each entry adds one cell, in list order. A null entry still adds a cell, but with no
        // image, title or click listener.
        for (int i = 0; i < menuItems.size(); i++) {
            View inflate = View.inflate(getActivity(), R.layout.item_sort_buttom, null);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            ImageView iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
            final HomeDataBean2.AllIconVo allIconVo = menuItems.get(i);
            // Every cell gets weight 1, so the LinearLayout spreads its spare space among the
            // cells in equal parts.
            inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (allIconVo != null) {
                Glide.with(getActivity()).load(allIconVo.imgUrl).into(iv_icon);
                tv_title.setText(allIconVo.name);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only icon types 4 and 5 navigate, passing key_data to ActivityNavigator.
                        // For any other type, a tap does nothing.
                        switch (allIconVo.iconType) {
                            case 4:
                                ActivityNavigator.openByType(getContext(), ActivityNavigator.TYPE_SHOP_WEB, allIconVo.key_data);
                                break;
                            case 5:
                                ActivityNavigator.openByType(getContext(), ActivityNavigator.TYPE_GOODS_LIST, allIconVo.key_data);
                                break;
                        }
                    }
                });
            }
            llContainer.addView(inflate);
        }
    }
}
