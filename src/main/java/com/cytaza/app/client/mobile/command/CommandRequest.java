/*
 * Base for commands whose payload is a two-byte command value followed by a body that subclasses
 * encode and decode.
 */
package com.cytaza.app.client.mobile.command;

import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.scramble.ByteUtil;

import lib.common.util.bytes.ShortBytes;
import lib.common.util.bytes.ByteArrays;

public abstract class CommandRequest<T extends CommandRequest, R extends CommandResponse> extends Command {
    private short command;

    public short getCommand() {
        return this.command;
    }

    @Override
    public byte[] getPayload() {
        return ByteArrays.concat(ShortBytes.toBytes(command), encodeBody());
    }

    /**
     * Stores the first two bytes as the command and returns decodeBody's verdict on the rest;
     * under two bytes it returns false. When called from MessageParser, the bytes already lack the
     * type code read there.
     */
    @Override
    public boolean isEmpty(byte[] payload) {
        if (payload.length >= 2) {
            command = ShortBytes.toShort(ByteUtil.slice(payload, 0, 2));
            return decodeBody(ByteUtil.slice(payload, 2, payload.length - 2));
        }
        return false;
    }

    public abstract byte[] encodeBody();

    public abstract boolean decodeBody(byte[] body);
}
