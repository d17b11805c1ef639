/*
 * Shows one day's merchant task summary as five short lists: followed merchants, shared products,
 * shared shops, text-only good reviews and good reviews with pictures. Each list can link out to a
 * full list screen, and a tip line points to a feedback page. loadData2 builds the tip text, sets
 * up each RecyclerView with its adapter, then sends a single request with type 1. The success
 * callback turns the JSON into a FindNewMerchantDailyBean and always posts the banner list on
 * EventBus. If the view still exists, it then shows at most four items per section, or that
 * section's empty label. View fields are bound in onCreateView and released in onDestroyView.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalverix.store.R;
import com.zalverix.store.activity.MessageCenterActivity;
import com.zalverix.store.activity.renwu.RenwuDaysStoreListActivity;
import com.zalverix.store.adapter.goodcommit.MerchantAttentionAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantCommitAdapter;
import com.zalverix.store.adapter.goodcommit.MerchantShareShopAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.bean.renwu.RenwuBannerListEvent;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

public class RenwuDaysChildMainFragment extends BaseFragment2 {

    @BindView(R.id.rlvAttention)
    RecyclerView rlvAttention;
    @BindView(R.id.rlvShareProduct)
    RecyclerView rlvShareProduct;
    @BindView(R.id.rlvShareShop)
    RecyclerView rlvShareShop;
    @BindView(R.id.rlvGoodCommit)
    RecyclerView rlvGoodCommit;
    @BindView(R.id.rlvGoodCommitWithPicture)
    RecyclerView rlvGoodCommitWithPicture;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * The two share sections use the same MerchantShareShopAdapter class and the two review
     * sections use the same MerchantCommitAdapter class, but each section has its own instance.
     * Each instance is created in its init method, so it is null until loadData2 has run.
     */
    private MerchantAttentionAdapter attentionAdapter;
    private MerchantShareShopAdapter shareProductAdapter;
    private MerchantShareShopAdapter shareShopAdapter;
    private MerchantCommitAdapter goodCommitAdapter;
    private MerchantCommitAdapter goodCommitWithPictureAdapter;
    private static final String TAG = "YunFuRenwuDaysChildMain";
    @BindView(R.id.tvEmtryAttention)
    TextView tvEmtryAttention;
    @BindView(R.id.tvEmtryShareProduct)
    TextView tvEmtryShareProduct;
    @BindView(R.id.tvEmtryShareShop)
    TextView tvEmtryShareShop;
    @BindView(R.id.tvEmtryGoodCommit)
    TextView tvEmtryGoodCommit;
    @BindView(R.id.tvEmtryGoodCommitWithPic)
    TextView tvEmtryGoodCommitWithPic;


    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renwu_days_time;
    }


    /**
     * Every init method below dereferences a bound view, so this method must run after
     * onCreateView has bound them. The adapters must exist before loadData sends its request,
     * because the callback writes into them.
     */
    @Override
    protected void loadData2() {
        initTips();
        initAttentionList();
        initShareProductList();
        initShareShopList();
        initGoodCommitList();
        initGoodCommitWithPictureList();

        // The request asks for type 1. RenwuDaysChildShareProductFragment uses the same endpoint
        // with type 3.
        loadData(1);
    }

    Unbinder contentUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null. Callbacks that arrive later must therefore
        // check getView before touching them.
        super.onDestroyView();
        contentUnbinder.unbind();
    }


    /**
     * Every "more" link opens RenwuDaysStoreListActivity and passes a "type" extra that selects
     * the list. Attention uses 3, shared products 5, shared shops 4, reviews with pictures 2 and
     * text-only reviews 1. An id missing from the switch does nothing.
     */
    @OnClick({R.id.tvAttentionMore, R.id.tvShareProductMore, R.id.tvShareShopMore, R.id.tvGoodCommitMore,
            R.id.tvGoodCommitWithPictureMore, R.id.btnFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //我的关注
            case R.id.tvAttentionMore:
                Intent intentAttention = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intentAttention.putExtra("type", 3);
                startActivity(intentAttention);
                break;
            case R.id.tvShareProductMore:
                Intent intentShareProduct = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intentShareProduct.putExtra("type", 5);
                startActivity(intentShareProduct);
                break;
            //分享好店
            case R.id.tvShareShopMore:
                Intent intentShareShop = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intentShareShop.putExtra("type", 4);
                startActivity(intentShareShop);
                break;
            //好评 内容+图片
            case R.id.tvGoodCommitWithPictureMore:
                Intent intentGoodCommitPic = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intentGoodCommitPic.putExtra("type", 2);
                startActivity(intentGoodCommitPic);
                break;
            //好评 仅文字
            case R.id.tvGoodCommitMore:
                Intent intentGoodCommit = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
                intentGoodCommit.putExtra("type", 1);
                startActivity(intentGoodCommit);
                break;
            // The feedback button opens MessageCenterActivity instead, with toPage set to 3.
            case R.id.btnFeedback:
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                intent.putExtra("toPage", 3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Colors only part of the tip sentence. The rest of the text keeps the TextView's own color.
     */
    private void initTips() {
        String text = "现在提交反馈意见还有机会获得5～50补贴券哦～";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff5041"));
        // Offsets 14 to 21 (end exclusive) cover seven characters: "5～50" and the three characters
        // after it. Editing the text means counting these offsets again, or the color lands on the
        // wrong characters.
        builder.setSpan(span, 14, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(builder);
    }


    /**
     * All five list setups follow the same pattern. Nested scrolling is off so the list does not
     * scroll by itself inside the page. Each list gets a one-unit divider, a vertical
     * LinearLayoutManager and its own adapter.
     */
    @SuppressLint("WrongConstant")
    private void initAttentionList() {
        attentionAdapter = new MerchantAttentionAdapter(getActivity());
        rlvAttention.setNestedScrollingEnabled(false);
        rlvAttention.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        rlvAttention.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvAttention.setAdapter(attentionAdapter);
    }

    @SuppressLint("WrongConstant")
    private void initShareProductList() {
        shareProductAdapter = new MerchantShareShopAdapter(getActivity());
        rlvShareProduct.setNestedScrollingEnabled(false);
        rlvShareProduct.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        rlvShareProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareProduct.setAdapter(shareProductAdapter);
    }

    private void initShareShopList() {
        shareShopAdapter = new MerchantShareShopAdapter(getActivity());
        rlvShareShop.setNestedScrollingEnabled(false);
        rlvShareShop.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        rlvShareShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareShop.setAdapter(shareShopAdapter);
    }

    private void initGoodCommitList() {
        goodCommitAdapter = new MerchantCommitAdapter(getActivity());
        rlvGoodCommit.setNestedScrollingEnabled(false);
        rlvGoodCommit.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        rlvGoodCommit.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommit.setAdapter(goodCommitAdapter);
    }

    private void initGoodCommitWithPictureList() {
        goodCommitWithPictureAdapter = new MerchantCommitAdapter(getActivity());
        rlvGoodCommitWithPicture.setNestedScrollingEnabled(false);
        rlvGoodCommitWithPicture.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_666666));
        rlvGoodCommitWithPicture.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvGoodCommitWithPicture.setAdapter(goodCommitWithPictureAdapter);
    }

    /**
     * Sends the form field "type" as a decimal string, for example "1". The callback then fills
     * all five sections and the banner.
     */
    private void loadData(int type) {
        StoreApi.fetchMerchantNewDailyActivity(new FormBody.Builder()
                .add("type", type + "").build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // If the host activity is gone or closing, the reply is dropped completely, so no
                // banner event is posted either.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                    return;
                // Hands the result to the main thread, because the code below changes views and
                // adapters.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);

                        // The banner event goes out before the getView check, so listeners get it
                        // even when this fragment's view has been destroyed. A missing banner list
                        // is sent as an empty list rather than null.
                        if (bean.merchantDailyBannerVos != null) {
                            EventBus.getDefault().post(new RenwuBannerListEvent(bean.merchantDailyBannerVos));
                        } else
                            EventBus.getDefault().post(new RenwuBannerListEvent(new ArrayList<>()));
                        // The bound views are gone once the fragment view has been destroyed.
                        if (getView() == null)
                            return;



                        // Each section follows the same rule. A null list leaves the section as it
                        // is. More than four items shows only the first four, so eight items give
                        // items 0 to 3. An empty list hides the RecyclerView and shows the empty
                        // label. One to four items are shown unchanged.
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> attention = bean.attention;
                        if (attention != null) {
                            if (attention.size() > 4) {
                                ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(bean.attention.get(i));
                                    attentionAdapter.setItems(tempList);
                                }
                            } else if (bean.attention.size() == 0) {
                                rlvAttention.setVisibility(View.GONE);
                                tvEmtryAttention.setVisibility(View.VISIBLE);
                            } else
                                attentionAdapter.setItems(bean.attention);
                        }


                        // Shared products use the same four-item limit and go into
                        // shareProductAdapter. An empty list shows tvEmtryShareProduct.
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> shareProduct = bean.shareProduct;
                        if (shareProduct != null) {
                            if (shareProduct.size() > 4) {
                                ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(bean.shareProduct.get(i));
                                    shareProductAdapter.setItems(tempList);
                                }
                            } else if (bean.shareProduct.size() == 0) {
                                rlvShareProduct.setVisibility(View.GONE);
                                tvEmtryShareProduct.setVisibility(View.VISIBLE);
                            } else
                                shareProductAdapter.setItems(bean.shareProduct);
                        }

                        // The JSON field shareMerchant fills the shared-shop section, shown in
                        // rlvShareShop through shareShopAdapter.
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> shareMerchant = bean.shareMerchant;
                        if (shareMerchant != null) {
                            if (shareMerchant.size() > 4) {
                                ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(bean.shareMerchant.get(i));
                                    shareShopAdapter.setItems(tempList);
                                }
                            } else if (bean.shareMerchant.size() == 0) {
                                rlvShareShop.setVisibility(View.GONE);
                                tvEmtryShareShop.setVisibility(View.VISIBLE);
                            } else
                                shareShopAdapter.setItems(bean.shareMerchant);
                        }

                        // The JSON field goodDiscuss fills the text-only review section through
                        // goodCommitAdapter.
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> goodDiscuss = bean.goodDiscuss;
                        if (goodDiscuss != null) {
                            if (goodDiscuss != null) {
                                if (goodDiscuss.size() > 4) {
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        tempList.add(bean.goodDiscuss.get(i));
                                        goodCommitAdapter.setItems(tempList);
                                    }
                                } else if (bean.goodDiscuss.size() == 0) {
                                    rlvGoodCommit.setVisibility(View.GONE);
                                    tvEmtryGoodCommit.setVisibility(View.VISIBLE);
                                } else
                                    goodCommitAdapter.setItems(bean.goodDiscuss);
                            }
                        }

                        // The JSON field discussPicture fills the reviews-with-pictures section
                        // through goodCommitWithPictureAdapter.
                        ArrayList<FindNewMerchantDailyBean.AttentionVo> discussPicture = bean.discussPicture;
                        if (discussPicture != null) {
                            if (discussPicture != null) {
                                if (discussPicture.size() > 4) {
                                    ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        tempList.add(bean.discussPicture.get(i));
                                        goodCommitWithPictureAdapter.setItems(tempList);
                                    }
                                } else if (bean.discussPicture.size() == 0) {
                                    rlvGoodCommitWithPicture.setVisibility(View.GONE);
                                    tvEmtryGoodCommitWithPic.setVisibility(View.VISIBLE);
                                } else
                                    goodCommitWithPictureAdapter.setItems(bean.discussPicture);
                            }
                        }
                    }
                });
            }

            // On failure, the server's desc text is shown as a toast on the main thread. No list
            // is cleared and no banner event is posted.
            @Override
            public void onResult3(String code, String desc) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingle(getActivity(), desc);
                    }
                });
            }
        });
    }
}
