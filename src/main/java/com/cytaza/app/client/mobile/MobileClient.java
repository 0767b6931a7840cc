/*
 * Keeps one TCP connection to a server over Netty, logs in once the channel is active, keeps the
 * link alive with pings and acknowledges pushes. connect runs the blocking connect-and-wait on a
 * single worker thread. The handler built per channel by createHandler reacts on the event loop.
 * Both sides share the state, channel, lastHeartbeatTime and login fields of the enclosing
 * instance. Each state change goes through setState, which calls the listener. Set the listener
 * before connect, and call release last, since it shuts down both executors.
 */
package com.cytaza.app.client.mobile;

import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.text.LoginResponse;
import com.cytaza.app.client.mobile.text.PrintTextCommand;
import com.cytaza.app.client.mobile.codec.business.push.PushAck;
import com.cytaza.app.client.mobile.codec.business.push.PushNotice;
import com.cytaza.app.client.mobile.codec.heartbeat.ping.PingRequest;
import com.cytaza.app.client.mobile.codec.heartbeat.pong.PongResponse;
import com.cytaza.base_common.log.Logger;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelOutboundInvoker;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.apache.commons.lang3.StringUtils;

public class MobileClient {
    private final String logTag;
    private Channel channel;
    /**
     * Gate for connect: only NOT_CONNECT allows a new attempt. It then moves through CONNECTING,
     * CONNECTED and, on a zero login status, LOGIN_SUCCESS.
     */
    private ConnectState state;
    private ExecutorService connectExecutor;
    private ScheduledThreadPoolExecutor scheduler;
    protected ClientListener listener;
    private int heartbeatInterval;// 心跳发送间隔参数 秒
    private int heartbeatMaxMissed;// 最大心跳超时(中心不给回复)次数,超过后将确认是假连接了
    /**
     * Wall-clock millis of the last pong or channel activation; the idle check compares its age
     * against heartbeatInterval * heartbeatMaxMissed seconds.
     */
    private long lastHeartbeatTime;
    /**
     * Saved by connect and sent, together with loginType as the prefix byte, in the login request
     * after the channel becomes active.
     */
    private String loginName;
    private int loginType;

    public MobileClient() {
        this.logTag = "AppClientMobile";
        this.state = ConnectState.NOT_CONNECT;
        this.heartbeatInterval = 30;
        this.heartbeatMaxMissed = 5;

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Allows one running task plus at most one queued connect. With the AbortPolicy below, a
        // further submission throws RejectedExecutionException, as does any submission after
        // release shuts the pool down.
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(1);
        BasicThreadFactory.Builder builder = new BasicThreadFactory.Builder();
        builder.namingPattern("client-thread-%d");
        ThreadFactory threadFactory = builder.build();
        RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
        connectExecutor = new ThreadPoolExecutor(
                1,
                1,
                0,
                unit,
                workQueue,
                threadFactory,
                handler);

        builder = new BasicThreadFactory.Builder();
        builder.namingPattern("client-scheduled-thread-%d");
        threadFactory = builder.build();
        // Single thread that sends the delayed login request.
        scheduler = new ScheduledThreadPoolExecutor(1, threadFactory);

        this.listener = new NoOpClientListener();
        // Heartbeat age is measured from construction or channel activation until the first pong arrives.
        this.lastHeartbeatTime = System.currentTimeMillis();
    }

    /**
     * A null argument is ignored, so the listener field never becomes null; returns this for
     * chaining.
     */
    public MobileClient setListener(ClientListener listener) {
        if (listener != null) this.listener = listener;
        return this;
    }

