/*
 * Drives an expandable shopping-cart list in which each group is a merchant and its children are
 * either product rows or promotion label rows, chosen per child by isLabel. Binding writes check
 * state into the beans and hands each tap to OnShopCarCheckListener, while quantity taps go to
 * OnModifyCountListener along with the row's count and subtract views so the listener can update
 * them in place. setDisplayMode switches product rows between their normal and edit layouts. Both
 * listeners are called without a null check, except on the label-row click, so they must be set
 * before rows are tapped.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalverix.store.R;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * One bean per merchant group; each bean's shopListDetail holds its children.
     */
    private List<ShoppingCarListDetailBean> shopCarData = new ArrayList<>();
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LABEL = 1;

    private OnShopCarCheckListener checkListener;
    private OnModifyCountListener modifyCountListener;

    /**
     * 0 shows each product row's finish layout and 1 its edit layout; any other value leaves both
     * as the recycled view had them.
     */
    private int displayMode = 0;

    public ShoppingCarAdapter(Activity mActivity) {
        context = mActivity;
    }

    /**
     * Copies the groups into the adapter's own list, so later changes to the passed list need
     * another setData call.
     */
    public void setData(List<ShoppingCarListDetailBean> mdatas) {
        shopCarData.clear();
        shopCarData.addAll(mdatas);
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mflag) {
        displayMode = mflag;
        notifyDataSetChanged();
    }

    public void setCheckListener(OnShopCarCheckListener checkInterface) {
        this.checkListener = checkInterface;
    }

    public void setModifyCountListener(OnModifyCountListener modifyCountInterface) {
        this.modifyCountListener = modifyCountInterface;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopCarData.get(groupPosition);
    }

    /**
     * Ids are fixed at 0 and hasStableIds is false, so the list cannot tell rows apart by id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the product or label bean at childPosition within the group's shopListDetail.
        return shopCarData.get(groupPosition).shopListDetail.get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return shopCarData == null ? 0 : shopCarData.size();
    }

    /**
     * Reads shopListDetail directly, so every group bean must carry a non-null child list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return shopCarData.get(groupPosition).shopListDetail.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; their taps are handled by the click
        // listeners set in getChildView.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gholder;
        // A new row inflates its views once and keeps them in a holder through setTag; a recycled
        // row reads the holder back.
        if (convertView == null) {
            gholder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_shop_car_goods, null);
            gholder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.rl_shopcar_group);
            gholder.groupCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_select_all);
            gholder.shopNameText = (TextView) convertView.findViewById(R.id.tv_item_shop);
            gholder.yunfubaoText = (TextView) convertView.findViewById(R.id.tv_shop_car_yunfubao);
            gholder.discountText = (TextView) convertView.findViewById(R.id.tv_shop_car_discount);

            convertView.setTag(gholder);
        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }
        final ShoppingCarListDetailBean group = (ShoppingCarListDetailBean) getGroup(groupPosition);
        if (null != group) {
            gholder.shopNameText.setText(group.merchantName);
            // Tapping the merchant name reports the group position through onShopClick.
            gholder.shopNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkListener.onShopClick(groupPosition);
                }
            });
            gholder.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox sits inside the tapped layout and is flipped by hand, so the
                    // bean, the checkbox and the reported state agree: checked becomes unchecked
                    // and the reverse.
                    CheckBox cb = (CheckBox) v.findViewById(R.id.cb_item_select_all);
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        group.ischeckd = false;
                    } else {
                        cb.setChecked(true);
                        group.ischeckd = true;
                    }
                    checkListener.onGroupCheck(groupPosition, cb.isChecked());
                }
            });
            gholder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // By the time onClick runs the checkbox has already toggled itself, so its
                    // current state is the new one.
                    group.ischeckd = ((CheckBox) v).isChecked();
                    checkListener.onGroupCheck(groupPosition, ((CheckBox) v).isChecked());
                }
            });

            // Set from the bean after the listeners so a recycled row shows this group's state;
            // setChecked does not fire the click listeners.
            gholder.groupCheckBox.setChecked(group.ischeckd);
        }
        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Label children are promotion rows; every other child is a product row.
        boolean isLabel = shopCarData.get(groupPosition).shopListDetail.get(childPosition).isLabel;
        return isLabel ? TYPE_LABEL : TYPE_NORMAL;
    }

    @Override
    public int getChildTypeCount() {
        // Two types let the list keep recycled views apart by kind, so the convertView passed for
        // a product row comes from a product row.
        return 2;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        // The child is fetched before the switch because both row kinds read from it.
        final ShoppingCarListDetailBean.getShopCarList product = (ShoppingCarListDetailBean.getShopCarList) getChild(groupPosition, childPosition);
        switch (type) {
            case TYPE_NORMAL:
                final ChildViewHolder childHolder;
                if (convertView == null) {
                    childHolder = new ChildViewHolder();
                    convertView = View.inflate(context, R.layout.item_shop_car_child, null);
                    childHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_shop_car);
                    childHolder.selectAllLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_select_child_all);
                    childHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.cb_item_select_child_all);
                    childHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_item_shop_car_child);
                    childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_name);
                    childHolder.colorText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_color);
                    childHolder.baColorText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_ba_color);
                    childHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_money);
                    childHolder.subtractText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_substract);
                    childHolder.numberText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_number);
                    childHolder.addText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_add);
                    childHolder.activityMoneyText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_activity_money);
                    childHolder.finishLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_car_finish);
                    childHolder.editLayout = (RelativeLayout) convertView.findViewById(R.id.ll_shop_car_edit);
                    childHolder.baoText = (TextView) convertView.findViewById(R.id.tv_item_shop_car_bao);
                    childHolder.yuActivityText = (TextView) convertView.findViewById(R.id.tv_yu_activity);
                    childHolder.shopDivider = convertView.findViewById(R.id.v_shopcar);
                    childHolder.lineDivider = convertView.findViewById(R.id.v_line);
                    convertView.setTag(childHolder);
                } else {
                    childHolder = (ChildViewHolder) convertView.getTag();
                }
                if (product != null) {

                    // The last child of a group hides the shop divider, shows the line divider and
                    // takes the bottom background shape; other children get a white background and
                    // the shop divider.
                    if (isLastChild) {
                        childHolder.shopDivider.setVisibility(View.GONE);
                        childHolder.lineDivider.setVisibility(View.VISIBLE);
                        childHolder.itemLayout.setBackgroundResource(R.drawable.shape_shop_car_store_bottom);
                    } else {
                        childHolder.lineDivider.setVisibility(View.GONE);
                        childHolder.shopDivider.setVisibility(View.VISIBLE);
                        childHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    if (displayMode == 0) {
                        childHolder.finishLayout.setVisibility(View.VISIBLE);
                        childHolder.editLayout.setVisibility(View.GONE);
                    } else if (displayMode == 1) {
                        childHolder.finishLayout.setVisibility(View.GONE);
                        childHolder.editLayout.setVisibility(View.VISIBLE);
                    }


                    // A value of 2 prefixes the name with a two-character tag; the spans over
                    // indices 0 to 2 paint just that tag white on a red background.
                    if (product.isYouPinProduct == 2) {
                        String content = "优品  " + product.name;
                        SpannableStringBuilder style = new SpannableStringBuilder(content);
                        BackgroundColorSpan mBackgroundColor = new BackgroundColorSpan(Color.parseColor("#f3483e"));
                        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                        style.setSpan(mBackgroundColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(mForegroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        childHolder.nameText.setText(style);

                    } else {
                        childHolder.nameText.setText(product.name);
                    }

                    childHolder.baoText.setText(String.valueOf(product.give_exchange_chain_num));
                    // A positive activity price is shown as the price and the normal price is
                    // struck through. For example, activityPrice "79.00" and price "99.00" show
                    // 79.00 and a struck "¥ 99.00" and set resultPrice to 79.0. A zero, negative
                    // or empty activity price falls back to the normal price.
                    if (product.specificationsMsg.activityPrice != null && !"".equals(product.specificationsMsg.activityPrice)) {

                        if (Double.parseDouble(product.specificationsMsg.activityPrice) > 0) {
                            childHolder.activityMoneyText.setText(MoneyFormatter.formatWithCommas(product.specificationsMsg.activityPrice));
                            childHolder.moneyText.setText("¥ " + MoneyFormatter.formatWithCommas(String.valueOf(product.specificationsMsg.price)));
                            childHolder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // resultPrice holds the unit price the row settled on and is written
                            // into the bean during binding.
                            product.resultPrice = Double.parseDouble(product.specificationsMsg.activityPrice);
                        } else {
                            childHolder.activityMoneyText.setText(MoneyFormatter.formatWithCommas(String.valueOf(product.specificationsMsg.price)));
                            childHolder.moneyText.setText("");
                            // An empty price is read as 0; a non-numeric price or activity price
                            // makes Double.parseDouble throw NumberFormatException.
                            product.resultPrice = Double.parseDouble(TextUtils.isEmpty(product.specificationsMsg.price) ? "0" : product.specificationsMsg.price);
                        }
                    } else {
                        childHolder.activityMoneyText.setText(MoneyFormatter.formatWithCommas(String.valueOf(product.specificationsMsg.price)));
                        childHolder.moneyText.setText("");
                        product.resultPrice = Double.parseDouble(TextUtils.isEmpty(product.specificationsMsg.price) ? "0" : product.specificationsMsg.price);

                    }
                    childHolder.numberText.setText(Integer.toString(product.count));
                    // A count of 1 gives the subtract control a lighter grey than larger counts.
                    if (1 == product.count) {
                        childHolder.subtractText.setTextColor(0xffdddddd);
                    } else {
                        childHolder.subtractText.setTextColor(0xff666666);
                    }
                    // A non-empty URL gets a fixed resize query and a rounded display, with the
                    // blank drawable as placeholder.
                    if (!"".equals(product.imgUrl)) {
                        ImageUtils2.displayRoundedImage(product.imgUrl + "?imageView2/1/w/180/h/180", 8, 15, R.drawable.blank, childHolder.productImage);

                    } else {
                        // Cancelling the pending load before setting the blank image keeps a
                        // request from an earlier item from landing in this recycled view.
                        ImageLoader.getInstance().cancelDisplayTask(childHolder.productImage);
                        childHolder.productImage.setImageResource(R.drawable.blank);
                    }
                    // Each title is followed by a space, so ["Red", "XL"] gives "Red XL ". A null
                    // list clears the text.
                    if (product.specifications_titles != null) {
                        String bstr = "";
                        StringBuffer buffer = new StringBuffer(bstr);
                        for (String str : product.specifications_titles) {
                            buffer.append(str);
                            buffer.append(" ");
                        }
                        childHolder.colorText.setText(buffer.toString());
                        childHolder.baColorText.setText(buffer.toString());
                    } else {
                        childHolder.colorText.setText("");
                        childHolder.baColorText.setText("");
                    }
                    // Restored from the bean on each bind so a recycled row shows this product's
                    // state.
                    childHolder.childCheckBox.setChecked(product.ischildchecked);
                    childHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the edit layout hands the group and child positions to
                            // onChildEditToggle.
                            checkListener.onChildEditToggle(groupPosition, childPosition);

                        }
                    });
                    childHolder.childCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checkbox has already toggled when onClick runs; its new state is
                            // stored in the bean and reported.
                            product.ischildchecked = ((CheckBox) v).isChecked();
                            childHolder.childCheckBox.setChecked(((CheckBox) v).isChecked());
                            checkListener.onChildCheck(groupPosition, childPosition, ((CheckBox) v).isChecked());
                        }
                    });
                    childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the product row body reports the item through
                            // onChildItemClick.
                            checkListener.onChildItemClick(groupPosition, childPosition);
                        }
                    });
                    childHolder.selectAllLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere in the select area flips the checkbox by hand,
                            // mirrors it into the bean and reports the new state.
                            CheckBox cb = (CheckBox) v.findViewById(R.id.cb_item_select_child_all);
                            if (cb.isChecked()) {
                                cb.setChecked(false);
                                product.ischildchecked = false;
                            } else {
                                cb.setChecked(true);
                                product.ischildchecked = true;
                            }
                            checkListener.onChildCheck(groupPosition, childPosition, cb.isChecked());
                        }
                    });
                    childHolder.addText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The count and subtract views go to the listener with the current
                            // check state so it can update the row without a rebind.
                            modifyCountListener.onAdd(groupPosition, childPosition, childHolder.numberText, childHolder.subtractText, childHolder.childCheckBox.isChecked());
                        }
                    });
                    childHolder.subtractText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyCountListener.onSubtract(groupPosition, childPosition, childHolder.numberText, childHolder.subtractText, childHolder.childCheckBox.isChecked());
                        }
                    });
                }
                break;

            case TYPE_LABEL:
                // label rows are always inflated anew
                convertView = null;
                ActivityViewHolder labelViewHolder = null;
                if (convertView == null) {
                    labelViewHolder = new ActivityViewHolder();
                    convertView = View.inflate(context, R.layout.item_shop_car_child_list_layout, null);
                    labelViewHolder.activityText = (TextView) convertView.findViewById(R.id.tv_activity_content);
                    labelViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_store_activity);
                    convertView.setTag(convertView);
                } else {
                    labelViewHolder = (ActivityViewHolder) convertView.getTag();
                }
                labelViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This is the only checkListener call guarded against null.
                        if (checkListener != null) {
                            checkListener.onActivityClick(groupPosition);
                        }
                    }
                });
                String activityMsg = "";
                double alreadReachPrice = product.alreadReachPrice;
                double reachPrice = product.reachPrice;
                // If the amount already reached meets the threshold, the full message is shown;
                // otherwise the shortfall goes into the discount format. For example, reachPrice
                // 200 and alreadReachPrice 150 give a shortfall of 50.0, formatted from "50.0".
                if (alreadReachPrice >= reachPrice) {
                    activityMsg = context.getString(R.string.text_shop_car_full);
                } else {
                    double moreMoney = reachPrice - alreadReachPrice;
                    String money = MoneyFormatter.formatWithCommas(String.valueOf(moreMoney));
                    activityMsg = String.format(context.getString(R.string.text_shop_car_discount), money);
                }
                // The promotion title is appended in corner brackets after either message.
                activityMsg = activityMsg + "【" + product.title + "】";
                labelViewHolder.activityText.setText(activityMsg);
                break;
            default:
                break;

        }
        return convertView;
    }

    private class ActivityViewHolder {
        TextView activityText;
        RelativeLayout layout;
        ImageView iconView;
    }

    /**
     * Views of a merchant group row, kept on the row through setTag.
     */
    private class GroupViewHolder {
        CheckBox groupCheckBox;
        TextView shopNameText;
        TextView yunfubaoText;
        TextView discountText;
        RelativeLayout groupLayout;
    }

    /**
     * Views of a product row; finishLayout and editLayout are switched by displayMode.
     */
    private class ChildViewHolder {
        LinearLayout itemLayout;
        LinearLayout selectAllLayout;
        ImageView productImage;
        TextView nameText;
        TextView colorText;
        TextView baColorText;
        TextView moneyText;
        TextView subtractText;
        TextView numberText;
        TextView addText;
        TextView activityMoneyText;
        TextView baoText;
        TextView yuActivityText;
        LinearLayout finishLayout;
        RelativeLayout editLayout;
        CheckBox childCheckBox;
        View shopDivider;
        View lineDivider;
    }

    /**
     * Positions are group indices and, for child calls, indices into that group's shopListDetail;
     * check callbacks receive the new state after the matching bean flag has been set.
     */
    public interface OnShopCarCheckListener {
        void onGroupCheck(int pos, boolean iscked);

        void onChildCheck(int groupPos, int childPos, boolean iscked);

        void onChildItemClick(int groupPos, int childPos);

        void onShopClick(int pos);

        void onActivityClick(int pos);

        void onChildEditToggle(int pos, int childPos);
    }

    /**
     * In both calls the first View is the row's count text and the second its subtract control,
     * and the boolean is the row checkbox state at the time of the tap.
     */
    public interface OnModifyCountListener {
        void onAdd(int groupPos, int childPos, View showCountView, View add, boolean isChecked);

        void onSubtract(int groupPos, int childPos, View showCountView, View deviceView, boolean isChecked);
    }
}
