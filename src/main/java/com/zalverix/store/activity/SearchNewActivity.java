/*
 * Runs the store's search screen: a keyword box switches between a history and hot-keyword panel
 * when empty and a live suggestion list when it holds text, and every chosen keyword opens
 * GoodsListNewActivity. initData reads the launch extras, builds the suggestion list and the two
 * four-column grids (history and hot keywords), requests hot keywords and installs the text and
 * keyboard listeners. Network answers arrive through ResultCallback classes that move to the UI
 * thread before touching adapters. Search history is a JSON string array kept in preferences under
 * "search_save" plus the logged-in username; it is reread on each use and trimmed to twelve
 * entries when shown.
 */
package com.zalverix.store.activity;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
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
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.ObServableScrollView;

import java.util.ArrayList;

import okhttp3.FormBody;

public class SearchNewActivity extends MyBaseActivity {

    private static final String TAG = "SearchNewActivity";

    @BindView(R.id.etSearch)
    EditText edSearch;

    @BindView(R.id.rcvHistoryRecord)
    RecyclerView rcvHistoryRecord;

    @BindView(R.id.rcvHotSearch)
    RecyclerView rcvHotSearch;

    @BindView(R.id.rltRecord)
    RelativeLayout rltRecord;
    @BindView(R.id.tvtips1)
    TextView tvtips1;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    /**
     * Passed on as "activity_id" with every goods-list launch; null when the launching intent
     * carried no such extra.
     */
    private String activityId;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.sl_search_list)
    ObServableScrollView slSearchList;
    /**
     * Bound to iv_clear; it is shown only while the box holds text, and tapping it empties the
     * box.
     */
    @BindView(R.id.iv_clear)
    View rlCancel;

    private SearchKeyWordAdapter hotSearchAdapter;
    /**
     * Created with the activity so that registerHotSearchCallback hands this one instance to
     * StoreApi.
     */
    private HotSearchCallback hotSearchCallback = new HotSearchCallback();
    /**
     * Read from the "isDefaultSearch" extra, true when absent; false makes typed searches use type
     * 2 and carry subMallId.
     */
    private boolean defaultSearch = true;
    /**
     * Read from the intent only when defaultSearch is false; otherwise it stays 0 and is never
     * sent.
     */
    private int subMallId = 0;
    private SearchKeyWordAdapter2 suggestAdapter;
    /**
     * Keyword handed in by the caller; when non-empty, the screen opens straight on the suggestion
     * list for it.
     */
    private String searchText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_page;
    }

    @Override
    protected int getTopLayoutId() {
        return R.layout.activity_search_top;
    }

    @Override
    protected void initData() {

        tabLayout.setVisibility(View.VISIBLE);
        ivSearchDelete.setVisibility(View.VISIBLE);
        // 获取传递的数据
        searchText = getIntent().getStringExtra("searchText");
        activityId = getIntent().getStringExtra("activity_id");
        defaultSearch = getIntent().getBooleanExtra("isDefaultSearch", true);
        if (!defaultSearch) {
            subMallId = getIntent().getIntExtra("subMallId", 0);
        }
        if(!StringUtils.isEmpty(searchText)){
            edSearch.setText(searchText);
            // Puts the caret after the preset text, e.g. at index 5 for "shoes".
            edSearch.setSelection(searchText.length());
            rlCancel.setVisibility(View.VISIBLE);
            slSearchList.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            // The text watcher is only added later in initData, so the setText above did not
            // trigger it; this call fetches suggestions for the preset text.
            requestSuggestions(searchText);
        }else {
            slSearchList.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.GONE);
        }
        // 选择关键词列表
        suggestAdapter = new SearchKeyWordAdapter2(activity);
        rlvSearchList.setLayoutManager(new LinearLayoutManager(activity));
        rlvSearchList.setAdapter(suggestAdapter);

        ////////////////////////////////////////////////////////////////////////////////////////////
        // 历史搜索
        refreshHistoryRecords();
        // 热门搜索
        hotSearchAdapter = new SearchKeyWordAdapter(activity);
        rcvHotSearch.setLayoutManager(new GridLayoutManager(activity, 4));
        rcvHotSearch.setAdapter(hotSearchAdapter);

        // 设置状态栏颜色 白色
        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);

        // 注册热门搜索回调
        registerHotSearchCallback();

        setupTextWatcher();

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // 设置各项点击监听
        setHotSearchClickListener();
        setSuggestClickListener();
        StatusBarUtil.setLightMode(this);
        // Last step: focuses the box and asks the window to keep the soft keyboard shown.
        focusEditText(edSearch);
    }

    /**
     * Keeps the two panels exclusive. Text that StringUtils.isEmpty accepts shows history and
     * hides the clear button; any other text shows suggestions and requests them for the untrimmed
     * text.
     */
    private void setupTextWatcher() {
        edSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框内容变化时, 请求关键词列表
                Log.d("", s.toString());
                if(StringUtils.isEmpty(s.toString())){
                    slSearchList.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                } else {
                    rlCancel.setVisibility(View.VISIBLE);
                    slSearchList.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.GONE);
                    // Each change starts its own request; SuggestCallback drops answers whose
                    // keyword no longer matches the box.
                    requestSuggestions(s.toString());
                }
            }
        });
        // 点击键盘搜索键时触发的事件
        setupEditorAction();
    }

    /**
     * 搜索关键词列表的点击监听
     */
    private void setSuggestClickListener() {
        // Reports the click and moves the keyword to the front of stored history only when it is
        // already there. It then opens the goods list with type 1, whatever defaultSearch is.
        suggestAdapter.setOnItemClickListener(new SearchKeyWordAdapter2.OnKeyWordClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectKeyWordBean datas) {
                // 报告关键词统计
                reportKeywordClick(datas.id);
                // 本地记录
                JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                // removeRecord deletes the match from RecordArr in place. On true, the remaining
                // entries are copied with the keyword inserted at index 0, so [a, b, c] clicked on
                // b becomes [b, a, c]. On false the stored history is left as it was.
                if (!removeRecord(RecordArr, datas.keyWord)) {
                } else {
                    ArrayList<String> arr = new ArrayList<>();
                    for (int i = 0; i < RecordArr.length(); i++) {
                        try {
                            arr.add(RecordArr.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    arr.add(0, datas.keyWord);
                    JSONArray dataArr = new JSONArray();
                    for (int i = 0; i < arr.size(); i++) {
                        dataArr.put(arr.get(i));
                    }
                    PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), dataArr);
                }

                // 打开商品列表
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("activity_id", activityId);
                intent.putExtra("type", 1);
                intent.putExtra("searchText", datas.keyWord);
                // Passes the currently selected tab index as "goodspage".
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                startActivity(intent);
            }
        });
    }

    /**
     * 热门搜索的点击监听
     */
    private void setHotSearchClickListener() {
        // Same flow as the suggestion click: report the id, reorder history only if the keyword is
        // already stored, then open the goods list with type 1.
        hotSearchAdapter.setOnItemClickListener(new SearchKeyWordAdapter.OnKeyWordClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectKeyWordBean datas) {
                // 报告关键词统计
                reportKeywordClick(datas.id);
                // 本地记录
                JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                // A keyword not yet in history is not added by this click.
                if (!removeRecord(RecordArr, datas.keyWord)) {
                } else {
                    ArrayList<String> arr = new ArrayList<>();
                    for (int i = 0; i < RecordArr.length(); i++) {
                        try {
                            arr.add(RecordArr.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    arr.add(0, datas.keyWord);
                    JSONArray dataArr = new JSONArray();
                    for (int i = 0; i < arr.size(); i++) {
                        dataArr.put(arr.get(i));
                    }
                    PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), dataArr);
                }
                // 打开商品列表
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("activity_id", activityId);
                intent.putExtra("type", 1);
                intent.putExtra("searchText", datas.keyWord);
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                startActivity(intent);
            }
        });
    }

    /**
     * 注册热门搜索回调
     */
    private void registerHotSearchCallback() {
        // One request at setup; its result fills the hot-keyword grid through hotSearchCallback,
        // and a failure shows its description as a toast.
        StoreApi.selectKeyWordTopFive(hotSearchCallback);
    }

    /**
     * 点击键盘搜索键时触发的事件
     * 搜索
     */
    private void setupEditorAction() {
        // Single-line text input with the search IME action makes the keyboard show a search key,
        // whose actionId is checked below.
        edSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        edSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 监听键盘回车键,进入搜索
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return
                // false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索功能
                    if (!edSearch.getText().toString().trim().equals("")) {// 非空判断
                        //记录历史记录
                        JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                        // The branches run the other way round from the click listeners. A new
                        // keyword is prepended and saved, e.g. [a, b] plus c gives [c, a, b]. A
                        // keyword already stored is removed only from the in-memory RecordArr, so
                        // the saved history keeps its order.
                        if (removeRecord(RecordArr, edSearch.getText().toString().trim())) {
                        } else {
                            ArrayList<String> arr = new ArrayList<>();
                            for (int i = 0; i < RecordArr.length(); i++) {
                                try {
                                    arr.add(RecordArr.getString(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            arr.add(0, edSearch.getText().toString().trim());
                            JSONArray dataArr = new JSONArray();
                            for (int i = 0; i < arr.size(); i++) {
                                dataArr.put(arr.get(i));
                            }
                            PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), dataArr);
                        }
                        // Rebuilding the history grid here also applies the twelve-entry cap to
                        // the freshly saved array before the goods list opens.
                        refreshHistoryRecords();
                        openGoodsListFromInput();
                    } else {
                        showToast("不能为空");
                    }

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Used by the keyboard search action; unlike openGoodsListFromSearch, it does not forward
     * childMall or categoryId.
     */
    private void openGoodsListFromInput() {
        Intent intent = new Intent(activity, GoodsListNewActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("searchText", edSearch.getText().toString().trim());
        // Type 1 for a default search and 2 for a sub-mall search, which also carries subMallId.
        intent.putExtra("type", defaultSearch ? 1 : 2);
        if (!defaultSearch) {
            intent.putExtra("subMallId", subMallId);
        }
        intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    public void cancel() {
        // Emptying the text triggers the watcher's empty branch, which hides suggestions and the
        // clear button and shows history again.
        edSearch.setText("");
    }

    @OnClick(R.id.iv_search_delete)
    public void onViewClicked(View view) {
        // Only one id is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_search_delete:
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * Handles the search button with the same history rule as the keyboard action, then opens the
     * goods list through openGoodsListFromSearch.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        String keyWord = edSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showToast("请输入搜索关键词");
        } else {
            // 记录本地
            JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
            if (removeRecord(RecordArr, keyWord)) {
            } else {
                ArrayList<String> arr = new ArrayList<>();
                for (int i = 0; i < RecordArr.length(); i++) {
                    try {
                        arr.add(RecordArr.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                arr.add(0, edSearch.getText().toString().trim());
                JSONArray dataArr = new JSONArray();
                for (int i = 0; i < arr.size(); i++) {
                    dataArr.put(arr.get(i));
                }
                PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), dataArr);
            }
            refreshHistoryRecords();
            openGoodsListFromSearch();
        }
    }

    /**
     * Also forwards the launch intent's "isChildShoppingMall" extra (false when absent) as
     * "childMall" and its "categoryId" extra (null when absent).
     */
    private void openGoodsListFromSearch() {
        Intent intent = new Intent(activity, GoodsListNewActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("searchText", edSearch.getText().toString().trim());
        intent.putExtra("type", !defaultSearch ? 2 : 1);
        intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
        intent.putExtra("childMall", getIntent().getBooleanExtra("isChildShoppingMall", false));
        intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
        if (!defaultSearch) {
            intent.putExtra("subMallId", subMallId);
        }
        startActivity(intent);
    }

    /**
     * Confirming deletes the whole history key and hides the grid and the clear-all icon; the
     * adapter's items are not reset, only hidden. Cancelling just dismisses the dialog.
     */
    private void showClearHistoryDialog() {
        final PublicDialog dialog = new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("确认删除全部历史记录")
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
                }).create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fills the hot-keyword grid; empty data leaves the grid untouched. Parsing and the adapter
     * update run through runOnUiThread, which works whether StoreApi calls back on a background
     * thread or on the UI thread.
     */
    private class HotSearchCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<SelectKeyWordBean> list = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        hotSearchAdapter.setKeyWords(list);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }
    /**
     * 搜索关键词回调
     */
    private class SuggestCallback implements ResultCallback {

        /**
         * Text the request was made for; it is compared with the box so that only the latest
         * query's answer is shown.
         */
        private String keyWord;

        public SuggestCallback(String mkeyWord) {
            this.keyWord = mkeyWord;
        }

        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale answers: typing "ab" then "abc" sends two requests, and a
                        // reply for "ab" that arrives once the box reads "abc" is ignored. The
                        // comparison uses the untrimmed box text, the same text requestSuggestions
                        // sent.
                        if (!keyWord.equals(edSearch.getText().toString())) {
                            return;
                        }
                        ArrayList<SelectKeyWordBean> selectKeyWordBeans = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        // The adapter receives the keyword along with the results.
                        suggestAdapter.setKeyWords(selectKeyWordBeans,keyWord);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }
    /**
     * 点击数据回调
     */
    private class ClickLogCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                }
            });
        }
    }

    /**
     * Posts the untrimmed text as form field "keyWord"; each call creates its own SuggestCallback
     * holding that text.
     */
    private void requestSuggestions(String keyWord) {
        FormBody params = new FormBody.Builder()
                .add("keyWord",keyWord)
                .build();
        StoreApi.selectKeyWordTopTenByWord(params,new SuggestCallback(keyWord));
    }

    /**
     * 报告关键词点击统计
     */
    private void reportKeywordClick(String id) {
        // Sends the keyword's id as form field "Id" to StoreApi.updateKeywordClickNum.
        FormBody params = new FormBody.Builder()
                .add("Id", id)
                .build();
        StoreApi.updateKeywordClickNum(params, new ClickLogCallback());
    }

    /**
     * Removes the first entry equal to data from arr itself and returns true; returns false when
     * none matches. It does not save arr. An entry whose read throws JSONException is skipped.
     */
    private boolean removeRecord(JSONArray arr, String data) {
        for (int i = 0; i < arr.length(); i++) {
            try {
                if (arr.getString(i).equals(data)) {
                    // Returning right after the removal leaves any later duplicates in place and
                    // avoids reading indices that remove has shifted.
                    arr.remove(i);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a new SearchAdapter on every call and rereads history from preferences, so the grid
     * shows what is currently stored.
     */
    private void refreshHistoryRecords() {
        SearchAdapter mRecordSearchAdapter = new SearchAdapter(activity);
        rcvHistoryRecord.setLayoutManager(new GridLayoutManager(activity, 4));
        rcvHistoryRecord.setAdapter(mRecordSearchAdapter);

        JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
        // With no history, both the grid and the clear-all icon are hidden.
        if (RecordArr.length() == 0) {
            rcvHistoryRecord.setVisibility(View.GONE);
            ivSearchDelete.setVisibility(View.GONE);
        } else {
            rcvHistoryRecord.setVisibility(View.VISIBLE);
            ivSearchDelete.setVisibility(View.VISIBLE);
            // 控制搜索历史数目
            if (RecordArr.length() <= 12) {
                mRecordSearchAdapter.setItems(RecordArr);
            } else {
                int d = RecordArr.length() - 12;
                for (int i = 0; i < d; i++) {
                    RecordArr.remove(12);
                }
                PreferencesUtils.removeDefaultKey("search_save" + PreferencesUtils.getString2("username"));
                PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), RecordArr);
                mRecordSearchAdapter.setItems(RecordArr);
            }

        }


        // A history tap moves a found entry to the front, e.g. [a, b, c] tapped on c gives [c, a,
        // b]. It then opens the goods list with type 1 and the childMall and categoryId extras;
        // the grid itself is not refreshed here.
        mRecordSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String datas) {
                // 记录本地
                JSONArray RecordArr = PreferencesUtils.getArray("search_save" + PreferencesUtils.getString2("username"));
                if (!removeRecord(RecordArr, datas)) {
                } else {
                    ArrayList<String> arr = new ArrayList<>();
                    for (int i = 0; i < RecordArr.length(); i++) {
                        try {
                            arr.add(RecordArr.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    arr.add(0, datas);
                    JSONArray dataArr = new JSONArray();
                    for (int i = 0; i < arr.size(); i++) {
                        dataArr.put(arr.get(i));
                    }
                    PreferencesUtils.putArray("search_save" + PreferencesUtils.getString2("username"), dataArr);
                }

                //跳转
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("activity_id", activityId);
                intent.putExtra("searchText", datas);
                intent.putExtra("type", 1);
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                intent.putExtra("childMall", getIntent().getBooleanExtra("isChildShoppingMall", false));
                intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                startActivity(intent);
            }
        });
    }

    /**
     * Makes the box focusable in touch mode before requesting focus, then sets
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE so the keyboard is shown when the window gains focus.
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
