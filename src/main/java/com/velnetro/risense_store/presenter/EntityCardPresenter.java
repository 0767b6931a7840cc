/*
 * Binds a card to a member, and searches cards by a card-id string, through the membership
 * service. Both callbacks treat a missing response body as failure by reporting success && data !=
 * null. Each also passes back a value from the caller: the dto for a bind, or the search string
 * for a search. This lets the view pair each reply with its request.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.cytaza.server.packet.store.response.membership.EntityCardListResponse;
import com.cytaza.server.packet.store.response.membership.EntityCardResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.EntityCardCallback;
import com.velnetro.risense_store.repertory.webservice.service.MembershipWebService;

import app.frame.core.executor.ActivityExecutor;

public class EntityCardPresenter implements ActivityExecutor {
	private EntityCardCallback view;

	public EntityCardPresenter(EntityCardCallback callback) {
		this.view = callback;
	}

	/**
	 * The dto is never sent to the server; it only travels to onEntityCard next to the response.
	 */
	public void fetchEntityCard(long cardId, long memberId, EntityCardDto dto) {
		WebServiceManage.getService(MembershipWebService.class).bindCard(cardId, memberId).setCallback(new SCallBack<EntityCardResponse>() {
			@Override
			public void callback(boolean success, String message, EntityCardResponse data) {
				// Example: if the service reports success but returns no body, the view receives
				// false together with the service's message.
				view.onEntityCard(success && data != null, message, data, dto);
			}
		});
	}

	public void fetchEntityCardList(String cardId) {
		WebServiceManage.getService(MembershipWebService.class).searchCards(cardId).setCallback(new SCallBack<EntityCardListResponse>() {
			@Override
			public void callback(boolean success, String message, EntityCardListResponse data) {
				// cardId is passed back as given, so a view that issues several searches can tell
				// which string a result belongs to.
				view.onEntityCardList(success && data != null, message, data, cardId);
			}
		});
	}
}
