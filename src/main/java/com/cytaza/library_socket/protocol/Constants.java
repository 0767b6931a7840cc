/*
 * Holds the shared UTF-8 charset and the four-byte frame header, also kept as a single int and as
 * a length.
 */
package com.cytaza.library_socket.protocol;

import java.nio.charset.Charset;

import lib.common.util.bytes.IntBytes;

public class Constants {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    //数据包头部
    static final byte[] header = new byte[]{
            (byte)'h',(byte)0x99,(byte)0x5E,(byte)0x33};
    //数据包头部转成int来比较
    static final int headerCode = IntBytes.toInt(header);
    static final int headerLength = header.length;
}
