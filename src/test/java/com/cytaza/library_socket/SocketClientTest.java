/*
 * Pairs SocketClient instances through a ChatServer started and stopped around each test, each
 * with an Events recorder that turns every callback into a text line so the tests can assert the
 * order of events. loggedIn connects, logs in and checks each step's status before handing the
 * client back. The tests cover a send with its server-assigned id, the receiver's copy and the
 * delivery receipt; refusal of an unknown token and of sending before login; and a logout forced
 * by the server.
 */
package com.cytaza.library_socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.velnetro.stub.chat.ChatServer;

/** Two socket clients through the chat server stand-in: login, send, send result, receive, receipt. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {
    private final ChatServer server = new ChatServer();

    /** Every callback of one client, as a line of text. */
    private static class Events implements SocketCallback {
        /**
         * Callbacks arrive on client threads, so the lines go through a thread-safe queue.
         */
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            // Gives "timeout" instead of null after 10 s, so assertions fail with a readable value
            // and string calls on the result do not throw.
            String line = lines.poll(10, TimeUnit.SECONDS);
            return line == null ? "timeout" : line;
        }

        @Override
        public void onMessageAck(SocketClient sender, String msgServerId, int status) {
            lines.add("ack " + msgServerId + " " + status);
        }

        @Override
        public void onMessageReceived(SocketClient sender, String msgServerId, String basicMessageJson) {
            lines.add("received " + msgServerId + " " + basicMessageJson);
        }

        @Override
        public void onStatusChanged(SocketClient sender, SocketStatus newStatus) {
            lines.add(newStatus.name());
        }

        @Override
        public void onBellReceived(SocketClient sender, int msgType, String localId, String msgServerID, long msgTime) {
            lines.add("bell " + msgType + " " + localId + " " + msgServerID);
        }

        @Override
        public void onLogout(SocketClient sender, LogoutInfo logoutMessage) {
            lines.add("logout " + logoutMessage.getReason());
        }

        @Override
        public void onUserNotice(SocketClient sender, String uid) {
            lines.add("notice " + uid);
        }
    }

    private SocketClient client(Events events) {
        SocketConfig config = new SocketConfig();
        config.setHost("127.0.0.1");
        config.setPort(server.getSocketPort());
        // Keep-alive is on for every client in these tests.
        config.setKeepAlive(true);
        return new SocketClient(config, events);
    }

    private SocketClient loggedIn(Events events, String uid) throws Exception {
        SocketClient client = client(events);
        client.connect();
        // Login is only tried after CONNECTED is seen, so the two steps never overlap.
        assertEquals("CONNECTED", events.next());
        client.login(server.issueToken(uid));
        assertEquals("LOGINED", events.next());
        return client;
    }

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsAndReceivesWithSendResultAndDeliveryReceipt() throws Exception {
        Events staffEvents = new Events();
        Events customerEvents = new Events();
        SocketClient staff = loggedIn(staffEvents, "UC_1");
        SocketClient customer = loggedIn(customerEvents, "UU_2");

        // The sender chooses the local id; the server assigns its own id.
        staff.send("local-1", "UU_2", "{\"basicMsgType\":0,\"basicMsgContent\":{\"msgType\":0,\"msgBody\":{\"text\":\"你好\"}}}");
        String bell = staffEvents.next();
        // The bell echoes type 0 and the local id, and the server id the server gave begins with
        // S.
        assertTrue(bell, bell.startsWith("bell 0 local-1 S"));
        String serverId = bell.substring("bell 0 local-1 ".length());

        String received = customerEvents.next();
        assertTrue(received, received.startsWith("received " + serverId + " "));
        // The rest of the received line, after the id and one space, is the message JSON.
        BasicMessage message = BasicMessage.parseJsonString(received.substring(("received " + serverId + " ").length()));
        assertEquals(0, message.getBasicMsgType());
        // The server writes its id into the delivered content as msgServerID.
        assertTrue(message.getBasicMsgContentJsonString(), message.getBasicMsgContentJsonString().contains("\"msgServerID\":\"" + serverId + "\""));
        assertTrue(message.getBasicMsgContentJsonString().contains("你好"));

        // The receiver's acknowledgement reaches the sender as status 3 for the same server id.
        customer.acknowledge(serverId);
        assertEquals("ack " + serverId + " 3", staffEvents.next());

        staff.logout();
        customer.logout();
    }

    @Test
    public void refusesAnUnknownTokenAndSendsOnlyWhenLoggedIn() throws Exception {
        Events events = new Events();
        SocketClient client = client(events);
        client.connect();
        assertEquals("CONNECTED", events.next());
        // An unknown token leaves the client connected but reporting NOT_LOGIN.
        client.login("not-a-token");
        assertEquals("NOT_LOGIN", events.next());
        try {
            // Sending without a login must throw IllegalStateException; reaching the next line
            // means it did not.
            client.send("local-1", "UU_2", "{}");
            throw new AssertionError("sent while not logged in");
        } catch (IllegalStateException expected) {
        }
        // Logout on a client that never logged in still closes the connection and reports
        // NOT_CONNECT.
        client.logout();
        assertEquals("NOT_CONNECT", events.next());
    }

    @Test
    public void serverLogoutReachesTheClientAndClosesTheConnection() throws Exception {
        Events events = new Events();
        loggedIn(events, "UC_1");
        // The kick reason reaches the client unchanged through the logout callback.
        server.kick("UC_1", "账号已在其他设备登录");
        assertEquals("logout 账号已在其他设备登录", events.next());
        // The server closes the connection after the kick, with no call from the client.
        assertEquals("NOT_CONNECT", events.next());
    }
}
