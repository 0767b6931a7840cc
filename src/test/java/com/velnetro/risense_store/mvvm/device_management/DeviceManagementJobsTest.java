/*
 * Robolectric tests drive the device management screens: the device list, device detail with its
 * actions, the fault list with fix-all, and parameter editing. They also check directly the
 * adapters, number widget and time picker those screens use. A login step runs before every test.
 * Each screen test then registers canned replies, opens its screen with a deviceId extra where one
 * is needed, and checks started intents, toasts, dialogs or posted bodies. The widget tests
 * inflate or build the views with no activity.
 */
package com.velnetro.risense_store.mvvm.device_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.library_widget.widget.MyGradationWidget;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.view.CustomTimePicker;
import com.velnetro.risense_store.mvvm.device_management.device_detail.DeviceActionAdapter;
import com.velnetro.risense_store.mvvm.device_management.device_detail.DeviceDetailActivity;
import com.velnetro.risense_store.mvvm.device_management.device_fault.DeviceFaultActivity;
import com.velnetro.risense_store.mvvm.device_management.device_fault.FaultListAdapter;
import com.velnetro.risense_store.mvvm.device_management.device_list.DeviceListActivity;
import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParamsActivity;
import com.velnetro.risense_store.mvvm.device_management.qrcode.DeviceQrCodeActivity;
import com.velnetro.risense_store.presenter.activity.IotChatScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Device management: list, detail with its actions and restart, faults with fix-all, parameters. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementJobsTest extends IotChatScreens {
    /**
     * PURIFIER lacks its closing brace, so each use appends one. The list reply closes it after
     * the row; the detail reply also swaps the opening brace for a code-0 prefix.
     */
    private static final String PURIFIER = "{\"iotId\":9,\"name\":\"净水机\",\"machineId\":123,\"machineType\":\"ZY_WP_1\",\"onlineStatus\":\"ONLINE\",\"errorStatus\":\"OK\"";

    @Before
    public void logIn() throws Exception {
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
    }


    @Test
    public void deviceListOpensDetailAndFaults() throws Exception {
        reply("api/store_app/v2/iot/pageDevices", "{\"code\":0,\"resList\":[" + PURIFIER + "}],\"total\":1}");
        DeviceListActivity list = open(DeviceListActivity.class, new Intent());
        // Row 0 of the list's recycler is returned once its name view is present. Tapping it
        // starts the detail with iotId 9 as the deviceId extra, and its fault button starts the
        // fault screen.
        View row = row(list, R.id.list_page_recycler_view, 0, R.id.name);
        assertEquals("净水机", text(row, R.id.name));
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getLongExtra("deviceId", 0));
        row.findViewById(R.id.fault_button).performClick();
        assertEquals(DeviceFaultActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshOfTheDeviceListStopsTheSpinner() throws Exception {
        reply("api/store_app/v2/iot/pageDevices", "{\"code\":0,\"resList\":[" + PURIFIER + "}],\"total\":1}");
        DeviceListActivity list = open(DeviceListActivity.class, new Intent());
        row(list, R.id.list_page_recycler_view, 0, R.id.name);
        // The non-JSON reply makes the refresh fail. The spinner is switched on by hand, and the
        // failure path must show the failure toast and switch the spinner off again.
        reply("api/store_app/v2/iot/pageDevices", "unreachable");
        SwipeRefreshLayout refresh = list.findViewById(R.id.list_page_refresh_layout);
        refresh.setRefreshing(true);
        list.onRefresh(true);
        waitFor("failure tip", () -> "服务器无法连接,请检查网络...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void detailShowsTheDeviceAndRestartsIt() throws Exception {
        reply("api/store_app/v2/iot/getDeviceDetail", "{\"code\":0," + PURIFIER.substring(1) + "}");
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, new Intent().putExtra("deviceId", 9L));
        // label_three shows machineId 123 after its prefix, and the request sends the deviceId
        // extra as iotId 9.
        waitFor("detail", () -> text(detail, R.id.label_three).equals("主板编码：123"));
        assertTrue(requests("api/store_app/v2/iot/getDeviceDetail").get(0).bodyText().contains("\"iotId\":9"));
        waitFor("actions", () -> shows(root(detail), "重启设备"));
        click(root(detail), "查看二维码");
        assertEquals(DeviceQrCodeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Restart goes through a confirm dialog; its positive button posts restartDevice, and the
        // success toast follows.
        click(root(detail), "重启设备");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("restart", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("api/store_app/v2/iot/restartDevice").get(0).bodyText().contains("\"iotId\":9"));
    }

    @Test
    public void faultsAreListedAndFixedAll() throws Exception {
        reply("api/store_app/v2/iot/pageErrors", "{\"code\":0,\"resList\":[{\"iotId\":9,\"name\":\"净水机\",\"errorMessage\":\"滤芯堵塞\",\"createTime\":\"2026-01-02 03:04:05\"}],\"total\":1}");
        DeviceFaultActivity faults = open(DeviceFaultActivity.class, new Intent().putExtra("deviceId", 9L));
        waitFor("faults", () -> shows(root(faults), "滤芯堵塞"));
        // Tapping count_view and confirming posts handleError for iotId 9. The faults then reload
        // with a second pageErrors request, and RESULT_OK is set for the caller.
        faults.findViewById(R.id.count_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("fixed", () -> requests("api/store_app/v2/iot/handleError").size() == 1);
        assertTrue(requests("api/store_app/v2/iot/handleError").get(0).bodyText().contains("\"iotId\":9"));
        waitFor("reloaded", () -> requests("api/store_app/v2/iot/pageErrors").size() == 2);
        assertEquals(Activity.RESULT_OK, shadowOf(faults).getResultCode());
    }

    /** A further page of faults is inserted after the rows shown. */
    @Test
    public void furtherFaultsAreInsertedAfterTheShownOnes() {
        // This is the same check as for the community adapters: two null items must be reported as
        // an insertion after the rows already shown.
        assertEquals("[inserted 2+2]", secondPage(new FaultListAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }

    /** Faults, or a device's action buttons, shown again from the list they were shown from stay. */
    @Test
    public void rowsSetAgainFromTheSameListStay() {
        assertEquals(2, rowsAfterTheSameListTwice(new FaultListAdapter(RuntimeEnvironment.getApplication(), null), FaultListAdapter::setData));
        // DeviceActionAdapter is built with no context, unlike the other adapters. Both must keep
        // their 2 rows when given the same list again.
        assertEquals(2, rowsAfterTheSameListTwice(new DeviceActionAdapter(null), DeviceActionAdapter::setData));
    }

    /**
     * In the first reply upper 20 is below lower 25, so save shows the limit error in a dialog and
     * posts nothing. The second reply has upper 25 over lower 20, so it saves flushTime 10 for
     * iotId 9. The flush row's label carries flushTimeMin 1 and flushTimeMax 255.
     */
    @Test
    public void paramsAreSavedOnlyWithTheLowerTemperatureBelowTheUpper() throws Exception {
        reply("api/store_app/v2/iot/getDeviceParams", "{\"code\":0,\"machineType\":\"ZY_WP_1\",\"flushTimeCurrent\":10,\"flushTimeMin\":1,\"flushTimeMax\":255,"
                + "\"upperTmLimitCurrent\":20,\"lowerTmLimitCurrent\":25,\"tmLimitMin\":1,\"tmLimitMax\":30}");
        DeviceParamsActivity params = open(DeviceParamsActivity.class, new Intent().putExtra("deviceId", 9L));
        waitFor("rows", () -> shows(root(params), "冲洗时间（1-255）秒"));
        params.findViewById(R.id.recycler_list2_text3).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加热温度上限不得小于等于温度加热温度下限"));
        assertEquals(0, requests("api/store_app/v2/iot/submitDeviceParams").size());

        reply("api/store_app/v2/iot/getDeviceParams", "{\"code\":0,\"machineType\":\"ZY_WP_1\",\"flushTimeCurrent\":10,\"flushTimeMin\":1,\"flushTimeMax\":255,"
                + "\"upperTmLimitCurrent\":25,\"lowerTmLimitCurrent\":20,\"tmLimitMin\":1,\"tmLimitMax\":30}");
        DeviceParamsActivity ok = open(DeviceParamsActivity.class, new Intent().putExtra("deviceId", 9L));
        waitFor("rows", () -> shows(root(ok), "冲洗时间（1-255）秒"));
        ok.findViewById(R.id.recycler_list2_text3).performClick();
        waitFor("saved", ok::isFinishing);
        String body = requests("api/store_app/v2/iot/submitDeviceParams").get(0).bodyText();
        assertTrue(body, body.contains("\"iotId\":9") && body.contains("\"flushTime\":10"));
    }

    @Test
    public void numberFieldTakesAFractionalMinimumAndAnUnbuiltTimePickerStaysShut() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_device_params_item_number, null);
        MyGradationWidget number = row.findViewById(R.id.activity_device_params_item_number_item_gradation_view);
        // With the minimum enforced, a minimum of 1.5 is accepted, and the current value reads
        // back as the integer 1.
        number.setLimitMinValue(true);
        number.setMinValue(1.5F);
        assertEquals(1, number.getCurrentIntValue());
        // The picker is shown without being built first. The test passes if show returns without
        // throwing, since no assertion follows.
        new CustomTimePicker(RuntimeEnvironment.getApplication(), (time, stamp) -> { }, 2000L, 1000L).show(1500L);
    }

    @Test
    public void numberFieldTakesATwoDigitValueAboveItsMinimumAndClampsWhenLeft() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_device_params_item_number, null);
        MyGradationWidget number = row.findViewById(R.id.activity_device_params_item_number_item_gradation_view);
        number.setCanEditValue(true);
        number.setLimitMinValue(true);
        // With minimum 10, typing "1" then "5" must not clamp the interim 1, or 15 could never be
        // typed. Leaving the field while it holds "1" clamps the value to 10.
        number.setMinValue(10);
        EditText edit = number.findViewById(R.id.mv_gradation_value_et);
        edit.setText("1");
        edit.append("5");
        assertEquals("15", edit.getText().toString());
        assertEquals(15, number.getCurrentIntValue());
        edit.setText("1");
        edit.requestFocus();
        edit.clearFocus();
        assertEquals(10, number.getCurrentIntValue());
    }

    @Test
    public void gradationWidgetBuiltFromCodeOrWithDrawableAttributesWorks() {
        // Built from code with no attributes, the widget still stores and reads back 3. The
        // attribute-set build passes if it does not throw when given drawables for the background
        // and both title drawables.
        MyGradationWidget coded = new MyGradationWidget(RuntimeEnvironment.getApplication());
        coded.setCurrentValue(3);
        assertEquals(3, coded.getCurrentIntValue());
        new MyGradationWidget(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mv_background, "@drawable/bg_round_solid_8dp")
                .addAttribute(R.attr.mv_title_addition_drawable, "@drawable/blue_point")
                .addAttribute(R.attr.mv_title_subtraction_drawable, "@drawable/blue_point").build());
    }
}
