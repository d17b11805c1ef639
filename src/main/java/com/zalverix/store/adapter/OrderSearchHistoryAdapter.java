/*
 * Shows saved order-search history strings, one text per row. loadHistory turns a JSONArray into
 * the adapter's data, and clear2 empties that data in place.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public class OrderSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_order_history_item,item);
    }

    /**
     * historyList must not be null. Entries whose getString throws are skipped, so an array of
     * three with one failing entry gives two rows. setNewData replaces any earlier list.
     */
    public void loadHistory(JSONArray historyList) {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < historyList.length(); i++) {
            try {
                dataList.add(historyList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setNewData(dataList);
    }

    public void clear2() {
        // The list is only notified when there was something to remove.
        if (getData() != null && getData().size() > 0) {
            getData().clear();
            notifyDataSetChanged();
        }
    }
}
