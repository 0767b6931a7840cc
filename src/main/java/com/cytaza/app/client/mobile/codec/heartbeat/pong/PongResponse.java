package com.cytaza.app.client.mobile.codec.heartbeat.pong;

import com.cytaza.app.client.mobile.codec.Command;

/**
 * Answer to PingRequest (201), empty body.
 */
public class PongResponse extends Command {
    public PongResponse() {
        setCode((short) 201);
    }
}
