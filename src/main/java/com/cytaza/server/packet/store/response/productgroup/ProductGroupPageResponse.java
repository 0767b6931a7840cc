/*
 * Carries a page of ProductGroupInfoDto entries and a total count over the shared Response fields.
 * Both fields begin as null and the plain setters let callers store null again, so readers must
 * null-check getResList and getTotal.
 */
package com.cytaza.server.packet.store.response.productgroup;

import com.cytaza.server.packet.store.dto.ProductGroupInfoDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public final class ProductGroupPageResponse extends Response {
    private List<ProductGroupInfoDto> resList;
    private Long total;

    public ProductGroupPageResponse() {
        super(null, null, 3, null);
    }

    public List<ProductGroupInfoDto> getResList() {
        return resList;
    }

    public void setResList(List<ProductGroupInfoDto> resList) {
        this.resList = resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }


}
