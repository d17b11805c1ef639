/*
 * Lists exhibition goods. Each row shows a formatted price, a reward line built from
 * obtain_integral, the name and an image, and a tap opens the item's jump_url through the hosting
 * MyBaseActivity. getItemViewType returns the footer type for any position at or past the list
 * size, and such a position gets a loading row with nothing bound. The list is held by reference.
 * Context is captured from the first parent seen in onCreateViewHolder and reused for image
 * loading.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.ExhibitionGoodsBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.List;

public class ExhibitionGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExhibitionGoodsBean> items;
    private Context context;
    /**
     * Positions inside the list are TYPE_ITEM; every other position is TYPE_FOOTER.
     */
    private final int TYPE_ITEM = 1, TYPE_FOOTER = 2;
    private boolean hasMore;

    public ExhibitionGoodsAdapter(List<ExhibitionGoodsBean> mList) {
        items = mList;
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && position < items.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow slots rather than goods. They only
        // matter if stable ids are enabled on the adapter.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is taken once from the parent and kept for later binds, which need it for image
        // loading.
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == TYPE_FOOTER) {
            View bottomView = LayoutUtils.inflateLayoutFromView(parent, R.layout.rv_bottom_loading);
            return new LoadingHolder(bottomView);
        }

        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_exhibition_goods);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder originalHolder, int position) {
        // Footer rows carry no data, so binding stops here.
        if (originalHolder instanceof LoadingHolder) {
            return;
        }
        final ViewHolder holder = (ViewHolder) originalHolder;
        final ExhibitionGoodsBean bean = items.get(position);
        holder.tvPrice.setText(MoneyFormatter.formatWithCommas(bean.goods_price));
        holder.tvPresentation.setText("赠补贴券：" + bean.obtain_integral);
        holder.tvName.setText(bean.goods_name);
        holder.btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context is cast to MyBaseActivity, so this adapter must be hosted by
                // one.
                MyBaseActivity activity = (MyBaseActivity) v.getContext();
                activity.openH5Url(bean.jump_url);
            }
        });

        // The deduction text is hidden for every item.
        holder.tvDeduction.setVisibility(View.GONE);

        //图片
        if (!TextUtils.isEmpty(bean.img_url)) {
            String url = bean.img_url + "?imageView2/1/w/373/h/373";
            ImageUtils2.loadUrlInto(context, holder.ivIcon, url);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ExhibitionGoodsBean> mList) {
        // Swaps the reference without calling notifyDataSetChanged. The caller must notify
        // afterward for the list to redraw.
        items = mList;
    }

    public boolean isHasMore() {
        return hasMore;
    }


    /**
     * Row holder whose fields ButterKnife fills from item_list_exhibition_goods when the holder is
     * constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card)
        CardView card;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sales_volume)
        TextView tvSold;
        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.rl_list_grad)
        View btnItem;
        @BindView(R.id.tvDikou)
        TextView tvDeduction;
        @BindView(R.id.ivGoodsIcon)
        ImageView ivIcon;
        @BindView(R.id.tv_presentation)
        TextView tvPresentation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the loading footer row; it keeps no view references.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }


}
