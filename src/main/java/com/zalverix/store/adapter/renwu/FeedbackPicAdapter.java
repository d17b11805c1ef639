/*
 * Shows feedback pictures as rounded thumbnails, and tapping one opens
 * CommodityGoodsBrowseActivity with the tapped index and the full URL list. replacePics copies a
 * new URL list in and redraws all rows.
 */
package com.zalverix.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.CommodityGoodsBrowseActivity;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class FeedbackPicAdapter extends RecyclerView.Adapter<FeedbackPicAdapter.FeedbackPicViewHolder> {

  private ArrayList<String> picUrls = new ArrayList<>();
  private Activity activity;

  public FeedbackPicAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * list must be non-null; its URLs are copied into picUrls and replace the previous ones.
   */
  public void replacePics(ArrayList<String> list) {
    picUrls.clear();
    picUrls.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public FeedbackPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FeedbackPicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_feedback_pic, parent, false));
  }

  @Override
  public void onBindViewHolder(FeedbackPicViewHolder holder, final int position) {
    ImageUtils2.displayRoundedImage(picUrls.get(position), 10, 15, R.drawable.blank, holder.picView);
    holder.picView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, CommodityGoodsBrowseActivity.class);
        // The index is sent as a String, for example "2" for the third picture, so the receiver
        // must read it as a string extra. The adapter's whole URL list goes under "urls".
        intent.putExtra("position", String.valueOf(position));
        intent.putStringArrayListExtra("urls", picUrls);
        activity.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    return picUrls.size();
  }

  public class FeedbackPicViewHolder extends RecyclerView.ViewHolder {
    ImageView picView;

    public FeedbackPicViewHolder(View itemView) {
      super(itemView);
      picView = itemView.findViewById(R.id.ivPic);
      AutoUtils.auto(itemView);
    }
  }
}
