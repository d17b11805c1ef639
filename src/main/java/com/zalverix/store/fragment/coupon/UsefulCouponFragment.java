/*
 * Shows a paged, pull-to-refresh list of coupons requested with type "1" and lets the user choose
 * one for the host CouponActivity. Loading and paging work through RefreshListener, the shared
 * ResponseCallback and pageBean. On the first page, the response handler marks the coupon whose
 * couponId matches the activity's couponId as selected and copies its couponQuota into
 * selectedMoney. A choice made through SelectListener is written to the activity and returned in
 * the result intent, and the activity is finished.
 */
package com.zalverix.store.fragment.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;
import com.zalverix.store.activity.CouponActivity;
import com.zalverix.store.activity.OrderConfirmActivity;
import com.zalverix.store.adapter.CouponAdapter3;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CouponPageBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.MainPageHeader;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

public class UsefulCouponFragment extends BaseFragment2
{
    @BindView(R.id.rcvCouponList) RecyclerView rcvCouponList;
    @BindView(R.id.springView) SpringView springView;
    @BindView(R.id.rltTips) RelativeLayout rltTips;

    private CouponPageBean pageBean;
    private CouponAdapter3 adapter;
    private ResponseCallback responseCallback;

    @Override
    protected int getHeaderLayoutId()
    {
        return 0;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void loadData2()
    {
        responseCallback = new ResponseCallback();
        springView.setHeader(new MainPageHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());
        adapter = new CouponAdapter3(getContext());
        // When couponAmount is -1 no select listener is set, so the adapter has nothing to report
        // a choice to.
        if (((CouponActivity) getActivity()).couponAmount != -1) {
            adapter.setSelectListener(new SelectListener());
        }
        rcvCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCouponList.setAdapter(adapter);
        // First page: pageNum 1, pageSize 10, type "1" for this list.
        FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "1").add("pageSize", "10").build();
        StoreApi.fetchUserCouponList(params, responseCallback);
    }

    private class RefreshListener implements SpringView.OnFreshListener
    {
        @Override
        public void onRefresh()
        {
            // Clearing the adapter and pageBean sends the next response down the first-page
            // branch, which also redoes the selection marking.
            adapter.clearCoupons();
            pageBean = null;
            FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "1").add("pageSize", "10").build();
            StoreApi.fetchUserCouponList(params, responseCallback);
        }

        @Override
        public void onLoadmore()
        {
            if (pageBean == null)
            {
                FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "1").add("pageSize", "10").build();
                StoreApi.fetchUserCouponList(params, responseCallback);
            } else
            {
                if (pageBean.hasNextPage)
                {
                    // Continues from the server-reported page; with nextPage 2 this sends pageNum
                    // "2".
                    FormBody params = new FormBody.Builder().add("accountId", "1").add("type", "1").add("pageNum", Integer.toString(pageBean.nextPage)).add("pageSize", "10").build();
                    StoreApi.fetchUserCouponList(params, responseCallback);
                } else
                {
                    // No request is sent, so the animation is stopped here and a short toast is
                    // shown.
                    getActivity().runOnUiThread(new Runnable()
                    {@Override public void run()
                    {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShort(getContext(), "没有下一页了");
                    }});
                }
            }
        }
    }

    /**
     * Saves the chosen coupon's id and amount on the CouponActivity and in the result intent.
     */
    private class SelectListener implements CouponAdapter3.CouponSelectListener
    {
        @Override
        public void onCouponSelected(long CouponID, double money)
        {
            Intent intent = new Intent(getActivity(),OrderConfirmActivity.class);
            ((CouponActivity) getActivity()).selectedMoney = money;
            ((CouponActivity) getActivity()).couponId = CouponID;
            intent.putExtra("id",CouponID);
            intent.putExtra("money",money);
            // Result code 1 carries the extras "id" (long) and "money" (double). Finishing the
            // activity right away returns them to the caller.
            getActivity().setResult(1,intent);
            getActivity().finish();
        }
    }

    private class ResponseCallback implements ResultCallback
    {

        @Override
        public void onResult2(String code, String desc, String data)
        {
            if (getActivity() == null) return;
            if (!TextUtils.isEmpty(data))
            {
                getActivity().runOnUiThread(new Runnable()
                {@Override public void run() { springView.onFinishFreshAndLoad();
                    if (pageBean == null)
                    {
                        pageBean = gson.fromJson(data, CouponPageBean.class);
                        for (int i = 0; i < pageBean.list.size(); i++) {
                            pageBean.list.get(i).useful = true;
                            // mark the coupon the activity already holds as selected
                            if (pageBean.list.get(i).couponId ==
                                    ((CouponActivity) getActivity()).couponId) {
                                ((CouponActivity) getActivity()).selectedMoney =
                                        pageBean.list.get(i).couponQuota;
                                // When several coupons on the page share the activity's couponId,
                                // each one is marked selected, and selectedMoney ends up with the
                                // couponQuota of the last match.
                                pageBean.list.get(i).isSelected = true;
                            } else
                            {
                                pageBean.list.get(i).isSelected = false;
                            }
                            if (pageBean.list.get(i).type == 3) {
                                if (((CouponActivity) getActivity()).couponAmount != -1) {
                                    if (pageBean.list.get(i).amountMinus > ((CouponActivity) getActivity()).couponAmount) {
                                        pageBean.list.get(i).useful = false;
                                    }
                                }
                            }
                        }
                        // addUsefulCoupons appends this page to the rows already loaded.
                        adapter.addUsefulCoupons(pageBean.list);
                        rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    } else
                    {
                        // For later pages only useful is recomputed; isSelected and selectedMoney
                        // are set only in the first-page branch.
                        pageBean = gson.fromJson(data, CouponPageBean.class);
                        for (int i = 0; i < pageBean.list.size(); i++) {
                            pageBean.list.get(i).useful = true;
                            if (pageBean.list.get(i).type == 3) {
                                if (((CouponActivity) getActivity()).couponAmount != -1) {
                                    if (pageBean.list.get(i).amountMinus > ((CouponActivity) getActivity()).couponAmount) {
                                        pageBean.list.get(i).useful = false;
                                    }
                                }
                            }
                        }
                        adapter.addUsefulCoupons(pageBean.list);
                        rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }});
            } else
            {
                // An empty data string leaves pageBean and the adapter unchanged and only updates
                // the animation and the tips view.
                getActivity().runOnUiThread(new Runnable()
                {@Override public void run() { springView.onFinishFreshAndLoad();
                    rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE); }});
            }
        }

        @Override
        public void onResult3(String code, String desc)
        {
            // A response that arrives after the fragment has left its activity is dropped, because
            // getActivity() returns null then.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable()
            {@Override public void run() { springView.onFinishFreshAndLoad(); ToastUtils.showShort(getContext(), desc); }});
        }
    }

}
