/*
 * Binds user feedback entries to rows showing avatar, nickname, trimmed time, reward text,
 * message, attached pictures and an optional reply. setSuggestions replaces the whole list and
 * refreshes it. Long messages are clamped to two lines once the TextView has laid out. The row's
 * toggle button then switches between the two-line, ellipsized state (expandText) and the full
 * text (collapseText), deciding by the row's current max line setting. Pictures come from a
 * comma-separated URL string and are shown in a horizontal list with a nested FeedbackPicAdapter.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalverix.store.R;
import com.zalverix.store.bean.MessageFeedbackBean;
import com.zalverix.store.utils.CircleTransform;
import com.zalverix.store.widget.ColorDividerDecoration;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 我的反馈信息Adapter
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    /**
     * expandState is a single field for the whole adapter, not one per row, so it only records the
     * last change; the button on each row reads that row's own line limit instead.
     */
    private final static int STATE_EXPANDED = 1;
    private final static int STATE_COLLAPSED = 2;
    private Activity activity;
    private int expandState = STATE_COLLAPSED;
    private ArrayList<MessageFeedbackBean.SuggestInfoVo> suggestions;

    public FeedbackAdapter(Activity activity) {
        this.suggestions = new ArrayList<MessageFeedbackBean.SuggestInfoVo>();
        this.activity = activity;
    }

    public void setSuggestions(ArrayList<MessageFeedbackBean.SuggestInfoVo> list) {
        this.suggestions.clear();
        this.suggestions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_message_feedback, parent,false));
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, int position) {
        final MessageFeedbackBean.SuggestInfoVo bean = suggestions.get(position);
        // Options are rebuilt on each bind. Glide centers the image inside and then crops it to a
        // circle before placing it in the icon.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .transform(new CircleTransform(activity));//圆形处理
        Glide.with(activity).load(bean.headPortraitUrl).apply(options).into(holder.icon);
        holder.nameText.setText(bean.nickName);
        // Keeps characters 5 through 15. For a "yyyy-MM-dd HH:mm:ss" string this drops the year
        // and the seconds, leaving "MM-dd HH:mm". createTime must be non-null and at least 16
        // characters long, or substring throws.
        holder.timeText.setText(bean.createTime.substring(5,16));

        // 按奖励类型显示获得的奖励
        String awardType = bean.awardType;
        // Type "1" shows yfbAward highlighted, followed by the 补贴券 suffix. Type "2" shows
        // realAward highlighted. Any other value, including null, clears the text so that a
        // recycled row does not keep the old reward.
        if (awardType != null && awardType.equals("1")) {
            String textString = new String("获得<font color = #ff5041>" + bean.yfbAward + "</font>补贴券");
            holder.baoText.setText(Html.fromHtml(textString));//获得YY 补贴券
        } else if (awardType != null && awardType.equals("2")) {
            String textString = new String("获得<font color = #ff5041>" + bean.realAward + "</font>");
            holder.baoText.setText(Html.fromHtml(textString));//获得YY
        } else {
            holder.baoText.setText("");
        }

        holder.contentText.setText(bean.msg);
        // getLineCount is only valid after layout, so the check is posted to run once the TextView
        // has been measured. More than two lines shows the toggle and clamps the text with
        // expandText. Otherwise the toggle is hidden.
        holder.contentText.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentText.getLineCount() > 2) {
                    holder.functionButton.setVisibility(View.VISIBLE);
                    expandText(holder);
                } else {
                    holder.functionButton.setVisibility(View.GONE);
                }
            }
        });
        holder.functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A max of Integer.MAX_VALUE means the full text is showing, so a click clamps it
                // again with expandText. Any other limit means it is clamped, so collapseText
                // shows everything.
                switch (holder.contentText.getMaxLines() == Integer.MAX_VALUE ? STATE_EXPANDED : STATE_COLLAPSED) {
                    case STATE_EXPANDED:
                        expandText(holder);
                        break;
                    case STATE_COLLAPSED:
                        collapseText(holder);
                        break;
                }
            }
        });

        // imgUrl must be non-null. For example, "a.jpg,b.jpg" splits into two URLs. An empty
        // string hides the picture list instead.
        if (!bean.imgUrl.equals("")) {
            holder.picturesRecycler.setVisibility(View.VISIBLE);
            String[] picStrArr = bean.imgUrl.split(",");
            ArrayList<String> arrList = new ArrayList<>();
            for (int i = 0; i < picStrArr.length; i++) {
                arrList.add(picStrArr[i]);
            }
            // A fresh picture adapter is created on every bind and replaces the one on the reused
            // RecyclerView.
            com.zalverix.store.adapter.renwu.FeedbackPicAdapter imgListAdapter = new com.zalverix.store.adapter.renwu.FeedbackPicAdapter(activity);
            holder.picturesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // Holders are reused, so the spacing decoration is added only the first time. Without
            // this check, each bind would stack another 25-unit gap.
            if (holder.picturesRecycler.getItemDecorationCount() == 0) {
                holder.picturesRecycler.addItemDecoration(new ColorDividerDecoration(activity, ColorDividerDecoration.VERTICAL,25, Color.parseColor("#ffffff")));
            }
            holder.picturesRecycler.setAdapter(imgListAdapter);
            imgListAdapter.replacePics(arrList);

        } else {
            holder.picturesRecycler.setVisibility(View.GONE);
        }

        String replayContext = bean.replayContext;
        // The reply is shown only when it is non-null and non-empty. Otherwise its text is cleared
        // and it is removed from layout.
        if (replayContext != null && !replayContext.equals("")) {
            holder.feedbackText.setVisibility(View.VISIBLE);
            holder.feedbackText.setText(bean.replayContext);
        } else {
            holder.feedbackText.setText("");
            holder.feedbackText.setVisibility(View.GONE);
        }

    }

    /**
     * 设置“收起”的文本状态
     */
    private void collapseText(FeedbackViewHolder holder) {
        // Removes the line cap and the ellipsis so the whole message shows, labels the button 收起
        // and records STATE_EXPANDED in the shared field.
        holder.functionButton.setText("收起");
        holder.contentText.setMaxLines(Integer.MAX_VALUE);
        holder.contentText.setEllipsize(null);
        expandState = STATE_EXPANDED;
    }

    /**
     * 设置“展开”的文本状态
     */
    private void expandText(FeedbackViewHolder holder) {
        // Caps the message at two lines with a trailing ellipsis, labels the button 展开 and records
        // STATE_COLLAPSED in the shared field.
        holder.functionButton.setText("展开");
        holder.contentText.setMaxLines(2);
        holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
        expandState = STATE_COLLAPSED;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;//头像
        TextView nameText;//昵称
        TextView timeText;//发布时间
        TextView baoText;//获得的奖励
        TextView contentText;//内容
        TextView functionButton;//展开或收起
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        View divider;//分割线
        RecyclerView picturesRecycler;
        TextView feedbackText;//回复信息
        /**
         * Holds the three picture views in order: pic1, pic2, pic3.
         */
        ImageView []picViews;
        public FeedbackViewHolder(View itemView) {
            super(itemView);
            picturesRecycler = (RecyclerView) itemView.findViewById(R.id.rltPicRoot);
            divider = itemView.findViewById(R.id.line);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            baoText = (TextView) itemView.findViewById(R.id.tvBao);
            contentText = (TextView) itemView.findViewById(R.id.tvContent);
            functionButton = (TextView) itemView.findViewById(R.id.tvFunction);
            pic1 = (ImageView) itemView.findViewById(R.id.ivPic1);
            pic2 = (ImageView) itemView.findViewById(R.id.ivPic2);
            pic3 = (ImageView) itemView.findViewById(R.id.ivPic3);
            feedbackText = (TextView) itemView.findViewById(R.id.tvFeedback);
            picViews = new ImageView[]{pic1, pic2, pic3};
            AutoUtils.auto(itemView);
        }
    }
}
