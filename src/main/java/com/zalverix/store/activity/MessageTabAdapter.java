/*
 * Backs a message pager with one caller-supplied fragment and builds custom tab views from
 * parallel title and icon arrays. The constructor resets count to the list size, so getCount
 * reports one page, though tab views can be built for positions 0 to 2. Only the first tab gets
 * the highlight colour and a click handler that posts a stored account on the default EventBus for
 * the recent-contacts screen.
 */
package com.zalverix.store.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.nim.demo.main.fragment.NimHomeFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.zalverix.store.R;
import com.zalverix.store.utils.PreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessageTabAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();
    int count = 3;
    private MyBaseActivity activity;

    public MessageTabAdapter(NimHomeFragment nimFragment, MyBaseActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        fragments.add(nimFragment);
        // Overrides the initial 3: with one fragment added, getCount returns 1.
        count = fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Indexed by tab position in step with tabIcons, so both need the same length; a position of 3
     * or more throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = new String[]{"客服", "通知", "物流"};
    private int[] tabIcons = new int[]{R.drawable.ic_contact_service, R.drawable.ic_notification, R.drawable.ic_logistics_green};

    public View createTabView(int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tab_message, null);

        TextView tv = view.findViewById(R.id.textView);
        tv.setText(tabTitles[position]);
        if (position == 0) {//默认文字颜色
            tv.setTextColor(0xFFFF5041);
        }
        TextView msg_number = view.findViewById(R.id.unread_msg_number);
        msg_number.setVisibility(View.GONE);

        ImageView img = view.findViewById(R.id.imageView);
        img.setBackgroundResource(tabIcons[position]);
        if (position == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read on each click rather than when the tab is built, so the account posted
                    // is whatever is stored at that moment.
                    String number = PreferencesUtils.getEncryptedString(
                            "jumpPageData",
                            "kefuAccount_im");
                    EventBus.getDefault().post(new RecentContactsFragment.ShowContactServiceEvent(number));
                }
            });
        }

        return view;
    }
}
