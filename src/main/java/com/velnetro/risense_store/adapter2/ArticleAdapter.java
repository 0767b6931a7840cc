/*
 * Renders a list of article pages in a RecyclerView from the item list that BaseRcAdapterEx holds.
 * onCreateViewHolder inflates one item_article row per holder, and onBindViewHolder fills that
 * row's title, summary, time and cover from the ArticlePageDTO at the same position. The listener
 * passed to the constructor receives taps on the row's more icon. It also receives the icon itself
 * as an anchor view, so the caller can place a popup next to that row.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

public class ArticleAdapter extends BaseRcAdapterEx<ArticlePageDTO, ArticleAdapter.ArticleViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row the adapter inflates.
     */
    private LayoutInflater inflater;
    private OnArticleClickListener listener;

    public ArticleAdapter(Context context, OnArticleClickListener listener) {
        super(context);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_article, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        // Holders are reused for other positions, so each text is set on every bind. An empty or
        // null value becomes "", so no text from the previous article stays in a recycled row.
        final ArticlePageDTO article = (ArticlePageDTO)this.getItems().get(position);
        holder.titleText.setText(TextUtils.isEmpty(article.getTitle()) ? "" : article.getTitle());
        holder.summaryText.setText(TextUtils.isEmpty(article.getSummary()) ? "" : article.getSummary());
        holder.timeText.setText(!TextUtils.isEmpty(article.getCreateTime()) ? article.getCreateTime() : "");
        // The article_cover_default mipmap is passed as the default image for the cover.
        ImageLoaderUtil.loadImageSU(article.getCover(), holder.coverImage, R.mipmap.article_cover_default);
        // A new listener is attached on each bind and replaces the one from the row's previous
        // article. The tap therefore always reports the article now shown, together with this
        // row's icon.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleAdapter.this.listener.onArticleClick(holder.moreIcon, article);
            }
        });
    }

    public interface OnArticleClickListener {
        void onArticleClick(ImageView anchor, ArticlePageDTO article);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView moreIcon;
        ImageView coverImage;
        TextView titleText;
        TextView summaryText;
        TextView timeText;

        /**
         * Looks up the five child views once per holder, so binding does not search the view tree
         * again.
         */
        public ArticleViewHolder(View itemView) {
            super(itemView);
            this.moreIcon = (ImageView)itemView.findViewById(R.id.more);
            this.coverImage = (ImageView)itemView.findViewById(R.id.cover_image);
            this.titleText = (TextView)itemView.findViewById(R.id.title);
            this.summaryText = (TextView)itemView.findViewById(R.id.summary_text);
            this.timeText = (TextView)itemView.findViewById(R.id.time);
        }
    }
}
