/*
 * Sends a virtual card's id and password to the store app card endpoints, either to use the card
 * or to fetch its details. Both methods fill a VirtualCardRequest in the same way and differ only
 * in path and response type. Four further endpoint paths are kept as instance fields, covering the
 * card list and the friend gift actions.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.request.card.VirtualCardRequest;
import com.cytaza.server.packet.store.response.card.UserVirtualCardResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class VirtualCardService extends BaseWebService {

    /**
     * This path sits under user_app, while the other three path fields and both methods use
     * store_app.
     */
    private String virtualCardListPath = "api/user_app/card/getVirtualCardList";

    private String giftToFriendPath = "api/store_app/friend/giftToFriend";

    private String receiveGiftPath = "api/store_app/friend/receiveGift";

    private String refuseGiftPath = "api/store_app/friend/refuseGift";

    /**
     * The id and password are copied unchecked, and the reply is a bare Response with no card
     * data.
     */
    public WebTask<Response> useVirtualCard(Long cardId, String cardPwd) {
        VirtualCardRequest virtualCardRequest = new VirtualCardRequest();
        virtualCardRequest.setCardId(cardId);
        virtualCardRequest.setCardPwd(cardPwd);
        return this.request("api/store_app/card/useVirtualCard", virtualCardRequest, null, Response.class);
    }


    /**
     * 虚拟卡详情
     */
    public WebTask<UserVirtualCardResponse> getVirtualCardInfo(final Long cardId, final String cardPwd) {
        // Built exactly as in useVirtualCard, so the same id and password pair serves both calls.
        VirtualCardRequest virtualCardRequest = new VirtualCardRequest();
        virtualCardRequest.setCardId(cardId);
        virtualCardRequest.setCardPwd(cardPwd);
        return this.request("api/store_app/card/virtualCardInfo", virtualCardRequest, null, UserVirtualCardResponse.class);
    }
}
