/*
 * Runs the app's chat features against a local ChatServer that is started once per class, with its
 * web address passed to the app through the chat.web.url system property. Most tests log staff
 * UC_1 in through logInWithChat, then let customer UU_2 speak over its own SocketClient. That
 * client's callbacks append text events to the customer queue, so tests can poll for acks,
 * delivered messages and status changes. Conversation screens opened through openChat are recorded
 * and torn down in leave. leave also logs out both sides, waits until the server sees both gone
 * and wipes its memory, so each test starts clean.
 */
package com.velnetro.risense_store.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.db_room.AppDatabase;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;
import com.cytaza.library_socket.LogoutInfo;
import com.cytaza.library_socket.SocketCallback;
import com.cytaza.library_socket.SocketClient;
import com.cytaza.library_socket.SocketConfig;
import com.cytaza.library_socket.SocketStatus;
import com.velnetro.risense_store.LegacyMediaStore;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.presenter.activity.BabyDetailsActivity;
import com.velnetro.risense_store.presenter.activity.IotChatScreens;
import com.velnetro.risense_store.presenter.activity.MainActivity;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.ui.activity.recommend_product.RecommendProductActivity;
import com.velnetro.stub.chat.ChatServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Chat as the app runs it against the chat server stand-in: login at start with retry and forced
 * logout, the recent list (pin, delete), a conversation (history, send, receive, tap a card).
 * A customer (UU_2) talks to store 7 on a raw socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends IotChatScreens {
    private static final ChatServer server = new ChatServer();
    /**
     * The one conversation all tests use: the customer sends to it and the staff opens it.
     */
    private static final String CONVERSATION = "G@7@UU_2";
    /**
     * Each event from the customer's socket callback is added as text, such as "ack <id> 4",
     * "received <json>" or "LOGINED", in arrival order.
     */
    private final BlockingQueue<String> customer = new LinkedBlockingQueue<>();
    /**
     * Created on the first customerSays of a test and logged out in leave.
     */
    private SocketClient customerClient;
    private final List<ActivityController<ChatActivity>> chatScreens = new ArrayList<>();

    /** Before the Application starts: AppContext.init points the chat client at chat.web.url. */
    @BeforeClass
    public static void startChat() throws Exception {
        server.start();
        System.setProperty("chat.web.url", server.getWebApi());
    }

    @AfterClass
    public static void stopChat() {
        System.clearProperty("chat.web.url");
        server.stop();
    }

    /** Opens the conversation screen; the test closes it at its end, as leaving it does. */
    private ChatActivity openChat(Intent intent) {
        // setup runs create, start and resume, so the screen is live before the test touches it.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chatScreens.add(screen);
        return screen.get();
    }

    @After
    public void leave() {
        for (ActivityController<ChatActivity> screen : chatScreens) {
            // Pause, stop and destroy run in this order, as leaving the screen would, so
            // ChatActivity's own teardown runs.
            screen.pause().stop().destroy();
        }
        if (customerClient != null) {
            customerClient.logout();
        }
        ChatManager.getInstance().logout();
        // A new login while the old connection lingers would be refused as a second device.
        waitFor("chat connection closed", () -> !server.isOnline("UC_1") && !server.isOnline("UU_2"));
        // Else the next test's login would list this test's messages as the conversation's last.
        server.forget();
    }

    /** Staff user 1 of store 7 logs in as the login screen does it; the token reply names the chat stand-in. */
    private void logInWithChat() throws Exception {
        // The token reply must be in place before loginStore, because the login asks for it right
        // away.
        offerChat();
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\",\"storeId\":7}");
        // Exactly one token request is expected, so a failed first attempt would show up here.
        waitFor("chat token asked", () -> requests("api/store_app/v3/im/getChatToken").size() == 1);
        waitFor("staff on the chat server", () -> server.isOnline("UC_1"));
    }

    private static void offerChat() throws Exception {
        // Puts UC_1 in the conversation and names the customer's contact "顾客二", the title the list
        // and the conversation later show.
        server.join(CONVERSATION, "UC_1");
        server.putContact(CONVERSATION, "顾客二", "", "");
        // The reply points the app at the loopback address and the server's socket port, and it
        // carries a token the server itself issued for UC_1.
        reply("api/store_app/v3/im/getChatToken", "{\"code\":0,\"ip\":\"127.0.0.1\",\"port\":" + server.getSocketPort()
                + ",\"chatId\":\"UC_1\",\"token\":\"" + server.issueToken("UC_1") + "\"}");
    }

    private void customerSays(String msgType, String body) throws Exception {
        // One connection per test: later calls reuse the logged-in client.
        if (customerClient == null) {
            SocketConfig config = new SocketConfig();
            config.setHost("127.0.0.1");
            config.setPort(server.getSocketPort());
            customerClient = new SocketClient(config, new SocketCallback() {
                public void onMessageAck(SocketClient s, String id, int status) { customer.add("ack " + id + " " + status); }
                public void onMessageReceived(SocketClient s, String id, String json) { customer.add("received " + json); }
                public void onStatusChanged(SocketClient s, SocketStatus st) { customer.add(st.name()); }
                public void onBellReceived(SocketClient s, int t, String l, String id, long time) { customer.add("bell " + t + " " + id); }
                public void onLogout(SocketClient s, LogoutInfo info) { }
                public void onUserNotice(SocketClient s, String uid) { }
            });
            customerClient.connect();
            customerClient.login(server.issueToken("UU_2"));
            // connect and then login each report one status change; each poll waits up to 5 s, and
            // a null or different state fails the test.
            assertEquals("CONNECTED", customer.poll(5, TimeUnit.SECONDS));
            assertEquals("LOGINED", customer.poll(5, TimeUnit.SECONDS));
        }
        // The id "c" plus nanoTime is unique per send. msgType is spliced in unquoted and body
        // raw, so they must be a number and a JSON object respectively.
        customerClient.send("c" + System.nanoTime(), CONVERSATION, "{\"basicMsgType\":0,\"basicMsgContent\":{\"msgChatType\":0,\"msgType\":" + msgType
                + ",\"msgTime\":" + System.currentTimeMillis() + ",\"sender\":{\"accountId\":\"UU_2\",\"name\":\"顾客二\"},\"receiver\":{\"accountId\":\""
                + CONVERSATION + "\"},\"msgBody\":" + body + "}}");
    }

    /** Whether the staff's chat store holds the customer's text (an open conversation reads it at once). */
    private static boolean stored(String text) {
        // Reads the first 20 messages of chat type 0 in this conversation from the database kept
        // under UC_1, and matches text bodies only.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "UC_1").messageDao()
                .getMessagesByChatTypeAndPage(0, CONVERSATION, 0, 20).stream()
                .anyMatch(m -> m.getMsgBody() instanceof MyMessageText && text.equals(((MyMessageText) m.getMsgBody()).getText()));
    }

    /** The staff opens the conversation with the customer as a chat link does. */
    private ChatActivity openConversation() {
        // A plain Activity serves as the launcher, so the intent ChatActivity.openChat builds can
        // be caught and used to create the screen.
        Activity staff = open(Activity.class, new Intent());
        ChatActivity.openChat(staff, CONVERSATION);
        return openChat(shadowOf(staff).getNextStartedActivity());
    }

    /** The message row that shows this text, as the row holding the view inside. */
    private static View rowShowing(View root, String shown, int inside) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the views whose text contains the given text and takes the first one; if none is
        // found, get(0) throws.
        root.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // Climbs the parents until one holds the inside id; if no ancestor does, the cast of a
        // non-View parent at the top throws.
        while (v.findViewById(inside) == null) {
            v = (View) v.getParent();
        }
        return v;
    }


    @Test
    public void chatLogsInAtStartRetriesAndIsLoggedOutByTheServer() throws Exception {
        // The first token request fails with code 1.
        reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"busy\"}");
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\",\"storeId\":7}");
        waitFor("token", () -> requests("api/store_app/v3/im/getChatToken").size() == 1);
        // The next token request will succeed.
        offerChat();
        waitFor("retry a minute later", () -> {
            // Each poll moves the looper clock 60 s, so the delayed retry gets its turn.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            return requests("api/store_app/v3/im/getChatToken").size() >= 2;
        });
        customerSays("0", "{\"text\":\"在吗\",\"msgType\":0}");
        waitFor("message stored", () -> stored("在吗"));

        server.kick("UC_1", "账号在别处登录");
        // A kick from the server ends the whole app session, not just the chat.
        waitFor("logged out", () -> AppContext.self().CURRENT_LOGIN_USER == null);
    }

    @Test
    public void recentListShowsPinsAndDeletesConversations() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"在吗\",\"msgType\":0}");
        waitFor("message stored", () -> stored("在吗"));
        // MainActivity asks for centerPage as it loads.
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        MainActivity main = open(MainActivity.class, new Intent());
        // The first tab holds the recent conversations.
        main.findViewById(R.id.first_tab_ll).performClick();
        waitFor("messages tab", () -> main.findViewById(R.id.my_recent_fragment_rv) != null);
        View row = row(main, R.id.my_recent_fragment_rv, 0, R.id.recent_item_name_tv);
        assertEquals("顾客二", text(row, R.id.recent_item_name_tv));
        assertEquals("在吗", text(row, R.id.recent_item_content_tv));

        // A long press opens the row menu; tv_top pins the conversation.
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top).performClick();
        // Row 0 is looked up again on every poll rather than reusing the row found earlier.
        waitFor("pinned", () -> row(main, R.id.my_recent_fragment_rv, 0, R.id.recent_item_pin_iv).findViewById(R.id.recent_item_pin_iv).getVisibility() == View.VISIBLE);
        row(main, R.id.my_recent_fragment_rv, 0, R.id.recent_item_name_tv).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Tapping the row starts the chat with the conversation id as targetUid.
        assertEquals(CONVERSATION, chat.getStringExtra("targetUid"));

        row(main, R.id.my_recent_fragment_rv, 0, R.id.recent_item_name_tv).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor("deleted", () -> !shows(root(main), "顾客二"));
    }

    @Test
    public void conversationLoadsSendsReceivesAndOpensCards() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"在吗\",\"msgType\":0}");
        waitFor("message stored", () -> stored("在吗"));
        Activity staff = open(Activity.class, new Intent());
        ChatActivity.openChat(staff, CONVERSATION);
        ChatActivity chat = openChat(shadowOf(staff).getNextStartedActivity());
        waitFor("history", () -> shows(root(chat), "在吗"));
        waitFor("title", () -> text(chat, R.id.tv_title).equals("顾客二"));
        // The customer sees an ack whose status is 4 once the staff opens the conversation and
        // reads the history.
        waitFor("read receipt to the customer", () -> customer.stream().anyMatch(e -> e.startsWith("ack ") && e.endsWith(" 4")));
        // Cleared so that the next poll returns what the staff sends, not earlier events.
        customer.clear();

        EditText input = chat.findViewById(R.id.input_bar_input_text_et);
        input.setText("在的");
        chat.findViewById(R.id.input_bar_send_tv).performClick();
        String received = customer.poll(5, TimeUnit.SECONDS);
        assertTrue(received, received.startsWith("received") && received.contains("在的"));
        // A sent row shows "未读" until the customer reads it.
        waitFor("sent row, not read yet", () -> shows(root(chat), "在的") && shows(root(chat), "未读"));
        View sent = rowShowing(root(chat), "在的", R.id.message_item_align_container).findViewById(R.id.message_item_align_container);
        // A sent message's bubble sits to the left of the sender avatar.
        assertEquals(R.id.message_item_sender_avatar_iv, ((RelativeLayout.LayoutParams) sent.getLayoutParams()).getRule(RelativeLayout.LEFT_OF));
        // The customer marks the conversation read over HTTP, with lastMessageTime set to now, so
        // every earlier message counts as read.
        HttpURLConnection read = (HttpURLConnection) new URL(server.getWebApi() + "api/im/user/readMessages?accountId="
                + URLEncoder.encode(CONVERSATION, "UTF-8") + "&lastMessageTime=" + System.currentTimeMillis()).openConnection();
        read.setRequestProperty("uid", "UU_2");
        read.setRequestProperty("token", server.issueToken("UU_2"));
        assertEquals(200, read.getResponseCode());
        // The mark on the row changes to "已读".
        waitFor("read mark", () -> shows(root(chat), "已读"));

        chat.findViewById(R.id.input_bar_emoji_iv).performClick();
        waitFor("emoji page", () -> {
            // The emoji page inflates on the looper, so each poll moves it 20 ms.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return chat.findViewById(R.id.emoji_item_image_iv) != null;
        });
        ((View) chat.findViewById(R.id.emoji_item_image_iv).getParent()).performClick();
        // The input holds exactly the one emoji the tile inserts.
        assertEquals("\uD83D\uDE00", input.getText().toString());
        chat.findViewById(R.id.input_bar_send_tv).performClick();
        String emoji = customer.poll(5, TimeUnit.SECONDS);
        assertTrue(emoji, emoji.startsWith("received") && emoji.contains("\uD83D\uDE00"));

        // A msgType 53 card with linkType 1 and linkId 88; tapping it must open
        // OrderDetailsActivity.
        customerSays("53", "{\"linkType\":1,\"linkId\":\"88\",\"title\":\"订单88\",\"subTitle\":\"2件\",\"msgType\":53}");
        waitFor("card", () -> shows(root(chat), "订单88"));
        click(root(chat), "订单88");
        Intent order = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());

        // A msgType 51 card must show both its text and its action label.
        customerSays("51", "{\"text\":\"请选择服务\",\"actions\":[{\"label\":\"预约洗车\",\"value\":\"wash\"}],\"msgType\":51}");
        waitFor("services card with its option", () -> shows(root(chat), "请选择服务") && shows(root(chat), "预约洗车"));

        // A msgType 52 card with linkType 5; tapping it must open BabyDetailsActivity.
        customerSays("52", "{\"linkType\":5,\"linkId\":\"31\",\"title\":\"机油套餐\",\"subTitle\":\"¥50\",\"msgType\":52}");
        waitFor("product card", () -> shows(root(chat), "机油套餐"));
        click(root(chat), "机油套餐");
        Intent product = shadowOf(chat).getNextStartedActivity();
        assertEquals(BabyDetailsActivity.class.getName(), product.getComponent().getClassName());
    }

    /** Older messages loaded further up are inserted after the ones shown. */
    @Test
    public void olderMessagesAreInsertedAfterTheShownOnes() {
        MessageListAdapter messages = new MessageListAdapter(new RecyclerView(RuntimeEnvironment.getApplication()), null);
        // The older page passed to appendMessages is a list of two null entries.
        assertEquals("[inserted 2+2]", secondPage(messages, a -> a.appendMessages(Collections.nCopies(2, null))));
    }

    @Test
    public void imageFromTheAlbumIsUploadedAndSent() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"图片呢\",\"msgType\":0}");
        waitFor("message stored", () -> stored("图片呢"));
        Activity staff = open(Activity.class, new Intent());
        ChatActivity.openChat(staff, CONVERSATION);
        ChatActivity chat = openChat(shadowOf(staff).getNextStartedActivity());
        customer.clear();

        // The more button opens the action panel, where "相册" picks from the album.
        chat.findViewById(R.id.input_bar_more_iv).performClick();
        waitFor("actions", () -> shows(root(chat), "相册"));
        click(root(chat), "相册");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 40 by 30 PNG is written to the cache for the picker to return.
        File photo = new File(chat.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result carries a file Uri to that PNG.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String received = customer.poll(10, TimeUnit.SECONDS);
        // The customer must get a msgType 1 message whose image URL points at the local server, so
        // the upload took place.
        assertTrue(received, received != null && received.contains("\"msgType\":1") && received.contains("http://127.0.0.1"));
    }

    @Test
    public void recommendedProductIsSentAsACard() throws Exception {
        // One product, id 31, with a discountPrice of 5000 and a historySales of 3.
        reply("api/store_app/product", "{\"code\":0,\"list\":[{\"id\":31,\"productName\":\"机油\",\"discountPrice\":5000,\"historySales\":3}],\"total\":1}");
        logInWithChat();
        customerSays("0", "{\"text\":\"推荐一下\",\"msgType\":0}");
        waitFor("message stored", () -> stored("推荐一下"));
        Activity staff = open(Activity.class, new Intent());
        ChatActivity.openChat(staff, CONVERSATION);
        ChatActivity chat = openChat(shadowOf(staff).getNextStartedActivity());
        customer.clear();

        chat.findViewById(R.id.input_bar_more_iv).performClick();
        waitFor("actions", () -> shows(root(chat), "推荐商品"));
        click(root(chat), "推荐商品");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // Creates the product screen from the very intent ChatActivity started for a result.
        RecommendProductActivity products = open(RecommendProductActivity.class, pick.intent);
        waitFor("products", () -> shows(root(products), "机油"));
        // Clicks "推荐" in the first product row, which is found by its price_text.
        click(row(products, R.id.recycler_list, 0, R.id.price_text), "推荐");
        // Hands the product screen's result back to the chat, as the system would.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        String received = customer.poll(10, TimeUnit.SECONDS);
        // The card goes out as msgType 52, with the product's name and linkId "31".
        assertTrue(received, received != null && received.contains("\"msgType\":52") && received.contains("机油") && received.contains("\"linkId\":\"31\""));
    }

    @Test
    public void voiceIsRecordedAndSent() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"说吧\",\"msgType\":0}");
        waitFor("message stored", () -> stored("说吧"));
        Activity staff = open(Activity.class, new Intent());
        ChatActivity.openChat(staff, CONVERSATION);
        ChatActivity chat = openChat(shadowOf(staff).getNextStartedActivity());
        customer.clear();
        // Recording needs RECORD_AUDIO granted before the talk button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        chat.findViewById(R.id.input_bar_type_audio_iv).performClick();
        View talk = chat.findViewById(R.id.input_bar_input_audio_tv);
        // Both touch events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The microphone is not there: what it recorded is written where the recorder was told to.
        Field recording = MessageHelper.class.getDeclaredField("mCurrentRecordingFilePathName");
        recording.setAccessible(true);
        Files.write(new File((String) recording.get(MessageHelper.getInstance())).toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        // Press and release are 2 s apart on the looper clock.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        String received = customer.poll(10, TimeUnit.SECONDS);
        // The voice goes out as msgType 4 with a URL on the local server.
        assertTrue(received, received != null && received.contains("\"msgType\":4") && received.contains("http://127.0.0.1"));
    }

    @Test
    public void receivedVoicePlaysWhenTapped() throws Exception {
        logInWithChat();
        String url = server.getWebApi() + "files/hello.aac";
        // Puts a four-byte clip on the server's file store under hello.aac.
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        assertEquals(200, put.getResponseCode());
        // With a voiceDuration of 3, the row is expected to show "3″".
        customerSays("4", "{\"voiceUrl\":\"" + url + "\",\"voiceDuration\":3,\"msgType\":4}");
        ChatActivity chat = openConversation();
        waitFor("voice row", () -> shows(root(chat), "3″"));
        // The unread dot shows until the clip is played.
        View unheard = chat.findViewById(R.id.message_item_voice_unread_indicator_iv);
        assertEquals(View.VISIBLE, unheard.getVisibility());
        // The player knows the stored clip as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Tapping the bubble starts playback: the animation runs and the dot hides.
        chat.findViewById(R.id.message_item_content_container).performClick();
        ImageView playing = chat.findViewById(R.id.message_item_voice_playing_animation_iv);
        assertTrue(((AnimationDrawable) playing.getDrawable()).isRunning());
        assertEquals(View.GONE, unheard.getVisibility());
        // After 2 s, which is longer than the 1 s clip, the animation drawable has been replaced.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(!(playing.getDrawable() instanceof AnimationDrawable));
    }

    @Test
    public void messageThatFailedIsResentOnceConnectedAgain() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"还在吗\",\"msgType\":0}");
        waitFor("message stored", () -> stored("还在吗"));
        ChatActivity chat = openConversation();
        waitFor("history", () -> shows(root(chat), "还在吗"));
        customer.clear();

        // One-element arrays let the anonymous callback set flags the lambdas read.
        boolean[] lost = {false};
        boolean[] back = {false};
        ChatSdkCallback connection = new ChatSdkCallback() {
            public void onConnected() { }
            public void onConnectionLost() { lost[0] = true; }
            // back turns true only for a login after a loss, so the first login does not count.
            public void onLogin(String uid) { back[0] = lost[0]; }
            public void onLogout(boolean local, String reason, String extra) { }
        };
        ChatManager.registerSocketListener(connection);
        // The server cuts the staff's connection.
        server.drop("UC_1");
        waitFor("connection lost", () -> lost[0]);
        ((EditText) chat.findViewById(R.id.input_bar_input_text_et)).setText("马上到");
        // This message is sent while disconnected, so it fails.
        chat.findViewById(R.id.input_bar_send_tv).performClick();
        waitFor("failed row", () -> shows(root(chat), "马上到"));
        waitFor("failed mark", () -> {
            ImageView mark = rowShowing(root(chat), "马上到", R.id.message_item_sending_view).findViewById(R.id.message_item_sending_view);
            // The failed state is the icon_js drawable on the row's sending view.
            return mark.getDrawable() != null && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.icon_js;
        });
        // The client connects and logs in again 5 s after the loss.
        waitFor("logged in again", () -> {
            // Each poll moves the clock 1 s, so the 5 s reconnect delay passes.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return back[0];
        });
        // Removed so the listener does not reach into later tests.
        ChatManager.unregisterSocketListener(connection);
        // Tapping the failed mark asks "是否重新发送？" before resending.
        rowShowing(root(chat), "马上到", R.id.message_item_sending_view).findViewById(R.id.message_item_sending_view).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否重新发送？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main looper.
        waitFor("resent", () -> customer.stream().anyMatch(e -> e.startsWith("received") && e.contains("马上到")));
    }

    @Test
    public void photoIsTakenAndSent() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"拍一下\",\"msgType\":0}");
        waitFor("message stored", () -> stored("拍一下"));
        ChatActivity chat = openConversation();
        customer.clear();
        // install returns the file paths the app asks the camera to write to; the first one is
        // used.
        List<String> shots = LegacyMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        chat.findViewById(R.id.input_bar_more_iv).performClick();
        waitFor("actions", () -> shows(root(chat), "拍摄"));
        click(root(chat), "拍摄");
        ShadowActivity.IntentForResult take = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // Writes the photo to the path the app asked for.
        LegacyMediaStore.shoot(new File(shots.get(0)));
        // The camera returns no data, so the app must read the photo from the path it asked for.
        shadowOf(chat).receiveResult(take.intent, Activity.RESULT_OK, null);
        String received = customer.poll(10, TimeUnit.SECONDS);
        assertTrue(received, received != null && received.contains("\"msgType\":1") && received.contains("http://127.0.0.1"));
    }

    /** A phone with scoped storage: the media store ignores the path asked for and keeps the photo in its own file. */
    public static class ScopedMediaStore extends android.content.ContentProvider {
        /**
         * Every insert and open resolves to this one file, whatever the app asked for.
         */
        final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scoped-photo.jpg");
        public boolean onCreate() { return true; }
        /**
         * Returns the collection Uri with id 1 and ignores the values, including any path
         * requested.
         */
        public Uri insert(Uri uri, android.content.ContentValues values) { return android.content.ContentUris.withAppendedId(uri, 1); }
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every open, whatever its Uri or mode, returns the same file, read-only.
            return android.os.ParcelFileDescriptor.open(photo, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void photoIsTakenAndSentWhereTheMediaStoreKeepsItsOwnFile() throws Exception {
        logInWithChat();
        customerSays("0", "{\"text\":\"拍一下\",\"msgType\":0}");
        waitFor("message stored", () -> stored("拍一下"));
        ChatActivity chat = openConversation();
        customer.clear();
        // Registered under the MediaStore authority, so the app's media inserts and opens reach
        // this provider.
        ScopedMediaStore store = Robolectric.setupContentProvider(ScopedMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        chat.findViewById(R.id.input_bar_more_iv).performClick();
        waitFor("actions", () -> shows(root(chat), "拍摄"));
        click(root(chat), "拍摄");
        ShadowActivity.IntentForResult take = shadowOf(chat).getNextStartedActivityForResult();
        // The photo goes into the provider's own file, not the path the app asked for.
        LegacyMediaStore.shoot(store.photo);
        shadowOf(chat).receiveResult(take.intent, Activity.RESULT_OK, null);
        String received = customer.poll(10, TimeUnit.SECONDS);
        // String.valueOf turns a null reply into "null", so the matcher is built before the null
        // check runs.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("http://127\\.0\\.0\\.1[^\"]*").matcher(String.valueOf(received));
        assertTrue(received, received != null && received.contains("\"msgType\":1") && url.find());
        // Downloads the sent URL and checks it has content, which shows the photo was read through
        // the provider.
        assertTrue(url.group(), new URL(url.group()).openStream().readAllBytes().length > 0);
    }
}
