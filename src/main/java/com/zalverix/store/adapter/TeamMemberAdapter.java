/*
 * Shows a flat RecyclerView list of team members using the same row layout as the expandable team
 * list's groups. Each bind fills the avatar (circle-cropped by Glide), level name, masked phone,
 * optional nickname, level badge, member count and consume money formatted with commas. The list
 * is held by reference as passed in.
 */
package com.zalverix.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.PhoneMaskUtils;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.TeamMemberViewHolder> {

    /**
     * A null list reports zero items through getItemCount.
     */
    private final List<RecommendOtherPersonBean.getGroupList> members;

    /**
     * Indexed by userLevel - 1, so levels 1 to 6 map to ic_level1 through ic_level_6. A level of 0
     * or above 6 throws ArrayIndexOutOfBoundsException.
     */
    private int[] levelIcons = new int[]{
            R.drawable.ic_level1, R.drawable.ic_level2, R.drawable.ic_level3,
            R.drawable.ic_level4, R.drawable.ic_level5, R.drawable.ic_level_6

    };

    public TeamMemberAdapter(List<RecommendOtherPersonBean.getGroupList> subordinate) {
        this.members = subordinate;
    }

    @NonNull
    @Override
    public TeamMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_my_team_group, parent, false);
        return new TeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMemberViewHolder holder, int position) {
        final RecommendOtherPersonBean.getGroupList entity = members.get(position);
        // The listener is replaced on every bind, so it always sees the entity for the holder's
        // current position.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(entity.count)) {
                    Integer.parseInt(entity.count);
                }
            }
        });
        Glide.with(holder.headImage).load(entity.headPortraitUrl).apply(RequestOptions
                .bitmapTransform(new CircleCrop()))
                .into(holder.headImage);
        // The divider is hidden for the last position only; for example, with 10 items that is
        // position 9.
        if (position == getItemCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        }
        holder.levelText.setText(entity.levelName);
        holder.idText.setText(PhoneMaskUtils.maskPhone(entity.mobile));
        // A null nickname leaves the name text as the layout or an earlier bind left it.
        if (entity.nickName != null) {
            holder.nameText.setText(entity.nickName);
        }
        holder.levelBadge.setBackgroundResource(levelIcons[entity.userLevel - 1]);
        holder.numberText.setText("" + entity.count);
        holder.moneyText.setText("" + MoneyFormatter.formatWithCommas(entity.consumeMoney));
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    /**
     * Mirrors the expandable adapter's group holder with the same ids, found once per inflated
     * row. The arrow views are looked up, but this adapter does not change them.
     */
    public class TeamMemberViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public View contentView;
        public ImageView headImage;
        public TextView nameText;
        public ImageView levelBadge;
        public TextView levelText;
        public TextView numberText;
        public ImageView rightArrow;
        public ImageView bottomArrow;
        public TextView idText;
        public TextView moneyText;
        public View bottomLine;

        public TeamMemberViewHolder(View convertView) {
            super(convertView);
            contentView = convertView.findViewById(R.id.ll_goup_content);
            headImage = (ImageView) convertView.findViewById(R.id.iv_item_person_head);
            nameText = (TextView) convertView.findViewById(R.id.tv_item_person_name);
            levelBadge = (ImageView) convertView.findViewById(R.id.iv_team_level);
            levelText = (TextView) convertView.findViewById(R.id.tv_item_person_level);
            numberText = (TextView) convertView.findViewById(R.id.tv_item_person_number);
            rightArrow = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
            bottomArrow = (ImageView) convertView.findViewById(R.id.iv_arrow_bottom);
            idText = (TextView) convertView.findViewById(R.id.tv_item_person_id);
            moneyText = (TextView) convertView.findViewById(R.id.tv_item_person_money);
            bottomLine = convertView.findViewById(R.id.bottom_line);
        }
    }
}
