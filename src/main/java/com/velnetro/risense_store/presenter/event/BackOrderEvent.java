package com.velnetro.risense_store.presenter.event;

/**
 * Empty event class; its type is the whole message.
 */
public class BackOrderEvent {
}
