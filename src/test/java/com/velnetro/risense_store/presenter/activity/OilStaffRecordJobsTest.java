package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.google.gson.Gson;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;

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
        reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat\"}");
        AppContext.self().loginSuccess(new Gson().fromJson("{\"uid\":7,\"token\":\"tk7\",\"role\":\"ADMIN\",\"storeId\":3}", LoginV2Response.class));
    }

    private static RecyclerView listed(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void staffListSwitchesOnDutyAndOffAfterConfirm() throws Exception {
        reply("api/store_app/v3/fuelmanage/staffList", "{\"code\":0,\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"staffPhone\":\"13900000000\",\"staffOnWork\":0},"
                + "{\"staffId\":32,\"staffName\":\"王五\",\"staffPhone\":\"13900000001\",\"staffOnWork\":1}]}");
        OilStaffListActivity staff = open(OilStaffListActivity.class, null);
        RecyclerView list = listed(staff, R.id.staff_rlist, 2);
        assertEquals("上班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_action).performClick();
        waitFor("on duty sent and reloaded", () -> requests("api/store_app/v3/fuelmanage/staffList").size() == 2);
        assertEquals("{\"staffId\":31,\"staffStatus\":1}", requests("api/store_app/v3/fuelmanage/staffOnlineChange").get(0).bodyText());

        list.getChildAt(1).findViewById(R.id.tv_action).performClick();
        assertEquals(1, requests("api/store_app/v3/fuelmanage/staffOnlineChange").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        waitFor("off duty sent", () -> requests("api/store_app/v3/fuelmanage/staffOnlineChange").size() == 2);
        assertEquals("{\"staffId\":32,\"staffStatus\":0}", requests("api/store_app/v3/fuelmanage/staffOnlineChange").get(1).bodyText());
    }

    @Test
    public void workRecordSummaryThenOneStaffsOrdersThenOrderDetail() throws Exception {
        reply("api/store_app/v3/workRecord/summaryList", "{\"code\":0,\"realProfit\":9000,\"businessAmount\":10000,\"discountAmount\":1000,\"fuelQuantity\":13.3,"
                + "\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"realProfit\":9000,\"businessAmount\":10000,\"discountAmount\":1000,\"fuelQuantity\":13.3}]}");
        OilWorkRecordActivity summary = open(OilWorkRecordActivity.class, null);
        RecyclerView staffRows = listed(summary, R.id.record_list, 1);

        reply("api/store_app/v3/workRecord/staffOrderList", "{\"code\":0,\"total\":1,\"resList\":[{\"recordId\":901,\"staffName\":\"李四\",\"gunName\":\"1号枪\",\"orderAmount\":10000,\"fuelAmount\":10000}]}");
        staffRows.getChildAt(0).findViewById(R.id.ll_work_container).performClick();
        OilSingleWorkRecordActivity orders = open(OilSingleWorkRecordActivity.class, shadowOf(summary).getNextStartedActivity());
        RecyclerView orderRows = listed(orders, R.id.record_rlist, 1);
        assertTrue(requests("api/store_app/v3/workRecord/staffOrderList").get(0).bodyText().contains("\"staffId\":31"));

        reply("api/store_app/v3/workRecord/staffOrderDetail", "{\"code\":0,\"recordId\":901,\"staffName\":\"李四\",\"gunName\":\"1号枪\",\"oilType\":\"92号汽油\",\"payment\":\"微信\",\"createTime\":\"2026-12-16 10:00\"}");
        orderRows.getChildAt(0).findViewById(R.id.ll_container).performClick();
        OilWorkRecordDetailActivity detail = open(OilWorkRecordDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        waitFor("detail", () -> "1号枪".equals(text(detail, R.id.tv_gun_name)));
        assertTrue(requests("api/store_app/v3/workRecord/staffOrderDetail").get(0).bodyText().contains("\"recordId\":901"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_detail_content).getVisibility());
    }

    @Test
    public void onDutyStaffGetTheirGunsAssigned() throws Exception {
        reply("api/store_app/v3/fuelmanage/fuelStaffList", "{\"code\":0,\"resList\":[{\"staffId\":31,\"staffName\":\"李四\",\"staffPhone\":\"13900000000\",\"staffOnWork\":1}]}");
        OilManManagementActivity people = open(OilManManagementActivity.class, null);
        RecyclerView rows = listed(people, R.id.rv_man_list, 1);

        reply("api/store_app/v3/fuelmanage/fuelStaffGunList", "{\"code\":0,\"staffShowName\":\"小李\",\"resList\":["
                + "{\"gunId\":21,\"gunName\":\"1号枪\",\"selectedStatus\":1},{\"gunId\":22,\"gunName\":\"2号枪\",\"selectedStatus\":0}]}");
        rows.getChildAt(0).performClick();
        OilStaffEditActivity edit = open(OilStaffEditActivity.class, shadowOf(people).getNextStartedActivityForResult().intent);
        android.view.ViewGroup guns = edit.findViewById(R.id.gun_flow_layout);
        waitFor("guns", () -> guns.getChildCount() == 2);
        assertEquals("小李", text(edit, R.id.name_edit));
        guns.getChildAt(1).performClick();
        edit.findViewById(R.id.save_button).performClick();
        waitFor("saved", edit::isFinishing);
        String saved = requests("api/store_app/v3/fuelmanage/updateStaffGunList").get(0).bodyText();
        assertTrue(saved, saved.contains("\"gunList\":[21,22]") && saved.contains("\"staffId\":31") && saved.contains("\"staffShowName\":\"小李\""));
    }
}
