package com.cytaza.library_socket;

/** Events of a SocketClient. They arrive on the client's network thread. */
public interface SocketCallback {
    /** The receiver got (status 3) or read (status 4) the message sent under this server id. */
    void onMessageAck(SocketClient sender, String msgServerId, int status);

    /** A chat message (BasicMessage JSON) pushed by the server. */
    void onMessageReceived(SocketClient sender, String msgServerId, String basicMessageJson);

    void onStatusChanged(SocketClient sender, SocketStatus newStatus);

    /**
     * Send result for a message this client sent: msgType 0 = taken by the server, which gave it
     * msgServerID and msgTime; 1 = refused. localId is the id the message was sent under.
     */
    void onBellReceived(SocketClient sender, int msgType, String localId, String msgServerID, long msgTime);

    /** The server ended the session; the connection is closed after this. */
    void onLogout(SocketClient sender, LogoutInfo logoutMessage);

    void onUserNotice(SocketClient sender, String uid);
}