    final ChannelInboundHandlerAdapter createHandler() {
        return new SimpleChannelInboundHandler<Command>() {
            // One ping instance, reused for every heartbeat write on this channel.
            Command heartbeat = new PingRequest();

            @Override
            protected void channelRead0(ChannelHandlerContext ctx, Command command) {
                if (command instanceof LoginResponse) {
                    LoginResponse response = (LoginResponse) command;
                    Logger.debug("clientOnlineRes: " + (int) response.getStatus());
                    // Only status 0 marks login success; any other status is just logged and
                    // leaves the state unchanged.
                    if (response.getStatus() == 0) {
                        setState(ConnectState.LOGIN_SUCCESS);
                    }
                } else if (command instanceof PongResponse) {
                    // Any pong resets the age used by the idle check.
                    MobileClient.this.lastHeartbeatTime = System.currentTimeMillis();
                } else if (command instanceof PushNotice) {
                    PushNotice push = (PushNotice) command;
                    // The ack carries the push's own command value and result 0, and is written
                    // before the listener runs, so a throwing listener still leaves the ack sent.
                    PushAck ack = new PushAck();
                    ack.setCommand(push.getCommand());
                    ack.setResult((byte) 0);
                    MobileClient.this.channel.writeAndFlush(ack);
                    MobileClient.this.listener.onPushNotice(push.getMessage());
                }
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                MobileClient.this.lastHeartbeatTime = System.currentTimeMillis();
                // The login request is sent 100 ms after activation on the scheduler thread, and
                // skipped if the channel has closed by then.
                scheduler.schedule(() -> {
                    if (ctx.channel().isActive()) {
                        PrintTextCommand request = new PrintTextCommand();
                        request.setPrefix((byte) loginType);
                        request.setText(loginName);
                        ctx.channel().writeAndFlush(request);
                    }
                }, 100, TimeUnit.MILLISECONDS);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                Logger.info("与服务器断开连接");
                // A lost link moves CONNECTED or LOGIN_SUCCESS back to NOT_CONNECT, so connect can
                // be called again.
                disconnect();
            }

            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                // Reader, writer and all-idle events from the 30 s IdleStateHandler each run this
                // check.
                if (evt instanceof IdleStateEvent) {
                    // With the defaults the limit is 30 * 5 * 1000 = 150000 ms: after more than
                    // 150 s without a pong the link is closed, otherwise a ping is sent.
                    if (System.currentTimeMillis() - MobileClient.this.lastHeartbeatTime > MobileClient.this.heartbeatInterval * MobileClient.this.heartbeatMaxMissed * 1000) {
                        Logger.info("心跳异常");
                        disconnect();
                    } else {
                        MobileClient.this.channel.writeAndFlush(heartbeat);
                    }
                } else {
                    super.userEventTriggered(ctx, evt);
                }
            }
        };
    }

    /**
     * The listener runs synchronously on the caller's thread: the connect caller, the connect
     * worker or the Netty event loop.
     */
    private void setState(ConnectState state) {
        this.state = state;
        listener.stateChange(state);
    }

    public void connect(String host, int port, int loginType, String loginName) {
        // An empty host or login name, or a non-positive port, makes this return without doing
        // anything.
        if (StringUtils.isEmpty(host) || port <= 0 || StringUtils.isEmpty(loginName)) return;
        if (state != ConnectState.NOT_CONNECT) return;// 非断开连接,不用发起连接请求
        this.loginType = loginType;
        this.loginName = loginName;
        // CONNECTING is set before submission, so a second connect call stops at the state check.
        setState(ConnectState.CONNECTING);
        connectExecutor.execute(() -> {
            // Each attempt gets its own event loop group, shut down in finally once the channel
            // closes or the attempt fails.
            NioEventLoopGroup group = new NioEventLoopGroup();
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(group)
                    .channel(NioSocketChannel.class)
                    .handler(new PipelineInitializer(MobileClient.this));

            try {
                // Blocks until connected, then blocks on closeFuture, so the worker stays busy for
                // the channel's whole life.
                channel = bootstrap.connect(host, port).sync().channel();
                setState(ConnectState.CONNECTED);
                channel.closeFuture().sync();
            } catch (Exception e) {
                Logger.info(e.getLocalizedMessage() + "");
                // On failure the state is forced back to NOT_CONNECT, so the following disconnect
                // finds no channel and changes nothing.
                channel = null;
                setState(ConnectState.NOT_CONNECT);
                disconnect();
            } finally {
                group.shutdownGracefully();
            }
        });
    }

    public void disconnect() {
        // CONNECTING is left as it is, so disconnect during an attempt does not reset the state.
        if (state == ConnectState.CONNECTED || state == ConnectState.LOGIN_SUCCESS) {
            setState(ConnectState.NOT_CONNECT);
        }
        // Reads the field once into a local, so the null check and the close use the same
        // reference.
        ChannelOutboundInvoker current = channel;
        if (current != null) {
            current.close();
        }
    }

    /**
     * After this, connect can no longer start an attempt, because its submission to the shut-down
     * executor is rejected.
     */
    public void release() {
        disconnect();
        connectExecutor.shutdown();
        scheduler.shutdown();
    }
}
