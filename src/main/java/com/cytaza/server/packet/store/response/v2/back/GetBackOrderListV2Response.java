/*
 * Response payload for one page of ProductBackListV2DTO rows plus a total count; it has the same
 * layout as the article page response, and the list and total are set independently.
 */
package com.cytaza.server.packet.store.response.v2.back;

import com.cytaza.server.packet.store.dto.v2.ProductBackListV2DTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class GetBackOrderListV2Response extends Response {
    /**
     * Boxed Long with no default, so getTotal returns null until setTotal is called.
     */
    private Long total;

    /**
     * Starts as an empty list; setResList may replace it with null.
     */
    private List<ProductBackListV2DTO> resList = new ArrayList<>(0);

    public List<ProductBackListV2DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }


    public void setResList(List<ProductBackListV2DTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
