/*
 * Shows the store search screen: a text box, a per-user history grid, a hot-keyword grid and a
 * live suggestion list, and hands the chosen term to GoodsListActivity. Every way of picking a
 * term moves it to the front of a JSON array stored under "search_save" plus the user name. Those
 * ways are the keyboard search action, the search view, a history tile, a hot keyword and a
 * suggestion. The goods list is then opened with the term, the search type and filter extras
 * copied from the launching intent, and this screen finishes. Text changes swap the history panel
 * for the suggestion list and ask the server for matches, and replies for older text are dropped.
 */
package com.zalverix.store.activity;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;
import com.zalverix.store.adapter.SearchAdapter;
import com.zalverix.store.adapter.SearchKeyWordAdapter;
import com.zalverix.store.adapter.SearchKeyWordAdapter2;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.search.SelectKeyWordBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.ObServableScrollView;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Reached by the router path below; callers pass "type" (one of the TYPE_ constants) and may pass
 * "searchText", "isDefaultSearch", "subMallId" and the shop or category ids that putFilterExtras
 * forwards.
 */
@Route(path = "/store/ic_search_white")
public class SearchActivity extends MyBaseActivity {

    //关键词搜索
    public static final int TYPE_KEYWORD = 1;

    //分商城搜索
    public static final int TYPE_SUB_MALL = 2;

    //店铺搜索
    public static final int TYPE_SHOP = 3;

    //一级类目搜索
    public static final int TYPE_FIRST_CATEGORY = 4;
    //二级类目搜索
    public static final int TYPE_SUB_CATEGORY = 5;
    //三级类目搜索
    public static final int TYPE_THIRD_CATEGORY = 6;

