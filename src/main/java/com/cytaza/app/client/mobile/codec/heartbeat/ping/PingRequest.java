package com.cytaza.app.client.mobile.codec.heartbeat.ping;

import com.cytaza.app.client.mobile.codec.Command;

/**
 * Heartbeat (101), empty body; the server answers with PongResponse.
 */
public class PingRequest extends Command {
    public PingRequest() {
        setCode((short) 101);
    }
}
