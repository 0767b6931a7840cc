/*
 * Drives the bank-region picker of the third payment-authentication screen against stubbed
 * area-list replies. A refused load leaves the picker empty. Closing the picker and opening it
 * again requests the list anew. A province tap narrows the list to that province's cities, and a
 * city tap closes the dialog and fills the screen's region field. openPicker is the shared step;
 * each call shows a new dialog, so the list is always read from the latest one.
 */
package com.velnetro.risense_store.common.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.mvvm.auth.activity.StorePayAuthThirdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bank-region picker of the payment authentication: provinces, then their cities, from the server's area list. */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerJobsTest extends AppTestBase {

    private static ListView openPicker(StorePayAuthThirdActivity auth) {
        auth.findViewById(R.id.tv_open_bank_region).performClick();
        // Idling runs the work the click posted, so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.listview);
    }

    @Test
    public void bankRegionIsPickedProvinceThenCityAndAFailedLoadIsRetried() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StorePayAuthThirdActivity.Companion.start(caller, null, 1);
        StorePayAuthThirdActivity auth = Robolectric.buildActivity(StorePayAuthThirdActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // A nonzero code stands for a refused load; the picker is expected to show no rows from
        // it.
        reply("api/store_app/system/address", "{\"code\":1,\"msg\":\"busy\"}");
        ListView list = openPicker(auth);
        // Waits until the server has seen exactly one request, then idles so the failure is
        // handled before the row count is read.
        waitFor("refused", () -> requests("api/store_app/system/address").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.go_close).performClick();

        // The list is flat, linked by pid: the two rows with pid 0 become the provinces, the city
        // points at 37 and the district at 3702.
        reply("api/store_app/system/address", "{\"code\":0,\"areaVer\":\"v2\",\"list\":[{\"id\":37,\"name\":\"山东省\",\"pid\":0},"
                + "{\"id\":3702,\"name\":\"青岛市\",\"pid\":37},{\"id\":370202,\"name\":\"市南区\",\"pid\":3702},{\"id\":44,\"name\":\"广东省\",\"pid\":0}]}");
        ListView retried = openPicker(auth);
        waitFor("provinces", () -> retried.getAdapter().getCount() == 2);
        retried.performItemClick(retried, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the first province is tapped only its one city (id 3702) is listed, and the next
        // tap already closes the dialog, so the district is never offered.
        assertEquals(1, retried.getAdapter().getCount());
        retried.performItemClick(retried, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Province and city names are joined with no separator.
        assertEquals("山东省青岛市", ((TextView) auth.findViewById(R.id.tv_open_bank_region)).getText().toString());
    }
}
