/*
 * Command 302, with the same one-string body as 301. SocketClient reports it as onMessageAck with
 * status 4, telling it apart from a delivery.
 */
package com.cytaza.library_socket.message.cmd300;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** To the sender: the message with this server id was read by its receiver. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd302Warp extends BaseWarp<Cmd302Warp> {
    private String serverId;

    public Cmd302Warp() {
        setCmd((short) 302);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        // Bytes after the string are ignored: a body of 00 03 'a' 'b' 'c' followed by junk still
        // gives serverId "abc".
        serverId = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(serverId).bytes();
    }
}
