/*
 * Shows each entry of a YFChainListBean list as one row of an expandable list, with the
 * description, change time, running total and a signed, colour-coded change amount. All visible
 * content sits in the group row, and each group reports a single child. appendList and replaceList
 * change the bean's own list in place and then call notifyDataSetChanged. getGroupView reuses row
 * views through a GroupViewHolder kept in the view's tag, so every bind must set each field it
 * shows again.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.CustomExpandableListView;

public class ChainListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "MoneyDetailAdapter";

    /** 状态图标 */
    private int[] stateIcons = {R.drawable.sh_state1, R.drawable.sh_state6,
            R.drawable.sh_state2, R.drawable.sh_state5, R.drawable.sh_state4,
            R.drawable.sh_state6};
    /** 上下文 */
    private Activity activity;
    /** 数据源 */
    private YFChainListBean chainList;

    private ExpandableListView.OnGroupClickListener groupClickListener;
    private CustomExpandableListView listView;

    /**
     * The adapter keeps a reference to mlist rather than copying it, so appendList and replaceList
     * also change the list inside the caller's bean.
     */
    public ChainListAdapter(Activity vContext, CustomExpandableListView vmylistview, YFChainListBean mlist) {
        super();
        activity = vContext;
        this.chainList = mlist;
        this.listView = vmylistview;
    }

    /**
     * Adds the new entries after the current ones. Both beans must hold a non-null list, or addAll
     * throws.
     */
    public void appendList(YFChainListBean mlist){
        this.chainList.getList().addAll(mlist.getList());
        this.notifyDataSetChanged();
    }

    /**
     * Clears first and then copies. If mlist is the same bean as chainList, clear also empties the
     * source, so the result is an empty list.
     */
    public void replaceList(YFChainListBean mlist){
        this.chainList.getList().clear();
        this.chainList.getList().addAll(mlist.getList());
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A bean with no list gives zero groups instead of throwing.
        if (chainList.getList() != null) {
            return this.chainList.getList().size();
        }else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group claims exactly one child, whatever the group position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.chainList.getList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child data is an empty placeholder string.
        return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final YFChainListBean.ListBean entity = this.chainList.getList().get(
                groupPosition);
        GroupViewHolder holder;
        // Views are looked up only when a row is first inflated. Recycled rows get the cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LinearLayout.inflate(activity, R.layout.item_chain_lay, null);

            holder.groupContent = (LinearLayout) convertView.findViewById(R.id.ll_goup_content);
            holder.earnLabel = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);//收益描述
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_yfbao_time);//收益数量
            holder.earnMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);//收益时间
            holder.lastMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_lastmoney);//剩余总计
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_sh_state);//状态图标
            holder.arrowCheck = (CheckedTextView) convertView.findViewById(R.id.ctv_arrow);//箭头图标
            // The arrow is hidden only at inflate time. Nothing below shows it again, so reused
            // rows keep it hidden.
            holder.arrowCheck.setVisibility(View.INVISIBLE);//默认隐藏
            holder.divider = convertView.findViewById(R.id.v_yfmoney);

            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.earnLabel.setText(entity.getDescription());//描述
        holder.earnMoneyText.setText(entity.getChangeTime());//收益日期
        // afterNum must be a numeric string: Double.parseDouble throws on null or non-numeric
        // text. For example, "3.5" shows as the total prefix followed by the value with two
        // decimals.
        holder.lastMoneyText.setText("总计:"+ MoneyFormatter.formatDecimal(Double.parseDouble(entity.getAfterNum()), 2));//剩余总计

        // changeVal is parsed again in each branch test. A positive value gets a "+ " prefix and
        // its own colour.
        if(entity.getChangeVal()!=null && Double.parseDouble(String.valueOf(entity.getChangeVal())) > 0){
            SpannableString spanString = new SpannableString("+ "+MoneyFormatter.formatDecimal(Double.parseDouble(entity.getChangeVal()),2));
            // The spans assume the formatted text ends with a point and two digits. For "+ 12.50"
            // (length 7), 15dp covers indices 0–3 ("+ 12") and 12dp covers 5–6 ("50"). The point
            // at index 4 gets neither span. Text shorter than 3 characters would give an invalid
            // span range.
            spanString.setSpan(new AbsoluteSizeSpan(15, true), 0, spanString.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(12, true), spanString.length()-2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(spanString);//收益数量
            holder.timeText.setTextColor(Color.parseColor("#FF5041"));//收益数量颜色
        }else if(entity.getChangeVal()!=null && Double.parseDouble(String.valueOf(entity.getChangeVal())) < 0){
            SpannableString spanString = new SpannableString("- "+MoneyFormatter.formatDecimal(Math.abs(Double.parseDouble(entity.getChangeVal())),2));
            spanString.setSpan(new AbsoluteSizeSpan(15, true), 0, spanString.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(12, true), spanString.length()-2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(spanString);//收益数量
            holder.timeText.setTextColor(Color.parseColor("#2DF3F4"));//收益数量颜色
        }else{
            // Zero or a null changeVal falls through to here. It is formatted without a sign (null
            // is treated as 0) and uses the same colour as the negative branch.
            SpannableString spanString = new SpannableString(MoneyFormatter.formatDecimal(entity.getChangeVal()!=null ? Double.parseDouble(entity.getChangeVal()) : 0,2));
            spanString.setSpan(new AbsoluteSizeSpan(15, true), 0, spanString.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(12, true), spanString.length()-2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(spanString);//收益数量
            holder.timeText.setTextColor(Color.parseColor("#2DF3F4"));//收益数量颜色
        }
        // The background is reset on every bind so that recycled rows start from the same look.
        holder.groupContent.setBackgroundColor(Color.TRANSPARENT);

        // 设置空的点击事件，拦截分组内容的点击
        holder.groupContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // No child layout is bound here; the recycled view is returned as it is.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        this.groupClickListener = onGroupClickListener;
    }

    /**根据类型返回列表项标题*/
    private String getTypeLabel(int type) {
        // Codes 1 to 6 map to fixed labels marked as incoming or outgoing. Any other code returns
        // an empty string.
        switch (type){
            case 1:
                return "(入)购买商品赠送积分";
            case 2:
                return "(出)补贴券释放";
            case 3:
                return "(入)区块链换积分";
            case 4:
                return "(出)积分换区块链";
            case 5:
                return "(出)积分购买商品";
            case 6:
                return "(入)退款转入";
        }
        return "";
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row.
     */
    public class GroupViewHolder{
        public LinearLayout groupContent;
        public TextView earnLabel;
        public TextView timeText;
        public TextView earnMoneyText;
        public TextView lastMoneyText;
        public CheckedTextView arrowCheck;
        public ImageView stateIcon;
        public View divider;
    }

    public class DetailViewHolder{
        public LinearLayout rowContainer;
        public LinearLayout rowContent;
        public TextView titleText;
        public TextView subtitleText;
        public TextView amountText;
        public View rowDivider;
        public ImageView iconFirst;
        public ImageView iconSecond;
        public ImageView iconThird;
        public View dividerFirst;
        public View dividerSecond;
        public View dividerThird;

        public LinearLayout detailLayoutA;
        public TextView detailTextA;
        public TextView labelFirst;
        public TextView detailTextB;
        public TextView labelSecond;
        public TextView detailTextC;
        public TextView labelThird;
        public TextView detailTextD;

        public LinearLayout detailLayoutB;
        public TextView detailTextE;
        public TextView labelFourth;
        public TextView detailTextF;
        public TextView labelFifth;
        public TextView detailTextG;
        public TextView labelSixth;

        public LinearLayout detailLayoutC;
        public TextView detailTextH;
        public TextView labelSeventh;
        public TextView detailTextI;
        public TextView labelEighth;

        public LinearLayout detailLayoutD;
        public TextView detailTextJ;
        public TextView labelNinth;
        public TextView detailTextK;

        public LinearLayout footerLayout;
        public TextView footerTextX;
        public TextView footerTextY;
        public TextView footerTextZ;
    }
}
