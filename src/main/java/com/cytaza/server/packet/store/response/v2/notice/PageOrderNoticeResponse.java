/*
 * Returns one page of NoticeListDTO entries with a total, on top of Response. Neither field has a
 * default, and total is set apart from resList, so a caller should not take it as the list's
 * length.
 */
package com.cytaza.server.packet.store.response.v2.notice;

import com.cytaza.server.packet.store.dto.v2.NoticeListDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class PageOrderNoticeResponse extends Response {
    private List<NoticeListDTO> resList;
    private Long total;

    public List<NoticeListDTO> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<NoticeListDTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
