package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;

/**
 * Deletes an article, loads a page of articles, or pushes an article, each through its own method.
 */
public interface ArticlePageListener extends ActivityExecutor {
    void deleteArticle(ArticlePageDTO article);
    void loadArticlePage(int page, int pageSize);
    void pushArticle(Long articleId);
}
