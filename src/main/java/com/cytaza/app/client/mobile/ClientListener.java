/*
 * Callbacks through which the client reports connection-state changes and push messages.
 */
package com.cytaza.app.client.mobile;

public interface ClientListener {
    void stateChange(ConnectState newState);

    void onPushNotice(String message);
}
