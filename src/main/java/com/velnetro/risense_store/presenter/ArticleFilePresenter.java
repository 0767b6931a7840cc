/*
 * Loads one article's details and uploads a product list picture, reporting each result to an
 * ArticleCallback view. Both methods get a service from WebServiceManage, start the request and
 * forward the callback's success flag, message and payload to the view. The class keeps no other
 * state.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.response.article.ArticleInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense_store.contract.ArticleCallback;
import com.velnetro.risense_store.repertory.webservice.service.ArticleService;
import com.velnetro.risense_store.repertory.webservice.service.SystemWebService;

import app.frame.core.executor.ActivityExecutor;

import java.io.File;

/**
 * 文章和文件操作presenter
 */
@Deprecated
public class ArticleFilePresenter implements ActivityExecutor {


    private ArticleCallback view;


    public ArticleFilePresenter(ArticleCallback view) {
        this.view = view;
    }

    public void loadArticleInfo(Long articleId) {

        WebServiceManage.getService(ArticleService.class).getArticleInfo(articleId).setCallback(new SCallBack<ArticleInfoResponse>() {
            @Override
            public void callback(boolean success, String message, ArticleInfoResponse data) {
                // The response goes to the view as is, including when success is false.
                view.onArticleInfo(success, message, data);
            }
        });

    }

    public void uploadProductListPic(File file) {

        WebServiceManage.getService(SystemWebService.class).uploadFile(AppFileType.PRODUCT_LIST_PIC, file).setCallback(new SProgressCallback<SystemWebService.FileUrlResult>() {
            @Override
            public void onProgress(float progress) {
                // Progress is multiplied by 100 and cut to a whole number for a status text sent
                // through onArticleError. For example, 0.456 gives (int)45.6 = 45, so the view
                // reads "正在上传:45%".
                view.onArticleError("正在上传:" + (int) (progress * 100) + "%");
            }

            @Override
            public void callback(boolean success, String message, SystemWebService.FileUrlResult data) {
                // A null payload gives a null URL instead of a NullPointerException; otherwise the
                // view receives only the download URL.
                view.onArticleResult(success, message, data == null ? null : data.getDownloadUrl());
            }
        });

    }


}
