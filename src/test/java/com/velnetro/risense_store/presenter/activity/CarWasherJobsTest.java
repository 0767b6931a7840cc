/*
 * Covers the car-washer screens, signed in as a store admin before each test. Each test replies to
 * the list, info and fault endpoints, then checks the rows, the request bodies and the intents
 * started on taps. The washer id travels from a list row into the iotid extra of the detail screen
 * and into the carWasherId extra of the fault screen. The detail screen's own fault link passes
 * its id on in the same way. The device page sends a reset only after its confirm dialog's
 * positive button is pressed.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense_store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Car washers: status list, washer list, device page with reset, detail, fault lists. */
@RunWith(RobolectricTestRunner.class)
public class CarWasherJobsTest extends IotChatScreens {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each screen's requests go out under this login.
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
    }

    @Test
    public void statusListShowsWashers() throws Exception {
        reply("api/store_app/carWasher/getListPage", "{\"code\":0,\"resList\":[{\"carWasherId\":5,\"address\":\"东门\",\"onlineStatus\":\"ONLINE\"}],\"total\":1}");
        CarWasherActivity activity = open(CarWasherActivity.class, new Intent());
        // The row shows the washer's address in its store-name view.
        assertEquals("东门", text(row(activity, R.id.recycler_view, 0, R.id.store_name), R.id.store_name));
        // The status list asks for pages of 10 rows.
        assertTrue(requests("api/store_app/carWasher/getListPage").get(0).bodyText().contains("\"size\":10"));
    }

    @Test
    public void washerListOpensDetailAndFaultsOfThatWasher() throws Exception {
        reply("api/store_app/carWasher/getListPage", "{\"code\":0,\"resList\":[{\"carWasherId\":5,\"machineId\":12,\"name\":\"一号机\",\"isError\":1}],\"total\":1}");
        CarWasherListActivity activity = open(CarWasherListActivity.class, new Intent());
        View row = row(activity, R.id.rv_carWasher, 0, R.id.tv_name);
        assertEquals("一号机", text(row, R.id.tv_name));
        // A reply with isError 1 marks the row as faulty (故障).
        assertEquals("故障", text(row, R.id.tv_errorStatus));
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarWasherDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives carWasherId 5 under the iotid key; 0 is the fallback, so a
        // missing extra fails the check.
        assertEquals(5, detail.getLongExtra("iotid", 0));
        row.findViewById(R.id.fl_errorStatus).performClick();
        // Tapping the fault badge inside the row starts the fault list with the same washer id.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getLongExtra("carWasherId", 0));
    }

    @Test
    public void devicePageResetsADeviceAfterConfirming() throws Exception {
        reply("api/store_app/v2/iot/pageAll", "{\"code\":0,\"resList\":[{\"iotId\":9,\"name\":\"洗车机\",\"errorStatus\":\"OK\",\"onlineStatus\":\"ONLINE\",\"machineType\":\"TUNNEL_1\"}],\"total\":1}");
        NewCarWasherListActivity activity = open(NewCarWasherListActivity.class, new Intent());
        View row = row(activity, R.id.rv_iot_list, 0, R.id.name);
        assertEquals("洗车机", text(row, R.id.name));
        row.findViewById(R.id.settings_button).performClick();
        // The reset goes out only after the dialog's positive button is pressed; the wait then
        // expects exactly one tunnelReset request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("reset", () -> requests("api/store_app/carWasher/tunnelReset").size() == 1);
        // The device's iotId 9 is sent as carWasherId in the reset body.
        assertTrue(requests("api/store_app/carWasher/tunnelReset").get(0).bodyText().contains("\"carWasherId\":9"));
        row.performClick();
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getLongExtra("iotid", 0));
    }

    @Test
    public void detailShowsTheDeviceAndOpensItsFaults() throws Exception {
        reply("api/store_app/v2/iot/iotInfo", "{\"code\":0,\"iotId\":9,\"name\":\"洗车机\",\"storeName\":\"总店\",\"isBranches\":0,"
                + "\"onlineStatus\":\"ONLINE\",\"errorStatus\":\"ERROR\"}");
        CarWasherDetailsActivity activity = open(CarWasherDetailsActivity.class, new Intent().putExtra("iotid", 9L));
        waitFor("info", () -> text(activity, R.id.tv_name).equals("洗车机"));
        // With storeName 总店 and isBranches 0, the screen shows the store name followed by a
        // bracketed head-store label.
        assertEquals("总店(总店)", text(activity, R.id.tv_storeName));
        assertEquals("在线", text(activity, R.id.tv_onlineStatus));
        assertTrue(requests("api/store_app/v2/iot/iotInfo").get(0).bodyText().contains("\"iotId\":9"));
        activity.findViewById(R.id.fl_qrcode).performClick();
        // The QR dialog must hold a drawable, so a code image was produced for the loaded device.
        assertTrue(((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable() != null);
        activity.findViewById(R.id.tv_errorStatus).performClick();
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getLongExtra("carWasherId", 0));
    }

    @Test
    public void faultListsShowTheErrors() throws Exception {
        reply("api/store_app/v2/iot/pageError", "{\"code\":0,\"resList\":[{\"iotId\":9,\"name\":\"洗车机\",\"errorMessage\":\"水压低\","
                + "\"createTime\":\"2026-01-02 03:04:05\",\"hasDealt\":0}],\"total\":1}");
        CarWasherErrActivity washer = open(CarWasherErrActivity.class, new Intent().putExtra("carWasherId", 9L));
        // The fault row's text must contain the errorMessage, and the request is scoped by the
        // carWasherId extra, which is sent as iotId 9.
        assertTrue(((TextView) row(washer, R.id.rv_carWasher, 0, R.id.text).findViewById(R.id.text)).getText().toString().contains("水压低"));
        assertTrue(requests("api/store_app/v2/iot/pageError").get(0).bodyText().contains("\"iotId\":9"));

        // The same pageError reply serves the all-faults screen, which shows the errorMessage
        // alone in its content view.
        CarWashErrorActivity all = open(CarWashErrorActivity.class, new Intent());
        assertEquals("水压低", text(row(all, R.id.swipe_target, 0, R.id.tv_content), R.id.tv_content));
    }
}
