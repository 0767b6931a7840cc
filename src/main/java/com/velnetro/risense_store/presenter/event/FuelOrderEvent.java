package com.velnetro.risense_store.presenter.event;

/**
 * Posted when the push socket delivers a notice; "EVENT_TYPE_REFRESH" reloads the fuel orders.
 */
public class FuelOrderEvent {

    private final String eventType;

    public FuelOrderEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
