/*
 * Holds the details of one back order: amount, back order id, contact name and phone, BackStatus,
 * image, modify time, note and Express data. The fields are private and the class declares no
 * accessors, so each one is null after construction.
 */
package com.cytaza.server.packet.store.response.productback;

import com.cytaza.server.packet.store.constant.BackStatus;
import com.cytaza.server.packet.store.dto.Express;
import com.cytaza.server.packet.store.response.common.Response;

public final class GetBackOrderInfoResponse extends Response {
    private Long amount;
    private Long productBackOrderId;
    private String contactName;
    private String contactPhone;
    private BackStatus backStatus;
    private String img;
    private String modifyTime;
    private String note;
    private Express express;

    public GetBackOrderInfoResponse() {
        super(null, null, 3, null);
    }
}
