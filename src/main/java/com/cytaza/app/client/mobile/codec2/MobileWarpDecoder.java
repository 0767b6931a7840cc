/*
 * Cuts packets out of the accumulated inbound bytes, checks them and turns their body into a
 * Command. A packet is 4 magic bytes, a 2-byte code, a 2-byte body length, the scrambled body, a
 * 2-byte CRC over everything before it, and the end byte 0x16; MobileWarpEncoder writes the same
 * layout. The overridden decode gets the whole accumulated buffer and does its own framing.
 * Returning null with the reader index unchanged waits for more bytes, while returning null after
 * consuming bytes drops them and lets decoding go on.
 */
package com.cytaza.app.client.mobile.codec2;

import com.cytaza.app.client.mobile.codec.AbstractMessageParser;
import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.scramble.ByteUtil;
import com.cytaza.app.client.mobile.scramble.Scrambler;
import com.cytaza.base_common.log.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.ShortBytes;
import lib.common.util.bytes.IntBytes;
import org.apache.commons.lang3.StringUtils;

/**
 * 数据解码
 */
public class MobileWarpDecoder extends LengthFieldBasedFrameDecoder {
    protected boolean debug = false;
    /**
     * Parsers are tried in insertion order; the constructor adds the only one.
     */
    private List<AbstractMessageParser> parsers = Collections.synchronizedList(new LinkedList<>());

    public MobileWarpDecoder(AbstractMessageParser parser) {
        super(Short.MAX_VALUE, 6, 2);
        this.parsers.add(parser);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
        int len = frame.readableBytes();
        String errorMsg;
        // Eleven bytes is the fixed overhead (4 + 2 + 2 + 2 + 1); at this size nothing is
        // consumed, and null asks for more input.
        if (len <= 11) {
            errorMsg = "数据包过小";
        } else {
            frame.markReaderIndex();// 标记读取位置,error时会用到
            if (debug) {
                // Reads every byte to log it, then rewinds and re-marks the packet start so
                // parsing begins there.
                byte[] bs = new byte[frame.readableBytes()];
                frame.readBytes(bs);
                Logger.info("收到数据:" + ByteUtil.toHex(bs));
                frame.resetReaderIndex();// 恢复标记位置
                frame.markReaderIndex();
            }
            int tmpMagic = frame.readInt();
            short tmpCode = frame.readShort();
            if (tmpMagic != ProtocolConstants.MAGIC_INT || tmpCode != ProtocolConstants.CODE_SHORT) {
                Logger.info("数据头错误,当前头信息为:"+ByteUtil.toHex(ByteArrays.concat(IntBytes.toBytes(tmpMagic), ShortBytes.toBytes(tmpCode))));
                // Resync: drops the first byte, then scans for the first magic byte. On a hit, the
                // reader index is left just before it, so the next decode call retries the header
                // there. If no byte matches, all len bytes are consumed and discarded.
                frame.resetReaderIndex();
                frame.readByte();
                for (int i = 0; i < len - 1; i++) {// 查找到报文头位置
                    frame.markReaderIndex();
                    if (frame.readByte() == ProtocolConstants.MAGIC_BYTES[0]) {// 可能是包头第一个字节 TODO 没有判断后续的有没有错
                        frame.resetReaderIndex();// 恢复mark状态
                        errorMsg = "数据错乱,但是已经找到可能的头信息";
                        return logResult(null, errorMsg);
                    }
                }
                errorMsg = "数据错乱,且没找到头信息";
            } else {
                int length = frame.readUnsignedShort();
                // Needs the body plus 2 CRC bytes and the end byte: a length of 5 needs 8 more
                // readable bytes. Otherwise the index rewinds to the packet start and the decoder
                // waits.
                if (frame.readableBytes() < length + 2 + 1) {
                    frame.resetReaderIndex();// 恢复mark状态
                    errorMsg = "数据长度错误,标记长度为:" + length + " 实际长度为" + frame.readableBytes();
                } else {
                    byte[] content = new byte[length];
                    frame.readBytes(content);
                    // The CRC is recomputed from the constant header, the length and the
                    // still-scrambled body, the same span the encoder checksums.
                    byte[] crc = Scrambler.crc16(ByteArrays.concat(ProtocolConstants.MAGIC_BYTES, ProtocolConstants.CODE_BYTES, ShortBytes.toBytes((short) length), content));
                    if (frame.readShort() != ShortBytes.toShort(crc)) {
                        // The bytes read so far are dropped; the unread end byte stays at the
                        // front for the next call's resync.
                        errorMsg = "数据验证错误";
                    } else {
                        byte lastByte = frame.readByte();
                        // A wrong end byte also drops the packet read so far.
                        if (lastByte != 0x16) {
                            errorMsg = "数据结束位错误";
                        } else {
                            byte[] data = Scrambler.unscramble(content);
                            if (debug) {
                                Logger.debug("解密出来的数据:" + ByteUtil.toHex(data));
                            }
                            // The first parser returning non-null wins; if all return null, the
                            // packet is consumed and dropped.
                            for (AbstractMessageParser parser : parsers) {
                                Command message = parser.parse(data);
                                if (message != null) {
                                    logResult(message, "");
                                    return message;
                                }
                            }
                            errorMsg = "数据包没有解析器解析,当前解析器列表:" + parsers;// 默认解析器无法解析该包
                        }
                    }
                }
            }
        }
        return logResult(null, errorMsg);// 没有解析出参数也输出日志,及传递当前参数
    }

    /**
     * Logs a non-empty error and, in debug mode, the result; returns the result unchanged so
     * callers can return it directly.
     */
    private Object logResult(Object result, String errorMsg) {
        if(!StringUtils.isEmpty(errorMsg)){
            Logger.info(errorMsg);
        }
        if (debug) {
            Logger.debug("解析出来的数据:" + result);
        }
        return result;
    }

    public MobileWarpDecoder setDebug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }
}
