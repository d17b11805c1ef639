/*
 * Backs an ExpandableListView of team members. Each group row is an entry of data.subordinate, and
 * its children come from that entry's childdatas. Group rows show avatar, masked phone, name,
 * level badge, count and formatted consume money, plus a pair of arrows that reflect the count and
 * the expanded state; child rows show a shorter form. Both row types reuse convertView through a
 * holder kept in the view's tag, and ids are the positions themselves.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.PhoneMaskUtils;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class TeamExpandableAdapter extends BaseExpandableListAdapter {


    private Context context;
    private RecommendOtherPersonBean data;
    private ExpandableListView listView;
    private ExpandableListView.OnGroupClickListener groupClickListener;
    /**
     * Indexed by userLevel - 1, so userLevel must be 1 through 6. Level 3 maps to index 2,
     * ic_level3, and any level outside that range throws.
     */
    private int[] levelIcons = new int[]{
            R.drawable.ic_level1, R.drawable.ic_level2, R.drawable.ic_level3,
            R.drawable.ic_level4, R.drawable.ic_level5, R.drawable.ic_level_6

    };

    public TeamExpandableAdapter(Context vContext, ExpandableListView vmylistview, RecommendOtherPersonBean productPResultsData) {
        context = vContext;
        data = productPResultsData;
        listView = vmylistview;
    }

    /**
     * A null subordinate list gives zero groups; data itself must not be null.
     */
    @Override
    public int getGroupCount() {
        if (data.subordinate != null) {
            return data.subordinate.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 获取列表的item
        RecommendOtherPersonBean.getGroupList entity = data.subordinate.get(groupPosition);

        // A null childdatas means the group has no children.
        if (entity.childdatas != null)
            return entity.childdatas.size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Both getGroup and getChild return empty strings; rows are built from data directly, not
        // from these objects.
        return "";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are group positions, and child ids are child positions, so the same child id
        // repeats across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        final RecommendOtherPersonBean.getGroupList entity = data.subordinate.get(groupPosition);
        // First use inflates the row and stores its holder in the tag; a recycled row reuses the
        // tagged holder, so any field not set below keeps the value from that row's previous
        // group.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_list_my_team_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(entity.count)) {
                    Integer.parseInt(entity.count);
                }
            }
        });

        Glide.with(holder.headImage).load(entity.headPortraitUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headImage);
        // Only the last group hides its divider; every other group sets it visible again, which
        // matters because rows are recycled.
        if (groupPosition == getGroupCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        holder.levelText.setText(entity.levelName);
        holder.idText.setText(PhoneMaskUtils.maskPhone(entity.mobile));
        if (entity.nickName != null) {
            holder.nameText.setText(entity.nickName);
        }
        holder.levelBadge.setBackgroundResource(levelIcons[entity.userLevel - 1]);
        holder.numberText.setText("" + entity.count);
        holder.moneyText.setText("" + MoneyFormatter.formatWithCommas(entity.consumeMoney));
        // Both arrows start visible and the checks below hide one. A count above zero that is
        // expanded keeps only the bottom arrow, and one that is collapsed keeps only the right
        // arrow. An empty or non-positive count keeps only the bottom arrow. For example, count
        // "5" collapsed shows the right arrow. A count that is neither empty nor numeric makes
        // parseInt throw.
        holder.rightArrow.setVisibility(View.VISIBLE);
        holder.bottomArrow.setVisibility(View.VISIBLE);
        if (!"".equals(entity.count)) {
            if (Integer.parseInt(entity.count) > 0) {
                if (isExpanded) {
                    holder.rightArrow.setVisibility(View.GONE);
                } else {
                    holder.bottomArrow.setVisibility(View.GONE);
                }
            } else {
                holder.rightArrow.setVisibility(View.GONE);
            }
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Child rows come straight from the group's childdatas; both the group index and the child
        // index must be in range.
        List<RecommendOtherPersonBean.getGroupList.TeamChildList> childentitiy = data.subordinate.get(groupPosition).childdatas;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_myteam_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Child avatars go through ImageUtils2.displayRoundedImage, while group avatars use Glide
        // with a circle crop.
        ImageUtils2.displayRoundedImage(childentitiy.get(childPosition).headPortraitUrl, 8, 15, R.drawable.blank, holder.headImage);
        if (childentitiy.get(childPosition).nickName != null) {
            holder.nameText.setText(childentitiy.get(childPosition).nickName);
        }
        holder.idText.setText("" + PhoneMaskUtils.maskPhone(childentitiy.get(childPosition).mobile));
        // Uses the same 1-to-6 level range as the group rows.
        holder.levelBadge.setBackgroundResource(levelIcons[childentitiy.get(childPosition).userLevel - 1]);
        holder.levelText.setText(childentitiy.get(childPosition).levelName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void setGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        groupClickListener = onGroupClickListener;
    }

    /**
     * Caches the group row's views so a recycled row skips the findViewById lookups.
     */
    public class GroupViewHolder {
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

        public GroupViewHolder(View convertView) {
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

    /**
     * Caches the child row's views for reuse in the same way as the group holder.
     */
    public class ChildViewHolder {
        public LinearLayout contentLayout;
        public ImageView headImage;
        public TextView nameText;
        public ImageView levelBadge;
        public TextView levelText;
        public TextView idText;

        public ChildViewHolder(View convertView) {
            contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_content);
            headImage = (ImageView) convertView.findViewById(R.id.iv_item_child_head);
            nameText = (TextView) convertView.findViewById(R.id.tv_item_child_name);
            levelBadge = (ImageView) convertView.findViewById(R.id.iv_team_child_level);
            levelText = (TextView) convertView.findViewById(R.id.tv_item_child_level);
            idText = (TextView) convertView.findViewById(R.id.tv_item_child_id);
        }
    }
}
