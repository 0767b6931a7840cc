/*
 * Response payload with a list of branch records and a nullable total count. The list is kept
 * non-null: the two-argument constructor and the setter reject null through Kotlin Intrinsics
 * checks, and the default-argument path substitutes an empty list.
 */
package com.cytaza.server.packet.store.response.branches;

import com.cytaza.server.packet.store.dto.BranchesInfoDto;
import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GetBranchesListResponse extends Response {
    /**
     * 列表
     *
     * 门店列表
     */
    private List<BranchesInfoDto> resList;
    /**
     * 总数
     */
    private Long total;

    public GetBranchesListResponse() {
        // Mask 3 selects an empty ArrayList and a null total, so the non-null check in the
        // two-argument constructor passes.
        this(null, null, 3, null);
    }

    public GetBranchesListResponse(List<BranchesInfoDto> resList, Long total) {
        // Throws NullPointerException naming resList when given null.
        Intrinsics.checkNotNullParameter(resList, "resList");
        this.resList = resList;
        this.total = total;
    }

    // Default-argument constructor: set bits in mask select an empty list / null total
    public GetBranchesListResponse(List resList, Long total, int mask, DefaultConstructorMarker marker) {
        // Bit 1 substitutes a new zero-capacity ArrayList rather than null, which keeps the
        // non-null rule for the list.
        this((mask & 1) != 0 ? new ArrayList(0) : resList, (mask & 2) != 0 ? null : total);
    }

    public final List<BranchesInfoDto> getResList() {
        return this.resList;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final void setResList(List<BranchesInfoDto> resList) {
        // Rejects null with the generic setter parameter label in the exception message.
        Intrinsics.checkNotNullParameter(resList, "<set-?>");
        this.resList = resList;
    }

    public final void setTotal(Long total) {
        this.total = total;
    }
}
