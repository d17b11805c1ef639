/*
 * Feeds a RecyclerView with article rows. Each row shows a title, a digest and a picture, and
 * tapping it opens TitleBrowseActivity with that article's content and title. Callers add pages
 * with addArticles and reset with clearArticles, and both of these redraw the whole list.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.bean.ActionNewsPageModleBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 文章列表适配器
 */
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleViewHolder> {
    /**
     * Rows owned by the adapter. addAll copies the caller's elements in, so later changes to the
     * caller's list are not seen until the next call.
     */
    private List<ActionNewsPageModleBean> articles = new ArrayList<>();
    private Activity activity;


    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends rather than replaces, so a page of 10 added after a first page of 10 gives 20 rows.
     * The argument must not be null.
     */
    public void addArticles(List<ActionNewsPageModleBean> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void clearArticles() {
        articles.clear();
        notifyDataSetChanged();
    }


    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and attachToRoot false, because RecyclerView
        // attaches the row itself.
        ArticleViewHolder holder = new ArticleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_article_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int pos) {
        final ActionNewsPageModleBean bean = articles.get(pos);

        holder.titleView.setText(bean.newTitle);
        holder.digestView.setText(bean.digest);
        // A fixed query suffix is appended to the picture URL before ImageUtils2 loads it into the
        // row.
        ImageUtils2.loadUrlInto(activity, holder.picView, bean.newUrl + "?imageView2/1/w/212/h/146");

        // The listener captures the bean bound here, and rebinding a recycled row replaces it, so
        // a tap always opens the article the row currently shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleBrowseActivity.start(activity, bean.content, bean.newTitle);
            }
        });
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout container;
        /**
         * 标题
         */
        TextView titleView;
        /**
         * 描述
         */
        TextView digestView;
        /**
         * 文章配图
         */
        ImageView picView;


        public ArticleViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rltContainer);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            digestView = (TextView) itemView.findViewById(R.id.tvDigest);
            picView = (ImageView) itemView.findViewById(R.id.ivPic);

            // Scales the row's views through AutoUtils once every lookup is done.
            AutoUtils.autoSize(itemView);
        }
    }
}
