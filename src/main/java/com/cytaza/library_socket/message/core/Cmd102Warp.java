/*
 * Command 102, whose body is one status byte followed by the uid string. SocketClient turns status
 * 0 into LOGINED and any other value into NOT_LOGIN.
 */
package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Login answer: status 0 = logged in (uid is the account the token belongs to), else refused. */
@Getter
@Setter
@ToString(callSuper = true)
public class Cmd102Warp extends BaseWarp<Cmd102Warp> {
    private byte status;
    private String uid;

    public Cmd102Warp() {
        setCmd((short) 102);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        // The status is read first as one signed byte, matching getBody's order of i8 and then
        // str; reading the fields in another order would misparse the uid.
        status = in.get();
        uid = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        return new WarpBody().i8(status).str(uid).bytes();
    }
}
