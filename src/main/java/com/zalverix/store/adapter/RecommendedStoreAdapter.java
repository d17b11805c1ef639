/*
 * Lists recommended stores, each with a round logo, a name, an update count and up to three recent
 * product pictures. setStores replaces the list and rebinds. Tapping the logo or the enter text
 * opens StoreActivity with the merchant id, and tapping a picture opens that product's goods page.
 * Picture slots that are not used are cleared on bind because holders are recycled.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.utils.CircleTransform;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.LayoutUtils;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 推荐的
 */

public class RecommendedStoreAdapter extends RecyclerView.Adapter<RecommendedStoreAdapter.StoreViewHolder> {

    /**
     * Owned by the adapter; setStores copies the caller's references into it.
     */
    private ArrayList<RecommendedStoreBean> stores = new ArrayList<>();

    private Activity activity;

    public RecommendedStoreAdapter(Activity context) {
        activity = context;
    }

    public void setStores(ArrayList<RecommendedStoreBean> list) {
        stores.clear();
        stores.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutUtils.inflateLayout(R.layout.item_attention_shop_news, parent);

        return new StoreViewHolder(v);
    }


    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        final RecommendedStoreBean bean = stores.get(position);

        RequestOptions options = new RequestOptions().centerCrop().transform(new CircleTransform(activity));
        Glide.with(activity)
                .load(bean.merchantLogo)
                .apply(options)
                .into(holder.logo);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(bean.merchantId);
            }
        });
        holder.nameText.setText(bean.merchantName);
        // A null count is written back to the bean as 0, so the text shows 0 and later binds see 0
        // too.
        if (bean.productUpdateCount == null) {
            bean.productUpdateCount= 0;
        }
        holder.updateText.setText("本次更新" + bean.productUpdateCount + "件商品");

        // A missing or empty recent list hides the whole picture area.
        if (bean.recentVos == null || bean.recentVos.size() == 0) {
            holder.picRoot.setVisibility(View.GONE);
        } else {
            holder.picRoot.setVisibility(View.VISIBLE);
            // Binds at most three pictures: with 5 recent items only indexes 0 to 2 are used. Each
            // listener captures finalI, so a tap opens the product at that slot's index.
            for (int i = 0; i < (bean.recentVos.size() < 3 ? bean.recentVos.size() : 3); i++) {
                ImageUtils2.loadUrlInto(activity, holder.pictures[i], bean.recentVos.get(i).imgUrl);
                final int finalI = i;
                holder.pictures[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DisplayHelper.openGoodsH5(activity, bean.recentVos.get(finalI).productId);
                    }
                });
            }
            // Slots past the list size are emptied and made unclickable. With 1 item, slots 1 and
            // 2 are cleared; with 3 or more the loop does not run.
            for (int i = bean.recentVos.size(); i < 3; i++) {
                Glide.with(activity).clear(holder.pictures[i]);
                holder.pictures[i].setImageDrawable(null);
                holder.pictures[i].setOnClickListener(null);
            }
        }

        // Starts StoreActivity with the same merchantId extra as openStore.
        holder.enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", bean.merchantId);
                activity.startActivity(intent);
            }
        });
    }

    private void openStore(String merchantId) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("merchantId", merchantId);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView nameText;
        TextView updateText;
        TextView enterText;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        /**
         * Holds pic1 to pic3 in order, so bind can reach a slot by its loop index.
         */
        ImageView[] pictures;
        RelativeLayout picRoot;

        public StoreViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            updateText = (TextView) itemView.findViewById(R.id.tvNote);
            enterText = (TextView) itemView.findViewById(R.id.tvEnter);
            pic1 = (ImageView) itemView.findViewById(R.id.ivPic1);
            pic2 = (ImageView) itemView.findViewById(R.id.ivPic2);
            pic3 = (ImageView) itemView.findViewById(R.id.ivPic3);
            pictures = new ImageView[]{pic1, pic2, pic3};
            picRoot = (RelativeLayout) itemView.findViewById(R.id.rltPicRoot);
            AutoUtils.auto(itemView);
        }
    }
}
