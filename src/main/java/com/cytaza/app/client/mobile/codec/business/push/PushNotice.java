/*
 * Request with code 401 that carries UTF-8 text; its type parameters pair it with PushAck.
 * setMessage returns this, so calls can be chained.
 */
package com.cytaza.app.client.mobile.codec.business.push;

import com.cytaza.app.client.mobile.command.CommandRequest;

import java.nio.charset.Charset;

/**
 * A push from the server, code 401. Body: the message as UTF-8 text. The client answers PushAck.
 */
public class PushNotice extends CommandRequest<PushNotice, PushAck> {
    private String message;

    public PushNotice() {
        setCode((short) 401);
    }

    public String getMessage() {
        return message;
    }

    public PushNotice setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public byte[] encodeBody() {
        // A null message encodes as an empty body, which decodes back to "" rather than to null.
        return message == null ? new byte[0] : message.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // Any bytes decode, so this always reports success; an empty body gives an empty message.
        message = new String(body, Charset.forName("UTF-8"));
        return true;
    }
}
