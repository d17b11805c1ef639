// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit): the recent-contacts page and its event.
package com.netease.nim.uikit.business.recent;

import androidx.fragment.app.Fragment;

public class RecentContactsFragment extends Fragment {

    /** Posted on the EventBus to open the customer-service chat. */
    public static class ShowContactServiceEvent {
        public String number;

        public ShowContactServiceEvent(String number) {
            this.number = number;
        }
    }
}
