/*
 * Command 301, whose body is a single length-prefixed UTF-8 string, the server id. parseBody and
 * getBody mirror each other, and SocketClient reports this command as onMessageAck with status 3.
 */
package com.cytaza.library_socket.message.cmd300;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** To the sender: the message with this server id was delivered to its receiver. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd301Warp extends BaseWarp<Cmd301Warp> {
    private String serverId;

    public Cmd301Warp() {
        setCmd((short) 301);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        // Reads a u16 length and then that many bytes. A body shorter than its stated length
        // throws BufferUnderflowException instead of returning false.
        serverId = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(serverId).bytes();
    }
}
