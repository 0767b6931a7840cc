/*
 * Drives MobileClient against a loopback ServerSocket that reads and writes raw frames, and checks
 * the encoder, decoder and checksum on their own through netty's EmbeddedChannel. frame() yields
 * the exact bytes the encoder emits, so both directions are compared byte for byte without
 * hand-built frames. The login test follows one session from the client's first frame to the state
 * reported when the socket closes. The heartbeat test sets private fields by reflection to age the
 * heartbeat clock and to make an embedded channel the client's link.
 */
package com.cytaza.app.client.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.codec.business.push.PushAck;
import com.cytaza.app.client.mobile.codec.business.push.PushNotice;
import com.cytaza.app.client.mobile.codec.heartbeat.ping.PingRequest;
import com.cytaza.app.client.mobile.codec2.MessageParser;
import com.cytaza.app.client.mobile.codec2.MobileWarpDecoder;
import com.cytaza.app.client.mobile.codec2.MobileWarpEncoder;
import com.cytaza.app.client.mobile.scramble.Scrambler;
import com.cytaza.app.client.mobile.text.LoginResponse;
import com.cytaza.app.client.mobile.text.PrintTextCommand;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.timeout.IdleStateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push-socket client against a loopback peer, and the frame rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MobileClientTest {

    /**
     * An EmbeddedChannel holding only the encoder captures one encoded command as a ByteBuf,
     * copied out to an array.
     */
    private static byte[] frame(Command command) {
        EmbeddedChannel channel = new EmbeddedChannel(new MobileWarpEncoder());
        channel.writeOutbound(command);
        ByteBuf out = channel.readOutbound();
        return ByteBufUtil.getBytes(out);
    }

    /** A push as the server sends it: its command number, then the text. */
    private static PushNotice push(short command, String message) {
        // Payload layout: two command bytes, high byte first, then the UTF-8 text; command 7 gives
        // 0x00, 0x07 followed by the text bytes.
        byte[] text = message.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[text.length + 2];
        payload[0] = (byte) (command >> 8);
        payload[1] = (byte) command;
        System.arraycopy(text, 0, payload, 2, text.length);
        PushNotice push = new PushNotice();
        push.isEmpty(payload);
        return push;
    }

    /**
     * Reads one whole frame off the stream: the fixed 8-byte head, then as many bytes as the head
     * announces.
     */
    private static byte[] readFrame(DataInputStream in) throws Exception {
        byte[] head = new byte[8];
        in.readFully(head);
        // Bytes 6 and 7 hold the payload length, high byte first, as the frame layout test below
        // asserts.
        int length = ((head[6] & 0xFF) << 8) | (head[7] & 0xFF);
        // Three bytes follow the counted payload; the layout test shows the last of them is the
        // 0x16 end byte.
        byte[] rest = new byte[length + 3];
        in.readFully(rest);
        byte[] all = Arrays.copyOf(head, head.length + rest.length);
        System.arraycopy(rest, 0, all, head.length, rest.length);
        return all;
    }

    @Test
    public void logsInThenAcksPushAndHandsItToListener() throws Exception {
        BlockingQueue<ConnectState> states = new LinkedBlockingQueue<>();
        BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
        MobileClient client = new MobileClient().setListener(new ClientListener() {
            @Override
            public void stateChange(ConnectState newState) {
                states.add(newState);
            }

            @Override
            public void onPushNotice(String message) {
                pushes.add(message);
            }
        });
        // Port 0 lets the OS pick a free port; backlog 1 is enough for the single client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            client.connect("127.0.0.1", server.getLocalPort(), 2, "station-7");
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();

                // The client's first frame must carry the 2 and the name given to connect, before
                // the server has sent anything.
                assertArrayEquals(frame(new PrintTextCommand().setPrefix((byte) 2).setText("station-7")), readFrame(in));
                out.write(frame(new LoginResponse().setStatus((byte) 0)));
                // The login reply and the push are written back to back, so the client must handle
                // both from one read.
                out.write(frame(push((short) 7, "新订单")));
                out.flush();

                // The push must be acknowledged with its own command number, 7, and result 0.
                assertArrayEquals(frame(new PushAck().setCommand((short) 7).setResult((byte) 0)), readFrame(in));
                assertEquals("新订单", pushes.poll(5, TimeUnit.SECONDS));
                // Listener callbacks come from client threads, so states are read from a queue
                // with a timeout, in the order CONNECTING, CONNECTED, LOGIN_SUCCESS.
                assertEquals(ConnectState.CONNECTING, states.poll(5, TimeUnit.SECONDS));
                assertEquals(ConnectState.CONNECTED, states.poll(5, TimeUnit.SECONDS));
                assertEquals(ConnectState.LOGIN_SUCCESS, states.poll(5, TimeUnit.SECONDS));
            }
            // Closing the accepted socket at the end of the inner try is what drives the client to
            // NOT_CONNECT.
            assertEquals(ConnectState.NOT_CONNECT, states.poll(5, TimeUnit.SECONDS));
        } finally {
            // Runs even when an assertion fails, so the client's threads are not left running.
            client.release();
        }
    }

    @Test
    public void linkMadeLongAfterConstructionPingsOnFirstIdleCheck() throws Exception {
        MobileClient client = new MobileClient();
        try {
            // the client was built (or last heard a pong) 200 s ago, past the 150 s limit
            Field last = MobileClient.class.getDeclaredField("lastHeartbeatTime");
            last.setAccessible(true);
            last.setLong(client, System.currentTimeMillis() - 200_000);
            // The client's own handler goes into an embedded channel, and the channel field is set
            // so the client writes through it.
            EmbeddedChannel channel = new EmbeddedChannel(client.createHandler());
            Field link = MobileClient.class.getDeclaredField("channel");
            link.setAccessible(true);
            link.set(client, channel);

            // One all-idle event stands for the first idle check after the link is made.
            channel.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
            assertTrue(channel.isActive());
            // The check must answer with a ping and keep the link open, not close it for the old
            // timestamp.
            assertTrue(channel.readOutbound() instanceof PingRequest);
        } finally {
            client.release();
        }
    }

    @Test
    public void decoderWaitsForSplitFrameAndDropsBadChecksum() {
        EmbeddedChannel channel = new EmbeddedChannel(new MobileWarpDecoder(new MessageParser()));
        byte[] good = frame(new PushNotice().setMessage("a"));
        // Nine bytes are the 8-byte head plus one payload byte, so the decoder must hold them and
        // emit nothing.
        channel.writeInbound(Unpooled.wrappedBuffer(good, 0, 9));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(good, 9, good.length - 9));
        assertEquals("a", ((PushNotice) channel.readInbound()).getMessage());

        byte[] bad = frame(new PushNotice().setMessage("b"));
        // Flips one bit in the next-to-last byte, among the trailing bytes after the payload, so
        // the frame fails its check.
        bad[bad.length - 2] ^= 1;
        // The bad frame and a good one arrive in one buffer; the decoder must skip the bad one and
        // still emit c.
        channel.writeInbound(Unpooled.wrappedBuffer(bad, frame(new PushNotice().setMessage("c"))));
        assertEquals("c", ((PushNotice) channel.readInbound()).getMessage());
        // Nothing more may come out, so the bad frame was dropped rather than emitted.
        assertNull(channel.readInbound());
    }

    @Test
    public void frameIsBigEndianWithModbusChecksum() {
        // A two-character message keeps the frame short enough to assert its whole head.
        byte[] bytes = frame(new PushNotice().setMessage("ab"));
        // magic, code, length 6 (id 401, command 0, "ab") high byte first, end byte 0x16
        assertArrayEquals(new byte[]{'h', -103, '^', '3', 'x', -86, 0, 6}, Arrays.copyOf(bytes, 8));
        assertEquals(0x16, bytes[bytes.length - 1]);
        // CRC-16/MODBUS check value 0x4B37, high byte first
        assertArrayEquals(new byte[]{0x4B, 0x37}, Scrambler.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
    }
}
