/*
 * Shows one merchant's storefront: it resolves a merchant id from the launch intent or an ARouter
 * JSON parameter, requests that merchant's info through StoreApi, and fills the collapsing header
 * (logo, name, banner, follow button) once the reply arrives. A ViewPager holds the store's four
 * pages, and header tab clicks, swipes and incoming StorePageChangeEvent posts all end in the same
 * tab highlight. The merchantInfo field is filled asynchronously and is read by the click
 * handlers, most of which check it for null before using it. Follow and unfollow requests change
 * merchantInfo in place, refresh the button and repost the bean on EventBus, whose
 * MerchantInfoParameteV2Bean subscribers include this class's own onAttentionEvent.
 */
package com.zalverix.store.activity.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalverix.store.R;
import com.zalverix.store.activity.BrowseRecordActivity;
import com.zalverix.store.activity.FollowingGoodsActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.NewCenterActivity;
import com.zalverix.store.activity.SearchActivity;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActivity;
import com.zalverix.store.adapter.storehome.StorePagerAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.MerchantInfoParameteV2Bean;
import com.zalverix.store.bean.StorePageChangeEvent;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.AppBarStateListener;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

@Route(path = "/commodity/shop")
public class StoreActivity extends MyBaseActivity {


    /**
     * Pages are addressed by index 0 to 3, and that order is tied to the head, all goods, new
     * goods and action tabs in onViewClicked and PageChangeListener.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Each tab is a label plus an indicator view. The selected tab has an orange label and a
     * VISIBLE indicator, and every other indicator is GONE.
     */
    @BindView(R.id.tvHeadPage)
    TextView tvHeadPage;

    @BindView(R.id.viewHeadPage)
    View viewHeadPage;

    @BindView(R.id.tvAllGoodsPage)
    TextView tvAllGoodsPage;

    @BindView(R.id.viewAllGoodsPage)
    View viewAllGoodsPage;

    @BindView(R.id.tvNewGoodsPage)
    TextView tvNewGoodsPage;

    @BindView(R.id.viewNewGoodsPage)
    View viewNewGoodsPage;

    @BindView(R.id.tvActionPage)
    TextView tvActionPage;

    @BindView(R.id.viewActionPage)
    View viewActionPage;

    /**
     * The typed text toggles tvSearch through SearchTextWatcher and is passed as searchText when
     * tvSearch is clicked.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Its background switches between the normal and highlighted search drawables as the app bar
     * expands or collapses.
     */
    @BindView(2131297818)
    RelativeLayout rltSearch;

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;

    @BindView(R.id.ivStoreIcon)
    ImageView ivStoreIcon;

