/*
 * Fills one row of an after-sales history list from an OrderReturnHistoryVo. The row shows a
 * header of creation time plus a request-type label, optional reason and explanation lines, a
 * strip of proof images in views iv_img0, iv_img1 and so on, and an optional seller reply block.
 * Rows are recycled, so the certificate and seller sections set their visibility in both branches
 * and no earlier item's state carries over. Tapping the image strip opens ImageBrowseActivity with
 * this entry's image URLs.
 */
package com.zalverix.store.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.activity.ImageBrowseActivity;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AfterSalesDealHistoryAdapter extends BaseQuickAdapter<AppOrderReturnsDetailVoBean.OrderReturnHistoryVo, BaseViewHolder> {

    public AfterSalesDealHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppOrderReturnsDetailVoBean.OrderReturnHistoryVo item) {
        
        // orderReturnType 3 and 1 each get their own label. Any other value, including 0 or an
        // unknown code, falls to the third label.
        final String afterSaleType;
        if (item.orderReturnType == 3) {
            afterSaleType = "申请退款";
        } else if (item.orderReturnType == 1) {
            afterSaleType = "申请退货退款";
        } else {
            afterSaleType = "申请换货";
        }

        helper.setText(R.id.tv_apply_date, item.createTime + "     " + afterSaleType);
        // An empty reason or explanation sets empty text rather than hiding the view, so the row
        // keeps its layout.
        helper.setText(R.id.tv_after_sale_reason, !TextUtils.isEmpty(item.returnReason) ? afterSaleType + "原因：" + item.returnReason : "");
        helper.setText(R.id.tv_after_sale_desc, !TextUtils.isEmpty(item.returnExplain) ? "说明:" + item.returnExplain : "");
        final TextView tvCertificate = helper.getView(R.id.tv_certificate_text);
        final LinearLayout llCertificate = helper.getView(R.id.ll_certificate_img);
        if (!TextUtils.isEmpty(item.img)) {
            tvCertificate.setVisibility(View.VISIBLE);
            llCertificate.setVisibility(View.VISIBLE);
            // img is a comma-separated URL list: "a.jpg,b.jpg" becomes two entries, shown in
            // iv_img0 and iv_img1.
            final List<String> imgList = Arrays.asList(item.img.split(","));
            ImageView[] imgViewArray = new ImageView[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                String idName = "iv_img" + i;
                // The image views are looked up by resource name at run time. The layout must
                // declare iv_img0, iv_img1 and so on, one for each index that can occur.
                final int viewId = mContext.getResources().getIdentifier(idName, "id", mContext.getPackageName());
                imgViewArray[i] = helper.getView(viewId);
                imgViewArray[i].setVisibility(View.VISIBLE);
                ImageUtils2.loadUrlInto(mContext, imgViewArray[i], imgList.get(i));
            }
            // Hide image views beyond this entry's count that a recycled row may still show.
            for (int i = imgList.size(); ; i++) {
                // The loop ends at the first index whose name has no id, where getIdentifier
                // returns 0, or whose view is absent from this row.
                final int extraId = mContext.getResources().getIdentifier("iv_img" + i, "id", mContext.getPackageName());
                final View extraView = extraId != 0 ? helper.<View>getView(extraId) : null;
                if (extraView == null) {
                    break;
                }
                extraView.setVisibility(View.GONE);
            }
            View certificateView = helper.getView(R.id.ll_certificate_img);
            certificateView.setOnClickListener(new View.OnClickListener() { //点击图片事件
                @Override
                public void onClick(View view) {
                    // Each click builds a fresh ArrayList because putStringArrayListExtra requires
                    // one, and Arrays.asList gives a fixed-size list of a different class.
                    final ArrayList<String> previewList= new ArrayList<>();
                    previewList.addAll(imgList);

                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    // The position extra carries the row's layout position as a string. The whole
                    // strip shares one listener, so no per-image index is sent.
                    intent.putExtra("position", String.valueOf(helper.getLayoutPosition()));
                    intent.putStringArrayListExtra("urls", previewList);
                    mContext.startActivity(intent);
                }
            });
        } else {
            llCertificate.setVisibility(View.GONE);
            tvCertificate.setVisibility(View.GONE);
        }

        LinearLayout llSeller = helper.getView(R.id.ll_seller);
        // The seller block needs both a reply and a return time; if either is empty, the block is
        // hidden.
        if (!TextUtils.isEmpty(item.reply) && !TextUtils.isEmpty(item.returnTime)) {
            llSeller.setVisibility(View.VISIBLE);
            // isPlatform == 1 picks the first one-character badge; any other value picks the
            // second.
            helper.setText(R.id.tv_seller, item.isPlatform == 1 ? "商" : "美");
            helper.setText(R.id.tv_return_date, item.returnTime);
            helper.setText(R.id.tv_return_desc, "说明:" + item.reply);
        } else {
            llSeller.setVisibility(View.GONE);
        }
    }
}
