/*
 * Command 203, whose body is two strings in a row, the server id and then the message JSON.
 * SocketClient hands both to onMessageReceived, and acknowledge answers with 204 for the same id.
 */
package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Server pushes a chat message (BasicMessage JSON) under its server id. The client answers 204 once stored. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd203Warp extends BaseWarp<Cmd203Warp> {
    private String serverId;
    private String content;

    public Cmd203Warp() {
        setCmd((short) 203);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        serverId = WarpBody.str(in);
        // The content's length is a u16, so the JSON can be at most 65535 UTF-8 bytes.
        content = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(serverId).str(content).bytes();
    }
}
