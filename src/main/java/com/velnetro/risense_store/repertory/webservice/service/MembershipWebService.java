/*
 * Wraps the store's membership endpoints: the paged member list, a member's recharge records, app
 * user info, balance edits and their history, remarks and detail, and physical card listing,
 * search, binding and enabling. Each method fills a packet keyed mostly by the member uid and
 * hands the path, the packet, a null third argument and the response class to the inherited
 * helper. Only the member list goes through requestUnSingle. VipInfoRequest carries the uid alone,
 * or the uid plus a card id for the card calls. GetRechargePageRequest serves both recharge paging
 * and balance-edit paging.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import android.text.TextUtils;

import com.cytaza.server.packet.store.request.membership.BindEntityCardRequest;
import com.cytaza.server.packet.store.request.membership.GetAppUserInfoRequest;
import com.cytaza.server.packet.store.request.membership.GetRechargePageRequest;
import com.cytaza.server.packet.store.request.membership.ModifyBalanceRequest;
import com.cytaza.server.packet.store.request.membership.PageMemberRequest;
import com.cytaza.server.packet.store.request.membership.SearchEntityCardRequest;
import com.cytaza.server.packet.store.request.membership.VipInfoRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;
import com.cytaza.server.packet.store.response.membership.GetAppUserInfoResponse;
import com.cytaza.server.packet.store.response.membership.GetRechargePageResponse;
import com.cytaza.server.packet.store.response.membership.MembershipListResponse;
import com.cytaza.server.packet.store.response.membership.ModifyBalanceRecordResponse;
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse;
import com.cytaza.server.packet.store.response.membership.VipDetailResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class MembershipWebService extends BaseWebService {
    /**
     * screenType is set as given, null included; only the keyword is filtered.
     */
    public WebTask<MembershipListResponse> getMemberListPage(int page, int size, String keyWord, String screenType) {
        PageMemberRequest pageMemberRequest = new PageMemberRequest();
        pageMemberRequest.setPage(page);
        pageMemberRequest.setSize(size);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the search unset;
        // "ab" is sent.
        if (!TextUtils.isEmpty(keyWord)) {
            pageMemberRequest.setSearchKeyWord(keyWord);
        }
        pageMemberRequest.setScreenType(screenType);
        return requestUnSingle("api/store_app/membership/getListPage", pageMemberRequest, null, MembershipListResponse.class);
    }

    /**
     * Pages one member's recharge records through the unversioned path, unlike the v3 balance-edit
     * history.
     */
    public WebTask<GetRechargePageResponse> getRechargePage(Long uid, int page, int size) {
        GetRechargePageRequest rechargePageRequest = new GetRechargePageRequest();
        rechargePageRequest.setUid(uid);
        rechargePageRequest.setPage(page);
        rechargePageRequest.setSize(size);
        return request("api/store_app/membership/getRechargePage", rechargePageRequest, null, GetRechargePageResponse.class);
    }

    public WebTask<GetAppUserInfoResponse> getAppUserInfo(Long uid) {
        GetAppUserInfoRequest appUserInfoRequest = new GetAppUserInfoRequest();
        appUserInfoRequest.setUid(uid);
        return request("api/store_app/membership/getAppUserInfo", appUserInfoRequest, null, GetAppUserInfoResponse.class);
    }

    /**
     * Sends both the change amount and the resulting amount, plus the add flag, each as given with
     * no check between them.
     */
    public WebTask<ModifyBalanceResponse> editBalance(Long uid, Long modifyAmount, Long afterAmount, Integer add) {
        ModifyBalanceRequest modifyBalanceRequest = new ModifyBalanceRequest();
        modifyBalanceRequest.setUid(uid);
        modifyBalanceRequest.setModifyAmount(modifyAmount);
        modifyBalanceRequest.setAfterAmount(afterAmount);
        modifyBalanceRequest.setAdd(add);
        return request("api/store_app/v3/membership/editBalance", modifyBalanceRequest, null, ModifyBalanceResponse.class);
    }

    public WebTask<Response> updateRemark(Long uid, String remark) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        // A null remark is replaced by "", so the packet never carries a null remark.
        vipInfoRequest.setRemarks(remark == null ? "" : remark);
        return request("api/store_app/v3/membership/updateRemark", vipInfoRequest, null, Response.class);
    }

    public WebTask<VipDetailResponse> getDetail(Long uid) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        return request("api/store_app/v3/membership/getDetail", vipInfoRequest, null, VipDetailResponse.class);
    }

    /**
     * The card list is keyed by member uid and shares its response type with searchCards.
     */
    public WebTask<EntityCardListResponse> getCardList(Long uid) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        return request("api/store_app/v3/physicalcard/getList", vipInfoRequest, null, EntityCardListResponse.class);
    }

    /**
     * Searches by the typed card number string, with no trimming or empty check.
     */
    public WebTask<EntityCardListResponse> searchCards(String input) {
        SearchEntityCardRequest searchEntityCardRequest = new SearchEntityCardRequest();
        searchEntityCardRequest.setInputCardNumber(input);
        return request("api/store_app/v3/physicalcard/getSearchList", searchEntityCardRequest, null, EntityCardListResponse.class);
    }

    /**
     * disableCard and enableCard return a plain Response, while unbindCard and bindCard return
     * EntityCardResponse.
     */
    public WebTask<Response> disableCard(Long uid, Long cardId) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        vipInfoRequest.setCardId(cardId);
        return request("api/store_app/v3/physicalcard/disable", vipInfoRequest, null, Response.class);
    }

    public WebTask<Response> enableCard(Long uid, Long cardId) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        vipInfoRequest.setCardId(cardId);
        return request("api/store_app/v3/physicalcard/enable", vipInfoRequest, null, Response.class);
    }

    public WebTask<EntityCardResponse> unbindCard(Long uid, Long cardId) {
        VipInfoRequest vipInfoRequest = new VipInfoRequest();
        vipInfoRequest.setUid(uid);
        vipInfoRequest.setCardId(cardId);
        return request("api/store_app/v3/physicalcard/unbind", vipInfoRequest, null, EntityCardResponse.class);
    }

    /**
     * Takes cardId before uid, the reverse of the other card methods, and uses primitive longs, so
     * neither value can be null.
     */
    public WebTask<EntityCardResponse> bindCard(long cardId, long uid) {
        BindEntityCardRequest bindRequest = new BindEntityCardRequest();
        bindRequest.setCardId(cardId);
        bindRequest.setUid(uid);
        return request("api/store_app/v3/physicalcard/bind", bindRequest, null, EntityCardResponse.class);
    }

    /**
     * Uses the same packet as getRechargePage but a v3 path, and gets back balance-edit records.
     */
    public WebTask<ModifyBalanceRecordResponse> getBalanceEditList(Long uid, int page, int size) {
        GetRechargePageRequest rechargePageRequest = new GetRechargePageRequest();
        rechargePageRequest.setUid(uid);
        rechargePageRequest.setPage(page);
        rechargePageRequest.setSize(size);
        return request("api/store_app/v3/membership/getBalanceEditList", rechargePageRequest, null, ModifyBalanceRecordResponse.class);
    }
}
