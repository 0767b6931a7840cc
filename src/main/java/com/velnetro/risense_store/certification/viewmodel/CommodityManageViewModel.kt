/*
 * Backs product management with two operations on the same store API: a paged, optionally
 * name-filtered product list, and switching a product's on-sale flag. Both methods launch on
 * viewModelScope, make the network call on Dispatchers.IO and update the shared loadState from
 * BaseViewModel when it returns. The list path posts a product response on every outcome, empty on
 * failure. The edit path posts to editResultLiveData only on success, so on failure its observers
 * learn of it only through loadState.
 */
package com.velnetro.risense_store.certification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.store.request.yyunion.YyEditOnSaleV3Req
import com.cytaza.server.packet.store.request.yyunion.YyGetProductListV3Req
import com.cytaza.server.packet.store.response.yyunion.YyGetProductListV3Res
import com.elvavik.core.http.HttpClientManager
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.StoreYyApi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommodityManageViewModel : BaseViewModel() {

    // 商品列表
    val productListLiveData by lazy {
        MutableLiveData<YyGetProductListV3Res>()
    }

    // 上下架操作结果
    val editResultLiveData by lazy {
        // Holds the whole common Response of the last successful on-sale edit; it is not set when
        // the edit fails.
        MutableLiveData<com.cytaza.server.packet.store.response.common.Response>()
    }

    private val commodityService: StoreYyApi by lazy {
        HttpClientManager.getService(StoreYyApi::class.java)
    }

    /**
     *  获取商品列表
     */
    fun getProductList(
        name: String?,
        pageNum: Int,
        pageSize: Int,
        isShowLoadingDialog: Boolean
    ) {
        //处理异常
        val handler = CoroutineExceptionHandler { _, _ ->
            //请求失败,处理异常
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
            // This is the same empty fallback as the else branch below, so thrown errors and
            // server errors look alike to list observers.
            productListLiveData.value = YyGetProductListV3Res(null, null)
        }

        // Loading is optional here, unlike editOnSale, which always shows it.
        viewModelScope.launch(handler) {
            if (isShowLoadingDialog) {
                loadState.value = LoadState.Loading()
            }

            val res = withContext(Dispatchers.IO) {
                commodityService.getProductList(
                    YyGetProductListV3Req(
                        name,
                        pageNum,
                        pageSize
                    )
                )
            }
            // Success needs both code 0 and a non-null resList. A zero code with a null list is
            // reported as Failed.
            if (res.code == 0 && res.resList != null) {
                loadState.value = LoadState.Success()
                productListLiveData.value = res
            } else {
                loadState.value = LoadState.Failed(res.msg ?: "服务器无法连接,请检查网络...")
                productListLiveData.value = YyGetProductListV3Res(null, null)
            }
        }
    }


    /**
     * 编辑是否上下架
     */
    fun editOnSale(
        flag: Int,
        productId: Long
    ) {
        // 处理异常
        val handler = CoroutineExceptionHandler { _, _ ->
            // 请求失败,处理异常
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
        // Unlike the list path, the exception handler here only sets Failed and posts nothing to
        // editResultLiveData.
        viewModelScope.launch(handler) {
            // 显示加载弹框
            loadState.value = LoadState.Loading()
            // flag and productId are forwarded unchanged in the request; no range check is made
            // here.
            val request = YyEditOnSaleV3Req(flag, productId)
            val response = withContext(Dispatchers.IO) {
                commodityService.editOnSale(request)
            }

            // Only the code is checked here. On success the response body is posted whole, and a
            // success message goes with the Success state.
            if (response.code == 0) {
                loadState.value = LoadState.Success("操作成功")
                editResultLiveData.value = response
            } else {
                loadState.value = LoadState.Failed(response.msg ?: "服务器无法连接,请检查网络...")
            }
        }
    }
}
