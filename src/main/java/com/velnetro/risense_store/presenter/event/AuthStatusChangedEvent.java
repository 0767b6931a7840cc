package com.velnetro.risense_store.presenter.event;

/**
 * Empty event class; subscribers react to its type alone.
 */
public class AuthStatusChangedEvent {
}
