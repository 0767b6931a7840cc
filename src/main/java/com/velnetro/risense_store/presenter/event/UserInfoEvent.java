package com.velnetro.risense_store.presenter.event;

/**
 * Empty event class; its type alone is the signal.
 */
public class UserInfoEvent {
}
