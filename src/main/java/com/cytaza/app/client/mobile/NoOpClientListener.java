/*
 * Listener that ignores every callback; MobileClient uses it until another is set.
 */
package com.cytaza.app.client.mobile;

public class NoOpClientListener implements ClientListener {
    @Override
    public void stateChange(ConnectState newState) {
        // no op
    }

    @Override
    public void onPushNotice(String message) {
        // no op
    }
}
