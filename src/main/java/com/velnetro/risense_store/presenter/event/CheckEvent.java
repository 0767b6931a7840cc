package com.velnetro.risense_store.presenter.event;

/**
 * Carries no data; the class type is the only signal.
 */
public class CheckEvent {

    public CheckEvent() {
    }
}
