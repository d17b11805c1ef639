/*
 * Registers one item layout for team group entries on a multi-type quick adapter; convert binds
 * nothing, so rows show only the layout's static content.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.RecommendOtherPersonBean;

import java.util.List;

public class MyTeamAdapter extends BaseMultiItemQuickAdapter<RecommendOtherPersonBean.getGroupList, BaseViewHolder> {
    /**
     * Each item's own type code must equal this value for the base adapter to find the group
     * layout.
     */
    private int groupItemType = 1;

    public MyTeamAdapter(List<RecommendOtherPersonBean.getGroupList> data) {
        super(data);
        addItemType(groupItemType, R.layout.item_list_my_team_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendOtherPersonBean.getGroupList item) {
    }
}
