/*
 * Drives a water purifier's device screens under Robolectric against canned server replies, with a
 * store logged in before each test. Tests register replies for the paths a screen loads, open the
 * screen, and then wait either for the loaded text or for the requests it records. The `next`
 * helper follows navigation by taking the intent the previous screen started and opening that
 * intent's target class. This lets the calibration test walk through the list, selection,
 * instructions and finish screens in the order the app starts them.
 */
package com.velnetro.risense_store.mvvm.device_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.mvvm.device_management.filter_element.FilterDefendRecordActivity;
import com.velnetro.risense_store.mvvm.device_management.qrcode.DeviceQrCodeActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration.activity.WaterCalibrationActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_finish.WaterCalibrationFinishActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_operating_instructions.WaterCalibrationOperatingInstructionsActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity.RemoteParamChangeActivity;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity.WaterCalibrationSelectActivity;
import com.velnetro.risense_store.presenter.activity.IotChatScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A purifier's QR code, filter upkeep records and water calibration from list to finish, and its remote parameters. */
@RunWith(RobolectricTestRunner.class)
public class WaterCalibrationJobsTest extends IotChatScreens {

    /**
     * Runs before each test, so every screen here opens with a store already logged in as uid 1
     * with the ADMIN role.
     */
    @Before
    public void logIn() throws Exception {
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
    }


    /** Opens the screen the last starter started. */
    private static Activity next(Activity from) throws Exception {
        // `getNextStartedActivity` removes the intent from the shadow's queue, so each started
        // screen can be taken only once. If nothing was started it returns null and the next line
        // throws a NullPointerException, so a start must already have happened; the remote-params
        // test waits for one first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by name from the intent's component, so the screen returned is
        // whatever class the starter chose. The unchecked cast is needed because `Class.forName`
        // returns `Class<?>`.
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // The started intent itself is passed on, so its extras, such as iotId, reach the opened
        // screen.
        return open(screen, intent);
    }

    @Test
    public void qrCodeAndFilterRecordsAreShown() throws Exception {
        reply("api/store_app/v2/iot/getDeviceQrCode", "{\"code\":0,\"qrCodeStr\":\"IOT-9\"}");
        reply("api/store_app/v2/iot/listFilterLogs", "{\"code\":0,\"resList\":[{\"cartridgeName\":\"PP棉\",\"operationStaff\":\"小王\",\"defendTime\":\"2026-01-02\"}],\"total\":1}");
        DeviceQrCodeActivity qr = open(DeviceQrCodeActivity.class, new Intent().putExtra("iotId", 9L).putExtra("name", "净水机"));
        // The label is built from the reply's qrCodeStr, IOT-9, so seeing it shows the QR reply
        // was applied.
        waitFor("qr", () -> shows(root(qr), "设备ID码: IOT-9"));
        click(root(qr), "生成小程序码");
        // No reply is registered for createWxQrCode; the test only counts that exactly one such
        // request was sent.
        waitFor("applet code", () -> requests("api/store_app/v2/iot/createWxQrCode").size() == 1);

        FilterDefendRecordActivity filters = open(FilterDefendRecordActivity.class, new Intent().putExtra("iotId", 9L));
        waitFor("records", () -> shows(root(filters), "维护人: 小王"));
        // The filter-log request must carry the iotId 9 from the intent; the check only looks for
        // the digit in the body.
        assertTrue(requests("api/store_app/v2/iot/listFilterLogs").get(0).bodyText().contains("9"));
    }

