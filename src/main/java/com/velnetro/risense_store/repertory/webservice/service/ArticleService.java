/*
 * Wraps the v2 article endpoints of the store app API. Each method fills one request object with
 * its arguments and hands the path, the request, a null third argument and the expected response
 * class to the inherited request call, returning the WebTask it produces. No state is kept between
 * calls.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.article.ArticleRequest;
import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.v2.article.ArticleIdRequest;
import com.cytaza.server.packet.store.response.article.ArticleInfoResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.article.PageArticleResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class ArticleService extends BaseWebService {


    public WebTask<ArticleInfoResponse> getArticleInfo(Long articleId){
        ArticleRequest request = new ArticleRequest();
        request.setArticleId(articleId);
        // The article id travels in ArticleRequest here, while delete and push wrap it in
        // ArticleIdRequest; keep each pairing when changing these calls.
        return this.request("api/store_app/v2/article/articleInfo",request,null,ArticleInfoResponse.class);

    }


    /**
     * page and size are passed through without checks, so zero or negative values reach the server
     * as given.
     */
    public WebTask<PageArticleResponse> getArticlePage(int page,int size){
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/v2/article/page",request,null,PageArticleResponse.class);

    }


    public WebTask<Response> deleteArticle(Long articleId){
        ArticleIdRequest request = new ArticleIdRequest();
        request.setArticleId(articleId);
        // The reply is the generic Response type and carries no article data.
        return this.request("api/store_app/v2/article/del",request,null,Response.class);
    }

    public WebTask<Response> pushArticle(Long articleId){
        ArticleIdRequest request = new ArticleIdRequest();
        request.setArticleId(articleId);
        return this.request("api/store_app/v2/article/push",request,null,Response.class);
    }

}
