package com.cytaza.app.client.mobile;

/**
 * Connection states of MobileClient, in the order a session goes through them.
 */
public enum ConnectState {
    NOT_CONNECT,
    CONNECTING,
    CONNECTED,
    LOGIN_SUCCESS
}
