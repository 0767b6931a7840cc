package com.velnetro.stub.push;

import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.codec.business.push.PushAck;
import com.cytaza.app.client.mobile.codec.business.push.PushNotice;
import com.cytaza.app.client.mobile.codec.heartbeat.ping.PingRequest;
import com.cytaza.app.client.mobile.codec.heartbeat.pong.PongResponse;
import com.cytaza.app.client.mobile.codec2.MessageParser;
import com.cytaza.app.client.mobile.codec2.MobileWarpDecoder;
import com.cytaza.app.client.mobile.codec2.MobileWarpEncoder;
import com.cytaza.app.client.mobile.text.LoginResponse;
import com.cytaza.app.client.mobile.text.PrintTextCommand;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server (not available), run in-process on loopback with the app's own
 * mobile frame codec: it accepts a client's login (301, answered 302 status 0), answers each ping
 * (101) with a pong (201), sends a push notice (401) to every logged-in client when a run calls
 * {@link #push(String)}, and keeps the logins and the acks (402) it got.
 */
public final class PushServer implements AutoCloseable {
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel serverChannel;
    private final Set<Channel> loggedIn = ConcurrentHashMap.newKeySet();
    private final List<String> logins = Collections.synchronizedList(new ArrayList<>());
    private final List<Short> acks = Collections.synchronizedList(new ArrayList<>());
    private short nextCommand = 1;

    private PushServer(int port) throws InterruptedException {
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MobileWarpDecoder(new MessageParser()), new MobileWarpEncoder(), new Handler());
                    }
                })
                .bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
    }

    public static PushServer start(int port) throws InterruptedException {
        return new PushServer(port);
    }

    public String host() {
        return ((InetSocketAddress) serverChannel.localAddress()).getAddress().getHostAddress();
    }

    public int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Each login as "type:name", oldest first. */
    public List<String> logins() {
        return new ArrayList<>(logins);
    }

    /** The command numbers of the pushes the clients acknowledged. */
    public List<Short> acks() {
        return new ArrayList<>(acks);
    }

    /** Sends message to every logged-in client; returns its command number. */
    public synchronized short push(String message) {
        short command = nextCommand++;
        byte[] text = message.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[text.length + 2];
        payload[0] = (byte) (command >> 8);
        payload[1] = (byte) command;
        System.arraycopy(text, 0, payload, 2, text.length);
        for (Channel channel : loggedIn) {
            PushNotice notice = new PushNotice();
            notice.isEmpty(payload);
            channel.writeAndFlush(notice);
        }
        return command;
    }

    @Override
    public void close() {
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    private final class Handler extends SimpleChannelInboundHandler<Command> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Command command) {
            if (command instanceof PrintTextCommand) {
                byte[] body = ((PrintTextCommand) command).encodeBody();
                logins.add(body[0] + ":" + new String(body, 1, body.length - 1, StandardCharsets.UTF_8));
                loggedIn.add(ctx.channel());
                ctx.writeAndFlush(new LoginResponse().setStatus((byte) 0));
            } else if (command instanceof PingRequest) {
                ctx.writeAndFlush(new PongResponse());
            } else if (command instanceof PushAck) {
                byte[] payload = command.getPayload();
                acks.add((short) (((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF)));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            loggedIn.remove(ctx.channel());
        }
    }
}
