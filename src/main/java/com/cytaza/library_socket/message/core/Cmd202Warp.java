/*
 * Command 202, whose body is a result byte, the local id, the server id and an 8-byte time, always
 * in that order. SocketClient passes all four fields to onBellReceived.
 */
package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Send result (bell) for a local id: result 0 = taken by the server under serverId at time, 1 = refused. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd202Warp extends BaseWarp<Cmd202Warp> {
    private byte result;
    private String localId;
    private String serverId;
    private long time;

    public Cmd202Warp() {
        setCmd((short) 202);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        result = in.get();
        localId = WarpBody.str(in);
        serverId = WarpBody.str(in);
        // ByteBuffer reads big-endian by default, which matches WarpBody.i64. The smallest body,
        // with both ids empty, is 1 + 2 + 2 + 8 = 13 bytes.
        time = in.getLong();
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().i8(result).str(localId).str(serverId).i64(time).bytes();
    }
}
