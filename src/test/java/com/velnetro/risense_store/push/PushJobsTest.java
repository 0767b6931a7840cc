/*
 * Drives the push pipeline under Robolectric: each test logs the store in as ADMIN, then feeds
 * message JSON into UStoreRSPushService the way the push channel would. The tests then check the
 * local records, the system notification, the in-app toast cards, the notice confirmation request
 * and the screens that list the records. The push helper builds that JSON and drains the main
 * looper, so everything the service posted has run before any assertion. unread counts rows in the
 * local database, and PushRecordManager is checked against those counts.
 */
package com.velnetro.risense_store.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.presenter.activity.CarWashErrorActivity;
import com.velnetro.risense_store.presenter.activity.LaunchJobsTest;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.presenter.activity.SystemMessageActivity;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderManagementActivity;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderPrintJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtils;

import java.util.List;

/** Push messages: registration, receiving, tapping, the records and the system-message list. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends AppTestBase {

    @Before
    public void storeLoggedIn() throws Exception {
        // The login user lives on the shared AppContext singleton, so it is cleared before logging
        // in again with ADMIN and 1.
        AppContext.self().CURRENT_LOGIN_USER = null;
        LaunchJobsTest.loginAs("ADMIN", 1);
    }

    /** Delivers a push as the push channel does: the message JSON in the service's "body". */
    private static void push(String type, String title, String extras) {
        // The title and the extras are spliced in unescaped, so neither may contain a quote, and
        // extras must be empty or start with a comma. For example, push("FUEL_WARNING", "Tank
        // low", "") gives an extra of {"pushTime":…,"type":"FUEL_WARNING"} and a text of "Tank low
        // text".
        String json = "{\"body\":{\"title\":\"" + title + "\",\"text\":\"" + title + " text\"},\"extra\":{\"pushTime\":\"1764578400000\",\"type\":\"" + type + "\"" + extras + "}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UStoreRSPushService.class).putExtra("body", json);
        // create then startCommand with flags 0 and start id 1 runs onStartCommand as the system
        // would deliver the intent.
        Robolectric.buildService(UStoreRSPushService.class, intent).create().startCommand(0, 1);
        // The notification and toast work is posted to the main thread, so the looper must be
        // idled before anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    private static int unread(Class<?> type) {
        // Counts the rows of the given record table that have userId 1001 and isRead equal to 1;
        // after markAllRead this count drops to 0.
        return DatabaseManage.getCount(type, "userId=1001 and isRead= 1");
    }

    @Test
    public void registrationTokenGoesToTheServerAtLogin() {
        // The registration token must already be in preferences once the @Before login has run.
        String token = PrefsUtils.getToken();
        assertTrue(token != null && !token.isEmpty());
        // The token is sent asynchronously, so the recorded requests are polled rather than read
        // once.
        waitFor("token sent", () -> !requests("api/store_app/v2/system/setPushToken").isEmpty());
        assertTrue(requests("api/store_app/v2/system/setPushToken").get(0).bodyText().contains(token));
    }

    @Test
    public void aReceivedPushIsStoredAndNotifiedAndItsTapOpensTheOrderAndMarksItRead() {
        // An order push carrying orderId 42 and noticeId 9, both as JSON strings.
        push("STORE_NEW_ORDER", "New order", ",\"orderId\":\"42\",\"noticeId\":\"9\"");
        assertEquals(1, unread(PushStoreOrderBean.class));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New order", shadowOf(shown).getContentTitle().toString());

        // Reads the intents held by the notification's PendingIntent; the last one is the intent
        // the tap would start.
        Intent[] saved = shadowOf(shown.contentIntent).getSavedIntents();
        MiPushStoreReceiverActivity click = Robolectric.buildActivity(MiPushStoreReceiverActivity.class, saved[saved.length - 1]).setup().get();
        Intent opened = shadowOf(click).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The string "42" from the extras must arrive as the long 42 under MARK_ORDER_ID; the
        // default 0 would mean the extra was missing.
        assertEquals(42L, opened.getLongExtra("MARK_ORDER_ID", 0));
        // The receiver activity only forwards the tap and must close itself.
        assertTrue(click.isFinishing());
        waitFor("notice confirmed", () -> !requests("api/store_app/notice/confNotice").isEmpty());
        // Tapping also confirms the notice, and its body must carry the noticeId 9.
        assertTrue(requests("api/store_app/notice/confNotice").get(0).bodyText().contains("9"));
    }

    @Test
    public void twoPushesInQuickSuccessionEachShowTheirOwnCard() {
        // An activity is opened first so the app is in the foreground, where pushes show as toast
        // cards.
        Robolectric.buildActivity(SystemMessageActivity.class).setup();
        String json = "{\"body\":{\"title\":\"%s\",\"text\":\"t\"},\"extra\":{\"type\":\"STORE_NEW_ORDER\"}}";
        // onMessage is called directly and twice, with no looper idle in between, so both messages
        // are queued before either card is shown.
        UStoreRSPushService service = Robolectric.buildService(UStoreRSPushService.class).create().get();
        service.onMessage(service, new Intent().putExtra("body", String.format(json, "Order A")));
        service.onMessage(service, new Intent().putExtra("body", String.format(json, "Order B")));
        ShadowLooper.idleMainLooper();

        List<Toast> cards = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(2, cards.size());
        // Each card is a custom toast view whose tv_title holds its push title, in arrival order.
        assertEquals("Order A", ((TextView) cards.get(0).getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Order B", ((TextView) cards.get(1).getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPushWithoutExtrasIsStillNotified() {
        // This body has no extra object at all, so there is no type and no pushTime.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UStoreRSPushService.class)
                .putExtra("body", "{\"body\":{\"title\":\"Hello\",\"text\":\"Hello text\"}}");
        Robolectric.buildService(UStoreRSPushService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Hello", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void fuelWarningsAreKeptAsSystemMessagesAndUnknownTypesAreNot() {
        push("FUEL_WARNING", "Tank low", "");
        push("SOMETHING_NEW", "Ignored", "");
        // FUEL_WARNING is kept as a system record, while SOMETHING_NEW is kept in none of the
        // three tables.
        assertEquals(1, unread(PushStoreSystemBean.class));
        assertEquals(0, unread(PushStoreOrderBean.class) + unread(PushCarErrBean.class));
    }

    @Test
    public void recordsCountPerUserAndMarkAllReadClearsOnlyThatKind() {
        push("COMM_SYS_TEXT_NOTICE", "Holiday hours", "");
        push("STORE_IOT_ERROR", "Washer 3 stuck", ",\"iotId\":\"3\"");
        // A row for another user, 2002, is inserted directly, so the per-user counts and the
        // clearing can be told apart.
        PushStoreSystemBean other = new PushStoreSystemBean();
        other.setUserId(2002);
        other.setIsRead(1);
        DatabaseManage.insert(other);

        // Only user 1001's rows are counted, so the system count is 1, not 2.
        assertEquals(1, PushRecordManager.getSystemUnreadCount());
        assertEquals(1, PushRecordManager.getCarErrUnreadCount());
        PushRecordManager.markAllRead(PushStoreSystemBean.class);
        // markAllRead touched only the system table: the car error count stays 1 and user 2002's
        // row is still at isRead 1.
        assertEquals(0, PushRecordManager.getSystemUnreadCount());
        assertEquals(1, PushRecordManager.getCarErrUnreadCount());
        assertEquals(1, DatabaseManage.getCount(PushStoreSystemBean.class, "userId=2002 and isRead= 1"));
        assertTrue(PushRecordManager.clearUserRecords(PushCarErrBean.class));
        assertEquals(0, DatabaseManage.getCount(PushCarErrBean.class, ""));
    }

    @Test
    public void systemMessagesListShowsTheStoredNotices() {
        // Two notice types, a URL notice and COMM_BASE, must both become system messages.
        push("COMM_SYS_URL_NOTICE", "Spring sale", ",\"url\":\"http://x/sale\"");
        push("COMM_BASE", "Welcome", "");
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list.findViewById(R.id.message_list);
        // The list adapter shows one item per stored system message, here 2.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void carErrorListShowsTheWashersFaultsFromTheServer() throws Exception {
        // The server returns one unhandled fault for washer 3.
        reply("api/store_app/v2/iot/pageError", "{\"code\":0,\"total\":1,\"resList\":[{\"iotId\":3,\"name\":\"Washer 3\","
                + "\"createTime\":\"2026-12-01 08:30:00\",\"errorMessage\":\"Pump stuck\",\"hasDealt\":0}]}");
        CarWashErrorActivity list = Robolectric.buildActivity(CarWashErrorActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // The fault list loads asynchronously, so the adapter count is polled.
        waitFor("faults listed", () -> rv.getAdapter().getItemCount() >= 1);
        // The first fetch asks for page 1.
        assertTrue(requests("api/store_app/v2/iot/pageError").get(0).bodyText().contains("\"page\":1"));
    }

    @Test
    public void aFuelPaymentInTheForegroundShowsTheInAppCardAndIsSpokenToTheFuelWorker() throws Exception {
        // Logs in again, this time with role FUEL_STAFF, after clearing the ADMIN session from
        // @Before.
        AppContext.self().CURRENT_LOGIN_USER = null;
        LaunchJobsTest.loginAs("FUEL_STAFF", 1);
        // broadcastRefuelOrder turns on the spoken announcement of fuel payments.
        PrefsUtils.putBoolean("broadcastRefuelOrder", true);
        // As in a fresh process: a fuel screen left open before holds the device lock.
        FuelOrderManagementActivity.deviceLocked = false;
        Robolectric.buildActivity(SystemMessageActivity.class).setup();
        // An amount of 12345 and a phone number ending in 5678.
        push("STORE_FUEL_STAFF_PAY_SUCCESS", "Fuel paid", ",\"orderAmount\":\"12345\",\"phoneNum\":\"13812345678\"");

        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title);
        assertEquals("Fuel paid", title.getText().toString());
        List<String> spoken = FuelOrderPrintJobsTest.spoken();
        // The spoken line must show 12345 as 123.45 and carry only the last four digits, 5678.
        assertTrue(spoken.toString(), spoken.contains("收到加油付款123.45元，尾号5678"));
    }
}
