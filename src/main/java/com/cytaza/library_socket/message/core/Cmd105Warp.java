package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.protocol.BaseWarp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Client logout: the server drops the session and closes the connection. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd105Warp extends BaseWarp<Cmd105Warp> {
    public Cmd105Warp() {
        setCmd((short) 105);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        return true;
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }
}
