/*
 * Frames each outgoing Command. Its encoded bytes are scrambled and put behind the magic, code and
 * length header. Then a CRC over that prefix and the end byte 22 (0x16) are appended, matching
 * what MobileWarpDecoder checks.
 */
package com.cytaza.app.client.mobile.codec2;

import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.scramble.ByteUtil;
import com.cytaza.app.client.mobile.scramble.Scrambler;
import com.cytaza.base_common.log.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.ShortBytes;

/**
 * 数据包协议封装
 */
public class MobileWarpEncoder extends MessageToByteEncoder<Command> {
    protected boolean debug = false;

    @Override
    protected void encode(ChannelHandlerContext ctx, Command message, ByteBuf frame) {
        byte[] output = message.getEncoded();
        if (debug) {
            Logger.debug("start Encoder:" + message);
            Logger.info("等待发出的数据:" + ByteUtil.toHex(output));
        }
        // A null encoding writes nothing, so the command is not sent.
        if (output == null) return;
        // The length field holds the unscrambled output length, cast to short.
        byte[] prep = ByteArrays.concat(ProtocolConstants.MAGIC_BYTES, ProtocolConstants.CODE_BYTES, ShortBytes.toBytes((short) output.length), Scrambler.scramble(output));
        byte[] content = ByteArrays.concat(prep, Scrambler.crc16(prep), new byte[]{22});
        if (debug) {
            Logger.info("发出的数据:" + ByteUtil.toHex(content));
        }
        frame.writeBytes(content);
        ctx.flush();
    }

    public MobileWarpEncoder setDebug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }
}
