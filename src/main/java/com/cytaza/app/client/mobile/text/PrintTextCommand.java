/*
 * Command 301 carries one prefix byte, 'c' by default, followed by UTF-8 text, and can be decoded
 * back from that layout.
 */
package com.cytaza.app.client.mobile.text;

import com.cytaza.app.client.mobile.command.CommandRequest;
import com.cytaza.app.client.mobile.scramble.ByteUtil;

import lib.common.util.bytes.ByteArrays;

import java.nio.charset.Charset;

public class PrintTextCommand extends CommandRequest<PrintTextCommand, LoginResponse> {
    private byte prefix = 'c';
    private String text;

    public PrintTextCommand() {
        super();
        setCode((short) 301);
    }

    @Override
    public byte[] encodeBody() {
        // text must be set before encoding, because a null text throws here.
        return ByteArrays.concat(new byte[]{prefix}, text.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // An empty body returns false and leaves both fields unchanged. Otherwise the first byte
        // becomes the prefix and the range copied from index 1 is decoded as text.
        if (body.length > 0) {
            prefix = body[0];
            text = new String(ByteUtil.copyRange(body, 1, body.length - 1), Charset.forName("UTF-8"));
            return true;
        }
        return false;
    }

    public PrintTextCommand setPrefix(byte prefix) {
        this.prefix = prefix;
        return this;
    }

    public PrintTextCommand setText(String text) {
        this.text = text;
        return this;
    }
}
