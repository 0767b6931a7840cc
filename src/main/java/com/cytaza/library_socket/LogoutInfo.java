package com.cytaza.library_socket;

/** Why the server ended the session (command 505). */
public class LogoutInfo {
    private final String reason;

    public LogoutInfo(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
