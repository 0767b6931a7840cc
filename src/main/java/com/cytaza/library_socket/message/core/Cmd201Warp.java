package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Client sends a chat message (BasicMessage JSON) from its local id to a uid or conversation id. Answered by 202. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd201Warp extends BaseWarp<Cmd201Warp> {
    private String localId;
    private String toUid;
    private String content;

    public Cmd201Warp() {
        setCmd((short) 201);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        localId = WarpBody.str(in);
        toUid = WarpBody.str(in);
        content = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(localId).str(toUid).str(content).bytes();
    }
}
