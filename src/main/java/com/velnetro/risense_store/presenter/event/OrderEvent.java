package com.velnetro.risense_store.presenter.event;

import com.cytaza.server.packet.store.constant.AppOrderStatus;

/**
 * Event carrying one order status; the status may be null.
 */
public class OrderEvent {

    private AppOrderStatus state;

    public OrderEvent(AppOrderStatus state) {
        this.state = state;
    }

    public AppOrderStatus getState() {
        return state;
    }

    public void setState(AppOrderStatus state) {
        this.state = state;
    }

}
