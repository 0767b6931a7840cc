/*
 * Drives the fuel-order print console end to end: each test stubs backend replies with reply,
 * opens FuelOrderManagementActivity through console(), then waits for background work by polling
 * recorded requests, the push server's logins and acks, and the static BluetoothPort.PRINTED
 * record. The @Before login, granted Bluetooth permissions, enabled adapter and remembered printer
 * address let the console find a printer as it opens, and the getLockState reply decides which
 * view it shows. One PushServer serves the whole class, and speech goes through the SpeechPlayer
 * singleton, so tests read spoken text as a growing list and compare counts. Each console opened
 * is destroyed after its test.
 */
package com.velnetro.risense_store.ui.activity.fuel_order_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.lib.printer.BluetoothPrinter;
import com.cytaza.lib.speech.SpeechPlayer;
import com.gprinter.io.BluetoothPort;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.stub.push.PushServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The fuel-order print console as the home grid opens it, against the backend, push and printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FuelOrderPrintJobsTest extends AppTestBase {
    /**
     * Started once for the class and read by every test; its host and port are what the own-lock
     * replies send back as socketIp and socketPort.
     */
    private static PushServer push;
    /**
     * Every controller opened by console(), kept so closeConsoles can tear each one down after the
     * test.
     */
    private final List<ActivityController<FuelOrderManagementActivity>> consoles = new ArrayList<>();

    @BeforeClass
    public static void startPush() throws Exception {
        push = PushServer.start(0);
        // the console's push address before any lock check names one
        System.setProperty("push.host", push.host());
        System.setProperty("push.port", String.valueOf(push.port()));
    }

    @AfterClass
    public static void stopPush() {
        push.close();
    }

    /** Logged in as the app does after a login reply; the chat server is not offered. */
    @Before
    public void loginWithPrinter() throws Exception {
        // Role FUEL_STAFF, token tk7 and store 3; the push login the first test checks carries
        // this token, as "2:tk7".
        loginStore("{\"uid\":7,\"token\":\"tk7\",\"role\":\"FUEL_STAFF\",\"storeId\":3}");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        // The tests expect the printer to connect once the adapter is enabled and the two
        // permissions above are granted, as isConnected and the tv_status text later show.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The remembered address is the printer the console uses without a manual bind;
        // bindsBondedPrinterRemembersItAndPrintsTestPage replaces it with the bonded device's
        // address.
        app.getSharedPreferences("SharedPreferencesBTDevice", Context.MODE_PRIVATE).edit()
                .putString("lastSuccessDevice", "00:11:22:33:44:55").commit();
        // PRINTED is static and outlives a test, so it is emptied here and printedText then holds
        // only this test's receipts.
        BluetoothPort.PRINTED.clear();
    }

    /**
     * Builds one order JSON for getOrderList: hasPrint 0 marks it unprinted, printNumber is the
     * copy count and payTime becomes orderPayTime. The receipt and speech show userInputAmount
     * 100.00, not payAmount 95.00, and the spoken tail 1234 is the last four digits of phone
     * 13800001234.
     */
    private static String order(long id, int hasPrint, int copies, long payTime) {
        return "{\"orderId\":" + id + ",\"storeName\":\"东站\",\"hasPrint\":" + hasPrint + ",\"printNumber\":" + copies
                + ",\"orderNoShow\":\"NO" + id + "\",\"orderPayTime\":" + payTime + ",\"phoneNum\":\"13800001234\",\"payAmount\":\"95.00\",\"userInputAmount\":\"100.00\"}";
    }

    private ActivityController<FuelOrderManagementActivity> console() {
        // setup() carries the activity through create, start and resume, so the console is already
        // running its startup work when this returns.
        ActivityController<FuelOrderManagementActivity> console = Robolectric.buildActivity(FuelOrderManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FuelOrderManagementActivity.class)).setup();
        consoles.add(console);
        return console;
    }

    private FuelOrderManagementActivity open() {
        return console().get();
    }

    /** A console left open would still answer the next test's pushes and print its orders. */
    @After
    public void closeConsoles() {
        // A console the test already destroyed itself, as the first one in
        // consoleOpenedAgainPrintsAndSpeaksPushedOrder, is skipped by the isDestroyed check.
        for (ActivityController<FuelOrderManagementActivity> console : consoles) {
            if (!console.get().isDestroyed()) {
                console.pause().stop().destroy();
            }
        }
    }

    /** What the player's speech engine (made by this or an earlier test) spoke, once it reports ready as the system's does. */
    public static List<String> spoken() throws Exception {
        // mTts is private, so reflection reads the TextToSpeech held by the SpeechPlayer
        // singleton.
        Field engine = SpeechPlayer.class.getDeclaredField("mTts");
        engine.setAccessible(true);
        ShadowTextToSpeech tts = shadowOf((TextToSpeech) engine.get(SpeechPlayer.getInstance()));
        // Reporting SUCCESS on each call marks the engine ready; the returned list keeps
        // utterances from earlier calls and tests, so callers compare sizes or take the last
        // entry.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getSpokenTextList();
    }

    /** The worker prints and reports while the main looper stands still. */
    private void waitForMarkPrint(int count) throws InterruptedException {
        // Polls every 20 ms for up to 10 s and returns without failing on timeout, leaving the
        // assertions after it to fail. count is cumulative over the test, so a second print waits
        // for 2.
        long end = System.currentTimeMillis() + 10_000;
        while (requests("api/store_app/v3/orderprint/markPrint").size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void ownLockOpensPushSocketAutoPrintsNewOrderAndPushRefreshes() throws Exception {
        // isLocked 1 with isMine 1 means this device holds the lock, and the push address given is
        // the shared server.
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":1,\"isMine\":1,\"socketIp\":\"" + push.host() + "\",\"socketPort\":" + push.port() + "}");
        // Order 11 is unprinted and asks for 2 copies, so its receipt carries both a first and a
        // second copy header.
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":1,\"resList\":[" + order(11, 0, 2, System.currentTimeMillis()) + "]}");
        FuelOrderManagementActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // "2:tk7" is the push login carrying this user's token; one child means the order row is
        // bound.
        waitFor("push login and the order listed", () -> push.logins().contains("2:tk7") && list.getChildCount() == 1);
        // then the list reads printed
        waitForMarkPrint(1);
        // The reply is swapped before the main looper runs the reload that follows marking, so
        // that reload sees order 11 as printed plus an older order 10 and shows two rows.
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":2,\"resList\":[" + order(11, 1, 2, System.currentTimeMillis()) + "," + order(10, 1, 1, 1000L) + "]}");
        // The first markPrint request reports only order 11's id.
        assertEquals("{\"orderIdList\":[11]}", requests("api/store_app/v3/orderprint/markPrint").get(0).bodyText());
        String printed = BluetoothPort.printedText();
        assertTrue(printed, printed.contains("[初印]      [第一联]\n") && printed.contains("[初印]      [第二联]\n"));
        assertTrue(printed, printed.contains("订单号：NO11\n") && printed.contains("加油金额：100.00\n"));
        // the speech engine comes up and reads the order
        List<String> spoken = spoken();
        // The last utterance reads userInputAmount 100.00 and the phone's last four digits.
        assertEquals("收到加油付款100.00元，尾号1234", spoken.get(spoken.size() - 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rootView).getVisibility());
        assertEquals("已连接蓝牙打印机", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

        waitFor("reload after marking", () -> list.getChildCount() == 2);
        short pushed = push.push("{\"type\":\"fuelOrder\"}");
        // push returns the message id as a short; finding it in acks shows the console answered
        // the push.
        waitFor("push ack", () -> push.acks().contains(pushed));
        // Three list requests: the first load, the reload after marking and the refresh the push
        // triggers.
        waitFor("refresh on push", () -> requests("api/store_app/v3/orderprint/getOrderList").size() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.stillAlive).getVisibility());
    }

    @Test
    public void consoleOpenedAgainPrintsAndSpeaksPushedOrder() throws Exception {
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":1,\"isMine\":1,\"socketIp\":\"" + push.host() + "\",\"socketPort\":" + push.port() + "}");
        // Order 21 is unprinted and asks for one copy.
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":1,\"resList\":[" + order(21, 0, 1, System.currentTimeMillis()) + "]}");
        ActivityController<FuelOrderManagementActivity> first = console();
        RecyclerView firstList = first.get().findViewById(R.id.recyclerView);
        waitFor("first console lists the order", () -> firstList.getChildCount() == 1);
        waitForMarkPrint(1);
        // Swapped before the reload so order 21 comes back as printed and is not printed again.
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":1,\"resList\":[" + order(21, 1, 1, 1000L) + "]}");
        waitFor("reload after marking", () -> requests("api/store_app/v3/orderprint/getOrderList").size() == 2);
        // Taken before the first console closes, so the later check counts only the utterance for
        // the pushed order.
        int spokenBefore = spoken().size();
        first.pause().stop().destroy();

        // Logins so far; the second console's own push login must push the count above this.
        int logins = push.logins().size();
        RecyclerView list = open().findViewById(R.id.recyclerView);
        waitFor("second console logged in to push", () -> push.logins().size() > logins && list.getChildCount() == 1);
        // Set before the push so the refresh it triggers lists the new order 22 above the printed
        // 21.
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":2,\"resList\":[" + order(22, 0, 1, System.currentTimeMillis()) + "," + order(21, 1, 1, 1000L) + "]}");
        push.push("{\"type\":\"fuelOrder\"}");
        waitFor("pushed order listed", () -> list.getChildCount() == 2);
        // Waits for two markPrint requests in total: the first console's for 21 and this console's
        // for 22.
        waitForMarkPrint(2);
        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":2,\"resList\":[" + order(22, 1, 1, 1000L) + "," + order(21, 1, 1, 1000L) + "]}");
        // get(1) is the second request, which reports only order 22.
        assertEquals("{\"orderIdList\":[22]}", requests("api/store_app/v3/orderprint/markPrint").get(1).bodyText());
        assertTrue(BluetoothPort.printedText().contains("订单号：NO22\n"));
        List<String> spoken = spoken();
        // Exactly one new utterance means the pushed order was spoken once, not also by the
        // destroyed first console.
        assertEquals(spokenBefore + 1, spoken.size());
        assertEquals("收到加油付款100.00元，尾号1234", spoken.get(spoken.size() - 1));
    }

    @Test
    public void freeLockIsTakenThenMarkButtonPrintsAgainAsReprint() throws Exception {
        // isLocked 0: nobody holds the lock, so the console shows notAvailableView with its unlock
        // control.
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":0}");
        FuelOrderManagementActivity activity = open();
        waitFor("lock check", () -> activity.findViewById(R.id.notAvailableView).getVisibility() == View.VISIBLE);

        reply("api/store_app/v3/orderprint/getOrderList", "{\"code\":0,\"total\":1,\"resList\":[" + order(12, 1, 1, 1000L) + "]}");
        // Clicking unlock sends operateLock with applyLock 1, after which the list loads with
        // order 12.
        activity.findViewById(R.id.tv_unlock).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // isConnected also waits for the link to the remembered printer, which the manual print
        // needs.
        waitFor("working view with the order", () -> list.getChildCount() == 1 && BluetoothPrinter.getInstance().isConnected());
        assertEquals("{\"applyLock\":1}", requests("api/store_app/v3/orderprint/operateLock").get(0).bodyText());

        // Order 12 already has hasPrint 1, so its mark button prints it with the reprint header
        // and reports it through markPrint.
        list.getChildAt(0).findViewById(R.id.item_print_order_mark_button).performClick();
        waitFor("manual print reported", () -> requests("api/store_app/v3/orderprint/markPrint").size() == 1);
        waitFor("receipt", () -> BluetoothPort.printedText().contains("[重印]      [第一联]\n"));
        assertEquals("{\"orderIdList\":[12]}", requests("api/store_app/v3/orderprint/markPrint").get(0).bodyText());
        // Still one list request: the manual print does not reload the list.
        assertEquals(1, requests("api/store_app/v3/orderprint/getOrderList").size());
    }

    @Test
    public void lockHeldBySomeoneElseShowsTheOperator() throws Exception {
        // isMine 0 with currentLockedName means another staff member holds the lock; port 1 points
        // away from the shared push server.
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":1,\"isMine\":0,\"currentLockedName\":\"王五\",\"socketIp\":\"127.0.0.1\",\"socketPort\":1}");
        FuelOrderManagementActivity activity = open();
        waitFor("lock check", () -> activity.findViewById(R.id.bindFailedView).getVisibility() == View.VISIBLE);
        assertEquals("当前加油员王五正在操作", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // changeDeviceStatus stays hidden while another operator holds the lock.
        assertEquals(View.GONE, activity.findViewById(R.id.changeDeviceStatus).getVisibility());
    }

    @Test
    public void bindsBondedPrinterRemembersItAndPrintsTestPage() throws Exception {
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(printer).setName("GP-58");
        // Exactly one bonded device, named GP-58, so the picker dialog lists one row.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":1,\"isMine\":1,\"socketIp\":\"" + push.host() + "\",\"socketPort\":" + push.port() + "}");
        FuelOrderManagementActivity activity = open();
        waitFor("working view", () -> activity.findViewById(R.id.rootView).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.ll_bind_printer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView devices = dialog.findViewById(R.id.dialog_rv);
        waitFor("bonded printer listed", () -> devices.getChildCount() == 1);
        assertEquals("GP-58", ((TextView) devices.getChildAt(0).findViewById(R.id.item_device_name_tv)).getText().toString());
        // Clicking the row connects to that device, and the row's status text turns to the
        // connected label.
        devices.getChildAt(0).performClick();
        waitFor("connected", () -> "已连接".contentEquals(((TextView) devices.getChildAt(0).findViewById(R.id.item_device_status_tv)).getText()));
        // The chosen address replaces the one @Before stored.
        assertEquals("AA:BB:CC:DD:EE:01", RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferencesBTDevice", Context.MODE_PRIVATE).getString("lastSuccessDevice", ""));

        activity.findViewById(R.id.ll_print_test).performClick();
        waitFor("test page", () -> BluetoothPort.printedText().contains("欢迎使用示例App\n"));
        // The last PRINTED record carries the address it went to, so the test page reached the
        // newly bound printer and not the earlier one.
        assertEquals("AA:BB:CC:DD:EE:01", BluetoothPort.PRINTED.get(BluetoothPort.PRINTED.size() - 1).address);
    }
}
