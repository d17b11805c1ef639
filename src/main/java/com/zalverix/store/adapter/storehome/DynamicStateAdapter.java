/*
 * Binds the store's product-activity feed. Each row shows a product's price, name and icon, a
 * buyer-show text with a coloured tag, an optional horizontal strip of review pictures and a link
 * to the product's web page. The owner loads the first page with replaceStates and appends later
 * pages with addStates, and both refresh every row. Tapping a review picture opens
 * ImageBrowseActivity with all of that row's picture URLs and the tapped index, while a row tap
 * goes to the OnItemClickListener set by the owner.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.ImageBrowseActivity;
import com.zalverix.store.adapter.EvaluatePictureAdapter;
import com.zalverix.store.bean.DynamicStateBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/** “商品动态”页面的适配器 */
public class DynamicStateAdapter
  extends RecyclerView.Adapter<DynamicStateAdapter.DynamicStateViewHolder>
{
  private Activity activity;
  private OnItemClickListener listener;
  private List<DynamicStateBean.getDStateList> dynamicStates = new ArrayList();
  /**
   * Holds the picture adapter of the most recently bound row that has pictures; each such bind
   * replaces it with a new instance.
   */
  private EvaluatePictureAdapter imageAdapter;
  
  public DynamicStateAdapter(Activity activity)
  {
    this.activity = activity;
  }
  
  public void replaceStates(List<DynamicStateBean.getDStateList> arr)
  {
    dynamicStates.clear();
    dynamicStates.addAll(arr);
    notifyDataSetChanged();
  }
  
  /**
   * Appends without clearing, for later pages; notifyDataSetChanged rebinds every row, not only
   * the new ones.
   */
  public void addStates(List<DynamicStateBean.getDStateList> arr)
  {
    dynamicStates.addAll(arr);
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    return dynamicStates.size();
  }
  
  public DynamicStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    DynamicStateViewHolder holder = new DynamicStateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_dynamic_state, parent, false));
    return holder;
  }
  
  public void onBindViewHolder(final DynamicStateViewHolder holder, final int position)
  {
    final DynamicStateBean.getDStateList bean = dynamicStates.get(position);
    holder.activityCostView.setText("¥ " + MoneyFormatter.formatWithCommas(bean.price));
    holder.nameView.setText(bean.name);
    // When there is no image URL the blank drawable is set directly, so a recycled row does not
    // keep the previous product's picture.
    if (!TextUtils.isEmpty(bean.imgUrl)) {
      ImageUtils2.displayRoundedImage(bean.imgUrl + "?imageView2/1/w/180/h/180", 20, 15, R.drawable.blank, holder.icon);
    } else {
      holder.icon.setImageResource(R.drawable.blank);
    }
    String storeContent = "#买家秀    " + bean.content;
    // 标签与正文分别着色
    SpannableStringBuilder span = new SpannableStringBuilder(storeContent);
    // The prefix is "#买家秀" followed by four spaces, so the tag fills indices 0 to 3 and the red
    // span covers [0, 4); the grey span starts at index 5, inside the spaces, and runs to the end
    // of the content.
    span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5041")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 5, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.evaluateView.setText(span);
    String imageUrl = bean.discussImgUrl;
    // Null or empty means the row has no review pictures; GONE removes the strip from the layout
    // so it takes no space.
    if ((imageUrl == null) || ("".equals(imageUrl)))
    {
      holder.picList.setVisibility(View.GONE);
    }
    else
    {
      holder.picList.setVisibility(View.VISIBLE);
      imageAdapter = new EvaluatePictureAdapter(activity);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      holder.picList.setLayoutManager(linearLayoutManager);
      holder.picList.setItemAnimator(new DefaultItemAnimator());
      holder.picList.setAdapter(imageAdapter);
      holder.picList.setFocusable(false);
      
      // discussImgUrl is a comma-separated list: "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"], and
      // tapping the second picture sends position 1 along with that list.
      String[] iconArr = imageUrl.split(",");
      final ArrayList<String> iconArrStr = new ArrayList();
      for (int n = 0; n < iconArr.length; n++) {
        iconArrStr.add(iconArr[n]);
      }
      imageAdapter.setOnItemClickListener(new EvaluatePictureAdapter.OnItemClickListener()
      {
        // This position is the tapped picture's index inside the strip, and it shadows the row
        // position of the enclosing method.
        public void onItemClick(View view, int position)
        {
          Intent intent = new Intent(activity, ImageBrowseActivity.class);
          intent.putExtra("urls", iconArrStr);
          intent.putExtra("position", position);
          activity.startActivity(intent);
        }
      });
      // The picture adapter gets the raw comma-separated string, while the image browser gets the
      // list built above.
      imageAdapter.setImageUrls(imageUrl);
    }
    // The row click is wired only when a listener exists at bind time, so setOnItemClickListener
    // must be called before rows are bound if every row is to respond.
    if (listener != null) {
      holder.rootLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          listener.onItemClick(holder.rootLayout, position);
        }
      });
    }
    holder.checkView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Uses the bean captured at bind time, so this link opens the product this row was bound
        // with.
        DisplayHelper.openGoodsH5(activity, bean.productId);
      }
    });
  }
  
  class DynamicStateViewHolder
    extends RecyclerView.ViewHolder
  {
    LinearLayout rootLayout;
    ImageView icon;
    TextView activityCostView;
    TextView nameView;
    TextView infoView;
    TextView costView;
    TextView checkView;
    RecyclerView picList;
    ImageView shareIcon;
    TextView shareText;
    TextView likeText;
    ImageView likeIcon;
    TextView evaluateView;
    
    public DynamicStateViewHolder(View itemView)
    {
      super(itemView);
      rootLayout = ((LinearLayout)itemView.findViewById(R.id.ll_list_linear));
      checkView = ((TextView)itemView.findViewById(R.id.tvStoreGoodsCheck));
      icon = ((ImageView)itemView.findViewById(R.id.ivGoodsIcon));
      activityCostView = ((TextView)itemView.findViewById(R.id.tvGoodsActivityCost));
      nameView = ((TextView)itemView.findViewById(R.id.tvGoodsName));
      infoView = ((TextView)itemView.findViewById(R.id.tvGoodsInfo));
      costView = ((TextView)itemView.findViewById(R.id.tvGoodsCost));
      picList = ((RecyclerView)itemView.findViewById(R.id.rlv_store_dynamic_pic));
      shareIcon = ((ImageView)itemView.findViewById(R.id.iv_store_dynamic_share));
      shareText = ((TextView)itemView.findViewById(R.id.tv_store_dynamic_share));
      likeText = ((TextView)itemView.findViewById(R.id.tv_store_dynamic_dz));
      likeIcon = ((ImageView)itemView.findViewById(R.id.iv_store_dynamic_dz));
      evaluateView = ((TextView)itemView.findViewById(R.id.tvGoodsEvaluate));
    }
  }
  
  public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener)
  {
    listener = mOnItemClickLitener;
  }
  
  /**
   * Receives the row's root layout and the adapter position the row had when it was bound.
   */
  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(View view, int position);
  }
}
