/*
 * Runs a single-threaded Netty client for the chat protocol. connect builds the pipeline (optional
 * idle detection, frame decoder, encoder, Handler) and blocks until the TCP connect ends. The
 * usual order is connect, then login; send works only once the status is LOGINED, while login and
 * acknowledge need only an active channel. The inner Handler runs on the event-loop thread, turns
 * each incoming command into a SocketCallback event and keeps status in step, clearing channel
 * when the connection drops. logout closes the channel and shuts the group down, and the next
 * connect creates a new group.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.message.DefaultPacketParser;
import com.cytaza.library_socket.message.cmd300.Cmd301Warp;
import com.cytaza.library_socket.message.cmd300.Cmd302Warp;
import com.cytaza.library_socket.message.cmd500.Cmd501Warp;
import com.cytaza.library_socket.message.cmd500.Cmd505Warp;
import com.cytaza.library_socket.message.core.Cmd102Warp;
import com.cytaza.library_socket.message.core.Cmd104Warp;
import com.cytaza.library_socket.message.core.Cmd105Warp;
import com.cytaza.library_socket.message.core.Cmd201Warp;
import com.cytaza.library_socket.message.core.Cmd202Warp;
import com.cytaza.library_socket.message.core.Cmd203Warp;
import com.cytaza.library_socket.message.core.Cmd204Warp;
import com.cytaza.library_socket.message.core.Register;
import com.cytaza.library_socket.protocol.BaseWarp;
import com.cytaza.library_socket.protocol.PacketEncoder;
import com.cytaza.library_socket.protocol.PacketFrameDecoder;

import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Chat client over one TCP connection in the library_socket frame protocol: log in with a token,
 * send messages, acknowledge pushed ones; results and pushes come back through the SocketCallback.
 */
public class SocketClient {
    /** a heartbeat after this long without writing, when keepAlive is set */
    private static final int HEARTBEAT_SECONDS = 30;
    /** a connection that hears nothing for this long counts as dead */
    private static final int DEAD_SECONDS = 150;
    /**
     * Upper limit for the TCP connect in connect(); once it passes, the future fails and the
     * status becomes NOT_CONNECT.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final SocketConfig config;
    private final SocketCallback callback;
    /**
     * volatile because Handler writes it on the network thread while send reads it on the caller's
     * thread.
     */
    private volatile SocketStatus status = SocketStatus.NOT_CONNECT;
    /**
     * Created on demand by connect and dropped by logout; it is read and written only under the
     * lock on this.
     */
    private EventLoopGroup group;
    /**
     * Set when a connect succeeds and cleared by channelInactive; volatile because both the caller
     * and the event loop read it.
     */
    private volatile Channel channel;
    /**
     * True while a connect is running, so a second caller does not open a second connection.
     */
    private boolean connecting = false;

