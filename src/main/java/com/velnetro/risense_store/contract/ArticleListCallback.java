/*
 * Delivers an article page either as a PageArticleResponse or as a single ArticlePageDTO, and has
 * a third method that carries only the flag and message, with no data.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;
import com.cytaza.server.packet.store.response.v2.article.PageArticleResponse;

public interface ArticleListCallback {
    void onArticlePageResponse(boolean success,String message,PageArticleResponse r);
    void onArticleDto(boolean success, String message, ArticlePageDTO articlePageDTO);
    void onArticleFailed(boolean success,String message);
}
