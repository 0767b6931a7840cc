/*
 * Runs ChatManager and ChatSdk against a ChatServer started for each test, with the customer side
 * as a bare SocketClient whose callbacks become text lines in a queue. Work the SDK posts to the
 * main looper runs only when the test idles it, so waitFor polls with idling, and each SDK result
 * is captured into a one-element array or queue and asserted afterwards. The ChatApiClient
 * instance is reset before each test so it is rebuilt with this server's web API; the manager logs
 * out and the server stops after each test.
 */
package com.cytaza.library_chat_ui.chat_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.LoginCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.db_room.AppDatabase;
import com.cytaza.library_chat_ui.network.ChatApiClient;
import com.cytaza.library_socket.LogoutInfo;
import com.cytaza.library_socket.SocketCallback;
import com.cytaza.library_socket.SocketClient;
import com.cytaza.library_socket.SocketConfig;
import com.cytaza.library_socket.SocketStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.velnetro.stub.chat.ChatServer;

/**
 * The chat as the app joins it (ChatManager init, server address, background login) against the
 * chat server stand-in, with a customer on a raw socket: a message arrives, is stored, counted
 * unread and acknowledged; a reply goes out and is confirmed by the server; reading sends the
 * read receipt; contact info comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    /**
     * A fresh server per test instance; setUp starts it and tearDown stops it.
     */
    private final ChatServer server = new ChatServer();
    /**
     * Customer events in arrival order, one text line per callback.
     */
    private final BlockingQueue<String> customer = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The chat client is built once per JVM with the address of the first ChatManager.init (the
        // app's own, at Application start); this test points it at the stand-in.
        Field client = ChatApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    @After
    public void tearDown() {
        // Logs out before the server stops, so the next test's init starts from a logged-out
        // manager.
        ChatManager.getInstance().logout();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so posted
        // callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle and check after the loop, so a timeout fails here with the condition still
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private SocketClient customerClient() {
        SocketConfig config = new SocketConfig();
        config.setHost("127.0.0.1");
        config.setPort(server.getSocketPort());
        return new SocketClient(config, new SocketCallback() {
            // Status 3 or 4 in these lines tells which receipt came back, as the test asserts
            // below.
            public void onMessageAck(SocketClient s, String id, int status) { customer.add("ack " + id + " " + status); }
            public void onMessageReceived(SocketClient s, String id, String json) { customer.add("received " + id + " " + json); }
            public void onStatusChanged(SocketClient s, SocketStatus st) { customer.add(st.name()); }
            public void onBellReceived(SocketClient s, int t, String l, String id, long time) { customer.add("bell " + t + " " + id); }
            public void onLogout(SocketClient s, LogoutInfo info) { }
            public void onUserNotice(SocketClient s, String uid) { }
        });
    }

    @Test
    public void staffReceivesSendsAndReads() throws Exception {
        // The conversation id is used unchanged as the receiver of the customer's message and of
        // the staff reply.
        String conversation = "G@7@UU_2";
        // The server must know the staff user is in the conversation, and hold the contact name,
        // before anything is sent.
        server.join(conversation, "UC_1");
        server.putContact(conversation, "顾客二", "", "");
        ChatManager manager = ChatManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), server.getWebApi());
        // The socket address is set apart from init, pointing the manager at this server's port.
        manager.setServerAddress("127.0.0.1:" + server.getSocketPort());
        // One-element array, since a lambda cannot assign a local; null means no callback yet.
        final String[] login = {null};
        manager.loginInBackground("UC_1", server.issueToken("UC_1"), new LoginCallback() {
            public void onLoginSuccess(String uid, String token, String deviceId) { login[0] = "ok " + uid; }
            public void onLoginFailed(String message, String uid, String token, String deviceId) { login[0] = "failed"; }
        });
        waitFor(() -> login[0] != null);
        assertEquals("ok UC_1", login[0]);

        SocketClient client = customerClient();
        client.connect();
        client.login(server.issueToken("UU_2"));
        // The customer's connect and login each report a status before it may send.
        assertEquals("CONNECTED", customer.poll(5, TimeUnit.SECONDS));
        assertEquals("LOGINED", customer.poll(5, TimeUnit.SECONDS));
        client.send("c1", conversation, "{\"basicMsgType\":0,\"basicMsgContent\":{\"msgChatType\":0,\"msgType\":0,\"msgTime\":1,"
                + "\"sender\":{\"accountId\":\"UU_2\",\"name\":\"顾客二\"},\"receiver\":{\"accountId\":\"" + conversation + "\"},\"msgBody\":{\"text\":\"在吗\",\"msgType\":0}}}");
        // The first line after sending is the bell, whose last field is the id the server gave the
        // message.
        String bell = customer.poll(5, TimeUnit.SECONDS);
        String customerMessageId = bell.substring("bell 0 ".length());
        // The staff side acknowledges the message on arrival, and the customer sees that as status
        // 3.
        assertEquals("ack " + customerMessageId + " 3", customer.poll(5, TimeUnit.SECONDS));
        // The unread count reaches 1 only after the message is stored, hence the wait.
        waitFor(() -> ChatSdk.getInstance().getUnreadCount(conversation) == 1);

        // Messages are loaded asynchronously into a one-element array read after waitFor.
        final List<MyMessage>[] page = new List[1];
        ChatSdk.getInstance().loadMessages(0, conversation, 0, 20, messages -> page[0] = messages);
        waitFor(() -> page[0] != null);
        assertEquals(1, page[0].size());
        assertEquals("在吗", ((MyMessageText) page[0].get(0).getMsgBody()).getText());
        assertTrue(page[0].get(0).isMsgIsIncoming());

        MyMessage reply = MyMessageFactory.buildTextMessage();
        ((MyMessageText) reply.getMsgBody()).setText("在的");
        reply.setMsgToUid(conversation);
        // True here only shows that sendMessage accepted the reply; delivery is checked on the
        // customer's queue.
        assertTrue(ChatSdk.getInstance().sendMessage(reply, false));
        String received = customer.poll(5, TimeUnit.SECONDS);
        assertTrue(received, received.contains("在的"));
        // The server's confirmation reaches the database later, so the test polls until both
        // messages are stored and the first row of the page has status 1.
        waitFor(() -> {
            List<MyMessage> now = AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "UC_1")
                    .messageDao().getMessagesByChatTypeAndPage(0, conversation, 0, 20);
            return now.size() == 2 && now.get(0).getMsgStatus() == 1;
        });

        // Marking the conversation read sends a receipt for the customer's message, seen as status
        // 4.
        ChatSdk.getInstance().markMessagesAsRead(0, conversation);
        assertEquals("ack " + customerMessageId + " 4", customer.poll(5, TimeUnit.SECONDS));

        MyContact[] contact = new MyContact[1];
        // The name comes back from the contact the server was given at the start.
        ChatSdk.getInstance().getContactInfo(conversation, (uid, c) -> contact[0] = c);
        waitFor(() -> contact[0] != null);
        assertEquals("顾客二", contact[0].getContactName());
        // Only the customer logs out here; the manager logs out in tearDown.
        client.logout();
    }
}
