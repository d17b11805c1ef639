/*
 * Shows the order search screen: a per-user search history stored in preferences, plus grids of
 * frequently bought stores and goods loaded from the server. initData sets the history key, builds
 * the three adapters, draws the saved history and starts the request, and SearchCallback fills the
 * grids on the UI thread when the server answers. Submitting text puts it at the front of the
 * history, trims the history to six entries, opens the result screen and closes this one. Tapping
 * a history entry opens results without changing the history. Tapping a store or goods tile opens
 * that store or product page.
 */
package com.zalverix.store.activity.order;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.OftenBuyGoodsAdapter;
import com.zalverix.store.adapter.OftenBuyStoreAdapter;
import com.zalverix.store.adapter.OrderSearchHistoryAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.order.OrderOftenBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;

import app.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class OrderSearchActivity extends MyBaseActivity {

    private static final String TAG = OrderSearchActivity.class.getSimpleName();
    @BindView(R.id.rv_search_history)
    protected RecyclerView mRvHistorySearch;
    @BindView(R.id.rv_often_buy_store)
    protected RecyclerView mRvOftenBuyStore;
    @BindView(R.id.rv_often_buy_goods)
    protected RecyclerView mRvOftenBuyGoods;
    @BindView(R.id.et_order_search)
    protected EditText mEdOrderSearch;
    @BindView(R.id.fl_clear_history)
    protected FrameLayout mFlClearHistory;
    @BindView(R.id.ll_often_buy_store)
    protected LinearLayout mLlOftenBuyStore;
    @BindView(R.id.rl_search_del)
    protected RelativeLayout mRlSearchDel;
    @BindView(R.id.rl_search_history)
    protected RelativeLayout mRlSearchHistory;
    @BindView(R.id.ll_often_buy_goods)
    protected LinearLayout mLLOftenBuyGoods;

    private OftenBuyStoreAdapter oftenBuyStoreAdapter;
    private OftenBuyGoodsAdapter oftenBuyGoodsAdapter;

    /**
     * Preferences key for this user's history, made from the fixed prefix plus the stored username
     * so each account keeps its own list. initData sets it before any history access.
     */
    private String orderHistoryKey;
    private OrderSearchHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_layout;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_order_search;
    }

    @Override
    protected void initData() {
        // refreshHistoryView reads this key and loads entries into historyAdapter, so both the key
        // and the adapter must exist before it runs. This order ensures that.
        orderHistoryKey = "orderSearchHistory" + PreferencesUtils.getString2("username");
        initSearchHistory();
        refreshHistoryView();
        initOftenBuyStoreList();
        initOftenBuyGoodsList();
        // The request starts last, so both grid adapters are already attached when the callback
        // fills them.
        requestOftenBuyData();

        setStatusBarColor(getResources().getColor(R.color.white),R.id.toolbar);
    }

    private void requestOftenBuyData() {
        // Loading is shown here and hidden by either SearchCallback outcome. The request sends an
        // empty form.
        showLoading();
        StoreApi.searchOrderInit(new FormBody.Builder().build(), new SearchCallback());
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @OnClick({R.id.fl_clear_history, R.id.rl_search_del, R.id.tv_cancel})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_clear_history:
                // 清空搜索历史
                clearSearchHistory();
                break;
            case R.id.rl_search_del:
                // Setting empty text also fires the text watcher, which hides the delete button as
                // well.
                mEdOrderSearch.setText("");
                mRlSearchDel.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initOftenBuyStoreList() {
        oftenBuyStoreAdapter = new OftenBuyStoreAdapter((R.layout.item_often_buy_store_layout));
        // Store tiles are laid out two per row. The click handler reads the tapped item back from
        // the adapter.
        mRvOftenBuyStore.setLayoutManager(new GridLayoutManager(this, 2));
        mRvOftenBuyStore.setAdapter(oftenBuyStoreAdapter);
        oftenBuyStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onOftenBuyStoreClick(adapter, position);
            }
        });
    }

    private void onOftenBuyStoreClick(BaseQuickAdapter adapter, int position) {
        // The cast matches the store list that SearchCallback passes to setNewData.
        OrderOftenBean.OftenBuyStore oftenBuyStore = (OrderOftenBean.OftenBuyStore) adapter.getItem(position);
        Intent intent = new Intent(this, StoreActivity.class);
        // The id is passed as a string extra, so a merchant id of 42 becomes "42".
        intent.putExtra("merchantId", "" + oftenBuyStore.merchantId);
        startActivity(intent);
    }

    private void initOftenBuyGoodsList() {
        oftenBuyGoodsAdapter = new OftenBuyGoodsAdapter((R.layout.item_often_buy_good_layout));
        // Goods tiles are laid out three per row. A tap opens the product page for that tile's
        // productId.
        mRvOftenBuyGoods.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOftenBuyGoods.setAdapter(oftenBuyGoodsAdapter);
        oftenBuyGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOftenBean.OftenBuyGoods oftenBuyGoods = (OrderOftenBean.OftenBuyGoods) adapter.getItem(position);
                DisplayHelper.openGoodsH5(OrderSearchActivity.this, oftenBuyGoods.productId);
            }
        });
    }

    private void initSearchHistory() {
        historyAdapter = new OrderSearchHistoryAdapter(R.layout.item_order_history_search);
        // History entries show three per row, so the six-entry cap fills at most two rows.
        mRvHistorySearch.setLayoutManager(new GridLayoutManager(this, 3));
        mRvHistorySearch.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String searchText = (String) adapter.getItem(position);
                LogUtils.debug(TAG, "Search key word:" + searchText);
                // A search started from history opens results without saving again, so the entry
                // keeps its place in the list.
                OrderSearchResultActivity.startActivity(OrderSearchActivity.this, searchText);
                finish();
            }
        });

        // The input listeners are attached here, so they are in place once initData has run.
        setupSearchInput();
    }


    private void setupSearchInput() {
        mEdOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int action, KeyEvent event) {
                String searchKey = mEdOrderSearch.getText().toString().trim();
                // Only the search action with non-blank trimmed text submits. Returning false
                // otherwise leaves the action to the editor's default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKey)) {
                    submitSearch(searchKey);
                    return true;
                }
                return false;
            }
        });

        mEdOrderSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String inputContent = charSequence.toString();
                // A lone space typed into an empty box is wiped, so the field cannot start with a
                // space. setText re-enters this watcher with empty text, which then hides the
                // delete button.
                if (" ".equals(inputContent)) {
                    // 清空搜索栏输入框
                    mEdOrderSearch.setText("");
                    return;
                }

                // The delete button is visible only while the field has text.
                if (!TextUtils.isEmpty(inputContent)) {
                    mRlSearchDel.setVisibility(View.VISIBLE);
                } else {
                    mRlSearchDel.setVisibility(View.GONE);
                }
            }
        });
    }

    private void submitSearch(String searchKey) {
        // 把搜索关键字存储到sp
        saveSearchHistory(searchKey);
        // The refresh also enforces the six-entry cap on the stored list before the screen closes.
        refreshHistoryView();
        OrderSearchResultActivity.startActivity(this, searchKey);
        finish();
    }


    private void saveSearchHistory(String searchKeyword) {
        // A repeated keyword moves to the front instead of appearing twice. For example, stored
        // [a, b, c] plus a search for b becomes [a, c] after removal and [b, a, c] after the
        // prepend.
        JSONArray orderHistoryArray = PreferencesUtils.getArray(orderHistoryKey);
        removeHistoryItem(orderHistoryArray, searchKeyword);
        ArrayList<String> saveList = new ArrayList<>();
        // Entries that cannot be read as strings are skipped and are not written back.
        for (int i = 0; i < orderHistoryArray.length(); i++) {
            try {
                saveList.add(orderHistoryArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        saveList.add(0, searchKeyword);//最新的搜索记录放在首位
        JSONArray dataArr = new JSONArray();
        for (int i = 0; i < saveList.size(); i++) {
            dataArr.put(saveList.get(i));
        }
        // Saves the whole list, which may hold more than six entries. The cap is applied
        // afterwards in refreshHistoryView.
        PreferencesUtils.putArray(orderHistoryKey, dataArr);
    }
    /**
     * 删除 JsonArray 中的元素
     */
    private boolean removeHistoryItem(JSONArray array, String key) {
        // Only the first exact, case-sensitive match is removed. The method returns at once after
        // that, so removing while iterating cannot skip entries.
        if (array == null || array.length() == 0) {
            return false;
        }
        int size = array.length();
        for (int i = 0; i < size; i++) {
            try {
                if (array.getString(i).equals(key)) {
                    array.remove(i);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Shows the history section and its clear button when any entries are stored, and hides them
     * otherwise.
     */
    private void refreshHistoryView() {
        JSONArray orderHistoryArray = PreferencesUtils.getArray(orderHistoryKey);
        if (orderHistoryArray != null && orderHistoryArray.length() > 0) {
            mRlSearchHistory.setVisibility(View.VISIBLE);
            mFlClearHistory.setVisibility(View.VISIBLE);
            if (orderHistoryArray.length() <= 6 ){
                historyAdapter.loadHistory(orderHistoryArray);
            } else {
                //只保留6条搜索记录
                int index = orderHistoryArray.length() - 6;
                // Removing index 6 over and over drops the entries after the sixth, which are the
                // oldest. With 8 entries index is 2, and two removals leave entries 0 to 5.
                for (int i = 0; i < index; i++) {
                    orderHistoryArray.remove(6);
                }
                // Writes the trimmed list back so the stored history stays capped at six.
                PreferencesUtils.removeDefaultKey(orderHistoryKey);
                PreferencesUtils.putArray(orderHistoryKey,orderHistoryArray);
                historyAdapter.loadHistory(orderHistoryArray);
            }
        } else {
            mRlSearchHistory.setVisibility(View.GONE);
            mFlClearHistory.setVisibility(View.GONE);
            historyAdapter.clear2();
        }
    }

    private void clearSearchHistory() {
        // refreshHistoryView then reads the key again and updates the section and the adapter from
        // it.
        PreferencesUtils.removeDefaultKey(orderHistoryKey);
        refreshHistoryView();
    }

    /**
     * Receives the result of the frequently-bought request. Both outcomes switch to the UI thread
     * before touching views.
     */
    private class SearchCallback implements ResultCallback{

        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // With empty data, the loading indicator is hidden and both grids keep their
                    // current state.
                    if (!TextUtils.isEmpty(data)){
                        OrderOftenBean orderOftenBean  = gson.fromJson(data, OrderOftenBean.class);
                        List<OrderOftenBean.OftenBuyGoods> userOrderSearchProductVos = orderOftenBean.userOrderSearchProductVos;
                        // Each section is shown only when its list is non-empty and is hidden
                        // otherwise.
                        if (userOrderSearchProductVos!=null && userOrderSearchProductVos.size()>0){
                            mLLOftenBuyGoods.setVisibility(View.VISIBLE);
                            oftenBuyGoodsAdapter.setNewData(orderOftenBean.userOrderSearchProductVos);
                        }else {
                            mLLOftenBuyGoods.setVisibility(View.GONE);
                        }

                        List<OrderOftenBean.OftenBuyStore> userOrderSearchMerchantVos = orderOftenBean.userOrderSearchMerchantVos;
                        if (userOrderSearchMerchantVos!=null && userOrderSearchMerchantVos.size()>0){
                            mLlOftenBuyStore.setVisibility(View.VISIBLE);
                            oftenBuyStoreAdapter.setNewData(orderOftenBean.userOrderSearchMerchantVos);
                        }else {
                            mLlOftenBuyStore.setVisibility(View.GONE);
                        }
                    }

                }
            });

        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showToast(desc);
                }
            });

        }
    }
}
