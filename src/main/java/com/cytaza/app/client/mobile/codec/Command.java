package com.cytaza.app.client.mobile.codec;

import g.a.a.b.a;
import g.a.a.b.d_2;

public abstract class Command {
    private short code;
    private byte[] encoded;

    public byte[] getPayload() {
        return new byte[0];
    };

    public boolean isEmpty(byte[] payload) {
        return payload.length == 0;
    }

    public byte[] getEncoded() {
        if (encoded == null) {
            encoded = a.a(d_2.c(code), getPayload());
        }
        return encoded;
    }

    public void setCode(short code) {
        this.code = code;
    }
}
