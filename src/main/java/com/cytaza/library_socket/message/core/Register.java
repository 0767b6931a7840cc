/*
 * Login command that carries a single token string. SocketClient.login sends it, and the 102
 * answer that follows sets the status.
 */
package com.cytaza.library_socket.message.core;

import com.cytaza.library_socket.message.WarpBody;
import com.cytaza.library_socket.protocol.BaseWarp;

import java.nio.ByteBuffer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** Client login: the token that getChatToken handed out. Answered by 102. */
@Getter
@Setter
@ToString(callSuper = true)
public class Register extends BaseWarp<Register> {
    private String token;

    public Register() {
        // The command number is given in hex here, while the other commands give theirs in
        // decimal.
        setCmd((short) 0x65);
    }

    @Override
    public boolean parseBody(byte[] bytes) {
        ByteBuffer in = ByteBuffer.wrap(bytes);
        token = WarpBody.str(in);
        return true;
    }

    @Override
    public byte[] getBody() {
        // WarpBody writes a null token as a zero-length string, so this does not throw on null.
        return new WarpBody().str(token).bytes();
    }
}
