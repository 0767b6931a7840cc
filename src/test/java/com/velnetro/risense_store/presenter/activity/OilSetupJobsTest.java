/*
 * Drives the fuel setup screens under Robolectric against a stubbed backend. Each test first
 * registers a canned JSON reply for an endpoint with reply, then opens a screen and clicks through
 * it. It then checks the JSON bodies the screens sent, which requests returns in call order. An
 * add or edit screen is built from the intent its list screen queued. The list learns of a save
 * only when the test delivers that result with receiveResult, and that delivery is what makes it
 * reload. The helpers wait on the view tree, because rows and popup contents appear only after the
 * replies are handled.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.FuelStationJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Fuel station setup: guns, prices and packages, each opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class OilSetupJobsTest extends AppTestBase {

    @Before
    public void login() throws Exception {
        // Runs before each test, so every screen opens logged in as store 3's admin.
        loginStore("{\"uid\":7,\"token\":\"tk7\",\"role\":\"ADMIN\",\"storeId\":3}");
    }

    /**
     * Waits until the list has exactly rows laid-out child views, not merely at least that many,
     * then returns it. It is package-private so the staff tests can reuse it.
     */
    static RecyclerView listed(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Reads the name label of the row at that child position. It only suits lists whose row layout
     * has a text_oil_name view.
     */
    private static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_oil_name)).getText().toString();
    }

    /** Types text one key at a time: the money fields' filter refuses longer input. */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Clearing first means a second call replaces the earlier value, as the package test does
        // when it retypes the price after "0".
        field.setText("");
        // Appending one char at a time passes each keystroke through the field's filters, so
        // "7.80" arrives as 7, ., 8 and 0.
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /** Long press on a row, then the confirm dialog's positive button. */
    private static void deleteRow(RecyclerView list, int row) {
        // A long press opens the delete confirmation, while a plain click on the same container
        // opens the edit screen.
        list.getChildAt(row).findViewById(R.id.container).performLongClick();
        // Reads the dialog shown last, so it must follow the long press before any other dialog
        // opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
    }

    @Test
    public void gunsListAddAndDelete() throws Exception {
        // One gun, id 21, which the list screen loads as it opens.
        reply("api/store_app/v3/fuelmanage/gunList", "{\"code\":0,\"resList\":[{\"gunId\":21,\"gunName\":\"1号枪\",\"fuelType\":\"PETROL92\",\"fuelTypeShow\":\"92号汽油\"}]}");
        OilGunListActivity guns = open(OilGunListActivity.class, null);
        RecyclerView list = listed(guns, R.id.rv_oil_fuel_list, 1);
        assertEquals("1号枪", rowName(list, 0));

        guns.findViewById(R.id.ll_add_oil_gun).performClick();
        // The add button starts the add screen for a result, and the test builds that screen from
        // the queued intent.
        OilNewAddActivity add = open(OilNewAddActivity.class, shadowOf(guns).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.et_gun_name)).setText("3号枪");
        add.findViewById(R.id.ll_fuel_type_layout).performClick();
        // The fuel type choice opens as a popup window, read from the application's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.rv_fuel_type_list);
        // Row 2 must be laid out before it is clicked; the body checked below shows that the third
        // type is sent as PETROL95.
        waitFor("fuel types", () -> types.getChildCount() > 2);
        types.getChildAt(2).findViewById(R.id.text_fuel_type).performClick();
        pop.findViewById(R.id.save_button).performClick();
        add.findViewById(R.id.save_button).performClick();
        waitFor("added", add::isFinishing);
        // A new gun is sent without gunId, while the edit below sends gunId 21 to the same
        // updateGunInfo endpoint.
        assertEquals("{\"gunName\":\"3号枪\",\"fuelType\":\"PETROL95\"}", requests("api/store_app/v3/fuelmanage/updateGunInfo").get(0).bodyText());

        // The reply must be registered before the row click, because the edit screen loads the gun
        // as it opens.
        reply("api/store_app/v3/fuelmanage/getGunInfo", "{\"code\":0,\"gunName\":\"1号枪\",\"fuelType\":\"PETROL92\",\"fuelTypeShow\":\"92号汽油\"}");
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Intent toEdit = shadowOf(guns).getNextStartedActivityForResult().intent;
        OilNewAddActivity edit = open(OilNewAddActivity.class, toEdit);
        // The name field fills only after getGunInfo is answered, so the test waits for it before
        // renaming.
        waitFor("gun info", () -> "1号枪".equals(((EditText) edit.findViewById(R.id.et_gun_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.et_gun_name)).setText("一号枪");
        edit.findViewById(R.id.save_button).performClick();
        waitFor("saved", edit::isFinishing);
        // Index 1 is the edit, since index 0 was the add. The edit keeps the loaded fuel type
        // PETROL92 and adds gunId 21.
        String saved = requests("api/store_app/v3/fuelmanage/updateGunInfo").get(1).bodyText();
        assertTrue(saved, saved.contains("\"gunId\":21") && saved.contains("\"gunName\":\"一号枪\"") && saved.contains("\"fuelType\":\"PETROL92\""));
        // The new reply is set before the result is delivered, so the reload shows the renamed
        // gun.
        reply("api/store_app/v3/fuelmanage/gunList", "{\"code\":0,\"resList\":[{\"gunId\":21,\"gunName\":\"一号枪\",\"fuelType\":\"PETROL92\",\"fuelTypeShow\":\"92号汽油\"}]}");
        // Delivering RESULT_OK for the edit intent is what makes the list reload. The add above
        // got no result, so it caused no reload.
        shadowOf(guns).receiveResult(toEdit, Activity.RESULT_OK, null);
        // The reload's rows must be shown before the delete, else its list call would join the one still running.
        waitFor("reloaded", () -> "一号枪".equals(rowName(list, 0)));

        deleteRow(list, 0);
        // gunList calls go 1 on opening, 2 after the edit result and 3 after the delete's reload.
        waitFor("deleted and reloaded", () -> requests("api/store_app/v3/fuelmanage/gunList").size() == 3);
        assertEquals("{\"gunId\":21}", requests("api/store_app/v3/fuelmanage/deleteGun").get(0).bodyText());
    }

    @Test
    public void packagesListAndDelete() throws Exception {
        // One package, id 5; the delete sends this id back as packageId.
        reply("api/store_app/v3/fuelmanage/packageList", "{\"code\":0,\"resList\":[{\"packageId\":5,\"packageName\":\"满200\",\"packagePrice\":20000,\"packagePriceShow\":\"200元\"}]}");
        OilPackageListActivity packages = open(OilPackageListActivity.class, null);
        RecyclerView list = listed(packages, R.id.package_list, 1);
        assertEquals("满200", rowName(list, 0));

        deleteRow(list, 0);
        // packageList calls go 1 on opening and 2 for the reload after the delete.
        waitFor("deleted and reloaded", () -> requests("api/store_app/v3/fuelmanage/packageList").size() == 2);
        assertEquals("{\"packageId\":5}", requests("api/store_app/v3/fuelmanage/deletePackage").get(0).bodyText());
    }

    @Test
    public void pricesListAndDelete() throws Exception {
        // Price rows are labelled by fuel type, so rowName reads the fuelTypeShow text here. Id 8
        // is what the delete sends back as oilTypeId.
        reply("api/store_app/v3/fuelmanage/fuelPriceList", "{\"code\":0,\"resList\":[{\"oilTypeId\":8,\"fuelTypeShow\":\"92号汽油\",\"oilPrice\":\"7.50元/L\"}]}");
        OilPriceListActivity prices = open(OilPriceListActivity.class, null);
        RecyclerView list = listed(prices, R.id.rlist, 1);
        assertEquals("92号汽油", rowName(list, 0));
        deleteRow(list, 0);
        // fuelPriceList calls go 1 on opening and 2 after the delete.
        waitFor("deleted and reloaded", () -> requests("api/store_app/v3/fuelmanage/fuelPriceList").size() == 2);
        assertEquals("{\"oilTypeId\":8}", requests("api/store_app/v3/fuelmanage/deleteFuelPrice").get(0).bodyText());
    }
    @Test
    public void priceAddNeedsAPickedFuelTypeAndEditShowsTheDiscountPrice() throws Exception {
        reply("api/store_app/v3/fuelmanage/fuelPriceList", "{\"code\":0,\"resList\":[{\"oilTypeId\":8,\"fuelTypeShow\":\"92号汽油\",\"oilPrice\":\"7.50元/L\"}]}");
        OilPriceListActivity prices = open(OilPriceListActivity.class, null);
        RecyclerView list = listed(prices, R.id.rlist, 1);

        // editDiscount 0 in the add screen's load locks the discount field, which is shown by its
        // "Not editable" hint.
        reply("api/store_app/v3/fuelmanage/fuelPriceInfo", "{\"code\":0,\"editDiscount\":0}");
        prices.findViewById(R.id.add_oil_price).performClick();
        OilPriceEditOrAddActivity add = open(OilPriceEditOrAddActivity.class, shadowOf(prices).getNextStartedActivityForResult().intent);
        EditText discount = add.findViewById(R.id.et_discount);
        // The hint is the sign that fuelPriceInfo has been answered, so typing waits for it.
        waitFor("discount locked", () -> "Not editable".contentEquals(discount.getHint()));
        type(add, R.id.et_site_price, "7.80");
        add.findViewById(R.id.tv_submit).performClick();
        // No fuel type has been picked yet, so submit sends nothing.
        assertEquals(0, requests("api/store_app/v3/fuelmanage/updateFuelPrice").size());
        add.findViewById(R.id.ll_fuel_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.type_list);
        waitFor("fuel types", () -> types.getChildCount() > 2);
        // Third row, confirmed with tv_confirm. The label and the later body show it as 95 petrol,
        // PETROL95.
        types.getChildAt(2).findViewById(R.id.text_fuel_type).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals("95号汽油", text(add, R.id.tv_fuel_type));
        add.findViewById(R.id.tv_submit).performClick();
        waitFor("added", add::isFinishing);
        String added = requests("api/store_app/v3/fuelmanage/updateFuelPrice").get(0).bodyText();
        // 7.80 is sent as 780, the price in hundredths, and a new price carries no oilTypeId.
        assertTrue(added, added.contains("\"fuelType\":\"PETROL95\"") && added.contains("\"oilSitePrice\":780") && !added.contains("oilTypeId"));

        // For the edit, site price 750 with platform discount 95 gives 750 × 95 / 100 = 712.5
        // hundredths, shown as "7.13 yuan". editDiscount 1 leaves the discount field open.
        reply("api/store_app/v3/fuelmanage/fuelPriceInfo", "{\"code\":0,\"editDiscount\":1,\"oilFuelShow\":\"92号汽油\",\"oilSitePrice\":750,\"oilMarketPrice\":800,\"platformDiscount\":95}");
        list.getChildAt(0).findViewById(R.id.container).performClick();
        OilPriceEditOrAddActivity edit = open(OilPriceEditOrAddActivity.class, shadowOf(prices).getNextStartedActivityForResult().intent);
        waitFor("price info", () -> "7.13 yuan".equals(text(edit, R.id.tv_discount_price)));
        // The second fuelPriceInfo call, index 1, belongs to the edit and names the clicked row's
        // id 8.
        assertEquals("{\"oilTypeId\":8}", requests("api/store_app/v3/fuelmanage/fuelPriceInfo").get(1).bodyText());
        ((EditText) edit.findViewById(R.id.et_market_price)).setText("");
        // With the market price cleared, submit still goes ahead and sends oilMarketPrice 0. The
        // loaded platformDiscount 95 is sent back unchanged.
        edit.findViewById(R.id.tv_submit).performClick();
        waitFor("edited", edit::isFinishing);
        String edited = requests("api/store_app/v3/fuelmanage/updateFuelPrice").get(1).bodyText();
        assertTrue(edited, edited.contains("\"oilTypeId\":8") && edited.contains("\"oilMarketPrice\":0") && edited.contains("\"platformDiscount\":95"));
    }

    @Test
    public void packageAddedThenEditedFromTheList() throws Exception {
        reply("api/store_app/v3/fuelmanage/packageList", "{\"code\":0,\"resList\":[{\"packageId\":5,\"packageName\":\"满200\",\"packagePrice\":20000,\"packagePriceShow\":\"200元\"}]}");
        OilPackageListActivity packages = open(OilPackageListActivity.class, null);
        RecyclerView list = listed(packages, R.id.package_list, 1);

        packages.findViewById(R.id.ll_add).performClick();
        Intent toAdd = shadowOf(packages).getNextStartedActivityForResult().intent;
        OilPackageEditActivity add = open(OilPackageEditActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.et_package_name)).setText("满300");
        // A price of 0 is refused, and the save sends no updatePackage.
        type(add, R.id.et_package_price, "0");
        add.findViewById(R.id.btn_package_save).performClick();
        assertEquals(0, requests("api/store_app/v3/fuelmanage/updatePackage").size());
        // Retyping replaces the 0 because type clears the field first, and 300 is sent as 30000.
        type(add, R.id.et_package_price, "300");
        add.findViewById(R.id.btn_package_save).performClick();
        waitFor("added", add::isFinishing);
        assertEquals("{\"packageName\":\"满300\",\"packagePrice\":30000}", requests("api/store_app/v3/fuelmanage/updatePackage").get(0).bodyText());
        // Only the delivered result makes the list reload, raising packageList calls from 1 to 2.
        shadowOf(packages).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor("reloaded", () -> requests("api/store_app/v3/fuelmanage/packageList").size() == 2);

        reply("api/store_app/v3/fuelmanage/packageInfo", "{\"code\":0,\"packageId\":5,\"packageName\":\"满200\",\"packagePrice\":20000}");
        list.getChildAt(0).findViewById(R.id.container).performClick();
        OilPackageEditActivity edit = open(OilPackageEditActivity.class, shadowOf(packages).getNextStartedActivityForResult().intent);
        EditText price = edit.findViewById(R.id.et_package_price);
        // The loaded 20000 shows as "200", so typing waits until the load has filled the field.
        waitFor("package info", () -> "200".equals(price.getText().toString()));
        type(edit, R.id.et_package_price, "250");
        edit.findViewById(R.id.btn_package_save).performClick();
        waitFor("edited", edit::isFinishing);
        // The edit sends packageId 5 with the loaded name and 250 as 25000.
        assertEquals("{\"packageId\":5,\"packageName\":\"满200\",\"packagePrice\":25000}", requests("api/store_app/v3/fuelmanage/updatePackage").get(1).bodyText());
    }
}
