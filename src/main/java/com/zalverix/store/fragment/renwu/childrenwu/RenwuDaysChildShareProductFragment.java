/*
 * Shows the shared-product section on its own page. It requests the same daily merchant data as
 * the main task fragment, but with type 3, and lists at most four products. loadData2 sets up the
 * RecyclerView, starts the request and shows a loading dialog. Both callbacks close the dialog on
 * the main thread before doing anything else. A "more" link opens the full product list, and views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.zalverix.store.fragment.renwu.childrenwu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuDaysStoreListActivity;
import com.zalverix.store.adapter.goodcommit.MerchantShareProductAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.ColorDividerDecoration;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildShareProductFragment extends BaseFragment2 {

    /**
     * The container for the whole section. It is hidden when the server returns an empty product
     * list and made visible again when one to four items come back.
     */
    @BindView(R.id.rltShareProductRoot)
    RelativeLayout rltShareProductRoot;
    @BindView(R.id.rlvShareProduct)
    RecyclerView rlvShareProduct;
    /**
     * Unlike the main fragment, this page uses MerchantShareProductAdapter for shared products.
     * Its divider color is also different.
     */
    private MerchantShareProductAdapter shareProductAdapter;
    @BindView(R.id.tvEmtryShareProduct)
    TextView tvEmtryShareProduct;

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_renwu_days_share_product;
    }

    /**
     * initShareProductList must run before loadData, because the callback writes into
     * shareProductAdapter.
     */
    @Override
    protected void loadData2() {
        initShareProductList();

        loadData(3);
        // The dialog is closed by hideLoadingDialog in both onResult2 and onResult3. If the
        // activity is gone when the reply arrives, neither callback runs that code.
        showLoadingDialog();
    }


    @SuppressLint("WrongConstant")
    private void initShareProductList() {
        shareProductAdapter = new MerchantShareProductAdapter(getActivity());
        rlvShareProduct.setNestedScrollingEnabled(false);
        rlvShareProduct.addItemDecoration(new ColorDividerDecoration(getActivity(), ColorDividerDecoration.HORIZONTAL, 1, R.color.color_dddddd));
        rlvShareProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rlvShareProduct.setAdapter(shareProductAdapter);
    }

    private void loadData(int type) {
        StoreApi.fetchMerchantNewDailyActivity(new FormBody.Builder()
                .add("type", type + "").build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before the view check. That way it does not stay
                        // open when the view has already been destroyed.
                        hideLoadingDialog();
                        // ButterKnife's unbind nulls the bound fields, so a null root here means
                        // onDestroyView has run. Nothing below may touch the views then.
                        if (rltShareProductRoot == null)
                            return;
                        FindNewMerchantDailyBean bean = gson.fromJson(data, FindNewMerchantDailyBean.class);

                        ArrayList<FindNewMerchantDailyBean.AttentionVo> shareProduct = bean.shareProduct;
                        if (shareProduct != null) {
                            // With more than four products, the first four are shown: six items
                            // give items 0 to 3. In this case the root's visibility is left as it
                            // was.
                            if (shareProduct.size() > 4) {
                                ArrayList<FindNewMerchantDailyBean.AttentionVo> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(bean.shareProduct.get(i));
                                    shareProductAdapter.setItems(tempList);
                                }
                            } else if (bean.shareProduct.size() == 0) {
                                // Hiding the root hides the whole section, including the empty
                                // label inside it.
                                rltShareProductRoot.setVisibility(View.GONE);
                                rlvShareProduct.setVisibility(View.GONE);
                                tvEmtryShareProduct.setVisibility(View.VISIBLE);
                            } else {
                                // Shows the root again in case an earlier empty reply had hidden
                                // it, then displays the one to four items.
                                rltShareProductRoot.setVisibility(View.VISIBLE);
                                shareProductAdapter.setItems(bean.shareProduct);
                            }
                        }
                    }
                });
            }

            // On failure, the dialog is closed and the server's desc text is shown as a toast. The
            // list keeps whatever it held before.
            @Override
            public void onResult3(String code, String desc) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showSingle(getActivity(), desc);
                    }
                });
            }
        });
    }

    Unbinder contentUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After this call the bound fields are null, and the null check on rltShareProductRoot relies
     * on that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentUnbinder.unbind();
    }

    /**
     * Opens the same list screen as the main fragment's shared-product link, with type 5.
     */
    @OnClick(R.id.tvShareProductMore)
    public void onViewClicked() {
        Intent intentShareProduct = new Intent(getActivity(), RenwuDaysStoreListActivity.class);
        intentShareProduct.putExtra("type", 5);
        startActivity(intentShareProduct);
    }
}