    @BindView(R.id.tvStorename)
    TextView tvStorename;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * ivBack, ivClasscific and ivKeFu switch between white and dark artwork with the app bar
     * state, so they stay visible over the banner and over the white scrim.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.iv_attention)
    ImageView iv_attention;

    @BindView(R.id.img_classcific_shop)
    ImageView ivClasscific;

    @BindView(R.id.img_kefu)
    ImageView ivKeFu;


    /**
     * Its checked state mirrors merchantInfo.merchantFans, and the rlvAttention click reads it to
     * choose between unfollowing and following.
     */
    @BindView(R.id.check_attetion)
    CheckedTextView check_attetion;

    @BindView(R.id.rlvAttention)
    RelativeLayout rlvAttention;

    /**
     * Its content scrim is set to white only after merchant info loads, so before that the
     * collapsed header keeps the layout's scrim.
     */
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;

    @BindView(R.id.anime_root)
    RelativeLayout animeRoot;

    @BindView(R.id.iv_store_banner_bg)
    ImageView iv_store_banner_bg;

    @BindView(R.id.rlv_classcific_shop)
    RelativeLayout rlvClasscific_shop;


    @BindView(R.id.rlv_kefu)
    RelativeLayout rlvKeFu;

    /**
     * Filled by ARouter inject in initData. When it is non-empty it is parsed as a JSON object
     * whose merchantId key overrides the plain intent extra.
     */
    @Autowired
    public String parameter;


    /**
     * Stays null until MerchantInfoCallback parses a reply. onAttentionEvent can later replace it
     * with a bean posted on EventBus.
     */
    public MerchantInfoParameteV2Bean merchantInfo;

    private boolean attentionLoaded = false;

    /**
     * Overwritten at the start of initData by the merchantId intent extra, which is null if that
     * extra is absent, so the initial "1" is seen only before initData runs.
     */
    public String merchantId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_v2;
    }


    @Override
    protected void initData() {
        // The order matters: merchantId has to be resolved before the info request, the adapter
        // and the fragments use it.
        initAppBarListener();
        merchantId = getIntent().getStringExtra("merchantId");
        // Runs after the intent extra is read, so a routed parameter can still override merchantId
        // below.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(parameter)){
            // Screens opened with a plain Intent instead of ARouter pass the JSON as an ordinary
            // extra, so this is the fallback.
            parameter = getIntent().getStringExtra("parameter");
        }
        if (!TextUtils.isEmpty(parameter)){
            // The JSON is parsed into a raw HashMap. For example, {"merchantId":"88"} sets
            // merchantId to "88", while JSON without that key gives map.get a null result.
            HashMap<String,String> map = gson.fromJson(parameter,new HashMap<String,String>().getClass());
            merchantId = map.get("merchantId");
        }

        etSearch.addTextChangedListener(new SearchTextWatcher());


        FormBody mParams = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();

        // The reply arrives through MerchantInfoCallback, which moves onto the UI thread before
        // touching views.
        StoreApi.fetchMerchantInfoParameter(mParams, new MerchantInfoCallback());

        StorePagerAdapter adapter = new StorePagerAdapter(getSupportFragmentManager());

        // A limit of four pages on each side keeps every tab index from 0 to 3 alive, so switching
        // tabs does not destroy and recreate fragments.
        viewpager.setOffscreenPageLimit(4);

        // Keeps the tab highlight in step with swipes and with setCurrentItem calls made from
        // clicks or from onPageChange.
        viewpager.addOnPageChangeListener(new PageChangeListener());

        viewpager.setAdapter(adapter);

        // Hands merchantId to the adapter's fragments after the adapter is attached.
        adapter.populateFragments(merchantId);

        // Makes the status bar transparent so the banner image can draw behind it, with the
        // placeholder view taking up the status bar height.
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.placeholder));

        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    private void initAppBarListener() {
        // Only the EXPANDED and COLLAPSED states are handled, and any other state leaves the
        // header styling unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    // Expanded over the banner, the text and icons turn white and the search box
                    // uses its normal background.
                    tvSearch.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                    ivBack.setBackgroundResource(R.drawable.arrow_white);
                    ivClasscific.setImageResource(R.drawable.ic_classcific_white);
                    ivKeFu.setImageResource(R.drawable.ic_kefu_white);
                    rltSearch.setBackgroundResource(R.drawable.ic_search_bg_normal);
                    // Posts a plain String on EventBus, so it reaches only subscribers that accept
                    // String events and compare the value.
                    org.greenrobot.eventbus.EventBus.getDefault().post("STORESPREAD");
//                    开启
                } else if (state == AppBarState.COLLAPSED) {
                    //关闭
                    tvSearch.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    ivBack.setBackgroundResource(R.drawable.arrow_left);
                    ivClasscific.setImageResource(R.drawable.ic_classcific_black);
                    ivKeFu.setImageResource(R.drawable.ic_kefu_black);
                    rltSearch.setBackgroundResource(R.drawable.ic_search_bg_hl);
                    // Mirrors the expanded case with a different String for the collapsed state.
                    org.greenrobot.eventbus.EventBus.getDefault().post("STORREFOLD");
                }
            }
        });
    }

    @Subscribe
    public void onAttentionEvent(MerchantInfoParameteV2Bean erchantInfoParameteV2Bean) {
        merchantInfo = erchantInfoParameteV2Bean;
        check_attetion.setChecked(merchantInfo.merchantFans);
        updateAttentionView(check_attetion.isChecked());
    }

    @Subscribe
    public void onPageChange(StorePageChangeEvent event) {
        // Lets other components switch pages, and the resulting onPageSelected call restyles the
        // tabs.
        viewpager.setCurrentItem(event.num);
    }

    @OnClick({2131296447, 2131296963, 2131298311, 2131297757, 2131296478, 2131296459, 2131296461, 2131297784, 2131297753, 2131297802, 2131297748, 2131297873, 2131297882, 2131297847})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnInfo:
                // Before merchant info arrives there is nothing to show, so the click is ignored.
                if (merchantInfo == null) {
                    break;
                }
                Intent brifIntent = new Intent(this, StoreBrifActivity.class);
                brifIntent.putExtra("merchantLogo", merchantInfo.merchantLogo);
                brifIntent.putExtra("merchantName", merchantInfo.merchantName);
                brifIntent.putExtra("countAttention", merchantInfo.countAttention);
                // merchantFans is sent as the String "true" or "false", not as a boolean extra.
                brifIntent.putExtra("merchantFans", String.valueOf(merchantInfo.merchantFans));
                brifIntent.putExtra("merchantId", merchantId);
                startActivity(brifIntent);
                break;

            case R.id.rltBack:
                finish();
                break;


            case R.id.ivStoreIcon:
                // Opens the same brief page as the btnInfo case, with the same extras and the same
                // null guard.
                openBriefPage();
                break;

            case R.id.rlv_classcific_shop://分类
                openSortPage();
                break;

            case R.id.rlv_kefu://客服
                // Customer service needs a logged-in user. Otherwise checkLogin is called and no
                // request is made.
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (merchantInfo == null) {
                        break;
                    }
                    String telPhone = merchantInfo.telPhone;
                    // A null or empty telPhone ends the case with no dialog and no message.
                    if (null != telPhone && telPhone.length() > 0) {
                        // Every reply path below calls hideLoading2 on the UI thread, which keeps
                        // this loading indicator paired.
                        showLoading2();
                        // at most the last 11 characters of the number
                        String username = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
                        // This request uses merchantInfo.merchantId from the loaded bean, not the
                        // activity's merchantId field.
                        FormBody formBody = new FormBody.Builder()
                                .add("merchantId", merchantInfo.merchantId)
                                .build();
                        StoreApi.fetchHyphenateMerchantInfo(formBody, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, final String data) {
                                // Empty data only hides the loading indicator, so the user sees no
                                // dialog and no message.
                                if (!TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                            // Parsing runs on the UI thread, and the parsed bean
                                            // is captured by the dialog's button listeners below.
                                            HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);
                                            PublicDialog.Builder publicDialogView = new PublicDialog.Builder(StoreActivity.this, PublicDialog.STYLE_VALUE_ERROR);
                                            // The hotline shown is afterTel unless afterTel equals
                                            // "", in which case the trimmed username is used.
                                            // "".equals(null) is false, so a null afterTel is not
                                            // replaced.
                                            publicDialogView.setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                                                    .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Login is checked again when the button is pressed,
                                                            // because the dialog can stay open while the session
                                                            // changes.
                                                            if (LoginManager.isLoggedIn()) {
                                                                ImChatHelper toImChatPage = new ImChatHelper();
                                                                // The chat target is built from the activity's
                                                                // merchantId, the merchant name and the ImAccount
                                                                // from the reply.
                                                                toImChatPage.setChatInfo(merchantId, "", "", merchantInfo.merchantName, hxInforBean.ImAccount);
                                                                toImChatPage.openChatPage(activity, hxInforBean.ImAccount);
                                                            }else{
                                                                ActivityNavigator.checkLogin(StoreActivity.this);
                                                            }
                                                        }
                                                    }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Dials the same number the title shows, using the
                                                    // same afterTel or username choice.
                                                    StringUtils.callPhone(StoreActivity.this, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);
                                                }
                                            }).setIconClickListener(new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }

                                            }).create().show();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading2();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult3(String code, String desc) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading2();
                                        ToastUtils.showShort(getBaseContext(), desc);
                                    }
                                });
                            }
                        });
                    }
                }else{
                    ActivityNavigator.checkLogin(StoreActivity.this);
                }
                break;

            case R.id.rltHeadPage:
                // The click colors unselected labels text_gray. If the page changes,
                // setCurrentItem fires onPageSelected, which recolors them black, so text_gray
                // remains only when the tab was already current.
                tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                viewHeadPage.setVisibility(View.VISIBLE);

                tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);

                tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);

                tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);

                // setCurrentItem is skipped when page 0 is already shown, so no page-change
                // callback fires for a repeated tap.
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;

            case R.id.rltAllGoods:
                tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);

                tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                viewAllGoodsPage.setVisibility(View.VISIBLE);

                tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);

                tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);

                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                }
                break;

            case R.id.rltNewGoods:
                tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);

                tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);

                tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                viewNewGoodsPage.setVisibility(View.VISIBLE);

                tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);


                if (viewpager.getCurrentItem() != 2) {
                    viewpager.setCurrentItem(2);
                }
                break;

            case R.id.rltAction:
                tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);

                tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);

                tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);

                tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                viewActionPage.setVisibility(View.VISIBLE);

                if (viewpager.getCurrentItem() != 3) {
                    viewpager.setCurrentItem(3);
                }
                break;

            case R.id.rlvAttention:
                // The current checked state, not merchantInfo, decides which request is sent. Both
                // requests post merchantId.
                if (check_attetion.isChecked()) {
                    cancelAttention();
                } else {
                    addAttention();
                }
                break;

            case R.id.btnDaysMission:
                Intent intent1 = new Intent(getBaseContext(), RenwuDaysDetailActivity.class);
                intent1.putExtra("merchantId", merchantId);
                startActivity(intent1);
                break;

            case R.id.tvSearch:
                Intent intent = new Intent(getBaseContext(), GoodsListActivity.class);
                // Type 3 together with shopId tells GoodsListActivity to search within this store.
                // tvSearch is visible only while etSearch has text, so the text passed here is not
                // empty.
                intent.putExtra("type", 3);
                intent.putExtra("shopId", merchantId);
                intent.putExtra("searchText", etSearch.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private void openSortPage() {
        // Needs neither login nor loaded merchant info, only merchantId.
        Intent sortIntent = new Intent(getBaseContext(), StoreSortActivity.class);
        sortIntent.putExtra("merchantId", merchantId);
        startActivity(sortIntent);
    }

    private void openBriefPage() {
        // Returns quietly until MerchantInfoCallback or onAttentionEvent has set merchantInfo.
        if (merchantInfo == null) {
            return;
        }
        Intent brifIcIntent = new Intent(this, StoreBrifActivity.class);
        brifIcIntent.putExtra("merchantLogo", merchantInfo.merchantLogo);
        brifIcIntent.putExtra("merchantName", merchantInfo.merchantName);
        brifIcIntent.putExtra("countAttention", merchantInfo.countAttention);
        brifIcIntent.putExtra("merchantFans", String.valueOf(merchantInfo.merchantFans));
        brifIcIntent.putExtra("merchantId", merchantId);
        startActivity(brifIcIntent);
    }

    private void addAttention() {
        // A successful follow needs merchantInfo to be loaded and countAttention to hold a decimal
        // integer, because the count is parsed and incremented in the reply.
        FormBody frombody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();

        StoreApi.attentionMerchant(frombody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success message is shown before the count and the button are
                        // updated.
                        ToastUtils.showShort(StoreActivity.this, "添加关注成功");
                        if (data.equals("0")) {
                        }
                        int num = Integer.valueOf(merchantInfo.countAttention);
                        // For example, a count of "12" becomes "13", and the count is stored back
                        // as a String.
                        merchantInfo.countAttention = Integer.toString(num + 1);
                        merchantInfo.merchantFans = true;
                        check_attetion.setChecked(merchantInfo.merchantFans);
                        updateAttentionView(check_attetion.isChecked());
                        // Reposting the changed bean lets other subscribers show the new count and
                        // follow state.
                        org.greenrobot.eventbus.EventBus.getDefault().post(merchantInfo);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure with code "1812" is handled like a success: the count goes up
                        // and the button shows followed. The server's desc is shown afterwards for
                        // every failure code.
                        if (code.equals("1812")) {
                            ToastUtils.showShort(StoreActivity.this, "添加关注成功");
                            int num = Integer.valueOf(merchantInfo.countAttention);
                            merchantInfo.countAttention = Integer.toString(num + 1);
                            merchantInfo.merchantFans = true;
                            check_attetion.setChecked(merchantInfo.merchantFans);
                            updateAttentionView(check_attetion.isChecked());
                            org.greenrobot.eventbus.EventBus.getDefault().post(merchantInfo);
                        }
                        ToastUtils.showShort(StoreActivity.this, desc);
                    }
                });
            }
        });
    }

    private void cancelAttention() {
        // Mirrors addAttention, but a failure changes nothing and only shows desc.
        FormBody frombody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();

        StoreApi.unattentionMerchant(frombody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button flips to unfollowed before the count changes. For example,
                        // "13" becomes "12" before the bean is reposted.
                        merchantInfo.merchantFans = false;
                        check_attetion.setChecked(merchantInfo.merchantFans);
                        updateAttentionView(check_attetion.isChecked());
                        ToastUtils.showShort(StoreActivity.this, "取消关注成功");
                        int num = Integer.valueOf(merchantInfo.countAttention);
                        merchantInfo.countAttention = Integer.toString(num - 1);
                        org.greenrobot.eventbus.EventBus.getDefault().post(merchantInfo);
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(StoreActivity.this, desc);
                    }
                });
            }
        });
    }


    // 分享
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logs the platform and shows its name with the success text. The onStart and onCancel
            // callbacks are left empty.
            Log.d("plat","platform"+platform);
            Toast.makeText(StoreActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StoreActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when one is present.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Inflates the goods-detail menu into a focusable popup and wires each entry to a screen. Some
     * entries require login.
     */
    private void showMorePopup(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The popup may need the soft keyboard, and the window resizes for it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to PopupWindow's default handling, which
                // includes dismissing on an outside touch.
                return false;
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // On older platform versions a PopupWindow closes on an outside touch or back press only
        // when it has a background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // x is v's right edge and y is 1.5 times v's top on screen. For example, v at (20, 100)
        // with width 40 gives (60, 150).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] * 3 / 2);
        popupWindow.showAsDropDown(v);


        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);

        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message center entry is gated on login, as are the following and browse
                // record entries below. The home and search entries are not gated.
                if (LoginManager.getInstance().isLoggedIn()) {
                    openActivity(NewCenterActivity.class);
                } else {
                    ActivityNavigator.checkLogin(StoreActivity.this);
                }
            }
        });

        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HomeActivity.class);

            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreActivity.this, SearchActivity.class));
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent sjIntent = new Intent(StoreActivity.this, FollowingGoodsActivity.class);
                    startActivity(sjIntent);
                } else {
                    ActivityNavigator.checkLogin(StoreActivity.this);
                }

            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent brIntent = new Intent(StoreActivity.this, BrowseRecordActivity.class);
                    startActivity(brIntent);
                } else {
                    ActivityNavigator.checkLogin(StoreActivity.this);
                }

            }
        });
    }


    private void callMerchant() {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Places a direct call to merchantInfo.telPhone. ACTION_CALL requires the call permission,
        // and merchantInfo must already be loaded.
        Uri data = Uri.parse("tel:" + merchantInfo.telPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //拨打电话权限取得回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code reaches here, and only the first grant result is checked. A grant
        // places the call, and anything else shows a failure toast.
        if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
        {
            callMerchant();
        }else{
            Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restyles the tabs for swipes and for programmatic page changes. Unselected labels become
     * black here, while the click handlers use text_gray.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Only indices 0 to 3 are handled, so any other index leaves the tabs as they are.
            switch (i) {
                case 0:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewHeadPage.setVisibility(View.VISIBLE);

                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);

                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);

                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);
                    break;

                case 1:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);

                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewAllGoodsPage.setVisibility(View.VISIBLE);

                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);

                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);

                    break;

                case 2:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);

                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);

                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewNewGoodsPage.setVisibility(View.VISIBLE);

                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);
                    break;

                case 3:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);

                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);

                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);

                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewActionPage.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Followed means dark gray "已关注" text on the normal background with iv_attention hidden. Not
     * followed means white "关注" text on the pressed background with iv_attention shown.
     */
    private void updateAttentionView(boolean isAttation) {
        check_attetion.setTextColor(isAttation ? Color.parseColor("#333333") : Color.WHITE);
        check_attetion.setText(isAttation ? "已关注" : "关注");
        rlvAttention.setBackgroundResource(isAttation ? R.drawable.shape_attetion_normal : R.drawable.shape_attetion_pressed);
        iv_attention.setVisibility(isAttation ? View.GONE : View.VISIBLE);
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // With empty text, tvSearch is GONE and so cannot be clicked, and the cursor is hidden
            // until typing starts.
            if (TextUtils.isEmpty(charSequence.toString())) {
                tvSearch.setVisibility(View.GONE);
                etSearch.setCursorVisible(false);
            } else {
                etSearch.setCursorVisible(true);
                tvSearch.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * The request's callbacks may run off the UI thread, so both paths post their work through
     * runOnUiThread.
     */
    private class MerchantInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty data leaves the header and merchantInfo unchanged and shows no
                    // message.
                    if (!TextUtils.isEmpty(data)) {
                        merchantInfo = gson.fromJson(data, MerchantInfoParameteV2Bean.class);
                        // A resize query asking for 145 by 145 is appended to the logo URL before
                        // the rounded image is loaded.
                        ImageUtils2.displayRoundedImage(merchantInfo.merchantLogo + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, ivStoreIcon);
                        tvStorename.setText(merchantInfo.merchantName);
                        // The follow button state comes from merchantFans, so it is correct before
                        // the user can press it.
                        check_attetion.setChecked(merchantInfo.merchantFans);
                        updateAttentionView(check_attetion.isChecked());
                        ImageUtils2.loadUrlInto(getBaseContext(), iv_store_banner_bg, merchantInfo.merchantBackground);
                        collapsingLayout.setContentScrimResource(R.color.white);
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed info request only shows desc, so merchantInfo stays null and the
                    // handlers that check it keep ignoring clicks.
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }
}
