/*
 * Delivers article results in three forms: a plain string result, an ArticleInfoResponse, or an
 * error message alone with no flag.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.article.ArticleInfoResponse;

public interface ArticleCallback {
    void onArticleResult(boolean success,String msg,String result);
    void onArticleInfo(boolean success,String msg, ArticleInfoResponse res);
    void onArticleError(String msg);
}
