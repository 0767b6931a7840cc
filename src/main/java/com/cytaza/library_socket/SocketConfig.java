package com.cytaza.library_socket;

/** Where a SocketClient connects, and whether it keeps an idle connection alive with heartbeats. */
public class SocketConfig {
    private String host;
    private int port;
    private boolean keepAlive;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }
}
