package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.protocol.BaseWarp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Heartbeat: the client sends it when idle, the server sends it back. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd104Warp extends BaseWarp<Cmd104Warp> {
    public Cmd104Warp() {
        setCmd((short) 104);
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
