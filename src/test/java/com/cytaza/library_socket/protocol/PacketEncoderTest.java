/*
 * Checks that the chat frame encoder writes the layout the frame decoder reads back. The first
 * test pushes a seven-byte body through an embedded Netty channel holding only PacketEncoder and
 * checks each part of the frame by offset. The second test sends a long text message through the
 * encoder and then through PacketFrameDecoder to prove the round trip.
 */
package com.cytaza.library_socket.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytaza.library_socket.message.DefaultPacketParser;
import com.cytaza.library_socket.message.core.Cmd203Warp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lib.common.util.bytes.ByteArrays;

/** The chat frame as PacketFrameDecoder reads it back: header, length, content, checksum, end. */
public class PacketEncoderTest {

    @Test
    public void framesCommandVersionAndBody() {
        byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        // A raw anonymous BaseWarp whose body is fixed, so the frame's content is known byte for
        // byte; parseBody is only there to satisfy the type.
        BaseWarp<?> warp = new BaseWarp() {
            @Override
            public boolean parseBody(byte[] bytes) {
                return true;
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        }.setCmd((short) 301);
        EmbeddedChannel channel = new EmbeddedChannel(new PacketEncoder(false));
        channel.writeOutbound(warp);
        byte[] frame = ByteBufUtil.getBytes((ByteBuf) channel.readOutbound());

        // The length field counts four leading content bytes plus the body, so the seven-byte body
        // gives 11.
        int length = 4 + body.length;
        // Byte 4 is 0 and byte 5 holds the whole length, because 11 fits in the low byte.
        assertArrayEquals(new byte[]{'h', (byte) 0x99, 0x5E, 0x33, 0, (byte) length}, Arrays.copyOf(frame, 6));
        byte[] content = Arrays.copyOfRange(frame, 6, 6 + length);
        // Scrambling the wire content again gives back the plain bytes: command 301 as big-endian
        // 0x01 0x2D, two zero bytes, then the body. So the scramble undoes itself.
        assertArrayEquals(ByteArrays.concat(new byte[]{0x01, 0x2D, 0, 0}, body), Codec.scramble(content));
        // The two checksum bytes are the CRC16 over everything before them: the six header and
        // length bytes plus the scrambled content.
        assertArrayEquals(Codec.crc16(Arrays.copyOf(frame, 6 + length)), Arrays.copyOfRange(frame, 6 + length, 8 + length));
        assertEquals(22, frame[frame.length - 1]);
        // Six bytes before the content, two checksum bytes and one end byte add 9, so the example
        // frame is 20 bytes.
        assertEquals(length + 9, frame.length);
    }

    @Test
    public void decodesAFrameWhoseLengthNeedsTheSixteenthBit() {
        // The test name expects this 40000-character text to set the top bit of the length field.
        // Decoding must still return the whole text.
        char[] text = new char[40000];
        Arrays.fill(text, 'a');
        Cmd203Warp warp = new Cmd203Warp();
        warp.setServerId("S1");
        warp.setContent(new String(text));
        EmbeddedChannel out = new EmbeddedChannel(new PacketEncoder(false));
        out.writeOutbound(warp);
        EmbeddedChannel in = new EmbeddedChannel(new PacketFrameDecoder(new DefaultPacketParser(false), false));
        in.writeInbound((ByteBuf) out.readOutbound());

        Object decoded = in.readInbound();
        // The message shows what the decoder emitted if it was not a Cmd203Warp.
        assertTrue(String.valueOf(decoded), decoded instanceof Cmd203Warp);
        assertEquals(new String(text), ((Cmd203Warp) decoded).getContent());
    }
}