    @Test
    public void calibrationRunsFromTheListToTheEnd() throws Exception {
        reply("api/store_app/v2/iot/listWaterCalibrations", "{\"code\":0,\"resList\":[{\"waterQuantity\":5,\"waterOutlet\":1,\"operatorPhone\":\"139\",\"correctTime\":\"2026-01-02\"}],\"total\":1}");
        reply("api/store_app/v2/iot/getWaterCalibrationData", "{\"code\":0,\"waterOutLetList\":[1,2],\"waterQuantityList\":[5,10]}");
        // A bare Activity serves as a launcher, so the static start method gets an Activity
        // context and its started intent can be taken by `next`.
        Activity detail = open(Activity.class, new Intent());
        WaterCalibrationActivity.start(detail, 9L);
        Activity list = next(detail);
        // The row text combines waterQuantity 5 as "5L" with waterOutlet 1 in the outlet label.
        waitFor("corrections", () -> shows(root(list), "校准水量: 5L  1号出水口"));
        list.findViewById(R.id.titled_list_item_title_text).performClick();

        Activity select = next(list);
        assertTrue(select instanceof WaterCalibrationSelectActivity);
        // Waiting until the option is enabled and "10" from waterQuantityList shows means
        // getWaterCalibrationData has been applied before the tap.
        waitFor("choices", () -> select.findViewById(R.id.list_label_five).isEnabled() && shows(root(select), "10"));
        select.findViewById(R.id.list_label_five).performClick();
        // The intent is taken directly rather than through `next`, so its extras can be checked
        // before the screen opens: the five-liter choice carries waterLiters 5 and wpPort 1.
        Intent instructions = shadowOf(select).getNextStartedActivity();
        assertEquals(5, instructions.getIntExtra("waterLiters", 0));
        assertEquals(1, instructions.getIntExtra("wpPort", 0));

        WaterCalibrationOperatingInstructionsActivity steps = open(WaterCalibrationOperatingInstructionsActivity.class, instructions);
        steps.findViewById(R.id.iot_page_button).performClick();
        waitFor("started", () -> requests("api/store_app/v2/iot/startWaterCalibration").size() == 1);
        // The start request is awaited first; only then is `next` called on the instructions
        // screen to open what it started.
        Activity finish = next(steps);
        assertTrue(finish instanceof WaterCalibrationFinishActivity);
        finish.findViewById(R.id.icon_image).performClick();
        // Ending needs confirmation: the dialog opened by the icon tap must be confirmed before
        // endWaterCalibration is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("ended", () -> requests("api/store_app/v2/iot/endWaterCalibration").size() == 1);
        assertTrue(requests("api/store_app/v2/iot/endWaterCalibration").get(0).bodyText().contains("\"iotId\":9"));
    }

    @Test
    public void remoteParamsAreReadAndChanged() throws Exception {
        // The outlet list is empty and only a 5-liter option exists; the values under test come
        // from getRemoteParam.
        reply("api/store_app/v2/iot/getWaterCalibrationData", "{\"code\":0,\"waterOutLetList\":[],\"waterQuantityList\":[5]}");
        reply("api/store_app/v2/iot/getRemoteParam", "{\"code\":0,\"count\":400,\"mode\":1,\"times\":2.5}");
        WaterCalibrationSelectActivity select = open(WaterCalibrationSelectActivity.class, new Intent().putExtra("iotId", 9L));
        // With second_layout chosen, the five option leads to getRemoteParam and the parameter
        // screen instead of the instructions.
        select.findViewById(R.id.second_layout).performClick();
        select.findViewById(R.id.list_label_five).performClick();
        waitFor("remote params", () -> requests("api/store_app/v2/iot/getRemoteParam").size() == 1);
        // `peekNextStartedActivity` leaves the intent in the queue, so `next` can still take it.
        // The start can come after the reply is handled, so it is awaited.
        waitFor("params screen", () -> shadowOf(select).peekNextStartedActivity() != null);
        Activity params = next(select);
        assertTrue(params instanceof RemoteParamChangeActivity);
        waitFor("shown", () -> shows(root(params), "脉冲数: 400"));
        ((EditText) params.findViewById(R.id.iot_page_input)).setText("3.5");
        click(root(params), "保存");
        waitFor("changed", () -> requests("api/store_app/v2/iot/setRemoteParam").size() == 1);
        assertTrue(requests("api/store_app/v2/iot/setRemoteParam").get(0).bodyText().contains("3.5"));
    }
}
