/*
 * Header bytes shared by the encoder and the decoder.
 */
package com.cytaza.app.client.mobile.codec2;

import java.nio.charset.Charset;
import lib.common.util.bytes.ShortBytes;
import lib.common.util.bytes.IntBytes;

/**
 * 协议常量定义
 */
class ProtocolConstants {
    static final byte[] MAGIC_BYTES = new byte[]{'h', -103, '^', '3'};// 数据头
    /**
     * Int and short forms of the same bytes let the decoder compare the header with one readInt
     * and one readShort.
     */
    static final int MAGIC_INT = IntBytes.toInt(MAGIC_BYTES);
    static final byte[] CODE_BYTES = new byte[]{'x', -86};
    static final short CODE_SHORT = ShortBytes.toShort(CODE_BYTES);
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
