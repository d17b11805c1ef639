/*
 * Binds order line items into rows showing the image, name, price, spec titles and count, and
 * decides for each row whether the after-sale and comment buttons appear. setBeans replaces the
 * backing list and refreshes every row. onBindViewHolder calls bindButtons to set button
 * visibility and text by goods_type, then sets the comment button's visibility again itself, so
 * the second step wins. An after-sale click goes through handleAfterSale, which either opens an
 * exchange application or one of three detail screens chosen by applicationType. A comment click
 * opens the comment screen, and a row click opens the product web page unless the activity type is
 * 1.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.CommentActivity;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.shouhou.HuanHuoDetalilActivity;
import com.zalverix.store.activity.shouhou.TuiKuanDetailActivity;
import com.zalverix.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.zalverix.store.bean.FindOrderAllDetailBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderViewHolder> {

    private Activity activity;
    /**
     * Owned by the adapter. setBeans copies elements into it rather than keeping the caller's
     * list.
     */
    private ArrayList<FindOrderAllDetailBean> beans = new ArrayList<>();
    /**
     * Codes compared with bean.goods_type to pick a button layout. bindAfterSaleButtons also
     * matches the literal value 3.
     */
    private static final int GOODS_TYPE_SINGLE = 1;
    private static final int GOODS_TYPE_BUNDLE = 2;
    private static final int GOODS_TYPE_GIFT = 4;
    private static final int GOODS_TYPE_FIVE = 5;
    private static final int GOODS_TYPE_SIX = 6;
    private static final int GOODS_TYPE_SEVEN = 7;
    /**
     * Compared with bean.noAfter; MODE_ONE hides the after-sale button, and bindAfterSaleButtons
     * acts only on MODE_ZERO.
     */
    private static final int MODE_ZERO = 0;
    private static final int MODE_ONE = 1;
    /**
     * Values of bean.applySales. APPLY_ONE sends an after-sale click to the exchange application,
     * and any other value sends it to a detail screen.
     */
    private static final int APPLY_ONE = 1;
    private static final int APPLY_TWO = 2;
    private static final int APPLY_THREE = 3;
    /**
     * Values of bean.awardStatus and, below, bean.review_status, used together to gate the comment
     * and after-sale buttons for goods type 4.
     */
    private static final int AWARD_ZERO = 0;
    private static final int AWARD_ONE = 1;
    private static final int REVIEW_ZERO = 0;
    private static final int REVIEW_ONE = 1;

    public MyOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears the list before adding, so the new list fully replaces the old contents. A null
     * argument throws from addAll after the clear, which leaves the list empty.
     */
    public void setBeans(List<FindOrderAllDetailBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_order_detail_root, parent, false);
        MyOrderViewHolder holder = new MyOrderViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, int position) {
        final FindOrderAllDetailBean bean = beans.get(position);
        // A null or empty URL clears the drawable so a recycled row does not keep the previous
        // product's image. Otherwise a fixed query suffix is appended to the URL before loading.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            ImageUtils2.loadUrlInto(activity, holder.productImage, bean.imgUrl + "?imageView2/1/w/145/h/145");
        } else {
            holder.productImage.setImageDrawable(null);
        }
        holder.goodsName.setText(bean.productName);
        // A null, empty or non-positive activity price shows the plain price and hides the
        // original-price container. For example, "0" shows price, while "19.9" shows 19.9 with
        // price struck through beside it. A value that is not numeric makes parseDouble throw, and
        // that exception is not caught here.
        if (TextUtils.isEmpty(bean.specialParameterDetailVo.activityPrice) || Double.parseDouble(bean.specialParameterDetailVo.activityPrice) <= 0.0) {
            holder.priceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            holder.moneyContainer.setVisibility(View.GONE);
        } else {
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.priceText.setText(MoneyFormatter.formatWithCommas(bean.specialParameterDetailVo.activityPrice));
            holder.originalPriceText.setText(MoneyFormatter.formatWithCommas(bean.price));
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Each title is followed by a space; for example, ["Red", "XL"] becomes "Red XL ".
        StringBuffer specifications = new StringBuffer("");
        for (String title : bean.specifications_titles) {
            specifications.append(title);
            specifications.append(" ");
        }
        // Must run before the visibility check below, because that check sets the comment button's
        // final visibility. What bindButtons sets for that button survives only as its text.
        bindButtons(holder, bean);

        // The comment button is shown only for goods type 4 when applySales is not 2, awardStatus
        // is 0 and review_status is 0. Every other row hides it, whatever bindButtons chose.
        if (bean.goods_type == GOODS_TYPE_GIFT
                && bean.applySales != APPLY_TWO
                && bean.awardStatus == AWARD_ZERO
                && bean.review_status == REVIEW_ZERO) {
            holder.commentButton.setVisibility(View.VISIBLE);
        } else {
            holder.commentButton.setVisibility(View.GONE);
        }
        // Replaced on each bind, so the listener always refers to the bean currently bound to this
        // holder.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openComment(bean);
            }
        });
        holder.goodsInfoText.setText(specifications.toString());
        holder.countText.setText(Integer.toString(bean.count));

        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type or any type other than 1 opens the product web page, while type 1
                // makes the row click do nothing.
                Integer type = bean.specialParameterDetailVo.type;
                if(null!=type){
                    if(type!=1){
                        DisplayHelper.openProductH5Specs(activity,bean.productId,bean.productSpecificationsId,bean.activity_id);
                    }
                }else{
                    DisplayHelper.openProductH5Specs(activity,bean.productId,bean.productSpecificationsId,bean.activity_id);
                }

            }
        });

    }

    /**
     * First binds the throttled after-sale click for every goods type, then sets the two buttons
     * by goods_type. In the default branch the after-sale button is only ever hidden and the
     * comment button only ever shown, so otherwise both keep whatever state the recycled holder
     * had.
     */
    private void bindButtons(MyOrderViewHolder holder, FindOrderAllDetailBean bean) {
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                handleAfterSale(bean);
            }
        }, holder.afterSaleButton);

        switch (bean.goods_type) {
            case GOODS_TYPE_SINGLE:
                holder.commentButton.setVisibility(View.GONE);
                holder.afterSaleButton.setVisibility(View.VISIBLE);
                // noAfter equal to 1 hides the after-sale button; any other value shows it.
                if (bean.noAfter == MODE_ONE) {
                    holder.afterSaleButton.setVisibility(View.GONE);
                } else {
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    if (bean.applySales == APPLY_ONE) {
                        holder.afterSaleButton.setText("");
                    } else {
                        holder.afterSaleButton.setText("");
                    }
                }
                break;
            case GOODS_TYPE_BUNDLE:
                holder.commentButton.setVisibility(View.GONE);
                holder.afterSaleButton.setVisibility(View.VISIBLE);
                // The else branch leaves the button as made visible just above and only changes
                // its text.
                if (bean.noAfter == MODE_ONE) {
                    holder.afterSaleButton.setVisibility(View.GONE);
                } else {
                    if (bean.applySales == APPLY_ONE) {
                        holder.afterSaleButton.setText("");
                    } else {
                        holder.afterSaleButton.setText("");
                    }
                }
                break;
            case GOODS_TYPE_GIFT:
                // For goods type 4 that has not been reviewed, the comment button stays visible
                // whether or not after-sale is allowed.
                if (bean.review_status == REVIEW_ZERO) {
                    if (bean.noAfter == MODE_ONE) {
                        holder.afterSaleButton.setVisibility(View.GONE);
                        holder.commentButton.setVisibility(View.VISIBLE);
                        holder.commentButton.setText("");
                    } else {
                        holder.afterSaleButton.setVisibility(View.VISIBLE);
                        if (bean.applySales == APPLY_ONE) {
                            // When applySales is 1, the after-sale button stays visible only if
                            // awardStatus is 1; with any other award status it is hidden.
                            if (bean.awardStatus == AWARD_ONE) {
                                holder.afterSaleButton.setText("");
                            } else {
                                holder.afterSaleButton.setVisibility(View.GONE);
                            }
                        } else {
                            holder.afterSaleButton.setText("");
                        }
                        holder.commentButton.setVisibility(View.VISIBLE);
                        holder.commentButton.setText("");
                    }
                } else {
                    if (bean.noAfter == MODE_ONE) {
                        holder.afterSaleButton.setVisibility(View.GONE);
                        holder.commentButton.setVisibility(View.GONE);
                    } else {
                        // A reviewed type-4 row never shows the after-sale button. The comment
                        // button appears only when applySales is not 1, or when applySales is 1
                        // and awardStatus is 1.
                        holder.afterSaleButton.setVisibility(View.GONE);
                        if (bean.applySales == APPLY_ONE) {
                            holder.commentButton.setVisibility(View.VISIBLE);
                            if (bean.awardStatus == AWARD_ONE) {
                                holder.commentButton.setText("");
                            } else {
                                holder.commentButton.setVisibility(View.GONE);
                            }
                        } else {
                            holder.commentButton.setVisibility(View.VISIBLE);
                            holder.commentButton.setText("");
                        }
                    }
                }
                break;
            default:
                if (bean.noAfter == MODE_ONE) {
                    holder.afterSaleButton.setVisibility(View.GONE);
                } else {
                    if (bean.applySales > APPLY_ONE) {
                        holder.commentButton.setVisibility(View.VISIBLE);
                        holder.commentButton.setText("");
                    }
                }
                break;
        }
    }

    /**
     * Acts only when noAfter is 0. applySales picks whether the button is shown and whether
     * statusText is updated, and goods_type picks the text. An applySales value outside 1 to 3
     * leaves the button's visibility alone but still binds the click.
     */
    private void bindAfterSaleButtons(final FindOrderAllDetailBean bean, MyOrderViewHolder holder) {
        if (bean.noAfter == MODE_ZERO) {
            switch (bean.applySales) {
                case APPLY_ONE:
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    switch (bean.goods_type) {
                        case GOODS_TYPE_SINGLE:
                            holder.afterSaleButton.setText("");
                            break;
                        case GOODS_TYPE_BUNDLE:
                        case 3:
                        case GOODS_TYPE_GIFT:
                            holder.afterSaleButton.setText("");
                            break;
                    }
                    break;
                case APPLY_TWO:
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    holder.statusText.setText("");
                    switch (bean.goods_type) {
                        case GOODS_TYPE_SINGLE:
                        case GOODS_TYPE_BUNDLE:
                        case 3:
                        case GOODS_TYPE_GIFT:
                            holder.afterSaleButton.setText("");
                            break;
                    }
                    break;
                case APPLY_THREE:
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    holder.statusText.setText("");
                    switch (bean.goods_type) {
                        case GOODS_TYPE_SINGLE:
                        case GOODS_TYPE_BUNDLE:
                        case 3:
                        case GOODS_TYPE_GIFT:
                        case GOODS_TYPE_SEVEN:
                            holder.afterSaleButton.setText("");
                            break;
                    }
                    break;
            }
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    handleAfterSale(bean);
                }
            }, holder.afterSaleButton);

        }
    }

    /**
     * applySales 1 opens the exchange application. Otherwise applicationType 1, 2 or 3 opens the
     * return, exchange or refund detail screen, and any other value makes the click do nothing.
     */
    private void handleAfterSale(FindOrderAllDetailBean bean) {
        if (bean.applySales == APPLY_ONE) {
            openExchangeApply(bean);
        } else {
            if (bean.applicationType == 1) {
                openReturnDetail(bean);
            } else if (bean.applicationType == 2) {
                openExchangeDetail(bean);
            } else if (bean.applicationType == 3) {
                openRefundDetail(bean);
            }
        }
    }

    /**
     * All three detail openers pass the same two extras, orderProductId and sale_no, and differ
     * only in the target activity.
     */
    private void openRefundDetail(final FindOrderAllDetailBean bean) {
        Intent tuikuanIntent = new Intent(activity, TuiKuanDetailActivity.class);
        tuikuanIntent.putExtra("orderProductId", bean.orderProductId);
        tuikuanIntent.putExtra("sale_no", bean.sale_no);
        activity.startActivity(tuikuanIntent);
    }

    private void openExchangeDetail(final FindOrderAllDetailBean bean) {
        Intent tuikuanIntent = new Intent(activity, HuanHuoDetalilActivity.class);
        tuikuanIntent.putExtra("orderProductId", bean.orderProductId);
        tuikuanIntent.putExtra("sale_no", bean.sale_no);
        activity.startActivity(tuikuanIntent);
    }

    private void openReturnDetail(final FindOrderAllDetailBean bean) {
        Intent tuikuanIntent = new Intent(activity, TuiKuanTuiHuoActivity.class);
        tuikuanIntent.putExtra("orderProductId", bean.orderProductId);
        tuikuanIntent.putExtra("sale_no", bean.sale_no);
        activity.startActivity(tuikuanIntent);
    }

    /**
     * Unlike the detail screens, this passes order_no, a fixed type of 3 and isThirdJoin set to
     * false.
     */
    private void openExchangeApply(FindOrderAllDetailBean bean) {
        Intent intent = new Intent(activity, ExchangeNewActivity.class);
        intent.putExtra("", bean.isNoRenson);
        intent.putExtra("orderProductId", bean.orderProductId);
        intent.putExtra("order_no", bean.order_no);
        intent.putExtra("type", 3);
        intent.putExtra("isThirdJoin", false);
        activity.startActivity(intent);
    }

    /**
     * Passes the product, its specification and the order line, so the comment is tied to the item
     * that was bought.
     */
    private void openComment(FindOrderAllDetailBean bean) {
        Intent commentIntent = new Intent(activity, CommentActivity.class);
        commentIntent.putExtra("productId", bean.productId);
        commentIntent.putExtra("productSpecificationsId", bean.productSpecificationsId);
        commentIntent.putExtra("orderProductId", bean.orderProductId);
        activity.startActivity(commentIntent);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Caches the row's views once per inflation. imageContainers is declared but not assigned in
     * this constructor.
     */
    class MyOrderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout orderLayout;

        Button afterSaleButton;

        Button commentButton;

        ImageView productImage;

        TextView goodsName;

        TextView statusText;

        TextView moneyText;

        TextView priceText;

        TextView goodsInfoText;

        TextView countText;

        RelativeLayout[] imageContainers;

        RelativeLayout moneyContainer;

        TextView originalPriceText;

        public MyOrderViewHolder(View itemView) {
            super(itemView);

            this.orderLayout = (LinearLayout) itemView.findViewById(R.id.lltOrder);

            this.afterSaleButton = (Button) itemView.findViewById(R.id.btn_shou_hou);
            this.commentButton = (Button) itemView.findViewById(R.id.btn_ping_jia);

            this.productImage = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            this.goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            this.statusText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_status);
            this.moneyText = (TextView) itemView.findViewById(R.id.money);
            this.priceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            this.goodsInfoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            this.countText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            this.moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            this.originalPriceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            // Runs after the lookups and lets the AutoLayout library rescale the inflated row for
            // the screen.
            AutoUtils.auto(itemView);

        }
    }
}
