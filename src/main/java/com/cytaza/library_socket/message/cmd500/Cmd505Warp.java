package com.cytaza.library_socket.message.cmd500;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Server logout: the session is ended (e.g. the account logged in elsewhere), with the reason to show. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd505Warp extends BaseWarp<Cmd505Warp> {
    private String reason;

    public Cmd505Warp() {
        setCmd((short) 505);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        reason = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(reason).bytes();
    }
}
