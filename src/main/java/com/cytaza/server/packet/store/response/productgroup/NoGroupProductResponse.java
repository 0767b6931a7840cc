/*
 * Returns one page of ProductSimple entries with a total count, on the shared Response base.
 * Unlike the product responses, neither field is guarded: resList and total start null and the
 * setters accept null.
 */
package com.cytaza.server.packet.store.response.productgroup;

import com.cytaza.server.packet.store.dto.ProductSimple;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public final class NoGroupProductResponse extends Response {
    private List<ProductSimple> resList;
    private Long total;

    public NoGroupProductResponse() {
        super(null, null, 3, null);
    }

    public List<ProductSimple> getResList() {
        return resList;
    }

    public void setResList(List<ProductSimple> resList) {
        this.resList = resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
