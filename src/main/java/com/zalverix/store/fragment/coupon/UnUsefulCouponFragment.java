/*
 * Shows a paged, pull-to-refresh list of coupons requested with type "2", and flags each type 3
 * coupon as not useful when its amountMinus exceeds the host activity's couponAmount. loadData2
 * wires the SpringView, adapter and list, then asks for page 1. RefreshListener either restarts
 * from page 1 or asks for pageBean.nextPage. Every request reports to one shared ResponseCallback,
 * which moves to the UI thread, ends the pull animation, parses the page, appends it to the
 * adapter and shows or hides the empty tips view.
 */
package com.zalverix.store.fragment.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.CouponActivity;
import com.zalverix.store.adapter.CouponAdapter2;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CouponPageBean;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.widget.MainPageHeader;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

public class UnUsefulCouponFragment extends BaseFragment2
{
    /**
     * Set by UnUsefulCouponFragment_ViewBinding and reset to null by its unbind.
     */
    @BindView(R.id.rcvCouponList) RecyclerView rcvCouponList;
    @BindView(R.id.springView) SpringView springView;
    @BindView(R.id.rltTips) RelativeLayout rltTips;

    /**
     * Last page received. Null means the next successful response takes the first-page branch, and
     * onLoadmore starts again from page 1. Otherwise its hasNextPage and nextPage decide what a
     * load-more asks for.
     */
    private CouponPageBean pageBean;
    /**
     * Holds coupons from every page received so far; only onRefresh empties it.
     */
    private CouponAdapter2 adapter;
    /**
     * One instance serves the first load, refreshes and load-mores, so all responses go through
     * the same pageBean and adapter.
     */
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
        // Created before the first request below, which needs a non-null callback.
        responseCallback = new ResponseCallback();
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setHeader(new MainPageHeader(getContext()));
        // The adapter must exist before the listener can fire, because onRefresh calls
        // adapter.clearCoupons.
        adapter = new CouponAdapter2(getContext());
        springView.setListener(new RefreshListener());
        rcvCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCouponList.setAdapter(adapter);
        // First page: pageNum 1, pageSize 10, type "2" for this list.
        FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build();
        StoreApi.fetchUserCouponList(params, responseCallback);
    }

    private class RefreshListener implements SpringView.OnFreshListener
    {
        @Override
        public void onRefresh()
        {
            // Emptying the adapter and nulling pageBean together makes the coming response rebuild
            // the list from page 1 instead of appending to old rows.
            adapter.clearCoupons();
            pageBean = null;
            FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build();
            StoreApi.fetchUserCouponList(params, responseCallback);
        }

        @Override
        public void onLoadmore()
        {
            // No page has arrived yet, for example after a failed or empty first load, so page 1
            // is requested again.
            if (pageBean == null)
            {
                FormBody params = new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build();
                StoreApi.fetchUserCouponList(params, responseCallback);
            } else
            {
                if (pageBean.hasNextPage)
                {
                    // Continues from the server-reported page; with nextPage 3 this sends pageNum
                    // "3".
                    FormBody params = new FormBody.Builder().add("accountId", "1").add("type", "2").add("pageNum", Integer.toString(pageBean.nextPage)).add("pageSize", "10").build();
                    StoreApi.fetchUserCouponList(params, responseCallback);
                } else
                {
                    // No request is sent here, so no callback will stop the load-more animation;
                    // it is stopped here on the UI thread and a short toast is shown.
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
     * onResult2 handles a reply that carries a data string; onResult3 handles a failed request by
     * showing desc.
     */
    private class ResponseCallback implements ResultCallback
    {

        @Override
        public void onResult2(String code, String desc, String data)
        {
            // A null or empty data string leaves pageBean and the adapter unchanged; only the
            // pull state is finished.
            if (getActivity() == null) return;
            if (!TextUtils.isEmpty(data))
            {
                // All parsing and view changes run in this Runnable, so pageBean and the adapter
                // are only changed on the UI thread.
                getActivity().runOnUiThread(new Runnable()
                {@Override public void run() { springView.onFinishFreshAndLoad();
                    // The first-page and later-page branches apply the same useful marking; both
                    // then replace pageBean with the page just parsed.
                    if (pageBean == null)
                    {
                        pageBean = MyApplication.gson.fromJson(data, CouponPageBean.class);
                        for (int i = 0; i < pageBean.list.size(); i++) {
                            // Every coupon starts as useful; only the type 3 check below can clear
                            // the flag.
                            pageBean.list.get(i).useful = true;
                            // a type 3 coupon is not usable when its threshold exceeds the activity's amount
                            if (pageBean.list.get(i).type == 3) {
                                // The cast requires the host to be a CouponActivity; any other
                                // host throws ClassCastException. A couponAmount of -1 skips the
                                // check. The test is strict: amountMinus 100 against couponAmount
                                // 100 stays useful.
                                if (((CouponActivity) getActivity()).couponAmount != -1) {
                                    if (pageBean.list.get(i).amountMinus > ((CouponActivity) getActivity()).couponAmount) {
                                        pageBean.list.get(i).useful = false;
                                    }
                                }
                            }
                        }
                        // Appends rather than replaces, so earlier pages stay in the list.
                        adapter.addCoupons(pageBean.list);
                        // The tips view appears only when the adapter is still empty after the
                        // append, for example when page 1 returns an empty list.
                        rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    } else
                    {
                        // Replacing pageBean moves hasNextPage and nextPage forward for the next
                        // onLoadmore.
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
                        adapter.addCoupons(pageBean.list);
                        rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }});
            } else
            {
                // Empty data still ends the pull animation and refreshes the empty-state tips from
                // the current item count.
                getActivity().runOnUiThread(new Runnable()
                {@Override public void run() { springView.onFinishFreshAndLoad();
                    rltTips.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE); }});
            }
        }

        @Override
        public void onResult3(String code, String desc)
        {
            // On failure pageBean stays as it was, so the next load-more asks for the same
            // nextPage again.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable()
            {@Override public void run() { springView.onFinishFreshAndLoad(); ToastUtils.showShort(getContext(), desc); }});
        }
    }

}
