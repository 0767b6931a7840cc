/*
 * Wraps the product group endpoints: each method builds one request packet from its arguments and
 * passes it, with a relative path, a null third argument and the response class, to the inherited
 * request call. Groups are saved and deleted by group id, while the links between a group and a
 * product are saved and deleted by a pgp id. getNoGroupProductList pages through products with an
 * optional keyword, and getProductGroupPage pages through the groups themselves.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.common.PageRequest;
import com.cytaza.server.packet.store.request.productgroup.NewProductGroupProductRequest;
import com.cytaza.server.packet.store.request.productgroup.NewProductGroupRequest;
import com.cytaza.server.packet.store.request.productgroup.NoGroupProductRequest;
import com.cytaza.server.packet.store.request.productgroup.ProductGroupProductRequest;
import com.cytaza.server.packet.store.request.productgroup.ProductGroupRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.productgroup.NoGroupProductResponse;
import com.cytaza.server.packet.store.response.productgroup.ProductGroupPageResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class ProductGroupWebService extends BaseWebService {
    /**
     * The group id alone identifies the group to delete.
     */
    public WebTask<Response> deleteProductGroup(Long groupId) {
        ProductGroupRequest request = new ProductGroupRequest();
        request.setGroupId(groupId);
        return this.request("api/store_app/product_group/delGroup", request, null, Response.class);
    }

    /**
     * Removes one group–product link by its pgp id, the same id field that saveProductGroupProduct
     * sets.
     */
    public WebTask<Response> deleteProductGroupProduct(Long productGroupProductId) {
        ProductGroupProductRequest deleteProductReq = new ProductGroupProductRequest();
        deleteProductReq.setPgpId(productGroupProductId);

        return this.request("api/store_app/product_group/delPGP", deleteProductReq, null, Response.class);
    }

    /**
     * page and size are boxed Integers, and this method passes a null page or size straight to the
     * setters.
     */
    public WebTask<ProductGroupPageResponse> getProductGroupPage(Integer page, Integer size) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request("api/store_app/product_group/getPage", request, null, ProductGroupPageResponse.class);
    }

    /**
     * The keyWords parameter is stored through setKeyWord, next to page and size.
     */
    public WebTask<NoGroupProductResponse> getNoGroupProductList(Integer page, Integer size, String keyWords) {
        NoGroupProductRequest request = new NoGroupProductRequest();
        request.setPage(page);
        request.setSize(size);
        request.setKeyWord(keyWords);
        return this.request("api/store_app/product_group/getProductList", request, null, NoGroupProductResponse.class);
    }

    /**
     * The method does not branch on groupId: whatever is passed, null included, goes to saveGroup
     * together with the name.
     */
    public WebTask<Response> saveProductGroup(Long groupId, String groupName) {
        NewProductGroupRequest request = new NewProductGroupRequest();
        request.setGroupId(groupId);
        request.setGroupName(groupName);
        return this.request("api/store_app/product_group/saveGroup", request, null, Response.class);
    }

    /**
     * The address argument is written into the request's product model field, while pgpId,
     * productGroupId, productId and sortLevel are set as given.
     */
    public WebTask<Response> saveProductGroupProduct(Long pgpId, Long productGroupId, Long productId, Integer sortLevel, String address) {
        NewProductGroupProductRequest newProductReq = new NewProductGroupProductRequest();
        newProductReq.setPgpId(pgpId);
        newProductReq.setProductGroupId(productGroupId);
        newProductReq.setProductId(productId);
        newProductReq.setSortLevel(sortLevel);
        newProductReq.setProductModel(address);
        return this.request("api/store_app/product_group/savePGP", newProductReq, null, Response.class);
    }

}
