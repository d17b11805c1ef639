/*
 * Shows store-page poster images in a RecyclerView and opens a destination when one is tapped. The
 * owner fills the adapter through replacePosters, which replaces the whole list and refreshes
 * every row. Each bound row loads its poster image and, on click, hands the poster's type and
 * keyData to ActivityNavigator.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.StoreHeadPageV2Bean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

/** 店铺首页banner适配器  */
public class BannerAdapter
  extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder>
{
  private Activity activity;
  private ArrayList<StoreHeadPageV2Bean.Poster> posters = new ArrayList();
  
  public BannerAdapter(Activity context)
  {
    this.activity = context;
  }
  
  /**
   * Clears the adapter's own list and copies the given posters into it, so later changes to the
   * caller's list do not change what is shown.
   */
  public void replacePosters(ArrayList<StoreHeadPageV2Bean.Poster> list)
  {
    this.posters.clear();
    this.posters.addAll(list);
    notifyDataSetChanged();
  }
  
  public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.activity).inflate(R.layout.item_store_head_page_banner_v2, parent, false);
    BannerViewHolder holder = new BannerViewHolder(view);
    return holder;
  }
  
  public void onBindViewHolder(BannerViewHolder holder, final int position)
  {
    // Appends a fixed query suffix to the poster URL before handing it to the image loader.
    ImageUtils2.loadUrlInto(this.activity, holder.bannerImage, this.posters.get(position).imgUrl + "?imageView2/1/w/750");
    holder.bannerImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Looks the poster up again when clicked, so the tap uses whichever poster is at this
        // index at that moment.
        ActivityNavigator.openByType(activity, posters.get(position).type, posters.get(position).keyData);
      }
    });
  }
  
  public int getItemCount()
  {
    return this.posters.size();
  }
  
  class BannerViewHolder
    extends RecyclerView.ViewHolder
  {
    ImageView bannerImage;
    
    public BannerViewHolder(View itemView)
    {
      super(itemView);
      this.bannerImage = ((ImageView)itemView.findViewById(R.id.ivBanner));
      AutoUtils.auto(itemView);
    }
  }
}
