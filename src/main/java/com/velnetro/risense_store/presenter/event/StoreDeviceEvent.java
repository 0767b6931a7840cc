package com.velnetro.risense_store.presenter.event;

/**
 * Push socket state: 0 connection lost, 1 connecting, 2 online.
 */
public class StoreDeviceEvent {

    private final int status;

    public StoreDeviceEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
