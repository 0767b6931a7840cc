package com.velnetro.stub.chat;

import com.cytaza.library_socket.message.DefaultPacketParser;
import com.cytaza.library_socket.message.cmd300.Cmd301Warp;
import com.cytaza.library_socket.message.cmd300.Cmd302Warp;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

/**
 * Stand-in for the chat server, which is not served: a small working replacement on loopback.
 * TCP in the library_socket frame protocol (the commands in com.cytaza.library_socket.message):
 * login by a token it issued, messages relayed to the online members of their conversation (and
 * kept for members that log in later), send results, delivery and read receipts, server logout.
 * HTTP for the app's api/im/user calls: messageList, contactList, delContact, readMessages (which
 * sends the read receipts), contactInfo, fileDirectUpload with the PUT/GET of the file bytes.
 * A conversation's members are the id itself, the uids that joined it and every uid that sent to
 * it. Replies are flat JSON: {"code":0,"msg":"ok",...fields}.
 */
public class ChatServer {
    private static final Gson GSON = new Gson();
    private static final AttributeKey<String> UID = AttributeKey.valueOf("uid");

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Channel> online = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final List<Stored> messages = new ArrayList<>();
    /** uid -> conversation -> time before which it deleted the conversation */
    private final Map<String, Map<String, Long>> deleted = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;
    private HttpServer http;

    /** One relayed message. */
    public static class Stored {
        public final String serverId;
        public final String from;
        public final String to;
        public final long time;
        /** BasicMessage JSON, its content stamped with the server id, time and status */
        final JsonObject content;
        final Set<String> deliveredTo = new HashSet<>();
        final Set<String> readBy = new HashSet<>();

        Stored(String serverId, String from, String to, long time, JsonObject content) {
            this.serverId = serverId;
            this.from = from;
            this.to = to;
            this.time = time;
            this.content = content;
        }

        /** 1 sent, 3 delivered, 4 read */
        public synchronized int status() {
            return !readBy.isEmpty() ? 4 : !deliveredTo.isEmpty() ? 3 : 1;
        }

        synchronized String json() {
            content.getAsJsonObject("basicMsgContent").addProperty("msgStatus", status());
            return content.toString();
        }
    }

