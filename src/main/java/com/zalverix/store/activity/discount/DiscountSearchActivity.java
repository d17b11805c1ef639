/*
 * Search entry screen for discounts. It shows a search box, optionally pre-filled from the
 * "discountText" extra, and shows or hides a clear icon as the text changes. It opens
 * DiscountActivity with the trimmed query, either from the keyboard's search action or from a
 * click on the search area. The message icon opens a popup menu that links to the personal center,
 * home, search, following list and browsing history, and three of those five entries check login
 * first. initData reads the bound views, so it must run after ButterKnife.bind in onCreate.
 */
package com.zalverix.store.activity.discount;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.StringUtils;

public class DiscountSearchActivity extends MyBaseActivity {
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;//返回
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;//搜索栏
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;//搜索框
    @BindView(R.id.iv_delete)
    ImageView ivDelete;//删除按钮
    @BindView(R.id.ivMessage)
    ImageView ivMessage;//消息按钮
    @BindView(R.id.tvPersonalInformation)
    TextView tvPersonalInformation;
    /**
     * Query received from the caller through the "discountText" extra. It is read once in
     * initData.
     */
    private String discountText;
    /**
     * The popup most recently shown. The menu's click handlers dismiss the window through this
     * field.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_search;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        discountText = intent.getStringExtra("discountText");
        // A null or empty extra leaves the box blank and leaves the clear icon in whatever state
        // the layout gives it.
        if (discountText!=null&&!"".equals(discountText)){
            ivDelete.setVisibility(View.VISIBLE);
            etSearch.setText(discountText);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for any other action lets
                // the editor apply its default behaviour.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){

                    // Whitespace-only input counts as empty. For example, "   " trims to "", so
                    // the toast is shown and the screen stays open.
                    if (!etSearch.getText().toString().trim().equals("")) {
                        Intent intent = new Intent(DiscountSearchActivity.this,DiscountActivity.class);
                        intent.putExtra("discountText",etSearch.getText().toString().trim());
                        startActivity(intent);
                        // On this keyboard path the screen finishes, so going back from the
                        // results skips it.
                        finish();
                    }else{
                        Toast.makeText(DiscountSearchActivity.this,"不能为空",Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 当编辑框中有输入时显示删除按钮
                // 否则影藏删除按钮
                if (StringUtils.isEmpty(charSequence.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call has run.
        ButterKnife.bind(this);
    }

    /**
     * The ids listed here must match the cases in the switch below. An id missing from either
     * place leaves that click without any effect.
     */
    @OnClick({R.id.rltBack, R.id.ivMessage,R.id.iv_delete,R.id.rl_click_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivMessage:
                showPopupMenu(view);
                break;
            case R.id.iv_delete:
                //点击删除按钮
                etSearch.setText("");
                break;
            case R.id.rl_click_search:
                //点击搜索
                Intent intent = new Intent(this, DiscountActivity.class);
                // Unlike the keyboard action, this path sends the trimmed query even when it is
                // empty, and it leaves this screen open in the back stack.
                intent.putExtra("discountText",etSearch.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
    private void showPopupMenu(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);

        // The final true makes the popup focusable, so it takes input focus and the back key while
        // it is open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The interceptor returns false for every touch, so all events go through the popup's
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The x offset is the anchor's right edge and the y offset is twice the anchor's top. For
        // example, an anchor at (900, 60) that is 80 wide gives (980, 120).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(v);
        //个人中心
        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        //首页
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        //搜索
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        //关注
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        //浏览记录
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);
        // 进个人中心
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LoginManager.getInstance();
                // When the user is logged in, the personal center opens and the popup closes.
                // Otherwise the request goes to ActivityNavigator.checkLogin and the popup stays
                // open.
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(DiscountSearchActivity.this, NewCenterActivity.class));
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Home is opened through the base class's openActivity and needs no login, unlike
                // the personal center, following and history entries.
                openActivity(HomeActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(DiscountSearchActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance();
                // The following list is guarded by the same login check, and the popup closes only
                // when navigation succeeds.
                if (LoginManager.isLoggedIn()) {
                    // 进关注列表
                    Intent sjIntent = new Intent(DiscountSearchActivity.this, FollowingGoodsActivity.class);
                    startActivity(sjIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginManager.getInstance();
                // Browsing history follows the same rule: it opens only for a logged-in user and
                // otherwise hands off to checkLogin.
                if (LoginManager.isLoggedIn()) {
                    Intent brIntent = new Intent(DiscountSearchActivity.this, BrowseRecordActivity.class);
                    startActivity(brIntent);
                    popupWindow.dismiss();
                } else {
                    ActivityNavigator.checkLogin(activity);
                }
            }
        });
    }
}
