/*
 * Response with code 402 whose body is a single result byte; setResult returns this, so calls can
 * be chained.
 */
package com.cytaza.app.client.mobile.codec.business.push;

import com.cytaza.app.client.mobile.command.CommandResponse;

/**
 * Receipt of a PushNotice, code 402. Body: one result byte, 0 means received.
 */
public class PushAck extends CommandResponse<PushAck> {
    private byte result;

    public PushAck() {
        setCode((short) 402);
    }

    public byte getResult() {
        return result;
    }

    public PushAck setResult(byte result) {
        this.result = result;
        return this;
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{result};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // An empty body fails to decode and leaves result as it was; any bytes after the first are
        // ignored.
        if (body.length > 0) {
            result = body[0];
            return true;
        }
        return false;
    }
}
