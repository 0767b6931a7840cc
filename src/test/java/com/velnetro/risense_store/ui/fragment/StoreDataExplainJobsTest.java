/*
 * Checks that the all-store explanation fetched at login reaches the home screen. The
 * storeCommonInfo answer is registered before loginAs. The test then waits until AppContext's
 * static data carries the text, and only after that builds MainActivity and opens the dialog from
 * its entry.
 */
package com.velnetro.risense_store.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.weight.StoreDataExplainDialog;
import com.velnetro.risense_store.presenter.activity.LaunchJobsTest;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's store-data explanation (StoreDataExplainDialog), from the store's common info. */
@RunWith(RobolectricTestRunner.class)
public class StoreDataExplainJobsTest extends AppTestBase {

    @Test
    public void allStoreExplanationOpensFromTheHomeScreen() throws Exception {
        reply("api/store_app/v3/data/storeCommonInfo", "{\"code\":0,\"allStoreExplain\":\"<b>Union stores</b> share one balance\"}");
        LaunchJobsTest.loginAs("ADMIN", 1);
        waitFor("common info", () -> AppContext.self().getStaticDataBean() != null && AppContext.self().getStaticDataBean().getAllStoreExplain() != null);
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"storeName\":\"Green Leaf Store\",\"opening\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("explain entry", () -> main.findViewById(R.id.layoutAllStoreExplain).isShown());
        main.findViewById(R.id.layoutAllStoreExplain).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoreDataExplainDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tv_dialog_html_info).isShown());
        // The HTML answer "<b>Union stores</b> share one balance" shows as plain "Union stores
        // share one balance", so the tags are rendered rather than printed.
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_html_info)).getText().toString().equals("Union stores share one balance"));
        // The close button dismisses this same dialog object, so isShowing turns false without
        // idling the looper.
        dialog.findViewById(R.id.dialog_close_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