    /** Starts both listeners on 127.0.0.1 with free ports. */
    public void start() throws Exception {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        serverChannel = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new PacketFrameDecoder(new DefaultPacketParser(false), false));
                        ch.pipeline().addLast(new PacketEncoder(false));
                        ch.pipeline().addLast(new Session());
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handleHttp);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (serverChannel != null) serverChannel.close().awaitUninterruptibly();
        if (boss != null) boss.shutdownGracefully();
        if (workers != null) workers.shutdownGracefully();
    }

    public int getSocketPort() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Base URL of the HTTP calls, ending in "/". */
    public String getWebApi() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The token that getChatToken hands uid; logging in with it logs in as uid. */
    public synchronized String issueToken(String uid) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return token;
    }

    public synchronized void join(String conversationId, String uid) {
        members.computeIfAbsent(conversationId, k -> new HashSet<>()).add(uid);
    }

    /** What contactInfo and contactList tell about an account or conversation. */
    public synchronized void putContact(String accountId, String name, String avatar, String detail) {
        JsonObject contact = new JsonObject();
        contact.addProperty("accountId", accountId);
        contact.addProperty("name", name);
        contact.addProperty("avatar", avatar);
        contact.addProperty("detail", detail);
        profiles.put(accountId, contact);
    }

    /** Ends uid's session from the server side (e.g. logged in elsewhere). */
    public synchronized void kick(String uid, String reason) {
        Channel ch = online.remove(uid);
        if (ch != null) {
            Cmd505Warp warp = new Cmd505Warp();
            warp.setReason(reason);
            ch.writeAndFlush(warp);
        }
    }

    /** Closes uid's connection without a logout, as a lost network does. */
    public synchronized void drop(String uid) {
        Channel ch = online.remove(uid);
        if (ch != null) {
            ch.close();
        }
    }

    /** Forgets the relayed messages and deleted conversations, as a fresh server would have none. */
    public synchronized void forget() {
        messages.clear();
        deleted.clear();
    }

    /** Whether uid has a logged-in connection. */
    public synchronized boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    public synchronized List<Stored> getMessages() {
        return new ArrayList<>(messages);
    }

    private Set<String> recipients(Stored m) {
        Set<String> to = new HashSet<>(members.getOrDefault(m.to, new HashSet<String>()));
        to.add(m.to);
        to.remove(m.from);
        return to;
    }

    /** The conversation a message belongs to, as uid sees it. */
    private static String conversation(Stored m, String uid) {
        return m.to.equals(uid) ? m.from : m.to;
    }

    private boolean visible(Stored m, String uid, String conversationId) {
        if (!(m.from.equals(uid) || recipients(m).contains(uid)) || !conversation(m, uid).equals(conversationId)) {
            return false;
        }
        Long before = deleted.getOrDefault(uid, new HashMap<String, Long>()).get(conversationId);
        return before == null || m.time > before;
    }

    private synchronized void onPacket(Channel ch, BaseWarp warp) {
        String uid = ch.attr(UID).get();
        if (warp instanceof Register) {
            String account = tokens.get(((Register) warp).getToken());
            Cmd102Warp answer = new Cmd102Warp();
            answer.setStatus((byte) (account == null ? 1 : 0));
            answer.setUid(account == null ? "" : account);
            ch.writeAndFlush(answer);
            if (account != null) {
                ch.attr(UID).set(account);
                if (online.containsKey(account) && online.get(account) != ch) {
                    kick(account, "账号已在其他设备登录");
                }
                online.put(account, ch);
                for (Stored m : messages) {
                    if (!m.deliveredTo.contains(account) && recipients(m).contains(account)) {
                        push(ch, m);
                    }
                }
            }
        } else if (warp instanceof Cmd104Warp) {
            ch.writeAndFlush(new Cmd104Warp());
        } else if (uid == null) {
            ch.close();
        } else if (warp instanceof Cmd105Warp) {
            online.remove(uid, ch);
            ch.close();
        } else if (warp instanceof Cmd201Warp) {
            Cmd201Warp send = (Cmd201Warp) warp;
            Cmd202Warp bell = new Cmd202Warp();
            bell.setLocalId(send.getLocalId());
            try {
                JsonObject content = JsonParser.parseString(send.getContent()).getAsJsonObject();
                Stored m = new Stored("S" + (nextId++), uid, send.getToUid(), System.currentTimeMillis(), content);
                JsonObject body = content.getAsJsonObject("basicMsgContent");
                body.addProperty("msgServerID", m.serverId);
                body.addProperty("msgTime", m.time);
                messages.add(m);
                join(m.to, uid);
                bell.setServerId(m.serverId);
                bell.setTime(m.time);
                ch.writeAndFlush(bell);
                for (String to : recipients(m)) {
                    Channel target = online.get(to);
                    if (target != null) {
                        push(target, m);
                    }
                }
            } catch (RuntimeException e) {
                bell.setResult((byte) 1);
                bell.setServerId("");
                ch.writeAndFlush(bell);
            }
        } else if (warp instanceof Cmd204Warp) {
            Stored m = find(((Cmd204Warp) warp).getServerId());
            if (m != null && m.deliveredTo.add(uid)) {
                Cmd301Warp ack = new Cmd301Warp();
                ack.setServerId(m.serverId);
                tell(m.from, ack);
            }
        }
    }

    private static void push(Channel ch, Stored m) {
        Cmd203Warp warp = new Cmd203Warp();
        warp.setServerId(m.serverId);
        warp.setContent(m.json());
        ch.writeAndFlush(warp);
    }

    private void tell(String uid, BaseWarp warp) {
        Channel ch = online.get(uid);
        if (ch != null) {
            ch.writeAndFlush(warp);
        }
    }

    private Stored find(String serverId) {
        for (Stored m : messages) {
            if (m.serverId.equals(serverId)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject contact(String accountId) {
        JsonObject contact = profiles.get(accountId);
        if (contact == null) {
            contact = new JsonObject();
            contact.addProperty("accountId", accountId);
            contact.addProperty("name", accountId);
            contact.addProperty("avatar", "");
            contact.addProperty("detail", "");
        }
        return contact;
    }

    private synchronized JsonObject answer(String method, String path, Map<String, String> query, String uid, byte[] body) {
        JsonObject reply = new JsonObject();
        String account = query.get("accountId");
        switch (path) {
            case "/api/im/user/messageList": {
                long before = Long.parseLong(query.getOrDefault("lastMessageTime", "0"));
                int count = Integer.parseInt(query.getOrDefault("count", "20"));
                JsonArray list = new JsonArray();
                for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
                    Stored m = messages.get(i);
                    if (visible(m, uid, account) && (before <= 0 || m.time < before)) {
                        list.add(m.json());
                    }
                }
                reply.add("messages", list);
                break;
            }
            case "/api/im/user/contactList": {
                Map<String, Stored> last = new LinkedHashMap<>();
                Map<String, Integer> unread = new HashMap<>();
                for (Stored m : messages) {
                    String id = conversation(m, uid);
                    if (visible(m, uid, id)) {
                        last.put(id, m);
                        if (!m.from.equals(uid) && !m.readBy.contains(uid)) {
                            unread.merge(id, 1, Integer::sum);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Stored> e : last.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.add("contact", contact(e.getKey()));
                    item.addProperty("unReadCount", unread.getOrDefault(e.getKey(), 0));
                    item.addProperty("lastMessage", e.getValue().json());
                    list.add(item);
                }
                reply.add("contacts", list);
                break;
            }
            case "/api/im/user/delContact":
                deleted.computeIfAbsent(uid, k -> new HashMap<>()).put(account, System.currentTimeMillis());
                break;
            case "/api/im/user/readMessages": {
                long upTo = Long.parseLong(query.getOrDefault("lastMessageTime", "0"));
                for (Stored m : messages) {
                    if (!m.from.equals(uid) && visible(m, uid, account) && m.time <= upTo && m.readBy.add(uid)) {
                        Cmd302Warp read = new Cmd302Warp();
                        read.setServerId(m.serverId);
                        tell(m.from, read);
                    }
                }
                break;
            }
            case "/api/im/user/contactInfo":
                reply.add("contact", contact(account));
                break;
            case "/api/im/user/fileDirectUpload": {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String url = getWebApi() + "files/" + UUID.randomUUID() + "." + request.get("suffix").getAsString();
                JsonObject upload = new JsonObject();
                upload.addProperty("upUrl", url);
                upload.addProperty("dlUrl", url);
                reply.add("upload", upload);
                break;
            }
            default:
                if (path.startsWith("/files/") && method.equals("PUT")) {
                    files.put(path, body);
                    break;
                }
                return null;
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        return reply;
    }

    private void handleHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        byte[] out;
        int code = 200;
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (exchange.getRequestMethod().equals("GET") && file != null) {
            out = file;
        } else {
            String uid = exchange.getRequestHeaders().getFirst("uid");
            JsonObject reply = answer(exchange.getRequestMethod(), path, query, uid == null ? "" : uid, body);
            if (reply == null) {
                code = 404;
                reply = new JsonObject();
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no such path: " + path);
            }
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** One client connection; its uid once logged in. */
    private class Session extends SimpleChannelInboundHandler<BaseWarp> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BaseWarp warp) {
            onPacket(ctx.channel(), warp);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String uid = ctx.channel().attr(UID).get();
            if (uid != null) {
                synchronized (ChatServer.this) {
                    online.remove(uid, ctx.channel());
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
