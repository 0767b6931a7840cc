package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.contract.IotInfoCallback;
import com.velnetro.risense_store.contract.LongIdListener;
import com.velnetro.risense_store.repertory.webservice.service.IotService;

/**
 * Loads one IoT device by id and sends it the tunnel-entry and emergency-stop commands.
 */
public class IotPresenter implements LongIdListener {
	private IotInfoCallback view;

	public IotPresenter(IotInfoCallback callback) {
		this.view = callback;
	}

	@Override
	public void loadIotInfo(Long iotId) {
		// This call takes a boxed id, so unlike the two commands it can receive null.
		WebServiceManage.getService(IotService.class).getIotInfo(iotId).setCallback(new SCallBack<IotInfoResponse>() {
			@Override
			public void callback(boolean success, String message, IotInfoResponse data) {
				view.onIotInfo(success, message, data);
			}
		});
	}

	/**
	 * Tunnel entry and emergency stop share onIotAck, so the view cannot tell from the callback which
	 * of them finished.
	 */
	@Override
	public void enterTunnel(long id) {
		WebServiceManage.getService(IotService.class).tunnelEnter(id).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				view.onIotAck(success, message, data);
			}
		});
	}

	@Override
	public void emergencyStop(long id) {
		WebServiceManage.getService(IotService.class).emergencyStop(id).setCallback(new SCallBack<Response>() {
			@Override
			public void callback(boolean success, String message, Response data) {
				view.onIotAck(success, message, data);
			}
		});
	}
}
