/*
 * Lays out home-page shortcut icons, each with a title and a Glide-loaded image, and routes taps
 * by the icon's name and iconType. Tapping the icon named "分类" opens CategoryActivity through the
 * hosting MyBaseActivity. Types 4 and 5 pass their key_data to ActivityNavigator.openByType, and
 * any other type does nothing.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.CategoryActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.LayoutUtils;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.IconViewHolder> {


    private List<HomeDataBean.AllIconVo> icons;
    private Context context;

    /**
     * Keeps the given list reference as is; a null list shows zero items.
     */
    public HomeIconAdapter(List<HomeDataBean.AllIconVo> allIconVos) {
        this.icons = allIconVos;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused for the type 4 and 5
        // navigation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_grid_sign_in);
        IconViewHolder viewHolder = new IconViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final IconViewHolder holder, int position) {
        final HomeDataBean.AllIconVo item = icons.get(position);
        holder.title.setText(item.name);


        Glide.with(holder.icon).load(item.imgUrl).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before iconType, so an icon named "分类" opens the category
                // screen whatever its type.
                if (item.name.equals("分类")) {
                    openCategory(holder.icon.getContext());
                    return;
                }
                switch (item.iconType) {
                    case 4: {
                        ActivityNavigator.openByType(context, 4, item.key_data);
                        break;
                    }
                    case 5: {
                        ActivityNavigator.openByType(context, 5, item.key_data);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The context must be a MyBaseActivity, because it is cast directly before the activity is
     * opened.
     */
    private void openCategory(Context context) {
        MyBaseActivity oActivity = (MyBaseActivity) context;
        oActivity.openActivity(CategoryActivity.class);
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter before the change shows.
     */
    public void setIcons(List<HomeDataBean.AllIconVo> list) {
        this.icons = list;
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {

        TextView  title;
        ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
