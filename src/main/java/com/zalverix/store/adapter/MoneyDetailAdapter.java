/*
 * Drives an expandable list of balance records in which every group has exactly one child row
 * holding that record's details. Group rows show the title, time, signed amount and balance, with
 * a status icon and an expand arrow. The arrow applies only to records whose statusType is "4" or
 * "5", or that carry a transfer log whose createTime is not "". Taps on a group's content layout
 * either collapse the group or are forwarded to the listener from setGroupClickListener. The child
 * row then shows a withdrawal progress panel, a transfer panel for incoming or outgoing transfers,
 * or a plain placeholder view. appendData grows the shared record list in place.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.CustomExpandableListView;

/**
 * 云付宝明细适配器
 */

public class MoneyDetailAdapter extends BaseExpandableListAdapter {

    private static final String TAG ="MoneyDetailAdapter" ;
    private Activity activity;
    /**
     * Single source of rows: group count, group views and child views all read moneyData.list by
     * group position.
     */
    private YFMoneyListBean moneyData;  //展示数据
    private CustomExpandableListView listView;
    /**
     * Must be set before rows are bound, because getGroupView captures the current value for each
     * row; a later change only reaches a row once it is rebound.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener;  //点击箭头以外部分，控制listview的展开收缩

    public MoneyDetailAdapter(Activity activity, CustomExpandableListView listView, YFMoneyListBean moneyData) {
        this.activity = activity;
        this.moneyData = moneyData;
        this.listView = listView;
    }

    /**
     * 数据追加
     * @param productPResultsData
     */
    public void appendData(YFMoneyListBean productPResultsData){
        // Adds to the list of the bean given to the constructor, so the caller's object sees the
        // new records too. moneyData.list must be non-null here, even though getGroupCount
        // tolerates null.
        moneyData.list.addAll(productPResultsData.list);
        notifyDataSetChanged();
    }



