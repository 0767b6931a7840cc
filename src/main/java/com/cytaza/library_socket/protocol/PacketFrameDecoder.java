/*
 * Cuts incoming bytes into frames, checks them and hands each body to a PacketParser. decode is
 * overridden without calling super, so the framing is done by hand below. Each call checks the
 * header, waits for length+3 more bytes, then checks the CRC and the end byte 22 before scrambling
 * the body back and parsing it. A reset reader index keeps the bytes for the next call; otherwise
 * the read bytes are dropped.
 */
package com.cytaza.library_socket.protocol;

import static com.cytaza.library_socket.protocol.Constants.header;
import static com.cytaza.library_socket.protocol.Constants.headerCode;
import static com.cytaza.library_socket.protocol.Constants.headerLength;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.IntBytes;
import lib.common.util.bytes.ShortBytes;

/** 按照我们的协议来解析数据流 */
public class PacketFrameDecoder extends LengthFieldBasedFrameDecoder {
    private final PacketParser parser;
    protected boolean debug;
    /**
     * 数据包最小长度
     * 注意长度可以不加 数据包体的长度，接下来才解析数据包体，
     * 用解析出来的数据包体长度再去判断是否满足数据包体长度
     */
    private static final int minFrameLength = headerLength+2 + 2 +1;
    public PacketFrameDecoder(PacketParser packetParser,boolean debug) {
        //最大长度为int的最大值
        //偏移量，4字节为长度域的偏移量 紧跟在数据头的后面
        //长度字节数，2字节为长度域的长度
        super(Integer.MAX_VALUE,headerLength,2);
        this.parser = packetParser;
        this.debug = debug;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        String log = "";
        //总长度为：数据头（4个字节）+2字节长度+包体长度(n)+2字节校验长度+结束符号(占一个字节)
        //接收到的数据包长度应该为4+2+n+2+1
        int frameLength = in.readableBytes();
        boolean bl = frameLength<minFrameLength;
        if(bl){
            log = "数据包过小 " +frameLength;
        } else {
            in.markReaderIndex();
            if(debug){
                byte[] total = new byte[in.readableBytes()];
                in.readBytes(total);
                Log.d("IMClient","收到数据:"+HexUtil.toHexString(total));
                // Rewinds after the debug dump and marks again, so the header read still starts at
                // the frame start.
                in.resetReaderIndex();
                in.markReaderIndex();
            }
            int _header = in.readInt();
            //校验前4个字节的数据头
            bl = _header!=headerCode;
            if(bl) {
                Log.e("IMClient","数据头错误,当前头信息为:"
                        +HexUtil.toHexString(ByteArrays.concat(IntBytes.toBytes(_header))));
                in.resetReaderIndex();
                // Skips the bad first byte, then looks for a byte equal to 'h', the first header
                // byte; for x,y,h,… it drops x and y and rewinds to just before h, so the next
                // call starts there.
                in.readByte();
                //校验前面的有没有可以用的，如果有就先把这个数据包抛掉
                for (int i = 0;i<frameLength-1;i++){
                    in.markReaderIndex();
                    byte b = in.readByte();
                    if(b==header[0]){
                        in.resetReaderIndex();
                        log = "数据错乱,但是已经找到可能的头信息";
                        Log.e("IMClient",log);
                        return null;
                    }
                }
                // frameLength still holds the count from before the header read, so the scan has
                // consumed every remaining byte and the whole buffer is dropped.
                log = "数据错乱,且没找到头信息";
            } else {
                //读取数据包长度，让指针往后移动2个字节
                int packetLength = in.readUnsignedShort();
                //包体长度+校验和长度+结束符号标志
                int minLength = packetLength+2+1;
                frameLength = in.readableBytes();
                bl = frameLength< minLength;
                if (bl) {//数据不够期望长度
                    // Rewinds to the frame start, so the incomplete frame is decoded again when
                    // more data arrives.
                    in.resetReaderIndex();
                    log = " 数据长度错误,标记长度为:" + minLength + " 实际长度为"+frameLength;
                }else {
                    //分包解析数据包
                    byte[] packetBytes = new byte[packetLength];
                    in.readBytes(packetBytes);
                    //读取两个字节的校验值
                    int packetCrc16 = in.readShort();
                    if(packetCrc16!= ShortBytes.toShort(Codec.crc16(ByteArrays.concat(header,
                            ShortBytes.toBytes((short)packetLength), packetBytes)))){
                        // On a CRC mismatch the header, length, body and CRC are consumed but the
                        // end byte is not, so the next call begins on it and goes through the
                        // header search.
                        log = "数据验证错误";
                    } else {
                        //最后一个字节是结束标记
                        int c = in.readByte();
                        bl = c!=22;
                        if(bl){
                            log = " 数据结束位错误";
                        } else {
                            // decode
                            byte[] packetBody = Codec.scramble(packetBytes);
                            if (debug){
                                Log.d("IMClient","解密出来的数据:"+HexUtil.toHexString(packetBody));
                            }
                            // The parser returns null for unknown or bad bodies, and the frame is
                            // then consumed without producing a message.
                            return parser.parse(packetBody);
                        }
                    }
                }
            }
        }
        Log.e("IMClient",log);
        return null;
    }
}