    private static final String TAG = "SearchActivity";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_page;
    }

    @BindView(R.id.etSearch)
    EditText etSearch;//输入框
    @BindView(R.id.rcvHistoryRecord)
    RecyclerView rcvHistoryRecord;//搜索记录
    @BindView(R.id.rcvHotSearch)
    RecyclerView rcvHotSearch;
    @BindView(R.id.rltRecord)
    RelativeLayout rltRecord;
    @BindView(R.id.tvtips1)
    TextView tvtips1;

    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;

    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.sl_search_list)
    ObServableScrollView slSearchList;

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;

    /**
     * Grid of hot keywords, filled once by HotSearchCallback after the request made in initData.
     */
    private SearchKeyWordAdapter hotSearchAdapter;
    /**
     * Suggestion list shown while the box has text; refilled by each reply in requestSuggestions
     * that still matches the box.
     */
    private SearchKeyWordAdapter2 searchSuggestAdapter;
    private HotSearchCallback hotSearchCallback = new HotSearchCallback();

    private String searchText;
    //是否是默认搜索
    private boolean isDefaultSearch = true;
    //分商城的Id，在分商城搜索时有效
    private int subMallId = 0;
    /**
     * Read from the "type" extra and passed on unchanged to GoodsListActivity; it also decides
     * which extras putFilterExtras copies.
     */
    private int searchType = TYPE_KEYWORD;


    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_search_new;
    }


    @Override
    protected void initData() {

        isDefaultSearch = getIntent().getBooleanExtra("isDefaultSearch", true);
        // subMallId is only read when the launch is not a default search; otherwise the field
        // stays 0.
        if (!isDefaultSearch) {
            subMallId = getIntent().getIntExtra("subMallId", 0);
        }
        searchType = getIntent().getIntExtra("type", TYPE_KEYWORD);

        searchText = getIntent().getStringExtra("searchText");
        // The text watcher is attached later in setupSearchInput, so this setText does not fire it. The
        // panel visibility and suggestion request are therefore repeated here.
        if (!StringUtils.isEmpty(searchText)) {
            etSearch.setText(searchText);
            etSearch.setSelection(searchText.length());
            rlCancel.setVisibility(View.VISIBLE);
            slSearchList.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            requestSuggestions(searchText);
        } else {
            slSearchList.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.GONE);
        }

        searchSuggestAdapter = new SearchKeyWordAdapter2(this);
        // Suggestions use a single-column list, while history and hot keywords use four-column
        // grids.
        rlvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchList.setAdapter(searchSuggestAdapter);

        // Builds the history grid from storage; it is called again after a typed search so the
        // grid shows the new order.
        loadSearchHistory();
        hotSearchAdapter = new SearchKeyWordAdapter(this);
        rcvHotSearch.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHotSearch.setAdapter(hotSearchAdapter);


        // Fetches the hot keywords; HotSearchCallback fills hotSearchAdapter or shows the error
        // desc as a toast.
        StoreApi.selectKeyWordTopFive(hotSearchCallback);

        setupSearchInput();
        // Both adapters are created above, and they must exist before their click listeners are
        // attached here.
        setKeywordClickListeners();

        // Makes the status bar transparent over the placeholder view and switches it to light
        // mode.
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));
        StatusBarUtil.setLightMode(this);

    }

    /**
     * Routes a tap on a hot keyword or on a suggestion to its handler; both handlers take the same
     * steps.
     */
    private void setKeywordClickListeners() {
//热门搜索
        hotSearchAdapter.setOnItemClickListener(new SearchKeyWordAdapter.OnKeyWordClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectKeyWordBean keyWord) {
                onHotKeywordClicked(keyWord);
            }
        });
        //搜索提示结果
        searchSuggestAdapter.setOnItemClickListener(new SearchKeyWordAdapter2.OnKeyWordClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectKeyWordBean keyWord) {
                onSuggestionClicked(keyWord);
            }
        });
    }

    /**
     * Reports the tap by keyword id, moves the keyword to the front of the stored history and
     * opens the goods list. Example: history ["b","a","c"] and a tap on "a" gives ["a","b","c"]; a
     * new word "d" gives ["d","b","a","c"].
     */
    private void onSuggestionClicked(SelectKeyWordBean keyWord) {
        reportKeywordClick(keyWord.id);
        JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
        //判断历史搜索中是否有重复的记录
        if (!removeExistingRecord(record, keyWord.keyWord)) {
            ArrayList<String> records = new ArrayList<>();
            for (int index = 0; index < record.length(); index++) {
                try {
                    records.add(record.getString(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Index 0 is the most recent search; loadSearchHistory keeps only the first 12.
            records.add(0, keyWord.keyWord);
            JSONArray array = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                array.put(records.get(i));
            }
            // History is stored under a key built from the user name, so each account keeps its
            // own list.
            PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), array);
        }
        openGoodsList(keyWord.keyWord);
    }

    /**
     * Forwards the term, the search type and the type-specific filter extras, then finishes this
     * screen so it is not left in the back stack.
     */
    private void openGoodsList(String keyWord) {
        Intent mIntent = new Intent(this, GoodsListActivity.class);
        mIntent.putExtra("searchText", keyWord);
        mIntent.putExtra("type", searchType);
        putFilterExtras(mIntent);
        startActivity(mIntent);
        finish();
    }

    /**
     * Same steps as onSuggestionClicked, for a hot keyword: report the click, move the word to the
     * front of the history, open the goods list.
     */
    private void onHotKeywordClicked(SelectKeyWordBean keyWord) {
        reportKeywordClick(keyWord.id);
        JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
        //判断历史搜索中是否有重复的记录
        if (!removeExistingRecord(record, keyWord.keyWord)) {
            ArrayList<String> records = new ArrayList<>();
            for (int index = 0; index < record.length(); index++) {
                try {
                    records.add(record.getString(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            records.add(0, keyWord.keyWord);
            JSONArray array = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                array.put(records.get(i));
            }
            PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), array);
        }
        openGoodsList(keyWord.keyWord);
    }

    /**
     * Wires the keyboard search action and the text watcher that switches between the history
     * panel and live suggestions.
     */
    private void setupSearchInput() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is what gets saved and forwarded; input that trims to empty
                    // only shows a toast and stores nothing.
                    if (!etSearch.getText().toString().trim().equals("")) {
                        JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                        //判断历史搜索中是否有重复的记录
                        if (!removeExistingRecord(record, etSearch.getText().toString().trim())) {
                            ArrayList<String> records = new ArrayList<>();
                            for (int index = 0; index < record.length(); index++) {
                                try {
                                    records.add(record.getString(index));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            records.add(0, etSearch.getText().toString().trim());
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < records.size(); i++) {
                                array.put(records.get(i));
                            }
                            PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), array);
                        }
                        // Reloads the grid, which also trims the stored history to 12 entries,
                        // before the screen finishes.
                        loadSearchHistory();
                        Intent mIntent = new Intent(SearchActivity.this, GoodsListActivity.class);
                        mIntent.putExtra("searchText", etSearch.getText().toString().trim());
                        mIntent.putExtra("type", searchType);
                        putFilterExtras(mIntent);
                        startActivity(mIntent);
                        finish();
                    } else
                        Toast.makeText(SearchActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("", s.toString());
                // Clearing the box, including through the cancel controls, brings back the history
                // panel and hides the cancel control.
                if (StringUtils.isEmpty(s.toString())) {
                    slSearchList.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                } else {
                    rlCancel.setVisibility(View.VISIBLE);
                    slSearchList.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.GONE);
                    // A request is sent for every change, with the untrimmed text; stale replies
                    // are discarded in requestSuggestions.
                    requestSuggestions(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据不同的搜索类型，将不同的Extra放到Intent中
     */
    private void putFilterExtras(Intent mIntent) {
        // TYPE_KEYWORD and unlisted types add nothing. Each category type copies its one id even
        // when it is 0. TYPE_SHOP copies the shop id plus only the category ids that are non-zero.
        switch (searchType) {
            case TYPE_KEYWORD:
                break;
            case TYPE_SHOP:
                // shopId arrives as a String and is forwarded as a Long; a value that is not a
                // number makes Long.valueOf throw NumberFormatException.
                if (getIntent().getStringExtra("shopId") != null)
                    mIntent.putExtra("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                if (getIntent().getLongExtra("firstCategoryId", 0) != 0)
                    mIntent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));
                if (getIntent().getLongExtra("subCategoryId", 0) != 0)
                    mIntent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                if (getIntent().getLongExtra("thirdCategoryId", 0) != 0)
                    mIntent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));

                break;
            case TYPE_FIRST_CATEGORY:
                mIntent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));
                break;
            case TYPE_SUB_CATEGORY:
                mIntent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                break;
            case TYPE_THIRD_CATEGORY:
                mIntent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));
                break;
            case TYPE_SUB_MALL:
                // Read again from the intent rather than from the subMallId field, so it is
                // forwarded even for default searches.
                mIntent.putExtra("subMallId", getIntent().getIntExtra("subMallId", 0));
                break;
        }
    }

    /**
     * Sends the keyword id to the server to count the click; ClickRecordCallback does not use the
     * answer.
     */
    private void reportKeywordClick(String id) {
        FormBody params = new FormBody.Builder().add("Id", id).build();
        StoreApi.updateKeywordClickNum(params, new ClickRecordCallback());
    }

    /**
     * Requests keywords matching the given text and shows them in the suggestion list, passing the
     * typed word to the adapter along with the results.
     */
    private void requestSuggestions(final String keyWord) {
        FormBody params = new FormBody.Builder().add("keyWord", keyWord).build();
        StoreApi.selectKeyWordTopTenByWord(params, new ResultCallback() {
            @Override
            public void onResult2(final String code, final String desc, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replies can arrive out of order, so a reply is used only if its word
                            // still equals the box's text. Example: if the reply for "ab" arrives
                            // after the box reads "abc", it is dropped.
                            if (!keyWord.equals(etSearch.getText().toString())) {
                                return;
                            }
                            ArrayList<SelectKeyWordBean> temp = JsonUtils.parseArray(data, SelectKeyWordBean.class);
                            searchSuggestAdapter.setKeyWords(temp, keyWord);
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures show the server's desc message; a success with empty data shows
                        // nothing.
                        showToast(desc);
                    }
                });
            }
        });
    }

    /**
     * Both cancel controls clear the text, which fires the watcher and restores the history panel.
     */
    @OnClick({R.id.btnCancel, R.id.rltBack, R.id.iv_search_delete, R.id.rl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnCancel:
                etSearch.setText("");
                break;
            case R.id.rl_cancel:
                etSearch.setText("");
                break;
            case R.id.iv_search_delete:
                // Asks before clearing: the positive button deletes the whole stored history for
                // this user and hides the grid and the delete icon.
                new PublicDialog.Builder(SearchActivity.this, PublicDialog.STYLE_TITLE_ONE)
                        .setMessage("确认删除全部历史记录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesUtils.removeDefaultKey("search_save" + PreferencesUtils.getString2("username"));
                                rcvHistoryRecord.setVisibility(View.GONE);
                                ivSearchDelete.setVisibility(View.GONE);
                                dialog.dismiss();
                            }

                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
                break;
        }
    }

    /**
     * Bound to the view with this resource id; it takes the same save-and-open steps as the
     * keyboard search action, using the trimmed text.
     */
    @OnClick(2131297818)
    public void search() {
        String key = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            //添加到历史记录
            JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
            //判断历史搜索中是否有重复的记录
            if (!removeExistingRecord(record, etSearch.getText().toString().trim())) {
                ArrayList<String> records = new ArrayList<>();
                for (int index = 0; index < record.length(); index++) {
                    try {
                        records.add(record.getString(index));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                records.add(0, etSearch.getText().toString().trim());
                JSONArray array = new JSONArray();
                for (int i = 0; i < records.size(); i++) {
                    array.put(records.get(i));
                }
                PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), array);
            }
            loadSearchHistory();
            openGoodsList(key);
        } else {
            showToast("不能为空");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 删除已存在的历史记录，这样，新加的搜索记录将会被添加到第一个，即最近的搜索
     */
    private boolean removeExistingRecord(JSONArray record, String data) {

        for (int index = 0; index < record.length(); index++) {
            try {
                if (record.getString(index).equals(data)) {
                    record.remove(index);
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Creates a fresh adapter each time, fills it from storage, caps the stored history at 12
     * entries and then wires taps on a tile.
     */
    private void loadSearchHistory() {

        SearchAdapter mRecordSearchAdapter = new SearchAdapter(this);
        rcvHistoryRecord.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHistoryRecord.setAdapter(mRecordSearchAdapter);

        JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
        // An empty history hides both the grid and the delete icon.
        if (record.length() != 0) {
            rcvHistoryRecord.setVisibility(View.VISIBLE);
            ivSearchDelete.setVisibility(View.VISIBLE);
            if (record.length() <= 12) {
                mRecordSearchAdapter.setItems(record);
            } else {
                //只保留前12条历史记录
                int index = record.length() - 12;
                for (int i = 0; i < index; i++) {
                    record.remove(12);
                }
                PreferencesUtils.removeDefaultKey("search_save" + PreferencesUtils.getString2("username"));
                PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), record);
                mRecordSearchAdapter.setItems(record);
            }
        } else {
            rcvHistoryRecord.setVisibility(View.GONE);
            ivSearchDelete.setVisibility(View.GONE);
        }

        mRecordSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String searchText) {
                // A history tap moves that term to the front, then opens the goods list with the
                // usual type and filter extras.
                JSONArray record = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                if (!removeExistingRecord(record, searchText)) {
                    ArrayList<String> records = new ArrayList<>();
                    for (int index = 0; index < record.length(); index++) {
                        try {
                            records.add(record.getString(index));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    records.add(0, searchText);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < records.size(); i++) {
                        array.put(records.get(i));
                    }
                    PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), array);
                }
                Intent mIntent = new Intent(SearchActivity.this, GoodsListActivity.class);
                mIntent.putExtra("searchText", searchText);
                mIntent.putExtra("type", searchType);
                putFilterExtras(mIntent);
                startActivity(mIntent);
                finish();
            }
        });

    }


    /**
     * Fills the hot keyword grid on the UI thread when data is non-empty; empty data changes
     * nothing, and errors show desc as a short toast.
     */
    private class HotSearchCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<SelectKeyWordBean> list = JsonUtils.parseArray(data, SelectKeyWordBean.class);
                        hotSearchAdapter.setKeyWords(list);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Callback for the click-count report; neither outcome changes the screen.
     */
    private class ClickRecordCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, final String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
