/*
 * Response payload for one page of ArticlePageDTO rows plus a total count; the two values are set
 * separately, and nothing here checks that resList is no larger than total.
 */
package com.cytaza.server.packet.store.response.v2.article;

import com.cytaza.server.packet.store.dto.v2.ArticlePageDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class PageArticleResponse  extends Response {
    /**
     * Boxed Long with no default, so getTotal returns null until setTotal runs.
     */
    private Long total;

    /**
     * Starts as an empty list, so an unfilled response still returns a non-null list.
     */
    private List<ArticlePageDTO> resList = new ArrayList<>(0);

    public List<ArticlePageDTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }



    public void setResList(List<ArticlePageDTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