    public SocketClient(SocketConfig config, SocketCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public SocketStatus getStatus() {
        return status;
    }

    /** Blocks until connected (status CONNECTED) or failed (NOT_CONNECT). Does nothing while connected. */
    public void connect() {
        synchronized (this) {
            // Returns at once, without waiting, while another connect is in progress. A caller
            // therefore cannot assume the client is connected when this returns.
            if (connecting || (channel != null && channel.isActive())) {
                return;
            }
            connecting = true;
            if (group == null) {
                // A single thread serves all I/O and delivers every callback of this client.
                group = new NioEventLoopGroup(1);
            }
        }
        try {
            Bootstrap bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            if (config.isKeepAlive()) {
                                // Nothing read for DEAD_SECONDS raises reader idle, which closes
                                // the connection; nothing written for HEARTBEAT_SECONDS raises
                                // writer idle, which sends a heartbeat. The 0 turns the all-idle
                                // event off.
                                ch.pipeline().addLast(new IdleStateHandler(DEAD_SECONDS, HEARTBEAT_SECONDS, 0));
                            }
                            // Inbound bytes are turned into BaseWarp objects by the decoder before
                            // Handler sees them, and BaseWarp objects that are written go out
                            // through the encoder.
                            ch.pipeline().addLast(new PacketFrameDecoder(new DefaultPacketParser(false), false));
                            ch.pipeline().addLast(new PacketEncoder(false));
                            ch.pipeline().addLast(new Handler());
                        }
                    });
            // Blocks the calling thread until the connect succeeds, fails, or CONNECT_TIMEOUT_MS
            // runs out.
            ChannelFuture future = bootstrap.connect(config.getHost(), config.getPort()).awaitUninterruptibly();
            if (future.isSuccess()) {
                channel = future.channel();
                // channel is assigned before the status changes, so a listener that calls login
                // from onStatusChanged already finds an active channel.
                setStatus(SocketStatus.CONNECTED);
            } else {
                setStatus(SocketStatus.NOT_CONNECT);
            }
        } finally {
            synchronized (this) {
                // Cleared in finally, so an exception thrown while connecting cannot leave
                // connecting stuck at true and make every later connect return at once.
                connecting = false;
            }
        }
    }

    /** Sends the token; the answer turns the status to LOGINED or NOT_LOGIN. */
    public void login(String token) {
        Register warp = new Register();
        warp.setToken(token);
        // No status check: the token may be sent while CONNECTED. write throws
        // IllegalStateException if there is no active channel.
        write(warp);
    }

    /** Sends a message; the server answers with a bell (onBellReceived) for localId. */
    public void send(String localId, String toUid, String content) {
        // Sending is allowed only in LOGINED. In CONNECTED, NOT_LOGIN or NOT_CONNECT this throws
        // before anything is written.
        if (status != SocketStatus.LOGINED) {
            throw new IllegalStateException("not logged in: " + status);
        }
        Cmd201Warp warp = new Cmd201Warp();
        warp.setLocalId(localId);
        warp.setToUid(toUid);
        warp.setContent(content);
        write(warp);
    }

    /** Tells the server a pushed message has been stored. */
    public void acknowledge(String msgServerId) {
        Cmd204Warp warp = new Cmd204Warp();
        warp.setServerId(msgServerId);
        write(warp);
    }

    /** Ends the session and closes the connection. */
    public void logout() {
        Channel ch = channel;
        if (ch != null && ch.isActive()) {
            // Each wait is capped at one second, so logout returns even when the server does not
            // respond.
            ch.writeAndFlush(new Cmd105Warp()).awaitUninterruptibly(1000);
            ch.close().awaitUninterruptibly(1000);
        }
        EventLoopGroup g;
        synchronized (this) {
            // group is taken and set to null under the lock, so the next connect builds a new
            // group instead of the one being shut down.
            g = group;
            group = null;
        }
        if (g != null) {
            g.shutdownGracefully();
        }
    }

    private void write(BaseWarp warp) {
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            throw new IllegalStateException("not connected");
        }
        // The write is not awaited, so this returns before the bytes have gone out.
        ch.writeAndFlush(warp);
    }

    private void setStatus(SocketStatus newStatus) {
        // The callback runs on the thread that changes the status: the caller's thread inside
        // connect, the event-loop thread inside Handler.
        status = newStatus;
        callback.onStatusChanged(this, newStatus);
    }

    private class Handler extends SimpleChannelInboundHandler<BaseWarp> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BaseWarp warp) {
            SocketClient client = SocketClient.this;
            if (warp instanceof Cmd102Warp) {
                // Login answer: status 0 becomes LOGINED and any other value NOT_LOGIN. The
                // answer's uid is not passed on.
                setStatus(((Cmd102Warp) warp).getStatus() == 0 ? SocketStatus.LOGINED : SocketStatus.NOT_LOGIN);
            } else if (warp instanceof Cmd202Warp) {
                Cmd202Warp bell = (Cmd202Warp) warp;
                callback.onBellReceived(client, bell.getResult(), bell.getLocalId(), bell.getServerId(), bell.getTime());
            } else if (warp instanceof Cmd203Warp) {
                callback.onMessageReceived(client, ((Cmd203Warp) warp).getServerId(), ((Cmd203Warp) warp).getContent());
            } else if (warp instanceof Cmd301Warp) {
                // 301 and 302 both end in onMessageAck and differ only by status, 3 for delivered
                // and 4 for read.
                callback.onMessageAck(client, ((Cmd301Warp) warp).getServerId(), 3);
            } else if (warp instanceof Cmd302Warp) {
                callback.onMessageAck(client, ((Cmd302Warp) warp).getServerId(), 4);
            } else if (warp instanceof Cmd501Warp) {
                callback.onUserNotice(client, ((Cmd501Warp) warp).getUid());
            } else if (warp instanceof Cmd505Warp) {
                // The callback runs before the close; the close then triggers channelInactive,
                // which sets NOT_CONNECT.
                callback.onLogout(client, new LogoutInfo(((Cmd505Warp) warp).getReason()));
                ctx.close();
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                // With all-idle set to 0, only reader and writer idle can arrive. Reader idle
                // means nothing came in for DEAD_SECONDS, so the link is closed; writer idle sends
                // a heartbeat.
                if (((IdleStateEvent) evt).state() == IdleState.READER_IDLE) {
                    ctx.close();
                } else {
                    ctx.writeAndFlush(new Cmd104Warp());
                }
            }
            // The event is passed on so that later handlers still receive it.
            super.userEventTriggered(ctx, evt);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            // Only the current channel may clear state, so a late close of an older channel cannot
            // wipe out a newer connection.
            if (ctx.channel() == channel) {
                channel = null;
                setStatus(SocketStatus.NOT_CONNECT);
            }
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // Any pipeline error closes the connection, which leads through channelInactive to
            // NOT_CONNECT.
            cause.printStackTrace();
            ctx.close();
        }
    }
}
