/*
 * Opens the place picker from the pay-authentication store step, types a keyword, and checks that
 * only the matching place is listed. It then picks that place and checks the latitude and address
 * handed back to the step. The device location and the search's places are set through static
 * fields of the map classes. cleanUp() resets those fields and destroys the screens opened through
 * StoreSettingJobsTest.start, so none of them carries into the next test.
 */
package com.velnetro.risense_store.presenter.activity;

import com.velnetro.risense_store.R;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.back;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.open;
import static com.velnetro.risense_store.presenter.activity.StoreSettingJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.binding.FormScrollBinding;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthFirstActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Place picking on the map with a keyword search, from the pay-authentication store step. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlaceJobsTest extends AppTestBase {

    @After
    public void cleanUp() {
        // Destroys the screens this test started; the static place list and location below outlive
        // the test and are reset too.
        StoreSettingJobsTest.closeAll();
        PoiSearch.PLACES.clear();
        AMapLocationClient.deviceLocation = null;
    }

    /**
     * Depth-first search for a TextView whose text equals wanted, in child order; unlike
     * StoreScreens.withText it does not require the view to be shown, and it returns null when
     * nothing matches.
     */
    private static View rowWith(View root, String wanted) {
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchesAPlaceAndHandsItToTheStoreStep() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"token-7\",\"role\":\"ADMIN\",\"storeId\":70}");
        // The answer's storeName is what the form's name field must show before the test goes on.
        reply("api/store_app/v3/store/getStoreAndPayAuth", "{\"code\":0,\"authStatus\":3,\"storeAuthBean\":{\"storeName\":\"Corner Shop\"}}");
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        // The location client hands this position to the picker through the static field.
        AMapLocationClient.deviceLocation = here;
        PoiItem tea = new PoiItem("110105", new LatLonPoint(39.9050, 116.4080), "Tea House", "2 Tea Lane");
        // Two places are known to the search; the keyword typed below must leave only the first in
        // the list.
        PoiSearch.PLACES.add(tea);
        PoiSearch.PLACES.add(new PoiItem("110106", new LatLonPoint(39.9060, 116.4090), "Book Shop", "3 Book Lane"));
        // Location permissions are granted before the screen starts, so the picker can read the
        // position without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        StorePayAuthFirstActivity first = start(StorePayAuthFirstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorePayAuthFirstActivity.class).putExtra("from_activity", 1));
        // Binds the content view's first child to the form binding, so the fields are read by
        // their binding names.
        FormScrollBinding form = FormScrollBinding.bind(((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0));
        // Waits until the step has filled in the store's name, the sign that its pay-auth answer
        // has arrived.
        waitFor("store info", () -> form.editText2.getText().toString().equals("Corner Shop"));
        form.linearLayout2.performClick();
        // The click started the picker for a result; open() starts it from that intent.
        SelectPlaceActivity place = open(first, SelectPlaceActivity.class);
        View root = place.findViewById(android.R.id.content);
        ((EditText) place.findViewById(R.id.place_search_input)).setText("Tea");
        // The search runs as the text changes, so the test waits for the matching row; "Book Shop"
        // must then be absent.
        waitFor("search result", () -> rowWith(root, "Tea House") != null);
        assertEquals(null, rowWith(root, "Book Shop"));
        View row = rowWith(root, "Tea House");
        // The matching text view has no click listener of its own, so the test climbs to the first
        // ancestor that has one, which is the list row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        back(first, place);
        // The picker's result carries the chosen place's latitude, 39.9050, compared within 1e-6.
        assertEquals(39.9050, shadowOf(place).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);
        // Only the end of the address line is checked, and it must match the place's address.
        waitFor("address", () -> form.textView2.getText().toString().endsWith("2 Tea Lane"));
    }
}
