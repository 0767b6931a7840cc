/*
 * Manages store staff for the view. It shows the staff list cached in AppContext, changes a staff
 * member's lock status, and deletes a staff member. Each call that goes to the server sends the
 * affected Role back to the view with the result.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.RecordCallback;
import com.velnetro.risense_store.contract.StaffCallback2;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.adapter2.RoleAdapter.Role;
import com.velnetro.risense_store.repertory.webservice.service.StoreUserWebService;

public class StaffPresenter implements RecordCallback {
	private StaffCallback2 view;

	public StaffPresenter(StaffCallback2 callback) {
		this.view = callback;
	}

	@Override
	public void onRecordsCleared() {
		// No request is made here; the view gets whatever list AppContext holds right now.
		view.onStaffList(AppContext.self().getStaffList());
	}

	@Override
	public void onRecordAdded(final Role role) {
		// The role's current status is sent as is, so the caller must set the wanted status on the
		// Role before calling.
		WebServiceManage.getService(StoreUserWebService.class).lockStaff(role.getId(), role.getStatus()).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				view.onStaffUpdated(success, message, role);
			}
		});
	}

	@Override
	public void onRecordRemoved(final Role role) {
		WebServiceManage.getService(StoreUserWebService.class).deleteStaff(role.getId()).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				// A delete reports through onStaffAdded, and the deleted role is passed back with
				// the result.
				view.onStaffAdded(success, message, role);
			}
		});
	}
}
