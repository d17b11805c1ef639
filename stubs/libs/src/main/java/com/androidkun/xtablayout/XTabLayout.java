// Stand-in for XTabLayout 1.1 (androidkun): a row of text tabs, the selected one in the accent colour and scrolled into sight; selection is reported and kept in step with a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int tabGravity = GRAVITY_FILL;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        super.addView(strip, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Tabs declared in XML (material TabItem, or any TextView) become tabs. */
    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            addTab(((TabItem) child).text);
        } else if (child instanceof TextView) {
            addTab(((TextView) child).getText());
        } else {
            super.addView(child, index, params);
        }
    }

    private void addTab(CharSequence text) {
        final Tab tab = new Tab(tabs.size(), new TextView(getContext()));
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setSingleLine(true);
        TypedValue accent = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        tab.view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{accent.data, Color.GRAY}));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, 0, pad, 0);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        tab.setText(text);
        tabs.add(tab);
        strip.addView(tab.view);
        applyGravity();
        if (selectedTab == null) {
            tab.select();
        }
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        applyGravity();
    }

    private void applyGravity() {
        strip.setGravity(tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabGravity == GRAVITY_FILL
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** One tab per page, titled by the adapter's page titles; swiping selects the tab and vice versa. */
    public void setupWithViewPager(final ViewPager pager) {
        viewPager = null;
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(adapter.getPageTitle(i));
        }
        viewPager = pager;
        if (!tabs.isEmpty()) {
            tabs.get(Math.min(pager.getCurrentItem(), tabs.size() - 1)).select();
        }
        // The tabs are built once from the adapter; the library also watches the adapter and
        // rebuilds its tabs on notifyDataSetChanged, which this stub does not.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager && getTabAt(position) != null) {
                    getTabAt(position).select();
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (old != null) {
            old.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(old);
            }
        }
        // Selection only switches the text colour here; unlike the library, no indicator line is
        // drawn under the selected tab.
        tab.view.setSelected(true);
        final View shown = tab.view;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(shown.getLeft() - (getWidth() - shown.getWidth()) / 2, 0);
            }
        });
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public final class Tab {
        private final int position;
        private final TextView view;

        private Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
