/*
 * Fetches product types with a version check against a locally cached copy. Without a keyword it
 * returns the whole cached response; with one it builds flattened "parent>>child" entries for
 * matching second-level types. The version string lives in preferences and the response in
 * JsonBeanInfo, and both are rewritten only when the reply's version differs.
 */
package com.velnetro.risense_store.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.store.dto.ProductType;
import com.cytaza.server.packet.store.response.product.ProductTypeResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.ProductTypeCallback;
import com.velnetro.risense_store.contract.StringChangeListener;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.webservice.service.ProductWebService;
import com.velnetro.risense_store.adapter2.SimpleTextAdapter.TextItem;

import app.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTypePresenter implements StringChangeListener {
    private ProductTypeCallback view;

    public ProductTypePresenter(ProductTypeCallback view) {
        this.view = view;
    }

    @Override
    public void onStringChanged(String keyword) {
        // The stored version is sent with the request and compared again below against the reply's
        // version.
        String old = PrefsUtils.getString("SPREFERENCES_STORE_PRODUCT_TYPE_VERSION_STORE");
        WebServiceManage.getService(ProductWebService.class).getProductType(old).setCallback((flag, msg, result) -> {
            if (flag) {
                // When the versions match, the reply is not saved. A null stored version never
                // equals, so in that case the reply is stored.
                if (!result.getTypeVer().equals(old)) {
                    PrefsUtils.putString("SPREFERENCES_STORE_PRODUCT_TYPE_VERSION_STORE", result.getTypeVer());
                    // Version and bean are written together so the cache matches the stored
                    // version. The keys -1, -1, 2 must match the read below.
                    JsonBeanInfo.saveBean(-1L, -1L, 2, result);
                }
                // Reads back from the cache rather than using result, so both branches serve the
                // stored copy even when the reply carried the same version.
                ProductTypeResponse savedTypes = JsonBeanInfo.getBean(-1L, -1L, 2, ProductTypeResponse.class);
                if (TextUtils.isEmpty(keyword)) {
                    view.onProductType(flag, msg, savedTypes);
                } else {
                    List<TextItem> items = new ArrayList<>();
                    /*
                    这个是 一级栏目 ，这里处理有点绕，一级栏目里面有个 最低级的二级栏目 描述用 >> 分割
                     */
                    for (ProductType type : savedTypes.getList()) {
                        if (type.getPid() == -1) {
                            /*
                            这个是 二级栏目
                             */
                            for (ProductType type2 : savedTypes.getList()) {
                                // Each top-level type scans the whole list for its children. A
                                // match on either name includes the child; for example, keyword
                                // "oil" with parent "Fuel" and child "Engine oil" yields
                                // "Fuel>>Engine oil", carrying the child's id and virtual flag.
                                // contains is case-sensitive.
                                if (type2.getPid().equals(type.getId())) {
                                    if (type.getName().contains(keyword) || type2.getName().contains(keyword)) {
                                        /*
                                        最终就是这种形式
                                         */
                                        TextItem item = new TextItem(type.getName() + ">>" + type2.getName(), type2.getId(), type2.getVirtual());
                                        items.add(item);
                                    }
                                }
                            }
                        }
                    }
                    // Success is reported even when nothing matches, as an empty list.
                    view.onProductTypeList(true, msg, items);
                }
            } else {
                // On failure the keyword picks the callback, mirroring the success branch, and the
                // payload is null.
                if (TextUtils.isEmpty(keyword)) {
                    view.onProductType(false, msg, null);
                } else {
                    view.onProductTypeList(false, msg, null);
                }
            }
        });
    }
}
