/*
 * Builds a command's wire form, which is a two-byte code followed by the subclass payload; the
 * result is encoded once and then cached.
 */
package com.cytaza.app.client.mobile.codec;

import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.ShortBytes;

public abstract class Command {
    private short code;
    private byte[] encoded;

    public byte[] getPayload() {
        return new byte[0];
    };

    public boolean isEmpty(byte[] payload) {
        return payload.length == 0;
    }

    /**
     * After the first call, later setCode calls or payload changes no longer affect the cached
     * bytes.
     */
    public byte[] getEncoded() {
        if (encoded == null) {
            encoded = ByteArrays.concat(ShortBytes.toBytes(code), getPayload());
        }
        return encoded;
    }

    public void setCode(short code) {
        this.code = code;
    }
}
