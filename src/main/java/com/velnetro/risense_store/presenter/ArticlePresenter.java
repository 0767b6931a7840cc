package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.article.PageArticleResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.ArticleListCallback;
import com.velnetro.risense_store.contract.ArticlePageListener;
import com.velnetro.risense_store.repertory.webservice.service.ArticleService;

/**
 * ArticlePresenter：文章相关操作
 */
public class ArticlePresenter implements ArticlePageListener {

    private ArticleListCallback view;

    public ArticlePresenter(ArticleListCallback view) {
        this.view = view;
    }

    @Override
    public void deleteArticle(ArticlePageDTO dto){
        // Deletes the article; dto must not be null, since its id is read before the request is made.
        WebServiceManage.getService(ArticleService.class).deleteArticle(dto.getArticleId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                // The original dto is passed back to the view, not the response.
                view.onArticleDto(success, message, dto);
            }
        });
    }

    @Override
    public void loadArticlePage(int pageNo, int pageSize){
        // pageNo and pageSize become the two paging arguments of getArticlePage, in that order.
        WebServiceManage.getService(ArticleService.class).getArticlePage(pageNo, pageSize).setCallback(new SCallBack<PageArticleResponse>() {
            @Override
            public void callback(boolean success, String message, PageArticleResponse data) {
                view.onArticlePageResponse(success, message, data);
            }
        });
    }

    @Override
    public void pushArticle(Long articleId){
        // Pushes the article to the store's users. Only success and message reach onArticleFailed.
        WebServiceManage.getService(ArticleService.class).pushArticle(articleId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response data) {
                view.onArticleFailed(success, message);
            }
        });
    }
}
