/*
 * Command 501, whose body is just the uid as one length-prefixed string. SocketClient passes that
 * uid straight to onUserNotice with no other data.
 */
package com.cytaza.library_socket.message.cmd500;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** User notice about an account (uid), e.g. its profile changed. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd501Warp extends BaseWarp<Cmd501Warp> {
    private String uid;

    public Cmd501Warp() {
        setCmd((short) 501);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        // The buffer is read from position 0, so the uid must be the first and only field.
        uid = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().str(uid).bytes();
    }
}
