/*
 * Shows a merchant's product categories in a vertical list. initData reads merchantId from the
 * Intent, builds a SortAdapter with it, attaches the adapter to the RecyclerView and requests the
 * category data. A non-empty reply is parsed into StoreSortV2Bean items and handed to the adapter
 * on the UI thread. The "all" row opens GoodsListActivity for this merchant, and the more button
 * opens a popup built from the same layout StoreBrifActivity uses.
 */
package com.zalverix.store.activity.v2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.adapter.storehome.SortAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.StoreSortV2Bean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.JsonUtils;

import java.util.ArrayList;

import app.http.ResultCallback;

import okhttp3.FormBody;

/**
 * 商品分类页
 */

public class StoreSortActivity extends MyBaseActivity {
    @BindView(R.id.rlvSortList)
    RecyclerView rlvSortList;

    /**
     * The "0" default is replaced in initData by the extra, which is null when the caller did not
     * put one.
     */
    public String merchantId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_sort_v2;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_store_sort_v2;
    }

    @Override
    protected void initData() {
        merchantId = getIntent().getStringExtra("merchantId");
        // The adapter is attached before any data arrives, so the list stays empty until
        // loadSortList delivers.
        SortAdapter adapter = new SortAdapter(this, merchantId);
        rlvSortList.setLayoutManager(new LinearLayoutManager(this));
        rlvSortList.setAdapter(adapter);
        loadSortList(adapter);
    }

    /**
     * Posts merchantId and fills the given adapter with the reply. FormBody.Builder.add rejects a
     * null merchantId.
     */
    private void loadSortList(final SortAdapter adapter) {
        FormBody p = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        StoreApi.fetchMerchantCategoryProduct(p, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // A null or empty reply is ignored: no parse, no toast, and the list keeps what it
                // has.
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the Runnable, so it runs on the main thread
                            // together with setSortList.
                            ArrayList<StoreSortV2Bean> sortList = JsonUtils.parseList(data, StoreSortV2Bean.class);
                            adapter.setSortList(sortList);
                        }
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure path: shows the server's desc text.
                        showToast(desc);
                    }
                });
            }
        });
    }

    @OnClick({R.id.rltAll, R.id.rltBack, R.id.btnMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltAll:
                Intent intent = new Intent(StoreSortActivity.this, GoodsListActivity.class);
                // The merchant id travels under the key "shopId", together with the integer type
                // 3.
                intent.putExtra("type", 3);
                intent.putExtra("shopId", merchantId);
                startActivity(intent);
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnMore:
                showMorePopup(view);
                break;
        }
    }

    private void showMorePopup(View view) {
        View vPopWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        // Each call builds a new popup and its listeners from scratch.
        final PopupWindow popupWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //获取控件坐标
        int[] location = new int[2];
        // Fills location with the anchor's x and y on screen.
        view.getLocationOnScreen(location);
        //控件将靠右对齐
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Example: for an anchor at x=600, y=80 that is 120 wide, the popup is placed at x=720,
        // y=160.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(view);

        LinearLayout ll_goodsdetial_new = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) vPopWindow.findViewById(R.id.ll_goodsdetial_brow);
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If logged in, the screen opens. Otherwise ActivityNavigator.checkLogin is called
                // instead.
                if (LoginManager.isLoggedIn()) {
                    openActivity(NewCenterActivity.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });

        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home needs no login check.
                openActivity(HomeActivity.class);
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs no login check.
                openActivity(SearchActivity.class);
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Followed goods need a logged-in user, or checkLogin is called.
                if (LoginManager.isLoggedIn()) {
                    openActivity(FollowingGoodsActivity.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Browse history needs a logged-in user, or checkLogin is called.
                if (LoginManager.isLoggedIn()) {
                    openActivity(BrowseRecordActivity.class);
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }
}
