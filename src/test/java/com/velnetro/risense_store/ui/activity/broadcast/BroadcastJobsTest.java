/*
 * Opens BroadcastActivity by clicking layoutBroadcast on MainActivity and building the intent that
 * click started. The test flips two switches, checks their labels and the saved preferences, then
 * opens the page a second time from the same main screen to see the saved states shown again.
 */
package com.velnetro.risense_store.ui.activity.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtils;

/** Voice-broadcast switches, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest extends AppTestBase {

    private BroadcastActivity open(MainActivity main) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each open needs a
        // fresh click.
        main.findViewById(R.id.layoutBroadcast).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BroadcastActivity.class, intent).setup().get();
    }

    @Test
    public void switchesAreSavedAndShownAgain() throws Exception {
        // MainActivity asks for centerPage as it loads, so a successful reply with opening 1 is
        // set up first.
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        loginStore("{\"uid\":9,\"token\":\"token-9\",\"role\":\"ADMIN\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        BroadcastActivity broadcast = open(main);
        Switch noUserPay = broadcast.findViewById(R.id.switch_order_pay);
        Switch notifications = broadcast.findViewById(R.id.switch_forbid_notification);
        // With role ADMIN, the fuel-order switch group stays hidden.
        assertEquals(View.GONE, broadcast.findViewById(R.id.container_fuel_order).getVisibility());
        assertTrue(notifications.isChecked());
        noUserPay.setChecked(true);
        // The notification switch stores its inverse: turning it off makes
        // broadcast_forbid_notification true.
        notifications.setChecked(false);
        // The switch label follows its state: "已开启" when on and "已关闭" when off.
        assertEquals("已开启", noUserPay.getText().toString());
        assertTrue(PrefsUtils.getBoolean("broadcastNoUserPay"));
        assertTrue(PrefsUtils.getBoolean("broadcast_forbid_notification"));

        BroadcastActivity again = open(main);
        assertTrue(((Switch) again.findViewById(R.id.switch_order_pay)).isChecked());
        // A switch that was never touched reads as off on the second open.
        assertFalse(((Switch) again.findViewById(R.id.switch_gas_order)).isChecked());
        assertEquals("已关闭", ((Switch) again.findViewById(R.id.switch_forbid_notification)).getText().toString());
    }
}
