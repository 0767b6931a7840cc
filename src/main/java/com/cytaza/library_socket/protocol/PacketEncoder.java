/*
 * Builds each outgoing frame from a message: the header, the body length, the unscrambled body, a
 * CRC-16 and an end byte of 22, in the layout that PacketFrameDecoder checks.
 */
package com.cytaza.library_socket.protocol;

import static com.cytaza.library_socket.protocol.Constants.header;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.ShortBytes;

/** 按照我们的协议来封装数据流 */
public class PacketEncoder extends MessageToByteEncoder<BaseWarp> {
    protected boolean debug;

    public PacketEncoder(boolean debug) {
        this.debug = debug;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, BaseWarp packet, ByteBuf out) {
        // body
        byte[] body = packet.toBytes();
        if(debug)Log.d("IMClient","start Encoder:"+packet);
        if (body == null) {
            return;
        }

        // length
        int length = body.length;
        //散列
        byte[] ebody = Codec.unscramble(body);
        //拼包
        byte[] buf = ByteArrays.concat(header, ShortBytes.toBytes((short) length),ebody);
        //校验和
        byte[] cbody = Codec.crc16(buf);
        //拼包带校验和
        byte[] frame = ByteArrays.concat(buf,cbody,new byte[]{22});

        if(debug)Log.d("IMClient","发出的数据:"+HexUtil.toHexString(frame));
        out.writeBytes(frame);
        ctx.flush();
    }
}
