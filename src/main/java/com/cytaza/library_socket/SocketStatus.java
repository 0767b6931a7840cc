package com.cytaza.library_socket;

/** Connection state of a SocketClient; each change goes to SocketCallback.onStatusChanged. */
public enum SocketStatus {
    /** not connected, or the connection dropped */
    NOT_CONNECT,
    /** connected, not logged in yet */
    CONNECTED,
    /** the server took the login token */
    LOGINED,
    /** the server refused the login token */
    NOT_LOGIN
}
