/*
 * Opens the statistics receipt the way staff reach it: a console holding its own lock, a click on
 * its statistics entry, and the started intent built into StatisticsPrintActivity. The first
 * summary reply fails so both tab fragments have views before data arrives; a refresh then loads
 * the summary, shows it on the tabs and prints it to the remembered printer. Last, confirming the
 * date range dialog asks again with the range that summary gave.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.google.gson.Gson;
import com.gprinter.io.BluetoothPort;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.presenter.activity.StoreScreens;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The statistics receipt, opened from the print console's statistics entry. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsPrintJobsTest extends AppTestBase {

    @Test
    public void summaryShowsOnTabsAndPrintsAsReceipt() throws Exception {
        // The chat token request answers with a failure code.
        reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat\"}");
        // Logs in directly through AppContext with the parsed LoginV2Response, as ADMIN of store
        // 3.
        AppContext.self().loginSuccess(new Gson().fromJson("{\"uid\":7,\"token\":\"tk7\",\"role\":\"ADMIN\",\"storeId\":3}", LoginV2Response.class));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.getSharedPreferences("SharedPreferencesBTDevice", Context.MODE_PRIVATE).edit().putString("lastSuccessDevice", "00:11:22:33:44:55").commit();
        // PRINTED is static, so it is cleared to hold only this test's receipt.
        BluetoothPort.PRINTED.clear();
        // Own lock; port 1 points push elsewhere, as this test sends no pushes.
        reply("api/store_app/v3/orderprint/getLockState", "{\"code\":0,\"isLocked\":1,\"isMine\":1,\"socketIp\":\"127.0.0.1\",\"socketPort\":1}");
        // The first summary fails: the tab fragments get their views meanwhile (a reply that came
        // before them would reach fragments without views), and the refresh then loads the summary.
        reply("api/store_app/v3/orderprint/getOrderSummary", "{\"code\":1,\"msg\":\"busy\"}");

        FuelOrderManagementActivity console = Robolectric.buildActivity(FuelOrderManagementActivity.class,
                new Intent(app, FuelOrderManagementActivity.class)).setup().get();
        waitFor("working view", () -> console.findViewById(R.id.ll_print_data).getVisibility() == View.VISIBLE);
        console.findViewById(R.id.ll_print_data).performClick();
        // Robolectric records the started intent without starting it, so the next activity is
        // built from that intent by hand.
        Intent next = shadowOf(console).getNextStartedActivity();
        StatisticsPrintActivity activity = Robolectric.buildActivity(StatisticsPrintActivity.class, next).setup().get();
        waitFor("error page and both tabs", () -> activity.findViewById(R.id.statistics_error_layout).getVisibility() == View.VISIBLE
                && activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null).count() == 2);
        // Print stays hidden while no summary is loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_print).getVisibility());

        reply("api/store_app/v3/orderprint/getOrderSummary", "{\"code\":0,\"beginTimeStamp\":1765900800000,\"endTimeStamp\":1765987200000,\"totalDiscount\":250,"
                + "\"fuelResList\":[{\"fuelName\":\"92#\",\"orderNumber\":3,\"totalFuelQuantity\":60.5,\"totalOrderAmount\":45000,\"totalPayAmount\":44750},"
                + "{\"fuelName\":\"合计\",\"orderNumber\":3,\"totalFuelQuantity\":60.5,\"totalOrderAmount\":45000,\"totalPayAmount\":44750}],"
                + "\"paymentResList\":[{\"payment\":\"微信\",\"orderNumber\":3,\"totalOrderAmount\":45000,\"totalPayAmount\":44750}]}");
        activity.findViewById(R.id.store_refresh_button).performClick();
        waitFor("summary and printer", () -> activity.findViewById(R.id.btn_print).getVisibility() == View.VISIBLE);
        // The refresh's request, the second one, carries no range: its body is {}.
        assertEquals("{}", requests("api/store_app/v3/orderprint/getOrderSummary").get(1).bodyText());
        View fuelTab = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // orderNumber 3 shows as the order count.
        assertEquals("合计：3 单", ((TextView) fuelTab.findViewById(R.id.tv_total_count)).getText().toString());
        // Amounts are divided by 100: totalDiscount 250 shows as 2.50, here with a spaced ¥, while
        // the receipt prints ￥2.50 with the full-width sign and no space.
        assertEquals("优惠合计：¥ 2.50", ((TextView) fuelTab.findViewById(R.id.tv_discount)).getText().toString());

        activity.findViewById(R.id.btn_print).performClick();
        waitFor("receipt", () -> BluetoothPort.printedText().contains("优惠合计：￥2.50"));
        String printed = BluetoothPort.printedText();
        // totalOrderAmount 45000 prints as ￥450.00, and the fuel quantity 60.5 prints unchanged.
        assertTrue(printed, printed.contains("油品：92#\n订单数：3单\n加油量：60.5\n订单总额：￥450.00\n"));
        assertTrue(printed, printed.contains("支付方式：微信\n订单数：3单\n订单总额：￥450.00\n"));

        // The date range picker opens on the shown range; confirming loads that range.
        activity.findViewById(R.id.date_range_label).performClick();
        // The dialog's confirm button, found by its text, accepts the range the picker opened on.
        StoreScreens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor("ranged summary", () -> requests("api/store_app/v3/orderprint/getOrderSummary").size() == 3);
        // The third request carries beginTimeStamp and endTimeStamp exactly as the loaded summary
        // gave them.
        assertEquals("{\"beginTimeStamp\":1765900800000,\"endTimeStamp\":1765987200000}", requests("api/store_app/v3/orderprint/getOrderSummary").get(2).bodyText());
    }
}
