/*
 * Command 204, whose body is one string, the server id of a pushed 203 message.
 * SocketClient.acknowledge builds it and writes it to the channel.
 */
package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Client acknowledges a pushed message: the server reports it delivered (301) to the sender. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd204Warp extends BaseWarp<Cmd204Warp> {
    private String serverId;

    public Cmd204Warp() {
        setCmd((short) 204);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        serverId = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        // Encoded like 301's body, so the id "m1" becomes the bytes 00 02 'm' '1'.
        return new WarpBody().str(serverId).bytes();
    }
}
