/*
 * Paged request that adds a nullable user id to the page and size inherited from PageRequest.
 */
package com.cytaza.server.packet.store.request.membership;

import com.cytaza.server.packet.store.request.common.PageRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetMsgRecByUidRequest extends PageRequest {
    private Long uid;

    public GetMsgRecByUidRequest() {
        // Mask 1 leaves uid null. The chained constructor calls super() implicitly, which sets
        // page 1 and size 10.
        this(null, 1, null);
    }

    public GetMsgRecByUidRequest(Long uid) {
        this.uid = uid;
    }

    // Default-arguments constructor: uid defaults to null
    public GetMsgRecByUidRequest(Long uid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : uid);
    }

    public final Long getUid() {
        return uid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }
}
