/*
 * Drives the product-group screen: paging groups, renaming one, deleting a group and removing a
 * product from a group, each as one request to the product-group service. Results go to the single
 * ProductGroupCallback; the delete paths give back only the flag and message, or the group the
 * caller passed in, not the server's response.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.dto.ProductGroupProductDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.productgroup.ProductGroupPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.adapter2.ProductGroupAdapter.ProductGroup;
import com.velnetro.risense_store.contract.ProductGroupCallback;
import com.velnetro.risense_store.repertory.webservice.service.ProductGroupWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * 商品分组信息请求
 */
public class ProductGroupPresenter implements ActivityExecutor {

    private ProductGroupCallback view;

    public ProductGroupPresenter(ProductGroupCallback v) {
        this.view = v;
    }


    public void deleteProductGroup(ProductGroup group) {
        // group must be non-null since its id is read before the request; the same object is
        // handed back to onProductGroupDetail with the outcome.
        WebServiceManage.getService(ProductGroupWebService.class).deleteProductGroup(group.getGroupId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductGroupDetail(success, tips, group);
            }
        });
    }

    public void removeProductFromGroup(ProductGroupProductDto dto) {
        // The request is keyed by dto.getPgpId(); the reply reaches onProductGroupEmpty as flag
        // and message only.
        WebServiceManage.getService(ProductGroupWebService.class).deleteProductGroupProduct(dto.getPgpId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductGroupEmpty(success, tips);
            }
        });
    }

    public void fetchProductGroupPage(Integer pageNum, Integer pageSize) {

        WebServiceManage.getService(ProductGroupWebService.class).getProductGroupPage(pageNum, pageSize).setCallback(new SCallBack<ProductGroupPageResponse>() {
            @Override
            public void callback(boolean success, String tips, ProductGroupPageResponse result) {
                // The page response is passed on whole, for success or failure.
                view.onProductGroupPage(success, tips, result);
            }
        });
    }

    public void renameProductGroup(Long groupId, String groupName) {

        // Sends saveProductGroup with the id and new name; its outcome, success or not, goes to
        // onProductGroupFailed.
        WebServiceManage.getService(ProductGroupWebService.class).saveProductGroup(groupId, groupName).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onProductGroupFailed(success, tips);
            }
        });
    }
}
