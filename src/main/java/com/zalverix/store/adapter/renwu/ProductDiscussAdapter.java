/*
 * Shows a history of product reviews, each with its time, reward count, order number, product
 * name, review text, review time and any attached pictures. replaceDiscussions copies in a new
 * list and redraws. onBindViewHolder fills the labelled text views and rebuilds each row's picture
 * strip from the item's comma-separated URLs.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.renwu.GoodStartBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class ProductDiscussAdapter extends RecyclerView.Adapter<ProductDiscussAdapter.ProductDiscussViewHolder> {

  /**
   * Public, so callers can read the list directly; changes made through it show only after a
   * notify.
   */
  public ArrayList<GoodStartBean.ProductDiscussHistoryVo> discussions = new ArrayList<>();
  private Activity activity;

  public ProductDiscussAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * list must be non-null; its entries replace the current ones.
   */
  public void replaceDiscussions(ArrayList<GoodStartBean.ProductDiscussHistoryVo> list) {
    discussions.clear();
    discussions.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public ProductDiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ProductDiscussViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_days_detail_action, parent, false));
  }

  @Override
  public void onBindViewHolder(ProductDiscussViewHolder holder, final int position) {
    GoodStartBean.ProductDiscussHistoryVo bean = discussions.get(position);
    holder.timeView.setText(bean.createTime);
    // Labels are built by string concatenation, so a null counts or orderProductId appears as the
    // text "null" after its label.
    holder.yunFuBaoView.setText("+ 补贴券: " + bean.counts);
    holder.idView.setText("订单编号: " + bean.orderProductId);
    holder.nameTitleView.setText("宝贝名称: ");
    holder.nameInfoView.setText(bean.productName);
    holder.contentTitleView.setText("评价内容: ");
    holder.contentInfoView.setText(bean.discussContent);
    holder.reviewTimeView.setText("评价时间: " + bean.hasGetTime);
    // imgUrl holds comma-separated picture URLs, so "a.jpg,b.jpg" adds two picture views. A null
    // or empty imgUrl hides picLayout. Views from an earlier bind of this row are removed first.
    String imgUrl = bean.imgUrl;
    holder.picLayout.removeAllViews();
    if (imgUrl != null && !imgUrl.equals("")) {
      // split drops trailing empty strings, so "a.jpg,b.jpg," yields two pictures. An empty middle
      // entry, as in "a.jpg,,b.jpg", still inflates a view with an empty URL.
      String[] strArr = bean.imgUrl.split(",");
      holder.picLayout.setVisibility(View.VISIBLE);
      for (String str : strArr) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_renwu_pingjia_pic, holder.picLayout, false);
        // Each picture gets its own inflated view, which is passed to ImageUtils2.loadUrlInto
        // before it is added to the strip.
        ImageUtils2.loadUrlInto(activity, view, str);
        holder.picLayout.addView(view);
      }
      holder.picLayout.invalidate();
    } else {
      holder.picLayout.setVisibility(View.GONE);
    }
  }

  public class ProductDiscussViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView yunFuBaoView;
    public TextView idView;
    public TextView nameTitleView;
    public TextView nameInfoView;
    public TextView contentTitleView;
    public TextView contentInfoView;
    public TextView reviewTimeView;
    public LinearLayout picLayout;

    public ProductDiscussViewHolder(View itemView) {
      super(itemView);
      timeView = itemView.findViewById(R.id.tvTime);
      yunFuBaoView = itemView.findViewById(R.id.tvYunFuBao);
      idView = itemView.findViewById(R.id.tvId);
      nameTitleView = itemView.findViewById(R.id.tvNameTitle);
      nameInfoView = itemView.findViewById(R.id.tvNameInfo);
      contentTitleView = itemView.findViewById(R.id.tvContentTitle);
      contentInfoView = itemView.findViewById(R.id.tvContentInfo);
      reviewTimeView = itemView.findViewById(R.id.tvPJTime);
      picLayout = itemView.findViewById(R.id.lltPic);
      AutoUtils.auto(itemView);
    }
  }

  @Override
  public int getItemCount() {
    return discussions.size();
  }
}