    @Override
    public int getGroupCount() {
        return moneyData.list !=null ?moneyData.list.size(): 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every record has one detail row; getChildView decides what that row shows.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return moneyData.list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A non-empty statusType marks a withdrawal record, whose child data is
        // userWithdrawInfoVo. Otherwise the transfer log is returned when it exists and its
        // createTime is not "", and an empty string is returned when it does not.
        if (!StringUtils.isEmpty(moneyData.list.get(groupPosition).statusType)){
            return moneyData.list.get(groupPosition).userWithdrawInfoVo;
        }else {
            if (moneyData.list.get(groupPosition).userYfMoneyTransferLogVo != null &&
                    !"".equals(moneyData.list.get(groupPosition).userYfMoneyTransferLogVo.createTime)){
                return moneyData.list.get(groupPosition).userYfMoneyTransferLogVo;
            }else {
                return "";
            }
        }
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
        // Ids equal positions, and appendData only adds at the end, so existing groups keep their
        // ids across appends.
        return true;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final YFMoneyListBean.Record entity = moneyData.list.get(groupPosition);
        GroupViewHolder holder = null;
        // Standard convertView reuse: the holder is built once per inflated row and kept in the
        // view's tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LinearLayout.inflate(activity, R.layout.item_yunfumoney, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_goup_content);
            holder.earnText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_yfbao_time);
            holder.earnMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_earn_money);
            holder.lastMoneyText = (TextView) convertView.findViewById(R.id.tv_yfbao_lastmoney);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_sh_state);
            holder.arrowCheck = (CheckedTextView) convertView.findViewById(R.id.ctv_arrow);
            holder.divider = convertView.findViewById(R.id.v_yfmoney);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The divider is hidden while the group is expanded and shown while it is collapsed.
        if (isExpanded){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Final copies for the click handler below; the listener is captured as it is at this
        // bind.
        final View tempview = convertView;
        final ExpandableListView.OnGroupClickListener tempOnGroupClick = groupClickListener;

        // Status values up to 6 pick an icon at index statusType - 1; for example, "3" selects
        // index 2. An empty statusType or a value above 6 clears the icon and uses the fixed grey
        // text colours.
        if (!StringUtils.isEmpty(entity.statusType)&& Integer.parseInt(entity.statusType) <= 6) {
            holder.earnText.setTextColor(activity.getResources().getColor(R.color.bao_detail_text));
            holder.earnMoneyText.setTextColor(activity.getResources().getColor(R.color.bao_detail_text));
            holder.statusIcon.setBackgroundResource(statusIcons[Integer.parseInt(entity.statusType) - 1]);
        }else {
            holder.earnText.setTextColor(Color.parseColor("#333333"));
            holder.earnMoneyText.setTextColor(Color.parseColor("#aaaaaa"));
            holder.statusIcon.setBackground(null);
        }
        // Positive amounts get a "+ " prefix in green. Negative ones get a "- " prefix in red,
        // followed by the formatted absolute value, so "-12.5" shows "- " and then the formatted
        // "12.5". A zero or empty value is formatted as-is in green.
        if (!StringUtils.isEmpty(entity.intoWaterOut) && Double.parseDouble(entity.intoWaterOut) >0){
            holder.timeText.setText("+ " + MoneyFormatter.formatWithCommas(String.valueOf(entity.intoWaterOut)));
            holder.timeText.setTextColor(Color.parseColor("#37aa53"));
        }else if (!StringUtils.isEmpty(entity.intoWaterOut) && Double.parseDouble(entity.intoWaterOut) <0){
            holder.timeText.setTextColor(Color.parseColor("#ff5041"));
            holder.timeText.setText("- " + MoneyFormatter.formatWithCommas(String.valueOf(Math.abs(Double.parseDouble(entity.intoWaterOut)))));
        }else {
            holder.timeText.setTextColor(Color.parseColor("#37aa53"));
            holder.timeText.setText(MoneyFormatter.formatWithCommas(String.valueOf(entity.intoWaterOut)));
        }
        holder.earnText.setText(entity.title);
        holder.earnMoneyText.setText(entity.createTime);
        holder.lastMoneyText.setText(MoneyFormatter.formatWithCommas(String.valueOf(entity.balance)));

        // True whenever statusType is "4" or "5", and the arrow then mirrors the expanded state.
        // Otherwise the arrow appears only when a transfer log exists with a createTime other than
        // "", which matches the cases where getChild returns a real detail object.
        if (!StringUtils.isEmpty(entity.statusType) && ("4".equals(entity.statusType) || "5".equals(entity.statusType))||
                ("4".equals(entity.statusType) || "5".equals(entity.statusType))){
            holder.arrowCheck.setChecked(isExpanded);
            holder.arrowCheck.setVisibility(View.VISIBLE);
        }else {
            if (null != entity.userYfMoneyTransferLogVo && !"".equals(entity.userYfMoneyTransferLogVo.createTime)){
                holder.arrowCheck.setChecked(isExpanded);
                holder.arrowCheck.setVisibility(View.VISIBLE);
            }else{
                holder.arrowCheck.setVisibility(View.GONE);
            }
        }


        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("yunfubao1",entity.statusType + "-------" + (entity.userYfMoneyTransferLogVo == null ? null : entity.userYfMoneyTransferLogVo.createTime));
                // By operator precedence this is true for statusType "4" or "5", which go straight
                // to the forwarded click. Other records with no transfer log, or whose log
                // createTime is "", have their group collapsed and return without calling the
                // listener. Every remaining record is forwarded with child position 0 to the
                // listener captured at bind time.
                if (!StringUtils.isEmpty(entity.statusType)&& "4".equals(entity.statusType) || "5".equals(entity.statusType)){


                }else if ((entity.userYfMoneyTransferLogVo == null || "".equals(entity.userYfMoneyTransferLogVo.createTime))){
                    listView.collapseGroup(groupPosition);
                    return;

                }
                Log.d("yunfubao2",entity.statusType + "-------" + (entity.userYfMoneyTransferLogVo == null ? null : entity.userYfMoneyTransferLogVo.createTime));
                tempOnGroupClick.onGroupClick(listView,tempview,groupPosition,0);

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Both withdrawInfo and transferLog are read for every record; statusType below decides
        // which one fills the row.
        YFMoneyListBean.Record entity = moneyData.list.get(groupPosition);
        YFMoneyListBean.Record.getInfoVo withdrawInfo = moneyData.list.get(groupPosition).userWithdrawInfoVo;
        YFMoneyListBean.Record.getUserYfMoneyTransferLogVo transferLog = moneyData.list.get(groupPosition).userYfMoneyTransferLogVo;
        if (convertView == null){
            holder = new ChildViewHolder();
            convertView = View.inflate(activity, R.layout.item_money_child_detail,null);
            holder.yfbaoView = convertView.findViewById(R.id.v_yfbao);
            holder.processLayout = (LinearLayout) convertView.findViewById(R.id.ll_process);
            holder.submitLayout = (LinearLayout) convertView.findViewById(R.id.ll_tijiao);

            holder.submitIcon1 = (ImageView) convertView.findViewById(R.id.iv_submit_state1);
            holder.submitIcon2 = (ImageView) convertView.findViewById(R.id.iv_submit_state2);
            holder.submitIcon3 = (ImageView) convertView.findViewById(R.id.iv_submit_state3);
            holder.submitText1 = (TextView) convertView.findViewById(R.id.tv_submit_state1);
            holder.submitText2 = (TextView) convertView.findViewById(R.id.tv_submit_state2);
            holder.submitText3 = (TextView) convertView.findViewById(R.id.tv_submit_state3);
            holder.submitBar1 = convertView.findViewById(R.id.v_submit_state1);
            holder.submitBar2 = convertView.findViewById(R.id.v_submit_state2);
            holder.submitBar3 = convertView.findViewById(R.id.v_submit_state3);

            holder.bdcNumber = (TextView) convertView.findViewById(R.id.tv_bdc_number);
            holder.bdcMoney = (TextView) convertView.findViewById(R.id.tv_bdc_money);
            holder.bdcBao = (TextView) convertView.findViewById(R.id.tv_bdc_bao);
            holder.bdcTime = (TextView) convertView.findViewById(R.id.tv_bdc_time);
            holder.bdcAccountNum = (TextView) convertView.findViewById(R.id.tv_bdc_account_num);
            holder.fileLayout = (LinearLayout) convertView.findViewById(R.id.ll_md_file);
            holder.failText = (TextView) convertView.findViewById(R.id.tv_bdc_fail);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_bdc_detail);

            holder.bdcMoney1Layout = (LinearLayout) convertView.findViewById(R.id.ll_bdc_money1);
            holder.transferLayout = (LinearLayout) convertView.findViewById(R.id.ll_zhuanzhang);
            holder.bdcNumber1 = (TextView) convertView.findViewById(R.id.tv_bdc_number1);
            holder.bdcNumberLabel1 = (TextView) convertView.findViewById(R.id.tv_name_bdc_number1);
            holder.bdcMoney1 = (TextView) convertView.findViewById(R.id.tv_bdc_money1);
            holder.bdcMoneyLabel1 = (TextView) convertView.findViewById(R.id.tv_name_bdc_money1);
            holder.bdcBao1 = (TextView) convertView.findViewById(R.id.tv_bdc_bao1);
            holder.bdcBaoLabel1 = (TextView) convertView.findViewById(R.id.tv_name_bdc_bao1);
            holder.bdcTime1Layout = (LinearLayout) convertView.findViewById(R.id.ll_bdc_time1);
            holder.bdcTime1 = (TextView) convertView.findViewById(R.id.tv_bdc_time1);
            holder.bdcTimeLabel1 = (TextView) convertView.findViewById(R.id.tv_name_bdc_time1);
            holder.bdcAccountNum1Layout = (LinearLayout) convertView.findViewById(R.id.ll_bdc_account_num1);
            holder.bdcAccountNum1 = (TextView) convertView.findViewById(R.id.tv_bdc_account_num1);
            holder.bdcAccountNumLabel1 = (TextView) convertView.findViewById(R.id.tv_name_bdc_account_num1);

            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        // A record with an empty statusType whose transfer log lacks payAccount or receiptAccount
        // shows only yfbaoView. Anything else shows the process layout, which the branches below
        // can switch back.
        if (StringUtils.isEmpty(entity.statusType) &&
                (StringUtils.isEmpty(transferLog.payAccount) || StringUtils.isEmpty(transferLog.receiptAccount))){
            holder.yfbaoView.setVisibility(View.VISIBLE);
            holder.processLayout.setVisibility(View.GONE);
        }else {
            holder.yfbaoView.setVisibility(View.GONE);
            holder.processLayout.setVisibility(View.VISIBLE);
        }


        // Same "4" or "5" test as in getGroupView. The withdrawal panel is filled from
        // withdrawInfo and the transfer panel is hidden.
        if (!StringUtils.isEmpty(entity.statusType) && "4".equals(entity.statusType) || "5".equals(entity.statusType)){
            holder.transferLayout.setVisibility(View.GONE);
            holder.submitLayout.setVisibility(View.VISIBLE);

            holder.bdcNumber.setText(withdrawInfo.withdrawalAmount);
            holder.bdcMoney.setText(withdrawInfo.actualAmount);
            holder.bdcBao.setText(withdrawInfo.userName);
            holder.bdcTime.setText(withdrawInfo.bank);
            holder.bdcAccountNum.setText(withdrawInfo.bankNumber);
            // Both "4" and "5" are above 3, so the failure row with withdrawInfo.causeFailure and
            // the contact dialog are shown for each. The click handler is set again on every bind,
            // replacing any handler from a recycled row.
            if ( !entity.statusType.isEmpty() && Integer.parseInt(entity.statusType) > 3){
                holder.fileLayout.setVisibility(View.VISIBLE);
                holder.failText.setText(withdrawInfo.causeFailure);

                holder.detailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a confirm dialog. The positive button starts a phone call through
                        // StringUtils.callPhone, and both buttons dismiss the dialog.
                        PublicDialog.Builder builder = new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE);
                        builder.setMessage("是否呼叫400-000-0000？")
                                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        StringUtils.callPhone(activity,"4000000000",1);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                });
            }else {
                holder.fileLayout.setVisibility(View.GONE);
            }


            // Fills the three-step progress strip. "4" marks the first two steps as done with
            // yellow bars and the third as failed in red. "5" marks the first step as failed in
            // red and the other two as waiting with grey bars.
            switch (Integer.parseInt(entity.statusType)){
                case 4:
                    holder.submitIcon1.setBackgroundResource(R.drawable.submit_success);
                    holder.submitText1.setText("兑现申请");

                    holder.submitIcon2.setBackgroundResource(R.drawable.submit_success);
                    holder.submitText2.setText("银行处理中");

                    holder.submitIcon3.setBackgroundResource(R.drawable.submit_fail);
                    holder.submitText3.setText("兑现失败");

                    holder.submitBar1.setBackgroundColor(Color.parseColor("#f8bb3b"));
                    holder.submitBar2.setBackgroundColor(Color.parseColor("#f8bb3b"));
                    holder.submitBar3.setBackgroundColor(Color.parseColor("#ff5041"));
                    break;
                case 5:
                    holder.submitIcon1.setBackgroundResource(R.drawable.submit_fail);
                    holder.submitText1.setText("兑现失败");

                    holder.submitIcon2.setBackgroundResource(R.drawable.submit_wait);
                    holder.submitText2.setText("银行处理中");

                    holder.submitIcon3.setBackgroundResource(R.drawable.submit_wait);
                    holder.submitText3.setText("兑现成功");

                    holder.submitBar1.setBackgroundColor(Color.parseColor("#ff5041"));
                    holder.submitBar2.setBackgroundColor(Color.parseColor("#d4d4d4"));
                    holder.submitBar3.setBackgroundColor(Color.parseColor("#d4d4d4"));
                    break;
                case 1:
                case 2:
                case 3:
                case 6:

                    //与第一if同样的属性，此处属于除 4 5的 状态下
                    holder.yfbaoView.setVisibility(View.VISIBLE);
                    holder.processLayout.setVisibility(View.GONE);
                    break;
            }
        }else if (transferLog == null || "".equals(transferLog)){
            holder.yfbaoView.setVisibility(View.VISIBLE);
            holder.processLayout.setVisibility(View.GONE);

        }else {
            holder.transferLayout.setVisibility(View.VISIBLE);
            holder.submitLayout.setVisibility(View.GONE);
            // intoWaterOut must parse as a double. A positive value shows the amount, paying
            // account and remark, and hides the last two rows. A negative value hides the second
            // row and fills the first with servicePrice, the third with totalPrice, and the last
            // two with receiptAccount and remark. A value of exactly 0 sets none of these fields
            // during this bind.
            if (Double.parseDouble(entity.intoWaterOut) > 0){
                holder.bdcMoney1Layout.setVisibility(View.VISIBLE);

                holder.bdcNumber1.setText(MoneyFormatter.formatWithCommas(transferLog.transferPrice));
                holder.bdcNumberLabel1.setText("转账收入数量：");
                holder.bdcMoney1.setText(transferLog.payAccount);
                holder.bdcMoneyLabel1.setText("对方账号：");
                holder.bdcBao1.setText(transferLog.remark);
                holder.bdcBaoLabel1.setText("转账备注：");

                holder.bdcTime1Layout.setVisibility(View.GONE);
                holder.bdcAccountNum1Layout.setVisibility(View.GONE);
            }else if (Double.parseDouble(entity.intoWaterOut) < 0){

                holder.bdcNumber1.setText(MoneyFormatter.formatWithCommas(transferLog.servicePrice));
                holder.bdcNumberLabel1.setText("维护费:");

                holder.bdcMoney1Layout.setVisibility(View.GONE);

                holder.bdcMoney1.setText(MoneyFormatter.formatWithCommas(transferLog.integralPrice));
                holder.bdcMoneyLabel1.setText("转账积分转入：");

                holder.bdcBao1.setText(MoneyFormatter.formatWithCommas(transferLog.totalPrice));
                holder.bdcBaoLabel1.setText("实际转账数量：");
                holder.bdcTime1Layout.setVisibility(View.VISIBLE);
                holder.bdcAccountNum1Layout.setVisibility(View.VISIBLE);
                holder.bdcTime1.setText(transferLog.receiptAccount);
                holder.bdcTimeLabel1.setText("对方账号：");
                holder.bdcAccountNum1.setText(transferLog.remark);
                holder.bdcAccountNumLabel1.setText("备注：");
            }
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as selectable, so taps on them reach the list's child click handling.
        return true;
    }

    public void setGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        this.groupClickListener = onGroupClickListener;
    }

    /**
     * Cached views of one group row, stored in that row's tag.
     */
    public class GroupViewHolder{
        public LinearLayout contentLayout;
        public TextView earnText;
        public TextView timeText;
        public TextView earnMoneyText;
        public TextView lastMoneyText;
        public ImageView statusIcon;
        public View divider;
        public CheckedTextView arrowCheck;
    }

    /**
     * Cached views of one child row. Fields without a suffix belong to the withdrawal panel, and
     * fields ending in 1 belong to the transfer panel.
     */
    public class ChildViewHolder{
        public View yfbaoView;

        public LinearLayout processLayout;
        public LinearLayout submitLayout;
        public ImageView submitIcon1;
        public ImageView submitIcon2;
        public ImageView submitIcon3;
        public TextView submitText1;
        public TextView submitText2;
        public TextView submitText3;
        public View submitBar1;
        public View submitBar2;
        public View submitBar3;

        public TextView bdcNumber;
        public TextView spareText1;
        public TextView bdcMoney;
        public TextView spareText2;
        public TextView bdcBao;
        public TextView spareText3;
        public TextView bdcTime;
        public TextView spareText4;
        public TextView bdcAccountNum;
        public TextView spareText5;
        public LinearLayout fileLayout;
        public TextView failText;
        public TextView spareText6;
        public TextView detailText;

        public LinearLayout bdcMoney1Layout;
        public LinearLayout transferLayout;
        public TextView bdcNumber1;
        public TextView bdcNumberLabel1;
        public TextView bdcMoney1;
        public TextView bdcMoneyLabel1;
        public TextView bdcBao1;
        public TextView bdcBaoLabel1;
        public LinearLayout bdcTime1Layout;
        public TextView bdcTime1;
        public TextView bdcTimeLabel1;
        public LinearLayout bdcAccountNum1Layout;
        public TextView bdcAccountNum1;
        public TextView bdcAccountNumLabel1;
    }


    /**
     * Indexed by statusType - 1 for statuses 1 through 6, as in getGroupView; it has six entries,
     * so "6" uses index 5.
     */
    private  int[] statusIcons = {R.drawable.sh_state1,R.drawable.sh_state6,
                                    R.drawable.sh_state2,R.drawable.sh_state5,
                                    R.drawable.sh_state4,R.drawable.sh_state6};


}
