package com.velnetro.risense_store.presenter.event;

/**
 * Tells the service-card list what happened ("fabuok": a card was published).
 */
public class ServiceManagerEvent {
    private final String message;

    public ServiceManagerEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
