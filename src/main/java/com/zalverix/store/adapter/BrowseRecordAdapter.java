/*
 * Shows a list of browsed products, each row with an image, title, price, creation time, a subsidy
 * label and an address cut at the first "市". Callers fill it with replaceData or addData and turn
 * the select column on or off with setCheckShow, and each of these redraws the whole list.
 * Selection state lives in each bean's ischecked flag. The row's select handlers flip that flag,
 * then post the string "check" on the default EventBus. The cart icon reports through
 * CheckInterface, and a row tap reports through OnItemClickListener.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.BrowseRecordBean;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordAdapter extends RecyclerView.Adapter<BrowseRecordAdapter.BrowseRecordViewHolder> {
    /**
     * Backing list owned by the adapter; replaceData clears and refills it and addData appends to
     * it, so the list object itself is never replaced.
     */
    private List<BrowseRecordBean.getBrowseRecord> browseRecords = new ArrayList<>();

    private int        checkShow = 0;//是否显示select 按钮，0为不显示，1为显示
    private CheckInterface checkInterface;

    public BrowseRecordAdapter(Context mcontext) {
        this.context = mcontext;
    }

    //点击购物车图标时的回调
    public interface CheckInterface{
        /**
         * Receives the bound row position and that row's productId when its cart icon is tapped.
         */
        void onCheck(int position, long productId);
    }

    /**
     * Must be set before any cart icon is tapped, because the icon's listener calls it directly.
     */
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface = checkInterface;
    }


    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list,
     * then redraws everything.
     */
    public void replaceData(List<BrowseRecordBean.getBrowseRecord> mdatas){
        browseRecords.clear();
        browseRecords.addAll(mdatas);
        notifyDataSetChanged();
    }
    /**
     * Stores the flag and rebinds every row, so the select column appears or disappears on all
     * rows at once.
     */
    public void setCheckShow(int misCheckShow){
        checkShow = misCheckShow;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items after the current ones and redraws the whole list.
     */
    public void addData(List<BrowseRecordBean.getBrowseRecord> mdatas){
        browseRecords.addAll(mdatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return browseRecords.size();
    }
    private Context               context;

    @Override
    public BrowseRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_browser_record);
        BrowseRecordViewHolder holder = new BrowseRecordViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final BrowseRecordViewHolder holder, final int position) {
        final BrowseRecordBean.getBrowseRecord item = browseRecords.get(position);
        // A null entry hides the whole row and skips the rest of binding for it.
        if(item == null){
            holder.recordLayout.setVisibility(View.GONE);
            return;
        }
        holder.recordLayout.setVisibility(View.VISIBLE);
        // A null or empty url loads nothing; otherwise a fixed size suffix (w 210, h 210) is
        // appended to the url before loading.
        if (item.imgUrl!=null &&!TextUtils.isEmpty(item.imgUrl)) {
            String url = item.imgUrl+"?imageView2/1/w/210/h/210";
            Glide.with(holder.activityTag).load(url).into(holder.goodsIcon);
        }
        holder.goodsName.setText(item.title);

        // A non-empty activity price shows the activity tag and that price. Otherwise the tag is
        // hidden and the regular price is shown. Either value is formatted by MoneyFormatter and
        // prefixed with "¥ ".
        if (item.activityPrice!=null &&!"".equals(item.activityPrice)) {
            holder.activityTag.setVisibility(View.VISIBLE);
            holder.activityCost.setText("¥ " + MoneyFormatter.formatWithCommas(item.activityPrice));
        }else {
            holder.activityTag.setVisibility(View.GONE);
            holder.activityCost.setText("¥ " + MoneyFormatter.formatWithCommas(item.price));
        }

        holder.goodsTime.setText(item.createTime);
        // yunFuBao is read as a double: a nonzero value such as 5 shows "补贴券: 5", and zero blanks
        // the label.
        if(Double.valueOf(item.yunFuBao) != 0){
            holder.goodsBao.setText("补贴券: "+item.yunFuBao);
        }else {
            holder.goodsBao.setText("");
        }
        holder.goodsAddress.setText(trimAddressToCity(item.address));

        // 0 hides the select column; any other value shows it.
        if (checkShow == 0) {
            holder.selectLayout.setVisibility(View.GONE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
        }
        // The check mark is restored from the bean on every bind, so a recycled row shows its own
        // item's state.
        holder.checkBox.setChecked(item.ischecked);
        holder.shopCarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.onCheck(position,item.productId);
            }
        });
        // Looks up the CheckedTextView inside the tapped area, toggles it and mirrors the new
        // state into item.ischecked. It then posts "check" so subscribers can recount the
        // selection.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView checkedTextView = (CheckedTextView) v.findViewById(R.id.ctvSelect);
                if (checkedTextView.isChecked()) {
                    checkedTextView.setChecked(false);
                    item.ischecked = (false);
                } else {
                    checkedTextView.setChecked(true);
                    item.ischecked = (true);
                }
                EventBus.getDefault().post("check");
            }
        });

        // Here v is the CheckedTextView itself, and findViewById on a view returns that view when
        // its id matches, so the same toggle runs as for the surrounding select area.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView checkedTextView = (CheckedTextView) v.findViewById(R.id.ctvSelect);
                if (checkedTextView.isChecked()) {
                    checkedTextView.setChecked(false);
                    item.ischecked = (false);
                } else {
                    checkedTextView.setChecked(true);
                    item.ischecked = (true);
                }
                EventBus.getDefault().post("check");

            }
        });
        // The row listener is attached only if one was set before this bind.
        if (itemClickListener != null) {
            holder.recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.recordLayout, position);
                }
            });
        }

    }
    /**
     * Walks the address one character at a time and keeps everything up to and including the first
     * "市". For "广州市天河区" it returns "广州市", and an address with no "市" comes back whole. A null or
     * empty address gives "".
     */
    private String trimAddressToCity(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        String[] charArray = address.split("");
        for (String temp : charArray) {
            sb.append(temp);
            if (temp.equals("市")) {
                break;
            }
        }
        return sb.toString();
    }
    /**
     * Looks up the row's views once per inflated layout and scales them with AutoUtils.autoSize.
     */
    class BrowseRecordViewHolder extends RecyclerView.ViewHolder {
        View browseLine;
        TextView activityTag;//产品活动
        LinearLayout recordLayout;

        CheckedTextView checkBox;
        RelativeLayout selectLayout;

        ImageView goodsIcon;
        TextView activityCost;//活动价格
        TextView goodsName;
        TextView goodsCost;

        ImageView shopCarIcon;
        TextView goodsBao;
        TextView goodsTime;
        TextView goodsAddress;//截取到市的地址

        public BrowseRecordViewHolder(View itemView) {
            super(itemView);
            browseLine=itemView.findViewById(R.id.v_browse_line);
            activityTag = (TextView) itemView.findViewById(R.id.tv_yu_activity);
            recordLayout = (LinearLayout)itemView.findViewById(R.id.ll_browser_record);


            checkBox =  (CheckedTextView) itemView.findViewById(R.id.ctvSelect);
            selectLayout = (RelativeLayout)itemView.findViewById(R.id.rltSelect);


            goodsIcon = (ImageView)itemView.findViewById(R.id.ivGoodsIcon);
            activityCost = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
            goodsTime = (TextView) itemView.findViewById(R.id.tvGoodsTime);
            goodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            goodsCost = (TextView) itemView.findViewById(R.id.tvGoodsCost);

            shopCarIcon = (ImageView) itemView.findViewById(R.id.iv_br_shopcar);
            goodsBao = (TextView) itemView.findViewById(R.id.tvGoodsBao);

            goodsAddress = (TextView) itemView.findViewById(R.id.tvGoodsAddress);
            AutoUtils.autoSize(itemView);
        }
    }
    /**
     * Takes effect only for rows bound after this call, because onBindViewHolder attaches the row
     * listener only when this field is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;
}
