/*
 * Drives the fuel staff list, staff gun assignment, work records and refuelling warnings under
 * Robolectric against a stubbed backend. Each test answers endpoints with reply before the screen
 * that calls them opens. It follows each screen to the next through the intent that screen queued.
 * It checks the bodies sent, which requests returns in call order. The listed, open and text
 * helpers come from the other fuel tests in this package.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.text;
import static com.velnetro.risense_store.presenter.activity.OilSetupJobsTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.stub.backend.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Fuel staff on duty, their guns and the work records, each opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class OilStaffRecordJobsTest extends AppTestBase {

    @Before
    public void login() throws Exception {
        // Runs before each test, so every screen opens logged in as store 3's admin.
        loginStore("{\"uid\":7,\"token\":\"tk7\",\"role\":\"ADMIN\",\"storeId\":3}");
    }


    @Test
    public void staffListSwitchesOnDutyAndOffAfterConfirm() throws Exception {
        // Staff 31 is off duty (staffOnWork 0) and staff 32 is on duty. The first row's action
        // reads "上班" for the off-duty one.
        reply("api/store_app/v3/fuelmanage/staffList", "{\"code\":0,\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"staffPhone\":\"13900000000\",\"staffOnWork\":0},"
                + "{\"staffId\":32,\"staffName\":\"王五\",\"staffPhone\":\"13900000001\",\"staffOnWork\":1}]}");
        OilStaffListActivity staff = open(OilStaffListActivity.class, null);
        RecyclerView list = listed(staff, R.id.staff_rlist, 2);
        assertEquals("上班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString());

        // Putting an off-duty staff on duty needs no confirmation. The change is sent at once with
        // staffStatus 1, and the list reloads with a second staffList call.
        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        waitFor("on duty sent and reloaded", () -> requests("api/store_app/v3/fuelmanage/staffList").size() == 2);
        assertEquals("{\"staffId\":31,\"staffStatus\":1}", requests("api/store_app/v3/fuelmanage/staffOnlineChange").get(0).bodyText());

        // Taking an on-duty staff off duty asks for confirmation first, so nothing more is sent
        // until the dialog's positive button is clicked.
        list.getChildAt(1).findViewById(R.id.tv_action).performClick();
        assertEquals(1, requests("api/store_app/v3/fuelmanage/staffOnlineChange").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("off duty sent", () -> requests("api/store_app/v3/fuelmanage/staffOnlineChange").size() == 2);
        assertEquals("{\"staffId\":32,\"staffStatus\":0}", requests("api/store_app/v3/fuelmanage/staffOnlineChange").get(1).bodyText());
    }

    @Test
    public void workRecordSummaryThenOneStaffsOrdersThenOrderDetail() throws Exception {
        // The summary has a single staff row, and that row opens the staff's orders.
        reply("api/store_app/v3/workRecord/summaryList", "{\"code\":0,\"realProfit\":9000,\"businessAmount\":10000,\"discountAmount\":1000,\"fuelQuantity\":13.3,"
                + "\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"realProfit\":9000,\"businessAmount\":10000,\"discountAmount\":1000,\"fuelQuantity\":13.3}]}");
        OilWorkRecordActivity summary = open(OilWorkRecordActivity.class, null);
        RecyclerView staffRows = listed(summary, R.id.record_list, 1);

        reply("api/store_app/v3/workRecord/staffOrderList", "{\"code\":0,\"total\":1,\"resList\":[{\"recordId\":901,\"staffName\":\"李四\",\"gunName\":\"1号枪\",\"orderAmount\":10000,\"fuelAmount\":10000}]}");
        // Summary, order list and detail start one another with plain startActivity, so the test
        // reads them with getNextStartedActivity rather than the for-result variant.
        staffRows.getChildAt(0).findViewById(R.id.ll_work_container).performClick();
        OilSingleWorkRecordActivity orders = open(OilSingleWorkRecordActivity.class, shadowOf(summary).getNextStartedActivity());
        RecyclerView orderRows = listed(orders, R.id.record_rlist, 1);
        // The order list asks for the clicked staff's orders by staffId.
        assertTrue(requests("api/store_app/v3/workRecord/staffOrderList").get(0).bodyText().contains("\"staffId\":31"));

        reply("api/store_app/v3/workRecord/staffOrderDetail", "{\"code\":0,\"recordId\":901,\"staffName\":\"李四\",\"gunName\":\"1号枪\",\"oilType\":\"92号汽油\",\"payment\":\"微信\",\"createTime\":\"2026-12-16 10:00\"}");
        orderRows.getChildAt(0).findViewById(R.id.ll_container).performClick();
        OilWorkRecordDetailActivity detail = open(OilWorkRecordDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        // The detail fills after staffOrderDetail is answered, and its content layout must then be
        // visible.
        waitFor("detail", () -> "1号枪".equals(text(detail, R.id.tv_gun_name)));
        assertTrue(requests("api/store_app/v3/workRecord/staffOrderDetail").get(0).bodyText().contains("\"recordId\":901"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_detail_content).getVisibility());
    }

    @Test
    public void onDutyStaffGetTheirGunsAssigned() throws Exception {
        // A single staff row, id 31, which opens that staff's gun editor.
        reply("api/store_app/v3/fuelmanage/fuelStaffList", "{\"code\":0,\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"staffPhone\":\"13900000000\",\"staffOnWork\":1}]}");
        OilManManagementActivity people = open(OilManManagementActivity.class, null);
        RecyclerView rows = listed(people, R.id.rv_man_list, 1);

        reply("api/store_app/v3/fuelmanage/fuelStaffGunList", "{\"code\":0,\"staffShowName\":\"小李\",\"resList\":["
                + "{\"gunId\":21,\"gunName\":\"1号枪\",\"selectedStatus\":1},{\"gunId\":22,\"gunName\":\"2号枪\",\"selectedStatus\":0}]}");
        // The row view itself takes the click, not a child of it.
        rows.getChildAt(0).performClick();
        OilStaffEditActivity edit = open(OilStaffEditActivity.class, shadowOf(people).getNextStartedActivityForResult().intent);
        android.view.ViewGroup guns = edit.findViewById(R.id.gun_flow_layout);
        // There is one chip per gun in the reply. Gun 21 arrives selected (selectedStatus 1) and
        // gun 22 does not.
        waitFor("guns", () -> guns.getChildCount() == 2);
        assertEquals("小李", text(edit, R.id.name_edit));
        // Clicking the second chip selects gun 22, so the save sends both ids, [21,22], with the
        // loaded display name.
        guns.getChildAt(1).performClick();
        edit.findViewById(R.id.save_button).performClick();
        waitFor("saved", edit::isFinishing);
        String saved = requests("api/store_app/v3/fuelmanage/updateStaffGunList").get(0).bodyText();
        assertTrue(saved, saved.contains("\"gunList\":[21,22]") && saved.contains("\"staffId\":31") && saved.contains("\"staffShowName\":\"小李\""));
    }
    /**
     * Removes every non-digit from the request body and reads what is left as one number. The test
     * below uses it only to compare the days two requests ask for, so it needs a body whose only
     * digits are the day's. A body with no digits, or with more digits than a long holds, throws
     * NumberFormatException.
     */
    private static long sentDay(StubBackend.Request request) {
        return Long.parseLong(request.bodyText().replaceAll("\\D", ""));
    }

    @Test
    public void warningsOfAnEarlierPickedDayThenOneWarningsOrders() throws Exception {
        // totalOrderNum 4 becomes the "共4单" total, and the non-empty warningExplain makes the
        // explanation view visible.
        reply("api/store_app/v3/workWarning/getWarningList", "{\"code\":0,\"totalPerson\":1,\"totalOrderNum\":4,\"warningExplain\":\"一天加油超过3次\","
                + "\"resList\":[{\"warningId\":61,\"nickName\":\"车主甲\",\"totalOilLiters\":120.5,\"orderNum\":4}]}");
        RefuelingWarnActivity warnings = open(RefuelingWarnActivity.class, null);
        RecyclerView rows = listed(warnings, R.id.recyclerView, 1);
        assertEquals("共4单", text(warnings, R.id.tv_total_order));
        assertEquals(View.VISIBLE, warnings.findViewById(R.id.tv_explain).getVisibility());
        // Keeps the day the screen asked for as it opened, to compare with the picked one.
        long yesterday = sentDay(requests("api/store_app/v3/workWarning/getWarningList").get(0));

        // The year wheel dragged down to its first year, then confirmed.
        warnings.findViewById(R.id.date_picker_btn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View years = picker.findViewById(R.id.dpv_year);
        // A press at y 0 released at y 100000 drags the wheel far enough to stop at its first
        // year. Both events carry time 0.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100_000, 0));
        picker.findViewById(R.id.tv_confirm).performClick();
        // Confirming reloads the warnings for the picked day, giving a second getWarningList call
        // that asks for an earlier day than the first.
        waitFor("picked day's list", () -> requests("api/store_app/v3/workWarning/getWarningList").size() == 2);
        assertTrue(text(warnings, R.id.tv_start_date).startsWith("2020-"));
        assertTrue(sentDay(requests("api/store_app/v3/workWarning/getWarningList").get(1)) < yesterday);

        reply("api/store_app/v3/workWarning/getWarningDetail", "{\"code\":0,\"resList\":[{\"createTime\":\"2020-12-01 09:00\",\"orderIdShow\":\"F001\","
                + "\"oilAmount\":30000,\"originAmont\":31000,\"payment\":\"微信\",\"oilUnitPirce\":750,\"oilLiters\":40.0,\"gunName\":\"1号枪\",\"staffName\":\"李四\"}]}");
        // A warning row opens its orders, which are requested by warningId 61.
        rows.getChildAt(0).performClick();
        RefuelingWarnDetailActivity detail = open(RefuelingWarnDetailActivity.class, shadowOf(warnings).getNextStartedActivity());
        RecyclerView orders = listed(detail, R.id.recyclerView, 1);
        assertEquals("车主甲", text(detail, R.id.nickNameText));
        // oilAmount 30000 is in hundredths, so it shows as "¥300.00".
        assertEquals("¥300.00", ((TextView) orders.getChildAt(0).findViewById(R.id.oilAmount)).getText().toString());
        assertEquals("{\"warningId\":61}", requests("api/store_app/v3/workWarning/getWarningDetail").get(0).bodyText());
    }
}
