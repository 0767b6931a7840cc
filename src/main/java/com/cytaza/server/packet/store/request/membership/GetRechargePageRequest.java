/*
 * Paged request that pairs a nullable user id with PageRequest's page and size.
 */
package com.cytaza.server.packet.store.request.membership;

import com.cytaza.server.packet.store.request.common.PageRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetRechargePageRequest extends PageRequest {
    private Long uid;

    public GetRechargePageRequest() {
        // With mask 1, uid becomes null. The implicit super() in the single-argument constructor
        // gives page 1 and size 10.
        this(null, 1, null);
    }

    public GetRechargePageRequest(Long uid) {
        this.uid = uid;
    }

    // Default-arguments constructor: uid defaults to null
    public GetRechargePageRequest(Long uid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : uid);
    }

    public final Long getUid() {
        return uid;
    }

    public final void setUid(Long uid) {
        this.uid = uid;
    }
}
