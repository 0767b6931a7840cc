/*
 * Sends entity-card requests for a user to the membership service and relays each outcome to one
 * view callback. Each public method issues one request (disable, enable, list or unbind), and the
 * card-level ones pass cardCode back to the view with the reply. No state is kept between calls.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.EntityCardActionCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

/**
 * 实体卡管理
 */
public class EntityCardPresenter2 implements ActivityExecutor {

    private EntityCardActionCallback view;

    public EntityCardPresenter2(EntityCardActionCallback v) {
        this.view = v;
    }

    /**
     * Sends disableCard for userId and cardCode; the view hears back through onEntityCardSaved,
     * with cardCode added to the flag, tips and response.
     */
    public void fetchCardByUser(Long userId,Long cardCode){

        WebServiceManage.getService(MembershipWebService.class).disableCard(userId,cardCode).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onEntityCardSaved(success,tips,result,cardCode);
            }
        });
    }

    /**
     * Sends enableCard and reports through onEntityCardDeleted, passing cardCode along with the
     * response.
     */
    public void fetchCardByCode(Long userId,Long cardCode){
        WebServiceManage.getService(MembershipWebService.class).enableCard(userId,cardCode).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String tips, Response result) {
                view.onEntityCardDeleted(success,tips,result,cardCode);
            }
        });
    }

    /**
     * 获取实体卡列表
     */
    public void fetchCardList(Long userId){
        // The whole EntityCardListResponse is forwarded unchanged, for success or failure alike.
        WebServiceManage.getService(MembershipWebService.class).getCardList(userId).setCallback(new SCallBack<EntityCardListResponse>() {
            @Override
            public void callback(boolean success, String tips, EntityCardListResponse result) {
                view.onEntityCardsLoaded(success,tips,result);
            }
        });
    }

    /**
     * 实体卡详情
     */
    public void fetchCardDetail(Long userId,Long cardCode){
        // Calls unbindCard and hands the EntityCardResponse, together with cardCode, to
        // onEntityCardUpdated.
        WebServiceManage.getService(MembershipWebService.class).unbindCard(userId,cardCode).setCallback(new SCallBack<EntityCardResponse>() {
            @Override
            public void callback(boolean success, String tips, EntityCardResponse result) {
                view.onEntityCardUpdated(success,tips,result,cardCode);
            }
        });
    }

}
