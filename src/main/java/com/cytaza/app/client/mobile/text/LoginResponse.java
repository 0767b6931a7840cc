/*
 * Response with code 302 whose body is one status byte; setStatus returns this, so calls can be
 * chained.
 */
package com.cytaza.app.client.mobile.text;

import com.cytaza.app.client.mobile.command.CommandResponse;

/**
 * Answer to the login (PrintTextCommand), code 302. Body: one status byte, 0 means logged in.
 */
public class LoginResponse extends CommandResponse<LoginResponse> {
    private byte status;

    public LoginResponse() {
        setCode((short) 302);
    }

    public byte getStatus() {
        return status;
    }

    public LoginResponse setStatus(byte status) {
        this.status = status;
        return this;
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{status};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // An empty body fails and keeps the previous status, which on a new object is 0, the
        // logged-in value; only the first byte is read.
        if (body.length > 0) {
            status = body[0];
            return true;
        }
        return false;
    }
}
