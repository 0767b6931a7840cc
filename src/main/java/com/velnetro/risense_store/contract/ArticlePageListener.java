package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;

/**
 * Page data, two int counts and a boxed id arrive through separate methods.
 */
public interface ArticlePageListener extends ActivityExecutor {
    void onArticlePage(ArticlePageDTO res);
    void onArticleCounts(int i, int i1);
    void onArticleId(Long id);
}
