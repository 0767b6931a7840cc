/*
 * Wraps the store app's product endpoints, plus two fuel endpoints. Each method either sends no
 * body (null) or builds one request packet from its arguments, then passes it, with a relative
 * path, a null third argument and the response class, to the inherited request or requestUnSingle
 * call. Single-product calls (delete, getEdit, overWrite) share a ProductRequest that carries only
 * the id, and editProduct sends a whole ProductEdit. The paged review and search calls go through
 * requestUnSingle, and every other call uses request.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.AppProductOrder;
import com.cytaza.server.packet.store.constant.AppProductState;
import com.cytaza.server.packet.store.dto.ProductEdit;
import com.cytaza.server.packet.store.request.product.ProductEditRequest;
import com.cytaza.server.packet.store.request.product.ProductRequest;
import com.cytaza.server.packet.store.request.product.ProductReviewPageRequest;
import com.cytaza.server.packet.store.request.product.ProductSearchRequest;
import com.cytaza.server.packet.store.request.product.ProductShelfRequest;
import com.cytaza.server.packet.store.request.product.ProductTypeRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.fuel.FuelPricesResponse;
import com.cytaza.server.packet.store.response.fuel.GetFuelRecommendProductResponse;
import com.cytaza.server.packet.store.response.product.GetRecommendProductResponse;
import com.cytaza.server.packet.store.response.product.GetReviewNumResponse;
import com.cytaza.server.packet.store.response.product.ProductCountResponse;
import com.cytaza.server.packet.store.response.product.ProductEditResponse;
import com.cytaza.server.packet.store.response.product.ProductReviewPageResponse;
import com.cytaza.server.packet.store.response.product.ProductSearchResponse;
import com.cytaza.server.packet.store.response.product.ProductTypeResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class ProductWebService extends BaseWebService {


    /**
     * Sends no request body, as getFuelPrices, getFuelRecommendProduct, getRecommendProduct and
     * getReviewNum also do.
     */
    public WebTask<ProductCountResponse> getProductCount() {
        return this.request("api/store_app/product/count", null, null, ProductCountResponse.class);
    }

    /**
     * 删除商品
     *
     * @param productId 商品id
     * @return Response
     */
    public WebTask<Response> deleteProduct(Long productId) {
        ProductRequest productRequest = new ProductRequest();
        productRequest.setId(productId);
        // Written without the "this." prefix, but this resolves to the same inherited request
        // method the other calls use.
        return request("api/store_app/product/del", productRequest, null, Response.class);
    }


    /**
     * Wraps the whole ProductEdit in one request; this method neither inspects nor validates the
     * DTO.
     */
    public WebTask<Response> editProduct(ProductEdit productEdit) {
        ProductEditRequest productEditRequest = new ProductEditRequest();
        productEditRequest.setProduct(productEdit);
        return this.request("api/store_app/product/edit", productEditRequest, null, Response.class);
    }

    /**
     * 获取商品编辑信息
     *
     * @param id productId
     * @return response
     */
    public WebTask<ProductEditResponse> getProductEdit(Long id) {
        ProductRequest productRequest = new ProductRequest();
        productRequest.setId(id);
        return this.request("api/store_app/product/getEdit", productRequest, null, ProductEditResponse.class);
    }

    /**
     * Takes no arguments and sends no body; getFuelRecommendProduct below follows the same
     * pattern.
     */
    public WebTask<FuelPricesResponse> getFuelPrices() {
        return this.request("api/store_app/fuel/getFuelPrice", null, null, FuelPricesResponse.class);
    }

    public WebTask<GetFuelRecommendProductResponse> getFuelRecommendProduct() {
        return this.request("api/store_app/fuel/getRecommendProduct", null, null, GetFuelRecommendProductResponse.class);
    }

    /**
     * score is a plain int filter sent with page and size. The call goes through requestUnSingle,
     * like searchProducts.
     */
    public WebTask<ProductReviewPageResponse> getProductReviewPage(int page, int size, int score) {
        ProductReviewPageRequest request = new ProductReviewPageRequest();
        request.setPage(page);
        request.setSize(size);
        request.setScore(score);
        return this.requestUnSingle("api/store_app/product/getProductReviewPage", request, null, ProductReviewPageResponse.class);
    }

    public WebTask<GetRecommendProductResponse> getRecommendProduct() {
        return this.request("api/store_app/product/getRecommendProduct", null, null, GetRecommendProductResponse.class);
    }

    public WebTask<GetReviewNumResponse> getReviewNum() {
        return this.request("api/store_app/product/getReviewNum", null, null, GetReviewNumResponse.class);
    }


    /**
     * Sends only the product id, built the same way as in deleteProduct and getProductEdit, to the
     * overWrite path.
     */
    public WebTask<Response> overwriteProduct(Long productId) {
        ProductRequest productRequest = new ProductRequest();
        productRequest.setId(productId);
        return this.request("api/store_app/product/overWrite", productRequest, null, Response.class);
    }

    /**
     * keyWords goes to setKeyWord and typeId to setType. This method checks none of the filters,
     * so null enums or a null typeId are passed to the setters as they are.
     */
    public WebTask<ProductSearchResponse> searchProducts(int page, int size, String keyWords, AppProductState appProductState, AppProductOrder appProductOrder, Long typeId) {
        ProductSearchRequest productSearchRequest = new ProductSearchRequest();
        productSearchRequest.setPage(page);
        productSearchRequest.setSize(size);
        productSearchRequest.setKeyWord(keyWords);
        productSearchRequest.setState(appProductState);
        productSearchRequest.setOrder(appProductOrder);
        productSearchRequest.setType(typeId);
        return this.requestUnSingle("api/store_app/product", productSearchRequest, null, ProductSearchResponse.class);
    }

    /**
     * shelf is a boxed Integer flag set alongside the id without a range check.
     */
    public WebTask<Response> setProductShelf(Long productId, Integer shelf) {
        ProductShelfRequest request = new ProductShelfRequest();
        request.setId(productId);
        request.setShelf(shelf);
        return this.request("api/store_app/product/shelf", request, null, Response.class);
    }

    /**
     * typeVer is sent as given; this class keeps no version of its own to compare against.
     */
    public WebTask<ProductTypeResponse> getProductType(String typeVer) {
        ProductTypeRequest productTypeRequest = new ProductTypeRequest();
        productTypeRequest.setTypeVer(typeVer);
        return this.request("api/store_app/product/type", productTypeRequest, null, ProductTypeResponse.class);
    }
}
