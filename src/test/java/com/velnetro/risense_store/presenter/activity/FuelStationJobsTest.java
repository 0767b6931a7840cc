/*
 * Drives the fuel-station screens for a store with fuel service enabled: the shift clock, the
 * shift history and its bill, the station QR, the fuel-only cashier and the two amount screens.
 * The clock button's label and action come from the work/check reply, so tests replace that reply
 * before a tap to set the state that the next refresh reads. Money arrives as integer cents and is
 * shown divided by 100, so priceSum 19000 reads 190.00元. The service screen opens the cashier for
 * a result, and the test hands that result back itself to produce the order QR.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fuel station: shifts, shift history and bill, the station QR and the fuel-only cashier. */
@RunWith(RobolectricTestRunner.class)
public class FuelStationJobsTest extends AppTestBase {

    /** Logged in as the app does after a login reply (a fuel-service store); the chat server is not offered. */
    @Before
    public void login() throws Exception {
        // The storeId 3 and uid 7 set here come back as the storeId and staffId that the cashier
        // sends.
        loginStore("{\"uid\":7,\"token\":\"tk7\",\"role\":\"ADMIN\",\"storeId\":3,\"enableFuelService\":1}");
    }

    /** Starts a screen with the intent the home grid or the previous screen gave. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes an explicit intent for the class; any other intent, usually the
        // one the previous screen started, is used as it is.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at the lookup.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shiftClockOnThenOffWithTheShiftsFuelList() throws Exception {
        reply("api/store_app/v2/work/check", "{\"code\":0,\"nowWorking\":0,\"staffName\":\"张三\",\"minWorkTime\":0,\"enableStaffOnWork\":1}");
        reply("api/store_app/v2/work/checkOnes", "{\"code\":0,\"priceSum\":19000,\"originalPriceSum\":20000,\"couponTimes\":2,\"resData\":["
                + "{\"orderId\":1,\"gunName\":\"1号枪\",\"fuelType\":\"PETROL92\",\"priceLiters\":750,\"userInputPrice\":10000,\"price\":9500,\"originalPrice\":10000},{\"orderId\":2,\"gunName\":\"2号枪\",\"fuelType\":\"PETROL92\",\"priceLiters\":750,\"userInputPrice\":10000,\"price\":9500,\"originalPrice\":10000}]}");
        GasStationActivity activity = open(GasStationActivity.class, null);
        // With nowWorking 0 the button offers clocking on (上班), and the list reply's two orders
        // fill the list.
        waitFor("state and list", () -> "上班".equals(text(activity, R.id.clockButton)));
        assertEquals("张三", text(activity, R.id.staffNameText));
        assertEquals("190.00元", text(activity, R.id.priceSum));
        // couponTimes 2 is shown as 优惠2次.
        assertEquals("优惠2次", text(activity, R.id.coupon));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.gas_list_res)).getAdapter().getItemCount());

        // Replaced before the tap, so the check that follows clocking on reports the staff as
        // working, with lastOnWorkTime five hours back.
        reply("api/store_app/v2/work/check", "{\"code\":0,\"nowWorking\":1,\"staffName\":\"张三\",\"minWorkTime\":0,\"enableStaffOnWork\":1,\"workTime\":\"5小时\",\"lastOnWorkTime\":"
                + (System.currentTimeMillis() - 5 * 3600_000L) + "}");
        activity.findViewById(R.id.clockButton).performClick();
        waitFor("on work", () -> "下班".equals(text(activity, R.id.clockButton)));
        // The tap sent exactly one onWork request.
        assertEquals(1, requests("api/store_app/v2/work/onWork").size());

        reply("api/store_app/v2/work/offWork", "{\"code\":0,\"onWorkTime\":\"08:00\",\"offWorkTime\":\"13:00\"}");
        activity.findViewById(R.id.clockButton).performClick();
        // Clocking off swaps the clock button for the summary layout, which shows the times from
        // the offWork reply.
        waitFor("off work", () -> activity.findViewById(R.id.onworkLayout).getVisibility() == View.VISIBLE);
        assertEquals("13:00", text(activity, R.id.workTiemText));
        assertEquals(View.GONE, activity.findViewById(R.id.clockButton).getVisibility());
    }

    @Test
    public void earlyClockOffIsRefusedBeforeTheMinimumTime() throws Exception {
        // The staff clocked on one hour ago while minWorkTime is 120, which makes clocking off too
        // early.
        reply("api/store_app/v2/work/check", "{\"code\":0,\"nowWorking\":1,\"minWorkTime\":120,\"enableStaffOnWork\":1,\"lastOnWorkTime\":" + (System.currentTimeMillis() - 3600_000L) + "}");
        GasStationActivity activity = open(GasStationActivity.class, null);
        waitFor("state", () -> "下班".equals(text(activity, R.id.clockButton)));
        activity.findViewById(R.id.clockButton).performClick();
        // The early tap only shows a dialog, and no offWork request is made.
        waitFor("dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(0, requests("api/store_app/v2/work/offWork").size());
    }

    @Test
    public void clockTapAfterAFailedStatusQueryOnlyShowsTheError() throws Exception {
        // A non-zero code makes the status query fail, so the screen has no working state.
        reply("api/store_app/v2/work/check", "{\"code\":1,\"msg\":\"status unavailable\"}");
        GasStationActivity activity = open(GasStationActivity.class, null);
        waitFor("status failed", () -> !requests("api/store_app/v2/work/check").isEmpty());
        // settle lets the failed reply finish before the tap, so the tap sees the failure.
        settle();
        activity.findViewById(R.id.clockButton).performClick();
        settle();
        // Neither clock request goes out; the tap only shows the error.
        assertEquals(0, requests("api/store_app/v2/work/onWork").size());
        assertEquals(0, requests("api/store_app/v2/work/offWork").size());
    }

    @Test
    public void shiftHistoryOpensTheShiftsBill() throws Exception {
        reply("api/store_app/v2/work/check", "{\"code\":0,\"nowWorking\":0,\"enableStaffOnWork\":1}");
        reply("api/store_app/v2/work/list", "{\"code\":0,\"resData\":[{\"workId\":55,\"onWorkTime\":1765933200000,\"offWorkTime\":1765962000000,\"nowWorking\":0}]}");
        GasStationActivity station = open(GasStationActivity.class, null);
        station.findViewById(R.id.record_button).performClick();
        WorkerRecordListActivity history = open(WorkerRecordListActivity.class, shadowOf(station).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.rv_work_end);
        waitFor("history row", () -> list.getChildCount() == 1);
        // The history asks for one month's shifts.
        assertTrue(requests("api/store_app/v2/work/list").get(0).bodyText().contains("\"month\""));

        reply("api/store_app/v2/work/checkOnes", "{\"code\":0,\"priceSum\":9500,\"originalPriceSum\":10000,\"couponTimes\":1,\"resData\":[{\"orderId\":1,\"gunName\":\"1号枪\",\"fuelType\":\"PETROL92\",\"priceLiters\":750,\"userInputPrice\":10000,\"price\":9500}]}");
        list.getChildAt(0).performClick();
        FuelBillActivity bill = open(FuelBillActivity.class, shadowOf(history).getNextStartedActivity());
        waitFor("bill", () -> "优惠1次".equals(text(bill, R.id.coupon_text)));
        // priceSum 9500 reads 95 once any .0 is removed, which leaves the exact decimal formatting
        // open.
        assertEquals("95", text(bill, R.id.total_price_discount).replace(".0", ""));
        // The bill's request must begin with the row's workId 55 as its first key.
        assertTrue(requests("api/store_app/v2/work/checkOnes").stream().anyMatch(r -> r.bodyText().startsWith("{\"workId\":55,")));
    }

    @Test
    public void stationQrThenCashierAmountBecomesAnOrderQr() throws Exception {
        reply("api/store_app/v3/store/myStoreInfoNew", "{\"code\":0,\"storeId\":3}");
        FuelServiceManagerActivity service = open(FuelServiceManagerActivity.class, null);
        ImageView qr = service.findViewById(R.id.alim_qrcode_image);
        // The station QR is drawn as a bitmap once myStoreInfoNew has returned.
        waitFor("station QR", () -> qr.getDrawable() instanceof BitmapDrawable);

        reply("api/store_app/v2/fuel/getFuelPageInfo", "{\"code\":0,\"fuelPriceList\":[{\"id\":21,\"fuelGunName\":\"1号枪\",\"fuelTypeShow\":\"92#\",\"priceLiters\":750,"
                + "\"oilPackageList\":[{\"packageId\":5,\"packageMoney\":20000,\"fuelLiters\":\"26.6\",\"discount\":500}]}]}");
        reply("api/store_app/v2/fuel/fuelPagePriceInfo", "{\"code\":0,\"offPrice\":500,\"afterOffPrice\":19500,\"fuelLiterShow\":\"26.6\"}");
        service.findViewById(R.id.showAddFuelQrBtn).performClick();
        // The cashier is started for a result, which is handed back at the end of the test.
        Intent toCashier = shadowOf(service).getNextStartedActivityForResult().intent;
        AddFuelOnlyOilActivity cashier = open(AddFuelOnlyOilActivity.class, toCashier);
        // Compared as exact text, so the order of keys and the absence of any other field both
        // matter.
        assertEquals("{\"storeId\":3,\"staffId\":7}", requests("api/store_app/v2/fuel/getFuelPageInfo").get(0).bodyText());
        RecyclerView packages = cashier.findViewById(R.id.rv_oil_package);
        waitFor("gun and package", () -> packages.getChildCount() == 1);
        assertEquals("1号枪 92#", text(cashier, R.id.tv_gun_info));
        packages.getChildAt(0).findViewById(R.id.container).performClick();
        // Choosing the package requests a price for gun 21; afterOffPrice 19500 is shown as
        // ￥195.00.
        waitFor("price", () -> "￥195.00".equals(text(cashier, R.id.tv_total)));
        assertTrue(requests("api/store_app/v2/fuel/fuelPagePriceInfo").get(0).bodyText().contains("\"gunId\":21"));
        cashier.findViewById(R.id.tv_confirm).performClick();
        assertTrue(cashier.isFinishing());

        // Hands the cashier's result back to the service screen, which then shows the order amount
        // and keeps a QR image.
        shadowOf(service).receiveResult(toCashier, Activity.RESULT_OK, shadowOf(cashier).getResultIntent());
        waitFor("order QR", () -> "￥195.00".equals(text(service, R.id.price)));
        assertNotNull(qr.getDrawable());
    }

    /** Both fuel amount screens refuse an amount before a fuel type is chosen. */
    @Test
    public void fuelAmountNeedsAFuelType() throws Exception {
        // An empty recommendation list leaves the first amount screen with no fuel type chosen.
        reply("api/store_app/fuel/getRecommendProduct", "{\"code\":0,\"recommendProduct\":[]}");
        FuelMoneySettingActivity money = open(FuelMoneySettingActivity.class, null);
        ((EditText) money.findViewById(R.id.money_edit)).setText("200");
        money.findViewById(R.id.confirm).performClick();
        SetMoneyActivity set = open(SetMoneyActivity.class, null);
        ((EditText) set.findViewById(R.id.et_money)).setText("200");
        set.findViewById(R.id.confirm_button).performClick();
        // Neither screen finishes, because no fuel type was picked on either.
        assertFalse(money.isFinishing() || set.isFinishing());
    }
}
